// Stand-in for SmartRefreshLayout's classic header (io.github.scwang90:refresh-header-classic, not
// served by the registry): a refresh header that shows the pull/release/refreshing state as text.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Shows the state line only; the library's header also has an arrow and a last-update time.
 */
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {
    private final TextView title;
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        super(context, null, 0);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, pad, 0, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setText("下拉可以刷新");
    }

    public ClassicsHeader setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        title.setText(success ? "刷新完成" : "刷新失败");
        return finishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: title.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: title.setText("释放立即刷新"); break;
            case Refreshing: title.setText("正在刷新..."); break;
            default: break;
        }
    }
}

// Stand-in for SmartRefreshLayout's classic footer (io.github.scwang90:refresh-footer-classic, not
// served by the registry): a load-more footer that shows its state as text, with a progress
// drawable while loading.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * There is no onFinish here, so after a load the title keeps its loading text, where the library's
 * footer shows a finished or failed message.
 */
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    private final TextView title;
    private final ProgressBar progress;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        row.addView(progress);
        title = new TextView(context);
        row.addView(title);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setText("上拉加载更多");
    }

    /** Width and height of the footer's progress drawable, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LinearLayout.LayoutParams(px, px));
        return this;
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (noMore) progress.setVisibility(View.GONE);
        title.setText(noMore ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) return;
        progress.setVisibility(newState == RefreshState.Loading ? View.VISIBLE : View.GONE);
        switch (newState) {
            case PullUpToLoad: title.setText("上拉加载更多"); break;
            case ReleaseToLoad: title.setText("释放立即加载"); break;
            case Loading: title.setText("正在加载..."); break;
            default: break;
        }
    }
}

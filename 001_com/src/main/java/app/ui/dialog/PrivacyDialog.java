package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.netease.yunxin.kit.meeting.sampleapp.R;
import com.netease.yunxin.kit.meeting.sampleapp.utils.SPUtils;
import com.cydario.baselib.base.activity.BaseActivity;

public class PrivacyDialog {

    public void setupWebView(Dialog dialog) {
        Context context = dialog.getContext();

        WebView webView = dialog.findViewById(R.id.webView);
        // The policy page loads inside the dialog's WebView.
        String url = "https://policy.example/Xieyi/privacy";
        webView.loadUrl(url);

        // Settings are applied after loadUrl. Text is shown at 80% zoom.
        WebViewHelper.initSettings(webView, context).setTextZoom(80);
    }

    public void show(BaseActivity baseActivity, Runnable onAccept) {


        BaseDialog baseDialog =new  BaseDialog(baseActivity, R.layout.dialog_enter_announcement) {
            private void exitApp(View view) {
                // Kills the process at once, so the dismiss that follows does not take effect.
                android.os.Process.killProcess(android.os.Process.myPid());
                dismiss();
            }

            private void acceptAndContinue(Runnable action, View view) {
                // The accepted flag is saved before the callback, so a failing callback still
                // keeps the dialog from showing again.
                SPUtils.getInstance().put("isFirst", false);
                if (action != null) action.run();
                dismiss();
            }
            @Override
            public void initContent() {
                super.initContent();

                // This runs from the BaseDialog constructor, so the dialog's views already exist.
                setupWebView(this);
                this.findViewById(R.id.buttonExit).setOnClickListener(this::exitApp);
                this.findViewById(R.id.buttonContinue).setOnClickListener(view-> acceptAndContinue(onAccept,view));
            }
        };
        baseDialog.show();
    }
}

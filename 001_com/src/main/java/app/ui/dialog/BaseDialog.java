package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public class BaseDialog extends Dialog {
    public View contentView;

    @Override
    public void show() {
        try {
            // Showing a dialog for a destroyed activity would throw, so this is checked first. Any
            // other exception is ignored.
            if (!getOwnerActivity().isDestroyed()) {
                super.show();
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Removing the decor padding lets the content reach the screen edges.
                this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                this.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
        }
    }

    public BaseDialog(@NonNull Context context, int resourceId) {
        this(context, resourceId, false);
    }

    public BaseDialog(@NonNull Context context, int resourceId, boolean cancelable) {
        this(R.style.baseDialog, context, resourceId, cancelable);
    }

    public BaseDialog(int styleId, @NonNull Context context, int resourceId, boolean cancelable) {
        super(context, styleId);
        contentView = LayoutInflater.from(context).inflate(resourceId, null, false);
        // The context must be an Activity, or this cast throws.
        setOwnerActivity((Activity) context);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
        // This runs inside the constructor, so subclass fields are not yet set. Overrides can only
        // use the content view and captured values.
        initContent();
    }


    public void initContent() {
    }

}

// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the builder the app calls, which
// sets a popup's options and hands it back to be shown over the activity.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import android.widget.ProgressBar;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) { this.context = context; }

        public Builder dismissOnBackPressed(Boolean value) { info.dismissOnBackPressed = value; return this; }

        public Builder dismissOnTouchOutside(Boolean value) { info.dismissOnTouchOutside = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { info.isDestroyOnDismiss = value; return this; }

        public Builder popupWidth(int width) { info.popupWidth = width; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        /** A centred popup holding a spinning progress bar. */
        public BasePopupView asLoading() {
            // Unlike XPopup's LoadingPopupView, this stub shows only a bare ProgressBar.
            return asCustom(new CenterPopupView(context) {
                @Override
                protected void onCreate() {
                    getImplContainer().addView(new ProgressBar(getContext()));
                }
            });
        }
    }
}

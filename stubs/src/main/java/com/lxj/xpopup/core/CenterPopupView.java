// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by the registry): the popup's
// layout sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context); }

    @Override
    protected int gravity() { return Gravity.CENTER; }
}

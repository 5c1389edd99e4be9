// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, not served by the registry): the popup's
// layout sits at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override
    protected int gravity() { return Gravity.BOTTOM; }
}

// Stand-in for XPopup's popup options (com.lxj.xpopup, not served by the registry).
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public int popupWidth = 0;
}

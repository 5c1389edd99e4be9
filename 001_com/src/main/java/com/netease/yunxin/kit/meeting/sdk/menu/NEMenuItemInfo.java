package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * Text and icon of a menu item in one state.
 */
public class NEMenuItemInfo {
    private final String text;
    /**
     * Drawable resource id; 0 for none.
     */
    private final int icon;

    public NEMenuItemInfo(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Package-private; only the text is checked, so an icon of 0 is valid.
     */
    boolean isValid() {
        return text != null && !text.isEmpty();
    }

    @Override
    public String toString() {
        return "NEMenuItemInfo{text='" + text + "', icon=" + icon + '}';
    }
}

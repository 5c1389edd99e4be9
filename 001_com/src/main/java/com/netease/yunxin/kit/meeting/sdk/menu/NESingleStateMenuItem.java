package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * A menu item that looks the same on every click.
 */
public class NESingleStateMenuItem extends NEMeetingMenuItem {
    private final NEMenuItemInfo singleStateItem;

    /**
     * singleStateItem may be null here; isValid then reports false instead of this constructor
     * throwing.
     */
    public NESingleStateMenuItem(int itemId, NEMenuVisibility visibility, NEMenuItemInfo singleStateItem) {
        super(itemId, visibility);
        this.singleStateItem = singleStateItem;
    }

    public NEMenuItemInfo getSingleStateItem() {
        return singleStateItem;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && singleStateItem != null && singleStateItem.isValid();
    }
}

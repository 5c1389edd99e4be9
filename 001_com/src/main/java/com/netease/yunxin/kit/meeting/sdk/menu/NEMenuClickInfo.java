package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * Which menu item was clicked.
 */
public class NEMenuClickInfo {
    /**
     * Same value as the clicked item's getItemId.
     */
    private final int itemId;

    public NEMenuClickInfo(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public String toString() {
        return "NEMenuClickInfo{itemId=" + itemId + '}';
    }
}

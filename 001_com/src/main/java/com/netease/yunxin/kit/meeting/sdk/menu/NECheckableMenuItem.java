package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * A menu item that switches between an unchecked and a checked look.
 */
public class NECheckableMenuItem extends NEMeetingMenuItem {
    private final NEMenuItemInfo uncheckStateItem;
    private final NEMenuItemInfo checkedStateItem;

    public NECheckableMenuItem(int itemId, NEMenuVisibility visibility, NEMenuItemInfo uncheckStateItem,
                               NEMenuItemInfo checkedStateItem) {
        super(itemId, visibility);
        this.uncheckStateItem = uncheckStateItem;
        this.checkedStateItem = checkedStateItem;
    }

    public NEMenuItemInfo getUncheckStateItem() {
        return uncheckStateItem;
    }

    public NEMenuItemInfo getCheckedStateItem() {
        return checkedStateItem;
    }

    @Override
    public boolean isValid() {
        // Both states need non-empty text to be valid; icons are not checked, so 0 passes.
        return super.isValid() && uncheckStateItem != null && uncheckStateItem.isValid()
                && checkedStateItem != null && checkedStateItem.isValid();
    }
}

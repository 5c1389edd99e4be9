package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * An item of the meeting screen's menus; ids of the app's own items must be positive.
 */
public abstract class NEMeetingMenuItem {
    private final int itemId;
    private final NEMenuVisibility visibility;

    protected NEMeetingMenuItem(int itemId, NEMenuVisibility visibility) {
        this.itemId = itemId;
        this.visibility = visibility;
    }

    public int getItemId() {
        return itemId;
    }

    public NEMenuVisibility getVisibility() {
        return visibility;
    }

    public boolean isValid() {
        // Zero and negative ids fail, as does a null visibility.
        return itemId > 0 && visibility != null;
    }

    @Override
    public String toString() {
        // Uses the subclass's simple name, for example NECheckableMenuItem{itemId=3,
        // visibility=…}.
        return getClass().getSimpleName() + "{itemId=" + itemId + ", visibility=" + visibility + '}';
    }
}

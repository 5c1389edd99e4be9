package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * A click on a checkable item, with the state it had when clicked.
 */
public class NEStatefulMenuClickInfo extends NEMenuClickInfo {
    /**
     * The state before the click; the state after it is reported through NEMenuStateController.
     */
    private final int state;

    public NEStatefulMenuClickInfo(int itemId, int state) {
        super(itemId);
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "NEStatefulMenuClickInfo{itemId=" + getItemId() + ", state=" + state + '}';
    }
}

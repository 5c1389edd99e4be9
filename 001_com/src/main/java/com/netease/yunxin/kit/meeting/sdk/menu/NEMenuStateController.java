package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * Reports the state a stateful menu item moves to after a click.
 */
public interface NEMenuStateController {

    /**
     * @param newState the item's state now (0 unchecked, 1 checked)
     * @param extra    anything the app passes along
     */
    void onMenuStateChanged(int newState, Object extra);
}

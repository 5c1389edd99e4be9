package com.netease.yunxin.kit.meeting.sdk;

import android.content.Context;

import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuClickInfo;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuStateController;

/**
 * Told of clicks on the menu items the app added to the meeting screen.
 */
public interface NEMeetingOnInjectedMenuItemClickListener {

    /**
     * @param context         the meeting activity, or null when it is gone
     * @param stateController given for a stateful item only; report the item's new state through it
     */
    void onInjectedMenuItemClick(Context context, NEMenuClickInfo clickInfo, NEMeetingInfo meetingInfo,
                                 NEMenuStateController stateController);
}

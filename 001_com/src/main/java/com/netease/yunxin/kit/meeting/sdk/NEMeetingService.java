package com.netease.yunxin.kit.meeting.sdk;

import android.content.Context;

/**
 * Starts, joins and leaves meetings and reports the meeting status.
 */
public interface NEMeetingService {

    void startMeeting(Context context, NEStartMeetingParams params, NEStartMeetingOptions opts,
                      NECallback<Void> callback);

    void joinMeeting(Context context, NEJoinMeetingParams params, NEJoinMeetingOptions opts,
                     NECallback<Void> callback);

    /**
     * Joins without a login.
     */
    void anonymousJoinMeeting(Context context, NEJoinMeetingParams params, NEJoinMeetingOptions opts,
                              NECallback<Void> callback);

    void getCurrentMeetingInfo(NECallback<NEMeetingInfo> callback);

    /**
     * @param finish true ends the meeting for everyone when this user is the host
     */
    void leaveCurrentMeeting(boolean finish, NECallback<Void> callback);

    /**
     * Read directly, unlike getCurrentMeetingInfo, which answers through a callback.
     */
    NEMeetingStatus getMeetingStatus();

    /**
     * Brings back the meeting screen of an ongoing meeting; false when there is none.
     */
    boolean returnToMeeting(Context context);

    /**
     * Each status change arrives as an Event; remove the listener when its owner goes away.
     */
    void addMeetingStatusListener(NEMeetingStatusListener listener);

    void removeMeetingStatusListener(NEMeetingStatusListener listener);

    /**
     * Clicks are reported for the app's own menu items, whose ids are positive.
     */
    void setOnInjectedMenuItemClickListener(NEMeetingOnInjectedMenuItemClickListener listener);
}

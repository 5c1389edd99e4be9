package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * Live stream of a scheduled meeting; only enable and the access level are set by the app.
 */
public interface NEMeetingItemLive {

    boolean isEnable();

    void setEnable(boolean enable);

    /**
     * NEMeetingLiveAuthLevel.of maps unknown codes to token.
     */
    NEMeetingLiveAuthLevel getLiveWebAccessControlLevel();

    void setLiveWebAccessControlLevel(NEMeetingLiveAuthLevel authLevel);

    /**
     * Read-only values, named without a get prefix.
     */
    NEMeetingItemLiveStatus state();

    String taskId();

    String title();

    String meetingId();

    String liveUrl();

    String pushUrl();

    String hlsPullUrl();

    String httpPullUrl();

    String rtmpPullUrl();

    String chatRoomId();

    boolean liveChatRoomEnable();

    boolean liveChatRoomIndependent();

    List<Integer> liveAVRoomUids();
}

package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * Meeting settings kept by the runtime; reads come from the last snapshot it sent.
 */
public interface NESettingsService {

    boolean isWhiteboardEnabled();

    boolean isCloudRecordEnabled();

    boolean isMeetingLiveEnabled();

    boolean isVirtualBackgroundEnabled();

    /**
     * A write may not show in the getters until the runtime sends its next snapshot.
     */
    void enableVirtualBackground(boolean enabled);

    void setBuiltinVirtualBackgrounds(List<NEMeetingVirtualBackground> virtualBackgroundList);

    List<NEMeetingVirtualBackground> getBuiltinVirtualBackgrounds();

    void setTurnOnMyAudioWhenJoinMeeting(boolean enabled);

    boolean isTurnOnMyAudioWhenJoinMeetingEnabled();

    void setTurnOnMyVideoWhenJoinMeeting(boolean enabled);

    boolean isTurnOnMyVideoWhenJoinMeetingEnabled();

    void enableAudioAINS(boolean enabled);

    boolean isAudioAINSEnabled();

    void enableShowMyMeetingElapseTime(boolean enabled);

    boolean isShowMyMeetingElapseTimeEnabled();

    /**
     * Meetings this device has been in.
     */
    void getHistoryMeetingItem(NECallback<List<? extends NEHistoryMeetingItem>> callback);
}

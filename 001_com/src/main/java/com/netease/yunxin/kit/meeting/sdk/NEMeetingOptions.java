package com.netease.yunxin.kit.meeting.sdk;

import com.netease.yunxin.kit.meeting.sdk.menu.NEMeetingMenuItem;

import java.util.List;

/**
 * What the meeting screen offers; every flag is off by default.
 */
public class NEMeetingOptions {
    /**
     * Flags named no… hide a feature when true; flags named show… add one when true.
     */
    public boolean noVideo;
    public boolean noAudio;
    public boolean showMeetingTime;
    public boolean noInvite;
    public boolean noSip;
    public boolean noChat;
    public boolean noMinimize;
    public boolean noGallery;
    public boolean noWhiteBoard;
    public boolean noSwitchCamera;
    public boolean noSwitchAudioMode;
    public boolean noRename;
    public boolean noMuteAllAudio;
    public boolean noMuteAllVideo;
    public boolean showMeetingRemainingTip;
    public boolean showMemberTag;

    /**
     * Milliseconds to wait for entering; 0 leaves it to the runtime.
     */
    public long joinTimeout;

    /**
     * Null leaves it to the runtime.
     */
    public NEAudioProfile audioProfile;

    /**
     * Null is normal.
     */
    public NEWindowMode defaultWindowMode;

    /**
     * Null is DISPLAY_ALL.
     */
    public NEMeetingIdDisplayOption meetingIdDisplayOption;

    /**
     * The whole toolbar and "more" menus, in order; null keeps the runtime's.
     */
    public List<NEMeetingMenuItem> fullToolbarMenuItems;
    /**
     * Same rule as fullToolbarMenuItems: null keeps the runtime's menu.
     */
    public List<NEMeetingMenuItem> fullMoreMenuItems;
}

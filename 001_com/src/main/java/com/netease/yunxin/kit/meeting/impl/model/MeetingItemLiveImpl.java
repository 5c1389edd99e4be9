/*
 * Holds the live-streaming settings of a meeting item. They are built from JSON by the static
 * fromJson factory and exposed through read accessors. Apart from the two public fields, only
 * enable and the access level can change after parsing, through their setters. These are also the
 * only two values MeetingItemImpl.toJson writes back; every other field is set once by fromJson.
 */
package com.netease.yunxin.kit.meeting.impl.model;

import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemLive;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemLiveStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingLiveAuthLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingItemLiveImpl implements NEMeetingItemLive {
    /**
     * 是否开启直播功能
     */
    private boolean enable;
    /**
     * 是否开启直播聊天室
     */
    private boolean liveChatRoomEnable;
    /**
     * 任务Id
     */
    private String taskId;
    /**
     * 直播关联的音视频房间Uids
     */
    private List<Integer> liveAVRoomUids;
    /**
     * 直播链接
     */
    private String liveUrl;
    /**
     * 推流地址
     */
    private String pushUrl;
    /**
     * 是否使用独立聊天室
     */
    public boolean liveChatRoomIndependent;
    /**
     * 聊天室ID
     */
    private String chatRoomId;
    /**
     * 直播标题
     */
    private String title;
    /**
     * 直播会议号
     */
    private String meetingId;
    /**
     * hls形式（m3u8）拉流地址
     */
    private String hlsPullUrl;
    /**
     * http拉流地址
     */
    private String httpPullUrl;
    /**
     * rtmp拉流地址
     */
    private String rtmpPullUrl;
    /**
     * 直播权限
     */
    public NEMeetingLiveAuthLevel liveAuthLevel = NEMeetingLiveAuthLevel.token;
    /**
     * 直播状态
     */
    private NEMeetingItemLiveStatus state;

    /**
     * Json解析
     */
    public static NEMeetingItemLive fromJson(JSONObject json) {
        // Null input gives null, which MeetingItemImpl keeps as a missing live object.
        if(json == null) {
            return null;
        }
        // The token default of liveAuthLevel does not survive parsing, since the level is always
        // reassigned below from the parsed number.
        MeetingItemLiveImpl live = new MeetingItemLiveImpl();
        live.enable = json.optBoolean("enable");
        // Absent string keys become empty strings, not null, so accessors such as hlsPullUrl
        // return "" for a missing URL.
        live.hlsPullUrl = json.optString("hlsPullUrl");
        live.httpPullUrl = json.optString("httpPullUrl");
        live.rtmpPullUrl = json.optString("rtmpPullUrl");
        live.liveUrl = json.optString("liveUrl");
        live.pushUrl = json.optString("pushUrl");
        live.chatRoomId = json.optString("chatRoomId");
        JSONArray liveAVRoomUidsArray = json.optJSONArray("liveAVRoomUids");
        // liveAVRoomUids stays null when the array is missing or empty, so callers get null and
        // not an empty list.
        int liveAVRoomUidsSize  = liveAVRoomUidsArray != null ? liveAVRoomUidsArray.length() : 0;
        if (liveAVRoomUidsSize > 0) {
            List<Integer> uids = new ArrayList<>(liveAVRoomUidsSize);
            for (int i = 0; i < liveAVRoomUidsSize; i++) {
                // Non-numeric entries become 0 instead of being dropped, so the list keeps the
                // array's length; for example, [7, "x"] gives [7, 0].
                uids.add(liveAVRoomUidsArray.optInt(i));
            }
            live.liveAVRoomUids = uids;
        }
        live.liveChatRoomEnable = json.optBoolean("liveChatRoomEnable");
        live.meetingId = json.optString("meetingId");
        // A missing state reads as 0 before NEMeetingItemLiveStatus.of maps it.
        live.state = NEMeetingItemLiveStatus.of(json.optInt("state"));
        live.taskId = json.optString("taskId");
        live.title = json.optString("title");
        live.liveChatRoomIndependent = json.optBoolean("liveChatRoomIndependent");
        // The level is read from "liveWebAccessControlLevel", the same key MeetingItemImpl.toJson
        // writes, and not from a key named after the field.
        live.liveAuthLevel = NEMeetingLiveAuthLevel.of(json.optInt("liveWebAccessControlLevel"));
        return live;
    }

    @Override
    public String chatRoomId() {
        return this.chatRoomId;
    }

    @Override
    public NEMeetingLiveAuthLevel getLiveWebAccessControlLevel() {
        return this.liveAuthLevel;
    }

    @Override
    public String hlsPullUrl() {
        return this.hlsPullUrl;
    }

    @Override
    public String httpPullUrl() {
        return this.httpPullUrl;
    }

    @Override
    public boolean isEnable() {
        return this.enable;
    }

    @Override
    public List<Integer> liveAVRoomUids() {
        // Returns the stored list itself, so edits made by a caller change this object.
        return this.liveAVRoomUids;
    }

    @Override
    public boolean liveChatRoomEnable() {
        return this.liveChatRoomEnable;
    }

    @Override
    public boolean liveChatRoomIndependent() {
        return this.liveChatRoomIndependent;
    }

    @Override
    public String liveUrl() {
        return this.liveUrl;
    }

    @Override
    public String meetingId() {
        return this.meetingId;
    }

    @Override
    public String pushUrl() {
        return this.pushUrl;
    }

    @Override
    public String rtmpPullUrl() {
        return this.rtmpPullUrl;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void setLiveWebAccessControlLevel(NEMeetingLiveAuthLevel authLevel) {
        // The level is stored as given. MeetingItemImpl.toJson calls getState on it, so a null
        // level makes that serialization throw.
        this.liveAuthLevel = authLevel;
    }

    @Override
    public NEMeetingItemLiveStatus state() {
        return this.state;
    }

    @Override
    public String taskId() {
        return this.taskId;
    }

    @Override
    public String title() {
        return this.title;
    }
}

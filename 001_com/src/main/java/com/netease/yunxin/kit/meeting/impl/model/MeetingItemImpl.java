/*
 * Holds a scheduled meeting item and converts it to and from JSON. Most setters return this so
 * calls can be chained, but setExtraData and setRoleBinds return nothing. toJson writes the scalar
 * fields, the role bindings, the settings with their controls, a status ordinal and two live
 * fields. The JSON constructor reads the same keys back, rebuilds the controls by their "type"
 * string and parses live through MeetingItemLiveImpl.fromJson. Both directions catch JSONException
 * and only print it, so a failure leaves partial data instead of throwing.
 */
package com.netease.yunxin.kit.meeting.impl.model;

import com.netease.yunxin.kit.meeting.sdk.NEMeetingAudioControl;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingControl;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItem;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemLive;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemSetting;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingVideoControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约会议信息实现类
 */
public class MeetingItemImpl implements NEMeetingItem {

    /**
     * Creates an empty item whose status starts as invalid and whose object fields stay null until
     * they are set.
     */
    public MeetingItemImpl() {
    }

    /**
     * 会议唯一Id
     */
    private long meetingUniqueId;
    /**
     * 会议物理id
     */
    private String meetingId;
    /**
     * 入会密码
     */
    private String password;
    /**
     * 会议主题
     */
    private String subject;
    /**
     * 会议开始时间
     */
    private long startTime;
    /**
     * 会议结束时间
     */
    private long endTime;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 是否不支持Sip呼叫
     */
    private boolean noSip;
    /**
     *  自定义数据
     */
    private String extraData;
    /**
     * 状态
     */
    private NEMeetingItemStatus status = NEMeetingItemStatus.invalid;
    /**
     * 角色配置
     */
    private Map<String, NEMeetingRoleType> roleBinds;
    /**
     * 设置信息
     */
    private NEMeetingItemSetting setting;
    /**
     * 直播信息
     */
    private NEMeetingItemLive live;
    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getExtraData() {
        return extraData;
    }

    @Override
    public NEMeetingItemLive getLive() {
        return live;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public long getMeetingUniqueId() {
        return meetingUniqueId;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public Map<String, NEMeetingRoleType> getRoleBinds() {
        // Returns the map this item holds, not a copy, so changes made through it appear in later
        // toJson output.
        return roleBinds;
    }

    @Override
    public NEMeetingItemSetting getSetting() {
        return setting;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public NEMeetingItemStatus getStatus() {
        return status;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean noSip() {
        return noSip;
    }

    @Override
    public NEMeetingItem setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public NEMeetingItem setLive(NEMeetingItemLive live) {
        this.live = live;
        return this;
    }

    @Override
    public NEMeetingItem setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    @Override
    public NEMeetingItem setMeetingUniqueId(long meetingUniqueId) {
        this.meetingUniqueId = meetingUniqueId;
        return this;
    }

    @Override
    public NEMeetingItem setNoSip(boolean noSip) {
        this.noSip = noSip;
        return this;
    }

    @Override
    public NEMeetingItem setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public void setRoleBinds(Map<String, NEMeetingRoleType> roleBinds) {
        // Keeps the caller's map by reference, so later edits to that map flow into toJson.
        this.roleBinds = roleBinds;
    }

    @Override
    public NEMeetingItem setSetting(NEMeetingItemSetting setting) {
        this.setting = setting;
        return this;
    }

    @Override
    public NEMeetingItem setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public NEMeetingItem setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Fields that are still null, such as meetingId or password when never set, are dropped by
     * org.json's put instead of being written as null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            json.put("meetingUniqueId", meetingUniqueId);
            json.put("meetingId", meetingId);
            json.put("subject", subject);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("updateTime", updateTime);
            json.put("createTime", createTime);
            json.put("password", password);
            json.put("noSip", noSip);
            json.put("extraData", extraData);
            // A null map writes no "roleBinds" key, and the constructor then leaves roleBinds
            // null, so the round trip keeps the null.
            if(roleBinds != null) {
                JSONObject bindJson = new JSONObject();
                Set<String> keys = roleBinds.keySet();
                for(String key:keys) {
                    bindJson.put(key, roleBinds.get(key).getRoleType());
                }
                json.put("roleBinds", bindJson);
            }
            // The JSON key is the plural "settings" while the field is setting; the constructor
            // reads the same plural key.
            if(setting != null) {
                JSONObject settingJson = new JSONObject();
                settingJson.put("cloudRecordOn", setting.cloudRecordOn);
                // Controls are written only when the list is non-empty. A null list and an empty
                // list both produce no "controls" key, and the constructor then does not assign
                // controls at all.
                if (setting.controls != null && setting.controls.size() > 0) {
                    JSONArray controlsJson = new JSONArray();
                    for (int i = 0; i < setting.controls.size(); i++) {
                        // Each control writes its own JSON; the constructor rebuilds only entries
                        // whose "type" is "audio" or "video".
                        controlsJson.put(setting.controls.get(i).toJson());
                    }
                    settingJson.put("controls", controlsJson);
                }
                json.put("settings", settingJson);
            }
            // The status is written as an ordinal, with 0 when null; the constructor reads it back
            // through NEMeetingItemStatus.of.
            json.put( "status", status!=null  ? status.ordinal() : 0);
            // Only the enable flag and the access level are written for live. URLs, chat room,
            // title and state parsed by MeetingItemLiveImpl are not sent back.
            if(live != null) {
                JSONObject liveJson = new JSONObject();
                liveJson.put("enable", live.isEnable());
                // getState is called on the stored level, so a null level throws here, outside the
                // JSONException catch.
                liveJson.put("liveWebAccessControlLevel", live.getLiveWebAccessControlLevel().getState());
                json.put("live", liveJson);
            }
        } catch (JSONException e) {
            // The object is still returned after an error, holding every key that was put before
            // the failure.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Requires a non-null json, since only JSONException is caught. meetingUniqueId, meetingId,
     * startTime, endTime, createTime and noSip use strict getters and throw when absent; the rest
     * use opt getters with defaults. Fields are read in this order, so a throw leaves every later
     * field at its default, with status invalid and live null.
     */
    public MeetingItemImpl(JSONObject json) {
        try {
            this.meetingUniqueId = json.getLong("meetingUniqueId");
            this.meetingId = json.getString("meetingId");
            this.subject = json.optString("subject");
            this.password = json.optString("password");
            this.extraData = json.optString("extraData");
            this.startTime = json.getLong("startTime");
            this.endTime = json.getLong("endTime");
            this.updateTime = json.optLong("updateTime");
            this.createTime = json.getLong("createTime");
            this.noSip = json.getBoolean("noSip");
            JSONObject bindJson = json.optJSONObject("roleBinds");
            if(bindJson != null) {
                // roleBinds stays null when the key is absent, which matches toJson skipping a
                // null map.
                this.roleBinds = new HashMap<>();
                Iterator<String> it = bindJson.keys();
                while(it.hasNext()) {
                    String key = it.next();
                    // A non-numeric value reads as 0 through optInt before the role lookup.
                    int type = bindJson.optInt(key);
                    // Role types are looked up by the value toJson writes (getRoleType).
                    this.roleBinds.put(key, NEMeetingRoleType.of(type));
                }
            }
            JSONObject settingJson = json.optJSONObject("settings");
            if(settingJson != null) {
                setting = new NEMeetingItemSetting();
                // cloudRecordOn defaults to false when the key is absent.
                setting.cloudRecordOn = settingJson.optBoolean("cloudRecordOn", false);
                JSONArray controlsJsonArray = settingJson.optJSONArray("controls");
                if (controlsJsonArray != null && controlsJsonArray.length() > 0) {
                    List<NEMeetingControl> controls = new ArrayList<>(controlsJsonArray.length());
                    for (int i = 0; i < controlsJsonArray.length(); i++) {
                        // getJSONObject throws on a non-object element, which ends parsing at that
                        // point and leaves setting.controls, status and live unset.
                        JSONObject controlJson = controlsJsonArray.getJSONObject(i);
                        // Entries whose "type" is neither "audio" nor "video" are skipped, so the
                        // list can be shorter than the array.
                        switch (controlJson.optString("type")){
                            case "audio":
                                NEMeetingAudioControl control = new NEMeetingAudioControl();
                                controls.add(control.fromJson(controlJson));
                                break;
                            case "video":
                                NEMeetingVideoControl videoControl = new NEMeetingVideoControl();
                                controls.add(videoControl.fromJson(controlJson));
                                break;
                        }
                    }
                    setting.controls = controls;
                }
            }
            // A missing status reads as 0 through optInt before NEMeetingItemStatus.of.
            status = NEMeetingItemStatus.of(json.optInt("status"));
            // A missing "live" object gives null, because fromJson returns null for null input.
            live = MeetingItemLiveImpl.fromJson(json.optJSONObject("live"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

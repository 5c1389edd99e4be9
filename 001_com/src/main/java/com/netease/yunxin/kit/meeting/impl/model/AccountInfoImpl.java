/*
 * Fills the inherited account fields from JSON. Null input leaves them untouched, and missing keys
 * become empty strings through optString.
 */
package com.netease.yunxin.kit.meeting.impl.model;

import com.netease.yunxin.kit.meeting.sdk.NEAccountInfo;

import org.json.JSONObject;

/**
 * 个人会议号信息实现类
 */
public class AccountInfoImpl extends NEAccountInfo {
    public AccountInfoImpl(JSONObject json) {
        if (json != null) {
            meetingId = json.optString("meetingId");
            shortMeetingId = json.optString("shortMeetingId");
            accountName = json.optString("accountName");
        }
    }
}

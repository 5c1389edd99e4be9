/*
 * Fills the inherited meeting-info fields from a JSON object. It uses opt getters, so absent keys
 * become 0, false or empty strings, and it builds the user list through
 * InMeetingUserInfo.fromJson.
 */
package com.netease.yunxin.kit.meeting.impl.model;

import com.netease.yunxin.kit.meeting.sdk.NEMeetingInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会议信息实现类
 */
public class MeetingInfoImpl extends NEMeetingInfo {
    public MeetingInfoImpl(JSONObject json){
        if(json != null){
            meetingUniqueId = json.optLong("meetingUniqueId");
            meetingId=json.optString("meetingId");
            shortMeetingId =json.optString("shortMeetingId");
            subject =json.optString("subject");
            password =json.optString("password");
            sipId=json.optString("sipId");
            startTime=json.optLong("startTime");
            duration=json.optLong("duration");
            scheduleStartTime =json.optLong("scheduleStartTime");
            scheduleEndTime=json.optLong("scheduleEndTime");
            isHost=json.optBoolean("isHost");
            isLocked=json.optBoolean("isLocked");
            hostUserId=json.optString("hostUserId");
            extraData=json.optString("extraData");
            JSONArray array = json.optJSONArray("userList");
            // userList is assigned only when the array has elements. An absent or empty array
            // leaves whatever value the base class already holds.
            int size = array == null ? 0 : array.length();
            if (size > 0) {
                userList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // A non-object element gives a null entry in the list, because fromJson
                    // returns null for null; the element is not skipped.
                    userList.add(InMeetingUserInfo.fromJson(array.optJSONObject(i)));
                }
            }
        }
    }
}

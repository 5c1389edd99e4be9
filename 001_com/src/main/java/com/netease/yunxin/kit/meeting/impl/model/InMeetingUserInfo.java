/*
 * Adds a JSON factory to the in-meeting user base class. Missing strings read as empty, a missing
 * role reads as 0 before NEMeetingRoleType.of maps it, and null input gives null.
 */
package com.netease.yunxin.kit.meeting.impl.model;

import com.netease.yunxin.kit.meeting.sdk.NEInMeetingUserInfo;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;

import org.json.JSONObject;

public class InMeetingUserInfo extends NEInMeetingUserInfo {
  public InMeetingUserInfo(
          String userId, String userName, NEMeetingRoleType roleType, String tag) {
    super(userId, userName, roleType, tag);
  }

  public static InMeetingUserInfo fromJson(JSONObject json) {
    if (json != null) {
      return new InMeetingUserInfo(
              json.optString("userId"),
              json.optString("userName"),
              NEMeetingRoleType.of(json.optInt("roleType")),
              json.optString("tag"));
    }
    return null;
  }
}

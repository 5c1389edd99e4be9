/*
 * Declares no members of its own; all parameters come from NEMeetingParams.
 */
package com.netease.yunxin.kit.meeting.sdk;

public class NEJoinMeetingParams extends NEMeetingParams {
}

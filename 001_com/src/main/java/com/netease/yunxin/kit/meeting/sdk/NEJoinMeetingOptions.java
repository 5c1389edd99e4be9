/*
 * Declares no members of its own; all options come from NEMeetingOptions.
 */
package com.netease.yunxin.kit.meeting.sdk;

public class NEJoinMeetingOptions extends NEMeetingOptions {
}

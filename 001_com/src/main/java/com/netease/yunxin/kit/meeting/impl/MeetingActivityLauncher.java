/*
 * Starts or brings back the meeting screen and keeps a process-wide flag that a launch was
 * requested. launchMeetingActivity sets the flag and only finishLaunchRequest clears it. Returning
 * is allowed only while the ref watcher reports a live meeting activity, and that intent is tagged
 * with the return-to launch type.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.kit.meeting.ui.NEMeetingActivity;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

public class MeetingActivityLauncher {
  private static final String TAG = "MeetingActivityLauncher";
  public static final String LAUNCH_TYPE_KEY = "launch-type";
  public static final String LAUNCH_TYPE_RETURN_TO = "return-to";
  private static boolean hasLaunchRequest;

  public static String getMeetingActivityClassName() {
    return NEMeetingActivity.class.getName();
  }

  public static String getMeetingActivityClassCanonicalName() {
    return NEMeetingActivity.class.getCanonicalName();
  }

  public static void launchMeetingActivity(Context context) {
    hasLaunchRequest = true;
    Intent intent = new Intent(context, NEMeetingActivity.class);
    // Starting an activity from a context that is not an Activity needs the new-task flag, or
    // Android refuses the start.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void returnToMeetingIfExist(Context context) {
    if (MeetingActivityRefWatcher.hasAliveReference()) {
      Intent intent = new Intent(context, NEMeetingActivity.class);
      intent.putExtra(LAUNCH_TYPE_KEY, LAUNCH_TYPE_RETURN_TO);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    } else {
      LogUtils.e(TAG, "Cannot return to meeting due to no no-going meeting.");
    }
  }

  public static boolean hasLaunchRequest() {
    return hasLaunchRequest;
  }

  public static void finishLaunchRequest() {
    hasLaunchRequest = false;
  }
}

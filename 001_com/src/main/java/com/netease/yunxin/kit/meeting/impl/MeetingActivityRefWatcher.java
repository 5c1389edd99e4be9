/*
 * Tracks the current meeting activity through a weak reference, so the watcher does not keep it
 * from being collected. The activity counts as alive only while it is non-null, not finishing and
 * not destroyed.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.app.Activity;

import com.netease.yunxin.kit.meeting.ui.NEMeetingActivity;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

import java.lang.ref.WeakReference;

public class MeetingActivityRefWatcher {
  private static WeakReference<NEMeetingActivity> sRef;

  public static void addReference(NEMeetingActivity activity) {
    if (hasAliveReference()) {
      LogUtils.e("MeetingActivityRefWatcher", "Unexpected instance count");
    }
    // A live previous instance is only logged, then replaced.
    sRef = new WeakReference<>(activity);
  }

  public static Activity getAliveActivity() {
    Activity activity = sRef != null ? sRef.get() : null;
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      return activity;
    }
    return null;
  }

  public static boolean hasAliveReference() {
    Activity ref = sRef != null ? sRef.get() : null;
    return ref != null && !ref.isFinishing() && !ref.isDestroyed();
  }
}

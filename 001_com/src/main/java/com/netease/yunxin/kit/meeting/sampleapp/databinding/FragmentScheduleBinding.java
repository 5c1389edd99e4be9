/*
 * Gives typed access to the button and RecyclerView in the fragment_schedule layout, whose root is
 * a FrameLayout. Both inflate overloads inflate that layout and pass it to bind, which looks up
 * each child by id and throws if one is absent, so a returned binding holds no null view.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final Button btnStartScheduleMeeting;

  @NonNull public final RecyclerView rvScheduleMeeting;

  /**
   * Not looked up: bind sets it to rootView itself, so it is the same object getRoot returns.
   */
  @NonNull public final FrameLayout scheduleMeetingFragment;

  private FragmentScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnStartScheduleMeeting, @NonNull RecyclerView rvScheduleMeeting,
      @NonNull FrameLayout scheduleMeetingFragment) {
    this.rootView = rootView;
    this.btnStartScheduleMeeting = btnStartScheduleMeeting;
    this.rvScheduleMeeting = rvScheduleMeeting;
    this.scheduleMeetingFragment = scheduleMeetingFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching happens only in the step
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break skips the return and lands at the throw. The button is checked first, so if both
    // views are absent only its id is reported.
    missingId: {
      id = R.id.btn_start_schedule_meeting;
      Button btnStartScheduleMeeting = rootView.findViewById(id);
      if (btnStartScheduleMeeting == null) {
        break missingId;
      }

      id = R.id.rv_schedule_meeting;
      RecyclerView rvScheduleMeeting = rootView.findViewById(id);
      if (rvScheduleMeeting == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException before any binding
      // is built.
      FrameLayout scheduleMeetingFragment = (FrameLayout) rootView;

      return new FragmentScheduleBinding((FrameLayout) rootView, btnStartScheduleMeeting,
          rvScheduleMeeting, scheduleMeetingFragment);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

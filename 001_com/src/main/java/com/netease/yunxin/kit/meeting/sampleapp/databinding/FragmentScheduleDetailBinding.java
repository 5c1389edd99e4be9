/*
 * Wraps the schedule-detail screen's view tree and keeps direct references to its three buttons,
 * its RecyclerView and its root FrameLayout. Both inflate overloads end in bind. bind looks up
 * each child once by id and throws if any is absent, so a returned binding never holds a null
 * view. The root is used twice: getRoot returns it, and it is also stored as
 * scheduleMeetingDetailFragment.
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

public final class FragmentScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelScheduleMeeting;

  @NonNull
  public final Button btnEditScheduleMeeting;

  @NonNull
  public final Button btnJoinScheduleMeeting;

  @NonNull
  public final RecyclerView rvScheduleMeeting;

  @NonNull
  public final FrameLayout scheduleMeetingDetailFragment;

  private FragmentScheduleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancelScheduleMeeting, @NonNull Button btnEditScheduleMeeting,
      @NonNull Button btnJoinScheduleMeeting, @NonNull RecyclerView rvScheduleMeeting,
      @NonNull FrameLayout scheduleMeetingDetailFragment) {
    this.rootView = rootView;
    this.btnCancelScheduleMeeting = btnCancelScheduleMeeting;
    this.btnEditScheduleMeeting = btnEditScheduleMeeting;
    this.btnJoinScheduleMeeting = btnJoinScheduleMeeting;
    this.rvScheduleMeeting = rvScheduleMeeting;
    this.scheduleMeetingDetailFragment = scheduleMeetingDetailFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so LayoutInflater returns the
    // layout's own root rather than parent. parent still shapes the root's layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. If several ids are missing, only the first one tried is
      // reported.
      id = R.id.btn_cancel_schedule_meeting;
      Button btnCancelScheduleMeeting = rootView.findViewById(id);
      if (btnCancelScheduleMeeting == null) {
        break missingId;
      }

      id = R.id.btn_edit_schedule_meeting;
      Button btnEditScheduleMeeting = rootView.findViewById(id);
      if (btnEditScheduleMeeting == null) {
        break missingId;
      }

      id = R.id.btn_join_schedule_meeting;
      Button btnJoinScheduleMeeting = rootView.findViewById(id);
      if (btnJoinScheduleMeeting == null) {
        break missingId;
      }

      id = R.id.rv_schedule_meeting;
      RecyclerView rvScheduleMeeting = rootView.findViewById(id);
      if (rvScheduleMeeting == null) {
        break missingId;
      }

      // This view is not looked up by id; the root itself is used. A root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view error.
      FrameLayout scheduleMeetingDetailFragment = (FrameLayout) rootView;

      return new FragmentScheduleDetailBinding((FrameLayout) rootView, btnCancelScheduleMeeting,
          btnEditScheduleMeeting, btnJoinScheduleMeeting, rvScheduleMeeting,
          scheduleMeetingDetailFragment);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

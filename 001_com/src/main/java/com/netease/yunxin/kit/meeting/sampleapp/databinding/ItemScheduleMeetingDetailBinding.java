/*
 * Binds a schedule-meeting detail item made of a SwitchButton and three TextViews for description,
 * end and start, under a ConstraintLayout root. Inflation always ends in bind. bind resolves the
 * four children by id in order and throws a NullPointerException naming the first missing one. A
 * binding is returned only with all four found.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ItemScheduleMeetingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvMeetingDes;

  @NonNull
  public final TextView tvMeetingEnd;

  @NonNull
  public final TextView tvMeetingStart;

  private ItemScheduleMeetingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TextView tvMeetingDes,
      @NonNull TextView tvMeetingEnd, @NonNull TextView tvMeetingStart) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.tvMeetingDes = tvMeetingDes;
    this.tvMeetingEnd = tvMeetingEnd;
    this.tvMeetingStart = tvMeetingStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the item root is returned. A true attachToParent needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_schedule_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMeetingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // switch_button is tried first. If it and any TextView are both absent, only switch_button
      // is reported.
      id = R.id.switch_button;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_meeting_des;
      TextView tvMeetingDes = rootView.findViewById(id);
      if (tvMeetingDes == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end;
      TextView tvMeetingEnd = rootView.findViewById(id);
      if (tvMeetingEnd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_start;
      TextView tvMeetingStart = rootView.findViewById(id);
      if (tvMeetingStart == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed.
      return new ItemScheduleMeetingDetailBinding((ConstraintLayout) rootView, switchButton,
          tvMeetingDes, tvMeetingEnd, tvMeetingStart);
    }
    // id is the last one assigned before the failing null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a schedule-meeting form item: two EditTexts for theme and password, a SwitchButton, and
 * three TextViews, inside a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the six children by id in a fixed order and returns a
 * binding only when all are present. The first absent id ends the search and is reported in a
 * NullPointerException.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ItemScheduleMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtMeetingPwd;

  @NonNull
  public final EditText edtMeetingTheme;

  @NonNull
  public final SwitchButton sbMeetingSwitch;

  @NonNull
  public final TextView tvMeetingSubTittle;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvMeetingTittle;

  private ItemScheduleMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtMeetingPwd, @NonNull EditText edtMeetingTheme,
      @NonNull SwitchButton sbMeetingSwitch, @NonNull TextView tvMeetingSubTittle,
      @NonNull TextView tvMeetingTime, @NonNull TextView tvMeetingTittle) {
    this.rootView = rootView;
    this.edtMeetingPwd = edtMeetingPwd;
    this.edtMeetingTheme = edtMeetingTheme;
    this.sbMeetingSwitch = sbMeetingSwitch;
    this.tvMeetingSubTittle = tvMeetingSubTittle;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTittle = tvMeetingTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false makes inflate return the item root. A true attachToParent then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_schedule_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The password field is checked first, so it is the one reported if every child is missing.
      id = R.id.edt_meeting_pwd;
      EditText edtMeetingPwd = rootView.findViewById(id);
      if (edtMeetingPwd == null) {
        break missingId;
      }

      id = R.id.edt_meeting_theme;
      EditText edtMeetingTheme = rootView.findViewById(id);
      if (edtMeetingTheme == null) {
        break missingId;
      }

      id = R.id.sb_meeting_switch;
      // A view with this id that is not a SwitchButton throws ClassCastException here instead of
      // returning null.
      SwitchButton sbMeetingSwitch = rootView.findViewById(id);
      if (sbMeetingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sub_tittle;
      TextView tvMeetingSubTittle = rootView.findViewById(id);
      if (tvMeetingSubTittle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = rootView.findViewById(id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_tittle;
      TextView tvMeetingTittle = rootView.findViewById(id);
      if (tvMeetingTittle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups succeed. A mismatched root
      // type throws ClassCastException at this step.
      return new ItemScheduleMeetingBinding((ConstraintLayout) rootView, edtMeetingPwd,
          edtMeetingTheme, sbMeetingSwitch, tvMeetingSubTittle, tvMeetingTime, tvMeetingTittle);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

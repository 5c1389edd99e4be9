/*
 * Binds one row of a meeting list: a ConstraintLayout root holding a Group, a note icon, and six
 * TextViews for status, id, day, title, hour and month. The inflate overloads build the row and
 * pass its root to bind. bind resolves all eight children by id in a fixed order. The binding
 * exists only if every lookup succeeds; otherwise a NullPointerException names the first missing
 * id.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ItemMeetingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpMeetingGroup;

  @NonNull
  public final ImageView imgMeetingListNote;

  @NonNull
  public final TextView imgMeetingStatus;

  @NonNull
  public final TextView tvMeetingId;

  @NonNull
  public final TextView tvMeetingListDay;

  @NonNull
  public final TextView tvMeetingListTittle;

  @NonNull
  public final TextView tvMeetingTimeHh;

  @NonNull
  public final TextView tvMeetingTimeMonth;

  private ItemMeetingListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpMeetingGroup,
      @NonNull ImageView imgMeetingListNote, @NonNull TextView imgMeetingStatus,
      @NonNull TextView tvMeetingId, @NonNull TextView tvMeetingListDay,
      @NonNull TextView tvMeetingListTittle, @NonNull TextView tvMeetingTimeHh,
      @NonNull TextView tvMeetingTimeMonth) {
    this.rootView = rootView;
    this.gpMeetingGroup = gpMeetingGroup;
    this.imgMeetingListNote = imgMeetingListNote;
    this.imgMeetingStatus = imgMeetingStatus;
    this.tvMeetingId = tvMeetingId;
    this.tvMeetingListDay = tvMeetingListDay;
    this.tvMeetingListTittle = tvMeetingListTittle;
    this.tvMeetingTimeHh = tvMeetingTimeHh;
    this.tvMeetingTimeMonth = tvMeetingTimeMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the row root is returned. This matters when a list
    // container later adds the row itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. For example, if both tv_meeting_id and
      // tv_meeting_time_month are absent, the message names tv_meeting_id, because it is tried
      // earlier.
      id = R.id.gp_meeting_group;
      Group gpMeetingGroup = rootView.findViewById(id);
      if (gpMeetingGroup == null) {
        break missingId;
      }

      id = R.id.img_meeting_list_note;
      ImageView imgMeetingListNote = rootView.findViewById(id);
      if (imgMeetingListNote == null) {
        break missingId;
      }

      id = R.id.img_meeting_status;
      // findViewById is generic, so a view with this id but an unrelated class throws
      // ClassCastException here rather than returning null.
      TextView imgMeetingStatus = rootView.findViewById(id);
      if (imgMeetingStatus == null) {
        break missingId;
      }

      id = R.id.tv_meeting_id;
      TextView tvMeetingId = rootView.findViewById(id);
      if (tvMeetingId == null) {
        break missingId;
      }

      id = R.id.tv_meeting_list_day;
      TextView tvMeetingListDay = rootView.findViewById(id);
      if (tvMeetingListDay == null) {
        break missingId;
      }

      id = R.id.tv_meeting_list_tittle;
      TextView tvMeetingListTittle = rootView.findViewById(id);
      if (tvMeetingListTittle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_hh;
      TextView tvMeetingTimeHh = rootView.findViewById(id);
      if (tvMeetingTimeHh == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_month;
      TextView tvMeetingTimeMonth = rootView.findViewById(id);
      if (tvMeetingTimeMonth == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass. A different root
      // type throws ClassCastException at this point.
      return new ItemMeetingListBinding((ConstraintLayout) rootView, gpMeetingGroup,
          imgMeetingListNote, imgMeetingStatus, tvMeetingId, tvMeetingListDay, tvMeetingListTittle,
          tvMeetingTimeHh, tvMeetingTimeMonth);
    }
    // id still holds the id whose lookup returned null, because each assignment comes just before
    // its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

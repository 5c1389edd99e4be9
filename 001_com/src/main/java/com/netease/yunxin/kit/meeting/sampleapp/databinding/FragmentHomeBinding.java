/*
 * Binds R.layout.fragment_home: a root LinearLayout holding four ImageTextButtons, an avatar
 * image, a nested start-meeting layout, an empty-state button and a meeting list. Inflate builds
 * the tree and hands it to bind. Bind resolves the views in a fixed order and casts the root
 * partway through. On the first missing view it throws, so a constructed binding always has all
 * nine fields set. GetRoot returns the same LinearLayout as homeFragment.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.yunxin.kit.meeting.sampleapp.R;
import com.netease.yunxin.kit.meeting.sampleapp.widget.EmptyRecyclerView;
import com.netease.yunxin.kit.meeting.sampleapp.widget.ImageTextButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextButton btnJoinMeeting;

  @NonNull
  public final ImageTextButton btnScheduleMeeting;

  @NonNull
  public final ImageTextButton btnSetting;

  @NonNull
  public final ImageTextButton btnStartMeeting;

  /**
   * This is the same object as rootView. Bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout homeFragment;

  @NonNull
  public final ImageTextButton imgEmpty;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutStartMeeting;

  @NonNull
  public final EmptyRecyclerView rvMeetingList;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageTextButton btnJoinMeeting,
      @NonNull ImageTextButton btnScheduleMeeting, @NonNull ImageTextButton btnSetting,
      @NonNull ImageTextButton btnStartMeeting, @NonNull LinearLayout homeFragment,
      @NonNull ImageTextButton imgEmpty, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout layoutStartMeeting, @NonNull EmptyRecyclerView rvMeetingList) {
    this.rootView = rootView;
    this.btnJoinMeeting = btnJoinMeeting;
    this.btnScheduleMeeting = btnScheduleMeeting;
    this.btnSetting = btnSetting;
    this.btnStartMeeting = btnStartMeeting;
    this.homeFragment = homeFragment;
    this.imgEmpty = imgEmpty;
    this.ivAvatar = ivAvatar;
    this.layoutStartMeeting = layoutStartMeeting;
    this.rvMeetingList = rvMeetingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is always false here, so the value returned is the layout root and not the
    // parent. The parent is used only for layout params. When attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the id of the view that was not found to
    // the error path below. For example, if btn_setting is absent, id holds R.id.btn_setting and
    // btn_start_meeting is never searched for.
    missingId: {
      id = R.id.btn_join_meeting;
      ImageTextButton btnJoinMeeting = rootView.findViewById(id);
      if (btnJoinMeeting == null) {
        break missingId;
      }
      id = R.id.btn_schedule_meeting;
      ImageTextButton btnScheduleMeeting = rootView.findViewById(id);
      if (btnScheduleMeeting == null) {
        break missingId;
      }
      id = R.id.btn_setting;
      ImageTextButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }
      id = R.id.btn_start_meeting;
      ImageTextButton btnStartMeeting = rootView.findViewById(id);
      if (btnStartMeeting == null) {
        break missingId;
      }

      // The root cast sits between the first four lookups and the last four. A root that is not a
      // LinearLayout throws ClassCastException before img_empty, ivAvatar, layout_start_meeting
      // and rv_meeting_list are checked, so a missing one of those would go unreported.
      LinearLayout homeFragment = (LinearLayout) rootView;

      id = R.id.img_empty;
      ImageTextButton imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.layout_start_meeting;
      LinearLayout layoutStartMeeting = rootView.findViewById(id);
      if (layoutStartMeeting == null) {
        break missingId;
      }
      id = R.id.rv_meeting_list;
      EmptyRecyclerView rvMeetingList = rootView.findViewById(id);
      if (rvMeetingList == null) {
        break missingId;
      }

      // The root is passed twice, once as the ViewBinding root and once as homeFragment.
      return new FragmentHomeBinding((LinearLayout) rootView, btnJoinMeeting, btnScheduleMeeting,
          btnSetting, btnStartMeeting, homeFragment, imgEmpty, ivAvatar, layoutStartMeeting,
          rvMeetingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its full resource name, so the message names the missing view.
    // Throwing here keeps null out of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the mess_activity_setting_layout tree: its root LinearLayout and the
 * settingFragment frame inside it. inflate builds the tree and hands it to bind, and bind can also
 * be called on a tree inflated elsewhere. bind returns a binding only when the frame is found.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class MessActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingFragment;

  private MessActivitySettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingFragment) {
    this.rootView = rootView;
    this.settingFragment = settingFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mess_activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessActivitySettingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.setting_fragment;
      FrameLayout settingFragment = rootView.findViewById(id);
      if (settingFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a view whose root is a LinearLayout; any
      // other root type throws ClassCastException here rather than the missing-view error.
      return new MessActivitySettingLayoutBinding((LinearLayout) rootView, settingFragment);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the settings screen's logout, meeting-settings and beauty buttons, plus its
 * root FrameLayout. Each inflate overload inflates the layout and hands its root to bind. bind
 * resolves the buttons by id in a fixed order and throws, naming the first one that is absent.
 * settingsFragment is the root itself, not a separate lookup.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMeetingSettings;

  @NonNull
  public final Button btnOpenBeauty;

  @NonNull
  public final FrameLayout settingsFragment;

  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnMeetingSettings, @NonNull Button btnOpenBeauty,
      @NonNull FrameLayout settingsFragment) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnMeetingSettings = btnMeetingSettings;
    this.btnOpenBeauty = btnOpenBeauty;
    this.settingsFragment = settingsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the layout root, not parent. If attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants. A null result means the id is
      // absent from this tree, and the code jumps to the error path below.
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_meeting_settings;
      Button btnMeetingSettings = rootView.findViewById(id);
      if (btnMeetingSettings == null) {
        break missingId;
      }

      id = R.id.btn_open_beauty;
      Button btnOpenBeauty = rootView.findViewById(id);
      if (btnOpenBeauty == null) {
        break missingId;
      }

      // The root is cast here without any lookup. A root of another type throws
      // ClassCastException, not the missing-view error.
      FrameLayout settingsFragment = (FrameLayout) rootView;

      return new FragmentSettingBinding((FrameLayout) rootView, btnLogout, btnMeetingSettings,
          btnOpenBeauty, settingsFragment);
    }
    // This point is reached only through a break, and id then holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

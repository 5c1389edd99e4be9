/*
 * Holds typed references to the mess_activity_user_info_layout views: the avatar container with
 * its rounded image, and the name container with the nickname text. Both inflate overloads pass
 * into bind, which looks up the four children in a fixed order and builds the binding only if all
 * are present. The views are found once here so callers can update the avatar and nickname
 * directly.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class MessActivityUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView tvNickname;

  private MessActivityUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout nameLayout, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.ivAvatar = ivAvatar;
    this.nameLayout = nameLayout;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater set the root's layout params
    // from the parent without attaching it. Attaching is done below only on request, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.mess_activity_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessActivityUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run avatarLayout, ivAvatar, nameLayout, then tv_nickname, and id holds the last one
    // tried. If ivAvatar is absent, for example, the block exits there and the exception names
    // ivAvatar even when later views are missing too.
    missingId: {
      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new MessActivityUserInfoLayoutBinding((LinearLayout) rootView, avatarLayout, ivAvatar,
          nameLayout, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

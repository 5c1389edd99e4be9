/*
 * Holds the view tree of R.layout.fragment_entrance, with its three login buttons and its root
 * FrameLayout kept in final fields, so callers look views up only once. The two inflate methods
 * build the tree and pass it to bind. Callers can also call bind directly on a tree that already
 * exists. Bind checks each required view and throws if one is missing, so it never returns a
 * half-filled binding.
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

public final class FragmentEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAnonymousLogin;

  @NonNull
  public final Button btnLoginWithNeMeeting;

  @NonNull
  public final Button btnLoginWithToken;

  /**
   * This is the same object as rootView. Bind fills it from the cast root, not from a findViewById
   * lookup.
   */
  @NonNull
  public final FrameLayout entranceFragment;

  private FragmentEntranceBinding(@NonNull FrameLayout rootView, @NonNull Button btnAnonymousLogin,
      @NonNull Button btnLoginWithNeMeeting, @NonNull Button btnLoginWithToken,
      @NonNull FrameLayout entranceFragment) {
    this.rootView = rootView;
    this.btnAnonymousLogin = btnAnonymousLogin;
    this.btnLoginWithNeMeeting = btnLoginWithNeMeeting;
    this.btnLoginWithToken = btnLoginWithToken;
    this.entranceFragment = entranceFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. The parent
    // only supplies layout params, and any attaching happens in the next step. Passing
    // attachToParent as true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Id is set before each lookup, so when a view is null the break leaves id naming that view.
    // The lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_anonymousLogin;
      Button btnAnonymousLogin = rootView.findViewById(id);
      if (btnAnonymousLogin == null) {
        break missingId;
      }
      id = R.id.btn_login_with_ne_meeting;
      Button btnLoginWithNeMeeting = rootView.findViewById(id);
      if (btnLoginWithNeMeeting == null) {
        break missingId;
      }
      id = R.id.btn_login_with_token;
      Button btnLoginWithToken = rootView.findViewById(id);
      if (btnLoginWithToken == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout. It is
      // reached only after all three buttons are found.
      FrameLayout entranceFragment = (FrameLayout) rootView;

      return new FragmentEntranceBinding((FrameLayout) rootView, btnAnonymousLogin,
          btnLoginWithNeMeeting, btnLoginWithToken, entranceFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a returned binding is non-null. An
    // example message is "Missing required view with ID: <package>:id/btn_login_with_token".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.fragment_login_with_token: a FrameLayout root with two text fields, for an
 * account id and a token, plus a login button. Inflate builds the view tree and passes it to bind.
 * Bind checks the three children in order and fails with a NullPointerException that names the
 * first one missing, so any returned binding holds only non-null views.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class FragmentLoginWithTokenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLoginWithSdkToken;

  @NonNull
  public final EditText edtLoginAccountId;

  @NonNull
  public final EditText edtLoginAccountToken;

  /**
   * This is the same object as rootView. It is filled by casting the root, not by a findViewById
   * lookup.
   */
  @NonNull
  public final FrameLayout loginFragment;

  private FragmentLoginWithTokenBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLoginWithSdkToken, @NonNull EditText edtLoginAccountId,
      @NonNull EditText edtLoginAccountToken, @NonNull FrameLayout loginFragment) {
    this.rootView = rootView;
    this.btnLoginWithSdkToken = btnLoginWithSdkToken;
    this.edtLoginAccountId = edtLoginAccountId;
    this.edtLoginAccountToken = edtLoginAccountToken;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, not the parent, and still lets
    // the parent set layout params. Attaching is done separately below, and only when
    // attachToParent is true; the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_with_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithTokenBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that failed.
    // For example, with edt_login_account_id missing, id is R.id.edt_login_account_id and the
    // token field is never looked up.
    missingId: {
      id = R.id.btn_login_with_sdk_token;
      Button btnLoginWithSdkToken = rootView.findViewById(id);
      if (btnLoginWithSdkToken == null) {
        break missingId;
      }
      id = R.id.edt_login_account_id;
      EditText edtLoginAccountId = rootView.findViewById(id);
      if (edtLoginAccountId == null) {
        break missingId;
      }
      id = R.id.edt_login_account_token;
      EditText edtLoginAccountToken = rootView.findViewById(id);
      if (edtLoginAccountToken == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root of any other type throws
      // ClassCastException here.
      FrameLayout loginFragment = (FrameLayout) rootView;

      return new FragmentLoginWithTokenBinding((FrameLayout) rootView, btnLoginWithSdkToken,
          edtLoginAccountId, edtLoginAccountToken, loginFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This error path is reached only through a break. It turns the numeric id into its resource
    // name for the message, so the binding is never built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

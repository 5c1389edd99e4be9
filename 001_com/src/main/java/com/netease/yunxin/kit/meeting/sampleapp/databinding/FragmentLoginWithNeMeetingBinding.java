/*
 * Binds R.layout.fragment_login_with_ne_meeting: a FrameLayout root holding an account field, a
 * password field and a login button. Inflate creates the tree and delegates to bind. Bind looks up
 * each child by id and throws on the first one it cannot find. The root is exposed twice, once
 * through getRoot and once as loginFragment.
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

public final class FragmentLoginWithNeMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtLoginAccount;

  @NonNull
  public final EditText edtLoginPwd;

  /**
   * This is the same object as rootView, filled by casting the root and not by a lookup.
   */
  @NonNull
  public final FrameLayout loginFragment;

  private FragmentLoginWithNeMeetingBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLogin, @NonNull EditText edtLoginAccount, @NonNull EditText edtLoginPwd,
      @NonNull FrameLayout loginFragment) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtLoginAccount = edtLoginAccount;
    this.edtLoginPwd = edtLoginPwd;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithNeMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithNeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so this call returns the layout root. The parent, if given, only
    // shapes its layout params. Attaching happens below, and only when asked for; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_login_with_ne_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithNeMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Id always holds the id of the lookup in progress. When a view is null, the break jumps past
    // the return with id still naming that view, so the message below reports the right one.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.edt_login_account;
      EditText edtLoginAccount = rootView.findViewById(id);
      if (edtLoginAccount == null) {
        break missingId;
      }
      id = R.id.edt_login_pwd;
      EditText edtLoginPwd = rootView.findViewById(id);
      if (edtLoginPwd == null) {
        break missingId;
      }

      // The root cast comes after all three child checks. A non-FrameLayout root throws
      // ClassCastException only once every child has been found.
      FrameLayout loginFragment = (FrameLayout) rootView;

      return new FragmentLoginWithNeMeetingBinding((FrameLayout) rootView, btnLogin,
          edtLoginAccount, edtLoginPwd, loginFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without edt_login_pwd gives "Missing required view with ID:
    // <package>:id/edt_login_pwd". No binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

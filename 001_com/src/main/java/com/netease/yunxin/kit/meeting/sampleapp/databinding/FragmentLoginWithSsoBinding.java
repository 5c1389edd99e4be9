/*
 * Binds R.layout.fragment_login_with_sso, whose FrameLayout root holds a corp-code field and a
 * login button. Inflate builds the tree and passes it to bind. Bind checks both children by id,
 * throws naming the first one missing, and otherwise returns a binding with every field set.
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

public final class FragmentLoginWithSsoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtLoginCorpCode;

  /**
   * This refers to the same view as rootView. Bind assigns it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final FrameLayout loginFragment;

  private FragmentLoginWithSsoBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText edtLoginCorpCode, @NonNull FrameLayout loginFragment) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtLoginCorpCode = edtLoginCorpCode;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached so that the layout root is returned. The parent only provides
    // layout params, and the manual addView below does the attaching, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_with_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithSsoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_login, then edt_login_corp_code. Id tracks the current one,
    // so if both are missing the error names btn_login.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.edt_login_corp_code;
      EditText edtLoginCorpCode = rootView.findViewById(id);
      if (edtLoginCorpCode == null) {
        break missingId;
      }

      // If the root is not a FrameLayout this cast throws ClassCastException, after both children
      // have been found.
      FrameLayout loginFragment = (FrameLayout) rootView;

      return new FragmentLoginWithSsoBinding((FrameLayout) rootView, btnLogin, edtLoginCorpCode,
          loginFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its full resource name so the exception shows which view is absent
    // rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

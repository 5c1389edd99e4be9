/*
 * Wraps the action_sheet_title layout: a RelativeLayout root and the action_text TextView inside
 * it. inflate creates the view tree and delegates to bind, which checks for the text view and
 * fails with a named exception if it is absent.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActionSheetTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionList;

  @NonNull
  public final TextView actionText;

  private ActionSheetTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionList, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.action_sheet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // actionList is the root itself rather than a looked-up child, so changes to it apply to the
      // whole title row.
      RelativeLayout actionList = (RelativeLayout) rootView;

      // The only required lookup. If it fails, the throw below reports action_text.
      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      return new ActionSheetTitleBinding((RelativeLayout) rootView, actionList, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the action_sheet_cancel layout, exposing its RelativeLayout root and its action_text
 * TextView. inflate creates the view tree and hands it to bind, which checks that the text view is
 * present before building the binding.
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

public final class ActionSheetCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionList;

  @NonNull
  public final TextView actionText;

  private ActionSheetCancelBinding(@NonNull RelativeLayout rootView,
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
  public static ActionSheetCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only lets the inflater take layout params from it.
    // addView below does the attaching, so a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.action_sheet_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // actionList is not looked up by id. It is the root cast to RelativeLayout, so it and
      // getRoot() are the same view.
      RelativeLayout actionList = (RelativeLayout) rootView;

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      return new ActionSheetCancelBinding((RelativeLayout) rootView, actionList, actionText);
    }
    // Reached only through the break above, so id holds action_text, and the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

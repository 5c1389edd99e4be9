/*
 * Wraps the action_sheet layout for typed access to its views: a NestedScrollView root and a
 * RecyclerView with id action_list. Both inflate overloads end in bind, which looks up the child
 * and builds the binding, or throws if the child is missing.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final NestedScrollView bottomSheet;

  private ActionSheetBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView actionList,
      @NonNull NestedScrollView bottomSheet) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing view's id,
    // so the exception can name that resource.
    missingId: {
      id = R.id.action_list;
      RecyclerView actionList = rootView.findViewById(id);
      if (actionList == null) {
        break missingId;
      }

      // bottomSheet is the root itself, so it and getRoot() are the same view. A root that is not
      // a NestedScrollView fails here with ClassCastException.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      return new ActionSheetBinding((NestedScrollView) rootView, actionList, bottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

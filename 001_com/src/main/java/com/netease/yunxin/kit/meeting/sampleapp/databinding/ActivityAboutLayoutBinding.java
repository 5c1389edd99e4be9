/*
 * Wraps the activity_about_layout view tree: a LinearLayout root with three TextViews and a
 * RelativeLayout exposed as fields. bind looks the four children up one at a time in a fixed order
 * and builds the binding only when all are present. Otherwise it throws, naming the first id it
 * could not find.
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

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivityAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final RelativeLayout tvUpdate;

  private ActivityAboutLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem4, @NonNull RelativeLayout tvUpdate) {
    this.rootView = rootView;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem4 = tvItem4;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. The manual
    // addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming exactly the view
    // that was missing. Example: tvItem1 and tvItem2 found but tvItem4 absent gives a message
    // naming tvItem4, and tvUpdate is never searched.
    missingId: {
      id = R.id.tvItem1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem4;
      TextView tvItem4 = rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      // tvUpdate is bound as a RelativeLayout. If the view with that id is of another type, this
      // assignment throws ClassCastException rather than taking the missing-view path.
      RelativeLayout tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAboutLayoutBinding((LinearLayout) rootView, tvItem1, tvItem2, tvItem4,
          tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

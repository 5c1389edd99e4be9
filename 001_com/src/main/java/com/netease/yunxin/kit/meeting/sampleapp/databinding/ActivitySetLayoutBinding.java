/*
 * Gives typed access to the activity_set_layout tree: a LinearLayout root and five TextViews,
 * tvExit, tvItem1 to tvItem3, and tvVersion. Both inflate overloads create the tree and call bind,
 * and bind also accepts a view inflated elsewhere. bind finds the five IDs in order and builds the
 * binding only if none is missing.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivitySetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvItem1;

    @NonNull
    public final TextView tvItem2;

    @NonNull
    public final TextView tvItem3;

    @NonNull
    public final TextView tvVersion;

    /**
     * Fields are final and set once here. The binding keeps no other state.
     */
    private ActivitySetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExit,
                                     @NonNull TextView tvItem1, @NonNull TextView tvItem2,
                                     @NonNull TextView tvItem3, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvExit = tvExit;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no layout params from a parent are applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed so the inflater can create layout params for the root. Attaching
        // happens separately so that the return value stays the root view.
        View root = inflater.inflate(R.layout.activity_set_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            // Order matters only for the error: if tvExit and tvVersion are both absent, the
            // exception names tvExit.
            id = R.id.tvExit;
            TextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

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

            id = R.id.tvItem3;
            TextView tvItem3 = rootView.findViewById(id);
            if (tvItem3 == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout. This is checked only
            // after all lookups pass.
            return new ActivitySetLayoutBinding((LinearLayout) rootView, tvExit, tvItem1, tvItem2, tvItem3,
                    tvVersion);
        }
        // id holds the ID of the failed lookup, because every break comes right after its
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the activity_main layout's root ConstraintLayout along with two children found by ID, a
 * LinearLayout and a TextView. Callers either inflate the layout through an inflate overload or
 * pass an existing view to bind. Both routes end in bind, which checks both views before the
 * private constructor runs.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout meetingMinimizedLayout;

    @NonNull
    public final TextView meetingTime;

    /**
     * Only bind calls this, so both children are known to be non-null here.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout meetingMinimizedLayout, @NonNull TextView meetingTime) {
        this.rootView = rootView;
        this.meetingMinimizedLayout = meetingMinimizedLayout;
        this.meetingTime = meetingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attachment is never left to the inflater. Passing false keeps the returned view the
        // layout root, and the parent argument only supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // The two lookups run in order. If meeting_minimized_layout is missing, the error names it
        // even when meeting_time is missing too.
        missingId:
        {
            id = R.id.meeting_minimized_layout;
            LinearLayout meetingMinimizedLayout = rootView.findViewById(id);
            if (meetingMinimizedLayout == null) {
                break missingId;
            }

            id = R.id.meeting_time;
            TextView meetingTime = rootView.findViewById(id);
            if (meetingTime == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the root is of a
            // different type.
            return new ActivityMainBinding((ConstraintLayout) rootView, meetingMinimizedLayout, meetingTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

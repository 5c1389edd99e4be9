/*
 * Wraps the activity_menu_arrangement layout: a LinearLayout root holding two RecyclerViews,
 * choices and selected, which bind finds by ID. The inflate overloads build the view tree and pass
 * it to bind. bind either returns a binding with both lists set or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivityMenuArrangementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView choices;

    @NonNull
    public final RecyclerView selected;

    private ActivityMenuArrangementBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView choices, @NonNull RecyclerView selected) {
        this.rootView = rootView;
        this.choices = choices;
        this.selected = selected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenuArrangementBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuArrangementBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_menu_arrangement, parent, false);
        // attachToParent true with a null parent would fail in addView, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuArrangementBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            // choices is looked up before selected, so when both are absent only choices appears
            // in the message.
            id = R.id.choices;
            RecyclerView choices = rootView.findViewById(id);
            if (choices == null) {
                break missingId;
            }

            id = R.id.selected;
            RecyclerView selected = rootView.findViewById(id);
            if (selected == null) {
                break missingId;
            }

            // rootView is expected to be a LinearLayout. Any other root type makes this cast throw
            // ClassCastException.
            return new ActivityMenuArrangementBinding((LinearLayout) rootView, choices, selected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_edit_layout tree, rooted at a FrameLayout, to five children: the cancel and ok
 * TextViews, an EditText named editBox, and the message and title TextViews. inflate creates the
 * tree and hands it to bind, which finds each child by ID in a fixed order and only then calls the
 * private constructor. Any missing child stops binding with a NullPointerException that names its
 * ID.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class DialogEditLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText editBox;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView title;

    private DialogEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
                                    @NonNull EditText editBox, @NonNull TextView message,
                                    @NonNull TextView ok, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.editBox = editBox;
        this.message = message;
        this.ok = ok;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned binding's root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent supplies layout params only. Attaching is done below so that bind receives the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_edit_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            // The field editBox comes from the ID edit_box, so if this view is missing the message
            // shows edit_box, not editBox.
            id = R.id.edit_box;
            EditText editBox = rootView.findViewById(id);
            if (editBox == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a FrameLayout.
            return new DialogEditLayoutBinding((FrameLayout) rootView, cancel, editBox, message, ok, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

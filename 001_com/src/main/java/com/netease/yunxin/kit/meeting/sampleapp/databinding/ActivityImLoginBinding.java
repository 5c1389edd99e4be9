/*
 * Binds the activity_im_login layout to typed fields: the layout is inflated, bind looks up seven
 * child views by ID, and the views are kept in final fields next to the root ConstraintLayout.
 * Both inflate overloads end in bind, so every instance comes from bind and no field is null once
 * it exists. If a lookup fails, the constructor never runs and a NullPointerException names the
 * missing ID.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivityImLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText firstEditor;

    @NonNull
    public final TextView imLoginState;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final Button logoutBtn;

    @NonNull
    public final EditText secondEditor;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggleIMReuse;

    private ActivityImLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText firstEditor,
                                   @NonNull TextView imLoginState, @NonNull Button loginBtn,
                                   @NonNull Button logoutBtn, @NonNull EditText secondEditor,
                                   @NonNull TextView title, @NonNull SwitchCompat toggleIMReuse) {
        // The constructor is private and bind is its only caller, so every argument has already
        // been checked against null.
        this.rootView = rootView;
        this.firstEditor = firstEditor;
        this.imLoginState = imLoginState;
        this.loginBtn = loginBtn;
        this.logoutBtn = logoutBtn;
        this.secondEditor = secondEditor;
        this.title = title;
        this.toggleIMReuse = toggleIMReuse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent, and false means
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and done by hand below, so the returned view is the
        // layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_im_login, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImLoginBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            // Lookups run in a fixed order. findViewById searches rootView and its descendants,
            // and the first ID that gives null is the one reported.
            id = R.id.firstEditor;
            EditText firstEditor = rootView.findViewById(id);
            if (firstEditor == null) {
                break missingId;
            }

            id = R.id.imLoginState;
            TextView imLoginState = rootView.findViewById(id);
            if (imLoginState == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            Button loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.logoutBtn;
            Button logoutBtn = rootView.findViewById(id);
            if (logoutBtn == null) {
                break missingId;
            }

            id = R.id.secondEditor;
            EditText secondEditor = rootView.findViewById(id);
            if (secondEditor == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggleIMReuse;
            SwitchCompat toggleIMReuse = rootView.findViewById(id);
            if (toggleIMReuse == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs
            // only after all seven lookups succeed.
            return new ActivityImLoginBinding((ConstraintLayout) rootView, firstEditor, imLoginState, loginBtn,
                    logoutBtn, secondEditor, title, toggleIMReuse);
        }
        // getResourceName turns the int ID into its package:id/name form, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

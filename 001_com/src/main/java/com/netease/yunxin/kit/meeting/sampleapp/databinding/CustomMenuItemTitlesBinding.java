/*
 * Binds the custom_menu_item_titles layout: a LinearLayout root with three EditTexts,
 * checkedTitle, itemId and uncheckedTitle, found by ID. Callers get an instance from inflate or
 * bind. bind checks all three views and builds the binding, or throws a NullPointerException
 * naming the first missing ID. The binding holds only view references and keeps no text of its
 * own.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class CustomMenuItemTitlesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText checkedTitle;

    @NonNull
    public final EditText itemId;

    @NonNull
    public final EditText uncheckedTitle;

    /**
     * Private constructor, reached only from bind once all three EditTexts are found.
     */
    private CustomMenuItemTitlesBinding(@NonNull LinearLayout rootView,
                                        @NonNull EditText checkedTitle, @NonNull EditText itemId,
                                        @NonNull EditText uncheckedTitle) {
        this.rootView = rootView;
        this.checkedTitle = checkedTitle;
        this.itemId = itemId;
        this.uncheckedTitle = uncheckedTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMenuItemTitlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMenuItemTitlesBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is this layout's root, then
        // attaches it by hand when asked to.
        View root = inflater.inflate(R.layout.custom_menu_item_titles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMenuItemTitlesBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            // Lookup order is checkedTitle, itemId, uncheckedTitle. If itemId and uncheckedTitle
            // are both missing, the message reports itemId.
            id = R.id.checkedTitle;
            EditText checkedTitle = rootView.findViewById(id);
            if (checkedTitle == null) {
                break missingId;
            }

            id = R.id.itemId;
            EditText itemId = rootView.findViewById(id);
            if (itemId == null) {
                break missingId;
            }

            id = R.id.uncheckedTitle;
            EditText uncheckedTitle = rootView.findViewById(id);
            if (uncheckedTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new CustomMenuItemTitlesBinding((LinearLayout) rootView, checkedTitle, itemId, uncheckedTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

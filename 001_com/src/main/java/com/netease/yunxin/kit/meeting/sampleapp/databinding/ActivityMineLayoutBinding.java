/*
 * Binds the activity_mine_layout view tree, whose root is a LinearLayout, to seven typed children:
 * a RelativeLayout, a RoundedImageView from the roundedimageview library, and five TextViews.
 * inflate builds the tree and hands it to bind. bind finds each child by ID in the order declared
 * and calls the private constructor only when all are found. Each instance therefore holds
 * references into one view tree, and none of its fields is null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.yunxin.kit.meeting.sampleapp.R;

public final class ActivityMineLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvItem1;

    @NonNull
    public final TextView tvItem2;

    @NonNull
    public final TextView tvItem3;

    @NonNull
    public final TextView tvItem4;

    /**
     * Private: only bind creates instances, after confirming that each argument is non-null.
     */
    private ActivityMineLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout infoLayout,
                                      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvInfo,
                                      @NonNull TextView tvItem1, @NonNull TextView tvItem2,
                                      @NonNull TextView tvItem3, @NonNull TextView tvItem4) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.ivAvatar = ivAvatar;
        this.tvInfo = tvInfo;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root. When
        // attachToParent is true, the root is added to parent below instead, which needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.activity_mine_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId:
        {
            // findViewById checks rootView itself and then its descendants. The first null result
            // jumps out of the labeled block with id still set to that ID.
            id = R.id.infoLayout;
            RelativeLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // The declared type decides the cast: a view with this ID that is not a
            // RoundedImageView causes a ClassCastException here, not the missing-view error.
            RoundedImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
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

            id = R.id.tvItem4;
            TextView tvItem4 = rootView.findViewById(id);
            if (tvItem4 == null) {
                break missingId;
            }

            return new ActivityMineLayoutBinding((LinearLayout) rootView, infoLayout, ivAvatar, tvInfo, tvItem1,
                    tvItem2, tvItem3, tvItem4);
        }
        // This line is reached only through a break, so id is always the ID whose lookup failed.
        // getResourceName turns it into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

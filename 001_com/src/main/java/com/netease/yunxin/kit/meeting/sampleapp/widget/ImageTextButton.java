package com.netease.yunxin.kit.meeting.sampleapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.meeting.sampleapp.databinding.LayoutImageTextBinding;

/**
 * A button of an icon above a text (layout_image_text), taken from android:src and android:text.
 */
public class ImageTextButton extends FrameLayout {

    /**
     * This order sets indexes 0 and 1 read below; obtainStyledAttributes expects the ids in
     * ascending order.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout is added as this frame's child.
        LayoutImageTextBinding binding = LayoutImageTextBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // Without android:src, the icon keeps whatever the layout sets.
        if (a.hasValue(0)) {
            binding.icon.setImageDrawable(a.getDrawable(0));
        }
        // A missing android:text gives null, which leaves the text empty.
        binding.buttonText.setText(a.getText(1));
        // Returns the TypedArray to its pool; it must not be read after this.
        a.recycle();
    }
}

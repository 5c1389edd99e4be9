package com.netease.yunxin.kit.meeting.sampleapp.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a BaseAdapter; knows the adapter that created it (set by BaseDelegate).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until BaseDelegate sets it after the holder is created.
     */
    protected BaseAdapter<?> adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

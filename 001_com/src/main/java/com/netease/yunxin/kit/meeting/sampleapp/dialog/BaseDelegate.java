package com.netease.yunxin.kit.meeting.sampleapp.dialog;

import android.view.ViewGroup;

/**
 * Builds view holders for one kind of item of type T on behalf of a BaseAdapter.
 */
public abstract class BaseDelegate<T> {

    /**
     * Creates a view holder for the view type and links it to the adapter.
     */
    public final BaseViewHolder createViewHolder(BaseAdapter<T> adapter, ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = onCreateViewHolder(viewGroup, viewType);
        // A null holder from onCreateViewHolder is passed back unchanged and gets no adapter link.
        if (viewHolder != null) {
            viewHolder.adapter = adapter;
        }
        return viewHolder;
    }

    /**
     * Creates the view holder for the given view type.
     */
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * Returns the view type of the item at the given position.
     */
    public abstract int getItemViewType(T data, int position);

    /**
     * Called when the data set changes.
     */
    public void onDataSetChanged() {

    }

}

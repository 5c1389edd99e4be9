package com.netease.yunxin.kit.meeting.sampleapp.dialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T whose view types and view holders come from a BaseDelegate;
 * binding each holder is left to the subclass.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final BaseDelegate<T> delegate;
    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen until
     * setData.
     */
    private final List<T> data = new ArrayList<>();

    public BaseAdapter(List<T> data, BaseDelegate<T> delegate) {
        this.delegate = delegate;
        // Null data gives an empty adapter.
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // The delegate hears of the new data before notifyDataSetChanged makes the RecyclerView
        // ask for view types again.
        delegate.onDataSetChanged();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return data.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegate.createViewHolder(this, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

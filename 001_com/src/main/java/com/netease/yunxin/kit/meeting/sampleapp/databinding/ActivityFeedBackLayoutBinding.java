/*
 * Declares the data-binding contract for activity_feed_back_layout: a RecyclerView field and a
 * bindable MineViewModel variable. A subclass supplies setViewModel and the actual binding logic.
 * The static inflate and bind overloads either use the default binding component or take one
 * explicitly. All of them resolve through ViewDataBinding with the activity_feed_back_layout id.
 */
package com.netease.yunxin.kit.meeting.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.meeting.sampleapp.R;
import com.netease.yunxin.kit.meeting.sampleapp.mine.MineViewModel;

public abstract class ActivityFeedBackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Read by getViewModel and written through the subclass's setViewModel, which also marks the
   * binding dirty. Assigning this field directly would skip that.
   */
  @Bindable
  public MineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * subclass passes 3.
   */
  public ActivityFeedBackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }

  /**
   * Implementations store the model, flag it changed and request a rebind, so views update on the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns a binding typed to this class. The root and
    // attach flag behave as in LayoutInflater.
    return ViewDataBinding.<ActivityFeedBackLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_back_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_back_layout, null, false, component);
  }

  public static ActivityFeedBackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind checks the view against this layout id. Its result is cast to this type.
    return (ActivityFeedBackLayoutBinding)bind(component, view, R.layout.activity_feed_back_layout);
  }
}

package com.netease.yunxin.kit.meeting.sampleapp;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityFeedBackLayoutBindingImpl;

/**
 * Written in place of the data-binding compiler's output: maps the sample app's data-bound layout
 * (by id and by root tag) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_FEED_BACK = "layout/activity_feed_back_layout_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_feed_back_layout) {
      Object tag = view.getTag();
      if (TAG_FEED_BACK.equals(tag)) {
        return new ActivityFeedBackLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_feed_back_layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_FEED_BACK.equals(tag) ? R.layout.activity_feed_back_layout : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case BR._all: return "_all";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }
}

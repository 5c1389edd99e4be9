package com.cydario.login;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cydario.login.databinding.ActivityLoginBindingImpl;

/**
 * Written in place of the data-binding compiler's output: maps the login module's data-bound
 * layouts (by id and by root tag) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ACTIVITY_LOGIN = "layout/activity_login_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_login) {
      Object tag = view.getTag();
      // The root of the data-bound activity_login carries this tag; any other tag means the view
      // did not come from that layout, and it fails loudly.
      if (TAG_ACTIVITY_LOGIN.equals(tag)) {
        return new ActivityLoginBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
    }
    // Null lets the merged mapper ask the next module's mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for an unknown tag.
    return TAG_ACTIVITY_LOGIN.equals(tag) ? R.layout.activity_login : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case BR._all: return "_all";
      case BR.signView: return "signView";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }
}

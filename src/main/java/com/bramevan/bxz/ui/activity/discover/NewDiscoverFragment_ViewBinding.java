/*
 * Binds NewDiscoverFragment's tab strip and pager to its fields by id within the given view.
 * unbind clears both fields and the target reference, and calling it twice throws.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class NewDiscoverFragment_ViewBinding implements Unbinder {
  private NewDiscoverFragment target;

  @UiThread
  public NewDiscoverFragment_ViewBinding(NewDiscoverFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.fragment_new_discover_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.fragment_new_discover_view_page, "field 'mViewPage'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscoverFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPage = null;
  }
}

/*
 * Fills the three view fields of a DiscoverLifeFragment (list, swipe-refresh layout, no-data
 * panel) from a source view tree, and clears them on unbind. Utils.findRequiredViewAsType finds
 * each view by id and checks its type. Setting target to null makes unbind usable once; a second
 * call throws IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class DiscoverLifeFragment_ViewBinding implements Unbinder {
  private DiscoverLifeFragment target;

  @UiThread
  public DiscoverLifeFragment_ViewBinding(DiscoverLifeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}

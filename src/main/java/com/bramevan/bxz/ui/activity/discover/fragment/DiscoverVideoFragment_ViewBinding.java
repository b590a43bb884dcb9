/*
 * Butter Knife view binding for DiscoverVideoFragment. The constructor finds the recycler view,
 * the refresh layout and the no-data layout in source by id and assigns them to the fragment's
 * fields. Each lookup throws when its id is missing from source. unbind sets those fields back to
 * null.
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

public class DiscoverVideoFragment_ViewBinding implements Unbinder {
  private DiscoverVideoFragment target;

  @UiThread
  public DiscoverVideoFragment_ViewBinding(DiscoverVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverVideoFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here, and the
    // local copy still lets this call clear the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}

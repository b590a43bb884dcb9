/*
 * Binds StudyRecommendFragment's list, refresh layout and empty-state view by id from the inflated
 * fragment view, and throws if any is missing. The fragment keeps the returned Unbinder and calls
 * unbind in onDestroyView, which sets the three fields back to null. A binding can be unbound
 * once; because the target has been cleared, a second call throws.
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

public class StudyRecommendFragment_ViewBinding implements Unbinder {
  private StudyRecommendFragment target;

  @UiThread
  public StudyRecommendFragment_ViewBinding(StudyRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}

/*
 * Binds DataWorksFragment's views in ButterKnife's generated style. The constructor finds the four
 * views in the inflated layout, casts them into the fragment's fields and routes the shoot
 * button's clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class DataWorksFragment_ViewBinding implements Unbinder {
  private DataWorksFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View mBtnView;

  @UiThread
  public DataWorksFragment_ViewBinding(final DataWorksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data, "field 'mNoData'", LinearLayout.class);
    View view;
    // A missing view fails here with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.fragment_data_subclass_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.fragment_data_subclass_btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked is not triggered twice
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataWorksFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
    target.mBtn = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}

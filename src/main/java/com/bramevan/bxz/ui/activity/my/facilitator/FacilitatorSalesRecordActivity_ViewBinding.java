/*
 * ButterKnife binding that fills the sales-record activity's RecyclerView and SwipeRefreshLayout
 * fields from its layout and clears them again on unbind.
 */
package com.bramevan.bxz.ui.activity.my.facilitator;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class FacilitatorSalesRecordActivity_ViewBinding implements Unbinder {
  private FacilitatorSalesRecordActivity target;

  @UiThread
  public FacilitatorSalesRecordActivity_ViewBinding(FacilitatorSalesRecordActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitatorSalesRecordActivity_ViewBinding(FacilitatorSalesRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitatorSalesRecordActivity target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}

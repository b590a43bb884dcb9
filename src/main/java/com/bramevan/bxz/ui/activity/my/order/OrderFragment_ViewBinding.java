/*
 * Connects OrderFragment's list, refresh layout and empty-view fields to views in the inflated
 * layout, and routes taps on the empty-state text to onViewClicked. unbind reverses each of these
 * steps.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    private View viewTvWodedingdanNodata;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and names the
        // field in the message.
        target.llWodedingdanNodata = Utils.findRequiredViewAsType(source, R.id.ll_wodedingdan_nodata, "field 'llWodedingdanNodata'", LinearLayout.class);
        target.rvWodedingdan = Utils.findRequiredViewAsType(source, R.id.rv_wodedingdan, "field 'rvWodedingdan'", RecyclerView.class);
        target.sfWodedingdan = Utils.findRequiredViewAsType(source, R.id.sf_wodedingdan, "field 'sfWodedingdan'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_wodedingdan_nodata, "method 'onViewClicked'");
        viewTvWodedingdanNodata = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so one burst of taps
        // calls onViewClicked once.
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
        OrderFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.llWodedingdanNodata = null;
        target.rvWodedingdan = null;
        target.sfWodedingdan = null;

        // Removing the listener drops the reference that the anonymous class holds to the
        // fragment.
        viewTvWodedingdanNodata.setOnClickListener(null);
        viewTvWodedingdanNodata = null;
    }
}

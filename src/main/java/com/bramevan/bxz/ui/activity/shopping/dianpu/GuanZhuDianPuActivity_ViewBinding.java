/*
 * Looks up five views of a GuanZhuDianPuActivity under a root view and stores them in the
 * activity's fields, then nulls those fields when unbind is called. All lookups happen in the
 * constructor, so the layout must already be in place, and unbind may run only once per binding.
 */
package com.bramevan.bxz.ui.activity.shopping.dianpu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GuanZhuDianPuActivity_ViewBinding implements Unbinder {
    private GuanZhuDianPuActivity target;

    @UiThread
    public GuanZhuDianPuActivity_ViewBinding(GuanZhuDianPuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanZhuDianPuActivity_ViewBinding(GuanZhuDianPuActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.toptitleMore = Utils.findRequiredViewAsType(source, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
        target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
        target.srlSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipeRefreshLayout, "field 'srlSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivDianpuMeidianpu = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_meidianpu, "field 'ivDianpuMeidianpu'", ImageView.class);
        target.tvDianpuMeidianpu = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_meidianpu, "field 'tvDianpuMeidianpu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing the fields makes a second unbind hit the null check
        // and throw.
        GuanZhuDianPuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptitleMore = null;
        target.swipeMenuRecyclerView = null;
        target.srlSwipeRefreshLayout = null;
        target.ivDianpuMeidianpu = null;
        target.tvDianpuMeidianpu = null;
    }
}

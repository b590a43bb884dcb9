/*
 * Connects MyHoldActivity to its layout. The constructor writes the four summary TextViews into
 * the activity's fields, then gives each of the four tiles a click listener that calls
 * onViewClicked with the tapped view. The tile views are kept so that unbind can detach their
 * listeners later. Construction fails if any id is missing from the layout or has the wrong view
 * type, and unbind may run only once.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class MyHoldActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so that a second unbind can be detected.
     */
    private MyHoldActivity target;

    private View buyView;
    private View sellView;
    private View accountView;
    private View rechargeView;

    @UiThread
    public MyHoldActivity_ViewBinding(MyHoldActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHoldActivity_ViewBinding(final MyHoldActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not a TextView. The
        // quoted text names the field in that error.
        target.tvTodyProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.tv_tody_profit_and_loss, "field 'tvTodyProfitAndLoss'", TextView.class);
        target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tvTotalAssets'", TextView.class);
        target.tvShareholdingAssets = Utils.findRequiredViewAsType(source, R.id.tv_shareholding_assets, "field 'tvShareholdingAssets'", TextView.class);
        target.tvAvailableAssets = Utils.findRequiredViewAsType(source, R.id.tv_available_assets, "field 'tvAvailableAssets'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.cl_buy, "method 'onViewClicked'");
        buyView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a double tap does not start two screens. Every tile passes the tapped view,
        // and onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_sell, "method 'onViewClicked'");
        sellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_account, "method 'onViewClicked'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_recharge, "method 'onViewClicked'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHoldActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so activity code that touches them afterwards fails.
        target.tvTodyProfitAndLoss = null;
        target.tvTotalAssets = null;
        target.tvShareholdingAssets = null;
        target.tvAvailableAssets = null;
        // Removing each listener drops the anonymous listener's reference to the activity.
        buyView.setOnClickListener(null);
        buyView = null;

        sellView.setOnClickListener(null);
        sellView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}

/*
 * Wires WithdrawActivity's account, balance, payout account, amount input and fee rate views into
 * its fields. It also attaches debounced click listeners to four views, all of which call the same
 * onViewClicked with the tapped view, so the activity's switch on the view id decides what
 * happens. The one-argument constructor searches the window's decor view and so needs the content
 * view to be set first. unbind runs once: it nulls every field, detaches all four listeners, and
 * throws if it is called again.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private WithdrawActivity target;

    /**
     * Holds the binding text view, which is both a field and a click target. The other three hold
     * views used only for clicks.
     */
    private View view7f0800dc;

    private View view7f080220;

    private View view7f080097;

    private View view7f080096;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_account, "field 'mAccount'", TextView.class);
        target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_account_money, "field 'mAccountMoney'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_img, "field 'mImg'", ImageView.class);
        target.mAlipayAccount = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_alipay_account, "field 'mAlipayAccount'", TextView.class);
        target.mAlipayAccountLl = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_alipay_account_ll, "field 'mAlipayAccountLl'", LinearLayout.class);
        target.mNoBinding = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_no_binding, "field 'mNoBinding'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_money, "field 'mMoney'", EditText.class);
        // One lookup serves both roles. The view is found once, cast to TextView for mBinding, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.activity_withdraw_binding, "field 'mBinding' and method 'onViewClicked'");
        target.mBinding = Utils.castView(view, R.id.activity_withdraw_binding, "field 'mBinding'", TextView.class);
        view7f0800dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so that WithdrawActivity can tell the four targets
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        target.mRate = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_rate, "field 'mRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onViewClicked'");
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_withdraw_account_ll, "method 'onViewClicked'");
        view7f080097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_withdraw_btn, "method 'onViewClicked'");
        view7f080096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // Clearing target before touching any view makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccount = null;
        target.mAccountMoney = null;
        target.mImg = null;
        target.mAlipayAccount = null;
        target.mAlipayAccountLl = null;
        target.mNoBinding = null;
        target.mMoney = null;
        target.mBinding = null;
        target.mRate = null;

        // Detaching each listener frees the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        view7f0800dc.setOnClickListener(null);
        view7f0800dc = null;
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
        view7f080097.setOnClickListener(null);
        view7f080097 = null;
        view7f080096.setOnClickListener(null);
        view7f080096 = null;
    }
}

/*
 * Connects PurchaseMallCouponActivity's annotated fields to views looked up in a source view and
 * routes the clickable views to onViewClicked. The constructor binds in a fixed order, and unbind
 * undoes everything. Each clickable view is stored in its own field so unbind can remove its
 * listener. After unbind the binding cannot be used again.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

/**
 * One instance per bound activity; it holds the target until unbind clears it.
 */
public class PurchaseMallCouponActivity_ViewBinding implements Unbinder {
  private PurchaseMallCouponActivity target;

  /**
   * Kept so unbind can detach the listener set on this view; the same applies to the other view
   * fields below.
   */
  private View view7f08016d;

  private View view7f080167;

  private View view7f08016c;

  private View view7f080165;

  private View view7f08016b;

  private View view7f080166;

  @UiThread
  public PurchaseMallCouponActivity_ViewBinding(PurchaseMallCouponActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMallCouponActivity_ViewBinding(final PurchaseMallCouponActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_rule, "field 'tvRule'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_num, "field 'tvNum'", TextView.class);
    // The same view is both assigned to a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.activity_purchase_mall_coupon_type, "field 'tvType'", TextView.class);
    view7f08016d = view;
    // DebouncingOnClickListener collapses rapid repeated taps, then hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_coupon_num, "field 'tvCouponNum' and method 'onViewClicked'");
    target.tvCouponNum = Utils.castView(view, R.id.activity_purchase_mall_coupon_coupon_num, "field 'tvCouponNum'", TextView.class);
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldBeans = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_gold_beans, "field 'tvGoldBeans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_switch, "field 'mSwitch' and method 'onViewClicked'");
    target.mSwitch = Utils.castView(view, R.id.activity_purchase_mall_coupon_switch, "field 'mSwitch'", Switch.class);
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_unpaid, "field 'tvUnpaid'", TextView.class);
    // The add, subtract and buy buttons are only wired for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_add, "method 'onViewClicked'");
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_subtract, "method 'onViewClicked'");
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_btn, "method 'onViewClicked'");
    view7f080166 = view;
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
    PurchaseMallCouponActivity target = this.target;
    // A second call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the activity no longer references the views.
    target.tvRule = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvCouponNum = null;
    target.tvGoldBeans = null;
    target.mSwitch = null;
    target.tvUnpaid = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}

/*
 * Connects RewardCouponRecordActivity to its layout. The constructor looks up the recycler view,
 * the refresh layout and three buttons under a root view, stores them in the activity's fields and
 * sends each button's clicks to onViewClicked. It keeps the activity and the three button views so
 * that unbind can remove the listeners and null every field it set. Construct it once after the
 * layout is set, and unbind it once, since a second call throws.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class RewardCouponRecordActivity_ViewBinding implements Unbinder {
  private RewardCouponRecordActivity target;

  private View confirmExchangeEnvelopeView;
  private View purchaseMallCouponView;
  private View exchangeEnvelopeView;

  @UiThread
  public RewardCouponRecordActivity_ViewBinding(RewardCouponRecordActivity target) {
    // The decor view is the search root, so the activity's layout must already be set; any
    // required id missing from it makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardCouponRecordActivity_ViewBinding(final RewardCouponRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_record_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // Each button is looked up once and serves both as a field and as a click source; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_confirm_exchange_envelope, "field 'btnConfirmExchangeEnvelope' and method 'onViewClicked'");
    // castView throws if the view under this id is not a Button.
    target.btnConfirmExchangeEnvelope = Utils.castView(view, R.id.activity_reward_coupon_record_confirm_exchange_envelope, "field 'btnConfirmExchangeEnvelope'", Button.class);
    confirmExchangeEnvelopeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is handled,
    // which keeps a quick double tap on confirm from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_purchase_mall_coupon, "field 'btnPurchaseMallCoupon' and method 'onViewClicked'");
    target.btnPurchaseMallCoupon = Utils.castView(view, R.id.activity_reward_coupon_record_purchase_mall_coupon, "field 'btnPurchaseMallCoupon'", Button.class);
    purchaseMallCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_exchange_envelope, "field 'btnExchangeEnvelope' and method 'onViewClicked'");
    target.btnExchangeEnvelope = Utils.castView(view, R.id.activity_reward_coupon_record_exchange_envelope, "field 'btnExchangeEnvelope'", Button.class);
    exchangeEnvelopeView = view;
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
    RewardCouponRecordActivity target = this.target;
    // A cleared target marks the binding as already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    // All five activity fields set by the constructor are nulled here, so code that reads them
    // after unbind gets null.
    target.btnConfirmExchangeEnvelope = null;
    target.btnPurchaseMallCoupon = null;
    target.btnExchangeEnvelope = null;

    // Detaching each listener drops the reference back to the activity that the anonymous listener
    // holds.
    confirmExchangeEnvelopeView.setOnClickListener(null);
    confirmExchangeEnvelopeView = null;
    purchaseMallCouponView.setOnClickListener(null);
    purchaseMallCouponView = null;
    exchangeEnvelopeView.setOnClickListener(null);
    exchangeEnvelopeView = null;
  }
}

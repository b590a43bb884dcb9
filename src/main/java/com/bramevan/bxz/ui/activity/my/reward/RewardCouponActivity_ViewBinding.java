/*
 * Connects RewardCouponActivity to its layout. The constructor looks up the two text views and
 * four buttons under a root view, assigns the text views to the activity's fields and sends every
 * button click to onViewClicked. The activity and the four buttons are kept so that unbind can
 * detach the listeners and clear the fields. Construct it once after the layout is set, and unbind
 * it once, since a second call throws.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class RewardCouponActivity_ViewBinding implements Unbinder {
  private RewardCouponActivity target;

  private View purchaseMallCouponView;
  private View exchangeEnvelopeView;
  private View myRewardCouponView;
  private View purchaseRecordView;

  @UiThread
  public RewardCouponActivity_ViewBinding(RewardCouponActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardCouponActivity_ViewBinding(final RewardCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // description string names the field in that error.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_source, "field 'tvSource'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_purchase_mall_coupon, "method 'onViewClicked'");
    purchaseMallCouponView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_exchange_envelope, "method 'onViewClicked'");
    exchangeEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_my_reward_coupon, "method 'onViewClicked'");
    myRewardCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_purchase_record, "method 'onViewClicked'");
    purchaseRecordView = view;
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
    RewardCouponActivity target = this.target;
    // target also serves as the bound flag: once it is cleared, a second unbind throws instead of
    // touching the nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSource = null;
    target.tvRule = null;

    // Removing each listener drops the reference back to the activity that the anonymous listener
    // holds.
    purchaseMallCouponView.setOnClickListener(null);
    purchaseMallCouponView = null;
    exchangeEnvelopeView.setOnClickListener(null);
    exchangeEnvelopeView = null;
    myRewardCouponView.setOnClickListener(null);
    myRewardCouponView = null;
    purchaseRecordView.setOnClickListener(null);
    purchaseRecordView = null;
  }
}

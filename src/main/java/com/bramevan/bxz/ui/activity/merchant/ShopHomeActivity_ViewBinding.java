/*
 * Connects ShopHomeActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's matching field, and attaches to seven ids a click listener that forwards to
 * onViewClicked; unbind undoes all of this. Lookups use Butterknife's required-view helpers, which
 * throw if an id is missing or a view has the wrong type. The views that carry listeners are kept
 * in fields so unbind can detach them.
 */
package com.bramevan.bxz.ui.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null check is what blocks a second unbind.
   */
  private ShopHomeActivity target;

  /**
   * These view fields exist only so unbind can remove their click listeners.
   */
  private View ivBusinessStartView;
  private View ivBusinessStopView;
  private View viewEditView;
  private View tvSwitcherShopView;
  private View tvScan1View;
  private View tvScan2View;
  private View tvOrderView;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivShopProtrait = Utils.findRequiredViewAsType(source, R.id.iv_shop_protrait, "field 'ivShopProtrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTodaySales = Utils.findRequiredViewAsType(source, R.id.tv_today_sales, "field 'tvTodaySales'", TextView.class);
    target.tvTodayOrders = Utils.findRequiredViewAsType(source, R.id.tv_today_orders, "field 'tvTodayOrders'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
    // This id is both a bound field and a click source, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_business_start, "field 'ivBusinessStart' and method 'onViewClicked'");
    target.ivBusinessStart = Utils.castView(view, R.id.iv_business_start, "field 'ivBusinessStart'", ImageView.class);
    ivBusinessStartView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts after a
    // handled click has run, so a quick double tap forwards one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_stop, "field 'ivBusinessStop' and method 'onViewClicked'");
    target.ivBusinessStop = Utils.castView(view, R.id.iv_business_stop, "field 'ivBusinessStop'", ImageView.class);
    ivBusinessStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids have no activity field; only their listener is attached and the view
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.view_edit, "method 'onViewClicked'");
    viewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switcher_shop, "method 'onViewClicked'");
    tvSwitcherShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan1, "method 'onViewClicked'");
    tvScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan2, "method 'onViewClicked'");
    tvScan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields leaves no views reachable through it after unbinding.
    target.ivShopProtrait = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvTodaySales = null;
    target.tvTodayOrders = null;
    target.rvOrder = null;
    target.rvManage = null;
    target.ivBusinessStart = null;
    target.ivBusinessStop = null;

    // Each listener is removed before the reference is dropped, since only this field can reach
    // the view.
    ivBusinessStartView.setOnClickListener(null);
    ivBusinessStartView = null;
    ivBusinessStopView.setOnClickListener(null);
    ivBusinessStopView = null;
    viewEditView.setOnClickListener(null);
    viewEditView = null;
    tvSwitcherShopView.setOnClickListener(null);
    tvSwitcherShopView = null;
    tvScan1View.setOnClickListener(null);
    tvScan1View = null;
    tvScan2View.setOnClickListener(null);
    tvScan2View = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}

/*
 * Connects OrderDetailsActivity's detail views to its fields. Clicks on seven views (the share
 * icon, shop name, cancel, all and express buttons, and the copy-number and seller labels) all go
 * to its single onViewClicked(View). Each clicked view is kept in a private field so unbind can
 * strip its listener. unbind also nulls all 23 bound fields and can run only once.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Held only for unbind. The copy and seller views have no activity field, so these references
   * are the only way to reach them later.
   */
  private View viewIvShare;

  private View viewTvOrderDetailsShopName;

  private View viewBtnOrderDetailsCancel;

  private View viewBtnOrderDetailsAll;

  private View viewBtnOrderDetailsExpress;

  private View viewTvOrderDetailsOrdernumCopy;

  private View viewTvOrderDetailsSerller;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and appears in the exception if
    // iv_share is missing.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    // The debouncing listener ignores a click that comes right after another, before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked uses to pick the action, since all seven
        // listeners call it.
        target.onViewClicked(p0);
      }
    });
    // The time, state, buyer and explanation labels are bound with no listener.
    target.tvOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", TextView.class);
    target.tvOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.tv_order_details_state, "field 'tvOrderDetailsState'", TextView.class);
    target.tvOrderDetailsBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_name, "field 'tvOrderDetailsBuyerName'", TextView.class);
    target.tvOrderDetailsBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_phone, "field 'tvOrderDetailsBuyerPhone'", TextView.class);
    target.tvOrderDetailsBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_buyer_address, "field 'tvOrderDetailsBuyerAddress'", TextView.class);
    target.tvOrderDetailsExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_details_explain, "field 'tvOrderDetailsExplain'", TextView.class);
    // The shop name is both a displayed field and a click target, so it gets the field cast and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_order_details_shop_name, "field 'tvOrderDetailsShopName' and method 'onViewClicked'");
    target.tvOrderDetailsShopName = Utils.castView(view, R.id.tv_order_details_shop_name, "field 'tvOrderDetailsShopName'", TextView.class);
    viewTvOrderDetailsShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods appear in a ListView. The type check fails if the layout uses another list widget
    // under this id.
    target.lvOrderDetailsGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_details_goods, "field 'lvOrderDetailsGoods'", ListView.class);
    target.tvOrderDetailsGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_details_goods_total, "field 'tvOrderDetailsGoodsTotal'", TextView.class);
    target.tvOrderDetailsExpress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_express, "field 'tvOrderDetailsExpress'", TextView.class);
    target.tvOrderDetailsTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total, "field 'tvOrderDetailsTotal'", TextView.class);
    target.tvOrderDetailsOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ordernum, "field 'tvOrderDetailsOrdernum'", TextView.class);
    target.tvOrderDetailsTime1 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time1, "field 'tvOrderDetailsTime1'", TextView.class);
    target.tvOrderDetailsPay = Utils.findRequiredViewAsType(source, R.id.tv_order_details_pay, "field 'tvOrderDetailsPay'", TextView.class);
    target.tvOrderDetailsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time2, "field 'tvOrderDetailsTime2'", TextView.class);
    target.tvOrderDetailsTime3 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time3, "field 'tvOrderDetailsTime3'", TextView.class);
    // The QR image and the layout around it are bound as two separate fields.
    target.ivOrderDetailsQrcode = Utils.findRequiredViewAsType(source, R.id.iv_order_details_qrcode, "field 'ivOrderDetailsQrcode'", ImageView.class);
    target.rlOrderDetailsQrcode = Utils.findRequiredViewAsType(source, R.id.rl_order_details_qrcode, "field 'rlOrderDetailsQrcode'", RelativeLayout.class);
    // Cancel, all and express are each bound as a Button and also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_order_details_cancel, "field 'btnOrderDetailsCancel' and method 'onViewClicked'");
    target.btnOrderDetailsCancel = Utils.castView(view, R.id.btn_order_details_cancel, "field 'btnOrderDetailsCancel'", Button.class);
    viewBtnOrderDetailsCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_details_all, "field 'btnOrderDetailsAll' and method 'onViewClicked'");
    target.btnOrderDetailsAll = Utils.castView(view, R.id.btn_order_details_all, "field 'btnOrderDetailsAll'", Button.class);
    viewBtnOrderDetailsAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar is bound without a listener.
    target.llOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_details_bottom, "field 'llOrderDetailsBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_order_details_express, "field 'btnOrderDetailsExpress' and method 'onViewClicked'");
    target.btnOrderDetailsExpress = Utils.castView(view, R.id.btn_order_details_express, "field 'btnOrderDetailsExpress'", Button.class);
    viewBtnOrderDetailsExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy label gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_order_details_ordernum_copy, "method 'onViewClicked'");
    viewTvOrderDetailsOrdernumCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seller label is the same kind of view; serller is the id as written in the layout and
    // must match it exactly.
    view = Utils.findRequiredView(source, R.id.tv_order_details_serller, "method 'onViewClicked'");
    viewTvOrderDetailsSerller = view;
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
    OrderDetailsActivity target = this.target;
    // Fails on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 23 view fields. Activity code that uses them after unbind will find null.
    target.ivShare = null;
    target.tvOrderDetailsTime = null;
    target.tvOrderDetailsState = null;
    target.tvOrderDetailsBuyerName = null;
    target.tvOrderDetailsBuyerPhone = null;
    target.tvOrderDetailsBuyerAddress = null;
    target.tvOrderDetailsExplain = null;
    target.tvOrderDetailsShopName = null;
    target.lvOrderDetailsGoods = null;
    target.tvOrderDetailsGoodsTotal = null;
    target.tvOrderDetailsExpress = null;
    target.tvOrderDetailsTotal = null;
    target.tvOrderDetailsOrdernum = null;
    target.tvOrderDetailsTime1 = null;
    target.tvOrderDetailsPay = null;
    target.tvOrderDetailsTime2 = null;
    target.tvOrderDetailsTime3 = null;
    target.ivOrderDetailsQrcode = null;
    target.rlOrderDetailsQrcode = null;
    target.btnOrderDetailsCancel = null;
    target.btnOrderDetailsAll = null;
    target.llOrderDetailsBottom = null;
    target.btnOrderDetailsExpress = null;

    // Listeners are cleared before each reference is dropped, so the views stop calling into the
    // activity.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvOrderDetailsShopName.setOnClickListener(null);
    viewTvOrderDetailsShopName = null;
    viewBtnOrderDetailsCancel.setOnClickListener(null);
    viewBtnOrderDetailsCancel = null;
    viewBtnOrderDetailsAll.setOnClickListener(null);
    viewBtnOrderDetailsAll = null;
    viewBtnOrderDetailsExpress.setOnClickListener(null);
    viewBtnOrderDetailsExpress = null;
    // The copy and seller views have no activity field, so this is the only place their listeners
    // are removed.
    viewTvOrderDetailsOrdernumCopy.setOnClickListener(null);
    viewTvOrderDetailsOrdernumCopy = null;
    viewTvOrderDetailsSerller.setOnClickListener(null);
    viewTvOrderDetailsSerller = null;
  }
}

/*
 * Connects GouWuCheFragment's views for ButterKnife. The constructor finds ten views in the
 * inflated source and assigns them to the fragment's fields, and three views also get debounced
 * click listeners that call the fragment's onClick. btn_fg2_jiesuan and cb_fg2_check_all are both
 * fields and click targets, so each is found once, cast to its field type and given a listener.
 * fragment_shop_cart_clean is only a click target and gets no field. unbind clears all ten fields
 * and the three listeners, and it throws if the bindings are already cleared.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.widget.NoSlipExpandableListview;
import com.bramevan.bxz.widget.NoSlipListview;

public class GouWuCheFragment_ViewBinding implements Unbinder {
  private GouWuCheFragment target;

  private View view7f080245;

  private View view7f080296;

  private View view7f0803ce;

  @UiThread
  public GouWuCheFragment_ViewBinding(final GouWuCheFragment target, View source) {
    this.target = target;

    View view;
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan' and method 'onClick'");
    target.btn_fg2_jiesuan = Utils.castView(view, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan'", Button.class);
    view7f080245 = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_gouwuche_foot = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_foot, "field 'rl_gouwuche_foot'", LinearLayout.class);
    target.rl_gouwuche_kong = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_kong, "field 'rl_gouwuche_kong'", LinearLayout.class);
    target.tv_fg2_privce = Utils.findRequiredViewAsType(source, R.id.tv_fg2_privce, "field 'tv_fg2_privce'", TextView.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", NoSlipExpandableListview.class);
    view = Utils.findRequiredView(source, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all' and method 'onClick'");
    target.cb_fg2_check_all = Utils.castView(view, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all'", CheckBox.class);
    view7f080296 = view;
    // The checkbox toggles its own checked state, as a CheckBox does, before its click listener
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoseNum = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_num, "field 'mLoseNum'", TextView.class);
    target.mLoseList = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_list, "field 'mLoseList'", NoSlipListview.class);
    target.mLose = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose, "field 'mLose'", LinearLayout.class);
    // This view is bound only for clicks, so the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.fragment_shop_cart_clean, "method 'onClick'");
    view7f0803ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuCheFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.btn_fg2_jiesuan = null;
    target.rl_gouwuche_foot = null;
    target.rl_gouwuche_kong = null;
    target.tv_fg2_privce = null;
    target.exListView = null;
    target.cb_fg2_check_all = null;
    target.mLoseNum = null;
    target.mLoseList = null;
    target.mLose = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f0803ce.setOnClickListener(null);
    view7f0803ce = null;
  }
}

/*
 * Connects HomeFragment's annotated fields to views found by id under a root view, and sends
 * clicks on four views to its onViewClicked. The constructor does all lookups and listener setup
 * at once. unbind reverses this and can run only once. Each required lookup fails with an
 * exception when the id is missing or the view has the wrong type, so the layout must contain
 * every id used here.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Clicked views kept so unbind can remove their listeners; rlHeadView has no field on the target
   * and is held only here.
   */
  private View ivAddGoodsView;
  private View ivSearchView;
  private View ivExtraView;
  private View rlHeadView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage_home, "field 'viewPage'", NoScrollViewPager.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description names both in
    // any error message.
    view = Utils.findRequiredView(source, R.id.iv_add_goods, "field 'ivAddGoods' and method 'onViewClicked'");
    target.ivAddGoods = Utils.castView(view, R.id.iv_add_goods, "field 'ivAddGoods'", ImageView.class);
    ivAddGoodsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
    target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_extra, "field 'ivExtra' and method 'onViewClicked'");
    target.ivExtra = Utils.castView(view, R.id.iv_extra, "field 'ivExtra'", ImageView.class);
    ivExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_head is bound only for clicks, with no matching field on HomeFragment.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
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
    HomeFragment target = this.target;
    // Reading and clearing target first means a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPage = null;
    target.ivPortrait = null;
    target.ivAddGoods = null;
    target.tvMarquee = null;
    target.rlMarquee = null;
    target.rlTop = null;
    target.ivSearch = null;
    target.ivExtra = null;

    // Removing listeners stops the views from holding references back to the fragment after its
    // view is destroyed.
    ivAddGoodsView.setOnClickListener(null);
    ivAddGoodsView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivExtraView.setOnClickListener(null);
    ivExtraView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}

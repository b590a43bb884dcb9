/*
 * Connects VirtualStockActivity's annotated fields to views found by ID under a root view, and
 * sends clicks on the back, left and right buttons to its onViewClicked. The single-argument
 * constructor uses the activity window's decor view as that root. The three clickable views are
 * kept in fields so that unbind can remove their listeners, and unbind also nulls every bound
 * field. A second unbind throws because the target has already been cleared.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

public class VirtualStockActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and set to null there to mark the bindings as cleared.
   */
  private VirtualStockActivity target;

  /**
   * Kept only so that unbind can detach this button's listener.
   */
  private View viewIvBack;
  private View viewIvLeft;
  private View viewIvRight;

  @UiThread
  public VirtualStockActivity_ViewBinding(VirtualStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualStockActivity_ViewBinding(final VirtualStockActivity target, View source) {
    this.target = target;

    View view;
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", CommonTabLayout.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.ts.chatsdk.R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv08'", TextView.class);
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv09'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // fast double taps do not step the stock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualStockActivity target = this.target;
    // Guards against a second call, which would otherwise fail later with a null pointer error on
    // the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTop = null;
    target.tlBottom = null;
    target.viewpager = null;
    target.tvName = null;
    target.tvCode = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv09 = null;

    // Removing the listeners stops any later click from reaching an activity whose fields are now
    // null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}

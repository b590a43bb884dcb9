/*
 * Connects ChatFragment's views for ButterKnife. The constructor finds the tab layout, the pager
 * and the status-bar view in the inflated source view and assigns them to the fragment's fields.
 * It then attaches debounced click listeners that call onViewClicked for the back, extra-menu and
 * search views. Each clicked view is kept in a field so that unbind can detach its listener, and
 * unbind nulls every field it set and may run only once.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View view7f080239;

  private View view7f080185;

  private View view7f080235;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if its id is missing from the layout, so the layout must
    // contain every bound id.
    target.tabChat = Utils.findRequiredViewAsType(source, R.id.tab_chat, "field 'tabChat'", CommonTabLayout.class);
    target.vpChat = Utils.findRequiredViewAsType(source, R.id.vp_chat, "field 'vpChat'", NoScrollViewPager.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onViewClicked'");
    view7f080239 = view;
    // All three listeners forward to the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_extra, "method 'onViewClicked'");
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view7f080235 = view;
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
    ChatFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChat = null;
    target.vpChat = null;
    target.viewStatusBar = null;

    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
  }
}

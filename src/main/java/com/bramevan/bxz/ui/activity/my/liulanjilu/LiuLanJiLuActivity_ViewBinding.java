/*
 * Binds LiuLanJiLuActivity's swipe-menu list, empty-state image and text, date label and refresh
 * layout from its view tree, and clears those fields on unbind. None of these views gets a click
 * listener here, so unbind only has to null fields.
 */
package com.bramevan.bxz.ui.activity.my.liulanjilu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LiuLanJiLuActivity_ViewBinding implements Unbinder {
  private LiuLanJiLuActivity target;

  @UiThread
  public LiuLanJiLuActivity_ViewBinding(LiuLanJiLuActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuLanJiLuActivity_ViewBinding(LiuLanJiLuActivity target, View source) {
    this.target = target;

    // The view must really be a SwipeMenuRecyclerView. findRequiredViewAsType throws if
    // rv_liulanjilu is some other type in the layout.
    target.rvLiulanjilu = Utils.findRequiredViewAsType(source, R.id.rv_liulanjilu, "field 'rvLiulanjilu'", SwipeMenuRecyclerView.class);
    target.ivLiulanjiluNo = Utils.findRequiredViewAsType(source, R.id.iv_liulanjilu_no, "field 'ivLiulanjiluNo'", ImageView.class);
    target.tvLiulanjiluNo = Utils.findRequiredViewAsType(source, R.id.tv_liulanjilu_no, "field 'tvLiulanjiluNo'", TextView.class);
    target.tvLiulanjiluDate = Utils.findRequiredViewAsType(source, R.id.tv_liulanjilu_date, "field 'tvLiulanjiluDate'", TextView.class);
    target.srlLiulanjilu = Utils.findRequiredViewAsType(source, R.id.srl_liulanjilu, "field 'srlLiulanjilu'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuLanJiLuActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that still uses them after unbind would fail.
    target.rvLiulanjilu = null;
    target.ivLiulanjiluNo = null;
    target.tvLiulanjiluNo = null;
    target.tvLiulanjiluDate = null;
    target.srlLiulanjilu = null;
  }
}

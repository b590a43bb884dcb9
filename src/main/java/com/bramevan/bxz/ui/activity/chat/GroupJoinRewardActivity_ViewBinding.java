/*
 * Wires GroupJoinRewardActivity to its layout: the three view fields are looked up by id, and both
 * buttons get debounced listeners that pass the clicked view to onViewClicked, which switches on
 * its id. unbind undoes this and may run only once.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupJoinRewardActivity_ViewBinding implements Unbinder {
  private GroupJoinRewardActivity target;

  private View view7f080277;

  private View view7f080234;

  @UiThread
  public GroupJoinRewardActivity_ViewBinding(GroupJoinRewardActivity target) {
    // With no source view given, all lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJoinRewardActivity_ViewBinding(final GroupJoinRewardActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onViewClicked'");
    // The view is kept in a field so unbind can remove its listener later.
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view7f080234 = view;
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
    GroupJoinRewardActivity target = this.target;
    // A second unbind call fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rvReward = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f080277.setOnClickListener(null);
    view7f080277 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
  }
}

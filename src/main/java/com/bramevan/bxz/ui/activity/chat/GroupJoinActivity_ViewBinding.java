/*
 * Wires GroupJoinActivity's two input fields and two labels into the activity's fields, and sends
 * clicks on the balance label and on the apply and recharge buttons to onViewClicked through
 * debounced listeners. The three clickable views are cached here so unbind, which may run only
 * once, can detach their listeners after it nulls the four activity fields.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupJoinActivity_ViewBinding implements Unbinder {
  private GroupJoinActivity target;

  private View tvDuohuibiView;
  private View btnToRechargeView;
  private View btnApplyJoinView;

  @UiThread
  public GroupJoinActivity_ViewBinding(GroupJoinActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJoinActivity_ViewBinding(final GroupJoinActivity target, View source) {
    this.target = target;

    View view;
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    target.etReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_duohuibi, "field 'tvDuohuibi' and method 'onViewClicked'");
    target.tvDuohuibi = Utils.castView(view, R.id.tv_duohuibi, "field 'tvDuohuibi'", TextView.class);
    tvDuohuibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    // The two buttons have no activity field, so only their listener is bound and cached.
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "method 'onViewClicked'");
    btnToRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_join, "method 'onViewClicked'");
    btnApplyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinActivity target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValidate = null;
    target.etReward = null;
    target.tvDuohuibi = null;
    target.tvNeedMoney = null;

    tvDuohuibiView.setOnClickListener(null);
    tvDuohuibiView = null;
    btnToRechargeView.setOnClickListener(null);
    btnToRechargeView = null;
    btnApplyJoinView.setOnClickListener(null);
    btnApplyJoinView = null;
  }
}

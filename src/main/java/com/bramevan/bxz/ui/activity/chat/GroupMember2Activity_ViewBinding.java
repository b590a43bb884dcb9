/*
 * Connects GroupMember2Activity's bound view fields to the views with matching ids and wires the
 * "more" row's click to onViewClicked, while unbind reverses both. The one-argument constructor
 * searches the activity's window decor view. The row's view is kept in rlMorePeopleView so unbind
 * can detach its listener. A second unbind throws, because target is already null.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupMember2Activity_ViewBinding implements Unbinder {
  private GroupMember2Activity target;

  private View rlMorePeopleView;

  @UiThread
  public GroupMember2Activity_ViewBinding(GroupMember2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMember2Activity_ViewBinding(final GroupMember2Activity target, View source) {
    this.target = target;

    target.tvMemberNum1 = Utils.findRequiredViewAsType(source, R.id.tv_member_num1, "field 'tvMemberNum1'", TextView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
    target.tvMemberNum2 = Utils.findRequiredViewAsType(source, R.id.tv_member_num2, "field 'tvMemberNum2'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    // The lookup throws if the id is absent, and the text names the field and the method for that
    // error.
    View view = Utils.findRequiredView(source, R.id.rl_more_people, "field 'rlMorePeople' and method 'onViewClicked'");
    target.rlMorePeople = Utils.castView(view, R.id.rl_more_people, "field 'rlMorePeople'", RelativeLayout.class);
    rlMorePeopleView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // expands the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMember2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberNum1 = null;
    target.rvManage = null;
    target.tvMemberNum2 = null;
    target.rvMember = null;
    target.rlMorePeople = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // activity.
    rlMorePeopleView.setOnClickListener(null);
    rlMorePeopleView = null;
  }
}

/*
 * Binds GroupsActivity's two group lists, its no-data layout and its two section headers to views
 * found by id. The one-argument constructor searches the window's decor view. A missing view, or
 * one of the wrong type, makes findRequiredViewAsType throw. Unbind nulls all five fields and
 * throws if called twice.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupsActivity_ViewBinding implements Unbinder {
  private GroupsActivity target;

  @UiThread
  public GroupsActivity_ViewBinding(GroupsActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsActivity_ViewBinding(GroupsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or is not a ListView.
    target.rvGroupCreate = Utils.findRequiredViewAsType(source, R.id.rv_group_create, "field 'rvGroupCreate'", ListView.class);
    target.rvGroupJoin = Utils.findRequiredViewAsType(source, R.id.rv_group_join, "field 'rvGroupJoin'", ListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvGroupCreate = Utils.findRequiredViewAsType(source, R.id.tv_group_create, "field 'tvGroupCreate'", TextView.class);
    target.tvGroupJoin = Utils.findRequiredViewAsType(source, R.id.tv_group_join, "field 'tvGroupJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsActivity target = this.target;
    // Calling unbind twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupCreate = null;
    target.rvGroupJoin = null;
    target.llNodata = null;
    target.tvGroupCreate = null;
    target.tvGroupJoin = null;
  }
}

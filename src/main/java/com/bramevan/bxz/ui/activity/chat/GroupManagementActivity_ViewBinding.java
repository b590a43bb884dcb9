/*
 * Attaches GroupManagementActivity's list view and letter bar by id, taken either from a given
 * source view or from the window's decor view, and clears both fields again on unbind.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class GroupManagementActivity_ViewBinding implements Unbinder {
  private GroupManagementActivity target;

  @UiThread
  public GroupManagementActivity_ViewBinding(GroupManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagementActivity_ViewBinding(GroupManagementActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the view is missing or has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagementActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
  }
}

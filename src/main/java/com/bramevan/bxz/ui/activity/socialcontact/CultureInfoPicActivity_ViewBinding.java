/*
 * Looks up keyboardLayoutRoot, recyclerView and swipeRefreshLayout in CultureInfoPicActivity's
 * view tree and assigns them to its fields; unbind sets them back to null. It sets no click
 * listeners.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.widget.comment.KeyboardLayout;

public class CultureInfoPicActivity_ViewBinding implements Unbinder {
  private CultureInfoPicActivity target;

  @UiThread
  public CultureInfoPicActivity_ViewBinding(CultureInfoPicActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureInfoPicActivity_ViewBinding(CultureInfoPicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has another type.
    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureInfoPicActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayoutRoot = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Sets CultureCommentFragment's list and refresh-layout fields from its inflated root view and
 * clears them in unbind. The fragment calls unbind from onDestroyView, so both fields are null
 * after that until the next bind.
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

public class CultureCommentFragment_ViewBinding implements Unbinder {
  private CultureCommentFragment target;

  @UiThread
  public CultureCommentFragment_ViewBinding(CultureCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureCommentFragment target = this.target;
    // A second unbind throws since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

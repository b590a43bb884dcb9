/*
 * Connects a DynaminCommentActivity to its layout. The constructors look up the recycler view,
 * refresh layout, comment container and comment input by id and store them in the activity's
 * fields. They also attach a debounced click listener to the send view that calls the activity's
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and it may run once
 * per binding.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class DynaminCommentActivity_ViewBinding implements Unbinder {
  private DynaminCommentActivity target;

  /**
   * Kept so unbind can detach the listener from the send view, which has no field on the activity.
   */
  private View tvLiveSendView;

  @UiThread
  public DynaminCommentActivity_ViewBinding(DynaminCommentActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs; a required view that is absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynaminCommentActivity_ViewBinding(final DynaminCommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // Fetched as a plain View because only its click is bound; the description string names the
    // method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    tvLiveSendView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // quick double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynaminCommentActivity target = this.target;
    // A null target marks a binding already unbound, so a repeated unbind fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.clComment = null;
    target.etComment = null;

    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
  }
}

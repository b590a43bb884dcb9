/*
 * Binds ConversationActivity's views. The constructor looks up the title, more and more2 views in
 * source (the decor view by default) and stores them in the activity's fields. It attaches
 * debounced click listeners to more, more2 and back, and each listener calls onViewClicked, which
 * switches on the view id. unbind clears those fields and listeners and can run once only.
 */
package com.bramevan.bxz.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * These keep the clicked views so unbind can detach their listeners. The back view has no
   * activity field, so this is its only reference.
   */
  private View moreView;
  private View moreView2;
  private View backView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the quoted description
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_conversation_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_conversation_more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.activity_conversation_more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_conversation_more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.activity_conversation_more2, "field 'more2'", ImageView.class);
    moreView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_conversation_back, "method 'onViewClicked'");
    backView = view;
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
    ConversationActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.more = null;
    target.more2 = null;

    // Listeners are detached so the views no longer point back to the activity through target.
    moreView.setOnClickListener(null);
    moreView = null;
    moreView2.setOnClickListener(null);
    moreView2 = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires LikeTypeActivity's annotated fields to views found in a given root, which is the window
 * decor view when only the activity is passed. Clicks on the next button are routed to
 * onViewClicked through a debouncing listener. unbind reverses this once: it clears the fields,
 * the click listener and the target, and a second call throws IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class LikeTypeActivity_ViewBinding implements Unbinder {
  private LikeTypeActivity target;

  private View view2131231325;

  @UiThread
  public LikeTypeActivity_ViewBinding(LikeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeTypeActivity_ViewBinding(final LikeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button view is kept here so unbind can still remove its listener after the target's
    // fields are nulled.
    view2131231325 = view;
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
    LikeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.btnNext = null;

    view2131231325.setOnClickListener(null);
    view2131231325 = null;
  }
}

/*
 * Binds StudyTypeActivity's recyclerView and tvChooseNum fields, routes clicks on btn_choose to
 * onViewClicked, and undoes all of it on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the activity's content view must already be set.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class StudyTypeActivity_ViewBinding implements Unbinder {
  private StudyTypeActivity target;

  /**
   * Kept so unbind can detach the click listener from the button view later.
   */
  private View view2131231281;

  @UiThread
  public StudyTypeActivity_ViewBinding(StudyTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTypeActivity_ViewBinding(final StudyTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    // The button is looked up only for its click listener; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    view2131231281 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely before passing it
    // on to doClick.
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
    StudyTypeActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvChooseNum = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}

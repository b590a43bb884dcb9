/*
 * Binds TeacherRecruitActivity's three image views, routes debounced clicks on iv_btn to
 * onViewClicked, and reverses both on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's layout must be set first.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class TeacherRecruitActivity_ViewBinding implements Unbinder {
  private TeacherRecruitActivity target;

  /**
   * Holds the button view so unbind can remove its click listener.
   */
  private View view2131232108;

  @UiThread
  public TeacherRecruitActivity_ViewBinding(TeacherRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherRecruitActivity_ViewBinding(final TeacherRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // iv_btn is looked up once and serves both as the ivBtn field, after a type-checked cast, and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    view2131232108 = view;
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
    TeacherRecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of
    // touching cleared fields.
    this.target = null;

    target.ivContent = null;
    target.ivBg = null;
    target.ivBtn = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    view2131232108.setOnClickListener(null);
    view2131232108 = null;
  }
}

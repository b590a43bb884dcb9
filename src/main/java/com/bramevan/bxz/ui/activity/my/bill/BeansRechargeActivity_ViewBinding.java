/*
 * Binds BeansRechargeActivity's view fields and its confirm click. The constructor looks up each
 * required view under the given root, assigns it to the activity's package-private field, and
 * routes btn_next taps to onViewClicked through a debouncing listener. unbind reverses this: it
 * nulls every field, removes the click listener, and can run only once per binder.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class BeansRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private BeansRechargeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View viewBtnNext;

  @UiThread
  public BeansRechargeActivity_ViewBinding(BeansRechargeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansRechargeActivity_ViewBinding(final BeansRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // A single lookup supplies both the btnNext field and the click target, and the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap cannot send the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.clNoticeText = Utils.findRequiredViewAsType(source, R.id.cl_notice_text, "field 'clNoticeText'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansRechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvType = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.clNoticeText = null;

    // Detaching the listener drops the button's reference to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

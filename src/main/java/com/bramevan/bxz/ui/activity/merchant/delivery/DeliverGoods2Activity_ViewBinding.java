/*
 * Connects DeliverGoods2Activity's two text fields and confirm button to the views under a given
 * root, and routes confirm clicks to onViewClicked. unbind reverses this and may run only once.
 * The one-argument constructor uses the activity window's decor view as the root.
 */
package com.bramevan.bxz.ui.activity.merchant.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class DeliverGoods2Activity_ViewBinding implements Unbinder {
  private DeliverGoods2Activity target;

  private View view7f080235;

  @UiThread
  public DeliverGoods2Activity_ViewBinding(DeliverGoods2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverGoods2Activity_ViewBinding(final DeliverGoods2Activity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The button is looked up once and kept in view7f080235, so unbind can later detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f080235 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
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
    DeliverGoods2Activity target = this.target;
    // A second unbind fails fast, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.btnConfirm = null;

    view7f080235.setOnClickListener(null);
    view7f080235 = null;
  }
}

/*
 * Attaches SeparateShipmentActivity's list and confirm button to the views under a given root, and
 * sends debounced confirm clicks to the no-argument onViewClicked. unbind undoes this and may run
 * only once.
 */
package com.bramevan.bxz.ui.activity.merchant.delivery;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class SeparateShipmentActivity_ViewBinding implements Unbinder {
  private SeparateShipmentActivity target;

  private View view7f080235;

  @UiThread
  public SeparateShipmentActivity_ViewBinding(SeparateShipmentActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparateShipmentActivity_ViewBinding(final SeparateShipmentActivity target, View source) {
    this.target = target;

    View view;
    // The list is bound as a field only; its item clicks go through the adapter listener set in
    // the activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f080235 = view;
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
    SeparateShipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnConfirm = null;

    // The kept button reference lets its listener be removed before the reference is dropped.
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
  }
}

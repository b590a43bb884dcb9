/*
 * Binds the payment-result screen's views onto fields of PaymentResultsActivity and sends clicks
 * on its button to the activity's onClick. A constructor looks up each view by id in a source
 * view, which is the window's decor view by default, and casts it to its field's type. unbind
 * later nulls those fields and detaches the listener. unbind may run only once per binding,
 * because it clears the target it checks first.
 */
package com.bramevan.bxz.ui.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class PaymentResultsActivity_ViewBinding implements Unbinder {
  private PaymentResultsActivity target;

  /**
   * Held apart from the activity's field so that unbind can still remove the listener after that
   * field has been nulled.
   */
  private View btnBgClickView;

  @UiThread
  public PaymentResultsActivity_ViewBinding(PaymentResultsActivity target) {
    // Searches the whole window so any view in the activity's layout can be found; the layout must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultsActivity_ViewBinding(final PaymentResultsActivity target, View source) {
    this.target = target;

    target.tv_title_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_status, "field 'tv_title_pay_status'", TextView.class);
    target.iv_payee_img = Utils.findRequiredViewAsType(source, R.id.iv_payee_img, "field 'iv_payee_img'", ImageView.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    target.tv_need_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tv_need_pay_money'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_bg_click, "field 'btn_bg_click' and method 'onClick'");
    target.btn_bg_click = Utils.castView(view, R.id.btn_bg_click, "field 'btn_bg_click'", Button.class);
    btnBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_pay_status = null;
    target.iv_payee_img = null;
    target.tv_pay_result = null;
    target.tv_need_pay_money = null;
    target.btn_bg_click = null;

    btnBgClickView.setOnClickListener(null);
    btnBgClickView = null;
  }
}

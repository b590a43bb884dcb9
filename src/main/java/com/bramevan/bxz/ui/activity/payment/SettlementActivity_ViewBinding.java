/*
 * Binds the settlement screen's views, including the two EditText fields for amount and remarks,
 * onto fields of SettlementActivity and sends clicks on its button to the activity's onClick. Each
 * required view is looked up by id in the source view and cast to its field's type, so a missing
 * id or a wrong type stops construction with an exception. unbind clears every bound field,
 * detaches the click listener and can be called only once.
 */
package com.bramevan.bxz.ui.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View btnBgClick1View;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    target.iv_payee_img1 = Utils.findRequiredViewAsType(source, R.id.iv_payee_img1, "field 'iv_payee_img1'", ImageView.class);
    target.tv_payee_name = Utils.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'tv_payee_name'", TextView.class);
    target.et_amount_collected = Utils.findRequiredViewAsType(source, R.id.et_amount_collected, "field 'et_amount_collected'", EditText.class);
    target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    // The button is looked up once and used both as the field value and as the click target, so
    // the field and the listener always refer to the same view.
    View view = Utils.findRequiredView(source, R.id.btn_bg_click1, "field 'btn_bg_click1' and method 'onClick'");
    target.btn_bg_click1 = Utils.castView(view, R.id.btn_bg_click1, "field 'btn_bg_click1'", Button.class);
    btnBgClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_settlement_zhanhu = Utils.findRequiredViewAsType(source, R.id.tv_settlement_zhanhu, "field 'tv_settlement_zhanhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second call finds target null and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_payee_img1 = null;
    target.tv_payee_name = null;
    target.et_amount_collected = null;
    target.edit_remarks = null;
    target.btn_bg_click1 = null;
    target.tv_settlement_zhanhu = null;

    btnBgClick1View.setOnClickListener(null);
    btnBgClick1View = null;
  }
}

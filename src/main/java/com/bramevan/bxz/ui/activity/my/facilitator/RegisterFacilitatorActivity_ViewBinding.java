/*
 * Wires RegisterFacilitatorActivity's form views to its fields. Clicks on six views (the submit
 * button, address, referrer name, coupon count, switch and agreement link) all go to its single
 * onViewClicked(View), which has to tell them apart by the view it receives. Each clicked view is
 * also kept in a private field so unbind can detach its listener. unbind nulls the activity's
 * fields and can run only once.
 */
package com.bramevan.bxz.ui.activity.my.facilitator;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class RegisterFacilitatorActivity_ViewBinding implements Unbinder {
  private RegisterFacilitatorActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The five view fields below serve
   * the same purpose.
   */
  private View viewActivityRegisterFacilitatorBtn;

  private View viewActivityRegisterFacilitatorAddress;

  private View viewActivityRegisterFacilitatorReferrerName;

  private View viewActivityRegisterFacilitatorCouponNum;

  private View viewActivityRegisterFacilitatorSwitch;

  private View viewActivityRegisterFacilitatorAgreement;

  @UiThread
  public RegisterFacilitatorActivity_ViewBinding(RegisterFacilitatorActivity target) {
    // The decor view is used as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFacilitatorActivity_ViewBinding(final RegisterFacilitatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description names both the
    // field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_btn, "field 'tvBtn' and method 'onViewClicked'");
    // castView checks that the found view really is a Button before it is assigned to tvBtn.
    target.tvBtn = Utils.castView(view, R.id.activity_register_facilitator_btn, "field 'tvBtn'", Button.class);
    viewActivityRegisterFacilitatorBtn = view;
    // DebouncingOnClickListener ignores a click that comes right after another, before it
    // re-enables itself on the main thread. A rapid double tap on submit therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. onViewClicked must branch on it, since all six
        // listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.activity_register_facilitator_address, "field 'tvAddress'", TextView.class);
    viewActivityRegisterFacilitatorAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_referrer_name, "field 'tvReferrerName' and method 'onViewClicked'");
    target.tvReferrerName = Utils.castView(view, R.id.activity_register_facilitator_referrer_name, "field 'tvReferrerName'", TextView.class);
    viewActivityRegisterFacilitatorReferrerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The referrer account input and the price and gold-bean labels are bound without listeners.
    target.etReferrerAccount = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_referrer_account, "field 'etReferrerAccount'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_price, "field 'tvPrice'", TextView.class);
    target.tvGoldBeans = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_gold_beans, "field 'tvGoldBeans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_coupon_num, "field 'tvCouponNum' and method 'onViewClicked'");
    target.tvCouponNum = Utils.castView(view, R.id.activity_register_facilitator_coupon_num, "field 'tvCouponNum'", TextView.class);
    viewActivityRegisterFacilitatorCouponNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unpaid label, the note row and its text are likewise bound with no listener.
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_unpaid, "field 'tvUnpaid'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_ll_note, "field 'llNote'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_note, "field 'tvNote'", TextView.class);
    // The switch is routed through a click listener, so only taps reach onViewClicked. A change
    // made with setChecked in code does not.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_switch, "field 'mSwitch' and method 'onViewClicked'");
    target.mSwitch = Utils.castView(view, R.id.activity_register_facilitator_switch, "field 'mSwitch'", Switch.class);
    viewActivityRegisterFacilitatorSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agree checkbox gets no listener here; it is only bound to mCheckBoxAgree.
    target.mCheckBoxAgree = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_agree, "field 'mCheckBoxAgree'", CheckBox.class);
    // The agreement link has no field on the activity. Only its listener is wired, and the view is
    // kept here solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_agreement, "method 'onViewClicked'");
    viewActivityRegisterFacilitatorAgreement = view;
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
    RegisterFacilitatorActivity target = this.target;
    // Fails on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve view fields. Activity code that touches them after unbind will find null.
    target.tvBtn = null;
    target.tvAddress = null;
    target.tvReferrerName = null;
    target.etReferrerAccount = null;
    target.tvPrice = null;
    target.tvGoldBeans = null;
    target.tvCouponNum = null;
    target.tvUnpaid = null;
    target.llNote = null;
    target.tvNote = null;
    target.mSwitch = null;
    target.mCheckBoxAgree = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewActivityRegisterFacilitatorBtn.setOnClickListener(null);
    viewActivityRegisterFacilitatorBtn = null;
    viewActivityRegisterFacilitatorAddress.setOnClickListener(null);
    viewActivityRegisterFacilitatorAddress = null;
    viewActivityRegisterFacilitatorReferrerName.setOnClickListener(null);
    viewActivityRegisterFacilitatorReferrerName = null;
    viewActivityRegisterFacilitatorCouponNum.setOnClickListener(null);
    viewActivityRegisterFacilitatorCouponNum = null;
    viewActivityRegisterFacilitatorSwitch.setOnClickListener(null);
    viewActivityRegisterFacilitatorSwitch = null;
    viewActivityRegisterFacilitatorAgreement.setOnClickListener(null);
    viewActivityRegisterFacilitatorAgreement = null;
  }
}

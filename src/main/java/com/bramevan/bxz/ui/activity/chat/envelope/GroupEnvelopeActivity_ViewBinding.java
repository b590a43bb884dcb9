/*
 * Connects GroupEnvelopeActivity's view fields to views found under a root view and sends clicks
 * on four of them to onViewClicked; unbind undoes both. The constructor looks up each required
 * view by id, casting where a field is typed. It keeps the four clickable views so their listeners
 * can be removed later. Clicks pass through DebouncingOnClickListener, which drops clicks arriving
 * too close together before they reach the activity.
 */
package com.bramevan.bxz.ui.activity.chat.envelope;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupEnvelopeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GroupEnvelopeActivity target;

  /**
   * Holds the random-mode tab only so unbind can clear its click listener; the three fields below
   * do the same for the other click targets.
   */
  private View view7f0800f1;

  private View view7f0800ec;

  private View view7f08047a;

  private View view7f080478;

  @UiThread
  public GroupEnvelopeActivity_ViewBinding(GroupEnvelopeActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEnvelopeActivity_ViewBinding(final GroupEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.etEnvelopeNum = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_num, "field 'etEnvelopeNum'", EditText.class);
    target.tvMoneyText = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_money_text, "field 'tvMoneyText'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_money, "field 'etMoney'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.activity_group_envelope_explain, "field 'etExplain'", EditText.class);
    target.tvRemitMoney = Utils.findRequiredViewAsType(source, R.id.include_envelope_remit, "field 'tvRemitMoney'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.include_envelope_money_total, "field 'tvMoneyTotal'", TextView.class);
    // Views that are both fields and click targets are found once, cast into the field, and given
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.activity_group_envelope_random_envelope, "field 'tvRandomEnvelope' and method 'onViewClicked'");
    target.tvRandomEnvelope = Utils.castView(view, R.id.activity_group_envelope_random_envelope, "field 'tvRandomEnvelope'", TextView.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_group_envelope_divide_envelope, "field 'tvDivideEnvelope' and method 'onViewClicked'");
    target.tvDivideEnvelope = Utils.castView(view, R.id.activity_group_envelope_divide_envelope, "field 'tvDivideEnvelope'", TextView.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge link and the send button have no field; they are bound only as click targets.
    view = Utils.findRequiredView(source, R.id.include_envelope_recharge, "method 'onViewClicked'");
    view7f08047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_envelope_money_btn, "method 'onViewClicked'");
    view7f080478 = view;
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
    GroupEnvelopeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvAccountType = null;
    target.etEnvelopeNum = null;
    target.tvMoneyText = null;
    target.etMoney = null;
    target.etExplain = null;
    target.tvRemitMoney = null;
    target.tvMoneyTotal = null;
    target.tvRandomEnvelope = null;
    target.tvDivideEnvelope = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f08047a.setOnClickListener(null);
    view7f08047a = null;
    view7f080478.setOnClickListener(null);
    view7f080478 = null;
  }
}

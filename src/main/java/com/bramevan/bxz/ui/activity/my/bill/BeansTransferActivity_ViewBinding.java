/*
 * Binds BeansTransferActivity's six view fields and routes five clickable views to its single
 * onViewClicked(View). That method switches on the tapped view's id, so each listener passes the
 * view through unchanged. The receiver name TextView is both a field and a click target, and the
 * title bar's "more" view is clickable without a field. unbind nulls the fields, detaches all five
 * listeners, and throws if called a second time.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class BeansTransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private BeansTransferActivity target;

  /**
   * This field and the four after it keep each clickable view so that unbind can detach its
   * listener.
   */
  private View viewMore;

  private View viewReceiverAccounts;

  private View viewAgreement;

  private View viewBtn;

  private View viewReceiverName;

  @UiThread
  public BeansTransferActivity_ViewBinding(BeansTransferActivity target) {
    // Uses the window's decor view as the root, which also contains the title bar's toptitle_more.
    // The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansTransferActivity_ViewBinding(final BeansTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_account_money, "field 'mAccountMoney'", TextView.class);
    target.mTransferMoney = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_transfer_money, "field 'mTransferMoney'", EditText.class);
    target.mReceiverAccount = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_receiver_account, "field 'mReceiverAccount'", EditText.class);
    // A single lookup supplies both the mReceiverName field and the tap target that fetches the
    // receiver's name.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_receiver_name, "field 'mReceiverName' and method 'onViewClicked'");
    target.mReceiverName = Utils.castView(view, R.id.activity_beans_transfer_receiver_name, "field 'mReceiverName'", TextView.class);
    viewReceiverName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onViewClicked can choose the branch by its id.
        target.onViewClicked(p0);
      }
    });
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_agree, "field 'mAgree'", CheckBox.class);
    target.mPs = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_ps, "field 'mPs'", TextView.class);
    // Bound only as a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the suggested-account dialog through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_receiver_accounts, "method 'onViewClicked'");
    viewReceiverAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the transfer agreement through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button. Debouncing drops a second tap until the first has been dispatched, so a
    // fast double tap cannot open two password dialogs.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_btn, "method 'onViewClicked'");
    viewBtn = view;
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
    BeansTransferActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountMoney = null;
    target.mTransferMoney = null;
    target.mReceiverAccount = null;
    target.mReceiverName = null;
    target.mAgree = null;
    target.mPs = null;

    // Removing each listener drops that view's reference to the activity, and the view field is
    // then cleared.
    viewReceiverName.setOnClickListener(null);
    viewReceiverName = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewReceiverAccounts.setOnClickListener(null);
    viewReceiverAccounts = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}

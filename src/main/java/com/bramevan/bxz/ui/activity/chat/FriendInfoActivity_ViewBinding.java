/*
 * Butter Knife binding for FriendInfoActivity. The constructor finds each required view in the
 * source by id and stores it, cast where a type is given, in the activity's fields. Nine clickable
 * views get a debouncing listener that forwards to the activity's onViewClicked, and each of them
 * is also kept in a private field here. unbind then nulls the activity's fields, detaches those
 * listeners and throws if it is called a second time.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  private FriendInfoActivity target;

  /**
   * These private fields keep the clickable views apart from the target's fields, so that unbind
   * can still remove their listeners after the target's fields are nulled.
   */
  private View viewTvNote;

  private View viewSwMute;

  private View viewSwTop;

  private View viewSwManage;

  private View viewTvDuohuibi;

  private View viewBtnSendMessage;

  private View viewBtnSend;

  private View viewBtnDelete;

  private View viewBtnToRecharge;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id is searched
    // for there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable view before that view is stored in its own
    // field.
    View view;
    // Butter Knife's findRequiredView fails with an error naming the quoted description when the
    // id is not in the layout, so every view here must exist.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onViewClicked'");
    // castView checks the view's type, so a layout change to another widget class fails here at
    // bind time.
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    viewTvNote = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call the same method, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_mute, "field 'swMute' and method 'onViewClicked'");
    // A Switch flips its checked state before the click listener runs, so onViewClicked already
    // sees the new state.
    target.swMute = Utils.castView(view, R.id.sw_mute, "field 'swMute'", Switch.class);
    viewSwMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", Switch.class);
    viewSwTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_manage, "field 'swManage' and method 'onViewClicked'");
    target.swManage = Utils.castView(view, R.id.sw_manage, "field 'swManage'", Switch.class);
    viewSwManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // The tvName field holds the view whose id is tv_author.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvNoFriend = Utils.findRequiredViewAsType(source, R.id.tv_no_friend, "field 'tvNoFriend'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.etReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_duohuibi, "field 'tvDuohuibi' and method 'onViewClicked'");
    target.tvDuohuibi = Utils.castView(view, R.id.tv_duohuibi, "field 'tvDuohuibi'", TextView.class);
    viewTvDuohuibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onViewClicked'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    viewBtnSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clReward = Utils.findRequiredViewAsType(source, R.id.cl_reward, "field 'clReward'", ConstraintLayout.class);
    // This button gets only a click handler and no field on the target, so its private field is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_to_recharge, "method 'onViewClicked'");
    viewBtnToRecharge = view;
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
    FriendInfoActivity target = this.target;
    // The check runs before anything is cleared, so a second call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.view1 = null;
    target.textView = null;
    target.tvNote = null;
    target.tvGroupName = null;
    target.imageView = null;
    target.textView3 = null;
    target.swMute = null;
    target.textView4 = null;
    target.swTop = null;
    target.textView7 = null;
    target.swManage = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvNoFriend = null;
    target.etVerification = null;
    target.tvNeedMoney = null;
    target.etReward = null;
    target.tvDuohuibi = null;
    target.tvArea = null;
    target.btnSendMessage = null;
    target.btnSend = null;
    target.btnDelete = null;
    target.clReward = null;

    // Listeners are removed through the private fields, because the target's fields were already
    // set to null above.
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
    viewSwMute.setOnClickListener(null);
    viewSwMute = null;
    viewSwTop.setOnClickListener(null);
    viewSwTop = null;
    viewSwManage.setOnClickListener(null);
    viewSwManage = null;
    viewTvDuohuibi.setOnClickListener(null);
    viewTvDuohuibi = null;
    viewBtnSendMessage.setOnClickListener(null);
    viewBtnSendMessage = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnToRecharge.setOnClickListener(null);
    viewBtnToRecharge = null;
  }
}

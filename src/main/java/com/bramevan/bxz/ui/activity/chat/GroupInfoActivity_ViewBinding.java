/*
 * Wires GroupInfoActivity's views to the activity: the constructor looks up each view by resource
 * id under the given root and stores it in the activity's field. For thirteen clickable views it
 * also attaches a debounced listener that forwards every click to target.onViewClicked, which
 * tells the views apart by id. Those thirteen views are kept in this object's own fields so that
 * unbind can later detach their listeners. unbind may run only once after binding; it nulls every
 * activity field set here and removes the listeners, so the activity no longer holds the views.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and treats that null as the sign that
   * bindings were already cleared.
   */
  private GroupInfoActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its click listener; the activity's
   * own field for the same view is cleared separately.
   */
  private View ivQrCodeView;
  private View swCanJoinView;
  private View swSpeakView;
  private View swCanAddFriendView;
  private View swMuteView;
  private View swTopView;
  private View btnQuitView;
  private View rlManageView;
  private View tvCleanView;
  private View rlNoteNameView;
  private View rlGroupMemberView;
  private View tvGroupRewardView;
  /**
   * Has no matching activity field: cl_item_content is bound only for its click listener.
   */
  private View clItemContentView;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Binds against the window's decor view, so any id in the activity's view hierarchy resolves;
    // the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string names the field and method in that error. The view is then cast, cached in
    // ivQrCodeView and given a listener; every clickable view below follows the same steps.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference here.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // tvName is looked up under tv_author, and tvIntroduction below under et_introduction, so the
    // layout must keep those ids for these fields.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_group_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_can_join, "field 'swCanJoin' and method 'onViewClicked'");
    target.swCanJoin = Utils.castView(view, R.id.sw_can_join, "field 'swCanJoin'", Switch.class);
    swCanJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_speak, "field 'swSpeak' and method 'onViewClicked'");
    target.swSpeak = Utils.castView(view, R.id.sw_speak, "field 'swSpeak'", Switch.class);
    swSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_can_add_friend, "field 'swCanAddFriend' and method 'onViewClicked'");
    target.swCanAddFriend = Utils.castView(view, R.id.sw_can_add_friend, "field 'swCanAddFriend'", Switch.class);
    swCanAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_mute, "field 'swMute' and method 'onViewClicked'");
    target.swMute = Utils.castView(view, R.id.sw_mute, "field 'swMute'", Switch.class);
    swMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", Switch.class);
    swTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlArea and the rows rlSpeak through rlTop get plain fields with no listener, unlike
    // rlManage, rlNoteName and rlGroupMember.
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rlManage' and method 'onViewClicked'");
    target.rlManage = Utils.castView(view, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    rlManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSpeak = Utils.findRequiredViewAsType(source, R.id.rl_speak, "field 'rlSpeak'", RelativeLayout.class);
    target.rlCanJoin = Utils.findRequiredViewAsType(source, R.id.rl_can_join, "field 'rlCanJoin'", RelativeLayout.class);
    target.rlCanAddFriend = Utils.findRequiredViewAsType(source, R.id.rl_can_add_friend, "field 'rlCanAddFriend'", RelativeLayout.class);
    target.rlMute = Utils.findRequiredViewAsType(source, R.id.rl_mute, "field 'rlMute'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_note_name, "field 'rlNoteName' and method 'onViewClicked'");
    target.rlNoteName = Utils.castView(view, R.id.rl_note_name, "field 'rlNoteName'", RelativeLayout.class);
    rlNoteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'onViewClicked'");
    target.rlGroupMember = Utils.castView(view, R.id.rl_group_member, "field 'rlGroupMember'", RelativeLayout.class);
    rlGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_reward, "field 'tvGroupReward' and method 'onViewClicked'");
    target.tvGroupReward = Utils.castView(view, R.id.tv_group_reward, "field 'tvGroupReward'", TextView.class);
    tvGroupRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGroupReward = Utils.findRequiredViewAsType(source, R.id.rl_group_reward, "field 'rlGroupReward'", RelativeLayout.class);
    // Only a listener is bound here; the description names no field because the activity has none
    // for this view.
    view = Utils.findRequiredView(source, R.id.cl_item_content, "method 'onViewClicked'");
    clItemContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second unbind hits
    // the null check and throws IllegalStateException instead of clearing again.
    GroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twenty-seven view fields assigned in the constructor, so the activity keeps no
    // references to its views.
    target.ivQrCode = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvNotes = null;
    target.tvCreateTime = null;
    target.tvIntroduction = null;
    target.tvPeopleNum = null;
    target.tvNoteName = null;
    target.swCanJoin = null;
    target.swSpeak = null;
    target.swCanAddFriend = null;
    target.swMute = null;
    target.swTop = null;
    target.btnQuit = null;
    target.rlArea = null;
    target.rlManage = null;
    target.rlSpeak = null;
    target.rlCanJoin = null;
    target.rlCanAddFriend = null;
    target.rlMute = null;
    target.rlTop = null;
    target.tvClean = null;
    target.tvArea = null;
    target.rlNoteName = null;
    target.rlGroupMember = null;
    target.tvGroupReward = null;
    target.rlGroupReward = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // the cached view is then released too.
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    swCanJoinView.setOnClickListener(null);
    swCanJoinView = null;
    swSpeakView.setOnClickListener(null);
    swSpeakView = null;
    swCanAddFriendView.setOnClickListener(null);
    swCanAddFriendView = null;
    swMuteView.setOnClickListener(null);
    swMuteView = null;
    swTopView.setOnClickListener(null);
    swTopView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    rlNoteNameView.setOnClickListener(null);
    rlNoteNameView = null;
    rlGroupMemberView.setOnClickListener(null);
    rlGroupMemberView = null;
    tvGroupRewardView.setOnClickListener(null);
    tvGroupRewardView = null;
    clItemContentView.setOnClickListener(null);
    clItemContentView = null;
  }
}

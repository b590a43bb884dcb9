/*
 * Binds the views of a live-stream screen layout to fields of GroupLivePullActivity and routes
 * their clicks to it, using Butter Knife's Utils lookups. The constructor looks each view up by
 * resource id under a root view, stores it in the activity's fields, and attaches debounced click
 * listeners to ten views. Every listener forwards to the same target.onViewClicked with the
 * clicked view. unbind must be called at most once: it clears the activity's fields and detaches
 * each listener, and a second call throws.
 */
package com.bramevan.bxz.ui.activity.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

/**
 * Holds the target and the clickable views between construction and unbind, so that unbind can
 * undo exactly what the constructor attached.
 */
public class GroupLivePullActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind detects that it
   * has already run.
   */
  private GroupLivePullActivity target;

  /**
   * These ten views are kept only because their click listeners must be removed in unbind; views
   * without listeners are not stored here.
   */
  private View btnFollowView;
  private View ivLiveShareView;
  private View ivLiveBarrageView;
  private View ivLiveSignView;
  private View ivLiveGifeView;
  private View ivLiveLikeView;
  private View tvLiveChatView;
  private View ivClose2View;
  private View tvLiveSendView;
  private View btnEndLiveView;

  @UiThread
  public GroupLivePullActivity_ViewBinding(GroupLivePullActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present anywhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLivePullActivity_ViewBinding(final GroupLivePullActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException if the id is missing or the view is not
    // of the requested class; the quoted string names the field or method in that error.
    target.playerSurface = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'playerSurface'", SurfaceView.class);
    target.ivAnchorPortrait = Utils.findRequiredViewAsType(source, R.id.iv_anchor_portrait, "field 'ivAnchorPortrait'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    // Finding the view and then casting it in two steps keeps the plain View in hand, so the same
    // object gets both the typed field and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The view that was clicked is passed through, since one handler serves all ten clickable
        // views.
        target.onViewClicked(clickedView);
      }
    });
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.ivCamear2 = Utils.findRequiredViewAsType(source, R.id.iv_camear2, "field 'ivCamear2'", ImageView.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onViewClicked'");
    target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    ivLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_barrage, "field 'ivLiveBarrage' and method 'onViewClicked'");
    target.ivLiveBarrage = Utils.castView(view, R.id.iv_live_barrage, "field 'ivLiveBarrage'", ImageView.class);
    ivLiveBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_sign, "field 'ivLiveSign' and method 'onViewClicked'");
    target.ivLiveSign = Utils.castView(view, R.id.iv_live_sign, "field 'ivLiveSign'", ImageView.class);
    ivLiveSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gife, "field 'ivLiveGife' and method 'onViewClicked'");
    target.ivLiveGife = Utils.castView(view, R.id.iv_live_gife, "field 'ivLiveGife'", ImageView.class);
    ivLiveGifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_like, "field 'ivLiveLike' and method 'onViewClicked'");
    target.ivLiveLike = Utils.castView(view, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    ivLiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layouts, lists and text views from here to mRewardRecyclerView are only assigned to
    // fields; they get no listener and need no stored copy.
    target.clLive01 = Utils.findRequiredViewAsType(source, R.id.cl_live_01, "field 'clLive01'", ConstraintLayout.class);
    target.clLive02 = Utils.findRequiredViewAsType(source, R.id.cl_live_02, "field 'clLive02'", ConstraintLayout.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RecyclerView.class);
    target.clLiveEnd = Utils.findRequiredViewAsType(source, R.id.cl_live_end, "field 'clLiveEnd'", ConstraintLayout.class);
    target.clLiveEnd01 = Utils.findRequiredViewAsType(source, R.id.cl_live_end01, "field 'clLiveEnd01'", ConstraintLayout.class);
    target.ivLiveEndPortrait = Utils.findRequiredViewAsType(source, R.id.iv_live_end_portrait, "field 'ivLiveEndPortrait'", ImageView.class);
    target.tvLiveEndName = Utils.findRequiredViewAsType(source, R.id.tv_live_end_name, "field 'tvLiveEndName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.mRewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.include_live_reward_recycler_view, "field 'mRewardRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_chat, "field 'tvLiveChat' and method 'onViewClicked'");
    target.tvLiveChat = Utils.castView(view, R.id.tv_live_chat, "field 'tvLiveChat'", TextView.class);
    tvLiveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound only for its click, with no field on the activity, so ivClose2View is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onViewClicked'");
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as ivClose2: click binding only, no activity field.
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    tvLiveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click-only binding; its stored view is released at the end of unbind.
    view = Utils.findRequiredView(source, R.id.btn_end_live, "method 'onViewClicked'");
    btnEndLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLivePullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so any later call fails at the check
    // above.
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the bindings end; code that
    // reads these fields after unbind will see null.
    target.playerSurface = null;
    target.ivAnchorPortrait = null;
    target.tvAnchorName = null;
    target.btnFollow = null;
    target.tvPopularity = null;
    target.ivCamear2 = null;
    target.textView24 = null;
    target.etLiveChat = null;
    target.ivLiveShare = null;
    target.textView18 = null;
    target.ivLiveBarrage = null;
    target.ivLiveSign = null;
    target.ivLiveGife = null;
    target.ivLiveLike = null;
    target.clLive01 = null;
    target.clLive02 = null;
    target.rlLive = null;
    target.clLiveEnd = null;
    target.clLiveEnd01 = null;
    target.ivLiveEndPortrait = null;
    target.tvLiveEndName = null;
    target.tvLiveTime = null;
    target.mRewardRecyclerView = null;
    target.tvLiveChat = null;

    // Each listener is an anonymous class that captures target, so leaving it attached would keep
    // the activity reachable from its views; the listener is removed before the stored view
    // reference is dropped.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    ivLiveShareView.setOnClickListener(null);
    ivLiveShareView = null;
    ivLiveBarrageView.setOnClickListener(null);
    ivLiveBarrageView = null;
    ivLiveSignView.setOnClickListener(null);
    ivLiveSignView = null;
    ivLiveGifeView.setOnClickListener(null);
    ivLiveGifeView = null;
    ivLiveLikeView.setOnClickListener(null);
    ivLiveLikeView = null;
    tvLiveChatView.setOnClickListener(null);
    tvLiveChatView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    tvLiveSendView.setOnClickListener(null);
    tvLiveSendView = null;
    btnEndLiveView.setOnClickListener(null);
    btnEndLiveView = null;
  }
}

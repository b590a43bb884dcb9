/*
 * Connects a VideoFragment to its layout: each required view is looked up by id from source and
 * stored in a fragment field. Four clickable views, namely the envelope row, the check button, the
 * add view and the head container, get a debounced listener that passes the clicked view to
 * onViewClicked. That method therefore has to tell them apart by the view it receives. unbind
 * nulls every field, detaches the four listeners, and throws if called twice.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.widget.comment.KeyboardLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * These private references let unbind remove the listeners after the fragment's fields are
   * cleared; the add view and head container are held only here.
   */
  private View llEnvelopeView;

  private View btnCheckView;

  private View addView;

  private View rlHeadView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.fragment_video_video, "field 'rvVideo'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_video_title, "field 'tvTitle'", TextView.class);
    target.ivEnvelope = Utils.findRequiredViewAsType(source, R.id.fragment_video_envelope, "field 'ivEnvelope'", ImageView.class);
    target.tvEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.fragment_video_envelope_time, "field 'tvEnvelopeTime'", TextView.class);
    // Found once and then cast, because the envelope row is needed both as a typed field and as a
    // click source; the description string names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.fragment_video_ll_envelope, "field 'llEnvelope' and method 'onViewClicked'");
    target.llEnvelope = Utils.castView(view, R.id.fragment_video_ll_envelope, "field 'llEnvelope'", LinearLayout.class);
    llEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_video_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Clickable but with no fragment field, so addView is its only reference.
    view = Utils.findRequiredView(source, R.id.fragment_video_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head container is also only clickable, and rlHeadView is its only reference.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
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
    VideoFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardLayoutRoot = null;
    target.rvVideo = null;
    target.tvTitle = null;
    target.ivEnvelope = null;
    target.tvEnvelopeTime = null;
    target.llEnvelope = null;
    target.mRefresh = null;
    target.ivHead = null;
    target.ivAddFriend = null;
    target.btnCheck = null;
    target.tvName = null;

    // Removing the listeners stops the views from calling onViewClicked on a fragment whose view
    // fields are now null.
    llEnvelopeView.setOnClickListener(null);
    llEnvelopeView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    addView.setOnClickListener(null);
    addView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}

/*
 * Butter Knife view binding for TakePicturesActivity. The constructor finds each required view in
 * the given root, stores it in the activity's fields and routes clicks on the four buttons to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and the
 * listeners, so the activity's bound fields hold views only between binding and unbinding.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.camera.CameraProgressBar;
import com.selvonix.wlwsdk.widge.camera.CameraView;

public class TakePicturesActivity_ViewBinding implements Unbinder {
  private TakePicturesActivity target;

  private View viewTakeBack;
  private View viewTakeNext;
  private View viewClose;
  private View viewChange;

  @UiThread
  public TakePicturesActivity_ViewBinding(TakePicturesActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePicturesActivity_ViewBinding(final TakePicturesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.mTextureView, "field 'mTextureView'", TextureView.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.mCameraView, "field 'mCameraView'", CameraView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", CameraProgressBar.class);
    View view;
    // Views that have click handlers are also kept in fields, so that unbind can clear their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.iv_take_back, "field 'ivTakeBack' and method 'onViewClicked'");
    target.ivTakeBack = Utils.castView(view, R.id.iv_take_back, "field 'ivTakeBack'", ImageView.class);
    viewTakeBack = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_next, "field 'ivTakeNext' and method 'onViewClicked'");
    target.ivTakeNext = Utils.castView(view, R.id.iv_take_next, "field 'ivTakeNext'", ImageView.class);
    viewTakeNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'clTab'", CommonTabLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewChange = view;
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
    TakePicturesActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.mCameraView = null;
    target.mProgressbar = null;
    target.ivTakeBack = null;
    target.ivTakeNext = null;
    target.clTab = null;
    target.tvTime = null;
    target.ivClose = null;
    target.ivChange = null;

    // Listeners are removed so that the views no longer hold the activity through the anonymous
    // click handlers.
    viewTakeBack.setOnClickListener(null);
    viewTakeBack = null;
    viewTakeNext.setOnClickListener(null);
    viewTakeNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}

/*
 * Binds CultureInfoActivity's layout views into the activity's fields and sends taps on five views
 * to its single onViewClicked handler. The constructor looks up each view by id under a root view,
 * which defaults to the window's decor view. It casts each view to its field type and keeps a
 * private reference to each clickable view so that unbind can later remove its listener. Both
 * constructors are meant for the UI thread, and unbind works only once.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.flyco.tablayout.CommonTabLayout;
import com.bramevan.bxz.R;

public class CultureInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which marks the bindings as cleared.
   */
  private CultureInfoActivity target;

  /**
   * These five view fields are held only so that unbind can detach the click listeners set on
   * those views.
   */
  private View viewTvCollection;

  private View viewIvBack;

  private View viewTvShare;

  private View viewTvReward;

  private View viewTvLiveSend;

  @UiThread
  public CultureInfoActivity_ViewBinding(CultureInfoActivity target) {
    // Searching from the decor view finds the ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureInfoActivity_ViewBinding(final CultureInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the tree or the view has another type; the
    // quoted description is used in that error message.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The id comes from the chat SDK's R class rather than the app's own, so the layout must
    // contain a view carrying that library id.
    target.viewpager = Utils.findRequiredViewAsType(source, com.ts.chatsdk.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    // tvCollection is both a bound field and a click source, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession and
    // passes a single one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler with the tapped view, so the activity tells the
        // sources apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // The back view gets only a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    viewTvLiveSend = view;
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
    CultureInfoActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tvTitle = null;
    target.commonTabLayout = null;
    target.viewpager = null;
    target.etLiveChat = null;
    target.clComment = null;
    target.clShare = null;
    target.tvCollection = null;
    target.tvRead = null;
    target.tvTime = null;
    target.ivPortrait = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvLiveSend.setOnClickListener(null);
    viewTvLiveSend = null;
  }
}

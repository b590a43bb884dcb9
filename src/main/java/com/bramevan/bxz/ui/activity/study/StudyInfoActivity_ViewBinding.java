/*
 * Connects StudyInfoActivity's layout to its view fields and its click handler. The two-argument
 * constructor looks up each required view by id and stores typed references into the activity's
 * fields. It gives seven views a debounced listener that forwards to the activity's single
 * onViewClicked, so that method has to tell the taps apart by view id. Each clickable view is also
 * kept in a field here so that unbind can detach its listener; unbind undoes all of this once, and
 * a second call throws.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.flyco.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.MJzvdStdTime;

public class StudyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it, which is how a repeated
   * unbind is detected.
   */
  private StudyInfoActivity target;

  /**
   * This and the following View fields hold the clickable views only so unbind can remove their
   * listeners. Five of them, from iv_back onward, are not stored in the activity at all.
   */
  private View viewBtnBuy;

  private View viewTvCollection;

  private View viewIvBack;

  private View viewTvReward;

  private View viewTvShare;

  private View viewTvLiveSend;

  private View viewTvJoinGroup;

  @UiThread
  public StudyInfoActivity_ViewBinding(StudyInfoActivity target) {
    // With no separate root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyInfoActivity_ViewBinding(final StudyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // given class; the quoted text only names the field in that failure message.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", MJzvdStdTime.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // A view that is both a field and a click target is found once untyped, then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    // Every listener here calls the same onViewClicked with the tapped view. The debouncing base
    // class drops a further tap that lands before the main thread has finished with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLearnCount = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tvLearnCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTryToSee = Utils.findRequiredViewAsType(source, R.id.tv_try_to_see, "field 'tvTryToSee'", TextView.class);
    // From here on the views are click targets only, so nothing is cast or written into the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_send, "method 'onViewClicked'");
    viewTvLiveSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_group, "method 'onViewClicked'");
    viewTvJoinGroup = view;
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
    StudyInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind reaches this check and throws
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.commonTabLayout = null;
    target.viewpager = null;
    target.btnBuy = null;
    target.etLiveChat = null;
    target.clComment = null;
    target.tvCollection = null;
    target.clShare = null;
    target.tvPrice = null;
    target.tvLearnCount = null;
    target.tvLike = null;
    target.tvTitle = null;
    target.tvTryToSee = null;

    // Listeners are removed so the views stop referring back to the activity through the anonymous
    // listeners, which capture target.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvLiveSend.setOnClickListener(null);
    viewTvLiveSend = null;
    viewTvJoinGroup.setOnClickListener(null);
    viewTvJoinGroup = null;
  }
}

/*
 * Binds the widgets of the NewFriendInfoActivity layout to that activity's fields and routes
 * clicks on many of them to its single onViewClicked method. The constructor looks up each view
 * under a root view, casts it to the declared widget type, stores it on the activity and, where
 * needed, attaches a debouncing click listener and keeps the view in a field of its own. unbind
 * reverses all of it: it detaches the activity, nulls every bound field and removes each listener.
 * The two methods share the target and the listener-view fields, and unbind can run only once
 * after a successful construction.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

/**
 * Holds the activity being bound plus one reference per view that received a click listener. Those
 * references let unbind reach the views even after the activity's own fields have been nulled.
 */
public class NewFriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released and
   * makes any later unbind call fail.
   */
  private NewFriendInfoActivity target;

  /**
   * Each of these twenty fields keeps one clicked view so that unbind can clear its listener; the
   * numeric suffixes carry no logic of their own.
   */
  private View view2131233007;

  private View view2131231069;

  private View view2131231044;

  private View view2131231053;

  private View view2131231043;

  private View view2131231671;

  private View view2131231675;

  private View view2131231048;

  private View view2131231039;

  private View view2131231047;

  private View view2131231062;

  private View view2131231038;

  private View view2131231065;

  private View view2131231054;

  private View view2131231067;

  private View view2131231045;

  private View view2131231059;

  private View view2131231060;

  private View view2131231058;

  private View view2131231061;

  /**
   * Must run on the main thread, as must every view access it performs.
   */
  @UiThread
  public NewFriendInfoActivity_ViewBinding(NewFriendInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups below succeed only after the
    // activity has set its content layout; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also usable with any root view that contains all the listed IDs, for example when the layout
   * is hosted somewhere other than the activity window.
   */
  @UiThread
  public NewFriendInfoActivity_ViewBinding(final NewFriendInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, because the cast result and the
    // listener target come from the same lookup.
    View view;
    // ButterKnife throws IllegalStateException when a required ID is missing or the view is of
    // another type; the quoted text names the field in that message. Binding therefore stops at
    // the first missing view and leaves later fields unset.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_bg, "field 'ivBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_head, "field 'ivHead'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_focus, "field 'tvFocus'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_fans, "field 'tvFans'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_like, "field 'tvLike'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_details, "field 'tvDetails'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_view_page, "field 'mViewPage'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so that the same instance can be cast for the field, stored
    // for unbind and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.toptitle_back, "field 'toptitleBack' and method 'onViewClicked'");
    target.toptitleBack = Utils.castView(view, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    view2131233007 = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener has not yet been released on the main thread, so quick double taps do not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target parameter rather than the field, so the activity
        // stays reachable from the view until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // App bar and collapsing toolbar are bound only as fields and get no click handling.
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", AppBarLayout.class);
    target.collap = Utils.findRequiredViewAsType(source, R.id.collap, "field 'collap'", CollapsingToolbarLayout.class);
    // The counters from here on all feed the same onViewClicked; the clicked view passed in is the
    // only thing that distinguishes them.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_word_num, "field 'tvWordNum' and method 'onViewClicked'");
    target.tvWordNum = Utils.castView(view, R.id.activity_new_friend_info_word_num, "field 'tvWordNum'", TextView.class);
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_course_num, "field 'tvCourseNum' and method 'onViewClicked'");
    target.tvCourseNum = Utils.castView(view, R.id.activity_new_friend_info_course_num, "field 'tvCourseNum'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = Utils.castView(view, R.id.activity_new_friend_info_like_num, "field 'tvLikeNum'", TextView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_collect_num, "field 'tvCollectNum' and method 'onViewClicked'");
    target.tvCollectNum = Utils.castView(view, R.id.activity_new_friend_info_collect_num, "field 'tvCollectNum'", TextView.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two buttons use IDs from a different layout prefix, so that layout must be included in
    // this activity's view tree or the lookup throws.
    view = Utils.findRequiredView(source, R.id.fragment_data_album_create_album, "field 'btnCreateAlbum' and method 'onViewClicked'");
    target.btnCreateAlbum = Utils.castView(view, R.id.fragment_data_album_create_album, "field 'btnCreateAlbum'", Button.class);
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_data_album_upload_photos, "field 'btnUploadPhotos' and method 'onViewClicked'");
    target.btnUploadPhotos = Utils.castView(view, R.id.fragment_data_album_upload_photos, "field 'btnUploadPhotos'", Button.class);
    view2131231675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_dynamic_num, "field 'tvDynamicNum' and method 'onViewClicked'");
    target.tvDynamicNum = Utils.castView(view, R.id.activity_new_friend_info_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_album_num, "field 'tvAlbumNum' and method 'onViewClicked'");
    target.tvAlbumNum = Utils.castView(view, R.id.activity_new_friend_info_album_num, "field 'tvAlbumNum'", TextView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_dynamic_btn, "field 'btnDynamicBtn' and method 'onViewClicked'");
    target.btnDynamicBtn = Utils.castView(view, R.id.activity_new_friend_info_dynamic_btn, "field 'btnDynamicBtn'", Button.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.activity_new_friend_info_name, "field 'tvName'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note text and the mute and top icons are display-only here; the related clickable rows
    // are bound separately below.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_note, "field 'tvNote'", TextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_choose_mute, "field 'ivMute'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_choose_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.activity_new_friend_info_add, "field 'tvAdd'", TextView.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_send_message, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.activity_new_friend_info_send_message, "field 'tvSendMessage'", TextView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.activity_new_friend_info_mute, "field 'tvMute'", TextView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.activity_new_friend_info_top, "field 'tvTop'", TextView.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.activity_new_friend_info_delete, "field 'tvDelete'", TextView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views use a my_ prefix; the background image is bound without a listener while
    // the head, name and details below are clickable.
    target.ivMyBg = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my_bg, "field 'ivMyBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    target.ivMyHead = Utils.castView(view, R.id.activity_new_friend_info_my_head, "field 'ivMyHead'", ImageView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_name, "field 'tvMyName' and method 'onViewClicked'");
    target.tvMyName = Utils.castView(view, R.id.activity_new_friend_info_my_name, "field 'tvMyName'", TextView.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_details, "field 'tvMyDetails' and method 'onViewClicked'");
    target.tvMyDetails = Utils.castView(view, R.id.activity_new_friend_info_my_details, "field 'tvMyDetails'", TextView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields, including the two container layouts, are set once and not given listeners.
    target.tvMyBountyCoin = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my_bounty_coin, "field 'tvMyBountyCoin'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_other, "field 'rlOther'", RelativeLayout.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.activity_new_friend_info_my, "field 'llMy'", LinearLayout.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    // This view gets a listener and a stored reference but no activity field, so the activity can
    // react to its clicks only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_new_friend_info_my_wallet, "method 'onViewClicked'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call the parent version, or the fields and listeners below
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the instance field is nulled.
    NewFriendInfoActivity target = this.target;
    // A second call, or a call after the target was already released, fails fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the view hierarchy after teardown;
    // any code reading these fields afterwards sees null.
    target.ivBg = null;
    target.ivHead = null;
    target.tvFocus = null;
    target.tvFans = null;
    target.tvLike = null;
    target.tvDetails = null;
    target.mTab = null;
    target.mViewPage = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.toptitleBack = null;
    target.barlayout = null;
    target.collap = null;
    target.tvWordNum = null;
    target.tvCourseNum = null;
    target.tvLikeNum = null;
    target.tvCollectNum = null;
    target.btnCreateAlbum = null;
    target.btnUploadPhotos = null;
    target.tvDynamicNum = null;
    target.tvAlbumNum = null;
    target.btnDynamicBtn = null;
    target.tvName = null;
    target.tvNote = null;
    target.ivMute = null;
    target.ivTop = null;
    target.tvAdd = null;
    target.tvSendMessage = null;
    target.tvMute = null;
    target.tvTop = null;
    target.tvDelete = null;
    target.ivMyBg = null;
    target.ivMyHead = null;
    target.tvMyName = null;
    target.tvMyDetails = null;
    target.tvMyBountyCoin = null;
    target.rlOther = null;
    target.llMy = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;

    // Removing each listener drops the anonymous listener and with it the captured activity
    // reference; nulling the stored view then releases the view from this object.
    view2131233007.setOnClickListener(null);
    view2131233007 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    // The wallet view is the last one cleared; like the others it was set in the constructor, so
    // none of these references is null at this point.
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
  }
}

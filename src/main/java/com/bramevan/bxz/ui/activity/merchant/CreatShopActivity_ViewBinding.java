/*
 * Binds the views of CreatShopActivity's layout to its fields and routes clicks to its
 * onViewClicked, in the ButterKnife manner. The constructor looks up each id in the given root
 * view, casts the view and stores it on the target. Eight clickable views also get a debouncing
 * listener and are kept in fields here. unbind reverses all of it: it clears the target's fields
 * and removes the listeners, and a second call throws.
 */
package com.bramevan.bxz.ui.activity.merchant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class CreatShopActivity_ViewBinding implements Unbinder {
  private CreatShopActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are cleared.
   */
  private View viewBtnCreatShop;

  private View viewIvShopPic;

  private View viewTvShopCountry;

  private View viewTvShopAddress;

  private View viewIvShopBg;

  private View viewTvShopCategory;

  private View viewTvShopFreight;

  private View viewRlShopPosition;

  @UiThread
  public CreatShopActivity_ViewBinding(CreatShopActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatShopActivity_ViewBinding(final CreatShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is missing or holds another type of view.
    target.llShopBg = Utils.findRequiredViewAsType(source, R.id.ll_shop_bg, "field 'llShopBg'", LinearLayout.class);
    // The view is fetched once, stored on the target as a Button by castView, and that same View
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_creat_shop, "field 'btnCreatShop' and method 'onViewClicked'");
    target.btnCreatShop = Utils.castView(view, R.id.btn_creat_shop, "field 'btnCreatShop'", Button.class);
    viewBtnCreatShop = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a double tap fires once. All eight views forward to the same onViewClicked,
    // which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic' and method 'onViewClicked'");
    target.ivShopPic = Utils.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    viewIvShopPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_country, "field 'tvShopCountry' and method 'onViewClicked'");
    target.tvShopCountry = Utils.castView(view, R.id.tv_shop_country, "field 'tvShopCountry'", TextView.class);
    viewTvShopCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    viewTvShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_bg, "field 'ivShopBg' and method 'onViewClicked'");
    target.ivShopBg = Utils.castView(view, R.id.iv_shop_bg, "field 'ivShopBg'", ImageView.class);
    viewIvShopBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_category, "field 'tvShopCategory' and method 'onViewClicked'");
    target.tvShopCategory = Utils.castView(view, R.id.tv_shop_category, "field 'tvShopCategory'", TextView.class);
    viewTvShopCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_freight, "field 'tvShopFreight' and method 'onViewClicked'");
    target.tvShopFreight = Utils.castView(view, R.id.tv_shop_freight, "field 'tvShopFreight'", TextView.class);
    viewTvShopFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four layout rows after this line are bound without listeners; of the rows, only the
    // position row is clickable.
    target.tvShopPosition = Utils.findRequiredViewAsType(source, R.id.tv_shop_position, "field 'tvShopPosition'", TextView.class);
    target.rlShopAddress = Utils.findRequiredViewAsType(source, R.id.rl_shop_address, "field 'rlShopAddress'", RelativeLayout.class);
    target.rlShopCountry = Utils.findRequiredViewAsType(source, R.id.rl_shop_country, "field 'rlShopCountry'", RelativeLayout.class);
    target.rlShopCategory = Utils.findRequiredViewAsType(source, R.id.rl_shop_category, "field 'rlShopCategory'", RelativeLayout.class);
    target.rlShopFreight = Utils.findRequiredViewAsType(source, R.id.rl_shop_freight, "field 'rlShopFreight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_position, "field 'rlShopPosition' and method 'onViewClicked'");
    target.rlShopPosition = Utils.castView(view, R.id.rl_shop_position, "field 'rlShopPosition'", RelativeLayout.class);
    viewRlShopPosition = view;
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
    CreatShopActivity target = this.target;
    // this.target is set to null on the next line, so a second unbind stops here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that reads these fields gets null.
    target.llShopBg = null;
    target.btnCreatShop = null;
    target.ivShopPic = null;
    target.etShopName = null;
    target.etShopPhone = null;
    target.tvShopCountry = null;
    target.tvShopAddress = null;
    target.etShopAddress = null;
    target.ivShopBg = null;
    target.tvShopType = null;
    target.tvShopCategory = null;
    target.tvShopFreight = null;
    target.tvShopPosition = null;
    target.rlShopAddress = null;
    target.rlShopCountry = null;
    target.rlShopCategory = null;
    target.rlShopFreight = null;
    target.rlShopPosition = null;

    // The listeners are removed so the views no longer hold the target through the anonymous
    // classes.
    viewBtnCreatShop.setOnClickListener(null);
    viewBtnCreatShop = null;
    viewIvShopPic.setOnClickListener(null);
    viewIvShopPic = null;
    viewTvShopCountry.setOnClickListener(null);
    viewTvShopCountry = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewIvShopBg.setOnClickListener(null);
    viewIvShopBg = null;
    viewTvShopCategory.setOnClickListener(null);
    viewTvShopCategory = null;
    viewTvShopFreight.setOnClickListener(null);
    viewTvShopFreight = null;
    viewRlShopPosition.setOnClickListener(null);
    viewRlShopPosition = null;
  }
}

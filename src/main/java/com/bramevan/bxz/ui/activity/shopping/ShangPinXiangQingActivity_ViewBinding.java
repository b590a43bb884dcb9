/*
 * Binds the views of a ShangPinXiangQingActivity layout to the activity's fields and connects
 * fourteen clickable views to its one onClick(View) method, with unbind() undoing both. The
 * two-argument constructor does every lookup in a fixed sequence and stops at the first id that is
 * absent or has the wrong class. Ten of the clickable views are also stored on the activity, while
 * four are kept only in this object's own fields, and unbind() uses all fourteen fields to detach
 * each listener before dropping the views.
 */
package com.bramevan.bxz.ui.activity.shopping;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.widge.StickyScrollView;

public class ShangPinXiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here means the bindings were already
   * cleared.
   */
  private ShangPinXiangQingActivity target;

  /**
   * One field per view given a click listener, fourteen in all; the constructor fills each and
   * unbind() reads each, so adding a clickable view means adding its field, its wiring and its
   * cleanup together.
   */
  private View view2131230783;
  private View view2131230963;
  private View view2131231414;
  private View view2131231417;
  private View view2131231401;
  private View view2131231570;
  private View view2131231287;
  private View view2131231789;
  private View view2131231825;
  private View view2131230918;
  private View view2131231791;
  private View view2131231062;
  private View view2131231852;
  private View view2131232566;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public ShangPinXiangQingActivity_ViewBinding(ShangPinXiangQingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches below source. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when the id is missing, and castView throws when the view is not of the
   * named class; the quoted strings only label the field or method in that error.
   */
  @UiThread
  public ShangPinXiangQingActivity_ViewBinding(final ShangPinXiangQingActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast into the activity field, its save
    // into a binding field and the listener call.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_gouwuche_jiaru, "field 'btn_gouwuche_jiaru' and method 'onClick'");
    target.btn_gouwuche_jiaru = Utils.castView(view, R.id.btn_gouwuche_jiaru, "field 'btn_gouwuche_jiaru'", Button.class);
    view2131230783 = view;
    // ButterKnife's debouncing listener drops clicks that come before a re-enable posted to the
    // main thread has run, and that state is shared by all such listeners, so a quick double tap,
    // even across two buttons, reaches onClick once. Every listener in this constructor calls the
    // same target.onClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gouwuche_liji_goumai, "field 'btn_gouwuche_liji_goumai' and method 'onClick'");
    target.btn_gouwuche_liji_goumai = Utils.castView(view, R.id.btn_gouwuche_liji_goumai, "field 'btn_gouwuche_liji_goumai'", Button.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups without a listener only fill a field; the layout must still contain each id with a
    // compatible class or construction fails here.
    target.ll_jiaru_goumai = Utils.findRequiredViewAsType(source, R.id.ll_jiaru_goumai, "field 'll_jiaru_goumai'", LinearLayout.class);
    // The view at banner_detail must be a Banner, or the cast inside this lookup throws.
    target.banner_detail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'banner_detail'", Banner.class);
    target.tv_shangpin_dianpyu_mingcheng = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_mingcheng, "field 'tv_shangpin_dianpyu_mingcheng'", TextView.class);
    target.img_xin = Utils.findRequiredViewAsType(source, R.id.img_xin, "field 'img_xin'", ImageView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.tv_exchange_price1 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price1, "field 'tv_exchange_price1'", TextView.class);
    target.tv_exchange_price2 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price2, "field 'tv_exchange_price2'", TextView.class);
    target.tv_shangpin_dianpyu_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_kuaidi, "field 'tv_shangpin_dianpyu_kuaidi'", TextView.class);
    target.tv_shangpin_dianpyu_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_dizhi, "field 'tv_shangpin_dianpyu_dizhi'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_xuanze, "field 'rl_shangpin_xiangqing_xuanze' and method 'onClick'");
    target.rl_shangpin_xiangqing_xuanze = Utils.castView(view, R.id.rl_shangpin_xiangqing_xuanze, "field 'rl_shangpin_xiangqing_xuanze'", RelativeLayout.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shangpin_xiangqing_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_pingjia, "field 'tv_shangpin_xiangqing_pingjia'", TextView.class);
    target.tv_shangpin_xiangqing_pingjiashu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_pingjiashu, "field 'tv_shangpin_xiangqing_pingjiashu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_pingjia_top, "field 'rl_shangpin_xiangqing_pingjia_top' and method 'onClick'");
    target.rl_shangpin_xiangqing_pingjia_top = Utils.castView(view, R.id.rl_shangpin_xiangqing_pingjia_top, "field 'rl_shangpin_xiangqing_pingjia_top'", RelativeLayout.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field name listview_shangpin_xiangqing_pinglun and id listview_shangpin_xiangqing_pingjia
    // differ; this line is what pairs them.
    target.listview_shangpin_xiangqing_pinglun = Utils.findRequiredViewAsType(source, R.id.listview_shangpin_xiangqing_pingjia, "field 'listview_shangpin_xiangqing_pinglun'", ListView.class);
    target.img_shangpin_xiangqing_dianpuxinxi = Utils.findRequiredViewAsType(source, R.id.img_shangpin_xiangqing_dianpuxinxi, "field 'img_shangpin_xiangqing_dianpuxinxi'", ImageView.class);
    target.tv_shangpin_xiangqing_dianpuxinxi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_dianpuxinxi, "field 'tv_shangpin_xiangqing_dianpuxinxi'", TextView.class);
    target.tv_shangpin_xiangqing_guanzhurenshu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_guanzhurenshu, "field 'tv_shangpin_xiangqing_guanzhurenshu'", TextView.class);
    target.tv_shangpin_xiangqing_shangpinshu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_shangpinshu, "field 'tv_shangpin_xiangqing_shangpinshu'", TextView.class);
    target.tv_shangpin_xiangqing_dianpuxiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_dianpuxiaoshou, "field 'tv_shangpin_xiangqing_dianpuxiaoshou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_lianximaijia, "field 'rl_shangpin_xiangqing_lianximaijia' and method 'onClick'");
    target.rl_shangpin_xiangqing_lianximaijia = Utils.castView(view, R.id.rl_shangpin_xiangqing_lianximaijia, "field 'rl_shangpin_xiangqing_lianximaijia'", RelativeLayout.class);
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message quotes the field name llXin rather than the id ll_xin, so an error here names
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_xin, "field 'llXin' and method 'onClick'");
    target.llXin = Utils.castView(view, R.id.ll_xin, "field 'llXin'", LinearLayout.class);
    view2131231570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_button_all = Utils.findRequiredViewAsType(source, R.id.ll_button_all, "field 'll_button_all'", LinearLayout.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.imageView20 = Utils.findRequiredViewAsType(source, R.id.imageView20, "field 'imageView20'", ImageView.class);
    // Bound from rl_shangpin_xiangqing_pingjia, a separate id from
    // rl_shangpin_xiangqing_pingjia_top wired above; the layout needs both.
    target.rlShangpinXiangqingPingjia = Utils.findRequiredViewAsType(source, R.id.rl_shangpin_xiangqing_pingjia, "field 'rlShangpinXiangqingPingjia'", RelativeLayout.class);
    target.llShangpinXiangqingXiangxixinxi = Utils.findRequiredViewAsType(source, R.id.ll_shangpin_xiangqing_xiangxixinxi, "field 'llShangpinXiangqingXiangxixinxi'", LinearLayout.class);
    target.rlShangpinXiangqingDianpuxinxi = Utils.findRequiredViewAsType(source, R.id.rl_shangpin_xiangqing_dianpuxinxi, "field 'rlShangpinXiangqingDianpuxinxi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toptitle_back, "field 'toptitleBack' and method 'onClick'");
    target.toptitleBack = Utils.castView(view, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yixiajia, "field 'tvYixiajia' and method 'onClick'");
    target.tvYixiajia = Utils.castView(view, R.id.tv_yixiajia, "field 'tvYixiajia'", TextView.class);
    view2131231789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJianyilingshoujia = Utils.findRequiredViewAsType(source, R.id.tv_jianyilingshoujia, "field 'tvJianyilingshoujia'", TextView.class);
    // The view at wv_shop must be a WebView; only the field is filled, with no listener.
    target.wv_shop = Utils.findRequiredViewAsType(source, R.id.wv_shop, "field 'wv_shop'", WebView.class);
    // mGoods comes from goods_details_goods and mDetails below from goods_details_details, each
    // also wired to onClick.
    view = Utils.findRequiredView(source, R.id.goods_details_goods, "field 'mGoods' and method 'onClick'");
    target.mGoods = Utils.castView(view, R.id.goods_details_goods, "field 'mGoods'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_details, "field 'mDetails' and method 'onClick'");
    target.mDetails = Utils.castView(view, R.id.goods_details_details, "field 'mDetails'", TextView.class);
    view2131231852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The field frameLayout is filled from the tabMainContainer id and cast to LinearLayout, so
    // that id must name a LinearLayout or a subclass of it.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.tabMainContainer, "field 'frameLayout'", LinearLayout.class);
    // Filled from the scrollView id, which must hold a StickyScrollView for the cast to succeed.
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'stickyScrollView'", StickyScrollView.class);
    // From here to the end the views are wired for clicks only: the message names just the method,
    // no activity field is assigned, and the binding field is the only reference kept, which
    // unbind() needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi, "method 'onClick'");
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    view2131231791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shangpinxiangqing_gouwuche, "method 'onClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view2131232566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs at most once per binding; a second call finds target null and throws. Overrides must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShangPinXiangQingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected by the check above.
    this.target = null;

    // Drops the activity's references to every bound view, including ones that had no listener, so
    // the activity cannot reach them after unbinding.
    target.btn_gouwuche_jiaru = null;
    target.btn_gouwuche_liji_goumai = null;
    target.ll_jiaru_goumai = null;
    target.banner_detail = null;
    target.tv_shangpin_dianpyu_mingcheng = null;
    target.img_xin = null;
    target.tv_jiage = null;
    target.tv_exchange_price1 = null;
    target.tv_exchange_price2 = null;
    target.tv_shangpin_dianpyu_kuaidi = null;
    target.tv_shangpin_dianpyu_dizhi = null;
    target.textView3 = null;
    target.rl_shangpin_xiangqing_xuanze = null;
    target.tv_shangpin_xiangqing_pingjia = null;
    target.tv_shangpin_xiangqing_pingjiashu = null;
    target.rl_shangpin_xiangqing_pingjia_top = null;
    target.listview_shangpin_xiangqing_pinglun = null;
    target.img_shangpin_xiangqing_dianpuxinxi = null;
    target.tv_shangpin_xiangqing_dianpuxinxi = null;
    target.tv_shangpin_xiangqing_guanzhurenshu = null;
    target.tv_shangpin_xiangqing_shangpinshu = null;
    target.tv_shangpin_xiangqing_dianpuxiaoshou = null;
    target.rl_shangpin_xiangqing_lianximaijia = null;
    target.llXin = null;
    target.ll_button_all = null;
    target.relativeLayout4 = null;
    target.imageView20 = null;
    target.rlShangpinXiangqingPingjia = null;
    target.llShangpinXiangqingXiangxixinxi = null;
    target.rlShangpinXiangqingDianpuxinxi = null;
    target.toptitleBack = null;
    target.tvYixiajia = null;
    target.tvJianyilingshoujia = null;
    target.wv_shop = null;
    target.mGoods = null;
    target.mDetails = null;
    target.llContent = null;
    target.frameLayout = null;
    target.stickyScrollView = null;

    // Each listener captured target, so clearing it stops the view from holding the activity; the
    // four views with no activity field are reached only through these fields.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231852.setOnClickListener(null);
    view2131231852 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
    view2131231791.setOnClickListener(null);
    view2131231791 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131232566.setOnClickListener(null);
    view2131232566 = null;
  }
}

/*
 * Binds the shopping cart screen's views into fields of a GouWuCheActivity and routes clicks on
 * four of them to the activity's single onClick method. The constructor finds each required view,
 * casts it where a field is kept, and attaches a debouncing listener to the clickable ones. It
 * stores those clickable views in its own fields so that unbind can later detach their listeners
 * and null every activity field. unbind must run at most once.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.widget.NoSlipExpandableListview;
import com.bramevan.bxz.widget.NoSlipListview;

public class GouWuCheActivity_ViewBinding implements Unbinder {
  private GouWuCheActivity target;

  /**
   * The four View fields hold exactly the views given listeners, so unbind can reach them even for
   * the clean view, which has no activity field.
   */
  private View view7f080245;

  private View view7f0809ab;

  private View view7f080296;

  private View view7f0803ce;

  @UiThread
  public GouWuCheActivity_ViewBinding(GouWuCheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuCheActivity_ViewBinding(final GouWuCheActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same object can both be cast into the field and receive
    // the listener. The text names both the field and the method so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan' and method 'onClick'");
    target.btn_fg2_jiesuan = Utils.castView(view, R.id.btn_fg2_jiesuan, "field 'btn_fg2_jiesuan'", Button.class);
    view7f080245 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself on the main thread. Every listener here forwards to the same target.onClick, which
    // must tell views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The class passed must match the layout's actual view type, or the binding throws on
    // creation.
    target.rl_gouwuche_foot = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_foot, "field 'rl_gouwuche_foot'", LinearLayout.class);
    target.rl_gouwuche_kong = Utils.findRequiredViewAsType(source, R.id.rl_gouwuche_kong, "field 'rl_gouwuche_kong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fg2_guangguangba, "field 'tv_fg2_guangguangba' and method 'onClick'");
    target.tv_fg2_guangguangba = Utils.castView(view, R.id.tv_fg2_guangguangba, "field 'tv_fg2_guangguangba'", TextView.class);
    view7f0809ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fg2_privce = Utils.findRequiredViewAsType(source, R.id.tv_fg2_privce, "field 'tv_fg2_privce'", TextView.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", NoSlipExpandableListview.class);
    view = Utils.findRequiredView(source, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all' and method 'onClick'");
    target.cb_fg2_check_all = Utils.castView(view, R.id.cb_fg2_check_all, "field 'cb_fg2_check_all'", CheckBox.class);
    view7f080296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoseNum = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_num, "field 'mLoseNum'", TextView.class);
    target.mLose = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose, "field 'mLose'", LinearLayout.class);
    target.mLoseList = Utils.findRequiredViewAsType(source, R.id.fragment_shop_cart_lose_list, "field 'mLoseList'", NoSlipListview.class);
    // This view gets only a click handler and is never stored on the activity, so view7f0803ce is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.fragment_shop_cart_clean, "method 'onClick'");
    view7f0803ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuCheActivity target = this.target;
    // Guards against a double unbind, which would otherwise null already-null fields and hit a
    // null view7f080245 below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_fg2_jiesuan = null;
    target.rl_gouwuche_foot = null;
    target.rl_gouwuche_kong = null;
    target.tv_fg2_guangguangba = null;
    target.tv_fg2_privce = null;
    target.exListView = null;
    target.cb_fg2_check_all = null;
    target.mLoseNum = null;
    target.mLose = null;
    target.mLoseList = null;

    // Removing the listeners breaks the views' references to the anonymous listeners, which
    // capture the activity.
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f0809ab.setOnClickListener(null);
    view7f0809ab = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f0803ce.setOnClickListener(null);
    view7f0803ce = null;
  }
}

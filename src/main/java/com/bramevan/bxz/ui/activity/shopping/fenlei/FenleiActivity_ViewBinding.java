/*
 * Looks up five required views in the category screen's layout and stores them in fields of a
 * FenleiActivity, then clears those fields again when unbind is called. A binding is built once
 * per activity instance, and unbind may run only once. No click listeners are attached, so
 * unbinding only nulls fields.
 */
package com.bramevan.bxz.ui.activity.shopping.fenlei;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.shopping.verticaltablayout.VerticalTabLayout;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class FenleiActivity_ViewBinding implements Unbinder {
  private FenleiActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error. The tablayout field is bound to the id
    // tablayout0.
    target.toptitle_more_img = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img, "field 'toptitle_more_img'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout0, "field 'tablayout'", VerticalTabLayout.class);
    target.rv_shouye_liebiao_zhanshi = Utils.findRequiredViewAsType(source, R.id.rv_shouye_liebiao_zhanshi, "field 'rv_shouye_liebiao_zhanshi'", RecyclerView.class);
    target.emptylayout_fenlei_shangpin = Utils.findRequiredViewAsType(source, R.id.emptylayout_fenlei_shangpin, "field 'emptylayout_fenlei_shangpin'", EmptyLayout.class);
    target.emptylayout_fenlei_liebiao = Utils.findRequiredViewAsType(source, R.id.emptylayout_fenlei_liebiao, "field 'emptylayout_fenlei_liebiao'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiActivity target = this.target;
    // A second unbind call fails here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so its code must not touch them once
    // unbound.
    target.toptitle_more_img = null;
    target.tablayout = null;
    target.rv_shouye_liebiao_zhanshi = null;
    target.emptylayout_fenlei_shangpin = null;
    target.emptylayout_fenlei_liebiao = null;
  }
}

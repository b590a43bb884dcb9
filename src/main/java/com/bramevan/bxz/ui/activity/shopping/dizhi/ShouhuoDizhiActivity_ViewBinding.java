/*
 * Butter Knife binding for ShouhuoDizhiActivity. The constructors look up the required
 * RecyclerView by id in the given view, or in the window's decor view by default, and assign it to
 * the activity field. unbind clears that field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.shopping.dizhi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ShouhuoDizhiActivity_ViewBinding implements Unbinder {
  private ShouhuoDizhiActivity target;

  @UiThread
  public ShouhuoDizhiActivity_ViewBinding(ShouhuoDizhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouhuoDizhiActivity_ViewBinding(ShouhuoDizhiActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouhuoDizhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Binds CultureActivity's views and click handler from a root view, and undoes that in unbind. The
 * one-argument constructor uses the window's decor view as the root; the two-argument one looks up
 * each required view, casts it to its field's type and attaches a debouncing click listener on the
 * release button that calls onViewClicked.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramevan.bxz.R;

public class CultureActivity_ViewBinding implements Unbinder {
  private CultureActivity target;

  /**
   * Kept so unbind can detach the click listener from the release button after the field on the
   * activity is cleared.
   */
  private View view7f080aa8;

  @UiThread
  public CultureActivity_ViewBinding(CultureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureActivity_ViewBinding(final CultureActivity target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    view7f080aa8 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPage = null;
    target.tvRelease = null;
    target.viewEmpty = null;

    view7f080aa8.setOnClickListener(null);
    view7f080aa8 = null;
  }
}

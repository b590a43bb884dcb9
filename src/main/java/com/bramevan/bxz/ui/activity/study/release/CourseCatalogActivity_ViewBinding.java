/*
 * Connects CourseCatalogActivity to its layout. It looks up the recycler view and the no-data text
 * by id and stores them in the activity's fields. It also sends clicks on the add button to
 * onViewClicked. unbind undoes all of this once by clearing the fields and removing the listener.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class CourseCatalogActivity_ViewBinding implements Unbinder {
  private CourseCatalogActivity target;

  /**
   * Keeps the add button so that unbind can remove its listener.
   */
  private View view7f080098;

  @UiThread
  public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCatalogActivity_ViewBinding(final CourseCatalogActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_course_catalog_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_course_catalog_no_data, "field 'mNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_course_catalog_btn, "method 'onViewClicked'");
    view7f080098 = view;
    // DebouncingOnClickListener ignores quick repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoData = null;

    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}

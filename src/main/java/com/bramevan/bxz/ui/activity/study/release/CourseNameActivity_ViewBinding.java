/*
 * Connects CourseNameActivity to its layout. It finds the recycler view and the no-data text by id
 * and assigns them to the activity's fields. It also sends clicks on the add button to
 * onViewClicked. unbind undoes this once by nulling the fields and removing the listener.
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

public class CourseNameActivity_ViewBinding implements Unbinder {
  private CourseNameActivity target;

  /**
   * Keeps the add button so that unbind can remove its click listener.
   */
  private View view7f08009b;

  @UiThread
  public CourseNameActivity_ViewBinding(CourseNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseNameActivity_ViewBinding(final CourseNameActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_course_name_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_course_name_no_data, "field 'mNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_course_name_btn, "method 'onViewClicked'");
    view7f08009b = view;
    // DebouncingOnClickListener drops quick repeated taps before it calls doClick.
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
    CourseNameActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoData = null;

    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
  }
}

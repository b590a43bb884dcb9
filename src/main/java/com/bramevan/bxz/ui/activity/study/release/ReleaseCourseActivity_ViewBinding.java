/*
 * Binds ReleaseCourseActivity's layout views into the activity's fields and routes clicks on nine
 * of them to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * by resource id and casts it to the field's type. It keeps each clickable view in this object's
 * own fields and attaches a debouncing listener to it. unbind() reverses this by nulling the
 * activity's fields, detaching every listener and dropping the stored views. The constructor must
 * run on the UI thread after the content view is set, and unbind() may be called only once per
 * binding.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ReleaseCourseActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound; it is null after unbind(), which is how a second unbind() call is
   * detected.
   */
  private ReleaseCourseActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can detach their
   * listeners even for the release button, which has no activity field.
   */
  private View ivVideoImgView;
  private View tvClass1View;
  private View tvClass2View;
  private View tvCourseNameView;
  private View tvCourseTeacherView;
  private View tvCourseCatalogView;
  private View tvAssociatedGroupView;
  private View tvWatchPermissionView;
  private View releaseView;

  @UiThread
  public ReleaseCourseActivity_ViewBinding(ReleaseCourseActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCourseActivity_ViewBinding(final ReleaseCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description string in its message,
    // if the id is absent. A layout missing any of these ids therefore fails here at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.iv_video_img, "field 'ivVideoImg' and method 'onViewClicked'");
    // castView also throws if the widget found under this id is not an ImageView.
    target.ivVideoImg = Utils.castView(view, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    ivVideoImgView = view;
    // The debouncing listener suppresses a click that arrives before the previous one has been
    // handled and re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
    // All nine listeners pass the clicked view to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no listener, so it gets no stored view and unbind() only clears the field.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_class1, "field 'tvClass1' and method 'onViewClicked'");
    target.tvClass1 = Utils.castView(view, R.id.tv_class1, "field 'tvClass1'", TextView.class);
    tvClass1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class2, "field 'tvClass2' and method 'onViewClicked'");
    target.tvClass2 = Utils.castView(view, R.id.tv_class2, "field 'tvClass2'", TextView.class);
    tvClass2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName' and method 'onViewClicked'");
    target.tvCourseName = Utils.castView(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    tvCourseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_teacher, "field 'tvCourseTeacher' and method 'onViewClicked'");
    target.tvCourseTeacher = Utils.castView(view, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    tvCourseTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_catalog, "field 'tvCourseCatalog' and method 'onViewClicked'");
    target.tvCourseCatalog = Utils.castView(view, R.id.tv_course_catalog, "field 'tvCourseCatalog'", TextView.class);
    tvCourseCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_associated_group, "field 'tvAssociatedGroup' and method 'onViewClicked'");
    target.tvAssociatedGroup = Utils.castView(view, R.id.tv_associated_group, "field 'tvAssociatedGroup'", TextView.class);
    tvAssociatedGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_permission, "field 'tvWatchPermission' and method 'onViewClicked'");
    target.tvWatchPermission = Utils.castView(view, R.id.tv_watch_permission, "field 'tvWatchPermission'", TextView.class);
    tvWatchPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price inputs and group container take no clicks, so they likewise need nothing beyond
    // the activity field.
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'etPrice1'", EditText.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'etPrice2'", EditText.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    // The release button has no activity field, so it is held only in releaseView for its
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_release_course_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCourseActivity target = this.target;
    // A second unbind() throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, any later use of them in the activity fails with
    // NullPointerException instead of touching detached views.
    target.ivVideoImg = null;
    target.etTitle = null;
    target.tvClass1 = null;
    target.tvClass2 = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;
    target.tvCourseCatalog = null;
    target.tvAssociatedGroup = null;
    target.tvWatchPermission = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
    target.llGroup = null;

    // Listeners are cleared because each anonymous listener holds the activity; leaving them would
    // keep the activity reachable through its views.
    ivVideoImgView.setOnClickListener(null);
    ivVideoImgView = null;
    tvClass1View.setOnClickListener(null);
    tvClass1View = null;
    tvClass2View.setOnClickListener(null);
    tvClass2View = null;
    tvCourseNameView.setOnClickListener(null);
    tvCourseNameView = null;
    tvCourseTeacherView.setOnClickListener(null);
    tvCourseTeacherView = null;
    tvCourseCatalogView.setOnClickListener(null);
    tvCourseCatalogView = null;
    tvAssociatedGroupView.setOnClickListener(null);
    tvAssociatedGroupView = null;
    tvWatchPermissionView.setOnClickListener(null);
    tvWatchPermissionView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}

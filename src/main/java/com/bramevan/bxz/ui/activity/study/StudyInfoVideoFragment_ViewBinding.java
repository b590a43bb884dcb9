/*
 * Fills StudyInfoVideoFragment's recyclerView, tvVideoNum and clTop from the inflated layout and
 * nulls them on unbind. findRequiredViewAsType looks each view up by id and casts it to the
 * field's type; the quoted field name only labels the error raised when a view is missing.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class StudyInfoVideoFragment_ViewBinding implements Unbinder {
  private StudyInfoVideoFragment target;

  @UiThread
  public StudyInfoVideoFragment_ViewBinding(StudyInfoVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoVideoFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call throws
    // IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvVideoNum = null;
    target.clTop = null;
  }
}

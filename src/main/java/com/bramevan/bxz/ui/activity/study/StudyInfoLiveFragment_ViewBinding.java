/*
 * Binds StudyInfoLiveFragment's recyclerView and swipeRefreshLayout from the inflated layout and
 * clears them again; the constructor looks each required view up by id and casts it to the field's
 * type.
 */
package com.bramevan.bxz.ui.activity.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class StudyInfoLiveFragment_ViewBinding implements Unbinder {
  private StudyInfoLiveFragment target;

  @UiThread
  public StudyInfoLiveFragment_ViewBinding(StudyInfoLiveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoLiveFragment target = this.target;
    // Clearing target before the fields makes any second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

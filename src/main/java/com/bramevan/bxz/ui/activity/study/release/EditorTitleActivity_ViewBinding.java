/*
 * Connects EditorTitleActivity to its layout. It finds the text field by id and assigns it to
 * etContent. It also sends clicks on the confirm button to onViewClicked. unbind undoes this once
 * by nulling the field and removing the listener.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class EditorTitleActivity_ViewBinding implements Unbinder {
  private EditorTitleActivity target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener.
   */
  private View view7f0800ad;

  @UiThread
  public EditorTitleActivity_ViewBinding(EditorTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorTitleActivity_ViewBinding(final EditorTitleActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_editor_title_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_editor_title_confirm, "method 'onViewClicked'");
    view7f0800ad = view;
    // DebouncingOnClickListener ignores quick repeated taps, so a double tap does not send the
    // same request twice.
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
    EditorTitleActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}

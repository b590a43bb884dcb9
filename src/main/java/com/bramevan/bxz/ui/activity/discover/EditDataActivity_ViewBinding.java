/*
 * Connects EditDataActivity's avatar, nickname, gender and introduction views to its fields and
 * sends clicks on each of them to onViewClicked. The constructor looks each view up under the
 * given root, casts it, stores it for unbind and attaches a debouncing listener. unbind reverses
 * this once, clearing the fields and listeners.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private EditDataActivity target;

  /**
   * The views are kept so that unbind can remove the listeners set on them.
   */
  private View headView;
  private View nicknameView;
  private View sexView;
  private View signatureView;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field and method description when the id is absent, and
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_edit_data_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.activity_edit_data_head, "field 'ivHead'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one another, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.activity_edit_data_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.activity_edit_data_sex, "field 'tvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_data_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.activity_edit_data_signature, "field 'tvSignature'", TextView.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvSignature = null;

    // Removing the listeners lets the views drop their references to the activity.
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
  }
}

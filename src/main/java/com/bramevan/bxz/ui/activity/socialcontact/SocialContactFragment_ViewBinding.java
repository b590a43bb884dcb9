/*
 * Connects a SocialContactFragment to its inflated layout. The constructor looks up each required
 * view by id, stores the nine tiles and the avatar into the fragment's fields, and gives eleven
 * views a DebouncingOnClickListener that forwards to onViewClicked. It keeps its own references to
 * those eleven views so unbind can detach their listeners after it has nulled the fragment's
 * fields. unbind works once: it nulls target first, so a later call throws IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class SocialContactFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as released.
   */
  private SocialContactFragment target;

  /**
   * Click views are held here apart from the fragment's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View iv01View;

  private View iv02View;

  private View iv03View;

  private View iv04View;

  private View iv05View;

  private View iv06View;

  private View iv07View;

  private View iv08View;

  private View iv09View;

  /**
   * The header row and the menu button have no field in the fragment, so these references exist
   * only to clear their listeners.
   */
  private View rlHomeHeadView;

  private View ivChatExtraView;

  /**
   * source is the root returned by inflate, and every id below must exist in it.
   */
  @UiThread
  public SocialContactFragment_ViewBinding(final SocialContactFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, putting this description text in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onViewClicked'");
    // castView checks that the view really is an ImageView before it is stored into the fragment.
    target.iv01 = Utils.castView(view, R.id.iv_01, "field 'iv01'", ImageView.class);
    iv01View = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv02' and method 'onViewClicked'");
    target.iv02 = Utils.castView(view, R.id.iv_02, "field 'iv02'", ImageView.class);
    iv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_03, "field 'iv03' and method 'onViewClicked'");
    target.iv03 = Utils.castView(view, R.id.iv_03, "field 'iv03'", ImageView.class);
    iv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_04, "field 'iv04' and method 'onViewClicked'");
    target.iv04 = Utils.castView(view, R.id.iv_04, "field 'iv04'", ImageView.class);
    iv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_05, "field 'iv05' and method 'onViewClicked'");
    target.iv05 = Utils.castView(view, R.id.iv_05, "field 'iv05'", ImageView.class);
    iv05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_06, "field 'iv06' and method 'onViewClicked'");
    target.iv06 = Utils.castView(view, R.id.iv_06, "field 'iv06'", ImageView.class);
    iv06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_07, "field 'iv07' and method 'onViewClicked'");
    target.iv07 = Utils.castView(view, R.id.iv_07, "field 'iv07'", ImageView.class);
    iv07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_08, "field 'iv08' and method 'onViewClicked'");
    target.iv08 = Utils.castView(view, R.id.iv_08, "field 'iv08'", ImageView.class);
    iv08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_09, "field 'iv09' and method 'onViewClicked'");
    target.iv09 = Utils.castView(view, R.id.iv_09, "field 'iv09'", ImageView.class);
    iv09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The avatar is only stored, with no click listener; taps on the header row reach rl_home_head
    // instead.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_head, "method 'onViewClicked'");
    rlHomeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_extra, "method 'onViewClicked'");
    ivChatExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialContactFragment target = this.target;
    // Guards against a second unbind, which would otherwise work on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so the guard above holds even if a later step throws.
    this.target = null;

    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.iv06 = null;
    target.iv07 = null;
    target.iv08 = null;
    target.iv09 = null;
    target.ivHead = null;

    // Each anonymous listener captures the fragment, so removing it stops these views from keeping
    // the fragment reachable.
    iv01View.setOnClickListener(null);
    iv01View = null;
    iv02View.setOnClickListener(null);
    iv02View = null;
    iv03View.setOnClickListener(null);
    iv03View = null;
    iv04View.setOnClickListener(null);
    iv04View = null;
    iv05View.setOnClickListener(null);
    iv05View = null;
    iv06View.setOnClickListener(null);
    iv06View = null;
    iv07View.setOnClickListener(null);
    iv07View = null;
    iv08View.setOnClickListener(null);
    iv08View = null;
    iv09View.setOnClickListener(null);
    iv09View = null;
    rlHomeHeadView.setOnClickListener(null);
    rlHomeHeadView = null;
    // Last of the eleven listeners set in the constructor; each one set there has a matching
    // removal in this method.
    ivChatExtraView.setOnClickListener(null);
    ivChatExtraView = null;
  }
}

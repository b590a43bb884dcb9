/*
 * Butter Knife binding for ChatMenuFragment. The constructor finds the required RecyclerView by id
 * in the source view and stores it in the fragment's field. unbind drops both references and may
 * run only once.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ChatMenuFragment_ViewBinding implements Unbinder {
  private ChatMenuFragment target;

  @UiThread
  public ChatMenuFragment_ViewBinding(ChatMenuFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMenuFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

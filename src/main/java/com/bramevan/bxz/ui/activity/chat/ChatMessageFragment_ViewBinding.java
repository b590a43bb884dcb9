/*
 * ButterKnife binding for ChatMessageFragment. The constructor finds the RecyclerView and the
 * empty-state layout by id in the inflated view and assigns them to the fragment's fields. unbind
 * clears them again.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  @UiThread
  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.rvChatMessage = Utils.findRequiredViewAsType(source, R.id.rv_chat_Message, "field 'rvChatMessage'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    // target is nulled after the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatMessage = null;
    target.llNodata = null;
  }
}

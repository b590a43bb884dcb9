/*
 * Looks up the contacts fragment's list and letter bar in the inflated view by id and assigns them
 * to its fields; unbind clears those fields again.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

public class ChatContactsFragment_ViewBinding implements Unbinder {
    private ChatContactsFragment target;

    @UiThread
    public ChatContactsFragment_ViewBinding(ChatContactsFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
        target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatContactsFragment target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mLetterListView = null;
    }
}

/*
 * Binds GroupOfFriendsActivity's count label and grid to views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. A missing view, or one
 * of the wrong type, makes findRequiredViewAsType throw.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupOfFriendsActivity_ViewBinding implements Unbinder {
    private GroupOfFriendsActivity target;

    @UiThread
    public GroupOfFriendsActivity_ViewBinding(GroupOfFriendsActivity target) {
        // Searches the whole window, so binding must happen after the content view is set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public GroupOfFriendsActivity_ViewBinding(GroupOfFriendsActivity target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_group_of_friends_num, "field 'tvNum'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_group_of_friends_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupOfFriendsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.mRecycleView = null;
    }
}

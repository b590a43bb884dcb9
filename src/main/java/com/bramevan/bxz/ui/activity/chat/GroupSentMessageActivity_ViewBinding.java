/*
 * Binds GroupSentMessageActivity's empty-state text, list and refresh layout, and wires the
 * new-send button to onViewClicked. The button view is kept in a field so unbind can detach its
 * listener. Unbind nulls every bound field on the activity and throws if called twice.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupSentMessageActivity_ViewBinding implements Unbinder {
    private GroupSentMessageActivity target;
    private View btnView;

    @UiThread
    public GroupSentMessageActivity_ViewBinding(GroupSentMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSentMessageActivity_ViewBinding(final GroupSentMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_group_sent_message_no_data, "field 'mNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_group_sent_message_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_group_sent_message_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        // The method name is passed only for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.activity_group_sent_message_btn, "method 'onViewClicked'");
        // Kept so unbind can remove the listener, which holds a reference to the activity.
        btnView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap opens a single chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSentMessageActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoData = null;
        target.mRecyclerView = null;
        target.mRefresh = null;

        // Detaching the listener releases the activity it captured.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}

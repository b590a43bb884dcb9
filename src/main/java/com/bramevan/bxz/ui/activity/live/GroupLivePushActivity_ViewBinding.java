/*
 * Wires the live push activity's views to its fields and its click handling. The constructor looks
 * up each required view under a root view, casts it and stores it on the activity. For thirteen of
 * those views it also attaches a debouncing listener that forwards to the activity's single
 * onViewClicked. unbind reverses this: it drops the activity reference, nulls every bound field
 * and detaches each listener. The constructor runs once, after the layout is in place, and unbind
 * may follow at most once, because a second call throws.
 */
package com.bramevan.bxz.ui.activity.live;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class GroupLivePushActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set by the constructor and cleared first in
     * unbind, so a null here marks the bindings as already released.
     */
    private GroupLivePushActivity target;

    /**
     * Each view7f... slot keeps a clickable view only so that unbind can remove its listener
     * later. Five of these views also back a field on the activity; the other eight are reachable
     * only from here.
     */
    private View view7f080a24;
    private View view7f080a27;
    private View view7f080246;
    private View view7f0805d4;
    private View view7f080a22;
    private View view7f080278;
    private View view7f080279;
    private View view7f08057b;
    private View view7f08056f;
    private View view7f08057c;
    private View view7f08075f;
    private View view7f080a1d;
    private View view7f080242;

    /**
     * Binds against the whole window, so the content view must already be set; otherwise the
     * required lookups below fail.
     */
    @UiThread
    public GroupLivePushActivity_ViewBinding(GroupLivePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views under source rather than the window, so any root that contains all the listed
     * ids works. A single missing id stops binding with an exception naming the field or method
     * that needed it.
     */
    @UiThread
    public GroupLivePushActivity_ViewBinding(final GroupLivePushActivity target, View source) {
        // Stored first so that unbind later has the activity whose fields it must clear.
        this.target = target;

        // Scratch slot: each clickable view is found once, then cast into its field and given its
        // listener, with no second lookup.
        View view;
        target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLSurfaceView'", GLSurfaceView.class);
        // The description names both the field and the method, so a missing tv_live_type is
        // reported as breaking both of them.
        view = Utils.findRequiredView(source, R.id.tv_live_type, "field 'tvLiveType' and method 'onViewClicked'");
        target.tvLiveType = Utils.castView(view, R.id.tv_live_type, "field 'tvLiveType'", TextView.class);
        view7f080a24 = view;
        // The debouncing listener drops clicks that arrive before the current one has been handed
        // off, so a quick double tap reaches onViewClicked once. Every listener passes the clicked
        // view along, so the activity must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view7f080a27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding go straight through findRequiredViewAsType, which finds
        // and casts in one call and throws if the view is not of the stated class.
        target.clStart = Utils.findRequiredViewAsType(source, R.id.cl_start, "field 'clStart'", ConstraintLayout.class);
        target.clLive = Utils.findRequiredViewAsType(source, R.id.cl_live, "field 'clLive'", ConstraintLayout.class);
        target.ivAnchorPortrait = Utils.findRequiredViewAsType(source, R.id.iv_anchor_portrait, "field 'ivAnchorPortrait'", ImageView.class);
        target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
        view7f080246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
        target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
        target.etLiveChat = Utils.findRequiredViewAsType(source, R.id.et_live_chat, "field 'etLiveChat'", EditText.class);
        target.clLive01 = Utils.findRequiredViewAsType(source, R.id.cl_live_01, "field 'clLive01'", ConstraintLayout.class);
        target.clLive02 = Utils.findRequiredViewAsType(source, R.id.cl_live_02, "field 'clLive02'", ConstraintLayout.class);
        target.clLiveEnd = Utils.findRequiredViewAsType(source, R.id.cl_live_end, "field 'clLiveEnd'", ConstraintLayout.class);
        target.ivLiveEndPortrait = Utils.findRequiredViewAsType(source, R.id.iv_live_end_portrait, "field 'ivLiveEndPortrait'", ImageView.class);
        target.tvLiveEndName = Utils.findRequiredViewAsType(source, R.id.tv_live_end_name, "field 'tvLiveEndName'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvLivePeople = Utils.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
        target.tvLiveLike = Utils.findRequiredViewAsType(source, R.id.tv_live_like, "field 'tvLiveLike'", TextView.class);
        target.tvLiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_live_money, "field 'tvLiveMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_send, "field 'tvLiveSend' and method 'onViewClicked'");
        target.tvLiveSend = Utils.castView(view, R.id.tv_live_send, "field 'tvLiveSend'", TextView.class);
        view7f080a22 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RecyclerView.class);
        target.ivLiveBarrage = Utils.findRequiredViewAsType(source, R.id.iv_live_barrage, "field 'ivLiveBarrage'", ImageView.class);
        target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
        target.ivLiveSign = Utils.findRequiredViewAsType(source, R.id.iv_live_sign, "field 'ivLiveSign'", ImageView.class);
        target.ivLiveGife = Utils.findRequiredViewAsType(source, R.id.iv_live_gife, "field 'ivLiveGife'", ImageView.class);
        target.ivLiveLike = Utils.findRequiredViewAsType(source, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view7f0805d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reward list is found by an id from an included layout, so that include must sit
        // under source for binding to succeed.
        target.mRewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.include_live_reward_recycler_view, "field 'mRewardRecyclerView'", RecyclerView.class);
        // Only these five numbered text views are bound to fields; none of them gets a click
        // listener.
        target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
        target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
        target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
        // From here on the views have no field on the activity. The view7f... slot is the only
        // reference kept, and unbind needs it to detach the listener; the description therefore
        // names only the method.
        view = Utils.findRequiredView(source, R.id.btn_start_live, "method 'onViewClicked'");
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_live2, "method 'onViewClicked'");
        view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close1, "method 'onViewClicked'");
        view7f08057b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camear1, "method 'onViewClicked'");
        view7f08056f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onViewClicked'");
        view7f08057c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_camear2, "method 'onViewClicked'");
        view7f08075f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_chat, "method 'onViewClicked'");
        view7f080a1d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end_live, "method 'onViewClicked'");
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call at most once. Afterwards every bound field on the activity is null, so code that runs
     * after unbind must not touch those views.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupLivePushActivity target = this.target;
        // A second call fails here instead of dereferencing view slots that the first call already
        // set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches any later call.
        this.target = null;

        // Nulling each field stops the activity from holding on to the old view hierarchy after
        // unbinding.
        target.mGLSurfaceView = null;
        target.tvLiveType = null;
        target.etTitle = null;
        target.tvLocation = null;
        target.clStart = null;
        target.clLive = null;
        target.ivAnchorPortrait = null;
        target.tvAnchorName = null;
        target.btnFollow = null;
        target.tvPopularity = null;
        target.switch1 = null;
        target.etLiveChat = null;
        target.clLive01 = null;
        target.clLive02 = null;
        target.clLiveEnd = null;
        target.ivLiveEndPortrait = null;
        target.tvLiveEndName = null;
        target.tvLiveTime = null;
        target.tvLivePeople = null;
        target.tvLiveLike = null;
        target.tvLiveMoney = null;
        target.tvLiveSend = null;
        target.rlLive = null;
        target.ivLiveBarrage = null;
        target.ivLiveShare = null;
        target.ivLiveSign = null;
        target.ivLiveGife = null;
        target.ivLiveLike = null;
        target.ivPhoto = null;
        target.mRewardRecyclerView = null;
        target.textView16 = null;
        target.textView18 = null;
        target.textView20 = null;
        target.textView21 = null;
        target.textView23 = null;

        // Each listener captures the activity, so it is detached before its slot is nulled.
        // Otherwise a view that outlives the binding could still call into the released activity.
        view7f080a24.setOnClickListener(null);
        view7f080a24 = null;
        view7f080a27.setOnClickListener(null);
        view7f080a27 = null;
        view7f080246.setOnClickListener(null);
        view7f080246 = null;
        view7f080a22.setOnClickListener(null);
        view7f080a22 = null;
        view7f0805d4.setOnClickListener(null);
        view7f0805d4 = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
        view7f080279.setOnClickListener(null);
        view7f080279 = null;
        view7f08057b.setOnClickListener(null);
        view7f08057b = null;
        view7f08056f.setOnClickListener(null);
        view7f08056f = null;
        view7f08057c.setOnClickListener(null);
        view7f08057c = null;
        view7f08075f.setOnClickListener(null);
        view7f08075f = null;
        view7f080a1d.setOnClickListener(null);
        view7f080a1d = null;
        view7f080242.setOnClickListener(null);
        view7f080242 = null;
    }
}

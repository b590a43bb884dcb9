/*
 * Wires ReleaseActivity's views to its fields and click handling. The constructor looks up each
 * required view under a root view and stores it in the target's fields. It also attaches debounced
 * click listeners to three views, all of which forward to target.onViewClicked. unbind undoes this
 * once by nulling the fields and detaching the listeners; a second call throws.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.autolayout.AutoLinearLayout;

public class ReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value marks the bindings as already
     * cleared.
     */
    private ReleaseActivity target;

    /**
     * Kept so unbind can remove the listener set on the type view; the next two fields hold the
     * release button and the recharge view for the same reason.
     */
    private View view7f08019c;

    private View view7f08018b;

    private View view7f080195;

    @UiThread
    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent under source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.activity_release_photo, "field 'rvPhoto'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_release_content, "field 'etContent'", EditText.class);
        // tvType is both a bound field and a click target, so it is looked up once as a plain
        // View, then cast and stored.
        view = Utils.findRequiredView(source, R.id.activity_release_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.activity_release_type, "field 'tvType'", TextView.class);
        view7f08019c = view;
        // Rapid repeat taps collapse into one call to onViewClicked, which tells the three views
        // apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.activity_release_goods, "field 'rvGoods'", RecyclerView.class);
        target.etBountyMoney = Utils.findRequiredViewAsType(source, R.id.activity_release_bounty_money, "field 'etBountyMoney'", EditText.class);
        target.etBountyNumber = Utils.findRequiredViewAsType(source, R.id.activity_release_bounty_number, "field 'etBountyNumber'", EditText.class);
        target.tvRemitMoney = Utils.findRequiredViewAsType(source, R.id.activity_release_remit_money, "field 'tvRemitMoney'", TextView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.activity_release_ll_goods, "field 'llGoods'", AutoLinearLayout.class);
        target.tvBounty = Utils.findRequiredViewAsType(source, R.id.activity_release_tv_bounty, "field 'tvBounty'", TextView.class);
        target.llBounty = Utils.findRequiredViewAsType(source, R.id.activity_release_ll_bounty, "field 'llBounty'", LinearLayout.class);
        target.rlVideoType = Utils.findRequiredViewAsType(source, R.id.rl_video_type, "field 'rlVideoType'", RelativeLayout.class);
        // The release button and the recharge view are bound only for clicks; the activity keeps
        // no field for them.
        view = Utils.findRequiredView(source, R.id.activity_release_btn, "method 'onViewClicked'");
        view7f08018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_release_go_recharge, "method 'onViewClicked'");
        view7f080195 = view;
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
        ReleaseActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of touching views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhoto = null;
        target.etContent = null;
        target.tvType = null;
        target.rvGoods = null;
        target.etBountyMoney = null;
        target.etBountyNumber = null;
        target.tvRemitMoney = null;
        target.llGoods = null;
        target.tvBounty = null;
        target.llBounty = null;
        target.rlVideoType = null;

        // Removing the listeners drops their hold on the activity, since each anonymous listener
        // captures target.
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f08018b.setOnClickListener(null);
        view7f08018b = null;
        view7f080195.setOnClickListener(null);
        view7f080195 = null;
    }
}

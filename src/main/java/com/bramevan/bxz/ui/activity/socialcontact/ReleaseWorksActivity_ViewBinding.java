/*
 * Connects ReleaseWorksActivity's title and content text fields to views in the layout, and sends
 * taps on btn_video and btn_pic to onViewClicked. unbind clears the fields, detaches both
 * listeners and refuses a second call.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ReleaseWorksActivity_ViewBinding implements Unbinder {
    /**
     * The activity reference is nulled on unbind and also serves as the already-unbound check.
     */
    private ReleaseWorksActivity target;

    /**
     * Both button views are kept only so that unbind can remove their listeners.
     */
    private View view2131231360;
    private View view2131231333;

    @UiThread
    public ReleaseWorksActivity_ViewBinding(ReleaseWorksActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseWorksActivity_ViewBinding(final ReleaseWorksActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The buttons have no fields, so each one is only looked up and given a debouncing
        // listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
        view2131231360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pic, "method 'onViewClicked'");
        view2131231333 = view;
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
        ReleaseWorksActivity target = this.target;
        // Calling unbind a second time throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        // Clearing the listeners drops the views' references back to the activity.
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231333.setOnClickListener(null);
        view2131231333 = null;
    }
}

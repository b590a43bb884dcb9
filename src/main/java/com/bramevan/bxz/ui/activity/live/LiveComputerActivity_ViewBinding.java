/*
 * Binds LiveComputerActivity's nine annotated views and routes clicks on tv_year and btn_opening,
 * through a debouncing listener, to its onViewClicked. unbind nulls those fields, detaches both
 * listeners and throws if it is called twice.
 */
package com.bramevan.bxz.ui.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class LiveComputerActivity_ViewBinding implements Unbinder {
    private LiveComputerActivity target;

    /**
     * Kept only so unbind can remove the two listeners; both views also back fields on the
     * activity.
     */
    private View view7f080b16;
    private View view7f080260;

    @UiThread
    public LiveComputerActivity_ViewBinding(LiveComputerActivity target) {
        // Binds against the whole window, so the content view must already be set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveComputerActivity_ViewBinding(final LiveComputerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        // Found once, then cast into tvYear and given its listener. A missing view throws with
        // both the field and the method named.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view7f080b16 = view;
        // Rapid repeat taps collapse into one call, which keeps a double tap from opening the year
        // dialog twice or sending the opening request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
        target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
        target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_opening, "field 'btnOpening' and method 'onViewClicked'");
        target.btnOpening = Utils.castView(view, R.id.btn_opening, "field 'btnOpening'", Button.class);
        view7f080260 = view;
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
        LiveComputerActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference view slots already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvUrl = null;
        target.tvYear = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;
        target.cl1 = null;
        target.cl2 = null;
        target.btnOpening = null;

        // Each listener captures the activity, so it is removed before its slot is dropped.
        view7f080b16.setOnClickListener(null);
        view7f080b16 = null;
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
    }
}

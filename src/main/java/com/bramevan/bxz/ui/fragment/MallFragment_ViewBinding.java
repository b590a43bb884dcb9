/*
 * Connects the nine image views of a MallFragment layout to that fragment, and later disconnects
 * them. The constructor looks up each view under source and stores it in the matching iv field of
 * the fragment. It also keeps its own reference to the view and installs a listener that forwards
 * every click to the fragment's onViewClicked. unbind reverses all of this by nulling the
 * fragment's fields, removing the listeners and dropping its own references. The constructor must
 * run on the UI thread with the inflated root view before the fragment reads those fields, and
 * unbind may be called only once afterwards.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

/**
 * Set from construction until unbind; a null value marks the binding as cleared, and unbind relies
 * on that to refuse a second call.
 */
public class MallFragment_ViewBinding implements Unbinder {
    private MallFragment target;
    /**
     * These nine View fields keep the clickable views so unbind can still remove their listeners
     * after the fragment's own fields are nulled; they pair in order with iv_01 through iv_09.
     */
    private View view2131296611;
    private View view2131296612;
    private View view2131296613;
    private View view2131296614;
    private View view2131296615;
    private View view2131296616;
    private View view2131296617;
    private View view2131296618;
    private View view2131296619;

    /**
     * Lookups run from iv_01 to iv_09, and findRequiredView throws if an id is absent under
     * source. If iv_05 were missing, iv01 to iv04 would already be set and clickable when the
     * exception leaves the constructor, and iv05 to iv09 would stay unset.
     */
    @UiThread
    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;
        // One lookup serves both the field and the listener, so the fragment's field and the click
        // source are the same object; castView throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onViewClicked'");
        target.iv01 = Utils.castView(view, R.id.iv_01, "field 'iv01'", ImageView.class);
        this.view2131296611 = view;
        // The debouncing listener ignores further clicks, on any such listener, until a re-enable
        // posted to the main thread has run. All nine listeners pass the clicked view to
        // onViewClicked, so that method must tell them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_02, "field 'iv02' and method 'onViewClicked'");
        target.iv02 = Utils.castView(view2, R.id.iv_02, "field 'iv02'", ImageView.class);
        this.view2131296612 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_03, "field 'iv03' and method 'onViewClicked'");
        target.iv03 = Utils.castView(view3, R.id.iv_03, "field 'iv03'", ImageView.class);
        this.view2131296613 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_04, "field 'iv04' and method 'onViewClicked'");
        target.iv04 = Utils.castView(view4, R.id.iv_04, "field 'iv04'", ImageView.class);
        this.view2131296614 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_05, "field 'iv05' and method 'onViewClicked'");
        target.iv05 = Utils.castView(view5, R.id.iv_05, "field 'iv05'", ImageView.class);
        this.view2131296615 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_06, "field 'iv06' and method 'onViewClicked'");
        target.iv06 = Utils.castView(view6, R.id.iv_06, "field 'iv06'", ImageView.class);
        this.view2131296616 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_07, "field 'iv07' and method 'onViewClicked'");
        target.iv07 = Utils.castView(view7, R.id.iv_07, "field 'iv07'", ImageView.class);
        this.view2131296617 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_08, "field 'iv08' and method 'onViewClicked'");
        target.iv08 = Utils.castView(view8, R.id.iv_08, "field 'iv08'", ImageView.class);
        this.view2131296618 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_09, "field 'iv09' and method 'onViewClicked'");
        target.iv09 = Utils.castView(view9, R.id.iv_09, "field 'iv09'", ImageView.class);
        this.view2131296619 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // repeated call throws at the check instead of clearing twice.
        MallFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Each anonymous listener captured the fragment, so removing it stops a still-living view
        // from keeping the fragment reachable after unbind.
        this.view2131296611.setOnClickListener(null);
        this.view2131296611 = null;
        this.view2131296612.setOnClickListener(null);
        this.view2131296612 = null;
        this.view2131296613.setOnClickListener(null);
        this.view2131296613 = null;
        this.view2131296614.setOnClickListener(null);
        this.view2131296614 = null;
        this.view2131296615.setOnClickListener(null);
        this.view2131296615 = null;
        this.view2131296616.setOnClickListener(null);
        this.view2131296616 = null;
        this.view2131296617.setOnClickListener(null);
        this.view2131296617 = null;
        this.view2131296618.setOnClickListener(null);
        this.view2131296618 = null;
        this.view2131296619.setOnClickListener(null);
        this.view2131296619 = null;
    }
}

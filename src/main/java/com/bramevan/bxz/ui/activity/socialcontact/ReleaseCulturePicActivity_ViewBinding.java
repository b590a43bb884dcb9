/*
 * Connects ReleaseCulturePicActivity's annotated view fields to views found in the layout, and
 * routes taps on tv_type and btn to its onViewClicked. unbind reverses this, clearing the fields
 * and the listeners, and may run only once.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ReleaseCulturePicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second unbind call.
     */
    private ReleaseCulturePicActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131233534;
    private View view2131231342;

    @UiThread
    public ReleaseCulturePicActivity_ViewBinding(ReleaseCulturePicActivity target) {
        // Looks up all views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseCulturePicActivity_ViewBinding(final ReleaseCulturePicActivity target, View source) {
        this.target = target;

        View view;
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        // tv_type serves both as a field and as a click target, so it is looked up once, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view2131233534 = view;
        // The debouncing listener filters rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        // btn is only a click target, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view2131231342 = view;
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
        ReleaseCulturePicActivity target = this.target;
        // A second unbind fails here instead of dereferencing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPic = null;
        target.tvType = null;
        target.etTitle = null;
        target.etContent = null;
        target.llType = null;

        // Removing the listeners stops the views from keeping the activity reachable after
        // unbinding.
        view2131233534.setOnClickListener(null);
        view2131233534 = null;
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
    }
}

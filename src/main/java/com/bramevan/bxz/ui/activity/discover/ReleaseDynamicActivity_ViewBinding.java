/*
 * Binds ReleaseDynamicActivity's photo grid, text field, permission label, album label and album
 * row into its fields. It hooks the album row, the publish button and the permission row to
 * target.onViewClicked through debounced listeners. unbind, allowed once, nulls those fields and
 * removes the listeners; calling it again throws IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.discover;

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

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
    private ReleaseDynamicActivity target;

    /**
     * Stores the album row so unbind can remove its listener; the next two fields do the same for
     * the publish button and the permission row.
     */
    private View view7f080193;

    private View view7f08018e;

    private View view7f080190;

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
        // Uses the decor view as the lookup root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes the lookup throw, and the quoted field
        // name appears in the message.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_photo, "field 'rvPhoto'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_content, "field 'etContent'", EditText.class);
        target.tvPermissionsType = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_permissions_type, "field 'tvPermissionsType'", TextView.class);
        target.tvUploadToName = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_upload_to_name, "field 'tvUploadToName'", TextView.class);
        // llUploadTo is both a field and a click target; one lookup serves both, and the view is
        // then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.activity_release_dynamic_upload_to, "field 'llUploadTo' and method 'onViewClicked'");
        target.llUploadTo = Utils.castView(view, R.id.activity_release_dynamic_upload_to, "field 'llUploadTo'", LinearLayout.class);
        view7f080193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The publish button and the permission row receive clicks only; no field on the activity
        // refers to them.
        view = Utils.findRequiredView(source, R.id.activity_release_dynamic_btn, "method 'onViewClicked'");
        view7f08018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_release_dynamic_permissions, "method 'onViewClicked'");
        view7f080190 = view;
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
        ReleaseDynamicActivity target = this.target;
        // A null target means unbind already ran; the guard stops a second pass over views and
        // listeners that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhoto = null;
        target.etContent = null;
        target.tvPermissionsType = null;
        target.tvUploadToName = null;
        target.llUploadTo = null;

        view7f080193.setOnClickListener(null);
        view7f080193 = null;
        view7f08018e.setOnClickListener(null);
        view7f08018e = null;
        view7f080190.setOnClickListener(null);
        view7f080190 = null;
    }
}

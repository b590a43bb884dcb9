/*
 * Binds two ImageViews from the activity's layout to its fields and routes clicks on them and on a
 * next button to the activity's single onClick. The constructor does all the lookups and attaches
 * listeners. unbind later clears both the activity's fields and the listeners, and may run only
 * once.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class ShenFenRenZhengXiaDanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses this as the marker that bindings were already cleared.
     */
    private ShenFenRenZhengXiaDanActivity target;

    /**
     * These views are kept only so unbind can detach their listeners, including btn_next, which
     * has no field on the activity.
     */
    private View ivSfzPhotoView;
    private View ivSfPhotoFanView;
    private View btnNextView;

    @UiThread
    public ShenFenRenZhengXiaDanActivity_ViewBinding(ShenFenRenZhengXiaDanActivity target) {
        // Using the window's decor view as the root lets the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenFenRenZhengXiaDanActivity_ViewBinding(final ShenFenRenZhengXiaDanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error.
        view = Utils.findRequiredView(source, R.id.iv_sfz_photo, "field 'mIvShouchi' and method 'onClick'");
        target.mIvShouchi = Utils.castView(view, R.id.iv_sfz_photo, "field 'mIvShouchi'", ImageView.class);
        ivSfzPhotoView = view;
        // The debouncing listener ignores rapid repeat taps, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sf_photo_fan, "field 'ivSfPhotoFan' and method 'onClick'");
        target.ivSfPhotoFan = Utils.castView(view, R.id.iv_sf_photo_fan, "field 'ivSfPhotoFan'", ImageView.class);
        ivSfPhotoFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenFenRenZhengXiaDanActivity target = this.target;
        // A second call fails here instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShouchi = null;
        target.ivSfPhotoFan = null;

        // Detaching the listeners drops the views' references to the activity.
        ivSfzPhotoView.setOnClickListener(null);
        ivSfzPhotoView = null;
        ivSfPhotoFanView.setOnClickListener(null);
        ivSfPhotoFanView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

/*
 * Connects VideoActivity's layout to its fields and its click handler. The constructor looks up
 * each view under a root view and stores it on the activity. For the five clickable views it also
 * keeps its own reference and installs a listener that passes the clicked view to onViewClicked.
 * unbind must then run once to drop those fields and listeners, and a second call throws.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.bramevan.bxz.widget.comment.KeyboardLayout;

public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private VideoActivity target;

    /**
     * This field and the next four keep the clickable views so that unbind can detach their
     * listeners even after the activity fields are nulled; for the back view this is the only
     * reference kept.
     */
    private View view2131296698;

    private View view2131297046;

    private View view2131297132;

    private View view2131296875;

    private View view2131296613;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must exist somewhere
     * under it.
     */
    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout change shows up at bind time instead
        // of as a later null.
        target.keyboardLayoutRoot = Utils.findRequiredViewAsType(source, R.id.keyboardLayout_root, "field 'keyboardLayoutRoot'", KeyboardLayout.class);
        // The view is looked up once and then used both for the typed field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.activity_video_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.activity_video_head, "field 'ivHead'", ImageView.class);
        view2131296698 = view;
        // The debouncing listener collapses rapid repeat taps into a single call, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_video_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.activity_video_name, "field 'tvName'", TextView.class);
        view2131297046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_video_focus, "field 'tvFocus' and method 'onViewClicked'");
        target.tvFocus = Utils.castView(view, R.id.activity_video_focus, "field 'tvFocus'", TextView.class);
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.activity_video_video, "field 'rvVideo'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_video_title, "field 'tvTitle'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.activity_video_goods, "field 'rvGoods'", RecyclerView.class);
        target.ivEnvelope = Utils.findRequiredViewAsType(source, R.id.activity_video_envelope, "field 'ivEnvelope'", ImageView.class);
        target.tvEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.activity_video_envelope_time, "field 'tvEnvelopeTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_video_ll_envelope, "field 'llEnvelope' and method 'onViewClicked'");
        target.llEnvelope = Utils.castView(view, R.id.activity_video_ll_envelope, "field 'llEnvelope'", LinearLayout.class);
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is needed only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.activity_video_back, "method 'onViewClicked'");
        view2131296613 = view;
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
        VideoActivity target = this.target;
        // Reads the target into a local first, so the field can be cleared before the rest of
        // unbind runs; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardLayoutRoot = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvFocus = null;
        target.rvVideo = null;
        target.tvTitle = null;
        target.rvGoods = null;
        target.ivEnvelope = null;
        target.tvEnvelopeTime = null;
        target.llEnvelope = null;

        // Removing the listeners stops these anonymous listeners, which capture the target, from
        // keeping the activity reachable through its views.
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
    }
}

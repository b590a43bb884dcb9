/*
 * Connects VideoReportActivity's layout to its five view fields and its submit button. The
 * constructor looks up each required view and wires the button, through a debouncing listener, to
 * the no-argument onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class VideoReportActivity_ViewBinding implements Unbinder {
    private VideoReportActivity target;

    /**
     * The submit button, kept only so unbind can detach its listener.
     */
    private View view2131297563;

    @UiThread
    public VideoReportActivity_ViewBinding(VideoReportActivity target) {
        // Uses the window's decor view as the root, so all bound ids must be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoReportActivity_ViewBinding(final VideoReportActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing or the view has
        // another type.
        target.rvProblem = Utils.findRequiredViewAsType(source, R.id.activity_video_report_problem, "field 'rvProblem'", RecyclerView.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.activity_video_report_describe, "field 'etDescribe'", EditText.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.activity_video_report_picture, "field 'rvPicture'", RecyclerView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.activity_video_report_contact, "field 'etContact'", EditText.class);
        target.tvDescribeNum = Utils.findRequiredViewAsType(source, R.id.activity_video_report_describe_num, "field 'tvDescribeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_video_report_submit, "method 'onViewClicked'");
        view2131297563 = view;
        // Rapid repeat taps collapse into one call, so a double tap does not submit twice through
        // this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoReportActivity target = this.target;
        // A second unbind throws here; the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProblem = null;
        target.etDescribe = null;
        target.rvPicture = null;
        target.etContact = null;
        target.tvDescribeNum = null;

        view2131297563.setOnClickListener(null);
        view2131297563 = null;
    }
}

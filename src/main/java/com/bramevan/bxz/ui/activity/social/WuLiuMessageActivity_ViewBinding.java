/*
 * Copies three views from a layout into a WuLiuMessageActivity's fields, and later sets those
 * fields back to null. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches the given view. unbind clears the stored target before anything
 * else, so a second call on the same binding throws.
 */
package com.bramevan.bxz.ui.activity.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class WuLiuMessageActivity_ViewBinding implements Unbinder {
    private WuLiuMessageActivity target;

    @UiThread
    public WuLiuMessageActivity_ViewBinding(WuLiuMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WuLiuMessageActivity_ViewBinding(WuLiuMessageActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent under source or the view has a different type, so
        // the layout must hold all three views.
        target.lvWuLiuMessage = Utils.findRequiredViewAsType(source, R.id.lv_wuliu_message, "field 'lvWuLiuMessage'", ListView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WuLiuMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvWuLiuMessage = null;
        target.tvNodata = null;
        target.llNodata = null;
    }
}

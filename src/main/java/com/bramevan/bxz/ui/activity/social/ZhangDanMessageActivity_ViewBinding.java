/*
 * Copies a list, a text view and a linear layout from a layout into a ZhangDanMessageActivity's
 * fields, then sets them back to null on unbind. Without a source view, the search starts at the
 * window's decor view. A second unbind throws, because the first one clears the stored target.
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

public class ZhangDanMessageActivity_ViewBinding implements Unbinder {
    private ZhangDanMessageActivity target;

    @UiThread
    public ZhangDanMessageActivity_ViewBinding(ZhangDanMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhangDanMessageActivity_ViewBinding(ZhangDanMessageActivity target, View source) {
        this.target = target;
        // The list is looked up under lv_wuliu_message, the same id the WuLiuMessageActivity
        // binding uses, so this activity's layout must have a ListView with that id.
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_wuliu_message, "field 'lvMessage'", ListView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhangDanMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvMessage = null;
        target.tvNodata = null;
        target.llNodata = null;
    }
}

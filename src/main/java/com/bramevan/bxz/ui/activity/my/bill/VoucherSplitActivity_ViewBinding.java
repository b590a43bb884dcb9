/*
 * Wires VoucherSplitActivity's header views, balance text, list, split-amount input and hint into
 * the activity's fields, and sends taps on the split button to its onViewClicked. The one-argument
 * constructor searches the window's decor view, so it can only run once the activity's content
 * view has been set. Each field is filled from its layout id, then the button's listener is
 * attached. unbind reverses this exactly once: it nulls every field and detaches the listener, and
 * a second call throws.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class VoucherSplitActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private VoucherSplitActivity target;

    /**
     * Keeps the split button so that unbind can remove its listener later.
     */
    private View view7f0800dc;

    @UiThread
    public VoucherSplitActivity_ViewBinding(VoucherSplitActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherSplitActivity_ViewBinding(final VoucherSplitActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error message.
        target.toptitleBack = Utils.findRequiredViewAsType(source, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
        target.toptitleTv = Utils.findRequiredViewAsType(source, R.id.toptitle_tv, "field 'toptitleTv'", TextView.class);
        target.toptitleMore = Utils.findRequiredViewAsType(source, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
        target.toptitleMoreImg = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img, "field 'toptitleMoreImg'", ImageView.class);
        target.rl01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
        target.toptitleMore01 = Utils.findRequiredViewAsType(source, R.id.toptitle_more01, "field 'toptitleMore01'", TextView.class);
        target.toptitleMoreImg01 = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img01, "field 'toptitleMoreImg01'", ImageView.class);
        target.rl02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
        target.toptitleRl1 = Utils.findRequiredViewAsType(source, R.id.toptitle_rl_1, "field 'toptitleRl1'", RelativeLayout.class);
        target.toptitleRl = Utils.findRequiredViewAsType(source, R.id.toptitle_rl, "field 'toptitleRl'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_money, "field 'tvMoney'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.etSplitMoney = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_split_money, "field 'etSplitMoney'", EditText.class);
        target.tvSplitHint = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_hint, "field 'tvSplitHint'", TextView.class);
        // This view is only a click target and gets no field, so it is looked up without a type
        // cast.
        view = Utils.findRequiredView(source, R.id.activity_voucher_split_btn, "method 'onViewClicked'");
        view7f0800dc = view;
        // Butterknife's debouncing listener drops a repeated tap that arrives while the previous
        // one is still being handled. This keeps a double tap from running onViewClicked twice.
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
        VoucherSplitActivity target = this.target;
        // target is copied to a local and the field is cleared before any view is touched. A
        // second unbind then fails at once instead of working on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptitleBack = null;
        target.toptitleTv = null;
        target.toptitleMore = null;
        target.toptitleMoreImg = null;
        target.rl01 = null;
        target.toptitleMore01 = null;
        target.toptitleMoreImg01 = null;
        target.rl02 = null;
        target.toptitleRl1 = null;
        target.toptitleRl = null;
        target.tvMoney = null;
        target.mRecycleView = null;
        target.etSplitMoney = null;
        target.tvSplitHint = null;

        // Removing the listener drops the anonymous class's reference to target, so the button no
        // longer keeps the activity reachable.
        view7f0800dc.setOnClickListener(null);
        view7f0800dc = null;
    }
}

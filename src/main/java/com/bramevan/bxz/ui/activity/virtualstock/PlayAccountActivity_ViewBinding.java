/*
 * Connects PlayAccountActivity to its layout. The constructor fills the balance text, the list and
 * the swipe layout fields, then gives the recharge and convert buttons debounced listeners that
 * both call onViewClicked. Both button views are kept so that unbind can detach their listeners. A
 * missing or mistyped id makes construction throw, and a second unbind throws as well.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class PlayAccountActivity_ViewBinding implements Unbinder {
    private PlayAccountActivity target;

    private View rechargeView;
    private View convertView;

    @UiThread
    public PlayAccountActivity_ViewBinding(PlayAccountActivity target) {
        // Looks up ids across the whole window via the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayAccountActivity_ViewBinding(final PlayAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong class. The quoted field
        // name appears in that error.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        rechargeView = view;
        // Both buttons route to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_convert, "method 'onViewClicked'");
        convertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayAccountActivity target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Detaching the listeners releases the references the anonymous listeners hold to the
        // activity.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        convertView.setOnClickListener(null);
        convertView = null;
    }
}

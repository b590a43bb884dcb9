/*
 * Binds views of a ShopFragment layout to the fragment and unbinds them later. The constructor
 * assigns nine fragment fields: seven by lookup alone, plus rlSousuo and rlConversationList, which
 * also get click listeners. It then adds a third listener on rl_gouwuche, which has no field. All
 * three listeners call the fragment's onClick, which must tell them apart by view id. unbind,
 * allowed once, nulls the nine fields and removes the three listeners.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;
    /**
     * These keep the three clickable views for unbind: view2131296777 holds rl_conversationList,
     * view2131296811 holds rl_sousuo and view2131296824 holds rl_gouwuche.
     */
    private View view2131296777;
    private View view2131296811;
    private View view2131296824;

    /**
     * Must run on the UI thread with a root view containing every id used below; a missing id or a
     * wrong class throws and leaves the later fields unset.
     */
    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;
        // The view at this id must be an EmptyLayout from the com.selvonix.wlwsdk package, or the cast
        // throws.
        target.emptyFragmentShop = Utils.findRequiredViewAsType(source, R.id.empty_fragment_shop, "field 'emptyFragmentShop'", EmptyLayout.class);
        target.SwipeRefreshShop = Utils.findRequiredViewAsType(source, R.id.sf_fragment_shop, "field 'SwipeRefreshShop'", SwipeRefreshLayout.class);
        target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.rv_fragment_shop, "field 'recyclerViewShop'", RecyclerView.class);
        // viewStatusBar is looked up without a type, so any View class is accepted; a missing id
        // still throws.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.fragment_shopping_shouye_title, "field 'titlebar'", LinearLayout.class);
        target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
        target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlSousuo' and method 'onClick'");
        target.rlSousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
        this.view2131296811 = view;
        // The debouncing listener drops repeat clicks until its posted re-enable runs on the main
        // thread, then hands the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_conversationList, "field 'rlConversationList' and method 'onClick'");
        target.rlConversationList = Utils.castView(view2, R.id.rl_conversationList, "field 'rlConversationList'", RelativeLayout.class);
        this.view2131296777 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_gouwuche is only a click target, so this field is the only reference available for
        // removing its listener.
        View view3 = Utils.findRequiredView(source, R.id.rl_gouwuche, "method 'onClick'");
        this.view2131296824 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing the fields makes a repeated call throw "Bindings
        // already cleared." instead of clearing twice.
        ShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emptyFragmentShop = null;
        target.SwipeRefreshShop = null;
        target.recyclerViewShop = null;
        target.viewStatusBar = null;
        target.titlebar = null;
        target.ivSousuo = null;
        target.tvSousuo = null;
        target.rlSousuo = null;
        target.rlConversationList = null;
        // Every listener captured the fragment, so removing them keeps the views from holding the
        // fragment after unbind.
        this.view2131296811.setOnClickListener(null);
        this.view2131296811 = null;
        this.view2131296777.setOnClickListener(null);
        this.view2131296777 = null;
        this.view2131296824.setOnClickListener(null);
        this.view2131296824 = null;
    }
}

/*
 * Connects SearchStockActivity to its layout. The constructor fills the list, swipe layout, search
 * box, header text and divider fields, then gives the back arrow a debounced listener that calls
 * onViewClicked. The back view is kept so that unbind can remove its listener. A missing or
 * mistyped id makes construction throw, and unbind may run only once.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class SearchStockActivity_ViewBinding implements Unbinder {
    private SearchStockActivity target;

    private View backView;

    @UiThread
    public SearchStockActivity_ViewBinding(SearchStockActivity target) {
        // Looks up views across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStockActivity_ViewBinding(final SearchStockActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearchStock = Utils.findRequiredViewAsType(source, R.id.tv_search_stock, "field 'tvSearchStock'", TextView.class);
        // viewLine is a plain View, so only its presence is checked, not its class.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStockActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.etSearch = null;
        target.tvSearchStock = null;
        target.viewLine = null;

        // Removing the listener releases the listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

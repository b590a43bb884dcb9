/*
 * Connects StockFragment to its inflated view. It fills the two image fields and the button field,
 * and the button also gets a debounced listener that calls onViewClicked. The only constructor
 * takes the root view, which the fragment passes from onCreateView.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class StockFragment_ViewBinding implements Unbinder {
    private StockFragment target;

    private View btnView;

    @UiThread
    public StockFragment_ViewBinding(final StockFragment target, View source) {
        this.target = target;

        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // One lookup serves both the ivBtn field and the click binding. castView then checks that
        // the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
        target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockFragment target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
        target.ivBg = null;
        target.ivBtn = null;

        // Removing the listener drops its reference to the fragment.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}

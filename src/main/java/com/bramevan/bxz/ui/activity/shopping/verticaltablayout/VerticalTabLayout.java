/*
 * Builds a column of text tabs inside a scroll view. addTab appends a centered TextView to the
 * single inner LinearLayout. A click on a tab, or a direct setTabSelected call, marks only that
 * child selected, stores its index and notifies the listener. The stored index is the only shared
 * state, and removeAllTabs resets it to -1.
 */
package com.bramevan.bxz.ui.activity.shopping.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevan.bxz.R;

/**
 * A scrolling column of text tabs, one of them selected (the category screen's first-level
 * categories).
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final LinearLayout tabs;
    private OnTabSelectedListener listener;
    /**
     * -1 means no tab is selected. setTabSelected does not check the range, so an out-of-range
     * position leaves every child unselected but is still stored and reported.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so tabs go into this inner layout and never
        // into the scroll view itself.
        addView(tabs);
    }

    public void addTab(String title) {
        // The index is the child count before this tab is inserted, and the click handler captures
        // it; the third addTab call gets 2.
        final int position = tabs.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 36, 0, 36);
        tab.setBackgroundResource(R.drawable.bg_vertical_tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(position);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void removeAllTabs() {
        tabs.removeAllViews();
        selected = -1;
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setTabSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++)
            tabs.getChildAt(i).setSelected(i == position);
        selected = position;
        // The listener fires on every call, including when the same tab is chosen again.
        if (listener != null)
            listener.onTabSelected(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}

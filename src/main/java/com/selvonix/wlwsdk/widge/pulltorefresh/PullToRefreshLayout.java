/*
 * Stacks its inflated children vertically between two hidden text lines, one above and one below.
 * refreshFinish shows the top line and loadmoreFinish shows the bottom one, each with a success or
 * failure text. Each line hides itself again after SHOW_TIME.
 */
package com.selvonix.wlwsdk.widge.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.wlwsdk.R;

/**
 * A list frame that reports how a refresh or a load of more items ended: a line above (refresh)
 * or below (load more) the content says whether it succeeded and goes away after a moment.
 */
public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * In milliseconds, passed to postDelayed.
     */
    private static final long SHOW_TIME = 1000;

    private final TextView headView;
    private final TextView footView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headView = createStateView(context);
        footView = createStateView(context);
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels; at density 3 that is 30 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so index 0 puts the head line above them and the
        // plain add puts the foot line below them. onFinishInflate is called only when the layout
        // is inflated.
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** refreshResult: SUCCEED or FAIL. */
    public void refreshFinish(int refreshResult) {
        // Any value other than SUCCEED shows the failure text.
        show(headView, refreshResult == SUCCEED ? R.string.pull_refresh_succeed : R.string.pull_refresh_fail);
    }

    /** refreshResult: SUCCEED or FAIL. */
    public void loadmoreFinish(int refreshResult) {
        show(footView, refreshResult == SUCCEED ? R.string.pull_load_succeed : R.string.pull_load_fail);
    }

    private void show(final View view, int text) {
        ((TextView) view).setText(text);
        view.setVisibility(VISIBLE);
        // Hides the line one second later, from the view's message queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
            }
        }, SHOW_TIME);
    }
}

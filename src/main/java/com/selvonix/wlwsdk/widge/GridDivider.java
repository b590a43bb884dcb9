/*
 * getItemOffsets reserves room right of and below each cell, and onDraw fills exactly that room
 * with paint; both use the same last-column test on the adapter position.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of dividerHeight px in a colour between the cells of a grid of spanCount columns: below
 * every cell and right of every cell but the last of a row.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final int spanCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDivider(Context context, int dividerHeight, int spanCount, int color) {
        this.dividerHeight = dividerHeight;
        this.spanCount = spanCount;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 2, 5 and 8 end a row, since (2+1) % 3 == 0.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The bottom gap is on every cell, including the last row.
        outRect.set(0, 0, lastColumn ? 0 : dividerHeight, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The horizontal line runs one divider past the right edge, so it also fills the
            // corner where it meets a vertical line.
            int right = child.getRight() + params.rightMargin + dividerHeight;
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
            // The last column gets no vertical line, matching its zero right offset.
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount == 0) {
                continue;
            }
            int vTop = child.getTop() - params.topMargin;
            int vLeft = child.getRight() + params.rightMargin;
            // The vertical line spans the cell's height, margins included.
            c.drawRect(vLeft, vTop, vLeft + dividerHeight, child.getBottom() + params.bottomMargin, paint);
        }
    }
}

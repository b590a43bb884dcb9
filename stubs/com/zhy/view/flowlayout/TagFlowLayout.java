// Stand-in for zhy flowlayout TagFlowLayout: a FlowLayout filled from a TagAdapter; tapping a tag toggles its selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.mLayout = null;
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.mLayout = this;
        }
        showTags();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** One tag per adapter position, each in a frame that keeps the tag's margins and carries its selected state. */
    @SuppressWarnings("unchecked")
    void showTags() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameParams = lp == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                    : (MarginLayoutParams) generateLayoutParams(lp);
            tag.setLayoutParams(new FrameLayout.LayoutParams(lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            final FrameLayout tagView = new FrameLayout(getContext());
            tagView.addView(tag);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap toggles here; the library's TagFlowLayout also caps selection at
                    // its max_select count and reports taps and selections to an
                    // OnTagClickListener and an OnSelectListener, which this stub lacks.
                    tagView.setSelected(!tagView.isSelected());
                }
            });
            addView(tagView, frameParams);
        }
    }
}

/*
 * Builds five ImageView stars once in the constructor; each star's click handler sets the rating
 * to its own number and calls the listener, while setRating() only repaints.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvonix.wlwsdk.R;

/**
 * Five stars; tapping a star sets the rating to its number (1 to 5) and reports it. Starts at 3.
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int rating = 3;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 28 dp converted to px, e.g. 84 px on a density-3 screen; the gap between stars is a
        // quarter of that.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            // A copy per star, so each click handler keeps its own number, 1 for the first star.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(count);
                    if (onRatingChangeListener != null) {
                        // The listener hears only taps, not calls to setRating().
                        onRatingChangeListener.onChange(count);
                    }
                }
            });
            addView(star, params);
        }
        setRating(rating);
    }

    /**
     * Stars with an index below rating are on: rating 3 lights indices 0 to 2; 0 or less turns all
     * off, above 5 lights all, and the value is stored as given.
     */
    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onChange(int count);
    }
}

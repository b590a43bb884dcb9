// Stand-in for FlycoTabLayout CommonTabLayout: a row of equal tabs (icon + title + unread badge) that reports taps and shows the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Tabs with icons show the selection by icon and title colour; text-only tabs also get an
 * indicator line under the selected title. The layout attribute {@code tl_iconVisible="false"}
 * hides the icons. {@link #setUnderlineHeight} draws a divider line along the top edge.
 */
public class CommonTabLayout extends FrameLayout {
    protected final LinearLayout mTabsContainer;
    protected final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    protected int mCurrentTab;
    protected OnTabSelectListener mListener;
    protected boolean mIconVisible = true;
    /** Title sizes in sp. */
    protected float mTextSelectSize = 13;
    protected float mTextUnselectSize = 13;
    /**
     * Colours and sizes are fixed in this stub; no layout attribute or setter changes them, while
     * the library reads them from tl_ attributes and offers setters for them.
     */
    protected int mTextSelectColor = 0xFFFF5655;
    protected int mTextUnselectColor = 0xFF999999;
    /** Heights in dp. */
    protected float mUnderlineHeight;
    protected float mIndicatorHeight = 2;
    protected int mUnderlineColor = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        // Only tl_iconVisible is read here; the library also reads the other tl_ attributes of its
        // styleable.
        int iconVisibleAttr = context.getResources().getIdentifier("tl_iconVisible", "attr", context.getPackageName());
        if (attrs != null && iconVisibleAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{iconVisibleAttr});
            mIconVisible = a.getBoolean(0, true);
            a.recycle();
        }
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setClipChildren(false);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // A null or empty list is accepted and leaves no tabs, unlike the library, which throws
        // IllegalStateException.
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        notifyDataSetChanged();
    }

    /** Rebuilds one tab view per entity. */
    protected void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            mTabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection(mCurrentTab);
    }

    protected View createTab(final int position) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        tab.setClipChildren(false);

        LinearLayout content = new LinearLayout(context);
        content.setId(View.generateViewId());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setTag("tab_icon");
        int iconSize = dp(22);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setTag("tab_title");
        title.setSingleLine();
        title.setGravity(Gravity.CENTER);
        title.setText(mTabEntitys.get(position).getTabTitle());
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);

        MsgView msg = new MsgView(context);
        msg.setTag("tab_msg");
        msg.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msg, msgParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        return tab;
    }

    protected void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    /** Shows the titles and icons of all tabs for the given selection. */
    protected void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            TextView title = tab.findViewWithTag("tab_title");
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTextSelectSize : mTextUnselectSize);
            ImageView icon = tab.findViewWithTag("tab_icon");
            if (mIconVisible) {
                bindTabIcon(icon, mTabEntitys.get(i), selected);
            } else {
                icon.setVisibility(GONE);
            }
        }
        invalidate();
    }

    /** Shows the entity's icon for the state; a tab with no icon (0) shows none. */
    protected void bindTabIcon(ImageView icon, CustomTabEntity entity, boolean selected) {
        int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        icon.setVisibility(res == 0 ? GONE : VISIBLE);
        if (res != 0) {
            icon.setImageResource(res);
        }
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Height in dp of the divider line along the top edge (0 = none). */
    public void setUnderlineHeight(float underlineHeight) {
        mUnderlineHeight = underlineHeight;
        invalidate();
    }

    /** Shows the badge of a tab with this count. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    /** Moves a tab's badge: leftPadding (dp) right of the tab content, bottomPadding (dp) up from its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            params.leftMargin = dp(leftPadding);
            params.topMargin = -dp(bottomPadding);
            msg.setLayoutParams(params);
        }
    }

    public MsgView getMsgView(int position) {
        // An index out of range gives null here, so showMsg, hideMsg and setMsgMargin do nothing;
        // the library clamps a too-large index to the last tab.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return mTabsContainer.getChildAt(position).findViewWithTag("tab_msg");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mUnderlineHeight > 0) {
            mPaint.setColor(mUnderlineColor);
            // The divider goes along the top edge here, while the library puts the underline at
            // the bottom unless tl_underline_gravity says otherwise.
            canvas.drawRect(0, 0, getWidth(), dp(mUnderlineHeight), mPaint);
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // The indicator is left out whenever a tab has an icon; the library draws it regardless of
        // icons.
        if (!hasIcons() && tab != null && mIndicatorHeight > 0) {
            View title = tab.findViewWithTag("tab_title");
            float center = tab.getLeft() + tab.getWidth() / 2f;
            float half = Math.max(title.getWidth(), dp(16)) / 2f;
            mPaint.setColor(mTextSelectColor);
            canvas.drawRect(center - half, getHeight() - dp(mIndicatorHeight), center + half, getHeight(), mPaint);
        }
    }

    /** Whether the tabs show icons (then no indicator line is drawn). */
    protected boolean hasIcons() {
        if (!mIconVisible) {
            return false;
        }
        for (CustomTabEntity entity : mTabEntitys) {
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                return true;
            }
        }
        return false;
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.selvonix.wlwsdk.widge.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * The flyco tab row whose tabs may take their icons from URLs (ImageTabEntity), and whose
 * selected title can be larger than the others.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Title size of the selected tab, in sp. */
    public void setTextSelectsize(float textSelectSize) {
        mTextSelectSize = textSelectSize;
        updateTabSelection(mCurrentTab);
    }

    /** Title size of the other tabs, in sp. */
    public void setTextUnselectsize(float textUnselectSize) {
        mTextUnselectSize = textUnselectSize;
        updateTabSelection(mCurrentTab);
    }

    @Override
    protected void bindTabIcon(ImageView icon, CustomTabEntity entity, boolean selected) {
        if (!(entity instanceof ImageTabEntity)) {
            super.bindTabIcon(icon, entity, selected);
            return;
        }
        Object model = ((ImageTabEntity) entity).getIcon(selected);
        icon.setVisibility(model == null ? GONE : VISIBLE);
        if (model != null) {
            Glide.with(getContext()).load(model).into(icon);
        }
    }

    @Override
    protected boolean hasIcons() {
        for (CustomTabEntity entity : mTabEntitys) {
            if (entity instanceof ImageTabEntity
                    && (((ImageTabEntity) entity).getIcon(true) != null || ((ImageTabEntity) entity).getIcon(false) != null)) {
                return mIconVisible;
            }
        }
        return super.hasIcons();
    }
}

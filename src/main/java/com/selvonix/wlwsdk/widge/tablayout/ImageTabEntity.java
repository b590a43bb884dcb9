package com.selvonix.wlwsdk.widge.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab whose icons are either drawable resources or image URLs (the server's bottom tabs).
 */
public class ImageTabEntity implements CustomTabEntity {
    private final String title;
    private final Object selectedIcon;
    private final Object unSelectedIcon;

    public ImageTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public ImageTabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIcon = selectedIconUrl;
        this.unSelectedIcon = unSelectedIconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon instanceof Integer ? (Integer) selectedIcon : 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon instanceof Integer ? (Integer) unSelectedIcon : 0;
    }

    /** The icon to load: a resource id, a URL, or null for none. */
    public Object getIcon(boolean selected) {
        Object icon = selected ? selectedIcon : unSelectedIcon;
        if (icon instanceof Integer && (Integer) icon == 0 || icon instanceof String && ((String) icon).isEmpty()) {
            return null;
        }
        return icon;
    }
}

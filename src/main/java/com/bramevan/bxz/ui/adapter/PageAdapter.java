/*
 * Serves a list of fragments to a ViewPager: page n is fragment n of the list, and the page count
 * is the list's size.
 */
package com.bramevan.bxz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment, in list order.
 */
public class PageAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself rather than a copy, so a later change to that list changes
     * what getItem and getCount return.
     */
    private final List<Fragment> fragments;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

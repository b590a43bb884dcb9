package com.selvonix.wlwsdk.widge.sort;

import android.widget.SectionIndexer;

/**
 * Sections of a list sorted into groups: sections[i] heads counts[i] rows, the groups following
 * one another in the list.
 */
public class MySectionIndexer implements SectionIndexer {
    private final String[] mSections;
    private final int[] mPositions;
    private final int[] mCounts;

    public MySectionIndexer(String[] sections, int[] counts) {
        mSections = sections;
        mCounts = counts;
        mPositions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            mPositions[i] = position;
            position += counts[i];
        }
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /** The first row of the section, or -1 for an index outside the sections. */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= mPositions.length) {
            return -1;
        }
        return mPositions[section];
    }

    /** The section holding the row; rows past the end belong to the last section. */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < mPositions.length; i++) {
            if (position < mPositions[i] + mCounts[i]) {
                return i;
            }
        }
        return mPositions.length - 1;
    }
}

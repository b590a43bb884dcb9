/*
 * Checks that MySectionIndexer, built from section titles and per-section row counts, maps letter
 * sections to list rows and rows back to sections.
 */
package com.selvonix.wlwsdk.widge;

import static org.junit.Assert.assertEquals;

import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;

import org.junit.Test;

/** The contact list's letter sections: A has 2 rows, B none, C 3, # 1. */
public class MySectionIndexerTest {
    /**
     * Counts 2, 0, 3, 1 give starting rows 0, 2, 2, 5 and six rows in all. The empty B section
     * starts at the same row as C.
     */
    private final MySectionIndexer indexer = new MySectionIndexer(new String[]{"A", "B", "C", "#"}, new int[]{2, 0, 3, 1});

    @Test
    public void rowsAndSectionsMapBothWays() {
        assertEquals(0, indexer.getPositionForSection(0));
        assertEquals(2, indexer.getPositionForSection(1));
        assertEquals(2, indexer.getPositionForSection(2));
        assertEquals(5, indexer.getPositionForSection(3));
        // Section indexes outside 0 to 3 give -1.
        assertEquals(-1, indexer.getPositionForSection(4));
        assertEquals(-1, indexer.getPositionForSection(-1));
        assertEquals(0, indexer.getSectionForPosition(1));
        // Row 2 maps to C (index 2), not to the empty B that also starts there, and the last row,
        // 5, maps to #.
        assertEquals(2, indexer.getSectionForPosition(2));
        assertEquals(2, indexer.getSectionForPosition(4));
        assertEquals(3, indexer.getSectionForPosition(5));
        assertEquals("#", indexer.getSections()[indexer.getSectionForPosition(5)]);
    }
}

/*
 * Launches ImagePreviewSeeActivity under Robolectric in its two input modes and checks that it
 * opens on the requested picture. The URL mode passes a list of strings as imageList plus a
 * position. The picker mode passes ImageItem objects under its own keys, with extra_from_items
 * set. Both modes are judged by the pager's zero-based current item and the one-based "n/total"
 * counter text.
 */
package com.selvonix.wlwsdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.bean.ImageItem;
import com.selvonix.wlwsdk.R;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The picture viewer opens on the tapped picture, given as URLs (posts) or as picker items (chat). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImagePreviewSeeActivityTest {

    private static ImagePreviewSeeActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so the pager and counter
        // are already filled when the test reads them.
        return Robolectric.buildActivity(ImagePreviewSeeActivity.class, intent).setup().get();
    }

    @Test
    public void opensOnTheTappedPicture() {
        Intent urls = new Intent(ApplicationProvider.getApplicationContext(), ImagePreviewSeeActivity.class)
                .putExtra("imageList", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")))
                .putExtra("position", 1);
        ImagePreviewSeeActivity activity = open(urls);
        // Position 1 is the second of three pictures, so the pager index is 1 while the counter
        // reads 2/3.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.image_preview_pager)).getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.image_preview_count)).getText().toString());

        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        // These extras use different keys from the URL intent. A counter of 2/2 shows that the
        // activity took both the two items and position 1 from them.
        Intent chat = new Intent(ApplicationProvider.getApplicationContext(), ImagePreviewSeeActivity.class)
                .putExtra("extra_image_items", items)
                .putExtra("selected_image_position", 1)
                .putExtra("extra_from_items", true);
        assertEquals("2/2", ((TextView) open(chat).findViewById(R.id.image_preview_count)).getText().toString());
    }
}

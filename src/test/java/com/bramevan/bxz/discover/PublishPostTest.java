/*
 * Tests publishing a post from ChooseDynamicActivity through ReleaseDynamicActivity, with picking
 * simulated by picked and the requests read back from the backend record. The setup logs in and
 * grants the camera, storage and location permissions. openRelease opens the chooser, taps its
 * first option and returns the release screen that follows. A text and picture post must go into
 * the chosen album. A video clip with registered metadata and frames must go up with a cover, and
 * a .mov clip must hide the album choice just as a video does.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.AppTestSupport.picked;
import static com.bramevan.bxz.discover.Screens.picture;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapGuarded;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.ui.activity.discover.ReleaseDynamicActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import standin.BackendServer;

/** 发个人秀: a post of text and pictures into an album, and one of a video, uploaded to the OSS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    @Before
    public void logIn() {
        AppTestSupport.login();
        // Granted once here for all three tests, before any picker opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Each test calls this first; it returns the screen that follows the tap on tv_choose_first.
     */
    private static ReleaseDynamicActivity openRelease() {
        ChooseDynamicActivity choose = open(ChooseDynamicActivity.class, new Intent());
        tap(choose, R.id.tv_choose_first);
        return follow(choose, ReleaseDynamicActivity.class);
    }

    @Test
    public void textAndPicturesAreUploadedAndPublishedIntoTheChosenAlbum() throws Exception {
        ReleaseDynamicActivity release = openRelease();
        // Publishing with no text and no media gives a toast.
        tapGuarded(release, R.id.activity_release_dynamic_btn);
        toast("请输入内容或选择视频图片");

        // The photo list starts with one row, the add button; after two pictures are picked it has
        // three rows.
        RecyclerView photos = rows(release.findViewById(R.id.activity_release_dynamic_photo), 1);
        tap(row(photos, 0).findViewById(R.id.item_release_photo_add));
        picked(release, picture("a.jpg"), picture("b.jpg"));
        rows(photos, 3);
        type(release.findViewById(R.id.activity_release_dynamic_content), "周末读书");
        tapGuarded(release, R.id.activity_release_dynamic_upload_to);
        // The album dialog's 书法 entry is sent as albumId 62.
        tapInDialog("书法");
        tapGuarded(release, R.id.activity_release_dynamic_btn);
        toast("发表成功");

        // type 图文 marks a text and picture post. pictures is a JSON array with one object per
        // picked picture, each holding a pictureUrl under the bxz.oss base.
        Map<String, String> sent = BackendServer.lastParams("p_publish_Talk");
        assertEquals("图文", sent.get("type"));
        assertEquals("62", sent.get("albumId"));
        assertEquals("周末读书", sent.get("content"));
        JSONArray pictures = new JSONArray(sent.get("pictures"));
        assertEquals(2, pictures.length());
        assertTrue(pictures.getJSONObject(0).getString("pictureUrl").startsWith(System.getProperty("bxz.oss") + "/"));
        // A successful publish finishes the release screen.
        assertTrue(release.isFinishing());
    }

    @Test
    public void aVideoGoesUpWithItsCover() throws Exception {
        // A small file in the cache directory, written with a short fixed byte sequence. The
        // retriever shadow is keyed by this path, so every frame and metadata entry below is
        // registered for it before the pick.
        File clip = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // The same frame is registered at times -1 and 0, as well as at the middle below.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), -1, frame);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
        // Size, length and middle frame, which the upload cuts the cover from.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // The duration is 10000 ms, so the middle is 5000 ms, which is 5_000_000 microseconds, the
        // unit of frame times.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 5_000_000L, frame);

        ReleaseDynamicActivity release = openRelease();
        RecyclerView photos = rows(release.findViewById(R.id.activity_release_dynamic_photo), 1);
        tap(row(photos, 0).findViewById(R.id.item_release_photo_add));
        picked(release, clip.getPath());
        // Picking a video hides the album choice.
        assertEquals(View.GONE, release.findViewById(R.id.activity_release_dynamic_upload_to).getVisibility());
        tapGuarded(release, R.id.activity_release_dynamic_btn);
        toast("发表成功");

        Map<String, String> sent = BackendServer.lastParams("p_publish_Talk");
        assertEquals("视频", sent.get("type"));
        JSONArray media = new JSONArray(sent.get("pictures"));
        // Two entries for one video post; the entry at index 1 is the video, under the video/VID_
        // path at the bxz.oss base.
        assertEquals(2, media.length());
        assertTrue(media.getJSONObject(1).getString("pictureUrl").startsWith(System.getProperty("bxz.oss") + "/video/VID_"));
    }

    @Test
    public void aVideoOfAnotherFileTypeIsAVideoToo() {
        ReleaseDynamicActivity release = openRelease();
        RecyclerView photos = rows(release.findViewById(R.id.activity_release_dynamic_photo), 1);
        tap(row(photos, 0).findViewById(R.id.item_release_photo_add));
        // No .mov file is written in this test; only its path is picked, and the album choice must
        // still be hidden.
        picked(release, new File(ApplicationProvider.getApplicationContext().getCacheDir(), "clip.mov").getPath());
        assertEquals(View.GONE, release.findViewById(R.id.activity_release_dynamic_upload_to).getVisibility());
    }
}

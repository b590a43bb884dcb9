/*
 * Logs in and opens VideoReportActivity with releaseId r101, as the feed's share menu does.
 * Submitting with no reason chosen must be refused. A full report must then reach
 * shop_find_report. Reasons are chosen as rows of one list, the description drives a character
 * counter, and a picture is added through the picture list's add row.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.AppTestSupport.picked;
import static com.bramevan.bxz.discover.Screens.picture;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** Reporting a video, opened as the feed's share menu opens it (its release id). */
@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {

    @Test
    public void reportNeedsAReasonAndSendsReasonsTextAndPicture() throws Exception {
        AppTestSupport.login();
        // Camera, storage and location are granted before the screen opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        VideoReportActivity report = open(VideoReportActivity.class, new Intent().putExtra("releaseId", "r101"));
        // Waits for at least four reason rows; rows 0 and 2 are chosen below.
        RecyclerView reasons = rows(report.findViewById(R.id.activity_video_report_problem), 4);
        tap(report, R.id.activity_video_report_submit);
        toast("请选择举报内容问题");

        // Rows 0 and 2 are sent as the problems array ["色情低俗","违法犯罪"], in that order.
        tap(row(reasons, 0));
        tap(row(reasons, 2));
        type(report.findViewById(R.id.activity_video_report_describe), "内容不适");
        // 内容不适 has four characters, so the counter reads 4/200.
        assertEquals("4/200", text(report.findViewById(R.id.activity_video_report_describe_num)));
        RecyclerView pictures = rows(report.findViewById(R.id.activity_video_report_picture), 1);
        // The picture list starts with one add row; its button opens the picker, and picked hands
        // back evidence.jpg.
        tap(row(pictures, 0).findViewById(R.id.item_release_goods_add));
        picked(report, picture("evidence.jpg"));
        tap(report, R.id.activity_video_report_submit);
        toast("提交成功！");

        Map<String, String> sent = BackendServer.lastParams("shop_find_report");
        assertEquals("r101", sent.get("releaseId"));
        assertEquals("[\"色情低俗\",\"违法犯罪\"]", sent.get("problems"));
        assertEquals("内容不适", sent.get("description"));
        JSONArray urls = new JSONArray(sent.get("pictures"));
        assertEquals(1, urls.length());
        // The single picture URL begins with the bxz.oss property, so the picture was uploaded
        // before the report.
        assertTrue(urls.getString(0).startsWith(System.getProperty("bxz.oss") + "/"));
    }
}

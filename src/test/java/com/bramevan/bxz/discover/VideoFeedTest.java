/*
 * Before each test, logs in, opens the main page and waits until the home video feed holds at
 * least three rows. It then dismisses the prompt dialog and waits until the focused video's author
 * reads 小红. Every test works on row 0 of that feed through the fields set in openTheFeed. The
 * tests cover the double-tap like, view counting and the timed envelope, the reward dialog, and
 * each share-menu entry. Requests are checked by comparing BackendServer.lastParams before and
 * after an action, so an unchanged map shows nothing was sent.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.dialog;
import static com.bramevan.bxz.discover.Screens.elapse;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;
import com.bramevan.bxz.utlis.dialog.DownLoadVideoDialog;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import standin.BackendServer;

/**
 * 首页 → 讲台: the video feed as the main page shows it (p_find_videoList2), with the first video
 * of 小红 focused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    private MainActivity main;
    private View home;
    private RecyclerView feed;

    @Before
    public void openTheFeed() {
        AppTestSupport.login();
        // Storage is granted here; the refusal test denies it again afterwards.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = open(MainActivity.class, new Intent());
        home = Screens.home(main);
        // Three rows must be present and laid out before row 0's views can be reached.
        feed = rows(home.findViewById(R.id.fragment_video_video), 3);
        // The prompt's button text comes from R.string.video_prompt_btn; tapping it closes the
        // dialog over the feed.
        tapInDialog(ApplicationProvider.getApplicationContext().getString(R.string.video_prompt_btn));
        AppTestSupport.waitUntil(() -> "小红".equals(text(home.findViewById(R.id.tv_name))));
    }

    @Test
    public void doubleTapLikesTheViewIsCountedAndTheEnvelopeOpensAfterTenSeconds() {
        View picture = row(feed, 0).findViewById(R.id.item_fragment_video_picture);
        // Two clicks in a row on the picture count as a double tap. The like count goes to 4 and
        // p_clk_praise is sent for message 101.
        picture.performClick();
        picture.performClick();
        AppTestSupport.waitUntil(() -> "4".equals(text(row(feed, 0).findViewById(R.id.item_fragment_video_like))));
        assertEquals("101", BackendServer.lastParams("p_clk_praise").get("messageId"));

        // Advancing the main looper by 3000 ms lets the view count be sent as p_find_addBrowseNum
        // for 101.
        elapse(3000);
        AppTestSupport.waitUntil(() -> "101".equals(BackendServer.lastParams("p_find_addBrowseNum").get("messageId")));

        View envelope = home.findViewById(R.id.fragment_video_ll_envelope);
        // A tap before ten seconds have passed must only show the countdown toast and send no
        // shop_find_Redbat.
        Map<String, String> before = BackendServer.lastParams("shop_find_Redbat");
        assertEquals(View.VISIBLE, envelope.getVisibility());
        tap(envelope);
        AppTestSupport.waitUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).endsWith("秒后可领取红包"));
        assertEquals(before, BackendServer.lastParams("shop_find_Redbat"));
        // After 10000 ms more, the tap opens the envelope dialog showing 8.88 for release r101 and
        // hides the envelope.
        elapse(10000);
        tap(envelope);
        assertEquals("8.88", text(dialog(R.id.dialog_envelope_price).findViewById(R.id.dialog_envelope_price)));
        assertEquals("r101", BackendServer.lastParams("shop_find_Redbat").get("releaseId"));
        assertEquals(View.GONE, envelope.getVisibility());
    }

    @Test
    public void rewardWaitsForThePayPasswordThenSendsTheChosenGift() {
        // Kept to show that the first gift tap sends no shop_find_exceptional.
        Map<String, String> before = BackendServer.lastParams("shop_find_exceptional");
        tap(row(feed, 0).findViewById(R.id.item_fragment_video_reward));
        android.app.Dialog reward = dialog(R.id.rv_reward);
        // The balance the gifts are measured against (the reward dialog refuses gifts until it came).
        AppTestSupport.waitUntil(() -> AppTestSupport.find(reward.getWindow().getDecorView(),
                com.selvonix.wlwsdk.utils.MemoryVariableUtlis.accountName + "100") != null);
        RecyclerView gifts = rows(reward.findViewById(R.id.rv_reward), 3);
        // Gift row 2 is tapped while SP_MYPWD is unset, and no reward request goes out.
        tap(row(gifts, 2).findViewById(R.id.cl_gift));
        assertEquals(before, BackendServer.lastParams("shop_find_exceptional"));

        // With SP_MYPWD set to 是, the same gift is sent with money 3 for r101, and the feed's
        // reward count then reads 10.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
        tap(row(gifts, 2).findViewById(R.id.cl_gift));
        toast("打赏成功！");
        Map<String, String> sent = BackendServer.lastParams("shop_find_exceptional");
        assertEquals("3", sent.get("money"));
        assertEquals("r101", sent.get("releaseId"));
        assertEquals("10", text(row(feed, 0).findViewById(R.id.item_fragment_video_reward)));
    }

    @Test
    public void shareMenuSavesForwardsThroughChatBlocksAndReports() throws Exception {
        // Item 3 saves the video: the toast appears, the share count becomes 2 and
        // p_find_share_api is sent for 101.
        share(3);
        toast("保存到本地成功");
        AppTestSupport.waitUntil(() -> "2".equals(text(row(feed, 0).findViewById(R.id.item_fragment_video_share))));
        assertEquals("101", BackendServer.lastParams("p_find_share_api").get("messageId"));

        // Item 2 forwards the video: ChooseContactsActivity is started with type 1, and its result
        // is supplied by hand with one name and its ids string.
        share(2);
        Intent contacts = started(main, ChooseContactsActivity.class);
        assertEquals(1, contacts.getIntExtra("type", 0));
        shadowOf(main).receiveResult(contacts, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", new ArrayList<>())
                .putExtra("names", "小红").putExtra("ids", "_____GroupSend_____13800000002"));
        // Confirming the group-send dialog stores a 作品_1 card for 13800000002 whose data names
        // 发现视频 and 101.
        tap(dialog(R.id.et_group_send_message).findViewById(R.id.btn_dialog_right));
        toast("发送成功");
        ChatEntity card = ChatDataBase.getInstance().queryChatMsg(AppTestSupport.ACCOUNT, "13800000002", 0).get(0);
        assertEquals("作品_1", card.getMsgType());
        assertTrue(card.getMsgData(), card.getMsgData().contains("发现视频") && card.getMsgData().contains("101"));

        // Item 4 starts VideoReportActivity for release r101.
        share(4);
        assertEquals("r101", started(main, VideoReportActivity.class).getStringExtra("releaseId"));

        // Item 5 blocks the author once confirmed, sending p_join_blacklist with blackOnlyId
        // 10002.
        share(5);
        tapInDialog("确定");
        AppTestSupport.waitUntil(() -> "10002".equals(BackendServer.lastParams("p_join_blacklist").get("blackOnlyId")));
    }

    @Test
    public void refusingStorageToSaveAVideoClosesTheDownloadDialog() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is denied and marked as refused once, so the app sees a rationale case rather
        // than a first request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(storage);
        // Refused once, so it may be asked for again later.
        for (String permission : storage) shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        share(3);
        // The save must have opened a DownLoadVideoDialog that is still showing.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownLoadVideoDialog && download.isShowing());
        // The activity the save started for a result is answered with RESULT_OK and an empty
        // intent; storage stays denied, so the dialog must close.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitUntil(() -> !download.isShowing());
    }

    /**
     * rows waits for six share items, so positions 0 to 5 exist; the tests use positions 2 to 5.
     */
    private void share(int item) {
        tap(row(feed, 0).findViewById(R.id.item_fragment_video_share));
        RecyclerView items = rows(dialog(R.id.rv_share).findViewById(R.id.rv_share), 6);
        tap(row(items, item).findViewById(R.id.ll_share_item));
    }
}

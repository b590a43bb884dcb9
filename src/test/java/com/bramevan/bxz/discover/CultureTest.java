/*
 * Walks the culture screens from the main screen's 社交 tab using the Screens helpers. openTradition
 * taps the tile and returns the CultureActivity of type 传统. sendToXiaohong answers the contact
 * picker that a share started and sends the card. One test takes a video through reading,
 * collecting, commenting, rewarding, a private share stored in ChatDataBase, and blocking its
 * author. Another checks that a picture work's collect answer lands on the tapped row. A third
 * checks that publishing is refused before real-name verification, then sends the type, title and
 * uploaded picture links.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.dialog;
import static com.bramevan.bxz.discover.Screens.dialogSaying;
import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.fragment;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.AppTestSupport.picked;
import static com.bramevan.bxz.discover.Screens.picture;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapGuarded;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureCommentFragment;
import com.bramevan.bxz.ui.activity.socialcontact.CultureInfoActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureInfoPicActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureVideoListFragment;
import com.bramevan.bxz.ui.activity.socialcontact.ReleaseCulturePicActivity;
import com.bramevan.bxz.ui.activity.socialcontact.ReleaseWorksActivity;
import com.bramevan.bxz.ui.activity.socialcontact.SocialContactFragment;
import com.bramevan.bxz.ui.activity.socialcontact.adapter.CulturePicAdapter;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

/**
 * Culture from the tiles of the main screen's 社交 tab: a type's list, a video seen, collected, discussed, rewarded,
 * shared and its author blocked; publishing a picture post once the signed-in account's real name is verified.
 */
@RunWith(RobolectricTestRunner.class)
public class CultureTest {

    @Before
    public void logIn() {
        // Grants camera, storage and location permissions on the application shadow, so screens
        // that check them go ahead without asking.
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The 传统 tile of the main screen's 社交 tab. */
    private static CultureActivity openTradition() {
        MainActivity main = open(MainActivity.class, new Intent());
        AppTestSupport.tab(main, "社交");
        tapGuarded(fragment(main, SocialContactFragment.class).getView().findViewById(R.id.iv_02));
        CultureActivity culture = follow(main, CultureActivity.class);
        assertEquals("传统", culture.getIntent().getStringExtra("type"));
        return culture;
    }

    /** The private-message share that the screen just started: 小红 is chosen and the card sent. */
    private static void sendToXiaohong(Activity screen) {
        // Finds the ChooseContactsActivity intent the share started and hands it back RESULT_OK
        // with an empty list, the chosen name and the ids. The group-send dialog's right button
        // then sends the card.
        Intent contacts = started(screen, ChooseContactsActivity.class);
        shadowOf(screen).receiveResult(contacts, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", new ArrayList<>())
                .putExtra("names", "小红").putExtra("ids", "_____GroupSend_____13800000002"));
        tap(dialog(R.id.et_group_send_message).findViewById(R.id.btn_dialog_right));
        toast("发送成功");
    }

    @Test
    public void aVideoOfATypeIsSeenCollectedDiscussedRewardedSharedAndItsAuthorBlocked() {
        CultureActivity culture = openTradition();
        AppTestSupport.waitUntil(() -> "传统文化".equals(text(culture.findViewById(R.id.toptitle_tv))));
        // The video list shows two works: row 0 opens a video's details and row 1 a picture
        // work's.
        RecyclerView works = rows(fragment(culture, CultureVideoListFragment.class).getView().findViewById(R.id.recycler_view), 2);
        tap(row(works, 0).findViewById(R.id.cl_content));
        CultureInfoActivity info = follow(culture, CultureInfoActivity.class);
        // The read count of 21 shows once the details are in, and the Trad_video_Number request
        // carried the work's id, 701.
        AppTestSupport.waitUntil(() -> "21次阅读".equals(text(info.findViewById(R.id.tv_read))));
        assertEquals("701", BackendServer.lastParams("Trad_video_Number").get("id"));

        tap(info, R.id.tv_collection);
        toast("收藏成功");

        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the details pager is the discussion, which starts with one comment.
        RecyclerView discussion = rows(fragment(info, CultureCommentFragment.class).getView().findViewById(R.id.recycler_view), 1);
        // An empty comment is refused, while a typed one is sent with the work id and appears as a
        // second row.
        tap(info, R.id.tv_live_send);
        toast("请输入你的问题或评论");
        type(info.findViewById(R.id.et_live_chat), "讲得好");
        tap(info, R.id.tv_live_send);
        AppTestSupport.waitUntil(() -> Screens.count(discussion) == 2);
        Map<String, String> sent = BackendServer.lastParams("Trad_video_comment");
        assertEquals("讲得好", sent.get("content"));
        assertEquals("701", sent.get("id"));

        tap(info, R.id.tv_reward);
        android.app.Dialog reward = dialog(R.id.rv_reward);
        // The balance the gifts are measured against (the reward dialog refuses gifts until it came).
        AppTestSupport.waitUntil(() -> AppTestSupport.find(reward.getWindow().getDecorView(),
                com.selvonix.wlwsdk.utils.MemoryVariableUtlis.accountName + "100") != null);
        // The reward dialog lists three gifts, and tapping the first sends the reward with type
        // 社交.
        RecyclerView gifts = rows(reward.findViewById(R.id.rv_reward), 3);
        tap(row(gifts, 0).findViewById(R.id.cl_gift));
        toast("打赏成功！");
        assertEquals("社交", BackendServer.lastParams("shop_find_exceptional_course").get("type"));

        tap(info, R.id.tv_share);
        // The share dialog has six entries here, and entry 2 starts the contact picker for a
        // private share.
        tap(row(rows(dialog(R.id.rv_share).findViewById(R.id.rv_share), 6), 2).findViewById(R.id.ll_share_item));
        sendToXiaohong(info);
        // The share is saved in ChatDataBase as a card of type 作品_1, whose data names 文化视频 and the
        // work id 701.
        ChatEntity card = ChatDataBase.getInstance().queryChatMsg(AppTestSupport.ACCOUNT, "13800000002", 0).get(0);
        assertEquals("作品_1", card.getMsgType());
        assertTrue(card.getMsgData(), card.getMsgData().contains("文化视频") && card.getMsgData().contains("701"));

        tap(info, R.id.tv_share);
        // Entry 5 asks for confirmation. After 确定, the author's onlyId 10003 is blacklisted and
        // the details screen closes.
        tap(row(rows(dialog(R.id.rv_share).findViewById(R.id.rv_share), 6), 5).findViewById(R.id.ll_share_item));
        tapInDialog("确定");
        AppTestSupport.waitUntil(info::isFinishing);
        assertEquals("10003", BackendServer.lastParams("Trad_video_blacklist").get("onlyId"));
    }

    @Test
    public void aPictureWorkIsCollectedOnItsOwnRowThoughAnotherIsSharedBeforeTheAnswer() {
        CultureActivity culture = openTradition();
        RecyclerView works = rows(fragment(culture, CultureVideoListFragment.class).getView().findViewById(R.id.recycler_view), 2);
        tap(row(works, 1).findViewById(R.id.cl_content));
        CultureInfoPicActivity pictures = follow(culture, CultureInfoPicActivity.class);
        // The picture screen lists three posts, each with its own collect and share buttons.
        RecyclerView posts = rows(pictures.findViewById(R.id.recyclerView), 3);
        // Both taps come before the collect answer is in.
        row(posts, 0).findViewById(R.id.tv_collection).performClick();
        row(posts, 1).findViewById(R.id.tv_share).performClick();
        toast("收藏成功");
        List<CultureBean> shown = ((CulturePicAdapter) posts.getAdapter()).getData();
        // Only row 0, whose collect was tapped, is marked collected, even though row 1 was tapped
        // later.
        assertTrue(shown.get(0).isCollection());
        assertFalse(shown.get(1).isCollection());

        // This share dialog has five entries. Entry 2 again starts the contact picker, and the
        // card names 论语选读.
        tap(row(rows(dialog(R.id.rv_share).findViewById(R.id.rv_share), 5), 2).findViewById(R.id.ll_share_item));
        sendToXiaohong(pictures);
        String card = ChatDataBase.getInstance().queryChatMsg(AppTestSupport.ACCOUNT, "13800000002", 0).get(0).getMsgData();
        assertTrue(card, card.contains("论语选读"));
    }

    @Test
    public void aPicturePostIsPublishedOnlyAfterRealNameVerification() throws Exception {
        // The account 13800000002 has no real-name verification, so tapping release shows the
        // certification question and starts no screen.
        AppTestSupport.signIn("13800000002", "123456");
        CultureActivity unverified = openTradition();
        AppTestSupport.waitUntil(() -> unverified.findViewById(R.id.tv_release).getVisibility() == android.view.View.VISIBLE);
        tap(unverified, R.id.tv_release);
        Dialog certification = dialogSaying("请先完成实名认证才有权限发布该类型作品，是否去认证？");
        assertNull(shadowOf(unverified).getNextStartedActivity());
        certification.dismiss();

        // Once the default account is signed in again, release leads through the works screen's
        // picture button to the picture release screen.
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
        CultureActivity culture = openTradition();
        AppTestSupport.waitUntil(() -> culture.findViewById(R.id.tv_release).getVisibility() == android.view.View.VISIBLE);
        tap(culture, R.id.tv_release);
        ReleaseWorksActivity works = follow(culture, ReleaseWorksActivity.class);
        tap(works, R.id.btn_pic);
        ReleaseCulturePicActivity release = follow(works, ReleaseCulturePicActivity.class);
        // The screen asks for its types as it opens; they are there once its spinner is gone.
        AppTestSupport.waitUntil(() -> "发布".equals(BackendServer.lastParams("Trad_get_init").get("scene")));
        AppTestSupport.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof com.selvonix.wlwsdk.widge.LoadDialog && d.isShowing()));
        // With no picture chosen, the release is refused first.
        tapGuarded(release, R.id.btn);
        toast("请选择图片");

        // The picture grid starts with a single cell; tapping it and then picked hands the screen
        // two pictures, c1 and c2.
        tap(row(rows(release.findViewById(R.id.rv_pic), 1), 0).findViewById(R.id.cl_pic));
        picked(release, picture("c1.jpg"), picture("c2.jpg"));
        // Choosing 节日习俗 in the type dialog is what sends typeId 12.
        tapGuarded(release, R.id.tv_type);
        tapInDialog("节日习俗");
        type(release.findViewById(R.id.et_title), "端午");
        type(release.findViewById(R.id.et_content), "包粽子");
        tapGuarded(release, R.id.btn);
        toast("发布成功");

        Map<String, String> sent = BackendServer.lastParams("Trad_issue_pic");
        assertEquals("12", sent.get("typeId"));
        assertEquals("端午", sent.get("title"));
        String pictures = sent.get("pictures");
        // The pictures go out as one string in a list's bracketed form. The first link starts with
        // the bxz.oss system property and a slash, and a comma and space show that more than one
        // link was sent.
        assertTrue(pictures, pictures.startsWith("[" + System.getProperty("bxz.oss") + "/") && pictures.contains(", "));
    }
}

/*
 * Robolectric tests for the course details screen, StudyInfoActivity, opened from the first course
 * in the study tab's first list. Each test checks what the screen shows and which parameters reach
 * BackendServer. open() taps that course, builds the activity from the intent the tab recorded,
 * and waits for the pager adapter. page() switches pager tabs and returns a fragment's list.
 * playTo() feeds the player fake progress through SilentMedia, so the try-see limit can be checked
 * without real media. The controller field links open() to the @After method, which tears the
 * activity down only when a test opened one.
 */
package com.bramevan.bxz.study;

import static com.bramevan.bxz.study.Study.dialog;
import static com.bramevan.bxz.study.Study.follow;
import static com.bramevan.bxz.study.Study.row;
import static com.bramevan.bxz.study.Study.rows;
import static com.bramevan.bxz.study.Study.started;
import static com.bramevan.bxz.study.Study.tap;
import static com.bramevan.bxz.study.Study.tapGuarded;
import static com.bramevan.bxz.study.Study.tapInDialog;
import static com.bramevan.bxz.study.Study.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.study.Study.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.GroupFileActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.activity.study.StudyInfoActivity;
import com.bramevan.bxz.ui.activity.study.StudyInfoCommentFragment;
import com.bramevan.bxz.ui.activity.study.StudyInfoLiveFragment;
import com.bramevan.bxz.ui.activity.study.StudyInfoVideoFragment;
import com.bramevan.bxz.ui.activity.study.StudyListFragment;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.ui.activity.study.group.BindingGroupActivity;
import com.bramevan.bxz.ui.activity.study.group.BuyCourseActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.selvonix.wlwsdk.widge.MJzvdStdTime;

import cn.jzvd.Jzvd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

import standin.BackendServer;

/** A course (p_learnbar_details): playing it, buying it, and what its page offers around the video. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    /**
     * Set only by open(), so it stays null in a test that never opens a course, and closeTheCourse
     * checks for that.
     */
    private ActivityController<StudyInfoActivity> controller;
    private StudyInfoActivity course;

    @Before
    public void openTheCourse() {
        // Replies scripted by an earlier test are dropped before login, so every test starts from
        // the default backend answers.
        Study.clearReplies();
        AppTestSupport.login();
        // commit() writes synchronously, so the value is stored before open() builds any screen.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_STUDY_TYPE", "study").commit();
    }

    @After
    public void closeTheCourse() {
        Study.clearReplies();
        // The lifecycle is unwound in order (pause, stop, destroy) and skipped entirely when no
        // course was opened.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The first course of the 学咖 tab's first list, once its details are shown. */
    private void open() {
        StudyFragment study = Study.studyTab();
        StudyListFragment list = Study.fragment(study.getChildFragmentManager(), StudyListFragment.class);
        // The fragment's view is created later on the main looper, so the list is looked up only
        // once it exists.
        AppTestSupport.waitUntil(() -> list.getView() != null);
        // The list is expected to reach two courses before the first one is tapped.
        RecyclerView courses = rows(list.getView().findViewById(R.id.recyclerView), 2);
        tap(row(courses, 0).findViewById(R.id.cl_study_video));
        // Robolectric only records started intents and does not launch them. started() fetches the
        // intent the tap produced, and setup() creates, starts and resumes a real
        // StudyInfoActivity from it.
        controller = Robolectric.buildActivity(StudyInfoActivity.class, started(study.requireActivity(), StudyInfoActivity.class)).setup();
        course = controller.get();
        // The pager gets its adapter only once the course details have arrived, so every test
        // waits for that first.
        AppTestSupport.waitUntil(() -> ((ViewPager) course.findViewById(R.id.viewpager)).getAdapter() != null);
    }

    /** The list of the course's page (a tab of the pager) once it is shown. */
    private RecyclerView page(int page, Class<? extends Fragment> fragment, int list, int rows) {
        ((ViewPager) course.findViewById(R.id.viewpager)).setCurrentItem(page);
        // setCurrentItem comes first so the fragment for that tab is created. For example, page(3,
        // StudyInfoCommentFragment.class, R.id.recycler_view, 1) waits for the comment tab's view
        // and then for one row in its list.
        Fragment shown = Study.fragment(course.getSupportFragmentManager(), fragment);
        AppTestSupport.waitUntil(() -> shown.getView() != null);
        return rows(shown.getView().findViewById(list), rows);
    }

    /** The player as it plays on to this position (milliseconds). */
    private MJzvdStdTime playTo(long position) {
        MJzvdStdTime player = course.findViewById(R.id.jzvdStd);
        // SilentMedia turns start, pause and release into no-ops, because the player has no
        // surface to play on.
        player.mediaInterface = new SilentMedia(player);
        player.onStatePlaying();
        // Arguments are 10 percent, the given position and a duration of 600000 ms (ten minutes).
        // The tests below show an unbought course pausing once position reaches TRY_SEE_TIME.
        player.onProgress(10, position, 600000);
        // The condition is true at once, so any effect comes from waitUntil's own processing
        // before it checks.
        AppTestSupport.waitUntil(() -> true);
        return player;
    }

    @Test
    public void tryingPastTheLimitOffersThePurchaseWhichStaysUnpaid() {
        open();
        // Price and learner count come from the details reply. tv_try_to_see is shown while the
        // course is not bought.
        assertEquals("¥99.00", text(course, R.id.tv_price));
        assertEquals("1280人学习", text(course, R.id.tv_learn_count));
        assertEquals(View.VISIBLE, course.findViewById(R.id.tv_try_to_see).getVisibility());
        // One second before the limit, playback continues, and playing also records a browse for
        // video 501.
        MJzvdStdTime player = playTo(MJzvdStdTime.TRY_SEE_TIME - 1000);
        AppTestSupport.waitUntil(() -> "501".equals(BackendServer.lastParams("p_learnbar_addbrowse").get("videoId")));
        assertEquals(Jzvd.STATE_PLAYING, player.state);

        // At exactly TRY_SEE_TIME the player is already paused and the purchase dialog appears, so
        // the limit is reached at equality, not only past it.
        playTo(MJzvdStdTime.TRY_SEE_TIME);
        assertEquals(Jzvd.STATE_PAUSE, player.state);
        tapInDialog("立即购买");
        // The purchase page shows the same price plus the purchase reward.
        BuyCourseActivity buy = follow(course, BuyCourseActivity.class);
        assertEquals("¥99.00", text(buy, R.id.tv_price2));
        assertEquals("购买奖励：500娱乐币", text(buy, R.id.tv_give));
        tapGuarded(buy, R.id.btn_buy);
        // The page finishes after p_learnbar_buy is sent for course 501. The WebActivity it
        // started carries the order number from the reply in the url's 订单号 query parameter.
        AppTestSupport.waitUntil(buy::isFinishing);
        assertEquals("501", BackendServer.lastParams("p_learnbar_buy").get("courseId"));
        assertEquals("KC20260001", Uri.parse(started(buy, WebActivity.class).getStringExtra("url")).getQueryParameter("订单号"));

        // Back on the course: the stand-in's cashier took no money, so it is still not bought.
        controller.pause().stop().restart().start().resume();
        // Resuming sends p_learnbar_checkFree for video 501 again. Waiting on its parameters
        // ensures the checks below see the refreshed state.
        AppTestSupport.waitUntil(() -> "501".equals(BackendServer.lastParams("p_learnbar_checkFree").get("videoId")));
        assertEquals("立即购买", text(course, R.id.btn_buy));
        assertTrue(course.findViewById(R.id.btn_buy).isEnabled());
        // Even 5 s past the limit, the course still pauses because it was not bought.
        playTo(MJzvdStdTime.TRY_SEE_TIME + 5000);
        assertEquals(Jzvd.STATE_PAUSE, player.state);

        // The series: the first chapter is open; a paid video of it goes to the purchase as well.
        RecyclerView series = page(1, StudyInfoVideoFragment.class, R.id.recyclerView, 4);
        assertEquals("共3个视频", text(course, R.id.tv_video_num));
        // The third row (index 2) is a free video. Tapping it reloads details for video 504
        // instead of opening a purchase.
        tap(row(series, 2));
        AppTestSupport.waitUntil(() -> "504".equals(BackendServer.lastParams("p_learnbar_details").get("videoId")));
        while (shadowOf(course).getNextStartedActivity() != null) ;
        // Tapping row 3 grows the list from four rows to five. The fifth row (index 4) is a paid
        // video and starts BuyCourseActivity.
        tap(row(rows(series, 4), 3));
        tap(row(rows(series, 5), 4));
        Intent buyPart = started(course, BuyCourseActivity.class);
        assertEquals("日常问候", buyPart.getStringExtra("title"));
        // The intent carries the bare amount "39.00", without the ¥ sign the page shows.
        assertEquals("39.00", buyPart.getStringExtra("money2"));
    }

    /** Bought elsewhere while the course was left: on return it plays on past the try-see limit. */
    @Test
    public void aBoughtCoursePlaysOnPastTheTrySeeLimit() throws Exception {
        open();
        // The default checkFree reply is copied, its 是否购买 field is set to 是, and it is registered
        // again so the next check sees the course as bought.
        JSONObject bought = Study.standInReply("p_learnbar_checkFree");
        bought.put("是否购买", "是");
        Study.reply("p_learnbar_checkFree", bought.toString());
        // Cycling pause through resume stands in for the user coming back, which makes the screen
        // check the purchase again.
        controller.pause().stop().restart().start().resume();
        AppTestSupport.waitUntil(() -> "已购买".equals(text(course, R.id.btn_buy)));
        // Bought, the player is still playing at 5 s past the limit, unlike the unbought case in
        // the first test.
        MJzvdStdTime player = playTo(MJzvdStdTime.TRY_SEE_TIME + 5000);
        assertEquals(Jzvd.STATE_PLAYING, player.state);
    }

    @Test
    public void collectCommentReplyAndReward() {
        open();
        // Collecting shows a toast and sends video 501.
        tap(course, R.id.tv_collection);
        toast("收藏成功");
        assertEquals("501", BackendServer.lastParams("p_learnbar_collect").get("videoId"));

        // Tab 3 is the comments page, holding one existing comment.
        RecyclerView comments = page(3, StudyInfoCommentFragment.class, R.id.recycler_view, 1);
        assertEquals("受益匪浅", text(row(comments, 0).findViewById(R.id.tv_content)));
        // Sending with an empty field is refused with a toast.
        tap(course, R.id.tv_live_send);
        toast("请输入你的问题或评论");

        type(course, R.id.et_live_chat, "老师讲得很清楚");
        tap(course, R.id.tv_live_send);
        // A new top-level comment goes out without replyId. It appears at the top (row 0) once the
        // list has two rows.
        AppTestSupport.waitUntil(() -> Study.count(comments) == 2);
        assertEquals(null, BackendServer.lastParams("p_learnbar_ins_comment").get("replyId"));
        rows(comments, 2);
        assertEquals("老师讲得很清楚", text(row(comments, 0).findViewById(R.id.tv_content)));

        // Tapping the second comment's text makes the next send a reply. The request then carries
        // replyId 801, and one entry appears in the nested lv_comment under that row.
        tap(row(comments, 1).findViewById(R.id.tv_content));
        type(course, R.id.et_live_chat, "同感");
        tap(course, R.id.tv_live_send);
        AppTestSupport.waitUntil(() -> "801".equals(BackendServer.lastParams("p_learnbar_ins_comment").get("replyId")));
        AppTestSupport.waitUntil(() -> ((ListView) row(rows(comments, 2), 1).findViewById(R.id.lv_comment)).getCount() == 1);

        // The preference is committed before the reward tap, so the tap handler already finds it
        // set.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
        tap(course, R.id.tv_reward);
        Dialog gifting = Study.dialogWith(R.id.rv_reward);
        // The gifts of an earlier opening show at once; the balance comes with the new list.
        AppTestSupport.waitUntil(() -> text(gifting.findViewById(R.id.tv_tip)).startsWith("("));
        RecyclerView gifts = rows(gifting.findViewById(R.id.rv_reward), 3);
        // The third gift (index 2) is tapped. The reward is sent with type 课程打赏 and the course id
        // 501.
        tap(row(gifts, 2).findViewById(R.id.cl_gift));
        toast("打赏成功！");
        Map<String, String> reward = BackendServer.lastParams("shop_find_exceptional_course");
        assertEquals("课程打赏", reward.get("type"));
        assertEquals("501", reward.get("id"));
    }

    @Test
    public void shareCardLiveListGroupsAndGroupFiles() {
        open();
        tap(course, R.id.tv_share);
        // The share dialog is expected to list six targets. The third (index 2) opens the contact
        // chooser.
        RecyclerView items = rows(dialog().findViewById(R.id.rv_share), 6);
        tap(row(items, 2).findViewById(R.id.ll_share_item));
        Intent contacts = started(course, ChooseContactsActivity.class);
        // receiveResult delivers the chooser's answer as if it had returned OK, with an empty list
        // plus names and ids extras.
        shadowOf(course).receiveResult(contacts, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", new ArrayList<>())
                .putExtra("names", "小红").putExtra("ids", "_____GroupSend_____13800000002"));
        // The group-send message dialog replaces the share dialog once the result has been
        // handled.
        AppTestSupport.waitUntil(() -> dialog().findViewById(R.id.et_group_send_message) != null);
        tap(dialog().findViewById(R.id.btn_dialog_right));
        toast("发送成功");
        // A study share goes to each receiver over the chat link, not through the server's group send.
        ChatEntity card = ChatDataBase.getInstance().queryChatMsg(AppTestSupport.ACCOUNT, "13800000002", 0).get(0);
        assertEquals("作品_1", card.getMsgType());
        assertTrue(card.getMsgData(), card.getMsgData().contains("学习视频"));

        // Tab 2 lists two live sessions.
        RecyclerView lives = page(2, StudyInfoLiveFragment.class, R.id.recyclerView, 2);
        // The second live session has not started, so only a toast appears.
        tap(row(lives, 1).findViewById(R.id.cl_live));
        toast("群主未开播");
        tap(row(lives, 0).findViewById(R.id.cl_live));
        // The first live session offers to join its group, which opens GroupInfoActivity with
        // group 20001_group in the 添加 state.
        tapInDialog("加入群");
        Intent join = started(course, GroupInfoActivity.class);
        assertEquals("20001_group", join.getStringExtra("groupId"));
        assertEquals("添加", join.getStringExtra("state"));

        tap(course, R.id.tv_join_group);
        BindingGroupActivity groups = follow(course, BindingGroupActivity.class);
        RecyclerView list = rows(groups.findViewById(R.id.recyclerView), 2);
        // The group list is requested with type "choose" and shows two groups.
        assertEquals("choose", BackendServer.lastParams("p_learnbar_groupList").get("type"));
        assertEquals("口语练习群", text(row(list, 1).findViewById(R.id.tv_author)));
        tap(row(list, 1).findViewById(R.id.iv_choose));
        // Choosing the second group opens its info page, 20002_group.
        assertEquals("20002_group", started(groups, GroupInfoActivity.class).getStringExtra("groupId"));

        // A group's files, as its chat opens them: a file opens its course.
        GroupFileActivity files = Study.open(GroupFileActivity.class, new Intent().putExtra("groupId", "20001_group"));
        RecyclerView catalog = rows(files.findViewById(R.id.recyclerView), 2);
        assertEquals("20001", BackendServer.lastParams("p_learbar_GroupfileList").get("groupId"));
        tap(row(catalog, 1));
        // The second file row opens the course screen with a parcelable StudyVideoBean for video
        // 501.
        StudyVideoBean file = started(files, StudyInfoActivity.class).getParcelableExtra("StudyVideoBean");
        assertEquals("501", file.getVideoId());
    }
}

/*
 * Tests the 学咖 tab's pager, which has one course list per liked type, and the screen for picking
 * those types again. They also test the screen that the tab starts on its own when the user likes
 * fewer than three types. Logging in and clearing replies happen before each test, and the replies
 * are cleared again after it, so a reply() made in one test never reaches the next. Each test
 * opens the tab itself, because the second test must set its reply before the tab makes its first
 * request.
 */
package com.bramevan.bxz.study;

import static com.bramevan.bxz.study.Study.follow;
import static com.bramevan.bxz.study.Study.row;
import static com.bramevan.bxz.study.Study.rows;
import static com.bramevan.bxz.study.Study.started;
import static com.bramevan.bxz.study.Study.tap;
import static com.bramevan.bxz.study.Study.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.LikeTypeActivity;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.activity.study.StudyInfoActivity;
import com.bramevan.bxz.ui.activity.study.StudyListFragment;
import com.bramevan.bxz.ui.activity.study.StudyTypeActivity;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 学咖: a course list per liked type, the type picker, and the likes a user must have first. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Before
    public void logIn() {
        Study.clearReplies();
        AppTestSupport.login();
    }

    @After
    public void standInAsItWas() {
        Study.clearReplies();
    }

    @Test
    public void eachLikedTypeListsItsCoursesAndTheTypesCanBeRepicked() {
        StudyFragment study = Study.studyTab();
        ViewPager pager = study.getView().findViewById(R.id.vp_study);
        AppTestSupport.waitUntil(() -> pager.getAdapter() != null);
        // One page per liked type: the first is 英语 and the fourth is 娱乐.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("英语", pager.getAdapter().getPageTitle(0));
        assertEquals("娱乐", pager.getAdapter().getPageTitle(3));

        // The first StudyListFragment among the child fragments; the request checked below shows
        // it loaded type 11.
        StudyListFragment english = Study.fragment(study.getChildFragmentManager(), StudyListFragment.class);
        AppTestSupport.waitUntil(() -> english.getView() != null);
        RecyclerView courses = rows(english.getView().findViewById(R.id.recyclerView), 2);
        assertEquals("11", BackendServer.lastParams("p_learnbar_list").get("type"));
        assertEquals("study", BackendServer.lastParams("p_learnbar_list").get("studyType"));
        assertEquals("英语口语入门", text(row(courses, 0).findViewById(R.id.tv_title)));
        tap(row(courses, 0).findViewById(R.id.cl_study_video));
        StudyVideoBean course = started(study.requireActivity(), StudyInfoActivity.class).getParcelableExtra("StudyVideoBean");
        assertEquals("501", course.getVideoId());

        tap(study.getView().findViewById(R.id.tv_study_type));
        StudyTypeActivity types = follow(study.requireActivity(), StudyTypeActivity.class);
        // The picker gets the three current liked type ids, joined with commas.
        assertEquals("11,13,21", types.getIntent().getStringExtra("typeIds"));
        RecyclerView groups = rows(types.findViewById(R.id.recyclerView), 2);
        // Waits until the three current likes show as selected before any tap, so the count read
        // after the tap is 4 and not a value from before the load.
        AppTestSupport.waitUntil(() -> text(types, R.id.tv_choose_num).equals("已选3个分类"));
        // The chips of the second group form a nested list inside row 1 of the groups list.
        RecyclerView chips = rows(row(groups, 1).findViewById(R.id.rv_type), 3);
        tap(row(chips, 1));
        assertEquals("已选4个分类", text(types, R.id.tv_choose_num));
        tap(types, R.id.btn_choose);
        AppTestSupport.waitUntil(types::isFinishing);
        // The type picked with the tap is added after the three existing ids.
        assertEquals("11,13,21,22", BackendServer.lastParams("p_learnbar_setTypes").get("typeIds"));
    }

    @Test
    public void aUserWithFewerThanThreeLikedTypesMustPickThreeFirst() throws Exception {
        // Set before the tab opens, so the tab's first types request gets one group in which only
        // 英语 (id 11) is selected.
        Study.reply("p_learnbar_types", "{\"状态\": \"成功\", \"数据\": [{\"title\": \"语言\", \"list\": ["
                + "{\"id\": \"11\", \"text\": \"英语\", \"select\": true}, {\"id\": \"12\", \"text\": \"日语\", \"select\": false},"
                + "{\"id\": \"13\", \"text\": \"演讲\", \"select\": false}]}]}");
        StudyFragment study = Study.studyTab();
        // Nothing is tapped: with one liked type, the tab itself starts the like screen.
        LikeTypeActivity likes = follow(study.requireActivity(), LikeTypeActivity.class);
        // Four data rows for the group's three types. The taps on rows 2 and 3 add 日语 and 演讲 to
        // 英语, which gives the ids 11,12,13.
        RecyclerView list = rows(likes.findViewById(R.id.recyclerView), 4);
        tap(row(list, 2));
        tap(likes, R.id.btn_next);
        // With two types picked, "next" only shows this toast and the screen stays open.
        toast("最少需要选取3个感兴趣的内容");
        likes.onBackPressed();
        // Back does not close the screen, so the user cannot leave it before picking three types.
        assertTrue(!likes.isFinishing());

        tap(row(list, 3));
        tap(likes, R.id.btn_next);
        // With three types picked, the types are saved and the screen finishes.
        toast("设置成功");
        assertEquals("11,12,13", BackendServer.lastParams("p_learnbar_setTypes").get("typeIds"));
        assertTrue(likes.isFinishing());
    }
}

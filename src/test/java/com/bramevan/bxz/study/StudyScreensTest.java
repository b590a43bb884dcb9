/*
 * Drives the screens that the 学咖 tab's entries lead to. Before each test, a user is logged in and
 * MainActivity is opened on its 学咖 tab. A test taps an entry, opens the screen that the tap
 * started (with the intent's extras), and checks the texts, request parameters and intents on it.
 * When a test ends on a tap that starts a further screen, it only reads that intent through
 * started() and never opens the screen.
 */
package com.bramevan.bxz.study;

import static com.bramevan.bxz.study.Study.follow;
import static com.bramevan.bxz.study.Study.row;
import static com.bramevan.bxz.study.Study.rows;
import static com.bramevan.bxz.study.Study.started;
import static com.bramevan.bxz.study.Study.tap;
import static com.bramevan.bxz.study.Study.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.study.MyCourseActivity;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.activity.study.StudyInfoActivity;
import com.bramevan.bxz.ui.activity.study.StudyInfoAuthorFragment;
import com.bramevan.bxz.ui.activity.study.TeacherIntroductionActivity;
import com.bramevan.bxz.ui.activity.study.TeacherRecruitActivity;
import com.bramevan.bxz.ui.activity.study.UniversityActivity;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The study screens the 学咖 tab leads to: bought courses, teacher recruiting, teachers, schools. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
    /**
     * The tab's fragment, set anew before each test; entry() taps views inside its layout.
     */
    private StudyFragment study;

    @Before
    public void openTheStudyTab() {
        // Deletes any reply that an earlier test set through Study.reply(), so the tab loads the
        // default study answers.
        Study.clearReplies();
        AppTestSupport.login();
        study = Study.studyTab();
    }

    /**
     * Taps a view in the tab's layout and opens the screen it started; follow() fails unless that
     * screen's class is the one given.
     */
    private <T extends android.app.Activity> T entry(int id, Class<T> screen) {
        tap(study.getView().findViewById(id));
        return follow(study.requireActivity(), screen);
    }

    @Test
    public void boughtCoursesShowWhatWasPaidAndOpenTheCourse() {
        MyCourseActivity courses = entry(R.id.tv_my_course, MyCourseActivity.class);
        // Waits for at least one data row and lays the list out, so that row(list, 0) finds a view
        // holder.
        RecyclerView list = rows(courses.findViewById(R.id.recyclerView), 1);
        View card = row(list, 0);
        assertEquals("楷书基础", text(card.findViewById(R.id.tv_title)));
        assertEquals("¥60.00", text(card.findViewById(R.id.tv_price1)));
        TextView before = card.findViewById(R.id.tv_price2);
        assertEquals("¥120.00", text(before));
        // The strike-through paint flag is set on the old price, so the old price shows crossed
        // out beside the paid price.
        assertTrue((before.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        tap(card.findViewById(R.id.cl_study_video));
        // The course screen is not opened here; only the course handed to it under the
        // "StudyVideoBean" extra is checked.
        StudyVideoBean course = started(courses, StudyInfoActivity.class).getParcelableExtra("StudyVideoBean");
        assertEquals("503", course.getVideoId());
    }

    @Test
    public void teacherRecruitingJoinsItsGroupChat() {
        TeacherRecruitActivity recruit = entry(R.id.tv_teacher_recruit, TeacherRecruitActivity.class);
        assertEquals("老师招聘", text(recruit, R.id.toptitle_tv));
        tap(recruit, R.id.iv_btn);
        // Waiting for the screen to finish means the join request has been sent, so lastParams
        // below reads that request.
        AppTestSupport.waitUntil(recruit::isFinishing);
        assertEquals("老师招聘", BackendServer.lastParams("shop_kefu_joinFolk").get("type"));
        Intent chat = started(recruit, ConversationActivity.class);
        assertEquals("20001_group", chat.getStringExtra("receiverId"));
        assertEquals("测试群", chat.getStringExtra("receiverName"));
    }

    @Test
    public void aCoursesAuthorLeadsToItsTeachersAndPictures() {
        // Opened straight from an intent that carries a course, without going through the tab.
        StudyInfoActivity course = Study.open(StudyInfoActivity.class, new Intent()
                .putExtra("StudyVideoBean", new StudyVideoBean("501", "", "", "英语", "英语口语入门", "老师", "13800000003")));
        // fragment() waits until the fragment is attached, and the next line waits until its view
        // exists.
        StudyInfoAuthorFragment author = Study.fragment(course.getSupportFragmentManager(), StudyInfoAuthorFragment.class);
        AppTestSupport.waitUntil(() -> author.getView() != null);
        assertEquals("老师", text(author.getView().findViewById(R.id.tv_author)));
        tap(author.getView().findViewById(R.id.tv_more));
        TeacherIntroductionActivity introduction = follow(course, TeacherIntroductionActivity.class);
        StudyInfoAuthorFragment teachers = Study.fragment(introduction.getSupportFragmentManager(), StudyInfoAuthorFragment.class);
        AppTestSupport.waitUntil(() -> teachers.getView() != null);
        // On the introduction screen, the same author fragment hides its "more" link.
        assertEquals(View.GONE, teachers.getView().findViewById(R.id.tv_more).getVisibility());
        ViewGroup teacherRows = teachers.getView().findViewById(R.id.ll_teacher);
        assertEquals("王老师", text(teacherRows.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("十年英语口语教学经验", text(teacherRows.getChildAt(0).findViewById(R.id.tv_info)));
        // The author in the reply has exactly one picture row.
        assertEquals(1, ((ViewGroup) teachers.getView().findViewById(R.id.ll_picture)).getChildCount());
    }

    @Test
    public void schoolsByProvinceOpenTheSchoolsPage() {
        UniversityActivity schools = entry(R.id.tv_university, UniversityActivity.class);
        // Position 0 of the province list is the 全部 entry, so the tap on position 2 picks the
        // second real province.
        RecyclerView provinces = rows(schools.findViewById(R.id.rv_title), 3);
        RecyclerView grid = rows(schools.findViewById(R.id.rv_content), 3);
        assertEquals("全部", text(row(provinces, 0).findViewById(R.id.tv_title)));
        tap(row(provinces, 2).findViewById(R.id.tv_title));
        // After that pick, the school grid holds only one school.
        assertEquals(1, grid.getAdapter().getItemCount());
        // rows() lays the grid out again after it changed, so row 0 has a holder to tap.
        tap(row(rows(grid, 1), 0).findViewById(R.id.cl_content));
        // Only the end of the URL is checked, so the server's base address has no effect.
        assertTrue(started(schools, WebActivity.class).getStringExtra("url").endsWith("/web/school_3.html"));
    }
}

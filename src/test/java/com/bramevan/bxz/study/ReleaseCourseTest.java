/*
 * Robolectric tests for releasing a course. ReleaseCourseActivity is filled by picking a video,
 * typing a title and choosing two class levels in dialogs. It then goes through the course name,
 * catalog, group and teacher screens. Each of those is opened from the intent the release screen
 * recorded and handed back through back(), and the test finally checks the parameters of
 * study_add_study_video. file(), picture() and video() write fixtures into the app cache
 * directory. video() also registers frames and metadata with ShadowMediaMetadataRetriever for that
 * path. The second test opens the teacher page on its own, with a picture passed in as if from an
 * earlier visit.
 */
package com.bramevan.bxz.study;

import static com.bramevan.bxz.study.Study.back;
import static com.bramevan.bxz.study.Study.follow;
import static com.bramevan.bxz.AppTestSupport.picked;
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

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.activity.study.group.BindingGroupActivity;
import com.bramevan.bxz.ui.activity.study.release.AddTeacherIntroductionActivity;
import com.bramevan.bxz.ui.activity.study.release.CourseCatalogActivity;
import com.bramevan.bxz.ui.activity.study.release.CourseNameActivity;
import com.bramevan.bxz.ui.activity.study.release.EditorTitleActivity;
import com.bramevan.bxz.ui.activity.study.release.ReleaseCourseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import standin.BackendServer;

/** 发布课程: video, title, classes, course and catalog (named on the way), groups, two teachers, prices. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseCourseTest {

    @Before
    public void logIn() {
        // Replies scripted by an earlier test are dropped before login.
        Study.clearReplies();
        AppTestSupport.login();
        // Storage and location are granted on the shadow application, so the screens' permission
        // checks succeed without a prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static File file(String name) {
        // The same name always gives the same cache path, so writing a fixture again overwrites
        // the earlier file.
        return new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
    }

    private static String picture(String name) throws IOException {
        // A 40×30 solid blue bitmap saved as JPEG at quality 90. The returned path is what
        // picked() hands to the screen as the chosen picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file(name).getPath();
    }

    /** A video file as the gallery hands it over: a first frame, a length of 65 s, its size and the middle frame its thumbnail is cut from. */
    private static String video() throws IOException {
        String path = file("lesson.mp4").getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A few bytes make the file exist and be non-empty. The frames and metadata the app
            // reads come from the shadow registrations below, keyed by this path.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // Time -1 is what the no-argument getFrameAtTime() asks for, and time 0 is the first
        // frame.
        ShadowMediaMetadataRetriever.addFrame(path, -1, frame);
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        // The duration is in milliseconds: 65000 ms is 65 s.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        // Frame times are in microseconds, so 32_500_000 is 32.5 s, half of the 65 s length.
        ShadowMediaMetadataRetriever.addFrame(path, 32_500_000L, frame);
        return path;
    }

    @Test
    public void aCourseVideoIsReleasedWithItsTeachersThroughTheUploads() throws Exception {
        StudyFragment study = Study.studyTab();
        tap(study.getView().findViewById(R.id.tv_release_course));
        ReleaseCourseActivity release = follow(study.requireActivity(), ReleaseCourseActivity.class);
        picked(release, video());
        // Releasing without a title is refused before anything is sent.
        tapGuarded(release, R.id.activity_release_course_release);
        toast("请输入视频标题");
        type(release, R.id.et_title, "英语口语入门");

        // The first dialog picks the class and the second its sub-type. These later arrive as
        // classId 1 and typeId 11.
        tap(release, R.id.tv_class1);
        tapInDialog("语言");
        tap(release, R.id.tv_class2);
        tapInDialog("英语");

        // The course is named here first: an empty name is refused.
        tap(release, R.id.tv_course_name);
        // The tap only records the intent. Study.open builds the course-name screen from it, so
        // back() can later return its result to the release screen.
        Intent pickCourse = started(release, CourseNameActivity.class);
        CourseNameActivity courses = Study.open(CourseNameActivity.class, pickCourse);
        RecyclerView courseList = rows(courses.findViewById(R.id.activity_course_name_recycler_view), 2);
        tap(courses, R.id.activity_course_name_btn);
        EditorTitleActivity editor = follow(courses, EditorTitleActivity.class);
        // An empty name is refused with a toast.
        tap(editor, R.id.activity_editor_title_confirm);
        toast("请输入课程名称");
        type(editor, R.id.activity_editor_title_content, "英语口语");
        tap(editor, R.id.activity_editor_title_confirm);
        toast("课程已新增");
        // The new name is sent to study_add_one_course before the list row is picked.
        assertEquals("英语口语", BackendServer.lastParams("study_add_one_course").get("title"));
        // Picking the first row chooses the course, and back() delivers that choice to the release
        // screen.
        tap(row(courseList, 0));
        back(courses, pickCourse, release);
        assertEquals("英语口语", text(release, R.id.tv_course_name));

        tap(release, R.id.tv_course_catalog);
        Intent pickCatalog = started(release, CourseCatalogActivity.class);
        CourseCatalogActivity catalogs = Study.open(CourseCatalogActivity.class, pickCatalog);
        // The catalog screen gets the picked course's id, 801, which is also the courseId sent at
        // release.
        assertEquals("801", catalogs.getIntent().getStringExtra("courseId"));
        // The first catalog, 发音, is the one later sent as catalogId 901.
        tap(row(rows(catalogs.findViewById(R.id.activity_course_catalog_recycler_view), 2), 0));
        back(catalogs, pickCatalog, release);
        assertEquals("发音", text(release, R.id.tv_course_catalog));

        tap(release, R.id.tv_associated_group);
        Intent pickGroups = started(release, BindingGroupActivity.class);
        BindingGroupActivity groups = Study.open(BindingGroupActivity.class, pickGroups);
        // Choosing the first of two groups and confirming shows 已关联1个群 and later sends groupId
        // 20001.
        tap(row(rows(groups.findViewById(R.id.recyclerView), 2), 0).findViewById(R.id.iv_choose));
        tap(groups, R.id.btn_confirm);
        back(groups, pickGroups, release);
        assertEquals("已关联1个群", text(release, R.id.tv_associated_group));

        tap(release, R.id.tv_course_teacher);
        Intent addTeachers = started(release, AddTeacherIntroductionActivity.class);
        AddTeacherIntroductionActivity teachers = Study.open(AddTeacherIntroductionActivity.class, addTeachers);
        RecyclerView teacherRows = rows(teachers.findViewById(R.id.rv_teacher), 1);
        // Confirming without a portrait is refused, so the first teacher needs a picture.
        tapGuarded(teachers, R.id.btn_confirm);
        toast("请添加老师头像");
        // The portrait tap comes before picked(), so the picked file lands in that row.
        tap(row(teacherRows, 0).findViewById(R.id.iv_portrait));
        picked(teachers, picture("teacher.jpg"));
        ((EditText) row(rows(teacherRows, 1), 0).findViewById(R.id.et_name)).setText("王老师");
        ((EditText) row(teacherRows, 0).findViewById(R.id.et_info)).setText("十年英语口语教学经验");
        // A second teacher keeps the first one as typed.
        tap(teachers, R.id.tv_add_teacher);
        // After adding, the list is expected to have two rows, and the second one (index 1) gets
        // its own portrait.
        tap(row(rows(teacherRows, 2), 1).findViewById(R.id.iv_portrait));
        picked(teachers, picture("teacher2.jpg"));
        ((EditText) row(rows(teacherRows, 2), 1).findViewById(R.id.et_name)).setText("陈静");
        ((EditText) row(teacherRows, 1).findViewById(R.id.et_info)).setText("统计学硕士");
        // The single cell of rv_pic is the add cell for course pictures.
        tap(row(rows(teachers.findViewById(R.id.rv_pic), 1), 0).findViewById(R.id.cl_pic));
        picked(teachers, picture("course.jpg"));
        tapGuarded(teachers, R.id.btn_confirm);
        // The page finishes on confirm, and only then does back() return its result so the release
        // screen can show 已添加.
        AppTestSupport.waitUntil(teachers::isFinishing);
        back(teachers, addTeachers, release);
        assertEquals("已添加", text(release, R.id.tv_course_teacher));

        type(release, R.id.et_price1, "199");
        type(release, R.id.et_price2, "99");
        // With prices filled in, release succeeds.
        tapGuarded(release, R.id.activity_release_course_release);
        toast("发布成功");

        // The system property gives the upload base that every uploaded URL below is checked
        // against.
        String oss = System.getProperty("bxz.oss");
        Map<String, String> sent = BackendServer.lastParams("study_add_study_video");
        assertEquals("英语口语入门", sent.get("title"));
        assertEquals("1", sent.get("classId"));
        assertEquals("11", sent.get("typeId"));
        assertEquals("801", sent.get("courseId"));
        assertEquals("901", sent.get("catalogId"));
        assertEquals("20001", sent.get("groupId"));
        assertEquals("群成员", sent.get("showType"));
        assertEquals("199", sent.get("price1"));
        assertEquals("99", sent.get("price2"));
        // The video goes under the base's /video/ path, and the cover image directly under the
        // base.
        assertTrue(sent.get("videoUrl"), sent.get("videoUrl").startsWith(oss + "/video/"));
        assertTrue(sent.get("videoImg"), sent.get("videoImg").startsWith(oss + "/"));
        JSONObject description = new JSONObject(sent.get("description"));
        // Each entry of the 介绍 array is itself a JSON string, so it is parsed again. Index 0 is
        // the first teacher and index 1 the second, in the order added.
        JSONObject teacher = new JSONObject(description.getJSONArray("介绍").getString(0));
        assertEquals("王老师", teacher.getString("name"));
        assertEquals("十年英语口语教学经验", teacher.getString("info"));
        assertTrue(teacher.getString("portrait").startsWith(oss + "/"));
        JSONObject second = new JSONObject(description.getJSONArray("介绍").getString(1));
        assertEquals("陈静", second.getString("name"));
        assertEquals("统计学硕士", second.getString("info"));
        // 图片 holds the uploaded course picture URLs.
        JSONArray pictures = description.getJSONArray("图片");
        assertTrue(pictures.getString(0).startsWith(oss + "/"));
        AppTestSupport.waitUntil(release::isFinishing);
    }

    /** A course picture brought back from an earlier visit to the teacher page is deleted there. */
    @Test
    public void aCoursePictureFromAnEarlierVisitIsDeleted() {
        // An uploaded picture URL passed as picList, as the page would receive it when opened
        // again.
        ArrayList<String> earlier = new ArrayList<>(Collections.singletonList(System.getProperty("bxz.oss") + "/course.jpg"));
        AddTeacherIntroductionActivity teachers = Study.open(AddTeacherIntroductionActivity.class, new Intent().putStringArrayListExtra("picList", earlier));
        // Two rows: the passed picture and the add cell after it.
        RecyclerView pictures = rows(teachers.findViewById(R.id.rv_pic), 2);
        tap(row(pictures, 0).findViewById(R.id.iv_del));
        // only the add cell is left
        assertEquals(View.GONE, row(pictures, 0).findViewById(R.id.cv_pic).getVisibility());
    }
}

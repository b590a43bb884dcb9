/*
 * Tests the user's own space, reached from the avatar on home, and the profile editor behind it,
 * checking recorded backend requests and the app's shared preferences. The setup logs in, opens
 * the main screen, taps the head in the top bar and keeps the NewFriendInfoActivity that follows.
 * The works tests open the works list by tapping its counter and reach its fragment through
 * worksFragment. The editing tests go on to EditDataActivity and hand it SingleLineInputActivity's
 * result with receiveResult instead of driving that screen. The avatar test serves the gallery's
 * pictures from the nested Gallery provider.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.dialog;
import static com.bramevan.bxz.AppTestSupport.find;
import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MyDataAdapterBean;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.EditDataActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DataWorksFragment;
import com.bramevan.bxz.ui.activity.my.ziliao.SingleLineInputActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/**
 * One's own space from the avatar of 首页: the works with their counter, and editing the profile
 * (nickname, introduction, sex, avatar).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set in the setup; every test starts from this screen.
     */
    private NewFriendInfoActivity space;

    @Before
    public void openOwnSpace() {
        AppTestSupport.login();
        MainActivity main = open(MainActivity.class, new Intent());
        // rl_head is looked up inside rl_top, so the head in the top bar is the one tapped.
        Screens.tapGuarded(Screens.home(main).findViewById(R.id.rl_top).findViewById(R.id.rl_head));
        space = follow(main, NewFriendInfoActivity.class);
    }

    @Test
    public void worksAreCountedShownByStateAndDeleted() {
        // Tapping the counter shows the works. Three rows are expected, the counter text must
        // become 3, and the list request must carry show 是.
        tap(space, R.id.activity_new_friend_info_word_num);
        RecyclerView works = rows(worksFragment().getView().findViewById(R.id.fragment_data_subclass_recycler_view), 3);
        AppTestSupport.waitUntil(() -> "3".equals(text(space.findViewById(R.id.activity_new_friend_info_word_num))));
        assertEquals("是", BackendServer.lastParams("shop_find_myWorks").get("show"));

        tap(row(works, 1));
        // Tapping row 1 brings up a dialog with the reason 图片不清晰; dismissing it clears the way for
        // the next tap.
        Screens.dialogSaying("图片不清晰").dismiss();

        // Deleting row 0 after confirming sends its listId 1, drops the list to two rows and the
        // counter to 2.
        tap(row(works, 0).findViewById(R.id.item_home_video_delete));
        tapInDialog("确认");
        AppTestSupport.waitUntil(() -> Screens.count(works) == 2);
        assertEquals("1", BackendServer.lastParams("shop_find_myWorksDel").get("listId"));
        assertEquals("2", text(space.findViewById(R.id.activity_new_friend_info_word_num)));
    }

    @Test
    public void aConfirmedDeleteRemovesItsWorkThoughAnotherDeleteIsTappedBeforeTheReply() {
        tap(space, R.id.activity_new_friend_info_word_num);
        RecyclerView works = rows(worksFragment().getView().findViewById(R.id.fragment_data_subclass_recycler_view), 3);
        // The first row's delete is confirmed, then the second row's goods delete is clicked right
        // away, before the first delete's reply.
        tap(row(works, 0).findViewById(R.id.item_home_video_delete));
        // The confirm and the second delete both go through performClick, so they follow each
        // other directly.
        find(Screens.dialogSaying("确认").getWindow().getDecorView(), "确认").performClick();
        row(works, 1).findViewById(R.id.item_home_goods_delete).performClick();
        AppTestSupport.waitUntil(() -> Screens.count(works) == 2);
        assertEquals("1", BackendServer.lastParams("shop_find_myWorksDel").get("listId"));
        // The adapter's first item must be listId 2, so the confirmed work 1 was removed and not
        // the one clicked second.
        assertEquals("2", ((MyDataAdapterBean) ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().get(0)).getListId());
    }

    @Test
    public void nicknameIntroductionAndSexAreSavedAndKept() throws Exception {
        tap(space, R.id.activity_new_friend_info_my_head);
        EditDataActivity edit = follow(space, EditDataActivity.class);

        tap(edit, R.id.activity_edit_data_nickname);
        // The input screen must open with the title 昵称 and the current nickname 小明.
        Intent input = started(edit, SingleLineInputActivity.class);
        assertEquals("昵称", input.getStringExtra("title"));
        assertEquals("小明", input.getStringExtra("currentString"));
        // receiveResult gives the editor the input screen's result with the new value under
        // update. The editor must show it, send it inside UpdateMyData's JSON data under 昵称, and
        // store it in SP_NICKNAME.
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("update", "明明"));
        AppTestSupport.waitUntil(() -> "明明".equals(text(edit.findViewById(R.id.activity_edit_data_nickname))));
        assertEquals("明明", new JSONObject(BackendServer.lastParams("UpdateMyData").get("data")).getString("昵称"));
        assertEquals("明明", SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_NICKNAME", ""));

        tap(edit, R.id.activity_edit_data_signature);
        input = started(edit, SingleLineInputActivity.class);
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("update", "爱读书"));
        AppTestSupport.waitUntil(() -> "爱读书".equals(text(edit.findViewById(R.id.activity_edit_data_signature))));
        // The introduction is checked on screen and in SP_PERSONDATA only, not in the request.
        assertEquals("爱读书", SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_PERSONDATA", ""));

        tap(edit, R.id.activity_edit_data_sex);
        // dialog(R.id.rb_sex_man) picks the dialog that holds that button; choosing it must show 男
        // and send it under 性别.
        tap(dialog(R.id.rb_sex_man).findViewById(R.id.rb_sex_man));
        AppTestSupport.waitUntil(() -> "男".equals(text(edit.findViewById(R.id.activity_edit_data_sex))));
        assertEquals("男", new JSONObject(BackendServer.lastParams("UpdateMyData").get("data")).getString("性别"));
    }

    @Test
    public void nicknameAndSexChangedBeforeTheFirstReplyAreBothSaved() {
        tap(space, R.id.activity_new_friend_info_my_head);
        EditDataActivity edit = follow(space, EditDataActivity.class);
        tap(edit, R.id.activity_edit_data_nickname);
        Intent input = started(edit, SingleLineInputActivity.class);
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("update", "明明"));
        // The sex is changed right after the nickname result, before any reply. Both values must
        // end up on screen and in preferences, so neither save may undo the other.
        edit.findViewById(R.id.activity_edit_data_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_sex_man).performClick();

        AppTestSupport.waitUntil(() -> "男".equals(text(edit.findViewById(R.id.activity_edit_data_sex))));
        AppTestSupport.waitUntil(() -> "明明".equals(text(edit.findViewById(R.id.activity_edit_data_nickname))));
        assertEquals("明明", SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_NICKNAME", ""));
        assertEquals("男", SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_GENDER", ""));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // The picker's camera, storage and location permissions are granted before the editor
        // opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The picture path is set before the provider is registered under MediaStore's authority,
        // so the gallery's media query is answered by Gallery with this one picture.
        Gallery.picture = Screens.picture("me.jpg");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        tap(space, R.id.activity_new_friend_info_my_head);
        EditDataActivity edit = follow(space, EditDataActivity.class);

        tap(edit, R.id.activity_edit_data_head);
        PictureSelectorActivity gallery = follow(edit, PictureSelectorActivity.class);
        // The grid is found by position, as the second child of the content view's first child; a
        // change in the picker's layout breaks this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The item at position 1 is clicked with a null view and id 1.
        grid.performItemClick(null, 1, 1);
        // The done button's text shows one of one picture picked.
        tap(find(gallery.getWindow().getDecorView(), "完成(1/1)"));
        // isEmpty is tested first, so the data string is read only once an UpdateMyData request
        // has been recorded; the wait ends when that data holds the 头像 field.
        AppTestSupport.waitUntil(() -> !BackendServer.lastParams("UpdateMyData").isEmpty()
                && BackendServer.lastParams("UpdateMyData").get("data").contains("头像"));
        String url = new JSONObject(BackendServer.lastParams("UpdateMyData").get("data")).getString("头像");
        // The uploaded url must lie under /Userimage/ at the base from the bxz.oss property, and
        // the same url must then reach SP_USERIMG.
        assertTrue(url, url.startsWith(System.getProperty("bxz.oss") + "/Userimage/"));
        AppTestSupport.waitUntil(() -> url.equals(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_USERIMG", "")));
    }

    /** The device's pictures as the gallery lists them: the one picture of the test. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider; each query reads
         * it.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns. A uri without images in it
            // gets no rows, so only image queries list the picture.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("images")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // DATA gets the picture path, MIME_TYPE gets image/jpeg and every other column
                    // gets 1L. For example, the projection _id, _data, mime_type gives the row 1,
                    // path, image/jpeg.
                    row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? picture
                            : projection[i].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg" : 1L;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No type is reported; insert, delete and update below change nothing and return null
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Scans the space's attached fragments for the works fragment; it throws AssertionError when
     * none is present, so a test fails with that message rather than on a null.
     */
    private DataWorksFragment worksFragment() {
        for (Fragment fragment : space.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DataWorksFragment) return (DataWorksFragment) fragment;
        }
        throw new AssertionError("no works tab");
    }
}

/*
 * Drives the home "+" menu of HomeMenuController over a ChatMessageActivity and checks what each
 * menu row leads to. signIn logs in, grants camera, vibrate and storage permissions and builds one
 * controller per test, which every choose call reuses. choose(row) shows the menu, clicks that row
 * in the latest dialog and returns the intent Ui.next reports, which the tests either open or
 * inspect. The rows used are 0 (build a group), 1 and 2 (search friends and groups), 3 (scan), 4
 * (send to many), 5 (QR code dialog) and 6 (post a show).
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.HomeMenuController;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.ChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.chat.FriendInfoActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.chat.GroupSentMessageActivity;
import com.bramevan.bxz.ui.activity.chat.SearchActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.ts.chatsdk.db.ChatDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private Activity host;
    private HomeMenuController menu;

    @Before
    public void signIn() {
        AppTestSupport.login();
        // Permissions are granted on the shadow application before any screen is opened, so any
        // permission check made by a screen opened from the menu sees them as granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Ui.open(ChatMessageActivity.class, new Intent());
        menu = new HomeMenuController(host);
    }

    /** Opens the "+" menu, taps its row and returns the screen that it opens. */
    private Intent choose(int row) {
        // The main looper is idled after showing so that the dialog exists before
        // ShadowDialog.getLatestDialog reads its list.
        menu.showMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_up);
        // getChildAt counts laid-out children, so the row must be one of the rows currently shown;
        // the position and id arguments both receive the row index.
        rows.performItemClick(rows.getChildAt(row), row, row);
        // The looper is idled again so the click handler's work, including any screen start, has
        // run before the next intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Ui.next(host);
    }

    /**
     * Measuring and laying out at 1080x1920 makes the RecyclerView bind its view holders; without
     * this, findViewHolderForAdapterPosition returns null and the click throws a
     * NullPointerException.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void buildsAGroupAndFindsAFriendAndAGroup() {
        // Friends come from the contacts sync the message list starts.
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryFriendsList(AppTestSupport.ACCOUNT).size() == 2);
        // Row 1 is the friend search; an empty search must only toast, and the account 13800000004
        // must give exactly one result.
        SearchActivity friend = Ui.open(SearchActivity.class, choose(1));
        Ui.tap(friend, R.id.tv_search);
        AppTestSupport.toast("请输入搜索内容");
        Ui.type(friend, R.id.et_search, "13800000004");
        Ui.tap(friend, R.id.tv_search);
        RecyclerView people = friend.findViewById(R.id.rv_search);
        AppTestSupport.waitUntil(() -> people.getAdapter().getItemCount() == 1);
        tapRow(people, 0);
        Intent add = Ui.next(friend);
        assertEquals(FriendInfoActivity.class.getName(), add.getComponent().getClassName());

        // A group one is not in yet opens its page to apply (the sync stores groups after friends).
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroup(AppTestSupport.ACCOUNT, "20001_group") != null);
        // The group is deleted from the local database so the search result is treated as a group
        // not yet joined; this is why the state extra checked below reads "添加".
        ChatDataBase.getInstance().deleteGroup(ChatDataBase.getInstance().queryGroup(AppTestSupport.ACCOUNT, "20001_group"));
        SearchActivity group = Ui.open(SearchActivity.class, choose(2));
        Ui.type(group, R.id.et_search, "20001");
        Ui.tap(group, R.id.tv_search);
        RecyclerView groups = group.findViewById(R.id.rv_search);
        AppTestSupport.waitUntil(() -> groups.getAdapter().getItemCount() == 1);
        tapRow(groups, 0);
        Intent join = Ui.next(group);
        assertEquals(GroupInfoActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("添加", join.getStringExtra("state"));

        // Building a group makes the contacts sync again.
        ChooseFriendsActivity build = Ui.open(ChooseFriendsActivity.class, choose(0));
        // Confirming with no friend ticked only toasts; the first row is then ticked, and a second
        // confirm finishes the screen.
        Ui.tap(build, R.id.btn_choose_confirm);
        AppTestSupport.toast("请选择好友");
        tapRow(build.findViewById(R.id.rv_choose), 0);
        Ui.tap(build, R.id.btn_choose_confirm);
        AppTestSupport.waitUntil(build::isFinishing);
        Intent chat = Ui.next(build);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The new group comes back as 20002_group, and the create request must have carried an
        // accounts parameter.
        assertEquals("20002_group", chat.getStringExtra("receiverId"));
        assertNotNull(BackendServer.lastParams("group_creatFlock").get("accounts"));
    }

    @Test
    public void scansSendsToManyShowsTheQrCodeAndPostsAShow() {
        // Each choose call shows the menu again, so one controller serves all four rows.
        assertEquals(ScanActivity.class.getName(), choose(3).getComponent().getClassName());
        assertEquals(GroupSentMessageActivity.class.getName(), choose(4).getComponent().getClassName());
        // The regex strips everything up to the last dot, so for ".x.ChooseDynamicActivity" only
        // "ChooseDynamicActivity" is compared, whatever the package.
        assertEquals("ChooseDynamicActivity", choose(6).getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // Row 5 shows a dialog rather than starting a screen, so its returned intent is ignored
        // and the test waits until the QR image in the latest dialog has a drawable.
        choose(5);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertEquals("个人", BackendServer.lastParams("shop_creat_code").get("type"));
    }
}

/*
 * Covers group live broadcasting in three tests: a member watching in GroupLivePullActivity, the
 * owner broadcasting in GroupLivePushActivity, and the computer-package page that hands over to
 * the web cashier. signIn logs in before each test. The two watching tests register the stream
 * address, built from the bxz.oss system property, with ShadowMediaPlayer so the player has media
 * to load. Both watching tests open the reward dialog through gifts(room). Broadcasts started and
 * ended under account 13800000002 reach the open screens only after the socket has authenticated,
 * which the first test waits for.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.chat.ManageGroupActivity;
import com.bramevan.bxz.ui.activity.live.GroupLivePullActivity;
import com.bramevan.bxz.ui.activity.live.GroupLivePushActivity;
import com.bramevan.bxz.ui.activity.live.LiveComputerActivity;
import com.bramevan.bxz.ui.activity.login.WelcomeActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.socket.SocketListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Chat screens and live screens take this suffixed id; LiveComputerActivity is given the bare
     * "20001" instead.
     */
    private static final String GROUP = "20001_group";

    /** The room's gift dialog, opened from the gift button, with its list laid out. */
    private static Dialog gifts(GroupLivePullActivity room) {
        Ui.tap(room, R.id.iv_live_gife);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_live_reward_recycle_view) != null);
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView list = gifts.findViewById(R.id.dialog_live_reward_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        return gifts;
    }

    @Before
    public void signIn() {
        AppTestSupport.login();
    }

    @Test
    public void aMemberWatchesFromTheGroupChatLikesFollowsSignsInGivesAndChats() {
        String stream = System.getProperty("bxz.oss") + "/video/live_20001.mp4";
        // MediaInfo(60000, 0) gives the stream a 60000 ms duration and no preparation delay, so
        // the player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Ui.signIn();
        // The socket must be authenticated before the chat opens, or the broadcast start below
        // would not reach this device and the live button would stay hidden.
        AppTestSupport.waitUntil(() -> SocketListener.getInstance().getIsAuth());
        ConversationActivity chat = Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", GROUP));
        View live = chat.findViewById(R.id.iv_live);
        // The live button starts hidden because no broadcast is running yet.
        assertEquals(View.GONE, live.getVisibility());
        // 小红, a member of the group, starts a broadcast there from her own app.
        Ui.as("13800000002", "group_beginLive", "type", "培训直播", "title", "今晚讲课", "groupId", GROUP, "cover", "");
        AppTestSupport.waitUntil(() -> live.getVisibility() == View.VISIBLE);
        Ui.tap(chat, R.id.iv_live);
        GroupLivePullActivity room = Ui.open(GroupLivePullActivity.class, Ui.next(chat));
        // The room receives the record id of the broadcast that was started under the other
        // account.
        assertEquals("70001-1", room.getIntent().getStringExtra("liveRecordId"));
        TextView anchor = room.findViewById(R.id.tv_anchor_name);
        AppTestSupport.waitUntil(() -> "小红".equals(anchor.getText().toString()));
        assertEquals("人气 12", ((TextView) room.findViewById(R.id.tv_popularity)).getText().toString());

        Ui.tap(room, R.id.iv_live_like);
        AppTestSupport.toast("点赞成功");
        Ui.tap(room, R.id.btn_follow);
        AppTestSupport.toast("关注成功");
        // A successful follow hides the follow button, so a second follow cannot be tapped.
        assertEquals(View.GONE, room.findViewById(R.id.btn_follow).getVisibility());
        Ui.tap(room, R.id.iv_live_sign);
        AppTestSupport.toast("签到成功");
        assertEquals("群直播间", BackendServer.lastParams("group_signRecord").get("place"));

        Dialog gifts = gifts(room);
        RecyclerView list = gifts.findViewById(R.id.dialog_live_reward_recycle_view);
        // The gift at position 2 costs more than the balance and only toasts; the gift at position
        // 1 is then sent, and the request records it as giftId "2".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        gifts.findViewById(R.id.dialog_live_reward_send).performClick();
        AppTestSupport.toast("账户余额不足请先充值");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        gifts.findViewById(R.id.dialog_live_reward_send).performClick();
        AppTestSupport.toast("打赏成功！");
        assertEquals("2", BackendServer.lastParams("group_giftReward").get("giftId"));

        // The chat input is opened first; sending with no text only toasts.
        Ui.tap(room, R.id.tv_live_chat);
        Ui.tap(room, R.id.tv_live_send);
        AppTestSupport.toast("请输入内容");
        Ui.type(room, R.id.et_live_chat, "老师好");
        Ui.tap(room, R.id.tv_live_send);
        List<?> lines = ((BaseQuickAdapter<?, ?>) ((RecyclerView) room.findViewById(R.id.rl_live)).getAdapter()).getData();
        // Each chat line in the adapter is a String[] whose index 1 holds the text, and the newest
        // line is last.
        assertEquals("老师好", ((String[]) lines.get(lines.size() - 1))[1]);

        // 小红 ends the broadcast: the member's open room shows the end, which takes the touches, and the chat's live button goes.
        Ui.as("13800000002", "group_endLive", "liveId", room.getIntent().getStringExtra("liveId"), "liveRecordId", "70001-1", "groupId", GROUP);
        AppTestSupport.waitUntil(() -> room.findViewById(R.id.cl_live_end).getVisibility() == View.VISIBLE);
        // The end overlay being clickable is what keeps touches from reaching the room beneath it.
        assertTrue(room.findViewById(R.id.cl_live_end).isClickable());
        AppTestSupport.waitUntil(() -> live.getVisibility() == View.GONE);
    }

    @Test
    public void aGiftTappedOffAgainIsNotSent() {
        String stream = System.getProperty("bxz.oss") + "/video/live_20001.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The room is opened directly with its three extras, without going through the group chat.
        GroupLivePullActivity room = Ui.open(GroupLivePullActivity.class, new Intent()
                .putExtra("liveId", "70001").putExtra("groupId", GROUP).putExtra("liveRecordId", "70001-1"));
        // A non-empty anchor name shows that the room's details have loaded before the gift dialog
        // is opened.
        AppTestSupport.waitUntil(() -> !((TextView) room.findViewById(R.id.tv_anchor_name)).getText().toString().isEmpty());
        Dialog gifts = gifts(room);
        RecyclerView list = gifts.findViewById(R.id.dialog_live_reward_recycle_view);
        TextView balance = gifts.findViewById(R.id.dialog_live_reward_coin);
        // The balance is read before sending so the test can show that a refused send leaves it
        // unchanged.
        String before = balance.getText().toString();
        // The first gift comes chosen; a tap on it takes the choice off.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        gifts.findViewById(R.id.dialog_live_reward_send).performClick();
        AppTestSupport.toast("请选择礼物");
        assertEquals(before, balance.getText().toString());
    }

    @Test
    public void startsAndEndsABroadcastAndTheComputerPackageStaysUnpaid() {
        // GroupInfoActivity is opened first; the test waits until it has stored this account's
        // member entry, and only then opens ManageGroupActivity with the group bean read from the
        // database.
        Ui.open(GroupInfoActivity.class, new Intent().putExtra("groupId", GROUP));
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, AppTestSupport.ACCOUNT) != null);
        ManageGroupActivity manage = Ui.open(ManageGroupActivity.class, new Intent()
                .putExtra("bean", ChatDataBase.getInstance().queryGroup(AppTestSupport.ACCOUNT, GROUP)));
        Ui.tap(manage, R.id.rl_manage_live);
        GroupLivePushActivity push = Ui.open(GroupLivePushActivity.class, Ui.next(manage));
        Ui.type(push, R.id.et_title, "今晚讲课");
        Ui.tap(push, R.id.btn_start_live);
        AppTestSupport.waitUntil(() -> push.findViewById(R.id.cl_live).getVisibility() == View.VISIBLE);
        assertEquals("今晚讲课", BackendServer.lastParams("group_beginLive").get("title"));
        Ui.tap(push, R.id.iv_close2);
        // Closing asks for confirmation; the right-hand dialog button confirms and ends the
        // broadcast.
        push.getmDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(() -> push.findViewById(R.id.cl_live_end).getVisibility() == View.VISIBLE);
        // The end request carries live id 70001.
        assertEquals("70001", BackendServer.lastParams("group_endLive").get("liveId"));

        // The welcome page fetches the cashier's address at start.
        Ui.open(WelcomeActivity.class, new Intent());
        SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        // The computer-package page is only opened once WEBCASHIER_URL is stored, because the
        // cashier address checked below depends on it.
        AppTestSupport.waitUntil(() -> !preferences.getString("WEBCASHIER_URL", "").isEmpty());
        LiveComputerActivity computer = Ui.open(LiveComputerActivity.class, new Intent().putExtra("groupId", "20001"));
        AppTestSupport.waitUntil(() -> "1年".equals(((TextView) computer.findViewById(R.id.tv_year)).getText().toString()));
        assertEquals("¥999", ((TextView) computer.findViewById(R.id.tv_money2)).getText().toString());
        Ui.tap(computer, R.id.btn_opening);
        // The test waits until the page has started something, because the tap leads there through
        // a request.
        AppTestSupport.waitUntil(() -> Ui.peek(computer) != null);
        Intent cashier = Ui.next(computer);
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra("url").contains("/web/cashier.html?"));
        // The cashier address must carry the cashier page path and the value 80001.
        assertTrue(cashier.getStringExtra("url").contains("80001"));
    }
}

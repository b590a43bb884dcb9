/*
 * Checks that notices pushed over the chat socket show on the matching row of
 * SellerMessageActivity and in the system, logistics or bill screen behind that row. signIn waits
 * for socket authentication so the notice caused by another account's request reaches this device.
 * rows lays out the list; opened polls until a row shows the expected text, clicks it and opens
 * the next screen; only requires exactly one entry and returns its text. Rows 0, 1 and 2 are the
 * system, logistics and bill rows.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.SellerMessageActivity;
import com.bramevan.bxz.ui.activity.social.SystemMessageActivity;
import com.bramevan.bxz.ui.activity.social.WuLiuMessageActivity;
import com.bramevan.bxz.ui.activity.social.ZhangDanMessageActivity;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.ts.chatsdk.socket.SocketListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall messages' system, logistics and bill notices, as the chat server sends them when something happens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String ME = AppTestSupport.ACCOUNT;

    /**
     * Without authentication, the notices pushed after another account's request would not arrive,
     * and opened would wait in vain.
     */
    @Before
    public void signIn() {
        Ui.signIn();
        AppTestSupport.waitUntil(() -> SocketListener.getInstance().getIsAuth());
    }

    /**
     * The list is measured and laid out on every call, so each poll in opened sees freshly bound
     * rows; the 1080x1920 size makes the view holders exist.
     */
    private static RecyclerView rows(SellerMessageActivity messages) {
        RecyclerView rows = messages.findViewById(R.id.mSwipeMenuRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** Waits until the row of the mall messages shows the notice, then opens its list from there. */
    private static <T extends Activity> T opened(SellerMessageActivity messages, int row, String notice, Class<T> screen) {
        // The wait compares tv_content with the whole notice text, and then the click goes to
        // cl_content inside the row rather than to the row view itself.
        AppTestSupport.waitUntil(() -> notice.equals(((TextView) rows(messages).findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.tv_content)).getText().toString()));
        rows(messages).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_content).performClick();
        return Ui.open(screen, Ui.next(messages));
    }

    /** The one notice the list shows. */
    private static String only(Activity list, int id) {
        ListView notices = list.findViewById(id);
        assertEquals(1, notices.getAdapter().getCount());
        // getView(0, null, notices) builds the first row straight from the adapter, so this works
        // without the ListView being laid out.
        return ((TextView) notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_notice_content)).getText().toString();
    }

    @Test
    public void aFriendRequestToMeShowsInTheSystemNotices() {
        SellerMessageActivity messages = Ui.open(SellerMessageActivity.class, new Intent());
        // system, logistics and bill always come first
        assertEquals(3, rows(messages).getAdapter().getItemCount());
        // A friend request sent from 13800000002 to this account produces the system notice built
        // from the name, account and message.
        Ui.as("13800000002", "group_addFriend", "account", ME, "validate", "我是小红", "money", "0", "accountName", "小红");
        String notice = "小红（13800000002）请求添加您为好友：我是小红";
        SystemMessageActivity system = opened(messages, 0, notice, SystemMessageActivity.class);
        assertEquals(notice, only(system, R.id.lv_system_message));
        // With one notice present, the no-data view is hidden.
        assertEquals(View.GONE, system.findViewById(R.id.ll_nodata).getVisibility());

        // Nothing has been shipped in this test, so the logistics list shows its no-data view and
        // text.
        rows(messages).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_content).performClick();
        WuLiuMessageActivity logistics = Ui.open(WuLiuMessageActivity.class, Ui.next(messages));
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals("暂无消息", ((TextView) logistics.findViewById(R.id.tv_nodata)).getText().toString());
    }

    @Test
    public void anOrderOfMineShippedShowsInTheLogisticsNotices() {
        SellerMessageActivity messages = Ui.open(SellerMessageActivity.class, new Intent());
        // The shop ships my order 1002.
        Ui.as("13800000003", "m_expressDeliver", "orderId", "1002", "saleIds", "[\"s1\",\"s2\"]",
                "company", "顺丰速运", "number", "SF1002", "type", "统一发货");
        String notice = "您的订单1002已发货：顺丰速运 SF1002";
        assertEquals(notice, only(opened(messages, 1, notice, WuLiuMessageActivity.class), R.id.lv_wuliu_message));
    }

    @Test
    public void beansTransferredToMeShowInTheBillNotices() {
        SellerMessageActivity messages = Ui.open(SellerMessageActivity.class, new Intent());
        // The bill notice names the sender and the amount, 50 here.
        Ui.as("13800000002", "shop_bean_transfer", "money", "50", "account", ME, "password", MD5Utlis.Md5("123456"));
        String notice = "小红向您转让了50金豆";
        // The bill screen reuses the lv_wuliu_message list id.
        assertEquals(notice, only(opened(messages, 2, notice, ZhangDanMessageActivity.class), R.id.lv_wuliu_message));
    }
}

package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;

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
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void signIn() {
        AppTestSupport.login();
    }

    @Test
    public void theMallMessagesListTheNoticesAndOpenTheirLists() {
        SellerMessageActivity messages = Ui.open(SellerMessageActivity.class, new Intent());
        RecyclerView rows = messages.findViewById(R.id.mSwipeMenuRecyclerView);
        // system, logistics and bill always come first
        assertEquals(3, rows.getAdapter().getItemCount());

        ChatEntity notice = new ChatEntity();
        notice.setMsgId("n1");
        notice.setChatType("系统消息");
        notice.setMsgType("文本_0");
        notice.setSenderId("system");
        notice.setReceiverId(AppTestSupport.ACCOUNT);
        notice.setExtraId(AppTestSupport.ACCOUNT + "-system");
        notice.setPushData("您的账号已开通");
        notice.setSendTime("2026-12-01 09:00:00");
        ChatDataBase.getInstance().insertChatMsg(notice);
        BroadcastManager.getInstance(messages).sendBroadcast("B_GLOIOT_NEW_MESSAGE", notice);
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryMessageList(AppTestSupport.ACCOUNT, null, "系统消息").size() == 1);

        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_content).performClick();
        Intent system = Ui.next(messages);
        assertEquals("yes", system.getStringExtra("data"));
        SystemMessageActivity list = Ui.open(SystemMessageActivity.class, system);
        ListView notices = list.findViewById(R.id.lv_system_message);
        assertEquals(1, notices.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.ll_nodata).getVisibility());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_content).performClick();
        WuLiuMessageActivity logistics = Ui.open(WuLiuMessageActivity.class, Ui.next(messages));
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals("暂无消息", ((TextView) logistics.findViewById(R.id.tv_nodata)).getText().toString());
    }
}

package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.ConstantActivity;
import com.bramevan.bxz.ui.activity.chat.SearchLocalActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.ts.chatsdk.db.ChatDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void signIn() {
        AppTestSupport.login();
    }

    @Test
    public void friendsAndGroupsComeFromTheServerIntoTheContactsAndTheLocalSearch() {
        ConstantActivity contacts = Ui.open(ConstantActivity.class, new Intent());
        ListView list = contacts.findViewById(R.id.mListView);
        // The header row (groups) plus the two friends of the stand-in, sorted by pinyin.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("L", ChatDataBase.getInstance().queryFriend(AppTestSupport.ACCOUNT, "13800000003").getSort());

        Ui.open(ChatMessageActivity.class, new Intent());
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroup(AppTestSupport.ACCOUNT, "20001_group") != null);

        SearchLocalActivity search = Ui.open(SearchLocalActivity.class, new Intent().putExtra("searchType", "本地"));
        Ui.tap(search, R.id.tv_search);
        AppTestSupport.toast("请输入搜索内容");
        Ui.type(search, R.id.et_search, "测试");
        Ui.tap(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = Ui.next(search);
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001_group", chat.getStringExtra("receiverId"));
    }
}

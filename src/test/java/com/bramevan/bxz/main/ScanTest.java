/*
 * Feeds decoded QR text straight into ScanActivity.onAnalyzeSuccess and checks where each code
 * leads. signIn logs in and opens ChatMessageActivity first. scan(code) opens a fresh ScanActivity
 * for each code, waits until it has started a screen and returns that intent. Friend and group
 * codes lead to ConversationActivity, a web address leads to WebActivity, and a failed analysis
 * toasts and finishes.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void signIn() {
        AppTestSupport.login();
        Ui.open(ChatMessageActivity.class, new Intent());
    }

    private Intent scan(String code) {
        ScanActivity scan = Ui.open(ScanActivity.class, new Intent());
        // The first argument is null; only the decoded text is supplied.
        scan.onAnalyzeSuccess(null, code);
        AppTestSupport.waitUntil(() -> Ui.peek(scan) != null);
        return Ui.next(scan);
    }

    @Test
    public void aFriendsCodeAGroupsCodeAndAWebLinkLeadToTheirPages() {
        Intent friend = scan("{\"type\":\"friend\",\"id\":\"13800000002\",\"codeId\":\"30001\",\"showNative\":\"showNative\"}");
        assertEquals(ConversationActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("13800000002", friend.getStringExtra("receiverId"));
        // A friend code makes a check request of type "加好友" before the chat opens.
        assertEquals("加好友", BackendServer.lastParams("shop_creat_Checkcode").get("type"));

        Intent group = scan("{\"type\":\"group\",\"myType\":\"群主\",\"id\":\"20001\",\"codeId\":\"30002\",\"showNative\":\"showNative\"}");
        // The group code's id "20001" becomes receiverId "20001_group".
        assertEquals("20001_group", group.getStringExtra("receiverId"));
        assertEquals("30002", BackendServer.lastParams("shop_creat_Checkcode").get("codeId"));

        Intent web = scan("http://127.0.0.1/notice.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // startsWith is used because the opened address may carry more after the scanned one.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1/notice.html"));

        ScanActivity blurred = Ui.open(ScanActivity.class, new Intent());
        // A failed analysis toasts and finishes the scan screen without starting anything.
        blurred.onAnalyzeFailed();
        AppTestSupport.toast("解析二维码失败");
        assertTrue(blurred.isFinishing());
    }
}

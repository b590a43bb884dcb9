package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    private static final String ME = AppTestSupport.ACCOUNT;
    private static final String FRIEND = "13800000002";

    @Before
    public void signIn() {
        Ui.signIn();
    }

    private static List<ChatEntity> rows(String other) {
        return ChatDataBase.getInstance().queryChatMsg(ME, other, 0);
    }

    private static void send(String text) {
        ChatUiManager.getInstance().getEkBar().getEtChat().setText(text);
        ChatUiManager.getInstance().getEkBar().getBtnSend().performClick();
    }

    @Test
    public void sendsAndReceivesTextThroughTheChatServer() throws Exception {
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", FRIEND).putExtra("receiverName", "小红"));
        send("");
        assertTrue(rows(FRIEND).isEmpty());
        send("你好😀");
        AppTestSupport.waitUntil(() -> !rows(FRIEND).isEmpty() && rows(FRIEND).get(0).getMsgState() == 1);
        assertTrue(rows(FRIEND).get(0).getMsgData().contains("你好😀"));

        // The friend answers from a client of its own.
        Socket friend = IO.socket(System.getProperty("bxz.chat"), IO.Options.builder().setForceNew(true).build());
        friend.on("connect_status", args -> {
            try {
                friend.emit("message_user", new JSONObject().put("msgId", "f1").put("sendId", FRIEND).put("receiveId", ME)
                        .put("message", "{\"text\":\"收到\"}").put("msgType", "文本").put("pushData", "收到"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        friend.on(Socket.EVENT_CONNECT, args -> {
            try {
                friend.emit("auth", new JSONObject().put("账号", FRIEND).put("随机码", "r-" + FRIEND));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        friend.connect();
        try {
            AppTestSupport.waitUntil(() -> rows(FRIEND).size() == 2, 15000);
        } finally {
            friend.close();
        }
        assertTrue(rows(FRIEND).get(0).getMsgData().contains("收到"));
        assertTrue(rows(FRIEND).get(0).getMsgType().endsWith("_0"));
    }

    @Test
    public void aMessageTheServerRefusesEndsFailed() {
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", "13899999999"));
        send("在吗");
        AppTestSupport.waitUntil(() -> !rows("13899999999").isEmpty() && rows("13899999999").get(0).getMsgState() == 2);
        assertEquals(1, rows("13899999999").size());
    }

    @Test
    public void aPictureGoesUpToTheFileStoreAndItsAddressToTheFriend() throws Exception {
        ConversationActivity chat = Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", FRIEND));
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem picked = new ImageItem();
        picked.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // What the gallery hands back (request 16, result 1004).
        chat.onActivityResult(16, 1004, new Intent().putExtra("extra_result_items", items));
        AppTestSupport.waitUntil(() -> !rows(FRIEND).isEmpty() && rows(FRIEND).get(0).getMsgState() == 1, 15000);
        assertTrue(rows(FRIEND).get(0).getMsgType().startsWith("图片"));
        assertTrue(rows(FRIEND).get(0).getMsgData().replace("\\/", "/").contains(System.getProperty("bxz.oss")));
    }
}

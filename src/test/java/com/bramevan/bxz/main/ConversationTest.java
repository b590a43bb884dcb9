/*
 * Robolectric tests drive the conversation screen through its chat input bar and message list,
 * then check the rows the chat database keeps for ME and the other account. Each test signs in,
 * opens ConversationActivity with a receiverId extra, and works on the input bar and list held by
 * the ChatUiManager singleton. It then polls rows(...) until the stored state matches. The tests
 * cover text, a refused send, a picture, a product card, a voice clip, a resend and paging. Every
 * check treats row 0 of a query as the newest message. State 1 is what a delivered message
 * reaches, and state 2 is what a failed one ends in.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.socket.LinkServer;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    private static final String ME = AppTestSupport.ACCOUNT;
    /**
     * The other side of every conversation in this class, so rows(FRIEND) reads the messages
     * between ME and this account.
     */
    private static final String FRIEND = "13800000002";

    @Before
    public void signIn() {
        Ui.signIn();
    }

    /**
     * Reads the stored messages between ME and other straight from the chat database. For example,
     * once the friend's reply arrives, get(0) is that reply and get(1) is the text sent before it.
     */
    private static List<ChatEntity> rows(String other) {
        return ChatDataBase.getInstance().queryChatMsg(ME, other, 0);
    }

    /**
     * Types into the chat bar's edit field and clicks its send button, the same path a user takes.
     * Both views come from the ChatUiManager singleton, so a ConversationActivity must already be
     * open.
     */
    private static void send(String text) {
        ChatUiManager.getInstance().getEkBar().getEtChat().setText(text);
        ChatUiManager.getInstance().getEkBar().getBtnSend().performClick();
    }

    @Test
    public void sendsAndReceivesTextThroughTheChatServer() throws Exception {
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", FRIEND).putExtra("receiverName", "小红"));
        // An empty text must not create a row, which the next assertion checks before anything
        // real is sent.
        send("");
        assertTrue(rows(FRIEND).isEmpty());
        send("你好😀");
        // Waits for both a stored row and its state 1, so the text must have come back from the
        // chat server before its content is checked.
        AppTestSupport.waitUntil(() -> !rows(FRIEND).isEmpty() && rows(FRIEND).get(0).getMsgState() == 1);
        assertTrue(rows(FRIEND).get(0).getMsgData().contains("你好😀"));

        // The friend answers from a client of its own.
        Socket friend = IO.socket(System.getProperty("bxz.chat"), IO.Options.builder().setForceNew(true).build());
        // Both handlers are registered before connect(). On connect the second client sends auth
        // with its own account and a random code, and only after the server answers connect_status
        // does it send one text to ME.
        friend.on("connect_status", args -> {
            try {
                friend.emit("message_user", new JSONObject().put("msgId", "f1").put("sendId", FRIEND).put("receiveId", ME)
                        .put("message", "{\"text\":\"收到\"}").put("msgType", "文本").put("pushData", "收到"));
            } catch (Exception e) {
                // The listener cannot throw the checked exception that JSONObject.put declares, so
                // it is rethrown unchecked.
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
            // Two rows means the sent text plus the friend's reply. The close in finally runs even
            // when the wait fails, so the second socket never outlives the test.
            AppTestSupport.waitUntil(() -> rows(FRIEND).size() == 2, 15000);
        } finally {
            friend.close();
        }
        assertTrue(rows(FRIEND).get(0).getMsgData().contains("收到"));
        // A received row's type ends in _0, while sent rows, as sent() checks, end in _1.
        assertTrue(rows(FRIEND).get(0).getMsgType().endsWith("_0"));
    }

    @Test
    public void aMessageTheServerRefusesEndsFailed() {
        // The server refuses this account, so the single stored row must end in state 2 and no
        // second row may appear.
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", "13899999999"));
        send("在吗");
        AppTestSupport.waitUntil(() -> !rows("13899999999").isEmpty() && rows("13899999999").get(0).getMsgState() == 2);
        assertEquals(1, rows("13899999999").size());
    }

    @Test
    public void aPictureGoesUpToTheFileStoreAndItsAddressToTheFriend() throws Exception {
        // Writes a 64×48 blue JPEG into the cache directory and passes it on as a one-item picker
        // result, the same way a gallery pick arrives.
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
        // Slashes may come escaped as \/ in the stored JSON, so they are turned back into / before
        // looking for the file store address from the bxz.oss property.
        assertTrue(rows(FRIEND).get(0).getMsgData().replace("\\/", "/").contains(System.getProperty("bxz.oss")));
    }

    /**
     * True when a row exists at index newest, it is in state 1, its type is type plus _1, and its
     * data contains data. For example, sent(0, "商品", "\"spId\":\"g7\"") holds once the newest row
     * is a delivered 商品_1 card for item g7.
     */
    private static boolean sent(int newest, String type, String data) {
        List<ChatEntity> rows = rows(FRIEND);
        return rows.size() > newest && rows.get(newest).getMsgState() == 1
                && rows.get(newest).getMsgType().equals(type + "_1") && rows.get(newest).getMsgData().contains(data);
    }

    @Test
    public void sendsAProductCardAndAVoiceAndResendsWhatFailed() throws Exception {
        // Grants the recording and storage permissions up front, so holding the voice key can
        // record without a prompt.
        shadowOf((Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The data bundle makes the screen offer a goods card, and its id g7 comes back as spId in
        // the sent message.
        Bundle goods = new Bundle();
        goods.putString("topType", "goods");
        goods.putString("id", "g7");
        goods.putString("title", "保温杯");
        goods.putString("money", "39.9");
        ConversationActivity chat = Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", FRIEND).putExtra("data", goods));
        // Waits for the chat socket's auth before tapping send, so the card goes out over a link
        // that is already authorised.
        AppTestSupport.waitUntil(() -> SocketListener.getInstance().getIsAuth());

        Ui.tap(chat, com.bramevan.bxz.R.id.view_im_mode_tv_send);
        AppTestSupport.waitUntil(() -> sent(0, "商品", "\"spId\":\"g7\""));

        // Hold the voice key, speak two seconds, let go.
        Ui.tap(chat, com.bramevan.bxz.R.id.btn_voice_or_text);
        View voiceKey = ChatUiManager.getInstance().getEkBar().getBtnVoice();
        // This test relies on ACTION_DOWN starting a recording file in the cache directory whose
        // name begins with voice, which the next line looks up.
        voiceKey.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        File[] recording = chat.getCacheDir().listFiles((dir, name) -> name.startsWith("voice"));
        // Fixed bytes overwrite the recording so the message body is known, and their base64 is
        // what the sent voice message must contain.
        Files.write(recording[0].toPath(), new byte[]{35, 33, 65, 77, 82, 10});
        // Advancing the main looper two seconds before the up event makes the recorded length
        // start with 2, which is checked through recoderTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        voiceKey.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        String base64 = Base64.getEncoder().encodeToString(new byte[]{35, 33, 65, 77, 82, 10});
        // Both conditions apply to the same newest row, so a single voice message must carry both
        // the audio and its length.
        AppTestSupport.waitUntil(() -> sent(0, "语音", base64) && sent(0, "语音", "\"recoderTime\":\"2."));

        // The link drops: the message fails; once back, its resend mark sends it.
        LinkServer.getSocket().disconnect();
        AppTestSupport.waitUntil(() -> !SocketListener.getInstance().getIsAuth());
        send("还在吗");
        AppTestSupport.waitUntil(() -> rows(FRIEND).size() == 3 && rows(FRIEND).get(0).getMsgState() == 2);
        // Reconnects and waits for auth again, so the resend goes out over a live link.
        SocketServer.socketOnConnect();
        AppTestSupport.waitUntil(() -> SocketListener.getInstance().getIsAuth());
        ListView list = ChatUiManager.getInstance().getLvChat();
        // Positions 0 to 2 are visible, so the last child view holds the failed text, and its fail
        // image acts as the resend mark.
        assertEquals(2, list.getLastVisiblePosition());
        list.getChildAt(list.getChildCount() - 1).findViewById(com.bramevan.bxz.R.id.mysend_fail_img).performClick();
        AppTestSupport.waitUntil(() -> sent(0, "文本", "还在吗"));
        // The resend delivers the existing row instead of adding a fourth one.
        assertEquals(3, rows(FRIEND).size());
    }

    /**
     * Builds the row view for a position straight from the adapter, which needs no layout pass,
     * and returns the text shown from the row's msgData, such as 第6条.
     */
    private static String shown(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(com.bramevan.bxz.R.id.tv_chat_content)).getText().toString();
    }

    @Test
    public void showsTheNewestPageAndEarlierOnesOnPullingAtTheTop() {
        // Seeds 25 received text rows, h1 to h25, straight into the database, all with the same
        // send time.
        for (int i = 1; i <= 25; i++) {
            ChatEntity row = new ChatEntity();
            row.setMsgId("h" + i);
            row.setSenderId(FRIEND);
            row.setReceiverId(ME);
            row.setChatType("单聊");
            row.setMsgType("文本_0");
            row.setMsgData("{\"text\":\"第" + i + "条\"}");
            row.setPushData("第" + i + "条");
            row.setSendTime("2024-05-01 10:00:00");
            row.setExtraId(ME + "-" + FRIEND);
            row.setMsgState(1);
            ChatDataBase.getInstance().insertChatMsg(row);
        }
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", FRIEND));
        ListView list = ChatUiManager.getInstance().getLvChat();
        // Only a page of 20 shows at first: 25 − 20 = 5 older rows are left out, so the list runs
        // from 第6条 to 第25条.
        assertEquals(20, list.getCount());
        assertEquals("第6条", shown(list, 0));
        assertEquals("第25条", shown(list, 19));

        // With the list at the top, a drag from y 100 down to 400 in 10-pixel steps is a pull at
        // the top, which loads the earlier page.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int y = 110; y <= 400; y += 10) list.dispatchTouchEvent(MotionEvent.obtain(0, 1000 + y * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 9000, MotionEvent.ACTION_UP, 50, 400, 0));
        // The remaining 5 rows are put in front, so the count reaches 25 and position 0 becomes
        // 第1条.
        AppTestSupport.waitUntil(() -> list.getCount() == 25);
        assertEquals("第1条", shown(list, 0));
        assertEquals("第25条", shown(list, 24));
    }
}

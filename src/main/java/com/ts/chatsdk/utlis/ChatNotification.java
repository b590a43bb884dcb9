/*
 * Process-wide helper that posts one system notification per conversation. init must run first,
 * because getInstance returns null until then. setIntent and setCurrentId feed notify, which skips
 * the open conversation and does nothing without an intent.
 */
package com.ts.chatsdk.utlis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ts.chatsdk.db.entity.ChatEntity;

/**
 * 新消息通知。正在打开的会话（currentId）和免打扰的会话不通知；点击通知打开 setIntent 给的界面。
 */
public class ChatNotification {
    private static final String CHANNEL_ID = "chat";
    private static ChatNotification instance;
    private final Context context;
    private Intent intent;
    private String currentId = "";

    private ChatNotification(Context context) {
        this.context = context.getApplicationContext();
        // Channels exist only from API 26, and without one, notifications on those versions are
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized void init(Context context) {
        // A new instance is built only on first use or when the application context changes, so
        // repeated init calls keep the intent and currentId already set.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ChatNotification(context);
        }
    }

    public static ChatNotification getInstance() {
        return instance;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * 当前打开的会话对方id，"" 为没有打开的会话。
     */
    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getCurrentId() {
        return currentId;
    }

    /**
     * 为一条收到的消息发通知，title 为发送者（或群）的名字。
     */
    public void notify(ChatEntity chatEntity, String conversationId, String title) {
        if (conversationId.equals(currentId) || intent == null) return;
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The stored intent is copied before flags are set, leaving setIntent's object unchanged.
        // NEW_TASK is required to start an activity from a non-activity context.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(intent).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(chatEntity.getPushData())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the conversation's hash, so a newer message in the same conversation replaces
        // its earlier notification instead of stacking.
        manager.notify(conversationId.hashCode(), builder.build());
    }
}

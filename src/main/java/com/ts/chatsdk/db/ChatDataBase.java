/*
 * Keeps chat records, the per-conversation message list, friends, groups and group members in one
 * SQLite database, reached through a process-wide instance set by init() and returned by
 * getInstance(). Entities and rows are mapped by reflection: toValues() turns every non-static
 * field into a column of the same name, and query() builds one entity per row by matching column
 * names back to fields. insertChatMsg() stores a record and then creates or refreshes the matching
 * message-list row, taking top and mute from the friend or group tables when the row is new. The
 * list-replacing methods delete and reinsert inside one transaction, so a failure part way leaves
 * the old rows in place. Every method that writes is synchronized on the instance; the queries are
 * not.
 */
package com.ts.chatsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.MessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地聊天数据库：聊天记录（chat_msg）、消息列表（message）、好友（friend）、群组（groups）和群成员（group_user）。
 * 各表的列名与实体类的字段名相同。
 */
public class ChatDataBase extends SQLiteOpenHelper {
    private static final String DB_NAME = "chat.db";
    /**
     * Rows per page for queryChatMsg; queryChatMsgId rounds a record's position down to a multiple
     * of this.
     */
    private static final int PAGE_SIZE = 20;
    private static final String T_CHAT = "chat_msg", T_MESSAGE = "message", T_FRIEND = "friend",
            T_GROUP = "groups", T_GROUP_USER = "group_user";
    /**
     * 商城消息页的会话：商家、客服单聊和系统、物流、账单消息。
     */
    private static final String SHOP_MESSAGE = "(instr(receiverId, '_商家') > 0 OR instr(receiverId, '_service') > 0 OR chatType IN ('系统消息', '物流消息', '账单通知'))";
    /**
     * Null until init() runs, so getInstance() returns null before then.
     */
    private static ChatDataBase instance;
    /**
     * The application context this instance was opened with; init() compares it by identity to
     * decide whether to reopen.
     */
    private final Context context;

    private ChatDataBase(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * 每个应用进程打开一次；应用（Context）换了时重新打开。
     */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            // The old helper is closed before it is replaced, so its database connection is not
            // left open.
            if (instance != null) instance.close();
            instance = new ChatDataBase(appContext);
        }
    }

    public static ChatDataBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, and the code relies on this: queryChatMsg orders by id
        // DESC, and getChatMsgIdPosition counts id >= n, both treating a larger id as a newer
        // record.
        db.execSQL("CREATE TABLE " + T_CHAT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, msgId TEXT, senderId TEXT, receiverId TEXT, groupId TEXT, chatType TEXT, msgType TEXT, msgData TEXT, pushData TEXT, extra TEXT, extraId TEXT, sendTime TEXT, msgState INTEGER, read INTEGER)");
        // Every chat-record query in this class filters on extraId, which is why that column is
        // indexed.
        db.execSQL("CREATE INDEX chat_extra ON " + T_CHAT + " (extraId)");
        // The key (senderId, receiverId) allows one row per conversation, so the REPLACE in
        // insertChatMsg overwrites that row instead of adding a second. timeStamp holds epoch
        // millis as the sort key, because sendTime is text.
        db.execSQL("CREATE TABLE " + T_MESSAGE + " (senderId TEXT, receiverId TEXT, chatType TEXT, msgType TEXT, pushData TEXT, sendTime TEXT, timeStamp INTEGER, extra TEXT, noReadNum INTEGER, top INTEGER, mute INTEGER, PRIMARY KEY (senderId, receiverId))");
        db.execSQL("CREATE TABLE " + T_FRIEND + " (friendId TEXT, onlyId TEXT, noteName TEXT, nickName TEXT, signature TEXT, portrait TEXT, area TEXT, mute INTEGER, top INTEGER, sort TEXT, myId TEXT, PRIMARY KEY (myId, friendId))");
        db.execSQL("CREATE TABLE " + T_GROUP + " (groupId TEXT, name TEXT, portrait TEXT, myType TEXT, groupType TEXT, peopleNum TEXT, managePeopleNum TEXT, reward TEXT, createDate TEXT, signature TEXT, area TEXT, mute INTEGER, top INTEGER, speak INTEGER, canJoin INTEGER, canAddFriend INTEGER, myId TEXT, PRIMARY KEY (myId, groupId))");
        db.execSQL("CREATE TABLE " + T_GROUP_USER + " (groupId TEXT, account TEXT, nickName TEXT, portrait TEXT, type TEXT, sort TEXT, PRIMARY KEY (groupId, account))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /* ---------------- 聊天记录 ---------------- */

    /**
     * 存入一条聊天记录，并把它写进所属会话的消息列表行：收到的未读消息（"_0"）使未读数加一。
     */
    public synchronized boolean insertChatMsg(ChatEntity chatEntity) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = toValues(chatEntity, ChatEntity.class);
        // toValues() writes every field, including id. Removing it lets AUTOINCREMENT assign the
        // id.
        values.remove("id");
        long id = db.insert(T_CHAT, null, values);
        // insert returns -1 on failure; in that case nothing is written to the message list.
        if (id == -1) return false;
        // The generated id is written back to the entity, so callers can later find the record by
        // database id, for example with queryChatMsgId.
        chatEntity.setId(id);
        String extraId = chatEntity.getExtraId();
        // extraId is split at the first '-': "u1-g9_group" gives myId "u1" and otherId "g9_group".
        // A null extraId, no dash, or a dash at index 0 stores the record with no message-list
        // row.
        int split = extraId == null ? -1 : extraId.indexOf('-');
        if (split <= 0) return true;
        String myId = extraId.substring(0, split);
        String otherId = extraId.substring(split + 1);
        MessageEntity message = queryMessageListOne(myId, otherId);
        // Only a record that is unread and has a msgType ending in "_0" counts: unread "text_0"
        // adds 1, while "text_1" or a read record adds 0.
        boolean unread = !chatEntity.getRead() && chatEntity.getMsgType() != null && chatEntity.getMsgType().endsWith("_0");
        if (message == null) {
            message = new MessageEntity();
            message.setSenderId(myId);
            message.setReceiverId(otherId);
            message.setNoReadNum(0);
            // For a new conversation row, top and mute come from the friend row if one exists,
            // otherwise from the group row, otherwise false.
            FriendEntity friend = queryFriend(myId, otherId);
            GroupEntity group = queryGroup(myId, otherId);
            message.setTop(friend != null ? friend.getTop() : group != null && group.getTop());
            message.setMute(friend != null ? friend.getMute() : group != null && group.getMute());
        }
        message.setChatType(chatEntity.getChatType());
        message.setMsgType(chatEntity.getMsgType());
        message.setPushData(chatEntity.getPushData());
        message.setSendTime(chatEntity.getSendTime());
        // timeStamp() falls back to the current time when sendTime cannot be parsed, so such a
        // conversation sorts as newest.
        message.setTimeStamp(timeStamp(chatEntity.getSendTime()));
        // A null count is taken as 0; an existing row keeps its count and adds this record's 0 or
        // 1.
        message.setNoReadNum((message.getNoReadNum() == null ? 0 : message.getNoReadNum()) + (unread ? 1 : 0));
        // REPLACE rewrites the whole row. Fields not set above, such as extra, keep their values
        // only because message was read from the existing row first.
        db.insertWithOnConflict(T_MESSAGE, null, toValues(message, MessageEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    private static long timeStamp(String sendTime) {
        try {
            // Parses in the device's default time zone; a null sendTime or text in any other
            // layout falls to the catch below.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(sendTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * 一页（20 条）聊天记录，从最新的一条往前数，跳过 offset 条。
     */
    public List<ChatEntity> queryChatMsg(String senderId, String receiverId, int offset) {
        // The limit becomes "offset,20": offset 40 returns the 41st to 60th newest records.
        return query(ChatEntity.class, T_CHAT, "extraId = ?", new String[]{senderId + "-" + receiverId},
                "id DESC", offset + "," + PAGE_SIZE);
    }

    /**
     * 含有某条记录（按库中 id）的那一页。
     */
    public List<ChatEntity> queryChatMsgId(String senderId, String receiverId, long msgDbId) {
        long position = getChatMsgIdPosition(senderId, receiverId, msgDbId);
        // Position p maps to page start ((p-1)/20)*20 in integer math: p 1..20 gives offset 0, p
        // 21 gives 20, p 45 gives 40. Position 0 is clamped to offset 0.
        return queryChatMsg(senderId, receiverId, (int) (Math.max(position - 1, 0) / PAGE_SIZE * PAGE_SIZE));
    }

    /**
     * 某条记录从最新一条数起的位置（最新一条为 1）。
     */
    public long getChatMsgIdPosition(String senderId, String receiverId, long msgDbId) {
        // Counts records in the conversation whose id is at least msgDbId; because ids grow, this
        // is the record's rank from the newest.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + T_CHAT + " WHERE extraId = ? AND id >= ?",
                new String[]{senderId + "-" + receiverId, String.valueOf(msgDbId)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public ChatEntity queryOneChatMsg(String msgId, String extraId) {
        // msgId has no unique constraint, so ordering by id DESC with limit 1 returns the newest
        // match.
        return first(query(ChatEntity.class, T_CHAT, "msgId = ? AND extraId = ?", new String[]{msgId, extraId}, "id DESC", "1"));
    }

    /**
     * 替换一条记录的内容（如图片上传后带上地址），返回更新后的记录。
     */
    public synchronized ChatEntity upDateMsgData(String msgId, String msgData, String extraId) {
        ContentValues values = new ContentValues();
        values.put("msgData", msgData);
        // Updates every matching row, then reads back the newest one; returns null when none
        // exists.
        getWritableDatabase().update(T_CHAT, values, "msgId = ? AND extraId = ?", new String[]{msgId, extraId});
        return queryOneChatMsg(msgId, extraId);
    }

    /**
     * 更新发送状态（0 发送中、1 成功、2 失败），msgIdFse 为服务端确认的消息id。返回更新后的记录，没有该记录时为 null。
     */
    public synchronized ChatEntity upDateMsgState(String msgId, String msgIdFse, int msgState, String sendTime, String extraId) {
        ContentValues values = new ContentValues();
        // The msgId column itself is replaced, so the read-back below and any later lookup must
        // use msgIdFse.
        values.put("msgId", msgIdFse);
        values.put("msgState", msgState);
        values.put("sendTime", sendTime);
        int rows = getWritableDatabase().update(T_CHAT, values, "msgId = ? AND extraId = ?", new String[]{msgId, extraId});
        return rows == 0 ? null : queryOneChatMsg(msgIdFse, extraId);
    }

    /**
     * 红包消息的状态（已抢到、已超时…）存在 extra 中，并标为已读。
     */
    public synchronized void upDateRedState(String msgId, String extraId, String redState) {
        ContentValues values = new ContentValues();
        values.put("extra", redState);
        values.put("read", 1);
        getWritableDatabase().update(T_CHAT, values, "msgId = ? AND extraId = ?", new String[]{msgId, extraId});
    }

    public synchronized void deleteChatList(String senderId, String receiverId) {
        // Removes only chat records; the conversation's message-list row stays until
        // deleteMessageList.
        getWritableDatabase().delete(T_CHAT, "extraId = ?", new String[]{senderId + "-" + receiverId});
    }

    /* ---------------- 消息列表 ---------------- */

    /**
     * 我的会话中对方id含有 suffix 的（"" 为全部），置顶的在前，其余按时间倒序。
     */
    public List<MessageEntity> queryMessageList(String senderId, String suffix) {
        // A null suffix is passed as "". Pinned rows are stored as 1, so top DESC puts them first.
        return query(MessageEntity.class, T_MESSAGE, "senderId = ? AND instr(receiverId, ?) > 0",
                new String[]{senderId, suffix == null ? "" : suffix}, "top DESC, timeStamp DESC", null);
    }

    /**
     * 按对方id和会话类型筛选我的会话，为 null 的条件不限。
     */
    public List<MessageEntity> queryMessageList(String senderId, String receiverId, String chatType) {
        // The WHERE clause and args are built together, so each "?" lines up with its argument in
        // order.
        List<String> args = new ArrayList<>();
        args.add(senderId);
        String where = "senderId = ?";
        if (receiverId != null) {
            where += " AND receiverId = ?";
            args.add(receiverId);
        }
        if (chatType != null) {
            where += " AND chatType = ?";
            args.add(chatType);
        }
        return query(MessageEntity.class, T_MESSAGE, where, args.toArray(new String[0]), "top DESC, timeStamp DESC", null);
    }

    public MessageEntity queryMessageListOne(String senderId, String receiverId) {
        // senderId and receiverId form the primary key, so at most one row matches.
        return first(queryMessageList(senderId, receiverId, null));
    }

    public synchronized void updateMessage(MessageEntity messageEntity) {
        // Writes every field, including noReadNum, top and mute, over the row with the same key;
        // when no such row exists nothing changes.
        getWritableDatabase().update(T_MESSAGE, toValues(messageEntity, MessageEntity.class), "senderId = ? AND receiverId = ?",
                new String[]{messageEntity.getSenderId(), messageEntity.getReceiverId()});
    }

    /**
     * 清除一个会话的未读数，有未读被清除时返回 true。
     */
    public synchronized boolean cleanNoReadNum(String senderId, String receiverId) {
        ContentValues values = new ContentValues();
        values.put("noReadNum", 0);
        // With noReadNum > 0 in the condition, an already cleared conversation updates zero rows,
        // which is what the false result reports.
        return getWritableDatabase().update(T_MESSAGE, values, "senderId = ? AND receiverId = ? AND noReadNum > 0",
                new String[]{senderId, receiverId}) > 0;
    }

    /**
     * 从消息列表中删除会话；suffix 为 "_商家" 时删除全部商家会话（消息列表中合并为一行"商家咨询"）。
     */
    public synchronized void deleteMessageList(String senderId, String receiverId, String suffix) {
        // Only the exact suffix "_商家" selects the bulk delete; any other suffix, including null,
        // deletes the single row for receiverId.
        if ("_商家".equals(suffix)) {
            getWritableDatabase().delete(T_MESSAGE, "senderId = ? AND instr(receiverId, ?) > 0", new String[]{senderId, suffix});
        } else {
            getWritableDatabase().delete(T_MESSAGE, "senderId = ? AND receiverId = ?", new String[]{senderId, receiverId});
        }
    }

    /**
     * 商城消息页的未读总数（商家、客服、系统、物流、账单）。
     */
    public int querynoReadNum(String senderId) {
        return sum("senderId = ? AND " + SHOP_MESSAGE, senderId);
    }

    /**
     * 消息页（好友、群聊和通知）的未读总数，不含商城消息。
     */
    public int querynoReadNumFriend(String senderId) {
        // Uses the same shop condition as querynoReadNum, negated.
        return sum("senderId = ? AND NOT " + SHOP_MESSAGE, senderId);
    }

    /**
     * 商家和客服会话的未读总数。
     */
    public int getSellerMessage_NoReadNum(String senderId) {
        return sum("senderId = ? AND (instr(receiverId, '_商家') > 0 OR instr(receiverId, '_service') > 0)", senderId);
    }

    private int sum(String where, String senderId) {
        // TOTAL gives 0.0 rather than NULL when no row matches, so an empty result yields 0; the
        // double is cast back to int.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT TOTAL(noReadNum) FROM " + T_MESSAGE + " WHERE " + where, new String[]{senderId});
        try {
            return cursor.moveToFirst() ? (int) cursor.getDouble(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /* ---------------- 好友 ---------------- */

    public FriendEntity queryFriend(String myId, String friendId) {
        return first(query(FriendEntity.class, T_FRIEND, "myId = ? AND friendId = ?", new String[]{myId, friendId}, null, "1"));
    }

    public FriendEntity queryFriendOnlyId(String myId, String onlyId) {
        // onlyId is not unique in the table; with no ORDER BY, which match limit 1 returns is
        // unspecified.
        return first(query(FriendEntity.class, T_FRIEND, "myId = ? AND onlyId = ?", new String[]{myId, onlyId}, null, "1"));
    }

    public List<FriendEntity> queryFriendsList(String myId) {
        // sort is a TEXT column, so ordering is by string comparison: "10" sorts before "9".
        return query(FriendEntity.class, T_FRIEND, "myId = ?", new String[]{myId}, "sort", null);
    }

    /**
     * 用服务端的好友列表替换我的全部好友。
     */
    public synchronized void insertFriendList(String myId, List<FriendEntity> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete is scoped to this myId, so friends missing from the new list are removed
            // and other accounts' rows are untouched.
            db.delete(T_FRIEND, "myId = ?", new String[]{myId});
            for (FriendEntity friendEntity : list) {
                // myId is set on the caller's own objects, so each row's key matches the delete
                // above.
                friendEntity.setMyId(myId);
                // REPLACE keeps the last entry when the list repeats a friendId.
                db.insertWithOnConflict(T_FRIEND, null, toValues(friendEntity, FriendEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this call, endTransaction rolls back and the previous list stays.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void updateFriend(FriendEntity friendEntity) {
        getWritableDatabase().update(T_FRIEND, toValues(friendEntity, FriendEntity.class), "myId = ? AND friendId = ?",
                new String[]{friendEntity.getMyId(), friendEntity.getFriendId()});
    }

    public synchronized void deleteFriend(String myId, String friendId) {
        getWritableDatabase().delete(T_FRIEND, "myId = ? AND friendId = ?", new String[]{myId, friendId});
    }

    /* ---------------- 群组 ---------------- */

    public GroupEntity queryGroup(String myId, String groupId) {
        return first(query(GroupEntity.class, T_GROUP, "myId = ? AND groupId = ?", new String[]{myId, groupId}, null, "1"));
    }

    /**
     * 用服务端的群列表替换我的全部群组。
     */
    public synchronized void insertGroupList(String myId, List<GroupEntity> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(T_GROUP, "myId = ?", new String[]{myId});
            for (GroupEntity groupEntity : list) {
                groupEntity.setMyId(myId);
                db.insertWithOnConflict(T_GROUP, null, toValues(groupEntity, GroupEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 存入或替换一个群的资料。
     */
    public synchronized void updaGroupInfo(GroupEntity groupEntity) {
        // Unlike updateGroup, this inserts the group when it is missing, using whatever myId the
        // entity carries.
        getWritableDatabase().insertWithOnConflict(T_GROUP, null, toValues(groupEntity, GroupEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void updateGroup(GroupEntity groupEntity) {
        getWritableDatabase().update(T_GROUP, toValues(groupEntity, GroupEntity.class), "myId = ? AND groupId = ?",
                new String[]{groupEntity.getMyId(), groupEntity.getGroupId()});
    }

    public synchronized void deleteGroup(GroupEntity groupEntity) {
        getWritableDatabase().delete(T_GROUP, "myId = ? AND groupId = ?", new String[]{groupEntity.getMyId(), groupEntity.getGroupId()});
    }

    /**
     * 我创建的群（我是群主）。
     */
    public List<GroupEntity> queryGroupsList_Create(String myId) {
        // Matches only the exact text "群主".
        return query(GroupEntity.class, T_GROUP, "myId = ? AND myType = ?", new String[]{myId, "群主"}, null, null);
    }

    /**
     * 我加入的群（我不是群主）。
     */
    public List<GroupEntity> queryGroupsList_Join(String myId) {
        // IFNULL counts rows with a null myType as joined; a plain <> would drop them, because
        // NULL <> x is NULL.
        return query(GroupEntity.class, T_GROUP, "myId = ? AND IFNULL(myType, '') <> ?", new String[]{myId, "群主"}, null, null);
    }

    /**
     * 群里最近一条直播提醒说正在直播（"直播中"）时为 true。
     */
    public boolean queryGroupLiveType(String senderId, String groupId) {
        ChatEntity live = lastLiveInfo(senderId, groupId);
        // True when "直播中" appears anywhere in the newest live record's pushData.
        return live != null && live.getPushData() != null && live.getPushData().contains("直播中");
    }

    /**
     * 最近一条直播提醒的内容（liveid、liverecordid…），没有时为 null。
     */
    public JSONObject queryGroupLiveInfo(String senderId, String groupId) {
        ChatEntity live = lastLiveInfo(senderId, groupId);
        try {
            // msgData must hold a JSON object; a null or unparseable value gives null.
            return live == null ? null : new JSONObject(live.getMsgData());
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private ChatEntity lastLiveInfo(String senderId, String groupId) {
        // The LIKE prefix matches any msgType starting with "直播提醒", whatever suffix follows.
        return first(query(ChatEntity.class, T_CHAT, "extraId = ? AND msgType LIKE ?",
                new String[]{senderId + "-" + groupId, "直播提醒%"}, "id DESC", "1"));
    }

    /* ---------------- 群成员 ---------------- */

    public GroupUserInfoEntity queryGroupUserInfoEntity(String groupId, String account) {
        return first(query(GroupUserInfoEntity.class, T_GROUP_USER, "groupId = ? AND account = ?", new String[]{groupId, account}, null, "1"));
    }

    public List<GroupUserInfoEntity> queryGroupUserInfoEntityList(String groupId) {
        return query(GroupUserInfoEntity.class, T_GROUP_USER, "groupId = ?", new String[]{groupId}, "sort", null);
    }

    /**
     * 用服务端的成员列表替换一个群的全部成员。
     */
    public synchronized void insertGroupUserInfoList(String groupId, List<GroupUserInfoEntity> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(T_GROUP_USER, "groupId = ?", new String[]{groupId});
            for (GroupUserInfoEntity entity : list) {
                // groupId is set on each entity, so its key matches the delete above.
                entity.setGroupId(groupId);
                db.insertWithOnConflict(T_GROUP_USER, null, toValues(entity, GroupUserInfoEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 存入或替换一个群成员。
     */
    public synchronized void updateGroupUserInfo(GroupUserInfoEntity entity) {
        getWritableDatabase().insertWithOnConflict(T_GROUP_USER, null, toValues(entity, GroupUserInfoEntity.class), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteGroupUserInfo(GroupUserInfoEntity entity) {
        getWritableDatabase().delete(T_GROUP_USER, "groupId = ? AND account = ?", new String[]{entity.getGroupId(), entity.getAccount()});
    }

    /* ---------------- 实体与行的转换 ---------------- */

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * For each row, builds an entity with the public no-argument constructor and fills the fields
     * that have a same-named, non-NULL column. Only String, boolean, int, Integer and long fields
     * are filled; fields of other types, and fields with no column, keep their defaults.
     */
    private <T> List<T> query(Class<T> type, String table, String where, String[] args, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> fieldType = field.getType();
                    if (fieldType == String.class) field.set(entity, cursor.getString(index));
                    else if (fieldType == boolean.class) field.set(entity, cursor.getInt(index) != 0);
                    else if (fieldType == int.class || fieldType == Integer.class) field.set(entity, cursor.getInt(index));
                    else if (fieldType == long.class) field.set(entity, cursor.getLong(index));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked exceptions; the finally block still closes the
            // cursor.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(Object entity, Class<?> type) {
        // Null becomes SQL NULL, Boolean becomes 1 or 0, any Number is stored as a long, and
        // anything else as its toString(). Every non-static field is written, so each one needs a
        // column with the same name in the target table.
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(type)) {
                Object value = field.get(entity);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else if (value instanceof Number) values.put(field.getName(), ((Number) value).longValue());
                else values.put(field.getName(), value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            // Static fields such as the Parcelable CREATOR are skipped, so they never become
            // columns.
            if (Modifier.isStatic(field.getModifiers())) continue;
            // Lets private fields be read and written.
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }
}

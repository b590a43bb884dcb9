// Stand-in for the chat server (ConstantUtlis.CHAT_SERVER_URL): a Socket.IO server on netty-socketio that authenticates, relays messages, reports send results and sends the server's notices.
package standin.chat;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events as in com.ts.chatsdk.utlis.Constant. "auth" {账号, 随机码} is checked against the backend
 * stand-in's accounts.json and answered on "connect_status" (认证成功 / 认证失败 / 随机码不正确);
 * "online" signs the account out. "message_user" and "singleChat" go to one account
 * ("usermessage"), "message_group" to the other members of groups.json ("groupmessage") and
 * "message_live" ("<liveId>-<groupId>") to the online members as live-room chat ("livemessage").
 * The sender gets the result on "message" (on "mgs_group_return" for groups): msg is 发送成功 or
 * why it was refused. Messages for an account that is offline wait until it authenticates.
 * Notices (notices.json, see notices()) reach only the accounts online when they are sent.
 */
public class ChatServer {

    private static final File ACCOUNTS = new File("stubs/standin/backend/accounts.json");
    private static final File GROUPS = new File("stubs/standin/chat/groups.json");
    private static final File NOTICES = new File("stubs/standin/chat/notices.json");
    private static final String ACCOUNT = "account";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Map<String, SocketIOClient> ONLINE = new ConcurrentHashMap<>();
    private static final Map<String, List<Object[]>> WAITING = new ConcurrentHashMap<>();
    private static SocketIOServer server;

    /** Starts once per JVM: does nothing when the bxz.chat setting is already there. */
    public static synchronized void start() {
        if (System.getProperty("bxz.chat") != null) return;
        int port = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("auth", Map.class, (client, data, ack) -> auth(client, data));
        server.addEventListener("online", Map.class, (client, data, ack) -> signOut(client));
        server.addEventListener("message_user", Map.class, (client, data, ack) -> single(client, data, data.get("receiveId")));
        server.addEventListener("singleChat", Map.class, (client, data, ack) -> single(client, data, data.get("receiveId").toString().split("_")[0]));
        server.addEventListener("message_group", Map.class, (client, data, ack) -> group(client, data));
        server.addEventListener("message_live", Map.class, (client, data, ack) -> live(client, data));
        server.addDisconnectListener(ChatServer::signOut);
        server.start();
        System.setProperty("bxz.chat", "http://127.0.0.1:" + port);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void auth(SocketIOClient client, Map<?, ?> data) {
        String phone = String.valueOf(data.get("账号"));
        Map<?, ?> account = account(phone);
        String state = account == null ? "认证失败"
                : account.get("随机码").equals(data.get("随机码")) ? "认证成功" : "随机码不正确";
        if (state.equals("认证成功")) {
            client.set(ACCOUNT, phone);
            ONLINE.put(phone, client);
        }
        client.sendEvent("connect_status", state);
        List<Object[]> waiting = state.equals("认证成功") ? WAITING.remove(phone) : null;
        if (waiting != null) {
            for (Object[] event : waiting) client.sendEvent((String) event[0], event[1]);
        }
    }

    private static void signOut(SocketIOClient client) {
        String phone = client.get(ACCOUNT);
        if (phone != null) {
            ONLINE.remove(phone, client);
            client.del(ACCOUNT);
        }
    }

    private static void single(SocketIOClient client, Map<?, ?> data, Object to) {
        String error = sender(client, data);
        if (error == null && account(String.valueOf(to)) == null) error = "接收者不存在";
        if (error == null) deliver(String.valueOf(to), "usermessage", relayed(data, "单聊"), true);
        result(client, "message", data, error);
    }

    private static void group(SocketIOClient client, Map<?, ?> data) {
        String groupId = String.valueOf(data.get("receiveId"));
        List<String> members = members(groupId.replace("_group", ""));
        String error = sender(client, data);
        if (error == null && !members.contains(client.<String>get(ACCOUNT))) error = "你不是该群成员";
        if (error == null) {
            Map<String, Object> message = relayed(data, "群聊");
            message.put("groupid", groupId);
            for (String member : members) {
                if (!member.equals(client.get(ACCOUNT))) deliver(member, "groupmessage", message, true);
            }
        }
        result(client, "mgs_group_return", data, error);
    }

    private static void live(SocketIOClient client, Map<?, ?> data) {
        String[] room = String.valueOf(data.get("receiveId")).split("-");
        List<String> members = room.length == 2 ? members(room[1]) : new ArrayList<>();
        String error = sender(client, data);
        if (error == null && !members.contains(client.<String>get(ACCOUNT))) error = "你不在该直播间";
        if (error == null) {
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("text", data.get("message"));
            text.put("sendName", account(client.get(ACCOUNT)).get("昵称"));
            text.put("msg", null);
            Map<String, Object> message = relayed(data, "直播间聊天");
            message.put("groupid", room[0]);
            message.put("msgType", "文本");
            message.put("message", text);
            for (String member : members) {
                if (!member.equals(client.get(ACCOUNT))) deliver(member, "livemessage", message, false);
            }
        }
        result(client, "message", data, error);
    }

    /**
     * What the real server tells when a request succeeded; the backend stand-in hands over each
     * request's fields and reply (both start together, in one class loader, so this is the running
     * server). Each notice notices.json lists for the func: "type" is its sessionType, "text" its
     * pushData and, unless "message" is given, its message; "{name}" there is the request's or the
     * reply's field or 昵称, the sender's nickname. It goes as "usermessage" from the type to the
     * account in the field "to" (through the map "of" when given), or, with "group", as
     * "groupmessage" from the sender to the other members of that group.
     */
    @SuppressWarnings("unchecked")
    public static void notices(String func, Map<String, String> request, String reply) {
        try {
            List<Map<String, Object>> notices = (List<Map<String, Object>>) JSON.readValue(NOTICES, Map.class).get(func);
            if (notices == null) return;
            Map<String, Object> fields = JSON.readValue(reply, Map.class);
            if (!"成功".equals(fields.get("状态"))) return;
            fields.putAll(request);
            Map<?, ?> sender = account(request.getOrDefault("账号", ""));
            if (sender != null) fields.put("昵称", sender.get("昵称"));
            for (Map<String, Object> notice : notices) {
                String type = (String) notice.get("type");
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("msgId", UUID.randomUUID().toString());
                message.put("msgType", type.equals("直播提醒") ? type : "文本");
                message.put("message", fill(notice.getOrDefault("message", notice.get("text")), fields));
                message.put("pushData", fill(notice.get("text"), fields));
                message.put("sendTime", now());
                message.put("sessionType", type);
                List<String> to = new ArrayList<>();
                if (notice.containsKey("group")) {
                    String groupId = String.valueOf(fields.get(notice.get("group"))).split("_")[0];
                    message.put("sendId", request.get("账号"));
                    message.put("groupid", groupId + "_group");
                    to.addAll(members(groupId));
                    to.remove(request.get("账号"));
                } else {
                    Object account = fields.get(notice.get("to"));
                    message.put("sendId", type);
                    to.add(String.valueOf(notice.containsKey("of") ? ((Map<?, ?>) notice.get("of")).get(account) : account));
                }
                for (String account : to) {
                    message.put("receiveId", account);
                    deliver(account, notice.containsKey("group") ? "groupmessage" : "usermessage", new LinkedHashMap<>(message), false);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text, or each value of the map, with "{name}" replaced by that field. */
    private static Object fill(Object template, Map<String, Object> fields) {
        if (template instanceof Map) {
            Map<String, Object> filled = new LinkedHashMap<>();
            ((Map<?, ?>) template).forEach((key, value) -> filled.put((String) key, fill(value, fields)));
            return filled;
        }
        String text = String.valueOf(template);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            text = text.replace("{" + field.getKey() + "}", String.valueOf(field.getValue()));
        }
        return text;
    }

    /** Why the sender may not send, or null: it must have authenticated as the sendId it gives. */
    private static String sender(SocketIOClient client, Map<?, ?> data) {
        String phone = client.get(ACCOUNT);
        return phone != null && phone.equals(data.get("sendId")) ? null : "未认证";
    }

    private static Map<String, Object> relayed(Map<?, ?> data, String sessionType) {
        Map<String, Object> message = new LinkedHashMap<>();
        for (String key : new String[]{"msgId", "sendId", "receiveId", "message", "msgType", "pushData"}) {
            message.put(key, data.get(key));
        }
        message.put("sendTime", now());
        message.put("sessionType", sessionType);
        return message;
    }

    private static void deliver(String account, String event, Object message, boolean keep) {
        SocketIOClient client = ONLINE.get(account);
        if (client != null && client.isChannelOpen()) {
            client.sendEvent(event, message);
        } else if (keep) {
            WAITING.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>()).add(new Object[]{event, message});
        }
    }

    private static void result(SocketIOClient client, String event, Map<?, ?> data, String error) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", error == null ? "发送成功" : error);
        result.put("msgId", data.get("msgId"));
        result.put("msgIdFse", data.get("msgId"));
        result.put("sendTime", now());
        result.put("receiveId", data.get("receiveId"));
        if (data.get("groupid") != null) result.put("groupid", data.get("groupid"));
        client.sendEvent(event, result);
    }

    private static Map<?, ?> account(String phone) {
        try {
            for (Map<?, ?> account : JSON.readValue(ACCOUNTS, Map[].class)) {
                if (phone.equals(account.get("账号"))) return account;
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(String groupId) {
        try {
            List<String> members = (List<String>) JSON.readValue(GROUPS, Map.class).get(groupId);
            return members != null ? members : new ArrayList<>();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

/*
 * Shared string constants for the chat SDK. They cover suffixes that mark a chat's kind,
 * message-kind tags, channel names grouped as send, callback and listen, conversation category
 * labels, and authentication result texts. Message-kind tags share a word with the other side's
 * tag and differ only in the trailing "_0" for messages from the other user or "_1" for messages
 * sent to them.
 */
package com.ts.chatsdk.utlis;

public interface Constant {
    String CHAT_TYPE_FRIEND = "";
    String CHAT_TYPE_GROUP = "_group";
    String CHAT_TYPE_SERVICE = "_service";
    public static String TIME = "time";

    /**
     * Chat-kind suffix for the seller chat, alongside the group and service suffixes above.
     */
    String CHAT_TYPE_SELLER = "_商家";

    //消息类型（图片、文本、提醒）
    public static String FROM_USER_MSG = "文本_0"; //对方发送文本信息
    public static String FROM_USER_IMG = "图片_0"; //对方发送图片信息
    public static String FROM_USER_RED = "红包_0"; //对方发送红包信息
    public static String FROM_USER_INFO = "提醒_0"; //对方提醒(xx撤销了一条消息)等
    public static String FROM_USER_INFO2 = "提示_0"; //对方提醒(xx撤销了一条消息)等
    public static String FROM_USER_SHANGPIN = "商品_0"; //对方发送的商品信息
    public static String FROM_USER_SHOPPING = "购物_0"; //对方消息：把我之前发的商品记录至购物车
    public static String FROM_USER_VOICE = "语音_0"; //对方消息的语音
    public static String FROM_USER_IMGTEXT = "图文_0"; //图文信息
    public static String FROM_USER_STUDY = "作品_0"; //作品消息
    public static String FROM_USER_LIVE_INFO = "直播提醒_0"; // 直播消息

    public static String TO_USER_MSG = "文本_1"; //发给对方的消息
    public static String TO_USER_IMG = "图片_1"; //发给对方的图片消息
    public static String TO_USER_RED = "红包_1"; //发给对方的红包消息
    public static String TO_USER_SHOPPING = "购物_1"; //我给对方的购物消息
    public static String TO_USER_SHANGPIN = "商品_1"; //发给对方的商品信息
    public static String TO_USER_VOICE = "语音_1"; //发给对方的语音消息
    public static String TO_USER_IMGTEXT = "图文_1"; //图文信息消息
    public static String TO_USER_STUDY = "作品_1"; //作品消息

    /**
     * Group-send marker, kept apart from the shorter "_group" suffix so that the two chat kinds
     * are told apart.
     */
    String CHAT_TYPE_GROUP_SEND = "_____GroupSend_____";
    String CHAT_TOP_GROUP_SEND = "groupSend";
    String CHAT_TOP_GOODS = "goods";

    /**
     * Channel names used when sending; CALLBACK_GROUP is the reply channel for group messages.
     */
    String SEND_FRIEND = "message_user";
    String SEND_SERVICE = "singleChat";
    String SEND_GROUP = "message_group";
    String CALLBACK_GROUP = "mgs_group_return";
    String SEND_LIVE = "message_live";

    /**
     * Channel names that are listened on for incoming friend, group and live messages, for general
     * messages and for connection status changes.
     */
    String LISTEN_FRIEND = "usermessage";
    String LISTEN_GROUP = "groupmessage";
    String LISTEN_LIVE = "livemessage";
    String LISTEN_MESSAGE = "message";
    String LISTEN_CONNECT_STATUS = "connect_status";

    /**
     * Category labels that sort conversations into single, group, system, notice, live, bill and
     * logistics kinds.
     */
    String MESSAGE_CHAT_TYPE_SINGLE = "单聊";
    String MESSAGE_CHAT_TYPE_GROUP = "群聊";
    String MESSAGE_CHAT_TYPE_SYSTEM = "系统消息";
    String MESSAGE_CHAT_TYPE_FRIEND_NOTICE = "好友通知";
    String MESSAGE_CHAT_TYPE_GROUP_NOTICE = "群通知";
    String MESSAGE_CHAT_TYPE_FRIEND_INFO = "私聊提醒";
    String MESSAGE_CHAT_TYPE_GROUP_INFO = "群聊提醒";
    String MESSAGE_CHAT_TYPE_GROUP_LIVE = "直播间聊天";
    String MESSAGE_CHAT_TYPE_LIVE_INFO = "直播提醒";
    String MESSAGE_CHAT_TYPE_BILL = "账单通知";
    String MESSAGE_CHAT_TYPE_LOGISTICS = "物流消息";

    /**
     * Authentication channel name and the status value that goes with it.
     */
    String AUTH = "auth";
    String OFFLINE = "online";

    /**
     * Result texts for authentication success, failure and an incorrect random code.
     */
    String RENZHENG_SUCCESS = "认证成功";
    String RENZHENG_FAILURE = "认证失败";
    String RENZHENG_RANDOM_ERROR = "随机码不正确";


}

package com.bramevan.bxz.utlis;

/**
 * Addresses and fixed values. The servers are settings (system properties) that default to this
 * machine; the web pages are served by the backend under URL + "/web/".
 */
public class ConstantUtlis {

    public static final String URL = System.getProperty("bxz.backend", "http://127.0.0.1:18080/api");
    public static final String CHAT_SERVER_URL = System.getProperty("bxz.chat", "http://127.0.0.1:18081");

    private static final String WEB = URL + "/web/";
    /** 用户协议 */
    public static final String PROTOCOL_URL1 = WEB + "user_agreement.html";
    /** 隐私政策 */
    public static final String PROTOCOL_URL2 = WEB + "privacy_policy.html";
    public static final String YAOQINGHAOYOU_URL = WEB + "invite.html";
    public static final String SIGN_IN_URL = WEB + "sign_in.html";
    public static final String USE_URL = WEB + "use.html";
    public static final String MEMBER_UPGRADE_URL = WEB + "member_upgrade.html";
    public static final String Travel_URL = WEB + "travel.html";
    public static final String PLAY_URL = WEB + "play.html";
    public static final String SHOP_OVERSEAS_TRANSFER_URL = WEB + "transfer_agreement.html";
    public static final String FACILITATOR_URL = WEB + "facilitator_agreement.html";

    public static final String AppName = "bxz";

    /** Index letters of the contact list; names outside A–Z go under "#". */
    public static final String[] SORT_SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /** Group members: owner and admins first under "☆", then A–Z and "#". */
    public static final String[] SORT_SECTIONS_GROUP_MEMBER = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
}

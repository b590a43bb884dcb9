/*
 * Builds and sends every backend request as a form post through one private helper. Each public
 * method fixes a numeric tag, a loadType and the server function name, then passes its own
 * arguments as name/value pairs. post adds the stored request info, the func field and each
 * non-null argument, then hands the form, the tag and the loadType to HttpManager.doPost with the
 * caller's listener. Several methods share one tag, so a listener serving two of them cannot tell
 * the replies apart by the tag alone. The class keeps no fields and no state between calls.
 */
package com.bramevan.bxz.server.network;

import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every backend action the app sends. Each method posts one form to HttpManager's URL with
 * func = the method name, the request info WelcomeActivity saved (SP_REQUESTINFO_JSON) and its
 * own arguments, and answers the caller under the tag its requestSuccess reads. loadType: 0 shows
 * and hides the loader, 2 only hides it (pull-to-refresh lists), -1 leaves it alone (background).
 */
public class RequestAction {

    /**
     * Arguments come in name/value pairs. A null value is left out; beans and lists go as JSON
     * text, everything else as its string.
     */
    private RequestHandle post(OnDataListener listener, int tag, int loadType, String func, Object... nameValues) {
        // A fresh form is made per call, so fields from one request never carry into the next.
        RequestParams params = new RequestParams();
        // The stored request info is read anew on every call, so a value saved between two
        // requests shows up in the second. When nothing is stored, the default "{}" adds no
        // fields.
        try {
            // The JSON object CommonUtlis.saveMap stored.
            JSONObject requestInfo = new JSONObject(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_REQUESTINFO_JSON", "{}"));
            // Each stored key becomes a form field of the same name, ahead of func and the
            // arguments.
            for (Iterator<String> keys = requestInfo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, requestInfo.getString(key));
            }
        } catch (JSONException e) {
            // If the stored text is not valid JSON, only the stack trace is printed. The request
            // still goes out with func, its arguments and any stored fields put before the
            // failure.
            e.printStackTrace();
        }
        // func is put after the stored fields, so loopj's one value per plain key keeps the method
        // name even if the stored info holds a func key.
        params.put("func", func);
        // Walks the pairs two at a time: even slots hold names and odd slots hold values. The
        // count must be even, because an odd count makes nameValues[i + 1] run past the end and
        // throw ArrayIndexOutOfBoundsException. A method with no arguments passes an empty array
        // and skips the loop.
        for (int i = 0; i < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            // A null value drops the whole pair, so the server sees no such field at all rather
            // than an empty one. For example, shop_coupon_list with type null sends no type field.
            if (value == null) continue;
            // Strings, numbers and booleans go as plain text: page 2 becomes "2" and admin true
            // becomes "true". Anything else, such as a List, a Map or a bean, is serialised by
            // Gson. So ids ["a","b"] go as the text ["a","b"], and a map {nick=x} goes as
            // {"nick":"x"}.
            boolean plain = value instanceof String || value instanceof Number || value instanceof Boolean;
            // The name slot is cast to String, so a non-String name throws ClassCastException
            // before the request is sent.
            params.put((String) nameValues[i], plain ? String.valueOf(value) : new Gson().toJson(value));
        }
        // The tag, listener and loadType pass through unchanged. The returned loopj RequestHandle
        // lets the caller cancel the request.
        return HttpManager.doPost(tag, params, listener, loadType);
    }

    /**
     * Maps the type of m_oper_ateReturnAdress to its tag: "show" gives 1026, "del" 1027, "edit"
     * 1028, and any other text, such as "add", gives 1025. A switch on a null String throws
     * NullPointerException, so type must not be null.
     */
    private static int returnAddressTag(String type) {
        switch (type) {
            case "show":
                return 1026;
            case "del":
                return 1027;
            case "edit":
                return 1028;
            default:
                return 1025;
        }
    }

    /**
     * Maps the type of woDeDingDanList to its tag. For example, "待收货" gives 129, and any text not
     * listed, such as "全部", falls through to 126. A null type throws NullPointerException in the
     * switch.
     */
    private static int orderListTag(String type) {
        switch (type) {
            case "待付款":
                return 127;
            case "待发货":
                return 128;
            case "待收货":
                return 129;
            case "待评价":
                return 130;
            default:
                return 126;
        }
    }

    public RequestHandle GetUserInfo(OnDataListener listener, String id, String type) {
        // Runs with loadType -1, so no loader appears for this lookup. A null id or type is left
        // out of the form.
        return post(listener, 147, -1, "GetUserInfo", "id", id, "type", type);
    }

    /** Agrees to an application to join a group. */
    public RequestHandle group_agreeFlock(OnDataListener listener, String applyId) {
        // applyId is the only argument, so a null applyId sends just func and the stored fields.
        return post(listener, 604, 0, "group_agreeFlock", "applyId", applyId);
    }

    /** Creates a group with the chosen friends (comma-separated accounts). */
    public RequestHandle group_creatFlock(OnDataListener listener, String accounts) {
        // accounts is passed through unchanged; the helper neither splits nor trims it.
        return post(listener, 601, 0, "group_creatFlock", "accounts", accounts);
    }

    /** Adds friends (comma-separated accounts) to a group. */
    public RequestHandle group_inviteFlock(OnDataListener listener, String groupId, String accounts) {
        // groupId and accounts are each left out when null.
        return post(listener, 602, 0, "group_inviteFlock", "groupId", groupId, "accounts", accounts);
    }

    /** Group or friend applications (ApplyActivity). */
    public RequestHandle group_selectApply(OnDataListener listener, String type) {
        // type is sent as given, and a null type sends no type field.
        return post(listener, 603, 0, "group_selectApply", "type", type);
    }

    /** Who took how much of a red envelope (GetEnvelopeActivity). */
    public RequestHandle hongbao_details(OnDataListener listener, String redId) {
        return post(listener, 605, 0, "hongbao_details", "redId", redId);
    }

    /**
     * ids is already a String here, so it goes as plain text rather than as a Gson array.
     */
    public RequestHandle P_Duihuan_exchange(OnDataListener listener, String ids) {
        return post(listener, 535, 0, "P_Duihuan_exchange", "ids", ids);
    }

    public RequestHandle P_Jindou_chargeList(OnDataListener listener, String type) {
        return post(listener, 418, 0, "P_Jindou_chargeList", "type", type);
    }

    public RequestHandle P_Jindou_order(OnDataListener listener, String id) {
        return post(listener, 419, 0, "P_Jindou_order", "id", id);
    }

    /** Orders a course; the reply carries the cashier info (BuyCourseActivity). */
    public RequestHandle p_learnbar_buy(OnDataListener listener, String courseId) {
        return post(listener, 391, 0, "p_learnbar_buy", "courseId", courseId);
    }

    /** The groups a course can be bound to (BindingGroupActivity). */
    public RequestHandle p_learnbar_groupList(OnDataListener listener, String type, String courseId) {
        // type and courseId are each dropped when null.
        return post(listener, 398, 0, "p_learnbar_groupList", "type", type, "courseId", courseId);
    }

    public RequestHandle P_PurchaseRecord(OnDataListener listener, int page) {
        // Uses loadType 2. The int page goes as its decimal text, so page 1 is sent as "1".
        return post(listener, 420, 2, "P_PurchaseRecord", "page", page);
    }

    /** Tag 144 is not read by its only caller (ResourceController handles every reply alike); chosen unused. */
    public RequestHandle PictureList(OnDataListener listener) {
        // With no arguments, the form holds only the stored request info and func.
        return post(listener, 144, 0, "PictureList");
    }

    public RequestHandle S_sales_list(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 528, 2, "S_sales_list", "page", page);
    }

    public RequestHandle S_service_Name(OnDataListener listener, String account) {
        return post(listener, 523, 0, "S_service_Name", "account", account);
    }

    public RequestHandle S_service_city(OnDataListener listener, String city) {
        return post(listener, 525, 0, "S_service_city", "city", city);
    }

    public RequestHandle S_service_order(OnDataListener listener, String province, String city, String inviterAccount, String inviterName, String price, String deduct, String deductType, String beans, String couponId, String deductAmount) {
        // Every one of the ten string arguments is optional at this level, because a null one is
        // simply left out. For example, a null couponId sends no couponId field.
        return post(listener, 524, 0, "S_service_order", "province", province, "city", city, "inviterAccount", inviterAccount, "inviterName", inviterName, "price", price, "deduct", deduct, "deductType", deductType, "beans", beans, "couponId", couponId, "deductAmount", deductAmount);
    }

    /** The remit-coin recharge offers (RemitRechargeActivity). */
    public RequestHandle shop_find_remitCoin(OnDataListener listener) {
        return post(listener, 515, 0, "shop_find_remitCoin");
    }

    /** Creates an album (CreateAlbumActivity). */
    public RequestHandle shop_Myalbum_add(OnDataListener listener, String name) {
        // Tag 513 is also used by stock_exchange, so a listener serving both cannot rely on the
        // tag alone.
        return post(listener, 513, 0, "shop_Myalbum_add", "name", name);
    }

    public RequestHandle Shop_order_prompt(OnDataListener listener) {
        // Uses loadType -1 with no arguments, so it runs without any loader.
        return post(listener, 142, -1, "Shop_order_prompt");
    }

    /** The wallet records, a page at a time (MyWalletActivity). */
    public RequestHandle shop_wallet_list(OnDataListener listener, int page) {
        // The int page goes as decimal text; for example, 3 is sent as "3".
        return post(listener, 514, 2, "shop_wallet_list", "page", page);
    }

    public RequestHandle ShouhuoAddress(OnDataListener listener, Object address, String type) {
        // address is typed Object. A String goes unchanged, while a bean or map goes as Gson JSON
        // text in the one address field.
        return post(listener, 143, 0, "ShouhuoAddress", "address", address, "type", type);
    }

    /** Exchanges play coins back (ExchangeActivity); password is the MD5 of the pay password. */
    public RequestHandle stock_exchange(OnDataListener listener, String num, String password) {
        // Tag 513 is shared with shop_Myalbum_add. num and password go exactly as passed, and the
        // helper does no hashing of its own.
        return post(listener, 513, 0, "stock_exchange", "num", num, "password", password);
    }

    /** My holdings or orders, a page at a time (CurrentHoldFragment). */
    public RequestHandle stock_hold(OnDataListener listener, int type, int page) {
        // Both ints go as decimal text: type 1 and page 3 are sent as "1" and "3".
        return post(listener, 509, 2, "stock_hold", "type", type, "page", page);
    }

    /** Day, week or month K-line data of a stock (Chart2Fragment). */
    public RequestHandle stock_kline(OnDataListener listener, String code, String type) {
        // Uses loadType -1, so reloading the chart shows no loader.
        return post(listener, 506, -1, "stock_kline", "code", code, "type", type);
    }

    /** Minute data of a stock (Chart1Fragment). */
    public RequestHandle stock_minute(OnDataListener listener, String code) {
        // Uses loadType -1, like stock_kline, so minute updates run without a loader.
        return post(listener, 501, -1, "stock_minute", "code", code);
    }

    /** Places a buy or sell order (StockOrderActivity). */
    public RequestHandle stock_order(OnDataListener listener, String code, String type, String price, String num) {
        // price and num stay strings, so their format is whatever the caller supplies.
        return post(listener, 510, 0, "stock_order", "code", code, "type", type, "price", price, "num", num);
    }

    public RequestHandle Tead_video_collect(OnDataListener listener, String id) {
        return post(listener, 454, 0, "Tead_video_collect", "id", id);
    }

    public RequestHandle Trad_comment_list(OnDataListener listener, String id, int page) {
        // Uses loadType 2. The id is sent with the page as decimal text.
        return post(listener, 455, 2, "Trad_comment_list", "id", id, "page", page);
    }

    public RequestHandle Trad_get_init(OnDataListener listener, String scene, String type) {
        // scene and type are each omitted when null.
        return post(listener, 450, 0, "Trad_get_init", "scene", scene, "type", type);
    }

    public RequestHandle Trad_issue_pic(OnDataListener listener, String typeId, String title, String content, String pictures) {
        // pictures is already text and is passed unchanged rather than JSON-encoded.
        return post(listener, 452, 0, "Trad_issue_pic", "typeId", typeId, "title", title, "content", content, "pictures", pictures);
    }

    /** Publishes a culture video (ReleaseCultureActivity). */
    public RequestHandle Trad_issue_video(OnDataListener listener, String typeId, String title, String content, String videoUrl, String videoPic, int line) {
        // line is an int and always goes as decimal text, even when the string fields are null.
        return post(listener, 458, 0, "Trad_issue_video", "typeId", typeId, "title", title, "content", content, "videoUrl", videoUrl, "videoPic", videoPic, "line", line);
    }

    public RequestHandle Trad_video_Number(OnDataListener listener, String id) {
        // Uses loadType -1, so counting a view shows no loader.
        return post(listener, 453, -1, "Trad_video_Number", "id", id);
    }

    public RequestHandle Trad_video_blacklist(OnDataListener listener, String onlyId) {
        return post(listener, 457, 0, "Trad_video_blacklist", "onlyId", onlyId);
    }

    public RequestHandle Trad_video_comment(OnDataListener listener, String content, String id, String replyId) {
        // A null replyId sends no replyId field at all.
        return post(listener, 456, 0, "Trad_video_comment", "content", content, "id", id, "replyId", replyId);
    }

    public RequestHandle Trad_video_list(OnDataListener listener, String type, String kind, String typeId, int page, String ids) {
        // Any null one of type, kind, typeId and ids is dropped, while page always goes as decimal
        // text.
        return post(listener, 451, 2, "Trad_video_list", "type", type, "kind", kind, "typeId", typeId, "page", page, "ids", ids);
    }

    public RequestHandle UpdateMyData(OnDataListener listener, Map<String, ?> data) {
        // Uses loadType 0. The whole map is Gson-encoded into one data field, so {nick=x} becomes
        // {"nick":"x"}.
        return post(listener, 12, 0, "UpdateMyData", "data", data);
    }

    public RequestHandle UpdateMyData(OnDataListener listener, Map<String, ?> data, int loadType) {
        // Sends the same form under the same tag 12 as the overload above, but the caller chooses
        // the loadType.
        return post(listener, 12, loadType, "UpdateMyData", "data", data);
    }

    public RequestHandle VerifyPaypwd(OnDataListener listener, String onlyId, String password) {
        // onlyId and password go exactly as passed; the helper applies no hashing.
        return post(listener, 140, 0, "VerifyPaypwd", "onlyId", onlyId, "password", password);
    }

    public RequestHandle WXBinding(OnDataListener listener, String code) {
        return post(listener, 200, 0, "WXBinding", "code", code);
    }

    public RequestHandle WXUnbind(OnDataListener listener) {
        // Has no arguments of its own, so only the stored fields and func are sent.
        return post(listener, 201, 0, "WXUnbind");
    }

    public RequestHandle banacc(OnDataListener listener) {
        // Tag 10000 and no arguments, so only the stored fields and func are sent.
        return post(listener, 10000, 0, "banacc");
    }

    /** 解封账户: unfreezes an account frozen by banacc (its account and login password). */
    public RequestHandle unbanacc(OnDataListener listener, String account, String pwd) {
        // account and pwd are each dropped when null.
        return post(listener, 760, 0, "unbanacc", "account", account, "pwd", pwd);
    }

    /** 代理商登录, the hidden entry of 服务中心. */
    public RequestHandle agent_login(OnDataListener listener, String account, String pwd) {
        return post(listener, 761, 0, "agent_login", "account", account, "pwd", pwd);
    }

    /** 客服中心: the service accounts one can chat with. */
    public RequestHandle shop_kefu_list(OnDataListener listener) {
        return post(listener, 762, 0, "shop_kefu_list");
    }

    /** 我的服务商: the facilitator's own region and figures. */
    public RequestHandle S_service_info(OnDataListener listener) {
        return post(listener, 763, 0, "S_service_info");
    }

    /** 我的邀请: the users who filled in this user's invite code. */
    public RequestHandle shop_invite_list(OnDataListener listener) {
        return post(listener, 764, 0, "shop_invite_list");
    }

    /** 关联支付宝: links an Alipay account for withdrawals (shop_tx_showpage lists them). */
    public RequestHandle shop_bind_alipay(OnDataListener listener, String alipay, String trueName) {
        return post(listener, 765, 0, "shop_bind_alipay", "alipay", alipay, "trueName", trueName);
    }

    public RequestHandle creatStore(OnDataListener listener, Object shop) {
        // shop is Gson-encoded unless it is already a String, Number or Boolean.
        return post(listener, 1002, 0, "creatStore", "shop", shop);
    }

    public RequestHandle editStore(OnDataListener listener, Object shop) {
        // Encodes shop the same way as creatStore, under its own tag 1003.
        return post(listener, 1003, 0, "editStore", "shop", shop);
    }

    public RequestHandle getLiuLanJILu(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 226, 2, "getLiuLanJILu", "page", page);
    }

    public RequestHandle getLiuLanJILuDel(OnDataListener listener, List<String> ids) {
        // The list is sent as one JSON array field; for example, ids 7 and 9 go as ["7","9"].
        return post(listener, 227, 0, "getLiuLanJILuDel", "ids", ids);
    }

    /** WelcomeActivity reads the reply in onSuccess under 10086; the last int is the loadType. */
    public RequestHandle getPayWebUrl(OnDataListener listener, int id, int loadType) {
        // id goes as decimal text. The caller decides whether a loader shows.
        return post(listener, 10086, loadType, "getPayWebUrl", "id", id);
    }

    /** Tag 145 is not read by ShopGoodSortController; chosen unused. */
    public RequestHandle getSortData(OnDataListener listener, String id) {
        return post(listener, 145, 0, "getSortData", "id", id);
    }

    /** Tag 375 is not read by RedController; chosen unused, next to send_hongbao (374). */
    public RequestHandle get_hongbao(OnDataListener listener, String type, String sendId, String redId) {
        // type, sendId and redId are each dropped when null.
        return post(listener, 375, 0, "get_hongbao", "type", type, "sendId", sendId, "redId", redId);
    }

    public RequestHandle group_addFlock(OnDataListener listener, String groupId, String validate, String money, String accountName) {
        // money and accountName are passed as given, and each is omitted when null.
        return post(listener, 342, 0, "group_addFlock", "groupId", groupId, "validate", validate, "money", money, "accountName", accountName);
    }

    public RequestHandle group_addFriend(OnDataListener listener, String account, String validate, String money, String accountName) {
        // Sends the same fields as group_addFlock, except that account takes the place of groupId.
        return post(listener, 333, 0, "group_addFriend", "account", account, "validate", validate, "money", money, "accountName", accountName);
    }

    public RequestHandle group_beginLive(OnDataListener listener, String type, String title, String groupId, String cover) {
        return post(listener, 368, 0, "group_beginLive", "type", type, "title", title, "groupId", groupId, "cover", cover);
    }

    public RequestHandle group_deleteFlockRecord(OnDataListener listener, String id) {
        return post(listener, 346, 0, "group_deleteFlockRecord", "id", id);
    }

    public RequestHandle group_deleteFriend(OnDataListener listener, String account) {
        return post(listener, 339, 0, "group_deleteFriend", "account", account);
    }

    public RequestHandle group_endLive(OnDataListener listener, String startTime, String liveId, String liveRecordId, String groupId) {
        // Tag 370 is also used by group_signRecord.
        return post(listener, 370, 0, "group_endLive", "startTime", startTime, "liveId", liveId, "liveRecordId", liveRecordId, "groupId", groupId);
    }

    public RequestHandle group_entranceLive(OnDataListener listener, String groupId, String liveId, String liveRecordId) {
        return post(listener, 369, 0, "group_entranceLive", "groupId", groupId, "liveId", liveId, "liveRecordId", liveRecordId);
    }

    public RequestHandle group_giftReward(OnDataListener listener, String liveId, String giftId, String accountName) {
        return post(listener, 519, 0, "group_giftReward", "liveId", liveId, "giftId", giftId, "accountName", accountName);
    }

    public RequestHandle group_gift_list(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 518, 0, "group_gift_list");
    }

    /** Tag 507 is not read by GroupSendManager; chosen unused, next to group_groupMes_list (508). */
    public RequestHandle group_groupMes(OnDataListener listener, String people, String receivers, String msgType, String content) {
        // people and receivers go unchanged as text, and each is dropped when null.
        return post(listener, 507, 0, "group_groupMes", "people", people, "receivers", receivers, "msgType", msgType, "content", content);
    }

    public RequestHandle group_groupMes_list(OnDataListener listener, String page) {
        // Uses loadType 2. page here is already a String, unlike the int pages elsewhere, so it is
        // sent exactly as given.
        return post(listener, 508, 2, "group_groupMes_list", "page", page);
    }

    public RequestHandle group_leaveLive(OnDataListener listener, String liveId, String liveRecordId) {
        return post(listener, 373, 0, "group_leaveLive", "liveId", liveId, "liveRecordId", liveRecordId);
    }

    public RequestHandle group_liveAttention(OnDataListener listener, String liveId, String attention) {
        return post(listener, 371, 0, "group_liveAttention", "liveId", liveId, "attention", attention);
    }

    public RequestHandle group_liveLike(OnDataListener listener, String liveId, String liveRecordId) {
        // Uses loadType -1, so a like shows no loader.
        return post(listener, 372, -1, "group_liveLike", "liveId", liveId, "liveRecordId", liveRecordId);
    }

    public RequestHandle group_operateFlock_Admin(OnDataListener listener, String account, String groupId, boolean admin) {
        // The boolean admin goes as the text "true" or "false".
        return post(listener, 354, 0, "group_operateFlock_Admin", "account", account, "groupId", groupId, "admin", admin);
    }

    public RequestHandle group_operateFlock_Out(OnDataListener listener, String account, String groupId) {
        return post(listener, 355, 0, "group_operateFlock_Out", "account", account, "groupId", groupId);
    }

    public RequestHandle group_operateFlock_Remove(OnDataListener listener, String account, String groupId) {
        return post(listener, 356, 0, "group_operateFlock_Remove", "account", account, "groupId", groupId);
    }

    public RequestHandle group_operateFlock_can_add_friend(OnDataListener listener, String groupId, String state) {
        return post(listener, 406, 0, "group_operateFlock_can_add_friend", "groupId", groupId, "state", state);
    }

    public RequestHandle group_operateFlock_can_join(OnDataListener listener, String groupId, String state) {
        return post(listener, 351, 0, "group_operateFlock_can_join", "groupId", groupId, "state", state);
    }

    public RequestHandle group_operateFlock_mute(OnDataListener listener, String account, String groupId, String state) {
        return post(listener, 353, 0, "group_operateFlock_mute", "account", account, "groupId", groupId, "state", state);
    }

    public RequestHandle group_operateFlock_note(OnDataListener listener, String account, String groupId, String note) {
        // Tag 500 is also used by p_learnbar_checkFree and stock_stock_init. note is sent as
        // given.
        return post(listener, 500, 0, "group_operateFlock_note", "account", account, "groupId", groupId, "note", note);
    }

    /** Tag 343 is not read by GroupJoinRewardActivity; chosen unused. */
    public RequestHandle group_operateFlock_reward(OnDataListener listener, String groupId, String reward) {
        return post(listener, 343, 0, "group_operateFlock_reward", "groupId", groupId, "reward", reward);
    }

    /** Tag 350 is shared with shop_find_Money (GroupInfoActivity reads it as the speak switch). */
    public RequestHandle group_operateFlock_speak(OnDataListener listener, String groupId, String state) {
        return post(listener, 350, 0, "group_operateFlock_speak", "groupId", groupId, "state", state);
    }

    public RequestHandle group_operateFlock_top(OnDataListener listener, String account, String groupId, String state) {
        return post(listener, 352, 0, "group_operateFlock_top", "account", account, "groupId", groupId, "state", state);
    }

    public RequestHandle group_operateFriend_mute(OnDataListener listener, String account, String state) {
        return post(listener, 349, 0, "group_operateFriend_mute", "account", account, "state", state);
    }

    public RequestHandle group_operateFriend_note(OnDataListener listener, String account, String note) {
        return post(listener, 347, 0, "group_operateFriend_note", "account", account, "note", note);
    }

    public RequestHandle group_operateFriend_top(OnDataListener listener, String account, String state) {
        return post(listener, 348, 0, "group_operateFriend_top", "account", account, "state", state);
    }

    public RequestHandle group_selectAddedFriend(OnDataListener listener, String type) {
        // Uses loadType -1, so this list loads without a loader.
        return post(listener, 338, -1, "group_selectAddedFriend", "type", type);
    }

    public RequestHandle group_selectAddedflock(OnDataListener listener) {
        // Uses loadType -1 with no arguments.
        return post(listener, 341, -1, "group_selectAddedflock");
    }

    public RequestHandle group_selectFriendDetails(OnDataListener listener, String account, String groupId) {
        // A null groupId is left out, and only account is sent.
        return post(listener, 357, 0, "group_selectFriendDetails", "account", account, "groupId", groupId);
    }

    /** Tag 341 is shared with group_selectAddedflock; callers pass 0 (loader) or -1 (none) as loadType. */
    public RequestHandle group_selectflockDetails(OnDataListener listener, String groupId, int loadType) {
        return post(listener, 341, loadType, "group_selectflockDetails", "groupId", groupId);
    }

    public RequestHandle group_shop_agreeFriend(OnDataListener listener, String account) {
        return post(listener, 425, 0, "group_shop_agreeFriend", "account", account);
    }

    /** Tag 370 is shared with group_endLive. */
    public RequestHandle group_signRecord(OnDataListener listener, String groupId, String liveId, String liveRecordId, String place, String nickName) {
        // All five text fields are omitted when null.
        return post(listener, 370, 0, "group_signRecord", "groupId", groupId, "liveId", liveId, "liveRecordId", liveRecordId, "place", place, "nickName", nickName);
    }

    /** Sign-in (no first-commit caller; LoginActivity sends it). Tag 111 chosen unused. */
    public RequestHandle login(OnDataListener listener, String account, String password) {
        // account and password go exactly as passed; the helper adds no hashing.
        return post(listener, 111, 0, "login", "account", account, "password", password);
    }

    public RequestHandle m_afterSaleDetails(OnDataListener listener, String id) {
        return post(listener, 1020, 0, "m_afterSaleDetails", "id", id);
    }

    /** The seller's orders of one state ("" for all), a page at a time (OrderManageActivity). */
    public RequestHandle m_allOrder(OnDataListener listener, String shopType, String state, int page) {
        // Uses loadType 2. An empty state "" is not null, so it is still sent as an empty field,
        // while null would drop it.
        return post(listener, 1007, 2, "m_allOrder", "shopType", shopType, "state", state, "page", page);
    }

    public RequestHandle m_allOrderDetails(OnDataListener listener, String orderId, String shopType, String state) {
        return post(listener, 1019, 0, "m_allOrderDetails", "orderId", orderId, "shopType", shopType, "state", state);
    }

    /** Tag 1022 is not read by CommentFragment; chosen unused. */
    public RequestHandle m_evaluate_list(OnDataListener listener, String type, String shopType, int page) {
        return post(listener, 1022, 2, "m_evaluate_list", "type", type, "shopType", shopType, "page", page);
    }

    public RequestHandle m_expressDeliver(OnDataListener listener, String orderId, List<String> saleIds, String company, String number, String type) {
        // saleIds is a List, so it goes as JSON array text; the other fields go as plain text.
        return post(listener, 1009, 0, "m_expressDeliver", "orderId", orderId, "saleIds", saleIds, "company", company, "number", number, "type", type);
    }

    public RequestHandle m_manageAllGoods(OnDataListener listener, String shopType, String note, String goods, String operation) {
        // goods is already text and goes unchanged.
        return post(listener, 1017, 0, "m_manageAllGoods", "shopType", shopType, "note", note, "goods", goods, "operation", operation);
    }

    /** show 1026, del 1027, edit 1028 as AddressListActivity reads them; add 1025 (AddressDetailsActivity reads no tag). */
    public RequestHandle m_oper_ateReturnAdress(OnDataListener listener, Object address, String type) {
        // The tag comes from returnAddressTag, so a null type throws before anything is sent. type
        // is also sent as a field. address is Gson-encoded unless it is plain.
        return post(listener, returnAddressTag(type), 0, "m_oper_ateReturnAdress", "address", address, "type", type);
    }

    public RequestHandle m_operatingFreightTemplate(OnDataListener listener) {
        // Has no arguments and uses tag 1012; the overload below uses 1013.
        return post(listener, 1012, 0, "m_operatingFreightTemplate");
    }

    /** Tag 1013 is not read by FreightTemplateDetailsActivity; chosen unused. */
    public RequestHandle m_operatingFreightTemplate(OnDataListener listener, String type, String shopId, String tradeId, Object template) {
        // template is Gson-encoded unless it is a String, Number or Boolean.
        return post(listener, 1013, 0, "m_operatingFreightTemplate", "type", type, "shopId", shopId, "tradeId", tradeId, "template", template);
    }

    public RequestHandle m_order_createStrod(OnDataListener listener, String typeId) {
        return post(listener, 1001, 0, "m_order_createStrod", "typeId", typeId);
    }

    public RequestHandle m_order_market(OnDataListener listener, String shopType) {
        return post(listener, 1006, 0, "m_order_market", "shopType", shopType);
    }

    /** Tag 1023 is not read by AftermarketFragment; chosen unused. */
    public RequestHandle m_selectAfterSaleOrder(OnDataListener listener, String type, String shopType, int page) {
        return post(listener, 1023, 2, "m_selectAfterSaleOrder", "type", type, "shopType", shopType, "page", page);
    }

    public RequestHandle m_selectCommodity(OnDataListener listener, String type, String shopType, String shopId, int page) {
        // Uses loadType 2. Any null one of type, shopType and shopId is dropped.
        return post(listener, 1016, 2, "m_selectCommodity", "type", type, "shopType", shopType, "shopId", shopId, "page", page);
    }

    public RequestHandle m_selectCommodityDetails(OnDataListener listener, String goodsId) {
        return post(listener, 1018, 0, "m_selectCommodityDetails", "goodsId", goodsId);
    }

    public RequestHandle m_selectExpress(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 1008, 0, "m_selectExpress");
    }

    /** Tag 1010 is not read by DeliverGoods2Activity; chosen unused. */
    public RequestHandle m_shopDeliver(OnDataListener listener, String name, String phone, List<String> saleIds, String orderId) {
        // saleIds goes as JSON array text, and name and phone go as plain text.
        return post(listener, 1010, 0, "m_shopDeliver", "name", name, "phone", phone, "saleIds", saleIds, "orderId", orderId);
    }

    public RequestHandle m_storeRefund(OnDataListener listener, String id, String refundType) {
        return post(listener, 1021, 0, "m_storeRefund", "id", id, "refundType", refundType);
    }

    public RequestHandle m_store_index(OnDataListener listener, String shopType) {
        return post(listener, 1004, 0, "m_store_index", "shopType", shopType);
    }

    public RequestHandle m_storetype_list(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 1000, 0, "m_storetype_list");
    }

    public RequestHandle m_updateBusiness(OnDataListener listener, String state, String shopType) {
        return post(listener, 1005, 0, "m_updateBusiness", "state", state, "shopType", shopType);
    }

    public RequestHandle m_uploadGoods(OnDataListener listener, Object product, String addSpecs, String editSpecs, String deleteSpecs) {
        // product is Gson-encoded unless it is plain, while the three spec strings go unchanged.
        return post(listener, 1015, 0, "m_uploadGoods", "product", product, "addSpecs", addSpecs, "editSpecs", editSpecs, "deleteSpecs", deleteSpecs);
    }

    public RequestHandle p_Talk_ALLList(OnDataListener listener, int page) {
        // Uses loadType 2. p_Talk_list below reuses tag 409.
        return post(listener, 409, 2, "p_Talk_ALLList", "page", page);
    }

    public RequestHandle p_Talk_list(OnDataListener listener, String onlyId, int page) {
        // Same tag 409 as p_Talk_ALLList, with onlyId added.
        return post(listener, 409, 2, "p_Talk_list", "onlyId", onlyId, "page", page);
    }

    public RequestHandle p_clk_praise(OnDataListener listener, String onlyId, String messageId) {
        // Uses loadType -1, so a like shows no loader.
        return post(listener, 221, -1, "p_clk_praise", "onlyId", onlyId, "messageId", messageId);
    }

    public RequestHandle p_clk_praise(OnDataListener listener, String onlyId, int messageId) {
        // The int overload: messageId 42 goes as "42", the same form the String overload sends for
        // "42".
        return post(listener, 221, -1, "p_clk_praise", "onlyId", onlyId, "messageId", messageId);
    }

    public RequestHandle p_comment_Talk(OnDataListener listener, String content, String id, String replyId) {
        // A null replyId is left out.
        return post(listener, 412, 0, "p_comment_Talk", "content", content, "id", id, "replyId", replyId);
    }

    public RequestHandle p_comment_talk_list(OnDataListener listener, String id, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 413, 2, "p_comment_talk_list", "id", id, "page", page);
    }

    public RequestHandle p_del_Talk(OnDataListener listener, String id) {
        return post(listener, 411, 0, "p_del_Talk", "id", id);
    }

    /** Tag 334 is not read by its callers; chosen unused. VideoBean holds the id as int, other beans as String. */
    public RequestHandle p_find_addBrowseNum(OnDataListener listener, String messageId, String onlyId) {
        return post(listener, 334, -1, "p_find_addBrowseNum", "messageId", messageId, "onlyId", onlyId);
    }

    public RequestHandle p_find_addBrowseNum(OnDataListener listener, int messageId, String onlyId) {
        // An int messageId becomes its decimal text, so both overloads post the same form.
        return post(listener, 334, -1, "p_find_addBrowseNum", "messageId", messageId, "onlyId", onlyId);
    }

    public RequestHandle p_find_comment(OnDataListener listener, String releaseId, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 329, 2, "p_find_comment", "releaseId", releaseId, "page", page);
    }

    public RequestHandle p_find_follow_list(OnDataListener listener, String onlyId, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 322, 2, "p_find_follow_list", "onlyId", onlyId, "page", page);
    }

    public RequestHandle p_find_share_api(OnDataListener listener, String messageId) {
        // Uses loadType -1, so a share count updates without a loader.
        return post(listener, 328, -1, "p_find_share_api", "messageId", messageId);
    }

    public RequestHandle p_find_share_api(OnDataListener listener, int messageId) {
        // The int overload: it posts the same form as the String one.
        return post(listener, 328, -1, "p_find_share_api", "messageId", messageId);
    }

    public RequestHandle p_find_topImg(OnDataListener listener) {
        // Uses loadType -1 with no arguments.
        return post(listener, 362, -1, "p_find_topImg");
    }

    public RequestHandle p_find_topdynamic(OnDataListener listener) {
        // Uses loadType -1 with no arguments.
        return post(listener, 414, -1, "p_find_topdynamic");
    }

    public RequestHandle p_find_videoList(OnDataListener listener, String messageId, String hasLoad, String onlyId, String isLike, String myPublish, String publishOnlyId, String likeTime, String myFocus, String releaseTime, String sequentialId, String recommend, String associated) {
        // Uses loadType 0. Any of the twelve filters left null is dropped, so a caller passes null
        // for the ones it does not use.
        return post(listener, 325, 0, "p_find_videoList", "messageId", messageId, "hasLoad", hasLoad, "onlyId", onlyId, "isLike", isLike, "myPublish", myPublish, "publishOnlyId", publishOnlyId, "likeTime", likeTime, "myFocus", myFocus, "releaseTime", releaseTime, "sequentialId", sequentialId, "recommend", recommend, "associated", associated);
    }

    public RequestHandle p_find_videoList2(OnDataListener listener, String messageId, String hasLoad, String onlyId, String isLike, String myPublish, String publishOnlyId, String likeTime, String myFocus, String releaseTime, String sequentialId, String recommend) {
        // Same tag 325 as p_find_videoList, but with loadType 2, func p_find_videoList2 and no
        // associated field.
        return post(listener, 325, 2, "p_find_videoList2", "messageId", messageId, "hasLoad", hasLoad, "onlyId", onlyId, "isLike", isLike, "myPublish", myPublish, "publishOnlyId", publishOnlyId, "likeTime", likeTime, "myFocus", myFocus, "releaseTime", releaseTime, "sequentialId", sequentialId, "recommend", recommend);
    }

    public RequestHandle p_ins_comment(OnDataListener listener, String onlyId, String content, String messageId) {
        return post(listener, 330, 0, "p_ins_comment", "onlyId", onlyId, "content", content, "messageId", messageId);
    }

    public RequestHandle p_ins_comment(OnDataListener listener, String onlyId, String content, int messageId) {
        // The int overload: messageId goes as decimal text, making the same form as the String
        // overload.
        return post(listener, 330, 0, "p_ins_comment", "onlyId", onlyId, "content", content, "messageId", messageId);
    }

    public RequestHandle p_join_blacklist(OnDataListener listener, String onlyId, String blackOnlyId) {
        return post(listener, 367, 0, "p_join_blacklist", "onlyId", onlyId, "blackOnlyId", blackOnlyId);
    }

    public RequestHandle p_learbar_GroupfileList(OnDataListener listener, String groupId) {
        return post(listener, 443, 0, "p_learbar_GroupfileList", "groupId", groupId);
    }

    /** Tag 394 is not read by StudyInfoActivity; chosen unused. */
    public RequestHandle p_learnbar_addbrowse(OnDataListener listener, String videoId) {
        return post(listener, 394, -1, "p_learnbar_addbrowse", "videoId", videoId);
    }

    /** Tag 395 is not read by StudyInfoActivity; chosen unused. */
    public RequestHandle p_learnbar_addshare(OnDataListener listener, String videoId) {
        return post(listener, 395, -1, "p_learnbar_addshare", "videoId", videoId);
    }

    /** Tag 389 is not read by MyCourseActivity; chosen unused. */
    public RequestHandle p_learnbar_buyList(OnDataListener listener, int page) {
        return post(listener, 389, 2, "p_learnbar_buyList", "page", page);
    }

    /** Tag 500 is shared with stock_stock_init and group_operateFlock_note. */
    public RequestHandle p_learnbar_checkFree(OnDataListener listener, String videoId) {
        return post(listener, 500, -1, "p_learnbar_checkFree", "videoId", videoId);
    }

    public RequestHandle p_learnbar_collect(OnDataListener listener, String videoId) {
        return post(listener, 393, 0, "p_learnbar_collect", "videoId", videoId);
    }

    public RequestHandle p_learnbar_details(OnDataListener listener, String videoId) {
        return post(listener, 390, 0, "p_learnbar_details", "videoId", videoId);
    }

    public RequestHandle p_learnbar_direct(OnDataListener listener, String courseId, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 396, 2, "p_learnbar_direct", "courseId", courseId, "page", page);
    }

    public RequestHandle p_learnbar_ins_comment(OnDataListener listener, String content, String videoId, String replyId) {
        // A null replyId is left out.
        return post(listener, 392, 0, "p_learnbar_ins_comment", "content", content, "videoId", videoId, "replyId", replyId);
    }

    public RequestHandle p_learnbar_list(OnDataListener listener, String type, String keyword, int page, String studyType) {
        // Uses loadType 2. A null keyword or studyType sends no such field.
        return post(listener, 388, 2, "p_learnbar_list", "type", type, "keyword", keyword, "page", page, "studyType", studyType);
    }

    public RequestHandle p_learnbar_setTypes(OnDataListener listener, String typeIds) {
        return post(listener, 399, 0, "p_learnbar_setTypes", "typeIds", typeIds);
    }

    public RequestHandle p_learnbar_types(OnDataListener listener, String type, String chosen, String parentId) {
        // chosen and parentId are each omitted when null.
        return post(listener, 387, 0, "p_learnbar_types", "type", type, "chosen", chosen, "parentId", parentId);
    }

    public RequestHandle p_publish_Talk(OnDataListener listener, String albumId, String permission, String type, String content, String pictures, int line) {
        // line goes as decimal text. albumId is dropped when null.
        return post(listener, 517, 0, "p_publish_Talk", "albumId", albumId, "permission", permission, "type", type, "content", content, "pictures", pictures, "line", line);
    }

    public RequestHandle p_search_find(OnDataListener listener, String onlyId, String keyword, int page, String type) {
        // Uses loadType 2. A null keyword or type is dropped.
        return post(listener, 323, 2, "p_search_find", "onlyId", onlyId, "keyword", keyword, "page", page, "type", type);
    }

    public RequestHandle p_sel_find(OnDataListener listener, String onlyId, String type, int page, String version, String associated) {
        // Uses loadType 2. version and associated are each dropped when null.
        return post(listener, 220, 2, "p_sel_find", "onlyId", onlyId, "type", type, "page", page, "version", version, "associated", associated);
    }

    public RequestHandle p_shop_checkGoods(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 415, 0, "p_shop_checkGoods");
    }

    public RequestHandle q_voucher_se_alipay_order(OnDataListener listener, String money, String onlyId, String alipay, String trueName, String password) {
        // Each of the five text fields is dropped when null, and password goes as passed.
        return post(listener, 317, 0, "q_voucher_se_alipay_order", "money", money, "onlyId", onlyId, "alipay", alipay, "trueName", trueName, "password", password);
    }

    public RequestHandle queRenShouHuo(OnDataListener listener, String orderId) {
        return post(listener, 132, 0, "queRenShouHuo", "orderId", orderId);
    }

    public RequestHandle send_hongbao(OnDataListener listener, String type, String envelopeType, String money, String groupId, String num, String text) {
        // A null groupId is simply not sent.
        return post(listener, 374, 0, "send_hongbao", "type", type, "envelopeType", envelopeType, "money", money, "groupId", groupId, "num", num, "text", text);
    }

    public RequestHandle shop_Myalbum_list(OnDataListener listener) {
        // Tag 512, with no arguments.
        return post(listener, 512, 0, "shop_Myalbum_list");
    }

    public RequestHandle shop_bean_transfer(OnDataListener listener, String money, String account, String password) {
        return post(listener, 309, 0, "shop_bean_transfer", "money", money, "account", account, "password", password);
    }

    public RequestHandle shop_bean_transfer_info(OnDataListener listener, String type, String account, int loadType) {
        // The caller chooses the loadType. type and account are dropped when null.
        return post(listener, 308, loadType, "shop_bean_transfer_info", "type", type, "account", account);
    }

    public RequestHandle shop_bill_zfb(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 306, 2, "shop_bill_zfb", "page", page);
    }

    public RequestHandle shop_bank_list(OnDataListener listener) {
        // Uses loadType 2 even though it takes no page.
        return post(listener, 740, 2, "shop_bank_list");
    }

    public RequestHandle shop_afterSale_list(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 741, 2, "shop_afterSale_list", "page", page);
    }

    public RequestHandle shop_bean_transfer_list(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 742, 2, "shop_bean_transfer_list", "page", page);
    }

    /** type null lists all the user's vouchers; 3 (money = price) and 4 (num = quantity) list those usable for that purchase. */
    public RequestHandle shop_coupon_list(OnDataListener listener, String type, String money, String num, int page) {
        // money and num, like type, are left out when null; page is always sent.
        return post(listener, 743, 2, "shop_coupon_list", "type", type, "money", money, "num", num, "page", page);
    }

    public RequestHandle shop_coupon_split(OnDataListener listener, String id, String money) {
        return post(listener, 744, 0, "shop_coupon_split", "id", id, "money", money);
    }

    public RequestHandle shop_bill_details(OnDataListener listener, String id, String type) {
        return post(listener, 745, 0, "shop_bill_details", "id", id, "type", type);
    }

    public RequestHandle shop_c_ordersInfo(OnDataListener listener, String state, String orderId, String saleIds) {
        // saleIds here is plain text, not a list, so it goes unchanged.
        return post(listener, 133, 0, "shop_c_ordersInfo", "state", state, "orderId", orderId, "saleIds", saleIds);
    }

    // The buyer's mall: collected goods, followed shops, a category's goods, a goods' comments.
    public RequestHandle shop_goods_collect(OnDataListener listener, String goodsId, String type) {
        return post(listener, 700, 0, "shop_goods_collect", "goodsId", goodsId, "type", type);
    }

    public RequestHandle shop_goods_collectList(OnDataListener listener, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 701, 2, "shop_goods_collectList", "page", page);
    }

    public RequestHandle shop_store_info(OnDataListener listener, String shopId) {
        return post(listener, 702, 0, "shop_store_info", "shopId", shopId);
    }

    public RequestHandle shop_store_focus(OnDataListener listener, String shopId, String type) {
        return post(listener, 703, 0, "shop_store_focus", "shopId", shopId, "type", type);
    }

    public RequestHandle shop_store_focusList(OnDataListener listener) {
        // Uses loadType 2 but sends no page argument.
        return post(listener, 704, 2, "shop_store_focusList");
    }

    public RequestHandle shop_goods_comment(OnDataListener listener, String goodsId) {
        return post(listener, 705, 0, "shop_goods_comment", "goodsId", goodsId);
    }

    public RequestHandle shop_sort_goods(OnDataListener listener, String sortId) {
        return post(listener, 706, 0, "shop_sort_goods", "sortId", sortId);
    }

    public RequestHandle shop_cancel_focus(OnDataListener listener, String type, String onlyId) {
        return post(listener, 326, 0, "shop_cancel_focus", "type", type, "onlyId", onlyId);
    }

    /** Tag 397 is not read by UniversityActivity; chosen unused. */
    public RequestHandle shop_class_findAllSchool(OnDataListener listener) {
        return post(listener, 397, 0, "shop_class_findAllSchool");
    }

    public RequestHandle shop_creat_Checkcode(OnDataListener listener, String type, String codeId) {
        return post(listener, 403, 0, "shop_creat_Checkcode", "type", type, "codeId", codeId);
    }

    public RequestHandle shop_creat_code(OnDataListener listener, String type, String id) {
        return post(listener, 401, 0, "shop_creat_code", "type", type, "id", id);
    }

    public RequestHandle shop_exchange_binder(OnDataListener listener, String id) {
        return post(listener, 402, 0, "shop_exchange_binder", "id", id);
    }

    public RequestHandle shop_find_Money(OnDataListener listener) {
        // This no-argument form of shop_find_Money shares tag 350 with its two overloads.
        return post(listener, 350, 0, "shop_find_Money");
    }

    public RequestHandle shop_find_Money(OnDataListener listener, String type, String accountName) {
        // Same tag 350, adding type and accountName, each dropped when null.
        return post(listener, 350, 0, "shop_find_Money", "type", type, "accountName", accountName);
    }

    public RequestHandle shop_find_Money(OnDataListener listener, String type, String groupId, String accountName) {
        // Same tag 350, with groupId added between type and accountName.
        return post(listener, 350, 0, "shop_find_Money", "type", type, "groupId", groupId, "accountName", accountName);
    }

    public RequestHandle shop_find_Redbat(OnDataListener listener, String releaseId) {
        return post(listener, 361, 0, "shop_find_Redbat", "releaseId", releaseId);
    }

    /** Tag 337 is shared with shop_find_exceptional_course. */
    public RequestHandle shop_find_exceptional(OnDataListener listener, String money, String releaseId, String accountName) {
        return post(listener, 337, 0, "shop_find_exceptional", "money", money, "releaseId", releaseId, "accountName", accountName);
    }

    public RequestHandle shop_find_exceptional_course(OnDataListener listener, String money, String type, String id, String accountName) {
        // type and id take the place of releaseId. money and accountName go as in
        // shop_find_exceptional.
        return post(listener, 337, 0, "shop_find_exceptional_course", "money", money, "type", type, "id", id, "accountName", accountName);
    }

    /** Tag 336: the screens that show the reward list report its failure under 336. */
    public RequestHandle shop_find_giftList(OnDataListener listener, String accountName) {
        return post(listener, 336, 0, "shop_find_giftList", "accountName", accountName);
    }

    public RequestHandle shop_find_mySpace(OnDataListener listener, String onlyId, String myOnlyId) {
        return post(listener, 327, 0, "shop_find_mySpace", "onlyId", onlyId, "myOnlyId", myOnlyId);
    }

    public RequestHandle shop_find_myWorks(OnDataListener listener, String onlyId, String type, String show, int page) {
        // Uses loadType 2. show and type are dropped when null.
        return post(listener, 331, 2, "shop_find_myWorks", "onlyId", onlyId, "type", type, "show", show, "page", page);
    }

    public RequestHandle shop_find_myWorksDel(OnDataListener listener, String listId) {
        return post(listener, 332, 0, "shop_find_myWorksDel", "listId", listId);
    }

    public RequestHandle shop_find_report(OnDataListener listener, String releaseId, String pictures, String problems, String description, String contact, String type) {
        // Each of the six text fields is dropped when null.
        return post(listener, 365, 0, "shop_find_report", "releaseId", releaseId, "pictures", pictures, "problems", problems, "description", description, "contact", contact, "type", type);
    }

    public RequestHandle shop_find_report_list(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 364, 0, "shop_find_report_list");
    }

    public RequestHandle shop_funcoin_charge(OnDataListener listener, String password, String id) {
        return post(listener, 505, 0, "shop_funcoin_charge", "password", password, "id", id);
    }

    public RequestHandle shop_hp_ExhibitionC(OnDataListener listener) {
        // Uses loadType -1 with no arguments.
        return post(listener, 320, -1, "shop_hp_ExhibitionC");
    }

    /** Tag 512 is shared with shop_Myalbum_list. */
    public RequestHandle shop_hp_startPage(OnDataListener listener) {
        return post(listener, 512, 0, "shop_hp_startPage");
    }

    public RequestHandle shop_kefu_joinFolk(OnDataListener listener, String type, String groupId) {
        return post(listener, 445, 0, "shop_kefu_joinFolk", "type", type, "groupId", groupId);
    }

    /** Tag 446 is not read by ConversationActivity; chosen unused. */
    public RequestHandle shop_kf_evaluation(OnDataListener listener, String receiverId, int score, String solved) {
        // score goes as decimal text, and solved as given.
        return post(listener, 446, 0, "shop_kf_evaluation", "receiverId", receiverId, "score", score, "solved", solved);
    }

    public RequestHandle shop_live_package(OnDataListener listener, String groupId) {
        return post(listener, 441, 0, "shop_live_package", "groupId", groupId);
    }

    public RequestHandle shop_order_share(OnDataListener listener, String orderId) {
        return post(listener, 321, 0, "shop_order_share", "orderId", orderId);
    }

    public RequestHandle shop_repay(OnDataListener listener, String orderId) {
        return post(listener, 121, 0, "shop_repay", "orderId", orderId);
    }

    public RequestHandle shop_require_permissions(OnDataListener listener, String year) {
        return post(listener, 442, 0, "shop_require_permissions", "year", year);
    }

    public RequestHandle shop_resign_Kims(OnDataListener listener) {
        // Uses loadType -1 with no arguments.
        return post(listener, 360, -1, "shop_resign_Kims");
    }

    public RequestHandle shop_returns_extract(OnDataListener listener, String money, String type, String alipay, String trueName, String password) {
        return post(listener, 304, 0, "shop_returns_extract", "money", money, "type", type, "alipay", alipay, "trueName", trueName, "password", password);
    }

    public RequestHandle shop_rewardcoupon_list(OnDataListener listener, String type, int page) {
        // Uses loadType 2, with page sent as decimal text.
        return post(listener, 534, 2, "shop_rewardcoupon_list", "type", type, "page", page);
    }

    public RequestHandle shop_tx_showpage(OnDataListener listener, String type) {
        return post(listener, 303, 0, "shop_tx_showpage", "type", type);
    }

    public RequestHandle shop_user_praise(OnDataListener listener, String id) {
        // Uses loadType -1, so a praise shows no loader.
        return post(listener, 410, -1, "shop_user_praise", "id", id);
    }

    public RequestHandle shop_user_shareWithfind_goods(OnDataListener listener, String content, String type, String goods, String pictures, boolean bounty, String bountyMoney, String bountyNumber, int line) {
        // bounty goes as "true" or "false", and line as decimal text. bountyMoney and bountyNumber
        // are dropped when null.
        return post(listener, 324, 0, "shop_user_shareWithfind_goods", "content", content, "type", type, "goods", goods, "pictures", pictures, "bounty", bounty, "bountyMoney", bountyMoney, "bountyNumber", bountyNumber, "line", line);
    }

    public RequestHandle shop_user_shareWithfind_goods(OnDataListener listener, String content, String type, String goods, String videoPic, String videoUrl, boolean bounty, String bountyMoney, String bountyNumber, int line, String videoTypeId) {
        // Same tag 324 and func as the picture overload, but videoPic, videoUrl and videoTypeId
        // take the place of pictures.
        return post(listener, 324, 0, "shop_user_shareWithfind_goods", "content", content, "type", type, "goods", goods, "videoPic", videoPic, "videoUrl", videoUrl, "bounty", bounty, "bountyMoney", bountyMoney, "bountyNumber", bountyNumber, "line", line, "videoTypeId", videoTypeId);
    }

    public RequestHandle shop_vouchers_giveMoney(OnDataListener listener, String id) {
        return post(listener, 511, 0, "shop_vouchers_giveMoney", "id", id);
    }

    public RequestHandle shop_vouchers_info(OnDataListener listener, String num) {
        return post(listener, 530, 0, "shop_vouchers_info", "num", num);
    }

    public RequestHandle shop_vouchers_page(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 533, 0, "shop_vouchers_page");
    }

    public RequestHandle shop_vouchers_toBuy(OnDataListener listener, int num, String couponId, String daily, String type) {
        // The int num goes as decimal text. couponId is dropped when null.
        return post(listener, 532, 0, "shop_vouchers_toBuy", "num", num, "couponId", couponId, "daily", daily, "type", type);
    }

    public RequestHandle shop_wl_exFeeModel(OnDataListener listener, String id) {
        return post(listener, 1014, 0, "shop_wl_exFeeModel", "id", id);
    }

    public RequestHandle shop_wodedingdan_quxiao(OnDataListener listener, String orderId) {
        return post(listener, 131, 0, "shop_wodedingdan_quxiao", "orderId", orderId);
    }

    /** Tag 503 is not read by PlayAccountActivity; chosen unused. */
    public RequestHandle stock_bill(OnDataListener listener, int page) {
        return post(listener, 503, 2, "stock_bill", "page", page);
    }

    public RequestHandle stock_fivedisc(OnDataListener listener, String code) {
        // Uses loadType 0, unlike the chart requests, which use -1.
        return post(listener, 502, 0, "stock_fivedisc", "code", code);
    }

    /** Tag 504 is not read by SearchStockActivity; chosen unused. */
    public RequestHandle stock_search(OnDataListener listener, String keyword, int page) {
        return post(listener, 504, 2, "stock_search", "keyword", keyword, "page", page);
    }

    public RequestHandle stock_stock_init(OnDataListener listener, int loadType) {
        // Tag 500 with no arguments; the caller chooses the loadType.
        return post(listener, 500, loadType, "stock_stock_init");
    }

    public RequestHandle study_add_one_catalog(OnDataListener listener, String courseId, String title) {
        return post(listener, 383, 0, "study_add_one_catalog", "courseId", courseId, "title", title);
    }

    public RequestHandle study_add_one_course(OnDataListener listener, String title) {
        return post(listener, 381, 0, "study_add_one_course", "title", title);
    }

    public RequestHandle study_add_study_video(OnDataListener listener, String typeId, String courseId, String catalogId, String groupId, String showType, String videoImg, String videoUrl, String title, String description, String group, String classId, String duration, String price1, String price2, int line) {
        // Of the fifteen arguments, any null string is dropped, while line always goes as decimal
        // text.
        return post(listener, 384, 0, "study_add_study_video", "typeId", typeId, "courseId", courseId, "catalogId", catalogId, "groupId", groupId, "showType", showType, "videoImg", videoImg, "videoUrl", videoUrl, "title", title, "description", description, "group", group, "classId", classId, "duration", duration, "price1", price1, "price2", price2, "line", line);
    }

    public RequestHandle study_query_class_type(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 378, 0, "study_query_class_type");
    }

    public RequestHandle study_query_one_catalog_list(OnDataListener listener, String courseId) {
        return post(listener, 382, 0, "study_query_one_catalog_list", "courseId", courseId);
    }

    public RequestHandle study_query_one_course_list(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 380, 0, "study_query_one_course_list");
    }

    public RequestHandle study_query_video_type(OnDataListener listener) {
        // Has no arguments, so only the stored fields and func are sent.
        return post(listener, 379, 0, "study_query_video_type");
    }

    public RequestHandle study_up_catalog_by_id(OnDataListener listener, String catalogId, String title) {
        return post(listener, 386, 0, "study_up_catalog_by_id", "catalogId", catalogId, "title", title);
    }

    /** Tag 384 is shared with study_add_study_video. */
    public RequestHandle study_up_course_by_id(OnDataListener listener, String courseId, String title) {
        return post(listener, 384, 0, "study_up_course_by_id", "courseId", courseId, "title", title);
    }

    /** One tag per order tab, as OrderFragment reads them: 全部 126, 待付款 127, 待发货 128, 待收货 129, 待评价 130. */
    public RequestHandle woDeDingDanList(OnDataListener listener, String type, int page) {
        // The tag comes from orderListTag, so a null type throws before the form is sent. type is
        // also sent as a field.
        return post(listener, orderListTag(type), 2, "woDeDingDanList", "type", type, "page", page);
    }

    // The buyer's order from the cart, its comment and its logistics (tags 720-722).

    /** Places the order of these goods (GoodsBean rows: goods, spec, count) to the address; the reply names the order (订单号, 金额). */
    public RequestHandle shop_order_submit(OnDataListener listener, Object goods, String addressId, String idNumber, String remarks) {
        // goods is Gson-encoded unless it is plain. idNumber and remarks are dropped when null.
        return post(listener, 720, 0, "shop_order_submit", "goods", goods, "addressId", addressId, "idNumber", idNumber, "remarks", remarks);
    }

    /** type 评价 or 追加评价; comments: per goods row its id, stars and text. */
    public RequestHandle shop_order_comment(OnDataListener listener, String orderId, String type, Object comments) {
        // comments is Gson-encoded unless it is plain, so a list of rows goes as one JSON array
        // field.
        return post(listener, 721, 0, "shop_order_comment", "orderId", orderId, "type", type, "comments", comments);
    }

    /** The tracking of an order (id: its goods row, type 订单). */
    public RequestHandle shop_order_express(OnDataListener listener, String orderId, String id, String type) {
        // orderId, id and type are sent as text, and each is dropped when null.
        return post(listener, 722, 0, "shop_order_express", "orderId", orderId, "id", id, "type", type);
    }
}

/*
 * Runs one chat screen. It wires a ListView, an emoticon keyboard with a "more" grid and a voice
 * button to a sender/receiver pair read from a map, and pages stored history out of ChatDataBase
 * 20 rows at a time. insertSendMsg0 builds each outgoing message, stores it with state 0 and a
 * "_1" type suffix, and broadcasts it on "B_GLOIOT_NEW_MESSAGE"; the registered receiver shows it
 * and calls back with its msgId, and that callback pushes it through SocketSend, uploading images
 * to OSS first. Server replies reach sendResult, which marks the row sent or failed through
 * upDateMessage and refreshes it in the adapter. A receiver id holding "_____GroupSend_____" skips
 * history and lets a GroupSendListener approve each send before one copy is stored per listed
 * receiver.
 */
package com.ts.chatsdk.chatui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ts.chatsdk.R;
import com.ts.chatsdk.bean.AppsBean;
import com.ts.chatsdk.bean.ChatImgBean;
import com.ts.chatsdk.bean.ChatInfoBean;
import com.ts.chatsdk.bean.ChatRecoderBean;
import com.ts.chatsdk.bean.ChatRedBean;
import com.ts.chatsdk.bean.ChatSPBean;
import com.ts.chatsdk.bean.ChatStudyBean;
import com.ts.chatsdk.bean.ChatTextBean;
import com.ts.chatsdk.bean.DataChange;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.keyboard.XhsEmoticonsKeyBoard;
import com.ts.chatsdk.chatui.keyboard.data.EmoticonEntity;
import com.ts.chatsdk.chatui.keyboard.emoji.EmojiBean;
import com.ts.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.ts.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.ts.chatsdk.chatui.keyboard.interfaces.EmoticonClickListener;
import com.ts.chatsdk.chatui.keyboard.recorder.AudioRecorderButton;
import com.ts.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.ts.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.ts.chatsdk.chatui.keyboard.widget.EmoticonsEditText;
import com.ts.chatsdk.chatui.keyboard.widget.FuncLayout;
import com.ts.chatsdk.chatui.ui.adapter.ChatUiAdapter;
import com.ts.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.ts.chatsdk.chatui.ui.widget.SimpleAppsGridView;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.socket.CallBackListener;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketSend;
import com.ts.chatsdk.utlis.ChatNotification;
import com.ts.chatsdk.utlis.MToast;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;
import com.selvonix.wlwsdk.server.AliOss.AliOss;
import com.selvonix.wlwsdk.utils.ImageCompress;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.imagepicker.GlideImageLoader;
import com.selvonix.wlwsdk.utils.imagepicker.ImageGridActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天UI管理
 */

public class ChatUiManager<T extends ChatEntity> implements FuncLayout.OnFuncKeyBoardListener, ChatUiAdapter.SendFailListener, CallBackListener.SendSingleMessageListener {

    /**
     * Supplies the extra grid entries and hears every grid click; simpleAppsGridView() calls it
     * with no null check, so it has to be set before setView with a view.
     */
    private SimpleApps simpleApps;
    /**
     * Consulted on every send while chatType is the group-send marker; insertSendMsg dereferences
     * it directly in that mode.
     */
    private GroupSendListener groupSendListener;
    /**
     * Passed unchanged to onGroupSendStart; the view-less setView sets it and the view overload
     * clears it.
     */
    private String requestType;

    /**
     * Handed to the adapter in initView, so it takes effect only if set before setView with a
     * view.
     */
    public interface UserInfoProvider {
        UserInfoEntity getUserInfo(String userId);
    }

    /**
     * 会话界面用户头像和消息的点击、长按事件监听；
     */
    public interface ConversationBehaviorListener {

        boolean onUserPortraitClick(ChatEntity model, int position, ChatViewHolder holder);

        boolean onUserPortraitLongClick(ChatEntity model, int position, ChatViewHolder holder);

        boolean onMessageClick(ChatEntity model, int position, ChatViewHolder holder);

        boolean onMessageLongClick(ChatEntity model, int position, ChatViewHolder holder);
    }

    /**
     * addApps() is appended to the grid's own list, and appsOnClick receives every grid click,
     * including the two built-in image entries.
     */
    public interface SimpleApps {
        List<ExtendBean> addApps();

        void appsOnClick(int position, String funcName);
    }

    /**
     * Used only by upDateToAliOss in group-send mode: onSuccess gets the base64 of the
     * recompressed file and the first uploaded URL, and onFailure runs after the failure toast.
     */
    public interface GroupSendUploadImg {
        void onSuccess(String base64,String url);

        void onFailure();
    }

    /**
     * onGroupSendStart gets the people list, the joined receiver string, the type, the payload and
     * a callback; nothing is stored or sent until that callback reports success.
     */
    public interface GroupSendListener {
        void onGroupSendStart(String tip, String receiverId, String msgType, JSONObject message, String requestType, GroupSendCallBack groupSendCallBack);

        void onGroupSendSuccess();

        void onGroupSendFailure();
    }

    /**
     * The success path of this callback fans the message out to each receiver and then calls
     * onGroupSendSuccess; the failure path only forwards to onGroupSendFailure.
     */
    public interface GroupSendCallBack {

        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailure();

    }

    /**
     * Like userInfoProvider, this is read only inside initView, so a setter call made after
     * setView does not reach the current adapter.
     */
    private ConversationBehaviorListener conversationBehaviorListener;
    private UserInfoProvider userInfoProvider;

    public ListView getLvChat() {
        return lvChat;
    }

    public XhsEmoticonsKeyBoard getEkBar() {
        return ekBar;
    }

    public AudioRecorderButton getmRecorderButton() {
        return mRecorderButton;
    }

    /**
     * Stays null until setAppsBean runs, which happens when the grid is built during setView with
     * a view.
     */
    public AppsBean getAppsBean() {
        return appsBean;
    }

    /**
     * 列表当前Item总数
     */
    private int lastItem;
    /**
     * 消息发送者
     */
    private String senderId;
    /**
     * 消息接收者
     */
    private String receiverId;
    /**
     * 聊天类型
     */
    private String chatType;
    private Context mContext;
    private XhsEmoticonsKeyBoard ekBar;
    private AudioRecorderButton mRecorderButton;
    private FrameLayout flContent;
    private SimpleAppsGridView simpleAppsGridView;
    /**
     * Raw map holding "sendId" and "receiveId"; it is also the map passed to every
     * socketSend.sendMsg call, and the send callback rewrites its "receiveId".
     */
    private HashMap userMap;
    /**
     * Built once and kept across conversations; the filter inside reads the current senderId and
     * receiverId fields, so it follows whichever conversation setView set last.
     */
    private BroadcastReceiver broadcastReceiver;
    private ListView lvChat;
    private ChatUiAdapter chatUiAdapter;
    /**
     * Only the rows read from the database; the scroll listener uses its size to decide whether
     * older history may remain.
     */
    private List<ChatEntity> mDatas;
    /**
     * onceList2 is a scratch list cleared at the start of each load; onceList3 is the full list in
     * display order and the source for the image gallery and refreshItem.
     */
    private List<T> onceList2, onceList3;
    private Bundle bundle;
    private ArrayList<ImageItem> images = null;

    /**
     * Rebuilt by setImageList: imageList holds every image message in list order, and
     * imagePosition maps a row index to that image's index in imageList.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private HashMap<Integer, Integer> imagePosition = new HashMap<>();

    /**
     * Request codes used by grid positions 0 (album) and 1 (camera); the host Activity receives
     * the picker result under them.
     */
    public static final int REQUEST_CODE_PIC = 16;
    public static final int REQUEST_CODE_CAMERA = 17;
    private SocketSend socketSend = SocketSend.getInstance();

    private ImagePicker imagePicker;

    /**
     * Shared instance returned by getInstance; its fields are overwritten on each setView, so only
     * one conversation is live at a time.
     */
    private static ChatUiManager instance;

    /**
     * These type names are the prefixes of stored msgType values; a message sent from here gets
     * "_1" appended, so a sent text is "文本_1".
     */
    public static final String MSG_TEXT = "文本";
    public static final String MSG_IMAGE = "图片";
    public static final String MSG_SHANGPIN = "商品";
    public static final String MSG_AUDIO = "语音";
    public static final String MSG_RED = "红包";
    public static final String MSG_STUDY = "作品";

    private AppsBean appsBean;

    /**
     * Lazily creates the shared instance on first call; the raw return type leaves T unchecked for
     * callers.
     */
    public static ChatUiManager getInstance() {
        if (instance == null) {
            instance = new ChatUiManager();
        }
        return instance;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // flContent has to be looked up before setTopView, because setTopView adds its header
        // views to it.
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        setTopView();
        lvChat = (ListView) view.findViewById(R.id.lv_chat);
        ekBar = (XhsEmoticonsKeyBoard) view.findViewById(R.id.ek_bar);
        mRecorderButton = (AudioRecorderButton) view.findViewById(R.id.btn_voice);
        // Fresh lists for every setView, so rows from a previous conversation do not carry over.
        mDatas = new ArrayList<>();
        onceList2 = new ArrayList<>();
        onceList3 = new ArrayList<>();
        // A receiver id containing "_group" turns on group labels in the adapter; the check is
        // case-sensitive.
        boolean is_group = this.receiverId.contains("_group");
        chatUiAdapter = new ChatUiAdapter(mContext, is_group ? "群聊" : "单聊", is_group);
        chatUiAdapter.setConversationBehaviorListener(conversationBehaviorListener);
        chatUiAdapter.setUserInfoProvider(userInfoProvider);
        chatUiAdapter.setSendFailListener(this);
        initImagePicker();
    }

    /**
     * Fills the header from the bundle's "topType": "goods" inflates a product bar with a send
     * button, and "groupSend" shows the recipient count and names. A null bundle, a missing
     * topType or any other value leaves the header empty.
     */
    public void setTopView() {
        if (bundle != null) {
            String topType = bundle.getString("topType");
            if (topType == null) return;
            switch (topType) {
                case "goods":
                    final View sp = View.inflate(mContext, R.layout.view_im_mode, null);
                    flContent.addView(sp);
                    Glide.with(mContext).load(bundle.getString("icon")).into((ImageView) sp.findViewById(R.id.view_im_mode_iv_icon));
                    TextView name = ((TextView) sp.findViewById(R.id.view_im_mode_tv_title));
                    TextView money = ((TextView) sp.findViewById(R.id.view_im_mode_tv_money));
                    name.setText(bundle.getString("title"));
                    // The bundle's money string is shown after a yuan sign, so "9.90" displays as
                    // ¥9.90.
                    money.setText("¥" + bundle.getString("money"));
                    sp.findViewById(R.id.view_im_mode_tv_send).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "single" defaults to true when absent, so the product bar sends
                            // unless the bundle sets it to false.
                            if (bundle.getBoolean("single", true)) {//单聊才能发送
                                sendShangpin(bundle);
                            }
                        }
                    });
                    break;
                case "groupSend":
                    final View groupSend = View.inflate(mContext, R.layout.view_im_mode_group_send, null);
                    flContent.addView(groupSend);
                    ((TextView) groupSend.findViewById(R.id.tv_people_num)).setText(bundle.getString("peopleNum"));
                    ((TextView) groupSend.findViewById(R.id.tv_people)).setText(bundle.getString("people").replace("_____GroupSend_____", ","));
                    break;
            }
        }
    }

    /**
     * Sets up the shared ImagePicker in multi mode with a selection limit of one, no cropping, a
     * camera entry, and 800 by 800 output.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setOutPutX(Integer.valueOf("800"));//保存文件的宽度。单位像素
        imagePicker.setOutPutY(Integer.valueOf("800"));//保存文件的高度。单位像素
    }

    /**
     * The order of steps matters here. The ids and context are set first because setChatType,
     * broadcat and initView read them. The grid is built before initEmoticonsKeyBoardBar, which
     * adds it to the keyboard, and audioRecorder comes after initView because it reads ekBar.
     * Group-send screens stop before the scroll listener, the history load and the current-id
     * registration.
     */
    public void setView(View view, final Context context, HashMap userMap, Bundle bundle) {
        this.receiverId = (String) userMap.get("receiveId");
        this.senderId = (String) userMap.get("sendId");
        this.userMap = userMap;
        this.bundle = bundle;
        this.mContext = context;
        // A conversation sends for itself, not for a share made through the view-less overload.
        this.requestType = null;
        setChatType(receiverId);
        broadcat();
        socketSend.setSendSingleMessageListener(this);
        initView(view);
        simpleAppsGridView();
        initEmoticonsKeyBoardBar();
        audioRecorder();
        if (chatType.equals("_____GroupSend_____")) {
            return;
        }
        lvChatSetOnScrollListener();
        // A msgId other than -1, set through setMsgId, opens the conversation at that stored
        // message instead of at the newest page.
        if (msgId != -1) {
            getData(true, senderId, receiverId, false, msgId);
        } else {
            getData(true, senderId, receiverId);
        }
        ChatNotification.getInstance().setCurrentId(receiverId); //设置当前聊天界面
    }

    /**
     * Prepares sending without a screen: it sets the ids, chat type, broadcast receiver and socket
     * listener, and keeps the request type for group sends. The list, keyboard and adapter are
     * left as they were.
     */
    public void setView(Context context, HashMap userMap, Bundle bundle, String requestType) {
        this.receiverId = (String) userMap.get("receiveId");
        this.senderId = (String) userMap.get("sendId");
        this.userMap = userMap;
        this.bundle = bundle;
        this.mContext = context;
        this.requestType = requestType;
        setChatType(receiverId);
        broadcat();
        socketSend.setSendSingleMessageListener(this);
    }

    /**
     * Copies the current chat type and ids into a new AppsBean; later setView calls change them
     * only when this runs again.
     */
    public void setAppsBean() {
        appsBean = new AppsBean();
        appsBean.setChatType(chatType);
        appsBean.setSenderId(senderId);
        appsBean.setReceiverId(receiverId);
    }

    /**
     * The first matching test wins: "_商家", then "_service", then "_group" unless the group-send
     * marker is also present, then the marker itself, and otherwise "". For example, "42_service"
     * gives "_service" and "a_____GroupSend_____b" gives the marker.
     */
    private void setChatType(String string) {
        if (string.contains("_商家")) {
            chatType = "_商家";
        } else if (string.contains("_service")) {
            chatType = "_service";
        } else if (string.contains("_group") && !string.contains("_____GroupSend_____")) {
            chatType = "_group";
        } else if (string.contains("_____GroupSend_____")) {
            chatType = "_____GroupSend_____";
        } else {
            chatType = "";
        }
    }

    /**
     * -1 means no anchor message; getData also uses -2 and -3 as its pull-older and load-newer
     * modes.
     */
    private long msgId = -1;

    /**
     * Resets all paging counters so that the next anchored load starts from the new message's
     * position; getData resets newMessageCount itself.
     */
    public void setMsgId(long msgId) {
        this.msgId = msgId;
        searchIdPosition = 0;
        searchLoadPage = 0;
        searchRefreshPage = 0;
        searchLoadCount = 0;
        searchRefreshCount = 0;
    }

    public void setRefresh() {
        chatUiAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the first page with clear set, which ends in chatUiAdapter.cleanData() instead of
     * re-attaching the adapter.
     */
    public void setCleanData() {
        getData(true, senderId, receiverId, true);
    }

    /**
     * lvChat设置OnScrollListener跟OnTouchListener
     */
    private void lvChatSetOnScrollListener() {
        // When scrolling stops with the first row visible, older rows are loaded: in anchored mode
        // through the -2 page, otherwise only when the loaded count is a nonzero multiple of 20.
        // For example, 40 rows ask for the page at offset 40, while 35 rows stop there. When the
        // last row is visible, anchored mode also loads the next newer page.
        lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //第一条Item可见，下拉刷新
                        if (lvChat.getFirstVisiblePosition() == 0) {
                            if (msgId != -1) {
                                getData(false, senderId, receiverId, false, -2);
                            } else if (mDatas.size() != 0 && mDatas.size() % 20 == 0) {
                                getData(false, senderId, receiverId);
                            }
                        }
                        //底部Item可见，上拉刷新
                        if (lvChat.getLastVisiblePosition() + 1 == onceList3.size()) {
                            if (msgId != -1) {
                                getData(false, senderId, receiverId, false, -3);
                            }
                        }
                        break;
                    // Any drag on the list closes the emoticon and function panels.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        resetKeyBoard();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Remembers the item count before a load, so getData can keep the same row on
                // screen after prepending. With 20 rows shown and 20 older rows added,
                // setSelection(40 - 20) lands on the previous first row.
                lastItem = totalItemCount;
            }
        });
        lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetKeyBoard();
                // Returning false lets the list handle the touch normally after the panels are
                // reset.
                return false;
            }
        });
    }

    public void resetKeyBoard() {
        ekBar.reset();
    }

    /**
     * Builds the "more" panel. Position 0 opens ImageGridActivity for the album and position 1
     * opens it for the camera; every click, those two included, is then passed to simpleApps with
     * that item's function name. Any exception in the click, such as a context that is not an
     * Activity, is swallowed.
     */
    private void simpleAppsGridView() {
        setAppsBean();
        simpleAppsGridView = new SimpleAppsGridView(mContext);
        simpleAppsGridView.setAppsOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    switch (position) {
                        case 0:
                            //相册
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra("IMAGES", images);
                            intent.putExtra("TAKE", false);
                            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PIC);
                            break;
                        case 1:
                            //拍照
                            Intent intent2 = new Intent(mContext, ImageGridActivity.class);
                            intent2.putExtra("IMAGES", images);
                            intent2.putExtra("TAKE", true);
                            ((Activity) mContext).startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                            break;
                    }
                    simpleApps.appsOnClick(position, ((ExtendBean) simpleAppsGridView.getList().get(position)).getFuncName());
                } catch (Exception e) {
                }
            }
        });
        // addApps() is called once for the check and once for the value; a null result adds
        // nothing.
        if (simpleApps.addApps() != null) {
            simpleAppsGridView.getAddApps().add(simpleApps.addApps());
        }
    }


    /**
     * 注册新消息广播
     */
    private void broadcat() {
        // Keeps only broadcasts whose extraId equals "senderId-receiverId", which is the key
        // insertSendMsg0 and the database use for this conversation.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ChatEntity chatEntity = (ChatEntity) intent.getParcelableExtra("data");
                    String extraId = chatEntity.getExtraId();
                    if ((senderId + "-" + receiverId).equals(extraId)) {
                        // Counts arrivals since the last anchored load; the pull-older query adds
                        // it to its offset so that pages do not shift by the new rows.
                        newMessageCount++;
                        // Image messages are re-read from the database by msgId and conversation
                        // key, and that copy replaces the broadcast one.
                        if (chatEntity.getMsgType().contains(MSG_IMAGE)) {
                            chatEntity = ChatDataBase.getInstance().queryOneChatMsg(chatEntity.getMsgId(), senderId + "-" + receiverId);
                        }
                        T entity = changeData(chatEntity);
                        if (chatUiAdapter != null) {
                            chatUiAdapter.addData(entity);
                            // In anchored mode, every remaining newer page is loaded until
                            // searchLoadPage is no longer positive. The entity is appended by hand
                            // only when no page was left (below zero); at zero the last page, at
                            // offset 0, already held it.
                            if (msgId != -1) {
                                do {
                                    getData(false, senderId, receiverId, false, -3);
                                } while (searchLoadPage > 0);
                                if (searchLoadPage < 0) {
                                    onceList3.add(onceList3.size(), entity);
                                }
                            } else {
                                onceList3.add(onceList3.size(), entity);
                            }
                            setImageList(onceList3);
                        }
                        scrollToBottom();
                        // Only messages typed with the "_1" suffix, that is those sent from this
                        // device, trigger the broadcast callback that actually transmits them.
                        if ("1".equals(chatEntity.getMsgType().split("_")[1]))
                            BroadcastManager.getInstance(context).getBroadcastCallback().callback(chatEntity.getMsgId());
                    }
                    // In group-send mode the per-receiver copies carry other extraIds, so they are
                    // sent from here regardless of the conversation filter.
                    if (chatType.equals("_____GroupSend_____")) {
                        if ("1".equals(chatEntity.getMsgType().split("_")[1])) {
                            BroadcastManager.getInstance(context).getBroadcastCallback().callback(chatEntity.getMsgId());
                        }
                    }
                }
            };
        }
        // Registers the receiver under the new-message action on every setView; destroyBroadcast
        // removes it by the same action name.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", broadcastReceiver);
    }

    /**
     * Unregisters the receiver, resets the scroll count, clears the current chat id and stops any
     * audio playback; it is meant for when the screen goes away.
     */
    public void destroyBroadcast() {
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
        lastItem = 0;
        ChatNotification.getInstance().setCurrentId(""); //关闭当前聊天界面
        MediaManager.getInstance().stop();
    }

    public void cleanNoReadNum() {
        ChatDataBase.getInstance().cleanNoReadNum(senderId, receiverId);
    }

    /**
     * 消息解析
     */
    private T changeData(ChatEntity chatEntity) {
        // Picks the bean class from the type prefix before "_" and casts it to T unchecked;
        // unknown prefixes return the entity unchanged.
        String msgType = chatEntity.getMsgType().split("_")[0];
        switch (msgType) {
            case "文本":
                ChatTextBean chatTextBean = new ChatTextBean().typeCast(chatEntity);
                return (T) chatTextBean;
            case "商品":
                ChatSPBean chatSPBean = new ChatSPBean().typeCast(chatEntity);
                return (T) chatSPBean;
            case "作品":
                ChatStudyBean chatStudyBean = new ChatStudyBean().typeCast(chatEntity);
                return (T) chatStudyBean;
            case "图片":
                ChatImgBean chatImgBean = new ChatImgBean().typeCast(chatEntity);
                return (T) chatImgBean;
            case "语音":
                ChatRecoderBean chatInfoBean0 = new ChatRecoderBean().typeCast(chatEntity);
                // A voice bubble's width is 15% of the screen plus the seconds times one sixtieth
                // of half the screen. On a 1080 px screen a 10 s clip gives 162 + 9 * 10 = 252 px,
                // and a 60 s clip gives 702 px. A duration that fails to parse stays 0 and gets
                // the minimum width.
                float time = 0;
                try {
                    time = Float.parseFloat(chatInfoBean0.getRecoderTime());
                } catch (Exception e) {
                }
                float maxLenght; //按钮最大宽度
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                maxLenght = (int) (outMetrics.widthPixels * 0.5f);
                int minLenght = (int) (outMetrics.widthPixels * 0.15f);
                int lenght = (int) (minLenght + ((maxLenght / 60) * time));
                chatInfoBean0.setRecoderLenght(lenght);
                chatInfoBean0.setRecoderAnim(false);
                return (T) chatInfoBean0;
            case "红包":
                ChatRedBean chatRedBean = new ChatRedBean().typeCast(chatEntity);
                return (T) chatRedBean;
            // Both notice types are rendered with the same info bean.
            case "提示":
            case "提醒":
                ChatInfoBean chatInfoBean = new ChatInfoBean().typeCast(chatEntity);
                return (T) chatInfoBean;
        }
        return (T) chatEntity;
    }

    /**
     * searchIdPosition is the anchor's position returned by the database. The refresh and load
     * counts say how many pages were fetched above and below it, and a refresh count of -1 marks
     * the top as reached.
     */
    private long searchRefreshPage, searchLoadPage, searchIdPosition;
    private int searchRefreshCount, searchLoadCount, newMessageCount;

    /**
     * This overload and the next two fill in the defaults: clear false, no anchor (-1) and no
     * target row (-1).
     */
    private void getData(boolean nonRefresh, String senderId, String receiverId) {
        getData(nonRefresh, senderId, receiverId, false);
    }

    private void getData(boolean nonRefresh, String senderId, String receiverId, boolean clear) {
        getData(nonRefresh, senderId, receiverId, clear, -1);
    }

    private void getData(boolean nonRefresh, String senderId, String receiverId, boolean clear, long msgDbId) {
        getData(nonRefresh, senderId, receiverId, clear, msgDbId, -1);
    }

    /**
     * With nonRefresh, this clears both lists and loads either the first page or the page holding
     * msgDbId. Otherwise, -1 loads older rows at offset onceList3.size(), -2 loads an older page
     * around the anchor, -3 loads a newer one, and any other id returns. Pages are reversed, older
     * pages go in front of onceList3, and newer pages go after it.
     */
    private void getData(boolean nonRefresh, String senderId, String receiverId, boolean clear, long msgDbId, int position) {
        onceList2.clear();
        List<ChatEntity> chatEntities;
        if (nonRefresh) {
            mDatas.clear();
            onceList3.clear();
            if (msgDbId != -1) {
                searchIdPosition = ChatDataBase.getInstance().getChatMsgIdPosition(senderId, receiverId, msgDbId);
                newMessageCount = 0;
                chatEntities = ChatDataBase.getInstance().queryChatMsgId(senderId, receiverId, msgDbId);
            } else {
                chatEntities = ChatDataBase.getInstance().queryChatMsg(senderId, receiverId, 0);
            }
        } else {
            if (msgDbId != -1) {
                if (msgDbId == -2) {//下拉刷新
                    if (searchRefreshCount == -1) return;
                    searchRefreshCount++;
                    // Position 20 is treated as page one exactly, so its page is just the count.
                    // Position 45 with a count of 1 gives page 2 + 1 = 3, which is offset 60 plus
                    // newMessageCount.
                    if (searchIdPosition % 20 == 0 && searchIdPosition / 20 == 1) {
                        searchRefreshPage = searchRefreshCount;
                    } else {
                        searchRefreshPage = searchIdPosition / 20 + searchRefreshCount;
                    }
                    chatEntities = ChatDataBase.getInstance().queryChatMsg(senderId, receiverId, (int) (searchRefreshPage * 20 + newMessageCount));
                    // An empty page sets the count to -1, so later pull-older calls return at the
                    // first check without querying.
                    if (chatEntities.size() == 0) {
                        searchRefreshCount = -1;
                        return;
                    }
                } else if (msgDbId == -3) {//上拉加载
                    // The page is the anchor page minus the count. Position 45 gives offset 20,
                    // then offset 0, then returns at -1; position 20 returns at once.
                    searchLoadCount++;
                    if (searchIdPosition % 20 == 0 && searchIdPosition / 20 == 1) {
                        searchLoadPage = -1;
                    } else {
                        searchLoadPage = (searchIdPosition / 20) - searchLoadCount;
                    }
                    if (searchLoadPage < 0) return;
                    chatEntities = ChatDataBase.getInstance().queryChatMsg(senderId, receiverId, (int) (searchLoadPage * 20));
                } else {
                    return;
                }
            } else {
                chatEntities = ChatDataBase.getInstance().queryChatMsg(senderId, receiverId, onceList3.size());
            }
        }

        // Each page is reversed before conversion; the front or back placement below then keeps
        // older rows above newer ones.
        Collections.reverse(chatEntities);
        for (ChatEntity chatEntity : chatEntities) {
            T entity = changeData(chatEntity);
            onceList2.add(entity);
            mDatas.add(entity);
        }
        //刷新数据
        if (msgDbId != -1) {
            if (msgDbId == -2) {//下拉刷新
                onceList2.addAll(onceList3);
                onceList3.clear();
                onceList3.addAll(onceList2);
            } else {
                onceList3.addAll(onceList2);
            }
        } else {
            onceList2.addAll(onceList3);
            onceList3.clear();
            onceList3.addAll(onceList2);
        }
        // The adapter is given the whole onceList3, and only when this page returned rows.
        if (chatEntities.size() != 0)
            chatUiAdapter.addData(onceList3);
        setImageList(onceList3);
        if (nonRefresh) {
            if (clear) {
                chatUiAdapter.cleanData();
            } else {
                if (msgDbId != -1) {
                    lvChat.setAdapter(chatUiAdapter);
                    // An anchor position that is a multiple of 20 selects the top row. Otherwise,
                    // when no newer page exists, row size - position % 20 is selected, so 20 rows
                    // with position 5 select row 15. When a newer page does exist, it is loaded
                    // and that same row index is passed along.
                    if (searchIdPosition % 20 == 0) {
                        lvChat.setSelection(0);
                    } else {
                        if (searchIdPosition % 20 == 0 && searchIdPosition / 20 == 1) {
                            searchLoadPage = -1;
                        } else {
                            searchLoadPage = (searchIdPosition / 20) - 1;
                        }
                        if (searchLoadPage < 0) {
                            lvChat.setSelection((int) (chatEntities.size() - searchIdPosition % 20));
                        } else {
                            getData(false, senderId, receiverId, false, -3, (int) (chatEntities.size() - searchIdPosition % 20));
                        }
                    }
                } else {
                    lvChat.setAdapter(chatUiAdapter);
                    scrollToBottom();
                }
            }
        } else {
            // Older rows were prepended, so the view jumps by the number added and keeps the
            // previously visible rows in place.
            if (msgDbId == -1 || msgDbId == -2) {
                lvChat.setSelection(lvChat.getCount() - lastItem);
            } else if (msgDbId == -3) {
                // Only the initial anchored load passes a target row; later -3 loads leave the
                // scroll position alone.
                if (position != -1) {
                    lvChat.setSelection(position);
                }
            }
        }

        //此处处理长时间未发送成功的消息
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        for (ChatEntity entity : chatEntities) {
            try {
                if (entity.getMsgState() == 0) {
                    date = new Date(System.currentTimeMillis());
                    Date de = df.parse(entity.getSendTime());
                    long tiem = (date.getTime() - de.getTime()) / 1000;
                    if (tiem > 20) {
                        upDateMessage(entity.getMsgId(), entity.getMsgId(), 2, entity.getSendTime(), entity.getReceiverId());
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only "图片_0" and "图片_1" rows count. Each gets its URL, or the local "img" value when the URL
     * is empty. For rows [text, image, text, image] the map is {1→0, 3→1}. A row with bad JSON is
     * left out but still advances the row index.
     */
    private void setImageList(List<T> onceList3) {
        imageList.clear();
        imagePosition.clear();
        int position = 0, position0 = 0;
        for (T info : onceList3) {
            if (info.getMsgType().equals("图片_0") || info.getMsgType().equals("图片_1")) {
                try {
                    JSONObject jsonObject = new JSONObject(info.getMsgData());
                    String url = jsonObject.getString("url");
                    String extra = jsonObject.getString("img");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = TextUtils.isEmpty(url) ? extra : url;
                    imageList.add(imageItem);
                    imagePosition.put(position0, position);
                    position++;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            position0++;
        }
        chatUiAdapter.setImageList(imageList);
        chatUiAdapter.setImagePosition(imagePosition);
    }

    /**
     * The delete key removes from the edit text. An emoji or emoticon inserts its text at the
     * cursor, while a null object or empty content is ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * This relies on simpleAppsGridView already being built, since it adds that grid as the
     * function panel.
     */
    private void initEmoticonsKeyBoardBar() {
        //添加表情工具栏
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(emoticonClickListener));
        //监听更多事件
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(simpleAppsGridView);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared; an empty field sends nothing.
                OnSendBtnClick(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
    }

    /**
     * 发送文本消息
     */
    public void OnSendBtnClick(String msg) {
        // Wraps the text as {"text": ...} and sends it; a JSON failure is only logged.
        if (!TextUtils.isEmpty(msg)) {
            try {
                if (msg.contains("\"")) {
                    String regex = "\"";
                    String replace = "\\" + "\"";
                    msg = msg.replaceAll(regex, replace);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("text", msg);
                insertSendMsg(MSG_TEXT, jsonObject);
                scrollToBottom();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送图片消息
     */
    public void sendImage(ArrayList<ImageItem> images) {
        // Each path is compressed and sent asynchronously by compressImage; a failure on one image
        // does not stop the others.
        for (ImageItem imageItem : images) {
            try {
                compressImage(imageItem.path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 录音发送
     */
    private void audioRecorder() {
        // This replaces the button found in initView with the keyboard's own voice button. When a
        // recording finishes, the file is embedded as base64 in "recoderData" with its seconds as
        // a string.
        mRecorderButton = (AudioRecorderButton) ekBar.getBtnVoice();
        mRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                //文件转base64
                String s = Base64Utils.fileToBase64(new File(filePath));
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("recoderTime", "" + seconds);
                    jsonObject.put("recoderData", s);
                    jsonObject.put("extra", "");
                    insertSendMsg(MSG_AUDIO, jsonObject);
                    scrollToBottom();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                L.e("audio", "--" + filePath + "---" + seconds);
            }
        });
    }

    /**
     * 发送商品 bundle
     */
    public void sendShangpin(Bundle bundle) {
        // Hides the header bar, then sends the bundle's id, icon, title, money and extra as a
        // goods message with an empty spUrl.
        if (bundle != null) {
            if (flContent != null)
                flContent.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("spId", bundle.getString("id"));
                jsonObject.put("spIcon", bundle.getString("icon"));
                jsonObject.put("spTitle", bundle.getString("title"));
                jsonObject.put("spMoney", bundle.getString("money"));
                jsonObject.put("spUrl", "");
                jsonObject.put("extra", bundle.getString("extra"));
                insertSendMsg(MSG_SHANGPIN, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送红包
     */
    public void sendRed(String redName, String redIcon, String redReason, String redId) {
        // Sends name, reason text, portrait and redId as a red-packet message; any exception is
        // only logged.
        try {
            if (redReason.contains("\"")) {
                String regex = "\"";
                String replace = "\\" + "\"";
                redReason = redReason.replaceAll(regex, replace);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", redName);
            jsonObject.put("text", redReason);
            jsonObject.put("portrait", redIcon);
            jsonObject.put("redId", redId);
            insertSendMsg(MSG_RED, jsonObject);
            scrollToBottom();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * 修改数据
     */
    public void refreshItem(String msgId, String extra) {
        // Only the first row with a matching msgId is marked read and given the new extra; the
        // adapter is refreshed whether or not a row matched.
        for (int i = 0; i < onceList3.size(); i++) {
            if (onceList3.get(i).getMsgId().equals(msgId)) {
                onceList3.get(i).setRead(true);
                onceList3.get(i).setExtra(extra);
                break;
            }
        }
        chatUiAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the socket and database envelope. pushData is a short summary, either the text itself
     * or a bracketed type, and an unknown type gets no pushData. Receivers containing "_group"
     * also get groupid and a group session type. A text payload without "text" makes it return
     * null.
     */
    private JSONObject msgContent(String msgType, JSONObject message, String msgId, String receiverId) {
        String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        JSONObject jsonmessage = new JSONObject();
        try {
            switch (msgType) {
                case "文本":
                    jsonmessage.put("pushData", message.getString("text"));
                    break;
                case "图片":
                    jsonmessage.put("pushData", "[图片]");
                    break;
                case "语音":
                    jsonmessage.put("pushData", "[语音]");
                    break;
                case "商品":
                    jsonmessage.put("pushData", "[商品]");
                    break;
                case "红包":
                    jsonmessage.put("pushData", "[红包]");
                    break;
                case "作品":
                    jsonmessage.put("pushData", "[作品]");
                    break;
            }
            jsonmessage.put("msgId", msgId);
            jsonmessage.put("sendId", senderId);
            jsonmessage.put("sendTime", sendTime);
            jsonmessage.put("msgType", msgType);
            jsonmessage.put("message", message);
            jsonmessage.put("receiveId", receiverId);
            if (receiverId.contains("_group")) {
                jsonmessage.put("groupid", receiverId);
                jsonmessage.put("sessionType", "群聊");
            } else {
                jsonmessage.put("sessionType", "单聊");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonmessage;
    }

    /**
     * In group-send mode the image is uploaded first, so every receiver's copy carries the remote
     * URL and a base64 thumbnail; if the upload fails nothing is stored. In other modes the local
     * path is stored now and uploaded in the send callback.
     */
    private void insertSendMsg_IMG(final String msgType, final JSONObject message) {
        if (chatType.equals("_____GroupSend_____")) {
            upDateToAliOss(null, null, message, null, receiverId, new GroupSendUploadImg() {
                @Override
                public void onSuccess(String base64, String url) {
                    try {
                        message.remove("img");
                        message.remove("url");
                        message.put("img", base64);
                        message.put("url", url);
                        insertSendMsg(msgType, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            insertSendMsg(msgType, message);
        }
    }

    /**
     * In group-send mode the listener decides; on success the joined receiver string is split on
     * the marker and every non-empty id gets its own copy. For example, "a_____GroupSend_____b"
     * sends to a and b.
     */
    public void insertSendMsg(final String msgType, final JSONObject message) {
        if (chatType.equals("_____GroupSend_____")) {
            groupSendListener.onGroupSendStart(bundle.getString("people"), receiverId, msgType, message, requestType, new GroupSendCallBack() {
                @Override
                public void onSuccess() {
                    int length = receiverId.split("_____GroupSend_____").length;
                    String[] split = receiverId.split("_____GroupSend_____");
                    for (int i = 0; i < length; i++) {
                        String receiverString = split[i];
                        if (!TextUtils.isEmpty(receiverString)) {
                            insertSendMsg0(msgType, message, receiverString);
                        }
                    }
                    groupSendListener.onGroupSendSuccess();
                }

                @Override
                public void onFailure() {
                    groupSendListener.onGroupSendFailure();
                }
            });
        } else {
            insertSendMsg0(msgType, message, receiverId);
        }
    }

    /**
     * Each send gets a fresh UUID, state 0, the "_1" suffix and the conversation key. The entity
     * is kept in chatEntities so the broadcast callback can find it by msgId, and it is broadcast
     * only if the database insert succeeds.
     */
    private void insertSendMsg0(final String msgType, final JSONObject message, String receiverId) {
        final String msgId = SocketListener.getUUID();
        final ChatEntity chatEntity = new DataChange().JsonToChatEntity(msgContent(msgType, message, msgId, receiverId));
        chatEntity.setMsgState(0);
        chatEntity.setMsgType(chatEntity.getMsgType() + "_1");
        chatEntity.setExtraId(senderId + "-" + receiverId);
        chatEntities.add(chatEntity);
        L.e("ChatEntity" + chatEntity.toString());
        L.e("message" + message.toString());
        if (ChatDataBase.getInstance().insertChatMsg(chatEntity)) {
            BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", chatEntity, new BroadcastManager.BroadcastCallback() {
                @Override
                public void callback(String msgId) {
                    ChatEntity chatEntity0 = null;
                    JSONObject message0 = null;
                    // Every pending entity is scanned and the last match wins; userMap's receiveId
                    // is rewritten so the socket targets this entity's receiver, which matters for
                    // group-send copies.
                    for (int i = 0; i < chatEntities.size(); i++) {
                        if (msgId.equals(chatEntities.get(i).getMsgId())) {
                            chatEntity0 = chatEntities.get(i);
                            message0 = JSONUtlis.getJSONObject(chatEntity0.getMsgData());
                            userMap.remove("receiveId");
                            userMap.put("receiveId", chatEntity0.getReceiverId());
                        }
                    }
                    if (chatEntity0 != null && message0 != null)
                        switch (chatEntity0.getMsgType().split("_")[0]) {
                            case "文本":
                                try {
                                    socketSend.sendMsg(userMap, message0.getString("text"), MSG_TEXT, chatEntity0.getMsgId(), chatEntity0.getPushData());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "图片":
                                // Group-send images were uploaded before storing, so they go out
                                // directly; otherwise the upload runs now and upDateSendMsg sends
                                // once it finishes.
                                if (chatType.equals("_____GroupSend_____")) {
                                    socketSend.sendMsg(userMap, message0.toString(), MSG_IMAGE, msgId, chatEntity0.getPushData());
                                } else {
                                    upDateToAliOss(chatEntity0.getMsgId(), chatEntity0.getSendTime(), message0, chatEntity0.getMsgId(), receiverId, null);
                                }
                                break;
                            case "语音":
                            case "红包":
                            case "作品":
                            case "商品":
                                // These types send the whole payload JSON under their type prefix,
                                // while unrecognised types go out as text.
                                socketSend.sendMsg(userMap, message0.toString(), chatEntity0.getMsgType().split("_")[0], msgId, chatEntity0.getPushData());
                                break;
                            default:
                                socketSend.sendMsg(userMap, message0.toString(), MSG_TEXT, msgId, chatEntity0.getPushData());
                                break;
                        }
                }
            });
            scrollToBottom();
        }
    }

    /**
     * Outgoing entities awaiting their broadcast callback, looked up by msgId.
     */
    private List<ChatEntity> chatEntities = new ArrayList<>();

    /**
     * 修改发送成功消息
     */
    private void upDateSendMsg(String msgId, String uuid, JSONObject object, String receiverId) {
        // Stores the payload with the URL and thumbnail under msgId, then sends it with uuid; if
        // no row is found, nothing is sent.
        ChatEntity chatEntity = ChatDataBase.getInstance().upDateMsgData(msgId, object.toString(), senderId + "-" + receiverId);
        if (chatEntity != null) {
            socketSend.sendMsg(userMap, object.toString(), chatEntity.getMsgType().split("_")[0], uuid, chatEntity.getPushData());
        }
    }

    /**
     * Compresses the picked file and, on success, sends a payload holding the local output path
     * and an empty URL. A failed compression drops the image without notice.
     */
    private void compressImage(String imgPath) {
        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            System.gc();
            File file = new File(imgPath);
            Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
            fileCompressOptions.config = Bitmap.Config.ARGB_8888;
            Tiny.getInstance().source(file).asFile().withOptions(fileCompressOptions).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                    if (!isSuccess) return;
                    Log.e("outfile", outfile);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("img", outfile);
                        jsonObject.put("url", "");
                        jsonObject.put("extra", "");
                        insertSendMsg_IMG(MSG_IMAGE, jsonObject);
                        scrollToBottom();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread. It uploads the original file, then recompresses it to a smaller copy
     * that is embedded as base64 next to the first uploaded URL. On success it either hands both
     * to the group callback or updates and sends the stored row.
     */
    private void upDateToAliOss(final String msgId, final String sendTime, final JSONObject message, final String uuid, final String receiverId, final GroupSendUploadImg groupSendUploadImg) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final String imagePath = message.getString("img");
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(imagePath);
                    //上传
                    new AliOss().upload(mContext, "Refund", strings, false, new AliOss.OnUploadCallBack() {
                        @Override
                        public void uploadSuccess(final ArrayList<String> picUrls) {
                            File file = new File(imagePath);
                            long length = file.length();
                            // The shrink factor is the square root of bytes / 10240. A
                            // 1,024,000-byte file gives 10, so a 4000 by 3000 image targets 400 by
                            // 300; files under 10 KB give a factor below 1, which enlarges the
                            // target.
                            double factor = 10;
                            double nu = Math.sqrt(length / (float) (1024 * factor));
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, only the dimensions are read and no
                            // bitmap is allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imagePath, options);
                            int height = options.outHeight;
                            int width = options.outWidth;
                            //压缩
                            Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                            fileCompressOptions.width = (int) (width / nu);
                            fileCompressOptions.height = (int) (height / nu);
                            fileCompressOptions.size = 10;
                            fileCompressOptions.config = Bitmap.Config.ARGB_8888;
                            Tiny.getInstance().source(imagePath).asFile().withOptions(fileCompressOptions).compress(new FileWithBitmapCallback() {
                                @Override
                                public void callback(boolean b, Bitmap bitmap, String s) {
                                    // A failed recompression takes the same route as a failed
                                    // upload: a toast and a failed state.
                                    if (!b || s == null) {
                                        uploadFailure(null, null, null, 0);
                                        return;
                                    }
                                    File removeExif = new File(s);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("img", ImageCompress.fileToBase64(removeExif));
                                        jsonObject.put("url", picUrls.get(0));
                                        jsonObject.put("extra", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (chatType.equals("_____GroupSend_____")) {
                                        groupSendUploadImg.onSuccess(ImageCompress.fileToBase64(removeExif), picUrls.get(0));
                                    } else {
                                        upDateSendMsg(msgId, uuid, jsonObject, receiverId);
                                    }
                                }
                            });
                        }

                        @Override
                        public void uploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException, int position) {
                            MToast.showToast(mContext, "消息发送失败");
                            if (chatType.equals("_____GroupSend_____")) {
                                groupSendUploadImg.onFailure();
                            } else {
                                // Marks the stored row failed (state 2) under its original
                                // sendTime and redraws it as an image bean.
                                ChatEntity chatEntity = ChatDataBase.getInstance().upDateMsgState(msgId, msgId, 2, sendTime, senderId + "-" + receiverId);
                                if (chatEntity != null) {
                                    L.e("chatEntity+uploadFailure   ", chatEntity.toString());
                                    ChatImgBean imgBean = new ChatImgBean();
                                    chatUiAdapter.changeData(imgBean.typeCast(chatEntity), msgId);
                                    scrollToBottom();
                                }
                            }
                        }

                        @Override
                        public void uploadProgress(long currentSize, long totalSize) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        // requestLayout followed by post delays the selection until after the next layout pass, so
        // rows added just before are included.
        if (lvChat != null) {
            lvChat.requestLayout();
            lvChat.post(new Runnable() {
                @Override
                public void run() {
                    lvChat.setSelection(lvChat.getBottom());// 选中最后一个
                }
            });
        }
    }

    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * If the socket is authorised, the row is set back to state 0 with the current time. It is
     * then sent again with a summary that matches its type, and an image without a URL is uploaded
     * first. Unknown types send nothing, and parse errors are swallowed.
     */
    @Override
    public void resend(String msgId, String message, String msgType, String receiveId, String sendTime) {
        if (SocketListener.getInstance().getIsAuth()) {
            upDateMessage(msgId, msgId, 0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()), receiveId);
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            switch (msgType.split("_")[0]) {
                case "文本":
                    String text = jsonObject.getString("text");
                    socketSend.sendMsg(userMap, text, msgType.split("_")[0], msgId, text);
                    break;
                case "语音":
                    socketSend.sendMsg(userMap, message, msgType.split("_")[0], msgId, "[语音]");
                    break;
                case "图片":
                    String url = jsonObject.getString("url");
                    if (url.length() == 0) {
                        upDateToAliOss(msgId, sendTime, jsonObject, msgId, receiveId, null);
                    } else {
                        socketSend.sendMsg(userMap, message, msgType.split("_")[0], msgId, "[图片]");
                    }
                    break;
                case "商品":
                    socketSend.sendMsg(userMap, message, msgType.split("_")[0], msgId, "[商品]");
                    break;
                case "红包":
                    socketSend.sendMsg(userMap, message, msgType.split("_")[0], msgId, "[红包]");
                    break;
                case "作品":
                    socketSend.sendMsg(userMap, message, msgType.split("_")[0], msgId, "[学习]");
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the server reply. A "msg" of "发送成功" means state 1, and anything else means state 2
     * plus a toast posted to the UI thread. The row key uses "receiveId", then "groupid", then the
     * current receiver, and "msgIdFse" becomes the row's new id.
     */
    @Override
    public void sendResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            final String msg = jsonObject.getString("msg");
            int msgSate = 0;
            if (jsonObject.getString("msg").equals("发送成功")) {
                msgSate = 1;
            } else {
                msgSate = 2;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MToast.showToast(mContext, msg);
                    }
                });
            }
            String msgIdFse = jsonObject.getString("msgIdFse");
            String groupId = JSONUtlis.getString(jsonObject, "receiveId", JSONUtlis.getString(jsonObject, "groupid", ""));
            if (TextUtils.isEmpty(groupId)) groupId = receiverId;
            upDateMessage(jsonObject.getString("msgId"), msgIdFse, msgSate, jsonObject.getString("sendTime"), groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the stored state under the conversation key. Group-send screens stop there;
     * otherwise the row found by msgIdFse is redrawn with a typed bean, and notice types are
     * updated only in the database.
     */
    private void upDateMessage(String msgId, String msgIdFse, int msgState, String sendTime, String receiverId) {
        ChatEntity chatEntity = ChatDataBase.getInstance().upDateMsgState(msgId, msgIdFse, msgState, sendTime, senderId + "-" + receiverId);
        if (chatType.equals("_____GroupSend_____")) return;
        if (chatEntity != null) {
            switch (chatEntity.getMsgType().split("_")[0]) {
                case "文本":
                    ChatTextBean textBean = new ChatTextBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(textBean, msgIdFse);
                    break;
                case "图片":
                    ChatImgBean imgBean = new ChatImgBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(imgBean, msgIdFse);
                    break;
                case "语音":
                    ChatRecoderBean recoderBean = new ChatRecoderBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(recoderBean, msgIdFse);
                    break;
                case "商品":
                    ChatSPBean spBean = new ChatSPBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(spBean, msgIdFse);
                    break;
                case "红包":
                    ChatRedBean redBean = new ChatRedBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(redBean, msgIdFse);
                    break;
                case "作品":
                    ChatStudyBean studyBean = new ChatStudyBean().typeCast(chatEntity);
                    chatUiAdapter.changeData(studyBean, msgIdFse);
                    break;
            }
        }
    }

    /**
     * Read in initView, so it has to be set before setView with a view.
     */
    public void setConversationBehaviorListener(ConversationBehaviorListener conversationBehaviorListener) {
        this.conversationBehaviorListener = conversationBehaviorListener;
    }

    public void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * Has to be set before setView with a view, because building the grid calls it straight away.
     */
    public void setSimpleApps(SimpleApps simpleApps) {
        this.simpleApps = simpleApps;
    }

    /**
     * Required before any send on a group-send screen, since insertSendMsg calls it directly.
     */
    public void setGroupSend(GroupSendListener groupSendListener) {
        this.groupSendListener = groupSendListener;
    }
}

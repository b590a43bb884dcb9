/*
 * Binds a list of chat message entities to an Android ListView. It picks a row layout per message
 * from its type string and reuses recycled rows through view holders stored as view tags. Data
 * enters through cleanData, addData and changeData, which change the shared mData list and then
 * ask the list to redraw. getView sends each row to a per-type binder that fills in the sender
 * name and avatar, click handlers, a time header, the send-state icon and the type-specific
 * content. The portrait and message click listeners, the resend listener and the user-info
 * provider are called directly by binders and click handlers, so they need to be set before rows
 * are shown or tapped.
 */
package com.ts.chatsdk.chatui.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.ts.chatsdk.R;
import com.ts.chatsdk.bean.ChatImgBean;
import com.ts.chatsdk.bean.ChatInfoBean;
import com.ts.chatsdk.bean.ChatRecoderBean;
import com.ts.chatsdk.bean.ChatRedBean;
import com.ts.chatsdk.bean.ChatSPBean;
import com.ts.chatsdk.bean.ChatStudyBean;
import com.ts.chatsdk.bean.ChatTextBean;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.ts.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.ts.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.ts.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserImgViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserInfoViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserMsgViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserRedViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserSpViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserStudyViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.FromUserVoiceViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserImgViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserMsgViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserRedViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserSpViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserStudyViewHolder;
import com.ts.chatsdk.chatui.ui.viewholder.ToUserVoiceViewHolder;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.utlis.TimeUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面显示Adapter
 */
public class ChatUiAdapter<T extends ChatEntity, U extends ChatViewHolder> extends BaseAdapter {


    /**
     * Returned by getViewTypeCount. ListView only recycles a row into another row whose type lies
     * in 0..count-1, and the constants below use 0 through 14. The -1 that getItemViewType returns
     * for unknown types equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so those rows are never kept for
     * reuse. A new message type needs a new constant below this count.
     */
    private final int VIEW_TYPE_COUNT = 16;
    /**
     * These are consecutive ints: FROM_MSG=0, TO_MSG=1, FROM_IMG=2, TO_IMG=3, FROM_SP=4, TO_SP=5,
     * FROM_VOID=6, TO_VOID=7, FROM_INFO=8, FROM_LIVE_INFO=9, FROM_RED=10, TO_RED=11,
     * FROM_INFO2=12, FROM_STUDY=13, TO_STUDY=14. Each constant only has to be distinct and within
     * VIEW_TYPE_COUNT.
     */
    private final int FROM_MSG = 0, TO_MSG = FROM_MSG + 1, FROM_IMG = TO_MSG + 1, TO_IMG = FROM_IMG + 1,
            FROM_SP = TO_IMG + 1, TO_SP = FROM_SP + 1, FROM_VOID = TO_SP + 1, TO_VOID = FROM_VOID + 1,
            FROM_INFO = TO_VOID + 1,FROM_LIVE_INFO = FROM_INFO + 1, FROM_RED = FROM_LIVE_INFO + 1, TO_RED =FROM_RED + 1,
            FROM_INFO2 = TO_RED + 1, FROM_STUDY = FROM_INFO2 + 1, TO_STUDY = FROM_STUDY + 1;
    /**
     * It is cast to Activity in changeData and used to start the image preview, so it has to be an
     * Activity context.
     */
    private Context mContext;
    /**
     * Stays null until cleanData or addData first creates it. getCount treats null as an empty
     * list.
     */
    private List<T> mData;
    private LayoutInflater mInflater;
    /**
     * Compared with "单聊" and "群聊" in setUserInfo. Any other value gets only the user-info cache
     * lookup for names and avatars.
     */
    private String chatType;
    /**
     * Sets whether the name label of each row with a chatName is VISIBLE or GONE. It is reapplied
     * on every bind.
     */
    private boolean isShowName;

    public ChatUiAdapter(Context mContext, String chatType, boolean isShowName) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.chatType = chatType;
        this.isShowName = isShowName;
    }

    /**
     * Stores the caller's list by reference. Later changes the caller makes to it show up the next
     * time an image is tapped.
     */
    public void setImageList(ArrayList<ImageItem> imageList) {
        this.imageList = imageList;
    }

    /**
     * Maps an adapter position to an index in imageList and is read when an image is tapped.
     * Positions shift when rows are inserted. For example, prepending one older message with
     * isLoadMore moves the image at position 3 to position 4, so this map has to be rebuilt to
     * match.
     */
    public void setImagePosition(HashMap<Integer, Integer> imagePosition) {
        this.imagePosition = imagePosition;
    }

    /**
     * Both start empty, so a tap before the setters are called opens the preview with no items and
     * a null selected position.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private HashMap<Integer,Integer> imagePosition = new HashMap<>();

    /**
     * Empties the existing list in place rather than replacing it, then redraws.
     */
    public void cleanData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content rather than appending to it. The argument must be non-null for
     * addAll.
     */
    public void addData(List<T> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one message at the bottom and redraws right away.
     */
    public void addData(T list) {
        addData(list, true, false);
    }

    /**
     * A null entity is ignored. With isLoadMore the entity goes to the top. For example, [m5, m6]
     * plus m4, then m3, gives [m3, m4, m5, m6], so older pages must be fed newest-first. With
     * refresh=false a caller can batch several inserts and call notifyDataSetChanged once.
     */
    public void addData(T list, boolean refresh, boolean isLoadMore) {
        if (list == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (isLoadMore) {
            mData.add(0, list);
        } else {
            mData.add(list);
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    //  0：发送中 1：发送成功 2：发送失败
    public void changeData(T chatEntity, String msgId) {
        // For states 0 and 2, the row whose current id equals msgId takes the new id, send time
        // and state in place. After that, the row can only be found by chatEntity's id, not the
        // old msgId.
        if (chatEntity.getMsgState() == 2 || chatEntity.getMsgState() == 0) {
            // Scans from the newest row backwards and stops at the first match. Recent messages
            // sit at the end, and only the last row with that id is touched.
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getMsgId().equals(msgId)) {
                    mData.get(i).setMsgId(chatEntity.getMsgId());
                    mData.get(i).setSendTime(chatEntity.getSendTime());
                    mData.get(i).setMsgState(chatEntity.getMsgState());
                    break;
                }
            }
        } else if (chatEntity.getMsgState() == 1) {
            // For state 1, if the matched row was failed (state 2), it is removed and the new
            // entity is appended at the bottom. For example, [a(fail), b, c] with a succeeding
            // gives [b, c, a']. Otherwise the row is updated in place. The placeholder ChatEntity
            // is only removed if a match replaced it, since removal needs index != -1.
            ChatEntity chat = new ChatEntity();
            boolean isAdd = false;
            int index = -1;
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getMsgId().equals(msgId)) {
                    chat = mData.get(i);
                    if (mData.get(i).getMsgState() == 2) {
                        isAdd = true;
                    }
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (isAdd) {
                    mData.remove(chat);
                    mData.add(chatEntity);
                } else {
                    mData.get(index).setMsgId(chatEntity.getMsgId());
                    mData.get(index).setSendTime(chatEntity.getSendTime());
                    mData.get(index).setMsgState(chatEntity.getMsgState());
                }
            }
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0. getView reads mData directly,
        // so callers that need the entity have to read it from their own copy.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A type is a content kind plus a suffix. "_0" maps to a FROM_* layout and "_1" to a TO_*
        // layout, and only the TO_* holders carry a send-state icon. "提醒_0" and "提示_0" share a
        // holder class but use different layouts. Any string not listed yields -1 and the
        // placeholder row.
        switch (mData.get(position).getMsgType()) {
            case "文本_0":
                return FROM_MSG;
            case "文本_1":
                return TO_MSG;
            case "图片_0":
                return FROM_IMG;
            case "图片_1":
                return TO_IMG;
            case "商品_0":
                return FROM_SP;
            case "商品_1":
                return TO_SP;
            case "语音_0":
                return FROM_VOID;
            case "语音_1":
                return TO_VOID;
            case "提醒_0":
                return FROM_INFO;
            case "直播提醒_0":
                return FROM_LIVE_INFO;
            case "红包_0":
                return FROM_RED;
            case "红包_1":
                return TO_RED;
            case "提示_0":
                return FROM_INFO2;
            case "作品_0":
                return FROM_STUDY;
            case "作品_1":
                return TO_STUDY;
            default:
                return -1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every case follows the same pattern. It inflates and builds a holder when there is no
        // recycled view or the view has no tag, and otherwise reuses the tagged holder. It then
        // binds inside a try. On any exception, including a ClassCastException when the entity's
        // class does not match its type string, the row is swapped for the placeholder layout.
        final ChatEntity chatEntity = mData.get(position);
        Log.e("getView", chatEntity.toString() + "-");
        switch (getItemViewType(position)) {
            case -1:
                // ListView keeps no scrap views for a negative type, so this branch normally
                // inflates a new placeholder.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            case FROM_MSG://文本消息
                {
                    FromUserMsgViewHolder holder;
                    // The null-tag check matters because the fallback placeholder inflated in the
                    // catch below has no tag. If ListView later hands that view back for this same
                    // type, the check rebuilds the proper layout instead of casting a missing
                    // holder.
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_msgfrom_list_item, null);
                        holder = new FromUserMsgViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserMsgViewHolder) convertView.getTag();
                    }
                    try {
                        fromMsgUserLayout(holder, (ChatTextBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        // The placeholder returned here stays in this view type's recycle pool,
                        // which is why every case tests getTag() for null.
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_MSG://文本消息
                {
                    ToUserMsgViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_msgto_list_item, null);
                        holder = new ToUserMsgViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserMsgViewHolder) convertView.getTag();
                    }
                    try {
                        toMsgUserLayout(holder, (ChatTextBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_IMG://图片消息
                {
                    FromUserImgViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_imagefrom_list_item, null);
                        holder = new FromUserImgViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatImage = convertView.findViewById(R.id.image_message);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserImgViewHolder) convertView.getTag();
                    }
                    try {
                        fromImgUserLayout(holder, (ChatImgBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_IMG://图片消息
                {
                    ToUserImgViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_imageto_list_item, null);
                        holder = new ToUserImgViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatImage = convertView.findViewById(R.id.image_message);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserImgViewHolder) convertView.getTag();
                    }
                    try {
                        toImgUserLayout(holder, (ChatImgBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_SP://商品消息
                {
                    FromUserSpViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_spfrom_list_item, null);
                        holder = new FromUserSpViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatSpIcon = convertView.findViewById(R.id.iv_chat_sp_icon);
                        holder.chatSpTitle = convertView.findViewById(R.id.tv_chat_sp_title);
                        holder.chatSpMoney = convertView.findViewById(R.id.tv_chat_sp_money);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserSpViewHolder) convertView.getTag();
                    }
                    try {
                        fromSpUserLayout(holder, (ChatSPBean) chatEntity, position);
                    } catch (Exception e) {
                        // The product, reminder and red packet cases swap in the placeholder
                        // without logging the exception, unlike the text, image, voice and study
                        // cases.
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_SP://商品消息
                {
                    ToUserSpViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_spto_list_item, null);
                        holder = new ToUserSpViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatSpIcon = convertView.findViewById(R.id.iv_chat_sp_icon);
                        holder.chatSpTitle = convertView.findViewById(R.id.tv_chat_sp_title);
                        holder.chatSpMoney = convertView.findViewById(R.id.tv_chat_sp_money);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserSpViewHolder) convertView.getTag();
                    }
                    try {
                        toSpUserLayout(holder, (ChatSPBean) chatEntity, position);
                    } catch (Exception e) {
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_VOID://语音消息
                {
                    FromUserVoiceViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_audiofrom_list_item, null);
                        holder = new FromUserVoiceViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        holder.chatAnim = convertView.findViewById(R.id.v_chat_anim);
                        holder.chatLenght = convertView.findViewById(R.id.fl_chat_lenght);
                        holder.chatRecoderTime = convertView.findViewById(R.id.tv_chat_recodertime);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserVoiceViewHolder) convertView.getTag();
                    }
                    try {
                        fromVoidUserLayout(holder, (ChatRecoderBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_VOID://语音消息
                {
                    ToUserVoiceViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_audioto_list_item, null);
                        holder = new ToUserVoiceViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        holder.chatAnim = convertView.findViewById(R.id.v_chat_anim);
                        holder.chatLenght = convertView.findViewById(R.id.fl_chat_lenght);
                        holder.chatRecoderTime = convertView.findViewById(R.id.tv_chat_recodertime);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserVoiceViewHolder) convertView.getTag();
                    }
                    try {
                        toVoidUserLayout(holder, (ChatRecoderBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_INFO://提醒消息
                {
                    FromUserInfoViewHolder holder;
                    // This holder only gets msgContent and chatTime, so fromInfoUserLayout must
                    // not touch name, avatar or click views.
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_infofrom_list_item, null);
                        holder = new FromUserInfoViewHolder();
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_info);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserInfoViewHolder) convertView.getTag();
                    }
                    try {
                        fromInfoUserLayout(holder, (ChatInfoBean) chatEntity, position);
                    } catch (Exception e) {
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_LIVE_INFO://直播提醒消息
                    // No holder is built and convertView is ignored. A new empty layout is
                    // inflated on every call for this type.
                    convertView = mInflater.inflate(R.layout.layout_empty_list_item, null);
                break;

            case FROM_RED://红包消息
                {
                    FromUserRedViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_redfrom_list_item, null);
                        holder = new FromUserRedViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserRedViewHolder) convertView.getTag();
                    }
                    try {
                        fromRedUserLayout(holder, (ChatRedBean) chatEntity, position);
                    } catch (Exception e) {
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_RED://红包消息
                {
                    ToUserRedViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_redto_list_item, null);
                        holder = new ToUserRedViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserRedViewHolder) convertView.getTag();
                    }
                    try {
                        toRedUserLayout(holder, (ChatRedBean) chatEntity, position);
                    } catch (Exception e) {
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_INFO2://提示消息
                {
                    FromUserInfoViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        // Reuses the reminder holder and binder with a different layout. The two
                        // types have separate view-type ids, so a row of one is never recycled
                        // into the other.
                        convertView = mInflater.inflate(R.layout.layout_info2from_list_item, null);
                        holder = new FromUserInfoViewHolder();
                        holder.msgContent = convertView.findViewById(R.id.tv_chat_info);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserInfoViewHolder) convertView.getTag();
                    }
                    try {
                        fromInfoUserLayout(holder, (ChatInfoBean) chatEntity, position);
                    } catch (Exception e) {
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case FROM_STUDY://作品消息
                {
                    FromUserStudyViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_studyfrom_list_item, null);
                        holder = new FromUserStudyViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        holder.pic = convertView.findViewById(R.id.iv_study_pic);
                        holder.title = convertView.findViewById(R.id.tv_study_title);
                        convertView.setTag(holder);
                    } else {
                        holder = (FromUserStudyViewHolder) convertView.getTag();
                    }
                    try {
                        fromStudyUserLayout(holder, (ChatStudyBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;

            case TO_STUDY://作品消息
                {
                    ToUserStudyViewHolder holder;
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = mInflater.inflate(R.layout.layout_studyto_list_item, null);
                        holder = new ToUserStudyViewHolder();
                        holder.headIcon = convertView.findViewById(R.id.iv_chat_icon);
                        holder.chatContent = convertView.findViewById(R.id.rl_chat_content);
                        holder.chatName = convertView.findViewById(R.id.tv_chat_name);
                        holder.sendFail = convertView.findViewById(R.id.mysend_fail_img);
                        holder.chatTime = convertView.findViewById(R.id.tv_chat_time);
                        holder.pic = convertView.findViewById(R.id.iv_study_pic);
                        holder.title = convertView.findViewById(R.id.tv_study_title);
                        convertView.setTag(holder);
                    } else {
                        holder = (ToUserStudyViewHolder) convertView.getTag();
                    }
                    try {
                        toStudyUserLayout(holder, (ChatStudyBean) chatEntity, position);
                    } catch (Exception e) {
                        Log.e("chatException", e + "");
                        convertView = mInflater.inflate(R.layout.layout_no_list_item, null);
                    }
                }
                break;
        }
        return convertView;
    }

    /*接收-文本消息*/
    private void fromMsgUserLayout(FromUserMsgViewHolder holder, ChatTextBean chatEntity, int position) {
        // Binding order is sender info, emoji-filtered content, click handlers, then the time
        // header. The (T) and (U) casts are unchecked and erased, so they cannot fail at this
        // point.
        setUserInfo((T) chatEntity, (U) holder);//用户信息放入
        setContent(holder.msgContent, chatEntity.getPushData());//消息内容
        chatClickListener(position, holder, chatEntity);//添加点击事件
        setTime(holder, chatEntity, position);
    }

    /*发送-文本消息*/
    private void toMsgUserLayout(ToUserMsgViewHolder holder, ChatTextBean list, int position) {
        // Same as the receiving text binder, plus the send-state icon for states 0, 1 and 2.
        setUserInfo((T) list, (U) holder);//用户信息放入
        setContent(holder.msgContent, list.getPushData());//消息内容
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);//发送状态
        setTime(holder, list, position);
    }

    /*接收-语音消息*/
    private void fromVoidUserLayout(FromUserVoiceViewHolder holder, ChatRecoderBean list, final int position) {
        // The "from" argument tells manageVoiceMessage to read the FromUserVoiceViewHolder fields.
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        setTime(holder, list, position);
        manageVoiceMessage((U) holder, list, "from", position);
    }

    /*发送-语音消息*/
    private void toVoidUserLayout(ToUserVoiceViewHolder holder, ChatRecoderBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);
        setTime(holder, list, position);
        manageVoiceMessage((U) holder, list, "to", position);
    }

    /*接收-图片消息*/
    private void fromImgUserLayout(FromUserImgViewHolder holder, ChatImgBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        setTime(holder, list, position);
        try {
            ImageView img = holder.chatImage;
            // The R.id.imageloader_uri tag holds the msgId of the image already loaded into this
            // ImageView. When a rebind is for the same message, decoding and loading are skipped.
            // A recycled view that carries another message's id reloads.
            String imgTag = (String) img.getTag(R.id.imageloader_uri);
            if (!list.getMsgId().equals(imgTag)) {
                // msgData is JSON whose "img" field holds Base64 image bytes. A missing field
                // throws JSONException, which is caught below and leaves the previous picture in
                // place.
                JSONObject obj = new JSONObject(list.getMsgData());
                String imgData = obj.getString("img");
                byte[] decode = Base64.decode(imgData, Base64.DEFAULT);
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.ip_default_image)
                        .placeholder(R.mipmap.ip_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide loads the decoded bytes and shows the default image both while loading and
                // on error. The msgId tag is set only after the load has started, so a failure
                // before it keeps the view marked as unloaded.
                Glide.with(mContext).asBitmap().load(decode).apply(requestOptions).into(img);
                img.setTag(R.id.imageloader_uri, list.getMsgId());
            }
            // The listener is reset on every bind so it captures the current position. The preview
            // gets the whole imageList plus the index mapped from this position, which is null
            // when the position is missing from imagePosition.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                    intent.putExtra("extra_image_items", imageList);
                    intent.putExtra("selected_image_position", imagePosition.get(position));
                    intent.putExtra("extra_from_items", true);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Any failure here only logs, so the row still shows its text parts and getView keeps
            // the real layout.
            Log.e("exception", e + "--");
        }
    }

    /*发送-图片消息*/
    private void toImgUserLayout(ToUserImgViewHolder holder, ChatImgBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);
        setTime(holder, list, position);
        try {
            ImageView img = holder.chatImage;
            String imgTag = (String) img.getTag(R.id.imageloader_uri);
            // For sent images, "img" is either a local file path, loaded directly when the file
            // exists, or Base64 data that is decoded as for received images.
            if (!list.getMsgId().equals(imgTag)) {
                JSONObject obj = new JSONObject(list.getMsgData());
                String imgData = obj.getString("img");
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.ip_default_image)
                        .placeholder(R.mipmap.ip_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                int common_chat_right = R.drawable.common_chat_right;
                // 本地文件路径直接加载，否则按Base64数据解码
                File file = new File(imgData);
                if (file.exists()) {
                    Glide.with(mContext).asBitmap().load(imgData).apply(requestOptions).into(img);
                } else {
                    byte[] decode = Base64.decode(imgData, Base64.DEFAULT);
                    Glide.with(mContext).asBitmap().load(decode).apply(requestOptions).into(img);
                }
                img.setTag(R.id.imageloader_uri, list.getMsgId());
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                    intent.putExtra("extra_image_items", imageList);
                    intent.putExtra("selected_image_position", imagePosition.get(position));
                    intent.putExtra("extra_from_items", true);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            Log.e("exception", e + "--");
        }
    }

    /*接收-商品消息*/
    private void fromSpUserLayout(FromUserSpViewHolder holder, ChatSPBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        setTime(holder, list, position);
        // The icon is loaded through Glide from getSpIcon, and the price is shown with a "¥"
        // prefix exactly as getSpMoney returns it.
        Glide.with(mContext).load(list.getSpIcon()).into(holder.chatSpIcon);
        holder.chatSpTitle.setText(list.getSpTitle());
        holder.chatSpMoney.setText("¥" + list.getSpMoney());
    }

    /*发送-商品消息*/
    private void toSpUserLayout(ToUserSpViewHolder holder, ChatSPBean list, int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);
        setTime(holder, list, position);
        Glide.with(mContext).load(list.getSpIcon()).into(holder.chatSpIcon);
        holder.chatSpTitle.setText(list.getSpTitle());
        holder.chatSpMoney.setText("¥" + list.getSpMoney());
    }

    /*提醒消息*/
    private void fromInfoUserLayout(FromUserInfoViewHolder holder, ChatInfoBean list, int position) {
        // Only content and time are bound. This holder has no name, avatar or click views.
        setContent(holder.msgContent, (list).getPushData());//提示内容
        setTime(holder, list, position);
    }

    /*接收-红包消息*/
    private void fromRedUserLayout(final FromUserRedViewHolder holder, ChatRedBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        // The bubble background is chosen on every bind from getRead(): red_left2 when true,
        // red_left otherwise. A recycled row therefore never keeps another packet's read state.
        holder.msgContent.setText(list.getText());
        chatClickListener(position, holder, list);//添加点击事件
        setTime(holder, list, position);
        holder.chatContent.setBackground(mContext.getResources().getDrawable(list.getRead()?R.mipmap.red_left2:R.mipmap.red_left));
    }

    /*发送-红包消息*/
    private void toRedUserLayout(ToUserRedViewHolder holder, ChatRedBean list, final int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        holder.msgContent.setText(list.getText());
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);
        setTime(holder, list, position);
        // Same read-state switch as the receiving packet, using the right-side drawables. The
        // send-state icon is also updated.
        holder.chatContent.setBackground(mContext.getResources().getDrawable(list.getRead()?R.mipmap.red_right2:R.mipmap.red_right));
    }

    /*接收-作品消息*/
    private void fromStudyUserLayout(FromUserStudyViewHolder holder, ChatStudyBean list, int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        // The cover picture is loaded through PictureUtlis with ic_default_round as the fallback
        // resource, and the title is set as plain text.
        PictureUtlis.loadImageViewHolder(mContext, list.getPic(),R.mipmap.ic_default_round, holder.pic);
        holder.title.setText(list.getTitle());
        chatClickListener(position, holder, list);//添加点击事件
        setTime(holder, list, position);
    }

    /*发送-作品消息*/
    private void toStudyUserLayout(ToUserStudyViewHolder holder, ChatStudyBean list, int position) {
        setUserInfo((T) list, (U) holder);//用户信息放入
        // Same as the receiving study binder, plus the send-state icon.
        PictureUtlis.loadImageViewHolder(mContext, list.getPic(),R.mipmap.ic_default_round, holder.pic);
        holder.title.setText(list.getTitle());
        chatClickListener(position, holder, list);//添加点击事件
        isSendFail((T) list, (U) holder);
        setTime(holder, list, position);
    }

    /*添加时间*/
    private void setTime(ChatViewHolder holder, ChatEntity list, int position) {
        // The first row always shows its time, formatted against a null previous time. Later rows
        // pass the previous row's send time to TimeUtils.getTime and hide the header when it
        // returns null. Because each header depends on the row above, inserts need a full redraw,
        // which every mutator here does.
        if (position == 0) {
            String time = TimeUtils.getTime(list.getSendTime(), null);
            holder.chatTime.setVisibility(View.VISIBLE);
            holder.chatTime.setText(time);
        } else {
            String time = TimeUtils.getTime(list.getSendTime(), mData.get(position - 1).getSendTime());
            if (time != null) {
                holder.chatTime.setVisibility(View.VISIBLE);
                holder.chatTime.setText(time);
            } else {
                holder.chatTime.setVisibility(View.GONE);
            }
        }
    }

    /*发送状态显示*/
    private void isSendFail(final T entity, final U holder) {
        // Picks the send-state icon from the "_1" holder that matches the entity type. State 0
        // shows a spinning loading icon with clicks cleared. State 1 hides it. State 2 shows the
        // failure icon with a resend tap. Any other state leaves the icon as the recycled row had
        // it.
        ImageView img = null;
        switch (entity.getMsgType()) {
            case "文本_1":
                img = ((ToUserMsgViewHolder) holder).sendFail;
                break;
            case "图片_1":
                img = ((ToUserImgViewHolder) holder).sendFail;
                break;
            case "商品_1":
                img = ((ToUserSpViewHolder) holder).sendFail;
                break;
            case "语音_1":
                img = ((ToUserVoiceViewHolder) holder).sendFail;
                break;
            case "红包_1":
                img = ((ToUserRedViewHolder) holder).sendFail;
                break;
            case "作品_1":
                img = ((ToUserStudyViewHolder) holder).sendFail;
                break;
        }
        switch (entity.getMsgState()) {
            case 0:
                img.setVisibility(View.VISIBLE);
                img.setBackgroundResource(R.mipmap.loading_chat);
                // Clearing the listener stops a recycled row that was failed from still offering
                // resend while this message is sending.
                img.setOnClickListener(null);
                img.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.sending_animotion));
                break;

            case 1:
                // INVISIBLE keeps the icon's space in the layout, so the bubble does not shift
                // when sending finishes. clearAnimation stops the spin started in state 0.
                img.setVisibility(View.INVISIBLE);
                img.clearAnimation();
                break;

            case 2://2：发送失败
                img.setVisibility(View.VISIBLE);
                img.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
                img.clearAnimation();
                // Taps within a second of the previous one are dropped by onMoreClick. Otherwise
                // the entity's id, data, type, receiver and original send time go to the resend
                // listener.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMoreClick(v))
                            return;
                        sendFailListener.resend(entity.getMsgId(),entity.getMsgData(),entity.getMsgType(),entity.getReceiverId(),entity.getSendTime());
                    }
                });
                break;
        }
    }

    private SendFailListener sendFailListener;

    /**
     * nowTime receives the failed entity's stored send time, not the current clock.
     */
    public interface  SendFailListener {
        void resend(String msgId, String msgData, String msgType, String receiverId, String nowTime);
    }


    /**
     * Returns true when less than delay ms have passed since the last call, and always records
     * this call's time. lastTime starts at 0, so the first tap passes. Taps at t, t+600 and t+1500
     * give false, true, true, because each gap is measured from the previous tap. The timestamp is
     * shared by every row.
     */
    public boolean onMoreClick(View view) {
        boolean isFastClick = System.currentTimeMillis() - lastTime < delay;//快速点击
        lastTime = System.currentTimeMillis();
        return isFastClick;
    }
    private long lastTime;
    /**
     * Debounce window in milliseconds used by onMoreClick.
     */
    private long delay = 1000;

    /*语音播放动画*/
    private void manageVoiceMessage(final U holder, final ChatRecoderBean entity, String from, final int position) {
        // isFrom decides which holder class the casts below use, so the string must match the
        // holder actually passed in.
        final boolean isFrom = "from".equals(from);

        TextView chatReoderTime;
        View fLayout;
        final View vAnim;
        if (isFrom) {
            chatReoderTime = ((FromUserVoiceViewHolder) holder).chatRecoderTime;
            fLayout = ((FromUserVoiceViewHolder) holder).chatLenght;
            vAnim = ((FromUserVoiceViewHolder) holder).chatAnim;
        } else {
            chatReoderTime = ((ToUserVoiceViewHolder) holder).chatRecoderTime;
            fLayout = ((ToUserVoiceViewHolder) holder).chatLenght;
            vAnim = ((ToUserVoiceViewHolder) holder).chatAnim;
        }

        // A duration that is null or cannot be parsed stays 0 and shows as 0". Otherwise it is
        // rounded, so "2.6" shows as 3".
        float chatRecoderTime = 0;
        try {
            chatRecoderTime = Float.parseFloat(entity.getRecoderTime());
        } catch (Exception e) {
        }
        chatReoderTime.setText(Math.round(chatRecoderTime) + "\"");//设置语音时长

        //为语音布局设置宽度
        ViewGroup.LayoutParams params = fLayout.getLayoutParams();
        // The bubble width in pixels is taken straight from getRecoderLenght. The adapter does no
        // scaling.
        params.width = (entity.getRecoderLenght());
        fLayout.setLayoutParams(params);
        // A tap marks the entity as animating and decodes its Base64 audio to a file. If
        // MediaManager reports something playing, the tap only stops it and clears the flag, so
        // tapping any voice row during playback stops playback without starting this one.
        // Otherwise this clip plays with vAnim as its animation target.
        fLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback state is kept on the entity, not the view, because rows are recycled. A
                // rebind uses isRecoderAnim below to restart or clear the animation for this
                // message.
                entity.setRecoderAnim(true);
                File file = Base64Utils.base64ToFile(entity.getRecoderData());
                Log.e("---", "onChatLongClick: " + entity.getRecoderData());
                if (MediaManager.getInstance().isPlaying()) {
                    MediaManager.getInstance().stop();
                    entity.setRecoderAnim(false);
                } else {
                    MediaManager.getInstance().playSound(vAnim, isFrom, file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                                /*播放结束*/
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // When playback completes, the static icon is restored and the
                                    // flag is cleared. An interrupt clears only the flag and
                                    // leaves the icon to the next bind.
                                    vAnim.setBackgroundResource(isFrom ? R.mipmap.voice_left : R.mipmap.voice_right);
                                    entity.setRecoderAnim(false);
                                }
                            },
                            new MediaManager.onInterruptAnimListener() {
                                @Override
                                public void interruptAnim() {
                                    entity.setRecoderAnim(false);
                                }
                            });
                }
            }
        });
        Log.e("---", "RecoderAnim= " + entity.isRecoderAnim());
        // This brings the view in line with the entity's flag on every bind. The cast assumes the
        // play_anim drawables are animation lists.
        if (entity.isRecoderAnim()) {
            vAnim.setBackgroundResource(isFrom ? R.drawable.play_anim_left : R.drawable.play_anim_right);
            AnimationDrawable drawable = (AnimationDrawable) vAnim.getBackground();
            drawable.start();
        } else {
            vAnim.setBackgroundResource(isFrom ? R.mipmap.voice_left : R.mipmap.voice_right);
        }
    }

    /*发送人信息*/
    private void setUserInfo(final T entity, final U holder) {
        // "---" is set first so a recycled row never shows the previous sender's name. The cache
        // lookup runs next, and the chatType lookup after it can override both name and avatar.
        holder.chatName.setText("---");
        if (isShowName) {
            holder.chatName.setVisibility(View.VISIBLE);
        } else {
            holder.chatName.setVisibility(View.GONE);
        }
        userInfoIsNull(entity, holder);
        switch (chatType) {
            case "单聊"://单人,朋友昵称
                // For one-to-one chats, the friend record looked up by receiver and sender
                // supplies the note name and portrait. Without a record, the row keeps the cache
                // result.
                FriendEntity userInfoEntity = ChatDataBase.getInstance().queryFriend(entity.getReceiverId(), entity.getSenderId());
                if (userInfoEntity != null) {
                    holder.chatName.setText(userInfoEntity.getNoteName());
                    PictureUtlis.loadCircularImageViewHolder(mContext,userInfoEntity.getPortrait(),holder.headIcon);
                } else {
                    userInfoIsNull(entity, holder);
                }
                break;

            case "群聊":  //群聊,群用户昵称
                FriendEntity userInfoEntity2 = ChatDataBase.getInstance().queryFriend(entity.getReceiverId(), entity.getSenderId());
                if (userInfoEntity2 != null) {
                    // In a group, a friend whose nickname equals their note name, meaning no
                    // custom note, shows the group nickname and portrait when that group record
                    // exists. For example, nick "A" with note "A" shows the group name, while note
                    // "B" shows "B". Senders who are not friends use the group record directly.
                    if (userInfoEntity2.getNickName().equals(userInfoEntity2.getNoteName())) {
                        GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(entity.getGroupId(), entity.getSenderId());
                        if (groupUserInfoEntity != null) {
                            holder.chatName.setText(groupUserInfoEntity.getNickName());
                            PictureUtlis.loadCircularImageViewHolder(mContext,groupUserInfoEntity.getPortrait(),holder.headIcon);
                        } else {
                            userInfoIsNull(entity, holder);
                        }
                    } else {
                        holder.chatName.setText(userInfoEntity2.getNoteName());
                        PictureUtlis.loadCircularImageViewHolder(mContext,userInfoEntity2.getPortrait(),holder.headIcon);
                    }
                } else {
                    GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(entity.getGroupId(), entity.getSenderId());
                    if (groupUserInfoEntity != null) {
                        holder.chatName.setText(groupUserInfoEntity.getNickName());
                        PictureUtlis.loadCircularImageViewHolder(mContext,groupUserInfoEntity.getPortrait(),holder.headIcon);
                    } else {
                        userInfoIsNull(entity, holder);
                    }
                }
                break;

            default:
                userInfoIsNull(entity, holder);
                break;
        }
    }
    /*从缓存取用户信息，没有则回调获取*/
    private void userInfoIsNull(final T entity, final U holder) {
        // On a cache hit the name is always set, but the portrait only when it is non-empty, so an
        // empty portrait leaves the head icon as it was. On a miss the provider is called and its
        // return value is not used here. The row keeps "---" until a later bind finds data.
        UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(entity.getSenderId());
        if (userInfo != null) {
            holder.chatName.setText(userInfo.getName());
            if(!TextUtils.isEmpty(userInfo.getPortrait())){
                PictureUtlis.loadCircularImageViewHolder(mContext,userInfo.getPortrait(),holder.headIcon);
            }
        } else {
            userInfo(entity.getSenderId());
        }
    }

    /*显示带表情的文本*/
    public void setContent(TextView messageData, String pushData) {
        // Public so other views can render the same emoji-aware text. The span conversion is done
        // by SimpleCommonUtils.
        SimpleCommonUtils.spannableEmoticonFilter(messageData, pushData);
    }

    private ChatUiManager.UserInfoProvider userInfoProvider;

    /**
     * Delegates straight to the provider set through setUserInfoProvider.
     */
    private UserInfoEntity userInfo(String userId) {
        return userInfoProvider.getUserInfo(userId);
    }

    /*添加事件*/
    private void chatClickListener(final int position, final ChatViewHolder holder, final ChatEntity entity) {
        // Both listeners are rebuilt on every bind so a recycled row reports its current entity
        // and position, not those of the message it last showed.
        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationBehaviorListener.onUserPortraitClick(entity, position, holder);
            }
        });
        holder.chatContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationBehaviorListener.onMessageClick(entity, position, holder);
            }
        });
    }

    /**
     * Receives portrait and message-bubble taps from chatClickListener.
     */
    private ChatUiManager.ConversationBehaviorListener conversationBehaviorListener;

    public void setConversationBehaviorListener(ChatUiManager.ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
    }

    /**
     * Used only on a user-info cache miss in userInfoIsNull.
     */
    public void setUserInfoProvider(ChatUiManager.UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * Called when a failed message's resend icon is tapped and passes the debounce check.
     */
    public void setSendFailListener(SendFailListener sendFailListener) {
        this.sendFailListener = sendFailListener;
    }
}

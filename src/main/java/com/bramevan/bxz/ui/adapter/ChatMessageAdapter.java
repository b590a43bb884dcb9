package com.bramevan.bxz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.im.UserInfoManager;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.utlis.TimeUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Conversation list rows. The chat type string decides how the author name and portrait are looked
 * up.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<MessageEntity, ChatMessageAdapter.ChatMessageViewHolder> {
    /**
     * The list given to the constructor. The badge drag listener indexes into it, so a null list
     * makes a successful drag throw.
     */
    private List<MessageEntity> data;
    /**
     * Null keeps merchant and service conversations folded into one "商家咨询" row. Any other value
     * shows the real receiver's name instead.
     */
    private String type = null;

    public ChatMessageAdapter(int layoutResId, @Nullable List<MessageEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    /**
     * type 为 null 时，商家会话显示为"商家咨询"
     */
    public ChatMessageAdapter(int layoutResId, @Nullable List<MessageEntity> data, String type) {
        super(layoutResId, data);
        this.data = data;
        this.type = type;
    }

    @Override
    protected void convert(ChatMessageViewHolder helper, MessageEntity item) {

        ConstraintLayout constraintLayout = (ConstraintLayout) helper.getView(R.id.cl_content);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        ImageView ivPortrait = (ImageView) helper.getView(R.id.iv_portrait);

        // Registered before the empty-type return below, so even rows that are not bound stay
        // clickable.
        helper.addOnClickListener(R.id.cl_content)
                .addOnClickListener(R.id.tv_del);

        // Rows with no chat type skip all binding, so a recycled holder keeps the text, portrait
        // and badge of its previous row.
        if (TextUtils.isEmpty(item.getChatType())) {
            return;
        }

        String defaultData = "";

        // Pinned rows get bg_color. Both branches set a color so recycled rows are reset.
        if (item.getTop()) {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        } else {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // The later setVisible call on the same view decides the final state.
        helper.setGone(R.id.iv_mute, item.getMute());

        //群聊  群聊提醒  显示群类型
        if ("群聊提醒".equals(item.getChatType()) || "群聊".equals(item.getChatType())) {
            helper.setGone(R.id.iv_group_type, true);
        } else {
            helper.setGone(R.id.iv_group_type, false);
        }

        // A chat type that matches no case leaves the author and portrait from whatever row the
        // holder showed before.
        switch (item.getChatType()) {
            case "私聊提醒":
            case "单聊":
                // Receiver ids containing "_商家" or "_service" mark merchant or service
                // conversations.
                if (item.getReceiverId().contains("_商家") || item.getReceiverId().contains("_service")) {
                    if (type == null) {
                        helper.setText(R.id.tv_author, "商家咨询");
                        PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_seller, ivPortrait);
                        // This overwrites the item's unread count with the merchant total for the
                        // sender, so the badge below shows that total.
                        item.setNoReadNum(ChatDataBase.getInstance().getSellerMessage_NoReadNum(item.getSenderId()));
                    } else {
                        UserInfoEntity temp = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                        if (temp != null) {
                            helper.setText(R.id.tv_author, temp.getName());
                            PictureUtlis.loadCircularImageViewHolder(mContext, temp.getPortrait(), ivPortrait);
                        } else {
                            setUserInfo(helper, item);
                        }
                    }
                } else {
                    // Friend lookup is keyed by the logged-in account read from preferences, with
                    // "" when none is stored. The friend's note name wins over any cached name.
                    FriendEntity friend = ChatDataBase.getInstance().queryFriend(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINZHANHAO", ""), item.getReceiverId());
                    if (friend != null) {
                        helper.setText(R.id.tv_author, friend.getNoteName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, friend.getPortrait(), ivPortrait);
                    } else {
                        UserInfoEntity temp = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                        if (temp != null) {
                            helper.setText(R.id.tv_author, temp.getName());
                            PictureUtlis.loadCircularImageViewHolder(mContext, temp.getPortrait(), ivPortrait);
                        } else {
                            setUserInfo(helper, item);
                        }
                    }
                }

                break;
            case "群聊提醒":
            case "群聊":
                // Groups are looked up the same way. On a miss, the group type and the
                // name/portrait fall back separately to cache and then to remote fetches.
                GroupEntity group = ChatDataBase.getInstance().queryGroup(SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINZHANHAO", ""), item.getReceiverId());
                if (group != null) {
                    helper.setText(R.id.tv_author, group.getName());
                    PictureUtlis.loadCircularImageViewHolder(mContext, group.getPortrait(), ivPortrait);
                    setGroupType(helper, group.getGroupType());
                } else {
                    String groupType = UserInfoCache.getInstance().getGroupType(item.getReceiverId());
                    if (groupType != null) {
                        setGroupType(helper, groupType);
                    } else {
                        setGroupInfo(helper, item);
                    }

                    UserInfoEntity temp = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                    if (temp != null) {
                        helper.setText(R.id.tv_author, temp.getName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, temp.getPortrait(), ivPortrait);
                    } else {
                        setUserInfo(helper, item);
                    }
                }
                break;
            case "系统消息":
                helper.setText(R.id.tv_author, "系统消息");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_system, ivPortrait);
                break;
            case "物流消息":
                helper.setText(R.id.tv_author, "物流消息");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_bill, ivPortrait);

                break;
            case "账单通知":
                helper.setText(R.id.tv_author, "账单通知");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_logistics, ivPortrait);
                break;
            case "群通知":
                helper.setText(R.id.tv_author, "群通知");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_chat_message_group, ivPortrait);
                break;
            case "好友通知":
                helper.setText(R.id.tv_author, "新的好友");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_new_friend, ivPortrait);
                break;
        }

        // An empty push text is shown as "" rather than null.
        if (!TextUtils.isEmpty(item.getPushData())) {
            defaultData = item.getPushData();
        }

        SimpleCommonUtils.spannableEmoticonFilter(tvContent, defaultData);

        helper.setText(R.id.tv_time, TimeUtils.setMessageListTime(item.getSendTime()));

        // This overrides the earlier setGone. When not muted, the icon ends up INVISIBLE and still
        // takes up layout space.
        helper.setVisible(R.id.iv_mute, item.getMute());

        // The badge is only updated when a count exists. A null count leaves the recycled holder's
        // previous number showing.
        if (item.getNoReadNum() != null) {
            initBadge(helper.badge, helper.getLayoutPosition()).setBadgeNumber(item.getNoReadNum());
        }


    }

    private void setGroupType(ChatMessageViewHolder helper, String type) {
    }

    /**
     * Async fetch. On success it re-reads UserInfoCache instead of using the callback argument, so
     * nothing changes unless the cache was filled. It writes to the captured holder, then
     * notifyDataSetChanged rebinds every row, so a holder reused in the meantime gets its own data
     * back.
     */
    private void setUserInfo(ChatMessageViewHolder helper, MessageEntity item) {
        UserInfoManager.getInstance(mContext).getUserInfo(item.getReceiverId(), new UserInfoManager.OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfoEntity userInfoEntity) {
                UserInfoEntity temp = UserInfoCache.getInstance().getUserInfo(item.getReceiverId());
                if (temp != null) {
                    helper.setText(R.id.tv_author, temp.getName());
                    PictureUtlis.loadCircularImageViewHolder(mContext, temp.getPortrait(), helper.getView(R.id.iv_portrait));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onUserInfoFailure() {
                // On failure, "---" and the default round portrait are shown.
                helper.setText(R.id.tv_author, "---");
                PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_default_round, helper.getView(R.id.iv_portrait));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Inner class so it can use mContext. Each holder builds one badge bound to rl_portrait_scope
     * and reuses it for every row it shows.
     */
    public class ChatMessageViewHolder extends BaseViewHolder {

        Badge badge;

        public ChatMessageViewHolder(View view) {
            super(view);
            badge = new QBadgeView(mContext)
                    .bindTarget(view.findViewById(R.id.rl_portrait_scope));
        }
    }

    /**
     * Style and listener are reapplied on every bind, so the listener always captures the row's
     * current layout position.
     */
    private Badge initBadge(Badge badge, final int position) {
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeBackgroundColor(Color.parseColor("#FF6D63"));
        badge.setBadgeTextSize(10, true);
        badge.setBadgePadding(6, true);

        badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                    // Layout position is shifted down by one before indexing data. A drag on
                    // layout position 3 clears the unread count of data[2]. Position 0 would give
                    // index -1 and throw.
                    boolean isClean = ChatDataBase.getInstance().cleanNoReadNum(data.get(position - 1).getSenderId(), data.get(position - 1).getReceiverId());
                    if (isClean) {
                        // An empty ChatEntity is broadcast only when the database reports a
                        // cleared count.
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                    }
                }
            }
        });
        return badge;
    }

    private void setGroupInfo(ChatMessageViewHolder helper, MessageEntity item) {
        // Failure is ignored, so the group type stays as it was.
        UserInfoManager.getInstance(mContext).getGroupInfo(item.getSenderId(), item.getReceiverId(), new UserInfoManager.OnGroupInfoListener() {
            @Override
            public void onGroupInfoSuccess(GroupEntity groupEntity) {
                setGroupType(helper, groupEntity.getGroupType());
            }

            @Override
            public void onGroupInfoFailure() {

            }
        });
    }
}

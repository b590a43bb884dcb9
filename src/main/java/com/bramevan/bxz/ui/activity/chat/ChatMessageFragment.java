/*
 * Shows the chat conversation list for the logged-in account. It reads message rows from the local
 * chat database, filters them into a list shared with a ChatMessageAdapter under one contacts
 * header, and sends taps to conversation or notice screens. Three local broadcasts are registered
 * when the view is created and removed in onDestroyView; each triggers a re-query of messages or a
 * reload of friends and groups. Server replies reach requestSuccess, keyed by request code. Friend
 * and group lists are stored in the database, and a group-notice deletion waits for its reply
 * before the local row is removed.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.social.SystemMessageActivity;
import com.bramevan.bxz.ui.activity.social.WuLiuMessageActivity;
import com.bramevan.bxz.ui.activity.social.ZhangDanMessageActivity;
import com.bramevan.bxz.ui.adapter.ChatMessageAdapter;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's child-click listener, so taps on cl_content or tv_del in any row
 * reach onItemChildClick.
 */
public class ChatMessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned by ChatMessageFragment_ViewBinding inside onCreateView and set back to null when
     * onDestroyView calls unbind.
     */
    @BindView(R.id.rv_chat_Message)
    RecyclerView rvChatMessage;
    /**
     * Shown when the filtered list is empty or when nobody is logged in.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, and every
     * change needs a notify call to reach the screen.
     */
    private List<MessageEntity> list = new ArrayList<>();
    private View headview;//头布局
    /**
     * List index of a group notice awaiting server deletion, or -1 when none is pending;
     * requestSuccess 346 returns early while it is -1.
     */
    private int delPosition = -1;
    /** Ids of the pending group notice, matched against the list when response 346 arrives. */
    private String delReceiverId;
    private String delSenderId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_message, container, false);
        // Binding has to come before initData, because initData uses rvChatMessage and llNodata.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        headview = getLayoutInflater().inflate(R.layout.item_chat_message_headview, null);
        if (check_login()) {
            // Friend and group lists are fetched only with a login; their replies are parsed and
            // stored in requestSuccess.
            requestHandleArrayList.add(requestAction.group_selectAddedFriend(this, ""));
            requestHandleArrayList.add(requestAction.group_selectAddedflock(this));
        }

        // Fills list before the adapter wraps it, so the first layout already has the rows.
        queryMessageList();
        chatMessageAdapter = new ChatMessageAdapter(R.layout.item_chat_message, list);
        initHeadView();
        // With this single header, list index i sits at adapter position i + 1, which the
        // notifyItemRemoved calls rely on.
        chatMessageAdapter.addHeaderView(headview);
        chatMessageAdapter.setOnItemChildClickListener(this);
        rvChatMessage.setLayoutManager(new MLinearLayoutManager(mContext));
        rvChatMessage.setAdapter(chatMessageAdapter);

        initBroadcast();
    }

    private void initHeadView() {
        headview.findViewById(R.id.ll_headview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contacts screen only when check_login_tiaozhuang returns true.
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ConstantActivity.class));
                }
            }
        });
        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_contact, (ImageView) headview.findViewById(R.id.iv_headview_portrait));
        ((TextView) headview.findViewById(R.id.tv_headview_name)).setText(getString(R.string.chat_title2));
    }

    private void initBroadcast() {
        // Re-reads the stored login account before querying, so the list follows the account now
        // saved rather than an older myUserId.
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                queryMessageList();
                chatMessageAdapter.notifyDataSetChanged();
            }
        });
        // Fired both for pushes and by this fragment's own deletions, which send an empty
        // ChatEntity.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                queryMessageList();
                chatMessageAdapter.notifyDataSetChanged();
                //推送内容涉及好友或群关系变化时,需要刷新联系人列表
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                String pushData = chatEntity.getPushData();
                if (TextUtils.isEmpty(pushData)) {
                    return;
                }
                // A match on any of these three phrases makes the B_REFRESH_UI_CONTACTS receiver
                // below fetch friends and groups again.
                if (pushData.contains("已将你移除群聊") || pushData.contains("已同意了该申请") || pushData.contains("已同意你的好友申请")) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                }
            }
        });
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CONTACTS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                // Same fetch as in initData, after refreshing myUserId, so the stored friend and
                // group tables follow the current account.
                if (check_login()) {
                    requestHandleArrayList.add(requestAction.group_selectAddedFriend(ChatMessageFragment.this, ""));
                    requestHandleArrayList.add(requestAction.group_selectAddedflock(ChatMessageFragment.this));
                }
            }
        });
    }

    /**
     * Rebuilds list from the database. When not logged in, it leaves list as it was and only shows
     * the empty view.
     */
    private void queryMessageList() {
        if (check_login()) {
            list.clear();
            List<MessageEntity> messageEntities = new ArrayList<>();
            // Copies the query result into a separate list, so the filter below reads from it
            // while list is refilled.
            messageEntities.addAll(ChatDataBase.getInstance().queryMessageList(myUserId, ""));
            //不显示物流、账单、系统消息以及商家/客服的单聊
            for (int i = 0; i < messageEntities.size(); i++) {
                // Rows of type 物流消息, 账单通知 and 系统消息 are dropped, as are 单聊 rows whose receiverId
                // contains "_商家" or "_service". For example, a 单聊 row to "7_service" is skipped
                // while one to "7" is kept.
                if (messageEntities.get(i).getChatType().equals("物流消息") || messageEntities.get(i).getChatType().equals("账单通知") || messageEntities.get(i).getChatType().equals("系统消息") || (messageEntities.get(i).getChatType().equals("单聊") && (messageEntities.get(i).getReceiverId().contains("_商家") || messageEntities.get(i).getReceiverId().contains("_service")))) {
                } else {
                    list.add(messageEntities.get(i));
                }
            }
            // Any exception while setting the empty view's visibility is swallowed.
            try {
                if (list.size() > 0) {
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {

            }
        } else {
            llNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // position indexes list directly because the header is not counted, hence position + 1
        // when removals are notified.
        String receiverId = list.get(position).getReceiverId();
        // The row's senderId serves as the current user's id in the database calls below.
        String myId = list.get(position).getSenderId();
        TextView tvAuthor = view.findViewById(R.id.tv_author);
        // Falls back to "---" when the clicked child has no tv_author view.
        String author = tvAuthor != null ? tvAuthor.getText().toString() : "---";

        switch (view.getId()) {
            case R.id.cl_content:
                switch (list.get(position).getChatType()) {
                    case "群聊提醒":
                    case "群聊":
                        // Clearing unread re-queries and fully redraws the list before the next
                        // screen opens.
                        cleanNoReadNum(myId, receiverId, position);
                        Intent intent = new Intent(mContext, ConversationActivity.class);
                        intent.putExtra("receiverId", receiverId);
                        startActivity(intent);
                        break;
                    case "单聊":
                    case "私聊提醒":
                        Intent intent1;
                        // Merchant and service chats open SellerMessageActivity without clearing
                        // their unread count.
                        if (receiverId.contains("_商家") || receiverId.contains("_service")) {
                            //跳转到商家消息页面
                            intent1 = new Intent(mContext, SellerMessageActivity.class);
                        } else {
                            cleanNoReadNum(myId, receiverId, position);
                            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myId, receiverId);
                            //不是好友时使用列表项上显示的名字
                            String receiverName = friendEntity != null ? friendEntity.getNoteName() : author;
                            intent1 = new Intent(mContext, ConversationActivity.class);
                            intent1.putExtra("receiverId", receiverId);
                            intent1.putExtra("receiverName", receiverName);
                        }
                        startActivity(intent1);
                        break;
                    case "物流消息":
                        cleanNoReadNum(myId, receiverId, position);
                        // Each of the three notice screens gets the same extra: "data" set to
                        // "yes".
                        startActivity(new Intent(mContext, WuLiuMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "账单通知":
                        cleanNoReadNum(myId, receiverId, position);
                        startActivity(new Intent(mContext, ZhangDanMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "系统消息":
                        cleanNoReadNum(myId, receiverId, position);
                        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("data", "yes"));
                        break;
                    case "群通知":
                        cleanNoReadNum(myId, receiverId, position);
                        // The same ApplyActivity serves group and friend requests; the "type"
                        // extra picks which.
                        Intent intent2 = new Intent(mContext, ApplyActivity.class);
                        intent2.putExtra("type", "群组");
                        startActivity(intent2);
                        break;
                    case "好友通知":
                        cleanNoReadNum(myId, receiverId, position);
                        Intent intent3 = new Intent(mContext, ApplyActivity.class);
                        intent3.putExtra("type", "好友");
                        startActivity(intent3);
                        break;
                }
                break;
            case R.id.tv_del:
                // Deletion happens only after the user confirms in this two-button dialog.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Group notices are removed on the server first. Only the index and ids
                        // are kept here; the local row goes in requestSuccess 346.
                        if ("群通知".equals(list.get(position).getChatType())) {
                            //群通知先请求服务端删除记录,成功后再删除本地数据
                            delPosition = position;
                            // requestSuccess finds the row by these ids, not by the index, because
                            // a broadcast can rebuild list before the reply arrives and shift
                            // indexes.
                            delReceiverId = list.get(position).getReceiverId();
                            delSenderId = list.get(position).getSenderId();
                            requestHandleArrayList.add(requestAction.group_deleteFlockRecord(ChatMessageFragment.this, null));
                            getmDialog().dismiss();
                            return;
                        }
                        //删除消息列表中的数据,刷新list数据,刷新适配器
                        if (receiverId.contains("_商家") || receiverId.contains("_商家")) {
                            // Merchant rows are deleted with "_商家" as the third argument; every
                            // other row uses an empty one.
                            ChatDataBase.getInstance().deleteMessageList(myId, receiverId, "_商家");
                        } else {
                            ChatDataBase.getInstance().deleteMessageList(myId, receiverId, "");
                        }

                        // Removing from the shared list and notifying position + 1 keeps the
                        // adapter in step without a full reload. For example, list index 2 is
                        // adapter item 3, below the header.
                        list.remove(position);
                        if (list.size() == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                        }
                        chatMessageAdapter.notifyItemRemoved(position + 1);
                        // This fragment's own B_GLOIOT_NEW_MESSAGE receiver also gets this and
                        // re-queries the list; the empty ChatEntity carries no push text, so
                        // contacts are not reloaded.
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                        getmDialog().dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int position) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, position);
        switch (requestCode) {
            case 346://根据用户id,群id删除记录
                // A reply that arrives with no pending deletion is ignored.
                if (delPosition == -1) {
                    return;
                }
                // The ids saved when the dialog was confirmed drive both this database delete and
                // the search below.
                ChatDataBase.getInstance().deleteMessageList(delSenderId, delReceiverId, "");
                // Only the first row matching both ids is removed.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(delReceiverId, list.get(i).getReceiverId()) && TextUtils.equals(delSenderId, list.get(i).getSenderId())) {
                        list.remove(i);
                        chatMessageAdapter.notifyItemRemoved(i + 1);
                        break;
                    }
                }
                if (list.size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Clears the pending marker, so a later 346 reply without a new confirmation does
                // nothing.
                delPosition = -1;
                BroadcastManager.getInstance(mContext).sendBroadcast("B_GLOIOT_NEW_MESSAGE", new ChatEntity());
                break;
            case 401://添加好友二维码
                // Fills the QR dialog's views with the stored nickname, avatar and a friend-adding
                // code.
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView qrName, ImageView qrIcon, ImageView iv_qr, TextView tv_code, TextView tv_content) {
                        // Read from the server reply before the local jsonObject declared next
                        // shadows it inside this callback.
                        String qrcode_id = JSONUtlis.getString(jsonObject, "关联id");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", "friend");
                            jsonObject.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            jsonObject.put("codeId", qrcode_id);
                            jsonObject.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        qrName.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), qrIcon);
                        tv_code.setText("扫一扫二维码，加我为好友");
                        // Encodes the JSON payload as a 400 by 400 image.
                        iv_qr.setImageBitmap(CodeUtils.createImage(jsonObject.toString(), 400, 400, null));
                    }
                });
                break;

            case 341://成功获得我加入的群组信息
                List<GroupEntity> mGroupList = new ArrayList<>();
                JSONArray jsonarrayGroup = JSONUtlis.getJSONArray(jsonObject, "list");
                for (int i = 0; i < jsonarrayGroup.length(); i++) {
                    GroupEntity groupEntity = new Gson().fromJson(jsonarrayGroup.getJSONObject(i).toString(), GroupEntity.class);
                    groupEntity.setMyId(myUserId);
                    // Group ids get the suffix "_group", for example "12" becomes "12_group", and
                    // that suffixed id is what is cached and stored.
                    groupEntity.setGroupId(groupEntity.getGroupId() + "_group");
                    mGroupList.add(groupEntity);
                    //存储到用户信息缓存,显示群聊头像和名字
                    UserInfoEntity mUserInfo = new UserInfoEntity(groupEntity.getGroupId(), groupEntity.getName(), groupEntity.getPortrait());
                    // Caches the group's name and portrait so group chats can show them.
                    UserInfoCache.getInstance().upDate(mUserInfo);
                }
                // Stores the whole batch once, after every group has been parsed.
                ChatDataBase.getInstance().insertGroupList(myUserId, mGroupList);
                break;
            case 338://成功获得我添加的好友信息
                JSONArray jsonarray = JSONUtlis.getJSONArray(jsonObject, "list");
                List<FriendEntity> friendEntitys = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    FriendEntity friendEntity = new Gson().fromJson(jsonarray.getJSONObject(i).toString(), FriendEntity.class);
                    String noteName = friendEntity.getNoteName();
                    // An empty note name is replaced by "#" before the pinyin conversion.
                    if (TextUtils.isEmpty(noteName)) {
                        noteName = "#";
                    }
                    String pinyin = Cn2Spell.getPinYin(noteName);
                    // The upper-cased first pinyin letter becomes the index letter. A pinyin
                    // starting "zhang" gives "Z"; one starting with "3" gives "#".
                    String sort = pinyin.substring(0, 1).toUpperCase();
                    if (sort.matches("[A-Z]")) {
                        sort = sort.toUpperCase();
                    } else {
                        sort = "#";
                    }
                    friendEntity.setMyId(myUserId);
                    friendEntity.setSort(sort);
                    friendEntitys.add(friendEntity);
                }
                //存储到本地聊天联系人表
                ChatDataBase.getInstance().insertFriendList(myUserId, friendEntitys);
                break;
        }
    }

    private void cleanNoReadNum(String myId, String receiverId, int position) {
        // Resets the unread count in the database, then rebuilds and redraws the whole list so the
        // row shows the new count.
        ChatDataBase.getInstance().cleanNoReadNum(myId, receiverId);
        queryMessageList();
        chatMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the three receivers registered in initBroadcast, so a destroyed view gets no
        // refresh calls.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_MESSAGE");
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
        // Clears rvChatMessage and llNodata; calling unbind a second time would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}

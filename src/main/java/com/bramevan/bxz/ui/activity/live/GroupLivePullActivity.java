/*
 * Plays a group live stream for a viewer and carries its chat, gifts and viewer actions. initData
 * takes liveId, groupId and liveRecordId from the intent or from saved state and asks to enter the
 * room; the entry reply (method 369) reaches entryLive, which fills in the anchor details and
 * starts MediaPlayerManage on the stream address. Two broadcast receivers registered in initChat
 * feed chat rows, the reward ranking and the online count into adapters, and switch to the end
 * panel when a status push for this live arrives. Like, follow, sign-in, gift and leave requests
 * report back by method id through requestSuccess, onFailure and requestErrorcallback. The gift
 * dialog tracks the selected item in oldRewardItem and lowers remitCoin locally before it sends
 * the reward request.
 */
package com.bramevan.bxz.ui.activity.live;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DialogLiveRewardBean;
import com.bramevan.bxz.bean.LiveRewardBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.adapter.DialogLiveRewardAdapter;
import com.bramevan.bxz.ui.adapter.LiveChatAdapter;
import com.bramevan.bxz.ui.adapter.LiveRewardAdapter;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketSend;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlayerCallBack so the player it creates can report errors back here, and
 * RequestErrorCallback, which initData registers so that server error replies reach
 * requestErrorcallback.
 */
public class GroupLivePullActivity extends BaseActivity implements MediaPlayerManage.PlayerCallBack, BaseActivity.RequestErrorCallback {
    @BindView(R.id.player_surface)
    SurfaceView playerSurface;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.include_live_reward_recycler_view)
    RecyclerView mRewardRecyclerView;
    @BindView(R.id.tv_live_chat)
    TextView tvLiveChat;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.iv_live_barrage)
    ImageView ivLiveBarrage;
    @BindView(R.id.cl_live_01)
    ConstraintLayout clLive01;
    @BindView(R.id.rl_live)
    RecyclerView rlLive;
    @BindView(R.id.cl_live_02)
    ConstraintLayout clLive02;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.iv_anchor_portrait)
    ImageView ivAnchorPortrait;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.cl_live_end)
    ConstraintLayout clLiveEnd;
    @BindView(R.id.iv_live_end_portrait)
    ImageView ivLiveEndPortrait;
    @BindView(R.id.tv_live_end_name)
    TextView tvLiveEndName;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.iv_camear2)
    ImageView ivCamear2;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.iv_live_like)
    ImageView ivLiveLike;
    @BindView(R.id.iv_live_gife)
    ImageView ivLiveGife;
    @BindView(R.id.iv_live_sign)
    ImageView ivLiveSign;
    @BindView(R.id.cl_live_end01)
    ConstraintLayout clLiveEnd01;
    /**
     * Created only in entryLive, so it stays null until the entry reply arrives; onDestroy and the
     * end-of-live receiver check for null for that reason.
     */
    private MediaPlayerManage mediaPlayerManage;
    private String liveId, groupId;
    /**
     * The same list instance is handed to liveRewardAdapter, so the reward receiver clears and
     * refills it in place rather than replacing it.
     */
    private List<LiveRewardBean> rewardBeanList = new ArrayList<>();
    private LiveRewardAdapter liveRewardAdapter;
    private LiveChatAdapter liveChatAdapter;
    /**
     * Each row is {sender name, text, file url or null}; initChat puts a fixed notice at index 0
     * and later rows are only appended.
     */
    private ArrayList<String[]> chatList = new ArrayList<>();
    private Dialog rewardDialog;
    /**
     * Index of the selected gift in the dialog list; reset to 0 when a gift list arrives and read
     * by the send button.
     */
    private int oldRewardItem;
    /**
     * Balance shown in the gift dialog; read from the gift-list reply and lowered locally on each
     * send.
     */
    private double remitCoin;
    /**
     * Last entry reply, kept so onSaveInstanceState can store it and a recreated activity can
     * rebuild the player without asking again.
     */
    public JSONObject response;
    private String liveRecordId;

    @Override
    public int initResource() {
        return R.layout.activity_group_live_pull;
    }

    @Override
    public void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        canLand = true;
        // Full-sensor orientation lets the screen follow every device rotation, so rotation
        // recreates the activity and the saved-state branch below applies.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        try {
            // After recreation the ids come from the bundle written in onSaveInstanceState; if the
            // entry JSON was saved, entryLive runs straight away, otherwise the entry request is
            // sent again.
            if (savedInstanceState != null) {
                liveId = savedInstanceState.getString("liveId");
                groupId = savedInstanceState.getString("groupId");
                liveRecordId = savedInstanceState.getString("liveRecordId");
                if (savedInstanceState.getString("json") != null) {
                    response = JSONUtlis.getJSONObject(savedInstanceState.getString("json"));
                    entryLive(response);
                } else {
                    requestHandleArrayList.add(requestAction.group_entranceLive(this, groupId, liveId, liveRecordId));
                }
            } else {
                liveId = getIntent().getStringExtra("liveId");
                groupId = getIntent().getStringExtra("groupId");
                liveRecordId = getIntent().getStringExtra("liveRecordId");
                // The entry reply comes back as method id 369 in requestSuccess, or in
                // onFailure/requestErrorcallback, which both close the screen.
                requestHandleArrayList.add(requestAction.group_entranceLive(this, groupId, liveId, liveRecordId));
            }
            // The camera and share controls of the shared layout are hidden on this viewer screen.
            ivCamear2.setVisibility(View.GONE);
            textView24.setVisibility(View.GONE);
            ivLiveShare.setVisibility(View.GONE);
            textView18.setVisibility(View.GONE);
            setRequestErrorCallback(this);
            // When the keyboard closes, the bottom button bar is brought back in place of the
            // input bar, so dismissing the keyboard by hand restores the controls.
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .setOnKeyboardListener(new OnKeyboardListener() {
                        @Override
                        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                            if (!isPopup) {
                                changeBottomLayout(false);
                            }
                        }
                    })
                    .init();
            setLiveRewardAdapter();
            initChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a fullscreen edit view in
        // landscape, so the video stays visible while typing.
        etLiveChat.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player if it was ever created, then drops the two broadcast
        // actions added in initChat so their receivers stop after the activity is gone.
        super.onDestroy();
        if (mediaPlayerManage != null) {
            mediaPlayerManage.setStop();
            mediaPlayerManage.setRelease();
        }
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CHAT_LIVE");
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The entry JSON is saved only once it has arrived; before that a recreated activity
            // repeats the entry request instead.
            if (response != null) {
                outState.putString("json", response.toString());
            }
            outState.putString("liveId", liveId);
            outState.putString("groupId", groupId);
            outState.putString("liveRecordId", liveRecordId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLiveRewardAdapter() {//打赏
        liveRewardAdapter = new LiveRewardAdapter(R.layout.item_live_reward, rewardBeanList);
        // The reward ranking list is bound to rewardBeanList, which the message receiver refills.
        mRewardRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRewardRecyclerView.setAdapter(liveRewardAdapter);
    }

    private void initChat() {//聊天
        // Fixed notice row with a null file url; it stays first because chatList is only appended
        // to.
        chatList.add(new String[]{"注意：", "发布的各种信息严禁涉及谣言谣传、侮辱诽谤他人或团队，严禁涉及政治、封建迷信、严重血腥暴力、反动思想，否则后果自负。", null});
        rlLive.setLayoutManager(new MLinearLayoutManager(this));
        liveChatAdapter = new LiveChatAdapter(R.layout.item_live_chat_text, chatList);
        rlLive.setAdapter(liveChatAdapter);
        //直播动态监听
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CHAT_LIVE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    ChatEntity chatEntity = intent.getParcelableExtra("data");
                    JSONObject jsonObject = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                    String liveIdTemp = JSONUtlis.getString(jsonObject, "liveid");
                    if ("未直播".equals(chatEntity.getPushData()) && liveId.equals(liveIdTemp)) {
                        if (rewardDialog != null)
                            rewardDialog.dismiss();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        // The end panel already holds the anchor name and avatar, which entryLive
                        // filled in at entry.
                        clLiveEnd.setVisibility(View.VISIBLE);
                        tvLiveTime.setVisibility(View.GONE);
                        clLiveEnd01.setVisibility(View.GONE);
                        if (mediaPlayerManage != null) {
                            mediaPlayerManage.setStop();
                            mediaPlayerManage.setRelease();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        //互动消息监听
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                if (chatEntity.getChatType().equals("直播间聊天") && chatEntity.getGroupId().equals(liveId)) {
                    if (chatEntity.getMsgType().contains("打赏")) {//打赏
                        // Clearing and then adding keeps the list instance the adapter holds, so
                        // notifyDataSetChanged shows the new ranking.
                        rewardBeanList.clear();
                        List<LiveRewardBean> timeBeans = new Gson().fromJson(chatEntity.getMsgData(), new TypeToken<List<LiveRewardBean>>() {
                        }.getType());
                        rewardBeanList.addAll(timeBeans);
                        liveRewardAdapter.notifyDataSetChanged();
                    } else {
                        JSONObject jsonObject = JSONUtlis.getJSONObject(chatEntity.getMsgData());
                        String content = JSONUtlis.getString(jsonObject, "text");
                        String sendName = JSONUtlis.getString(jsonObject, "sendName");
                        // The "msg" field defaults to null, so plain text rows carry no file url.
                        String fileUrl = JSONUtlis.getString(jsonObject, "msg", null);
                        chatList.add(new String[]{sendName, content, fileUrl});
                        liveChatAdapter.notifyDataSetChanged();
                        // Scrolls to the newest row, e.g. with 5 rows it scrolls to position 4.
                        rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                        // A notification is also appended as a chat row above; in addition its
                        // "people" field, or "1" when absent, updates the online count.
                        if (chatEntity.getMsgType().equals("通知")) {//在线人数
                            tvPopularity.setText(String.format(getString(R.string.live_popularity), JSONUtlis.getString(jsonObject, "people", "1")));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestSuccess(int method_id, JSONObject response, int dataCount) throws JSONException {
        // The base class handles the reply first, then the method id picks the screen update.
        super.requestSuccess(method_id, response, dataCount);
        switch (method_id) {
            case 369://入场
                // Stored before entryLive so a later onSaveInstanceState can persist it.
                this.response = response;
                entryLive(response);
                break;
            case 370://签到
                MToast.showToast("签到成功");
                // Same signed-in icon that entryLive sets when the entry reply says the viewer
                // already signed in.
                ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign2));
                break;
            case 371://关注
                MToast.showToast("关注成功");
                btnFollow.setVisibility(View.GONE);
                break;
            case 372://点赞
                MToast.showToast("点赞成功");
                break;
            case 373://离开
                // A leave request ends the screen whether it succeeds here, fails in onFailure, or
                // returns an error in requestErrorcallback.
                finish();
                break;
            case 518:
                // The gift list is parsed into a bean, and the first gift is marked chosen before
                // the dialog opens, so the list needs at least one item.
                DialogLiveRewardBean dialogLiveRewardBean = new Gson().fromJson(response.toString(), new TypeToken<DialogLiveRewardBean>() {
                }.getType());
                // Reset so a selection from an earlier dialog does not carry into the new list.
                oldRewardItem = 0;
                dialogLiveRewardBean.getList().get(oldRewardItem).setChoose(true);
                rewardDialog(dialogLiveRewardBean);
                break;
            case 519:
                MToast.showToast("打赏成功！");
                break;
        }
    }

    /**
     * Fills the header and the end panel with the same anchor name and avatar. The follow button
     * is shown only when the follow field says not followed. The player starts on the stream
     * address field, and the sign icon is chosen from the sign-in status field.
     */
    private void entryLive(JSONObject response) {
        tvLiveEndName.setText(JSONUtlis.getString(response, "主播昵称"));
        tvAnchorName.setText(JSONUtlis.getString(response, "主播昵称"));
        PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(response, "主播头像"), ivAnchorPortrait);
        PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(response, "主播头像"), ivLiveEndPortrait);
        btnFollow.setVisibility(JSONUtlis.getString(response, "关注").equals("否") ? View.VISIBLE : View.GONE);
        tvPopularity.setText(String.format(getString(R.string.live_popularity), JSONUtlis.getString(response, "在线观看人数")));
        //播放视频
        mediaPlayerManage = new MediaPlayerManage(mContext, playerSurface, JSONUtlis.getString(response, "播流地址"), this);
        if (JSONUtlis.getString(response, "是否签到").equals("是"))
            ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign2));
        else ivLiveSign.setBackground(getResources().getDrawable(R.mipmap.ic_live_sign));
    }

    @Override
    public void onFailure(int method_id, JSONObject response, int dataCount) {
        // Failure replies by method id; 336 and 518 share one gift-list message.
        super.onFailure(method_id, response, dataCount);
        switch (method_id) {
            case 336:
            case 518:
                MToast.showToast("获取打赏列表失败");
                break;
            // Without the entry data there is nothing to play, so the screen closes.
            case 369:
                MToast.showToast("网络异常");
                finish();
                break;
            case 519:
                MToast.showToast("打赏失败");
                rewardDialog.dismiss();//关闭打赏框
                break;
            case 373:
                finish();
                break;
            case 140:
                MToast.showToast("支付密码有误");
                break;
        }
    }

    @Override
    public void requestErrorcallback(int method_id, JSONObject response) throws Exception {
        // The server's status text is shown first for every error, then entry and leave errors
        // close the screen and a reward error closes the gift dialog.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        switch (method_id) {
            case 373:
            case 369:
                finish();
                break;
            case 519:
                rewardDialog.dismiss();
                break;
        }
    }

    @Override
    public void OnInfoListener(int i) {
    }

    @Override
    public void mOnErrorListener(int what) {
        if (what == -10002 || what == -1004) {
            MToast.showToast("网络断开连接！！！");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtlis.oneBtnNormal(getmDialog(), "网络不稳定，请重新进入", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtlis.twoBtnNormal(getmDialog(), "确定离开直播间？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids come from the intent extras, which a recreated activity receives again, so
                // they match the saved fields.
                requestHandleArrayList.add(requestAction.group_leaveLive(GroupLivePullActivity.this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
            }
        });
    }

    @OnClick({R.id.iv_close2, R.id.btn_end_live, R.id.iv_live_barrage, R.id.tv_live_chat, R.id.iv_live_sign, R.id.iv_live_like, R.id.iv_live_gife, R.id.btn_follow, R.id.tv_live_send, R.id.iv_live_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_like://点赞
                // A successful like comes back as method 372 and only shows a toast.
                requestHandleArrayList.add(requestAction.group_liveLike(this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
                break;
            case R.id.iv_close2:
                DialogUtlis.twoBtnNormal(getmDialog(), "确定离开直播间？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHandleArrayList.add(requestAction.group_leaveLive(GroupLivePullActivity.this, getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId")));
                    }
                });
                break;
            case R.id.btn_follow://关注
                // Follows with the value "是"; on reply 371 the follow button is hidden.
                requestHandleArrayList.add(requestAction.group_liveAttention(this, getIntent().getStringExtra("liveId"), "是"));
                break;
            case R.id.iv_live_sign://签到
                // Only the part of groupId before the first "_" is sent, e.g. "12_ab" gives "12";
                // the "name" extra is also passed.
                requestHandleArrayList.add(requestAction.group_signRecord(this, getIntent().getStringExtra("groupId").split("_")[0], getIntent().getStringExtra("liveId"), getIntent().getStringExtra("liveRecordId"), "群直播间", getIntent().getStringExtra("name")));
                break;
            case R.id.iv_live_barrage://弹幕
                // The chat list and the chat entry are hidden or shown together, and the icon is
                // swapped to match.
                if (rlLive.getVisibility() == View.VISIBLE) {
                    rlLive.setVisibility(View.GONE);
                    tvLiveChat.setVisibility(View.GONE);
                    ivLiveBarrage.setBackground(getResources().getDrawable(R.mipmap.ic_live_barrage2));
                } else {
                    rlLive.setVisibility(View.VISIBLE);
                    tvLiveChat.setVisibility(View.VISIBLE);
                    ivLiveBarrage.setBackground(getResources().getDrawable(R.mipmap.ic_live_barrage1));
                }
                break;
            case R.id.iv_live_gife://打赏
                // The reply (518) opens the gift dialog through rewardDialog.
                requestHandleArrayList.add(requestAction.group_gift_list(this));
                break;
            case R.id.tv_live_chat:
                // Shows the input bar and the keyboard; the keyboard listener in initData switches
                // back when the keyboard closes.
                changeBottomLayout(true);
                break;
            case R.id.btn_end_live:
                finish();
                break;
            case R.id.tv_live_send:
                String text = etLiveChat.getText().toString();
                // Empty or whitespace-only input is refused before anything is sent.
                if (text.trim().equals("")) {
                    MToast.showToast("请输入内容");
                    return;
                }
                Map<String, String> orderParams = new HashMap<>();
                // receiveId joins liveId and the group prefix, e.g. liveId "7" with groupId
                // "12_ab" gives "7-12".
                orderParams.put("receiveId", liveId + "-" + getIntent().getStringExtra("groupId").split("_")[0]);
                orderParams.put("sendId", myUserId);
                orderParams.put("random", preferences.getString("SP_RANDOMCODE", ""));
                // Sent over the socket as a text message with a fresh UUID.
                SocketSend.getInstance().sendMsg(orderParams, text, "文本", SocketListener.getUUID(), text);
                // The sender's own row is appended at once under the label "我", without waiting
                // for the server to echo it back.
                chatList.add(new String[]{"我", text, null});
                liveChatAdapter.notifyDataSetChanged();
                rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                etLiveChat.setText("");
                break;
        }
    }

    private void changeBottomLayout(boolean isShow) {
        // The input bar and the button bar are never shown together.
        clLive01.setVisibility(isShow ? View.VISIBLE : View.GONE);
        clLive02.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (isShow)
            showSoftInput(etLiveChat);
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view gets focus first because the input method shows the keyboard for the
            // focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen with the balance, a four-column gift
     * grid, a recharge button and a send button. Every call creates a new Dialog and stores it in
     * rewardDialog, which the other handlers dismiss.
     */
    public void rewardDialog(DialogLiveRewardBean dialogLiveRewardBean) {
        rewardDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_live_reward, null);
        rewardDialog.setContentView(view);
        Window window = rewardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with MATCH_PARENT width lets the dialog reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The balance field depends on the account name: remitCoin for the coin account, money1
        // otherwise; parseDouble throws if the text is not a number.
        if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
            remitCoin = Double.parseDouble(dialogLiveRewardBean.getRemitCoin());
        } else {
            remitCoin = Double.parseDouble(dialogLiveRewardBean.getMoney1());
        }
        TextView remit = view.findViewById(R.id.dialog_live_reward_coin);
        RecyclerView rewardRecyclerView = view.findViewById(R.id.dialog_live_reward_recycle_view);
        remit.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
        DialogLiveRewardAdapter liveRewardAdapter = new DialogLiveRewardAdapter(R.layout.item_dialog_live_reward, dialogLiveRewardBean.getList());
        rewardRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        rewardRecyclerView.setAdapter(liveRewardAdapter);
        liveRewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item toggles it; tapping another item selects it, clears
                // the old one and moves oldRewardItem. E.g. with 0 chosen, tapping 2 chooses 2,
                // clears 0, redraws both rows and sets oldRewardItem to 2, so at most one gift is
                // chosen.
                if (oldRewardItem == position) {
                    if (dialogLiveRewardBean.getList().get(position).isChoose()) {
                        dialogLiveRewardBean.getList().get(position).setChoose(false);
                    } else {
                        dialogLiveRewardBean.getList().get(position).setChoose(true);
                    }
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                } else {
                    dialogLiveRewardBean.getList().get(position).setChoose(true);
                    dialogLiveRewardBean.getList().get(oldRewardItem).setChoose(false);
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                    oldRewardItem = position;
                    liveRewardAdapter.notifyItemChanged(oldRewardItem);
                }
            }
        });
        view.findViewById(R.id.dialog_live_reward_recharge).setOnClickListener(new View.OnClickListener() {//充值
            @Override
            public void onClick(View v) {
                // Opens the coin recharge screen or the remit recharge screen (with the current
                // balance), then closes the dialog.
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                }
                rewardDialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_live_reward_send).setOnClickListener(new View.OnClickListener() {//赠送
            @Override
            public void onClick(View v) {
                // Tapping the selected gift twice clears it, so the current index must be checked
                // again before sending.
                if (!dialogLiveRewardBean.getList().get(oldRewardItem).isChoose()) {
                    MToast.showToast("请选择礼物");
                    return;
                }
                double lournalPrice = Double.parseDouble(dialogLiveRewardBean.getList().get(oldRewardItem).getGiftPrice());
                // E.g. with a balance of 10, a price of 12 shows the toast and opens a recharge
                // screen while the dialog stays open; a price of 6 leaves 4 and sends the reward.
                if (lournalPrice > remitCoin) {//余额不足，先充值
                    MToast.showToast("账户余额不足请先充值");
                    if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    } else {
                        startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                    }
                } else {
                    // The balance is lowered and redrawn before the reward request returns; a
                    // success (519) only shows a toast.
                    remitCoin -= lournalPrice;
                    remit.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                    // Sends the selected gift id and the account name; the reply arrives as method
                    // 519.
                    requestHandleArrayList.add(requestAction.group_giftReward(GroupLivePullActivity.this, liveId, dialogLiveRewardBean.getList().get(oldRewardItem).getGiftId(), MemoryVariableUtlis.accountName));
                }
            }
        });
        rewardDialog.show();
    }
}

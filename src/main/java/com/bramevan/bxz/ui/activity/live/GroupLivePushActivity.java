/*
 * Runs the anchor's side of a group live broadcast, from a setup panel through a live panel to an
 * end-of-stream statistics panel. The start button sends a begin-live request, and its response
 * (request code 368) supplies the room ids, start time and push URL. That response starts pushing
 * and, if the switch is on, recording, then swaps the panels. Chat arrives as app broadcasts
 * filtered by room id and is sent over the socket. Ending goes through a confirm dialog and an
 * end-live request whose response (code 370) fills the statistics and stops the stream. Lifecycle
 * calls are forwarded to the StreamManager.
 */
package com.bramevan.bxz.ui.activity.live;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.LiveRewardBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.LiveChatAdapter;
import com.bramevan.bxz.ui.adapter.LiveRewardAdapter;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketSend;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields bound by ButterKnife are the views of the three panels; the remaining fields hold the
 * stream, the chat and reward lists, and the room ids returned by the server.
 */
public class GroupLivePushActivity extends BaseActivity {

    @BindView(R.id.gl_surface_view)
    protected GLSurfaceView mGLSurfaceView;

    @BindView(R.id.cl_start)
    ConstraintLayout clStart;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.tv_live_type)
    TextView tvLiveType;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.cl_live)
    ConstraintLayout clLive;
    @BindView(R.id.iv_live_gife)
    ImageView ivLiveGife;
    @BindView(R.id.iv_live_sign)
    ImageView ivLiveSign;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.rl_live)
    RecyclerView rlLive;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.iv_live_barrage)
    ImageView ivLiveBarrage;
    @BindView(R.id.iv_live_like)
    ImageView ivLiveLike;
    @BindView(R.id.cl_live_02)
    ConstraintLayout clLive02;
    @BindView(R.id.tv_live_send)
    TextView tvLiveSend;
    @BindView(R.id.cl_live_01)
    ConstraintLayout clLive01;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.include_live_reward_recycler_view)
    RecyclerView mRewardRecyclerView;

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

    @BindView(R.id.textView23)
    TextView textView23;
    @BindView(R.id.tv_live_people)
    TextView tvLivePeople;
    @BindView(R.id.tv_live_like)
    TextView tvLiveLike;
    @BindView(R.id.tv_live_money)
    TextView tvLiveMoney;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.switch1)
    Switch switch1;

    /**
     * Built in initData and rebuilt on start if null; every lifecycle, camera and end path goes
     * through it.
     */
    private StreamManager streamManager;
    /**
     * Exists only while a recorded stream is live; cancelRecordTimer clears it on end and destroy.
     */
    private Timer recordTimer;

    private LiveChatAdapter liveChatAdapter;
    /**
     * Each entry is {sender name, text, reward msg or null}, the shape LiveChatAdapter reads.
     */
    private ArrayList<String[]> chatList = new ArrayList<>();
    /**
     * liveId, liveId2 and startTime stay null until the code-368 response; the chat filter and
     * every end-live request depend on them.
     */
    private String groupId, liveId, liveId2, startTime;
    private GroupUserInfoEntity groupUserInfoEntity;
    /**
     * Uploaded cover image result; stays empty when the anchor picks none, and is sent as-is with
     * the begin request.
     */
    private String photo = "";

    private LiveRewardAdapter liveRewardAdapter;
    private List<LiveRewardBean> rewardBeanList = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_start_live;
    }

    @Override
    public void initData() {
        // Keeps the display awake for the whole broadcast, since the camera preview would
        // otherwise stop when the screen times out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Controls meant for viewers share this layout and are hidden on the anchor's side.
        ivLiveBarrage.setVisibility(View.GONE);
        ivLiveShare.setVisibility(View.GONE);
        ivLiveSign.setVisibility(View.GONE);
        ivLiveGife.setVisibility(View.GONE);

        ivLiveLike.setVisibility(View.GONE);
        textView16.setVisibility(View.GONE);
        textView18.setVisibility(View.GONE);
        textView20.setVisibility(View.GONE);

        textView21.setVisibility(View.GONE);
        textView23.setVisibility(View.GONE);

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Only the keyboard closing is handled: the chat input row is hidden and
                        // the normal button row comes back, undoing changeBottomLayout(true).
                        if (!isPopup) {
                            changeBottomLayout(false);
                        }
                    }
                })
                .init();

        groupId = getIntent().getStringExtra("groupId");
        // The entity must be passed in the intent; it is dereferenced right away, so a missing
        // extra crashes here.
        groupUserInfoEntity = getIntent().getParcelableExtra("groupUserInfoEntity");

        // Popularity starts at "0" and is updated later by notification messages.
        tvPopularity.setText(String.format(getString(R.string.live_popularity), "0"));
        tvAnchorName.setText(groupUserInfoEntity.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, groupUserInfoEntity.getPortrait(), ivAnchorPortrait);
        tvLiveEndName.setText(groupUserInfoEntity.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, groupUserInfoEntity.getPortrait(), ivLiveEndPortrait);
        btnFollow.setVisibility(View.GONE);

        // The live panel stays hidden until the begin-live response arrives.
        clLive.setVisibility(View.GONE);

        // The stream manager is created before the lists so the camera preview can show on the
        // setup panel.
        initStreamManager();
        setLiveRewardAdapter();
        initChat();
    }

    private void setLiveRewardAdapter() {
        liveRewardAdapter = new LiveRewardAdapter(R.layout.item_live_reward, rewardBeanList);
        mRewardRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        mRewardRecyclerView.setAdapter(liveRewardAdapter);
    }

    private void initChat() {
        rlLive.setLayoutManager(new MLinearLayoutManager(this));
        liveChatAdapter = new LiveChatAdapter(R.layout.item_live_chat_text, chatList);
        rlLive.setAdapter(liveChatAdapter);

        // The receiver stays registered under this action name until onDestroy removes it.
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    ChatEntity data = intent.getParcelableExtra("data");
                    // Only live-room chat for this room passes; before the begin response liveId
                    // is null, so equals(null) is false and every message is dropped.
                    if (!data.getChatType().equals("直播间聊天") || !data.getGroupId().equals(liveId)) {
                        return;
                    }
                    // A reward message carries the whole reward ranking as a JSON list, so the
                    // list is replaced rather than appended to.
                    if (data.getMsgType().contains("打赏")) {
                        rewardBeanList.clear();
                        List<LiveRewardBean> rewardBean = new Gson().fromJson(data.getMsgData(), new TypeToken<List<LiveRewardBean>>() {
                        }.getType());
                        rewardBeanList.addAll(rewardBean);
                        liveRewardAdapter.notifyDataSetChanged();
                        return;
                    }

                    JSONObject msgData = JSONUtlis.getJSONObject(data.getMsgData());
                    String text = JSONUtlis.getString(msgData, "text");
                    String sendName = JSONUtlis.getString(msgData, "sendName");
                    String msg = JSONUtlis.getString(msgData, "msg", null);
                    // Reward messages carry a non-empty msg; their text is rewritten from third
                    // person to first person because the anchor is the one being tipped.
                    if (!TextUtils.isEmpty(msg)) {
                        text = text.replace("给主播打赏", "给我打赏");
                    }
                    chatList.add(new String[]{sendName, text, msg});
                    liveChatAdapter.notifyDataSetChanged();
                    // Scrolls to the last item so the newest message stays visible.
                    rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);

                    if (data.getMsgType().contains("通知")) {
                        // Notification messages also report the viewer count, defaulting to "1"
                        // when the field is absent.
                        String people = JSONUtlis.getString(msgData, "people", "1");
                        tvPopularity.setText(String.format(getString(R.string.live_popularity), people));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int actionId) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, actionId);
        switch (requestCode) {
            // Begin-live response: the room ids and start time are stored first because the chat
            // filter and the end request read them.
            case 368:
                liveId = JSONUtlis.getString(jsonObject, "直播间id");
                startTime = JSONUtlis.getString(jsonObject, "开播时间");
                liveId2 = JSONUtlis.getString(jsonObject, "直播间记录id");
                streamManager.setUrl(JSONUtlis.getString(jsonObject, "推流地址"));
                streamManager.startStream();

                // The switch is read when the response arrives, not when start is pressed.
                if(switch1.isChecked()){
                    streamManager.setRecordUrl(liveId);
                    streamManager.startRecord();
                    recordTimer = new Timer();
                    // Timer periods are in milliseconds: 1,200,000 ms is 20 minutes, so stopRecord
                    // is called 20 minutes after the start and every 20 minutes after that, on the
                    // timer's own thread.
                    recordTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            streamManager.stopRecord();
                        }
                    },1200000,1200000);
                }

                // Setup panel gives way to the live panel only after streaming has started.
                clStart.setVisibility(View.GONE);
                clLive.setVisibility(View.VISIBLE);
                break;
            // End-live response: the statistics are shown on the end panel.
            case 370:
                tvLivePeople.setText(JSONUtlis.getString(jsonObject, "在线观看人数"));
                tvLiveLike.setText(JSONUtlis.getString(jsonObject, "获得赞"));
                tvLiveTime.setText(String.format(getString(R.string.live_time), JSONUtlis.getString(jsonObject, "直播时长")));
                tvLiveMoney.setText(JSONUtlis.getString(jsonObject, "获得礼物"));
                // Clearing the streaming flag first makes onBackPressed fall through to a normal
                // back instead of asking again.
                streamManager.setmStreaming(false);
                cancelRecordTimer();
                clLiveEnd.setVisibility(View.VISIBLE);
                streamManager.stopStream();
                break;
        }
    }

    @OnClick({R.id.btn_end_live, R.id.btn_follow, R.id.btn_start_live, R.id.iv_photo, R.id.tv_live_type,
            R.id.iv_camear1, R.id.rl_camear2, R.id.btn_start_live2,
            R.id.iv_close1, R.id.iv_close2, R.id.tv_live_chat, R.id.tv_location, R.id.tv_live_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_live:
                String title = etTitle.getText().toString();
                // Rebuilds the manager if it was lost and resumes it by hand, because onResume has
                // already run.
                if (streamManager == null) {
                    initStreamManager();
                    streamManager.onResume();
                }
                // An empty title is replaced with a default sentence before sending.
                requestHandleArrayList.add(requestAction.group_beginLive(this, "培训直播",
                        TextUtils.isEmpty(title) ? "该主播未设置直播标题" : title, groupId, photo));
                break;
            case R.id.btn_start_live2:
                // Hands the same group over to the computer-streaming screen; this screen stays
                // open.
                Intent intent = new Intent(mContext, LiveComputerActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.iv_camear1:
            case R.id.rl_camear2:
                // No-op if the stream manager was never built.
                if (streamManager != null) {
                    streamManager.switchCamera();
                }
                break;
            case R.id.iv_photo:
                // Camera and storage permissions are asked together before the picker opens.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        MPhoto.init(new MPhoto.Builder().init(mContext).setTitle("图片选择").setPath("Userimage").setResultCallback(new MPhoto.OnResultCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // The result is applied on the UI thread because it sets a field
                                // read later and updates an ImageView.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        photo = result;
                                        PictureUtlis.loadImageViewHolderNoPlace(mContext, photo, R.mipmap.ic_live_photo, ivPhoto);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                                // A failed pick only logs; photo keeps its previous value.
                                Log.e("设置头像失败", message);
                            }
                        }));
                    }
                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_live_type:
                final ArrayList<String> data = new ArrayList<>();
                data.add("培训直播");
                data.add("娱乐直播");
                // Choosing a type only changes the label text.
                DialogUtlis.customListView(getmDialog(), getString(R.string.live_type_title), data, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String content, int position) {
                        tvLiveType.setText(content);
                    }
                });

                break;
            case R.id.btn_end_live:
            // Before going live, closing or ending simply leaves the screen with no server call.
            case R.id.iv_close1:
                finish();
                break;
            case R.id.iv_close2:
                // Once live, closing needs confirmation; the response comes back through
                // requestSuccess code 370.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否结束直播?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_live_chat:
                changeBottomLayout(true);
                break;
            case R.id.tv_location:
                getLocation();
                break;
            case R.id.tv_live_send:
                String content = etLiveChat.getText().toString();
                // Blank or whitespace-only input is rejected with a toast and nothing is sent.
                if (content.trim().equals("")) {
                    MToast.showToast("请输入内容");
                    return;
                }
                HashMap<String, String> dataBase = new HashMap<>();
                // The receiver id is the room id joined to the part of groupId before the first
                // underscore, e.g. liveId "L9" and groupId "12_abc" give "L9-12".
                dataBase.put("receiveId", liveId + "-" + groupId.split("_")[0]);
                dataBase.put("sendId", myUserId);
                dataBase.put("random", preferences.getString("SP_RANDOMCODE", ""));

                SocketSend.getInstance().sendMsg(dataBase, content, "文本", SocketListener.getUUID(), content);

                // The sender's own message is echoed locally as "我" (me) with no reward msg, since
                // the broadcast filter would only match it if the server echoes it back.
                chatList.add(new String[]{"我", content, null});
                liveChatAdapter.notifyDataSetChanged();
                rlLive.scrollToPosition(liveChatAdapter.getItemCount() - 1);
                etLiveChat.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While streaming, back asks to end the broadcast through the server instead of closing.
        if (streamManager.ismStreaming()) {
            DialogUtlis.twoBtnNormal(getmDialog(), "是否结束直播?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                    mDialog.dismiss();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One-shot city lookup: location stops after the first callback, and any error or denial shows
     * the default location text.
     */
    private void getLocation() {
        PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // A null fix leaves the label unchanged, but location is still stopped
                        // below.
                        if (null != amapLocation) {
                            if (amapLocation.getErrorCode() == 0) {
                                // 定位成功回调信息，设置相关消息
                                tvLocation.setText(amapLocation.getCity());
                            } else {
                                //显示错误信息ErrCode是错误码，errInfo是错误信息
                                tvLocation.setText(getString(R.string.live_location));
                                L.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                        LocationUtils.getInstance().onStopLocation();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(int requestCode, List<String> permisssions) {
                tvLocation.setText(getString(R.string.live_location));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> permisssions) {
                tvLocation.setText(getString(R.string.live_location));
            }
        });
    }

    private void initStreamManager() {
        // The second argument is passed as null; the preview renders into the bound GLSurfaceView.
        streamManager = new StreamManager(mContext, null, mGLSurfaceView);
        streamManager.setReconnectListen(new StreamManager.ReconnectListen() {
            @Override
            public void onError() {
                // On a stream failure recording stops at once, and the non-cancelable dialog lets
                // the anchor only leave, sending an end-live request on the way out.
                streamManager.stopRecord();
                DialogUtlis.oneBtnNormal(getmDialog(), "网络不稳定，请重新开始直播", "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        requestHandleArrayList.add(requestAction.group_endLive(GroupLivePushActivity.this, startTime, liveId, liveId2, groupId));
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera preview follows the activity lifecycle; the null checks cover a manager not yet
        // built.
        if (streamManager != null) {
            streamManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamManager != null) {
            streamManager.onPause();
        }
    }

    /** Stops the recording timer a stream started; a new stream makes a new one. */
    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases location, the timer, the stream and then the broadcast action, so no receiver
        // outlives the activity.
        LocationUtils.getInstance().onDestroyLocation();
        cancelRecordTimer();
        if (streamManager != null) {
            streamManager.stopStream();
            streamManager.onDestroy();
            // Recording is stopped only if the switch is still on at destroy time.
            if(switch1.isChecked()){
                streamManager.stopRecord();
            }
        }
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }

    /**
     * 设置底部视图的显示和隐藏
     *
     * @param isShowMsg true ：显示聊天控件，隐藏其他控件
     *                  false : 隐藏聊天空间，显示其他控件
     */
    private void changeBottomLayout(boolean isShowMsg) {
        // clLive01 is the chat input row, clLive02 the normal button row; exactly one is shown.
        clLive01.setVisibility(isShowMsg ? View.VISIBLE : View.GONE);
        clLive02.setVisibility(isShowMsg ? View.GONE : View.VISIBLE);
        if (isShowMsg) {
            showSoftInput(etLiveChat);
        }
    }

    /**
     * 强制在视图上显示输入法键盘 <br/>
     * <p>有时候无法弹起输入法键盘，是因为该视图未能获取焦点</p>
     *
     * @param view 需要强制显示输入法键盘的视图
     */
    public void showSoftInput(EditText view) {
        // A null service leaves the keyboard closed without error.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

}

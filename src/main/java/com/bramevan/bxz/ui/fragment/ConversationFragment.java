/*
 * Shows one conversation inside the chat UI library. onCreateView reads the senderId, receiverId,
 * random, searchId and data arguments and hands them, with the inflated view, to ChatUiManager,
 * which then supplies the emoticon keyboard. It registers four named broadcast actions that
 * refresh the chat, clear it, toggle the live icon or report a group-send result, and onDestroy
 * removes the same four. The live icon is set from the local database on each resume and from live
 * broadcasts, and tapping it opens the group live player. Sign-in, envelope and group-file actions
 * are connected through AppsManager, and picked images come back through onActivityResult.
 */
package com.bramevan.bxz.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bramevan.bxz.R;
import com.bramevan.bxz.im.AppsManager;
import com.bramevan.bxz.ui.BaseFragmentApp;
import com.bramevan.bxz.ui.activity.chat.GroupFileActivity;
import com.bramevan.bxz.ui.activity.chat.envelope.FriendEnvelopeActivity;
import com.bramevan.bxz.ui.activity.chat.envelope.GroupEnvelopeActivity;
import com.bramevan.bxz.ui.activity.live.GroupLivePullActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.chatui.keyboard.XhsEmoticonsKeyBoard;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends BaseFragmentApp implements XhsEmoticonsKeyBoard.RequestVoicePermission {

    /**
     * Last picked image list; replaced on each accepted result.
     */
    private ArrayList<ImageItem> images = null;
    private ChatUiManager chatUiManager;
    private XhsEmoticonsKeyBoard ekBar;
    private ImageView ivLive;

    @Override
    public void onResume() {
        super.onResume();
        // Requires arguments carrying senderId and receiverId; the icon's visibility is read again
        // from the database every time the fragment resumes.
        setLiveType(ChatDataBase.getInstance().queryGroupLiveType(getArguments().getString("senderId"), getArguments().getString("receiverId")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_simple_chat_translucent, container, false);
        ButterKnife.bind(this, view);
        // ivLive is looked up directly rather than bound, and setLiveType dereferences it, so it
        // must be assigned here before onResume runs.
        ivLive = view.findViewById(R.id.iv_live);
        ivLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Live info comes from the local database; a null result shows a toast instead of
                // opening the player.
                JSONObject jsonObject = ChatDataBase.getInstance().queryGroupLiveInfo(getArguments().getString("senderId"), getArguments().getString("receiverId"));
                if (jsonObject != null) {
                    String liveId = JSONUtlis.getString(jsonObject, "liveid");
                    String liveRecordId = JSONUtlis.getString(jsonObject, "liverecordid");
                    Intent intent = new Intent(getActivity(), GroupLivePullActivity.class);
                    // The group id is the part of receiverId before the first underscore, e.g.
                    // 123_abc gives 123; with no underscore the whole id is used.
                    intent.putExtra("groupId", getArguments().getString("receiverId").split("_")[0]);
                    intent.putExtra("liveId", liveId);
                    intent.putExtra("liveRecordId", liveRecordId);
                    GroupUserInfoEntity entity = ChatDataBase.getInstance().queryGroupUserInfoEntity(getArguments().getString("receiverId"), getArguments().getString("senderId"));
                    String username = getArguments().getString("nick");
                    // The member's group nickname is preferred, falling back to the nick argument
                    // when no entry exists.
                    intent.putExtra("name", entity != null ? entity.getNickName() : username);
                    startActivity(intent);
                } else {
                    MToast.showToast("网络异常");
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("receiveId", getArguments().getString("receiverId"));
        params.put("sendId", getArguments().getString("senderId"));
        params.put("random", getArguments().getString("random"));
        chatUiManager = ChatUiManager.getInstance();
        // searchId defaults to -1 when the argument is absent.
        chatUiManager.setMsgId(getArguments().getLong("searchId", -1));
        // ChatUiManager needs the view, the activity, the params and the optional data bundle
        // before getEkBar returns the keyboard used next.
        chatUiManager.setView(view, getActivity(), params, getArguments().getBundle("data"));
        ekBar = chatUiManager.getEkBar();
        // The keyboard asks this fragment for voice permission through voiceResult.
        ekBar.setRequestVoicePermission(this);
        // Any receiverId containing service turns voice input off for this conversation.
        if (getArguments().getString("receiverId").contains("service")) {
            ekBar.setVoice(false);
        }

        //刷新聊天界面
        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chatUiManager.setRefresh();
            }
        });
        //清空聊天数据
        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT_CLEAN", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chatUiManager.setCleanData();
            }
        });
        //刷新直播插件
        BroadcastManager.getInstance(getActivity()).addAction("B_REFRESH_UI_CHAT_LIVE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatEntity chatEntity = intent.getParcelableExtra("data");
                // Only live updates whose group id equals this conversation's receiverId change
                // the icon, which shows when the push data contains the marker text.
                if (chatEntity.getGroupId().equals(getArguments().getString("receiverId"))) {
                    setLiveType(chatEntity.getPushData().contains("直播中"));
                }
            }
        });
        //群发结果
        BroadcastManager.getInstance(getActivity()).addAction("B_GROUPSEND_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On success it shows a toast, returns RESULT_OK to the caller and closes the host
                // activity; on failure it only shows a toast; any other value is ignored.
                switch (intent.getStringExtra("data")) {
                    case "B_GROUPSEND_SUCCEED":
                        MToast.showToast("发送成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        break;
                    case "B_GROUPSEND_FAULT":
                        MToast.showToast("发送失败");
                        break;
                }
            }
        });
        setAppsOnClick();
        return view;
    }

    private void setAppsOnClick() {
        AppsManager.getInstence(getActivity()).setAddAppsListener(new AppsManager.addAppsListener() {
            @Override
            public void groupSign(String receiveId) {
                // Same split as the live button: the group id is the prefix of receiveId before
                // the first underscore.
                String groupId = receiveId.split("_")[0];
                GroupUserInfoEntity entity = ChatDataBase.getInstance().queryGroupUserInfoEntity(receiveId, getArguments().getString("senderId"));
                String username = getArguments().getString("nick");
                // The request handle is kept in the inherited list; its success is matched as
                // action 370 in requestSuccess.
                requestHandleArrayList.add(requestAction.group_signRecord(ConversationFragment.this, groupId, "", "", "群聊", entity != null ? entity.getNickName() : username));
            }

            @Override
            public void red(String type) {
                // Type friend opens the one-to-one envelope screen, while any other value,
                // including null, opens the group one; both pass the full receiverId argument, not
                // the split prefix.
                if ("friend".equals(type)) {
                    Intent intent = new Intent(mContext, FriendEnvelopeActivity.class);
                    intent.putExtra("groupId", getArguments().getString("receiverId"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GroupEnvelopeActivity.class);
                    intent.putExtra("groupId", getArguments().getString("receiverId"));
                    startActivity(intent);
                }
            }

            @Override
            public void groupFile(String receiveId) {
                Intent intent = new Intent(mContext, GroupFileActivity.class);
                // Unlike groupSign, the full receiveId is passed rather than its prefix.
                intent.putExtra("groupId", receiveId);
                startActivity(intent);
            }
        });
    }

    private void setLiveType(boolean isLiveing) {
        ivLive.setVisibility(isLiveing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The four action names removed here must match those added in onCreateView.
        chatUiManager.destroyBroadcast();
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT");
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT_CLEAN");
        BroadcastManager.getInstance(getActivity()).destroy("B_REFRESH_UI_CHAT_LIVE");
        BroadcastManager.getInstance(getActivity()).destroy("B_GROUPSEND_SUCCESS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The unread count is cleared each time the fragment leaves the foreground.
        chatUiManager.cleanNoReadNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. Request codes 16 and 17 both send the
        // extra_result_items list as images, and any other request code or null data shows a
        // toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 16) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                chatUiManager.sendImage(images);
            } else if (data != null && requestCode == 17) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                chatUiManager.sendImage(images);
            } else {
                MToast.showToast("没有数据");
            }
        }
    }

    @Override
    public boolean voiceResult() {
        // The host activity must be ConversationActivity, or this cast throws ClassCastException.
        return ((ConversationActivity) getActivity()).requestPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void requestSuccess(int action, JSONObject response, int errorCode) throws JSONException {
        // The base class handles the response first; here only action 370 adds a toast.
        super.requestSuccess(action, response, errorCode);

        switch (action) {
            // group sign-in request
            case 370:
                MToast.showToast("签到成功");
                break;
        }
    }
}

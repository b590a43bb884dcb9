/*
 * Runs a chat screen. initData reads the receiver id and display name from the launching intent,
 * shows or hides the header buttons by substrings of that id, sets the title, and embeds a
 * ConversationFragment built from the intent extras and stored preferences. Two BroadcastManager
 * actions either recompute the title or close the screen, and onDestroy removes both by name. For
 * service ids, the "more" button opens a rating popup. Its radio and star choices are kept in
 * fields and sent through requestAction on submit, and any successful request then shows a toast
 * and finishes the screen.
 */
package com.bramevan.bxz.ui.activity.social;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.fragment.ConversationFragment;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MyRatingBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity {

	@BindView(R.id.activity_conversation_title)
	TextView mTitle;
	@BindView(R.id.activity_conversation_more)
	TextView more;
	@BindView(R.id.activity_conversation_more2)
	ImageView more2;

	private String name;
	private String receiverId;
	private UserInfoEntity userInfo = null;
	private ConversationFragment conversationFragment;
	/**
	 * Set to true only inside the checkPermission callback and never reset, so once any grant has
	 * been seen it stays true.
	 */
	private boolean requestPermissionFalg = false; // 标识 请求权限 是否已通过
	private PopupWindow popupWindow;
	/**
	 * This hard-coded literal is sent if the user never touches the radio group. Once a choice is
	 * made, it is replaced by a localized string resource.
	 */
	private String isSolve = "已解决";
	/**
	 * The rating sent when the star bar is never changed.
	 */
	private int count = 3;

	@Override
	public int initResource() {
		return R.layout.activity_conversation;
	}

	@Override
	public void initData() {

		// getExtras() must not be null here. A missing receiverId becomes "", which matches none
		// of the id markers below, so both header buttons end up hidden.
		receiverId = getIntent().getExtras().getString("receiverId", "");
		name = getIntent().getExtras().getString("receiverName", "");

		// The "more" button opens the rating popup, so it is offered only when the id contains
		// "_service".
		if (!receiverId.contains("_service")) {
			more.setVisibility(View.GONE);
		}

		// more2 opens group info. INVISIBLE keeps its layout space, unlike the GONE used for
		// "more".
		if (!receiverId.contains("_group")) {
			more2.setVisibility(View.INVISIBLE);
		}
		// The group-send id is checked after the "_group" test, so it hides more2 even when that
		// test would have shown it.
		if (receiverId.contains("_____GroupSend_____")) {// 隐藏群发助手编辑按钮
			more2.setVisibility(View.INVISIBLE);
		}

		// setTitle looks up a name only when the intent supplied none. It sets the text itself, so
		// the next line repeats that harmlessly.
		if (TextUtils.isEmpty(name)) {
			setTitle(); // 设置 标题
		}
		mTitle.setText(name);

		// The popup is built for every conversation, even those whose "more" button is hidden.
		setPopup();

		Bundle bund = new Bundle();
		bund.putString("receiverId", receiverId);
		// Missing preferences reach the fragment as empty strings, and a missing searchId arrives
		// as -1.
		bund.putString("senderId", preferences.getString("SP_USERPHONE", ""));
		bund.putString("random", preferences.getString("SP_RANDOMCODE", ""));
		bund.putString("nick", preferences.getString("SP_NICKNAME", ""));
		bund.putString("groupName", name);// 群名称
		bund.putLong("searchId", getIntent().getExtras().getLong("searchId", -1));
		bund.putBundle("data", getIntent().getExtras().getBundle("data"));
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		conversationFragment = new ConversationFragment();
		conversationFragment.setArguments(bund);
		fragmentTransaction.replace(R.id.container, conversationFragment);
		// commitAllowingStateLoss lets the fragment be attached even after the activity state has
		// been saved, at the risk of losing this transaction on restore.
		fragmentTransaction.commitAllowingStateLoss();

		BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CHAT_TITLE", new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				setTitle();
			}

		});

		// 接收关闭界面的广播通知
		BroadcastManager.getInstance(mContext).addAction("B_CLOSE_UI_CHAT", new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				finish();
			}

		});

	}

	// 设置 标题 栏 ，如果是群 就 查询群信息，如果是好友，就查询备注名，如果是陌生人就查询本地存储
	private void setTitle() {

		// name is not cleared before the lookup. If no group or friend row is found, any earlier
		// name stays, and the cache fallback below is skipped when that name is non-empty.
		if (receiverId.contains("_group")) {// 群标识

			GroupEntity groupUtil = ChatDataBase.getInstance()
					.queryGroup(preferences.getString("SP_LOGINZHANHAO", ""), receiverId);
			if (groupUtil != null) {

				name = groupUtil.getName();

			}

		} else {

			FriendEntity entity = ChatDataBase.getInstance()
					.queryFriend(preferences.getString("SP_LOGINZHANHAO", ""), receiverId);
			if (entity != null) {

				// A friend with no note name gives an empty name here, which sends control to the
				// cache fallback.
				name = entity.getNoteName();

			}

		}

		// For example, if the cached user has an empty name, the title becomes the raw receiverId.
		// If the cache has no entry at all, name stays empty.
		if (TextUtils.isEmpty(name)) {
			userInfo = UserInfoCache.getInstance().getUserInfo(receiverId);
			if (userInfo != null) {
				if (!TextUtils.isEmpty(userInfo.getName())) {
					name = userInfo.getName();

				} else {

					name = receiverId;
				}

			}
		}
		mTitle.setText(name);
	}

	// 将结果转交给 fragment 处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is forwarded for every request code, and it relies on initData having created the
		// fragment.
		conversationFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 申请 录音 写文件权限
	 */
	public boolean requestPermission() {

		// checkPermission is asked for audio recording and storage read/write.
		checkPermission(new CheckPermListener() {

			@Override
			public void superPermission() { // 有这个权限
				requestPermissionFalg = true;
			}
		}, R.string.perm_recordaudio, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);

		// This returns the flag as it stands when checkPermission returns. A grant reported later
		// is seen only by a later call.
		return requestPermissionFalg;
	}

	@OnClick({ R.id.activity_conversation_back, R.id.activity_conversation_more, R.id.activity_conversation_more2 })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.activity_conversation_back:
			finish();
			break;
		case R.id.activity_conversation_more:
			// The whole window is dimmed to 0.7 alpha while the popup shows. The dismiss listener
			// in setPopup restores it to 1.
			setBackgroundAlpha(0.7f);// 设置屏幕透明度
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.activity_conversation_more2:

			Intent intent = new Intent(this, GroupInfoActivity.class);

			intent.putExtra("groupId", receiverId);
			startActivity(intent);
			break;

		}
	}

	private void setPopup() {
		View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_service_evaluation, null, false);
		// The popup is focusable (last argument true) and outside-touchable, so tapping outside or
		// pressing back dismisses it, which also restores the alpha.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		RadioGroup radioGroup = popupView.findViewById(R.id.popup_service_evaluation_radio_group);
		MyRatingBar myRatingBar = popupView.findViewById(R.id.popup_service_evaluation_comment);
		Button button = popupView.findViewById(R.id.popup_service_evaluation_submit);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.popup_service_evaluation_resolved:
					isSolve = getString(R.string.resolved);
					break;
				case R.id.popup_service_evaluation_unsolved:
					isSolve = getString(R.string.unsolved);
					break;
				}
			}
		});
		myRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
			@Override
			public void onChange(int cout) {
				count = cout;
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The request sends the receiver id with the current count and isSolve fields. The
				// reply comes back through requestSuccess.
				requestHandleArrayList.add(requestAction.shop_kf_evaluation(ConversationActivity.this, receiverId, count, isSolve));
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
	}
	/**
	 * 设置屏幕透明度
	 */
	private void setBackgroundAlpha(float bgAlpha) {
		// This changes the alpha of the activity's entire window, not a single view.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void requestSuccess(int code, JSONObject response, int requestCode) throws JSONException {
		// requestCode is not checked, so any successful request handled here thanks the user and
		// closes the chat.
		super.requestSuccess(code, response, requestCode);
		MToast.showToast("感谢您的评价！");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// These calls match by name the two actions registered in initData.
		BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CHAT_TITLE");
		BroadcastManager.getInstance(mContext).destroy("B_CLOSE_UI_CHAT");
	}

}

/*
 * Lets the user edit their own avatar, gender, nickname and introduction. It shows the values
 * cached in shared preferences and sends each change to the server as its own update request. The
 * avatar comes from a photo picker after a permission check, the gender from a choice dialog, and
 * the nickname and introduction from SingleLineInputActivity results. updateMyData records which
 * field was sent, and the reply handlers pair each reply with the oldest unanswered field.
 * Preferences are written only in requestSuccess, where the new value also goes onto the screen.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.ziliao.SingleLineInputActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑资料
 *
 */
public class EditDataActivity extends BaseActivity {
    @BindView(R.id.activity_edit_data_head)
    ImageView ivHead;
    @BindView(R.id.activity_edit_data_nickname)
    TextView tvNickname;//昵称
    @BindView(R.id.activity_edit_data_sex)
    TextView tvSex;
    @BindView(R.id.activity_edit_data_signature)
    TextView tvSignature;//个人介绍

    /**
     * Gender as the index the choice dialog uses: 0 for "男", 1 for anything else. It preselects
     * the dialog and takes the user's pick at once, before any reply arrives.
     */
    private int sexs;//性别
    private String introduction;//个人介绍

    /**
     * Records which field the last update sent (0 avatar, 1 gender, 2 nickname, 3 introduction).
     * requestSuccess reads it to pick the preference to write. Updates still waiting for a reply
     * are kept in order in pendingTypes, and each reply takes the oldest one.
     */
    private int type;//0,修改头像；1，性别；2,昵称；3，个人介绍
    private final LinkedList<Integer> pendingTypes = new LinkedList<>();

    /**
     * These four hold the last avatar, gender, nickname and introduction values sent.
     * requestSuccess copies the one matching type into preferences and the view, so each field
     * holds the newest value sent for it.
     */
    private String headUrl;//头像
    private String nickname;//昵称
    private String sex;//性别
    private String signature;//个人介绍

    @Override
    public int initResource() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void initData() {
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivHead);
        CommonUtlis.setTitleBar(this,"编辑个人资料");
        tvSex.setText(preferences.getString("SP_GENDER", "女"));
        // A missing gender defaults to "女". Only "男" maps to index 0, so a stored "男" gives sexs
        // 0, while "女", an empty string or any other text gives 1.
        if (preferences.getString("SP_GENDER", "女").equals("男")){
            sexs=0;
        }else {
            sexs=1;
        }

        tvNickname.setText(preferences.getString("SP_NICKNAME", ""));

        // The placeholder is used both when the key is absent and when an empty string is stored,
        // so the introduction view is never blank.
        introduction = preferences.getString("SP_PERSONDATA", "点击此处添加个人介绍");
        if (TextUtils.isEmpty(introduction))introduction="点击此处添加个人介绍";
        tvSignature.setText(introduction);
    }

    /**
     * 更新个人信息
     */
    private void updateMyData(int types, HashMap<String, Object> params) {
        // type is set at once for its existing readers. The field number is also queued so that a
        // later reply is paired with the oldest update still waiting, not the newest one.
        type=types;
        pendingTypes.add(types);
        // The request handle goes into the base-class list requestHandleArrayList. The reply
        // handlers below treat what 12 as the reply to this update.
        requestHandleArrayList.add(requestAction.UpdateMyData(this, params));
    }

    @OnClick({R.id.activity_edit_data_head, R.id.activity_edit_data_nickname, R.id.activity_edit_data_sex, R.id.activity_edit_data_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_data_head://头像
                // Camera and storage permissions are requested first, and the picker opens only
                // from superPermission.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        MPhoto.init(new MPhoto.Builder().init(mContext)
                                .setTitle("头像选择")
                                .setPath("Userimage")
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(final String data) {
                                        // The picked path is handled on the main thread because it
                                        // writes activity fields and queues a request that the
                                        // reply handlers rely on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // headUrl must be set before updateMyData, since
                                                // requestSuccess reads it when the type-0 reply
                                                // comes back.
                                                headUrl=data;
                                                HashMap<String, Object> params = new HashMap<>();
                                                params.put("头像", data);
                                                updateMyData(0,params);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // A failed pick only logs; no request is sent and
                                        // pendingTypes is unchanged.
                                        Log.e("设置头像失败", message);
                                    }
                                })
                        );
                    }
                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.activity_edit_data_nickname://修改昵称
                Intent nicknameIntent = new Intent(this, SingleLineInputActivity.class);
                nicknameIntent.putExtra("title", "昵称");
                nicknameIntent.putExtra("currentString", tvNickname.getText().toString());
                // Request code 0 is the nickname, and onActivityResult turns it into update type
                // 2, so request codes and update types differ.
                startActivityForResult(nicknameIntent, 0);
                break;
            case R.id.activity_edit_data_sex://修改性别
                DialogUtlis.customSex(getmDialog(), sexs, new MDialogInterface.SexChoiceInter() {
                    @Override
                    public void onClick(int sexIndex) {
                        // sexIndex 0 sends "男" and any other index sends "女". sexs keeps the new
                        // index even before the server replies, so reopening the dialog preselects
                        // this pick.
                        sexs=sexIndex;
                        sex=sexs==0?"男":"女";
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("性别", sex);
                        updateMyData(1,params);
                    }
                });
                break;
            case R.id.activity_edit_data_signature://个人介绍
                Intent signatureIntent = new Intent(this, SingleLineInputActivity.class);
                signatureIntent.putExtra("title", "个人介绍");
                signatureIntent.putExtra("currentString", tvSignature.getText().toString());
                // Request code 1 becomes update type 3 in onActivityResult.
                startActivityForResult(signatureIntent, 1);
                break;
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject jsonObject, int jsonType) throws JSONException {
        super.requestSuccess(what, jsonObject, jsonType);
        switch (what) {
            case 12:
                // type holds the field taken from the queue in onSuccess, or else the last one
                // sent. Each case commits the matching preference synchronously, then shows the
                // value.
                switch (type) {
                    case 0://头像
                        editor.putString("SP_USERIMG", headUrl);
                        editor.commit();
                        PictureUtlis.loadCircularImageViewHolder(mContext, headUrl, R.mipmap.ic_portrait_default, ivHead);
                        break;
                    case 1://性别
                        editor.putString("SP_GENDER", sex);
                        editor.commit();
                        tvSex.setText(sex);
                        break;
                    case 2://昵称
                        editor.putString("SP_NICKNAME", nickname);
                        editor.commit();
                        tvNickname.setText(nickname);
                        break;
                    case 3://个人介绍
                        editor.putString("SP_PERSONDATA", signature);
                        editor.commit();
                        tvSignature.setText(signature);
                        break;
                }
                break;
        }
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObject, int jsonType) {
        // Every reply to an update, accepted or refused, takes the oldest field still waiting.
        if (what == 12 && !pendingTypes.isEmpty()) type = pendingTypes.poll();
        // Polling before delegating to super means anything the base class runs from here sees the
        // field this reply belongs to.
        super.onSuccess(what, jsonObject, jsonType);
    }

    @Override
    public void onFailure(int what, JSONObject jsonObject, int jsonType) {
        // A failed update is dropped from the queue without touching type, which keeps later
        // replies matched to their own fields.
        if (what == 12) pendingTypes.poll();
        super.onFailure(what, jsonObject, jsonType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0://昵称
                // A cancelled input sends nothing; data is read only when the result is RESULT_OK.
                if (resultCode == RESULT_OK) {
                    nickname = data.getStringExtra("update");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("昵称", nickname);
                    updateMyData(2,params);
                }
                break;
            case 1://个人介绍
                if (resultCode == RESULT_OK) {
                    signature = data.getStringExtra("update");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("个人介绍", signature);
                    updateMyData(3,params);
                }
                break;
        }
    }
}

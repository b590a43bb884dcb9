/*
 * Drives the home screen's pop-up menu. The constructor fills a fixed list of seven labelled
 * entries, showMenu hands that list to PopUpFragment, and a tap on position i starts the matching
 * activity. Only the personal QR code entry goes through the network, with this controller as the
 * OnDataListener. onStart shows a loading dialog and each of onSuccess, onFailure and onCancel
 * dismisses it. onSuccess forwards a response whose 状态 is 成功 to requestSuccess, which fills a QR
 * code dialog from the response and from saved login preferences.
 */
package com.bramevan.bxz.server.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.ChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.chat.GroupSentMessageActivity;
import com.bramevan.bxz.ui.activity.chat.SearchActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.widget.PopUpFragment;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:执行首页菜单操作
 */
public class HomeMenuController implements OnDataListener {

    private Context mContext;
    private Activity activity;
    private ArrayList<String[]> menuList;
    private SharedPreferences preferences;

    /**
     * The context must be an Activity, because it is cast here for startActivity and
     * getFragmentManager; any other Context throws ClassCastException.
     */
    public HomeMenuController(Context mContext) {

        this.mContext = mContext;
        this.activity = (Activity) mContext;
        // requestSuccess later reads the login account, nickname and avatar from these
        // preferences.
        this.preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        initMenuList();
    }

    public void showMenu() {

        PopUpFragment.build(activity.getFragmentManager()).setGetListCallBack(new PopUpFragment.GetListCallBack() {
            @Override
            public List<String[]> getList() {

                // The list instance built in initMenuList is returned every time, so the menu
                // order is fixed at construction.
                return menuList;
            }
        }).setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
            @Override
            public void addOnItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions follow the insertion order in initMenuList, so any entry added,
                // removed or reordered there must be matched by these cases, or taps open the
                // wrong screen.
                switch (i) {
                    //创建群组
                    case 0:
                        activity.startActivity(new Intent(mContext, ChooseFriendsActivity.class));
                        break;
                    //添加好友
                    case 1:
                        // Both search entries open SearchActivity and differ only in the
                        // searchType extra: 好友 for friends and 群组 for groups.
                        activity.startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "好友"));
                        break;
                    //查找群组
                    case 2:
                        activity.startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "群组"));
                        break;
                    //扫一扫
                    case 3:
                        // ScanActivity is started only from the permission-granted callback
                        // (request code 0), so a denied camera permission leaves this tap without
                        // a screen.
                        PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onRequestPermissionSuccess(int requestCode) {
                                super.onRequestPermissionSuccess(requestCode);
                                activity.startActivity(new Intent(mContext, ScanActivity.class));
                            }
                        });
                        break;
                    //群发消息
                    case 4:
                        activity.startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                        break;
                    //个人二维码
                    case 5:
                        // No screen opens directly; the reply arrives through onSuccess on this
                        // controller, which builds the QR dialog.
                        App.getInstance().getRequestAction().shop_creat_code(HomeMenuController.this, "个人", "");
                        break;
                    //发个人秀
                    case 6:
                        activity.startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                        break;
                }
            }
        }).show();
    }

    private void initMenuList() {

        // Each entry pairs the label shown in the menu with a second string that PopUpFragment
        // reads along with it.
        menuList = new ArrayList<>();
        menuList.add(new String[]{"建群", "2131558757"});
        menuList.add(new String[]{"添加好友", "2131558753"});
        menuList.add(new String[]{"查找群组", "2131558754"});
        menuList.add(new String[]{"扫一扫", "2131558765"});
        menuList.add(new String[]{"群发消息", "2131558758"});
        menuList.add(new String[]{"个人二维码", "2131558763"});
        menuList.add(new String[]{"发个人秀", "2131558764"});
    }

    @Override
    public void onStart(int requestTag, int requestType) {

        LoadDialog.show(mContext);
    }

    @Override
    public void requestSuccess(int requestTag, final JSONObject response, int requestType) throws JSONException {

        // Only tag 401 is handled, and any other successful tag is ignored.
        switch (requestTag) {

            case 401:
                final MDialog qrcodeDialog = new MDialog(mContext);
                DialogUtlis.customQRCode(qrcodeDialog, new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tvName, ImageView userImg, ImageView imgQRCode, TextView tvAddFriend, TextView tvClose) {

                        // The response's 关联id becomes the codeId in the QR payload.
                        String relateId = JSONUtlis.getString(response, "关联id");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", "friend");
                            jsonObject.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            jsonObject.put("codeId", relateId);
                            // The payload is a JSON object such as {"type":"friend","id":<login
                            // account>,"codeId":<关联id>,"showNative":"showNative"}; a JSONException
                            // here is only logged and leaves a partly filled object.
                            jsonObject.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        tvName.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), userImg);
                        tvAddFriend.setText("扫一扫二维码，加我为好友");

                        // The payload text is rendered as a 400 by 400 bitmap, and missing
                        // preference values fall back to empty strings.
                        imgQRCode.setImageBitmap(CodeUtils.createImage(jsonObject.toString(), 400, 400, null));
                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int requestType) {

        L.e("requestTag: " + requestTag + " onSuccess: " + result);
        LoadDialog.dismiss(mContext);
        try {
            // Any 状态 other than 成功 is shown to the user as a toast, and requestSuccess is skipped.
            if (JSONUtlis.getString(result, "状态").equals("成功")) {
                this.requestSuccess(requestTag, result, requestType);
            } else {
                MToast.showToast(JSONUtlis.getString(result, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject result, int requestType) {

        // The request tag is appended to the timeout message, so a failed request with tag 401
        // ends in "-401".
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int requestType) {

        LoadDialog.dismiss(mContext);
    }
}

/*
 * Builds a social screen from nine picture tiles, a round avatar and a header button that opens a
 * popup menu of seven actions. onCreateView binds the views and asks ResourceController for nine
 * images, which fill the tiles in order. Tile clicks start a web page or a CultureActivity with a
 * "type" extra. Popup positions start other activities, a camera-permission-gated scan, or a
 * personal QR code request whose reply comes back as code 401 in requestSuccess and is shown as a
 * QR dialog. Views are bound in onCreateView and released in onDestroyView.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.ChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.chat.GroupSentMessageActivity;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.chat.SearchActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.widget.PopUpFragment;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, preferences, requestAction, requestHandleArrayList, onMoreClick, checkPermission and
 * check_login_tiaozhuang are not declared here and come from BaseFragment.
 */
public class SocialContactFragment extends BaseFragment {

    /**
     * Round avatar, reloaded from SP_USERIMG on every onResume rather than once at creation.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * iv01 to iv09 are both image targets and click targets: tile N shows list[N-1] from the
     * resource callback and has its own case in onViewClicked.
     */
    @BindView(R.id.iv_01)
    ImageView iv01;

    @BindView(R.id.iv_02)
    ImageView iv02;

    @BindView(R.id.iv_03)
    ImageView iv03;

    @BindView(R.id.iv_04)
    ImageView iv04;

    @BindView(R.id.iv_05)
    ImageView iv05;

    @BindView(R.id.iv_06)
    ImageView iv06;

    @BindView(R.id.iv_07)
    ImageView iv07;

    @BindView(R.id.iv_08)
    ImageView iv08;

    @BindView(R.id.iv_09)
    ImageView iv09;

    /**
     * Holds the object returned by ButterKnife.bind; onDestroyView must call unbind on it exactly
     * once, since a second call throws.
     */
    Unbinder unbinder;

    /**
     * Popup menu rows, each a label plus a second string passed through as is; a row's index is
     * the position that addOnItemClick switches on.
     */
    private ArrayList<String[]> extraList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_social_contact, container, false);
        // Binding must happen before the resource request below, because its callback writes into
        // iv01 to iv09.
        unbinder = ButterKnife.bind(this, view);

        // The nine keys are read back by position, so key i fills tile i+1. For example "秋季养生" at
        // index 4 lands in iv05. Reordering keys swaps images, and each load passes
        // ic_social_contact0N as the placeholder for tile N.
        ResourceController.getInstance(mContext).getResource(new String[]{"饭后娱乐","传统文化","老师传承","智慧","秋季养生","名师浅谈1","家长分享1","同学分享","微聊"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] list) {
                super.getSuccess(list);
                PictureUtlis.loadImageViewHolder(mContext, list[0], R.mipmap.ic_social_contact01, iv01);
                PictureUtlis.loadImageViewHolder(mContext, list[1], R.mipmap.ic_social_contact02, iv02);
                PictureUtlis.loadImageViewHolder(mContext, list[2], R.mipmap.ic_social_contact03, iv03);
                PictureUtlis.loadImageViewHolder(mContext, list[3], R.mipmap.ic_social_contact04, iv04);
                PictureUtlis.loadImageViewHolder(mContext, list[4], R.mipmap.ic_social_contact05, iv05);
                PictureUtlis.loadImageViewHolder(mContext, list[5], R.mipmap.ic_social_contact06, iv06);
                PictureUtlis.loadImageViewHolder(mContext, list[6], R.mipmap.ic_social_contact07, iv07);
                PictureUtlis.loadImageViewHolder(mContext, list[7], R.mipmap.ic_social_contact08, iv08);
                PictureUtlis.loadImageViewHolder(mContext, list[8], R.mipmap.ic_social_contact09, iv09);
            }
        });

        // Rebuilt on each view creation, so the menu always has exactly these seven rows in this
        // order.
        initExtraList();
        return view;
    }

    @Override
    public void onResume() {
        // Runs each time the fragment returns to the front, so an avatar changed in SP_USERIMG
        // elsewhere shows here. "" is passed when nothing is stored, along with the
        // ic_portrait_default placeholder.
        super.onResume();
        /**
         * 加载用户头像信息
         */
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivHead);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners, so no tile or avatar field may be used
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int key) throws JSONException {
        super.requestSuccess(requestCode, response, key);

        // Only code 401 is acted on here; every other code gets only the base class handling
        // above.
        switch (requestCode) {

            case 401:
                // 个人二维码：扫码加好友
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tvName, ImageView ivAvatar, ImageView ivQrCode, TextView tvHint, TextView tvExtra) {
                        // The response's "关联id" value becomes codeId in the QR payload and is read
                        // inside the dialog callback.
                        String codeId = JSONUtlis.getString(response, "关联id");
                        JSONObject object = new JSONObject();
                        // put declares JSONException, so the catch is required; with these string
                        // keys and values it is not expected to fire.
                        try {
                            object.put("type", "friend");
                            object.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            object.put("codeId", codeId);
                            object.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Name and avatar come from preferences rather than from the response, so
                        // the dialog shows the signed-in user.
                        tvName.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), ivAvatar);
                        tvHint.setText("扫一扫二维码，加我为好友");
                        // Encodes the JSON text into a 400 by 400 bitmap. Scanning it yields type
                        // "friend", the SP_LOGINZHANHAO id, codeId and showNative.
                        ivQrCode.setImageBitmap(CodeUtils.createImage(object.toString(), 400, 400, null));
                    }
                });
                break;

        }
    }

    /**
     * Only the eleven ids listed here reach this method; the binding class wires the same eleven
     * views to it.
     */
    @OnClick({R.id.iv_chat_extra, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.rl_home_head, R.id.iv_07, R.id.iv_08, R.id.iv_09})
    public void onViewClicked(View view) {
        // Every branch below runs only when onMoreClick returns false and check_login_tiaozhuang
        // returns true.
        if (onMoreClick(view) || !check_login_tiaozhuang()) return;

        switch (view.getId()) {
            case R.id.iv_chat_extra:
                // The popup takes its rows from extraList through getList and reports the tapped
                // row's position to addOnItemClick.
                PopUpFragment.build(getActivity().getFragmentManager()).setGetListCallBack(new PopUpFragment.GetListCallBack() {
                    @Override
                    public List<String[]> getList() {
                        return extraList;
                    }
                }).setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
                    @Override
                    public void addOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Login is checked again when an item is chosen, not only when the menu
                        // was opened.
                        if(!check_login_tiaozhuang()) return;
                        // position is the extraList index. For example, tapping "扫一扫" (index 3)
                        // reaches case 3, and "个人二维码" (index 5) reaches case 5.
                        switch (position) {
                            case 0:
                                startActivity(new Intent(mContext, ChooseFriendsActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType","好友"));
                                break;
                            case 2:
                                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType","群组"));
                                break;
                            case 3:
                                // ScanActivity is started only from the superPermission callback,
                                // so the launch depends on checkPermission for CAMERA and VIBRATE,
                                // with perm_camera as the message resource.
                                checkPermission(new CheckPermListener() {
                                    @Override
                                    public void superPermission() {
                                        startActivity(new Intent(mContext, ScanActivity.class));
                                    }
                                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
                                break;
                            case 4:
                                if(!check_login_tiaozhuang()) return;
                                startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                                break;
                            case 5:
                                if(!check_login_tiaozhuang()) return;
                                // Passes this fragment as the listener, so the reply is delivered
                                // to requestSuccess. The returned handle is kept in
                                // requestHandleArrayList.
                                requestHandleArrayList.add(requestAction.shop_creat_code(SocialContactFragment.this, "个人", ""));
                                break;
                            case 6:
                                if(!check_login_tiaozhuang()) return;
                                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.iv_01:
                // The first tile opens a web page whose address is built by CommonUtlis.mUrl from
                // PLAY_URL.
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(ConstantUtlis.PLAY_URL)));
                break;
            case R.id.iv_02:
                // Tiles two to eight all open CultureActivity and differ only in "type". These
                // values do not all match the resource keys: iv04 sends "教育" for key "老师传承", and
                // iv06 sends "名师浅谈" for key "名师浅谈1".
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","传统"));
                break;
            case R.id.iv_03:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","传承"));
                break;
            case R.id.iv_04:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","教育"));
                break;
            case R.id.iv_05:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","秋季养生"));
                break;
            case R.id.iv_06:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","名师浅谈"));
                break;
            case R.id.iv_07:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","家长分享"));
                break;
            case R.id.iv_08:
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type","同学分享"));
                break;
            case R.id.iv_09:
                // The ninth tile opens ChatMessageActivity with no extras.
                startActivity(new Intent(mContext, ChatMessageActivity.class));


                break;
            case R.id.rl_home_head:
                if(!check_login_tiaozhuang()) return;
                // Opens the user's own profile, keyed by SP_ONLYID; "" is sent when nothing is
                // stored.
                Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                intent.putExtra("OnlyId", preferences.getString("SP_ONLYID", ""));
                startActivity(intent);
                break;
        }

    }

    /**
     * Row order fixes the positions used in addOnItemClick, so inserting or moving a row here
     * changes which action each tap runs.
     */
    private void initExtraList() {
        extraList = new ArrayList<>();
        extraList.add(new String[]{"建群", "2131558757"});
        extraList.add(new String[]{"添加好友", "2131558753"});
        extraList.add(new String[]{"查找群组", "2131558754"});
        extraList.add(new String[]{"扫一扫", "2131558765"});
        extraList.add(new String[]{"群发消息", "2131558758"});
        extraList.add(new String[]{"个人二维码", "2131558763"});
        extraList.add(new String[]{"发个人秀", "2131558764"});
    }

}

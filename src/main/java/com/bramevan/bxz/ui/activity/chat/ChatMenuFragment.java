/*
 * Shows a grid of ten chat shortcuts, five per row. A tap is handled by the title of the tapped
 * entry, so each title in initAdapter must match a case label exactly. Most entries open an
 * activity. "扫一扫" first asks for the camera permission. "个人二维码" sends a request whose reply, code
 * 401, opens a dialog that draws the user's friend QR code.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.adapter.ChatMenuAdapter;
import com.bramevan.bxz.ui.activity.chat.adapter.ChatMenuAdapter.ChatMeanuBean;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMenuFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ArrayList<ChatMeanuBean> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the view field inherited from BaseFragment rather than a local variable.
        view = inflater.inflate(R.layout.fragment_chat_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        // The order of the entries sets their grid order and the positions that onItemChildClick
        // reads from this list.
        list = new ArrayList<>();
        //常用联系人 添加好友 添加群组 创建群组 扫一扫 查询查询记录 看同学秀 发同学秀 群发消息 个人二维码
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_01, "联系人"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_02, "添加好友"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_03, "添加群组"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_04, "创建群组"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_09, "扫一扫"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_06, "查询记录"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_08, "看同学秀"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_07, "发同学秀"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_05, "群发消息"));
        list.add(new ChatMeanuBean(R.mipmap.ic_chat_menu_10, "个人二维码"));
        ChatMenuAdapter adapter = new ChatMenuAdapter(list);
        adapter.setOnItemChildClickListener(this);
        // Five columns, so the ten entries fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // If the user is not logged in, no menu action runs.
        if (!check_login_tiaozhuang()) return;
        // Dispatches on the entry's title text, so renaming an entry in initAdapter without
        // renaming its case here makes the tap do nothing.
        switch (list.get(position).getTitle()) {
            case "联系人":
                startActivity(new Intent(mContext, ConstantActivity.class));
                break;
            case "添加好友":
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "好友"));
                break;
            case "添加群组":
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "群组"));
                break;
            case "创建群组":
                startActivity(new Intent(mContext, ChooseFriendsActivity.class));
                break;
            case "群发消息":
                startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                break;
            case "查询记录":
                startActivity(new Intent(mContext, SearchLocalActivity.class).putExtra("searchType", "本地"));
                break;
            case "看同学秀":
                ((MainActivity) getActivity()).jump(1, 2);
                break;
            case "发同学秀":
                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                break;
            case "扫一扫":
                // The scanner opens only in the permission-granted callback; if permission is
                // denied, nothing happens.
                PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int requestCode) {
                        super.onRequestPermissionSuccess(requestCode);
                        startActivity(new Intent(mContext, ScanActivity.class));
                    }
                });
                break;
            case "个人二维码":
                // Only sends the request; the dialog is shown later, when requestSuccess receives
                // code 401.
                requestHandleArrayList.add(requestAction.shop_creat_code(this, "个人", ""));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, final JSONObject response, int tag) throws JSONException {
        switch (requestCode) {
            // 个人二维码
            case 401: {
                DialogUtlis.customQRCode(new MDialog(mContext), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tv_title, ImageView iv_head, ImageView iv_code, TextView tv_tip, TextView tv_code) {
                        // Reads the "关联id" value from the code request's reply and puts it into
                        // the QR payload as codeId.
                        String shareIds = JSONUtlis.getString(response, "关联id");
                        JSONObject entity = new JSONObject();
                        try {
                            // Builds a JSON payload with type "friend", the logged-in account id,
                            // the codeId from the reply and the "showNative" marker. A put that
                            // fails is only logged, so the code may be drawn from a partial
                            // object.
                            entity.put("type", "friend");
                            entity.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            entity.put("codeId", shareIds);
                            entity.put("showNative", "showNative");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        tv_title.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), iv_head);
                        tv_tip.setText("扫一扫二维码，加我为好友");
                        // Encodes the JSON text as a 400 by 400 pixel QR bitmap.
                        iv_code.setImageBitmap(CodeUtils.createImage(entity.toString(), 400, 400, null));
                    }
                });
                break;
            }
        }
    }
}

/*
 * Lets the user pick up to six pictures, a work type, a title and body text, and then publishes
 * them as one work. On open it requests the type list; requestSuccess parses it into
 * cultureTypeBeans and into typeList, which holds the names in the same order, and typePosition
 * later indexes both. The publish button checks the inputs and uploads the pictures through
 * UploadResources, unless list already starts with a URL. It then stores the uploaded addresses in
 * list and posts to mHandler, whose handleMessage sends the publish request. Success on that
 * request closes the screen.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureTypeBean;
import com.bramevan.bxz.ui.adapter.SelectPicAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCulturePicActivity extends BaseActivity {


    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    private SelectPicAdapter adapter;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    private ArrayList<String> typeList = new ArrayList<>();//只获取名字
    /**
     * Holds the uploaded picture addresses that handleMessage sends; it is refilled from the
     * upload callback.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<CultureTypeBean> cultureTypeBeans = new ArrayList<>();
    /**
     * -1 means no type chosen yet, which blocks publishing; otherwise it is an index into both
     * cultureTypeBeans and typeList.
     */
    private int typePosition = -1;

    @Override
    public int initResource() {
        return R.layout.activity_release_culture_pic;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_pic));
        adapter = new SelectPicAdapter(list);
        // Six pictures in a three-column grid fill at most two rows.
        adapter.setMaxNum(6);
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPic.setAdapter(adapter);
        // Fetches the types as soon as the screen opens, using the "type" extra that the launching
        // screen passes in.
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
    }

    @OnClick({R.id.tv_type, R.id.btn})
    public void onViewClicked(View view) {
        // A tap that onViewClicked's base check reports as repeated only shows a toast and does
        // nothing else.
        if (onMoreClick(view)) {
            MToast.showToast("请勿重复点击");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.btn:
                // The checks run in this order and only the first failing one shows its toast, so
                // for example a missing picture hides a missing title.
                if (adapter.getDatas().size() == 0) {
                    MToast.showToast(getString(R.string.Culture_choose_pic));
                } else if (typePosition == -1) {
                    MToast.showToast(getString(R.string.Culture_choose_type));
                } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    MToast.showToast(getString(R.string.Culture_input_title_toast));
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    MToast.showToast(getString(R.string.Culture_input_content_toast));
                } else {
                    // Only the first entry is inspected: if it already holds an address, the
                    // pictures are taken as uploaded by an earlier tap and are not sent again.
                    if (list.size() > 0 && list.get(0).contains("http")) {//图片已上传过，直接发布
                        mHandler.sendEmptyMessage(0);
                    } else {
                        new UploadResources(mContext).setDatas(adapter.getDatas()).setCallBack(new UploadResources.OnUploadCallBack() {
                            @Override
                            public void uploadSuccess(ArrayList<String> okList, ArrayList<String> failureList, int percentage) {
                                // Only the successful uploads replace the list; addresses in
                                // failureList are left out of the publish.
                                list.clear();
                                list.addAll(okList);
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void uploadFailure(int percentage) {
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //发布作品
            requestHandleArrayList.add(requestAction.Trad_issue_pic(ReleaseCulturePicActivity.this,
                    cultureTypeBeans.get(typePosition).getId(),
                    etTitle.getText().toString(),
                    etContent.getText().toString(),
                    Arrays.toString(list.toArray(new String[list.size()]))));
        }
    };

    private void showTypeDialog() {
        // The dialog's position matches cultureTypeBeans because both lists are filled in the same
        // loop.
        if (typeList.size() > 0) {
            DialogUtlis.customListView(getmDialog(), getString(R.string.Culture_choose_type), typeList, new MDialogInterface.ListViewOnClickInter() {
                @Override
                public void onItemClick(String content, int position) {
                    tvType.setText(content);
                    typePosition = position;
                    dismissDialog();
                }
            });
        } else {
            // With no names loaded yet, the tap only requests the types again, and the user must
            // tap once more after they arrive.
            requestHandleArrayList.add(requestAction.Trad_get_init(ReleaseCulturePicActivity.this, "发布", getIntent().getStringExtra("type")));
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picker results to the adapter so that chosen pictures appear in the grid.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSuccess(int cmd, JSONObject response, int requestTag) throws JSONException {
        super.requestSuccess(cmd, response, requestTag);
        switch (cmd) {
            case 450://获取作品类型
                // Replaces the previous type list entirely with the one from the response's "data"
                // field.
                cultureTypeBeans = new Gson().fromJson(JSONUtlis.getString(response, "data"), new TypeToken<List<CultureTypeBean>>() {
                }.getType());
                // Clears first so that overlapping fetches cannot add names twice.
                typeList.clear();
                for (int i = 0; i < cultureTypeBeans.size(); i++) {
                    typeList.add(cultureTypeBeans.get(i).getName());
                }

                // With exactly one type, the row is hidden and index 0 is preselected so that the
                // type check passes without user input.
                if (cultureTypeBeans.size() == 1) {
                    llType.setVisibility(View.GONE);
                    typePosition = 0;
                } else {
                    llType.setVisibility(View.VISIBLE);
                }
                break;
            case 452://发布图片
                MToast.showToast("发布成功");
                finish();
                break;
        }
    }
}

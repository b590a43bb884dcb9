/*
 * Lets the user pick study categories from a grouped list and saves the picks to the server.
 * initData starts the type-list request and shows how many ids arrived in the "typeIds" extra. The
 * reply marks matching items as chosen and counts them into chooseNum, and only then builds the
 * adapter, which also receives tvChooseNum. Pressing the button sends the adapter's selected ids.
 * The save reply posts a refresh event to the screen named by the "SP_STUDY_TYPE" preference
 * before closing.
 */
package com.bramevan.bxz.ui.activity.study;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.adapter.StudyTypeAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyTypeBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyTypeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    private StudyTypeAdapter adapter;
    private ArrayList<StudyTypeBean> list = new ArrayList<>();
    /**
     * Comma-separated ids selected before this screen opened; initData replaces a missing extra
     * with an empty string, so it is not null afterwards.
     */
    private String typeIds;
    /**
     * Number of item matches against typeIds, counted while parsing the reply and handed to the
     * adapter.
     */
    private int chooseNum;

    @Override
    public int initResource() {
        return R.layout.activity_study_type;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Study_Type_title));
        typeIds = getIntent().getStringExtra("typeIds");
        if (typeIds == null) {
            typeIds = "";
        }
        requestHandleArrayList.add(requestAction.p_learnbar_types(this, "all", preferences.getString("SP_STUDY_TYPE", ""), ""));
        // The empty check is needed because splitting an empty string on "," still yields one
        // element; "3,7" shows 2, and an empty extra shows 0.
        tvChooseNum.setText(String.format(mContext.getString(R.string.Study_Type_choose_num), "" + (TextUtils.isEmpty(typeIds) ? 0 : typeIds.split(",").length)));
    }

    private void initAdapter() {
        // Built only after the reply is parsed, so adapter stays null until then, and
        // onViewClicked treats that as nothing to save.
        adapter = new StudyTypeAdapter(list, tvChooseNum, chooseNum);
        recyclerView.setLayoutManager(new MLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int page) throws JSONException {
        super.requestSuccess(requestCode, result, page);
        switch (requestCode) {
            // type list request
            case 387:
                try {
                    // The "数据" value is read as a JSON string and mapped to a list of groups, each
                    // holding its own item list.
                    list = new Gson().fromJson(JSONUtlis.getString(result, "数据"), new TypeToken<List<StudyTypeBean>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                            // Each item id is compared with every entry of typeIds; for "3,7" and
                            // items with ids 3 and 7, both items are marked and chooseNum ends at
                            // 2.
                            for (int k = 0; k < typeIds.split(",").length; k++) {
                                if (typeIds.split(",")[k].equals(list.get(i).getList().get(j).getId())) {
                                    list.get(i).getList().get(j).setChoose(true);
                                    chooseNum++;
                                }
                            }
                        }
                    }
                    initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    MToast.showToast("请稍后在试！");
                }
                break;
            // set types request
            case 399:
                // The stored "SP_STUDY_TYPE" value picks which screen reloads: "study" refreshes
                // StudyFragment, and any other value refreshes SpeechFragment.
                if (preferences.getString("SP_STUDY_TYPE", "").equals("study")) {
                    EventBus.getDefault().post(new RefreshUIEvent<>("StudyFragment"));
                } else {
                    EventBus.getDefault().post(new RefreshUIEvent<>("SpeechFragment"));
                }
                finish();
                break;
        }
    }


    @OnClick(R.id.btn_choose)
    public void onViewClicked() {
        // Closes without a request when the list has not loaded yet or nothing is selected in the
        // adapter.
        if (adapter == null || TextUtils.isEmpty(adapter.getTypeIds())) {
            finish();
        } else {
            requestHandleArrayList.add(requestAction.p_learnbar_setTypes(this, adapter.getTypeIds()));
        }
    }
}

/*
 * Shows the details of one envelope. initData sets the greeting from the "content" extra. For
 * "type" friend it hides the takers list and the state line. It then requests the details for
 * "redId". requestSuccess handles tag 605 only: it fills in the sender, the amount this user got,
 * the state text, and the takers list parsed by Gson.
 */
package com.bramevan.bxz.ui.activity.chat.envelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.EnvelopeDetailsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.EnvelopeDetailsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包详情 of the envelope "redId": who sent it with its greeting ("content"), what this user got,
 * and, for group envelopes ("type" group) and one's own, who took how much.
 */
public class GetEnvelopeActivity extends BaseActivity {

    private TextView tvMoney;
    private TextView tvState;
    private ImageView ivHead;
    private TextView tvName;
    /**
     * Final and shared with the adapter, so each reply clears it and refills it in place.
     */
    private final List<EnvelopeDetailsBean.ListBean> list = new ArrayList<>();
    private EnvelopeDetailsAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_get_envelope;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.envelope_details));
        ivHead = findViewById(R.id.iv_envelope_head);
        tvName = findViewById(R.id.tv_envelope_name);
        tvMoney = findViewById(R.id.tv_envelope_money);
        tvState = findViewById(R.id.tv_envelope_state);
        ((TextView) findViewById(R.id.tv_envelope_content)).setText(getIntent().getStringExtra("content"));
        RecyclerView recyclerView = findViewById(R.id.rv_envelope_record);
        adapter = new EnvelopeDetailsAdapter(R.layout.item_envelope_record, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A friend's envelope to me shows what I got; the list of takers is for group envelopes
        // and one's own.
        boolean showList = !"friend".equals(getIntent().getStringExtra("type"));
        recyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
        tvState.setVisibility(showList ? View.VISIBLE : View.GONE);
        requestHandleArrayList.add(requestAction.hongbao_details(this, getIntent().getStringExtra("redId")));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // Other reply tags get only the base class handling.
        if (requestTag != 605) return;
        tvName.setText(JSONUtlis.getString(response, "发送人昵称"));
        PictureUtlis.loadCircularImageViewHolder(mContext, JSONUtlis.getString(response, "发送人头像"), ivHead);
        String money = JSONUtlis.getString(response, "领取金额");
        // An empty amount leaves the line blank. Otherwise the currency name is appended, for
        // example "1.5" followed by accountName.
        tvMoney.setText(money.isEmpty() ? "" : money + MemoryVariableUtlis.accountName);
        tvState.setText(JSONUtlis.getString(response, "领取情况"));
        // Cleared before refilling so a second reply does not duplicate the rows.
        list.clear();
        // The list arrives as a JSON string and is parsed here. The "[]" default gives an empty
        // list when the key is missing.
        List<EnvelopeDetailsBean.ListBean> got = new Gson().fromJson(JSONUtlis.getString(response, "list", "[]"),
                new TypeToken<List<EnvelopeDetailsBean.ListBean>>() {
                }.getType());
        list.addAll(got);
        adapter.notifyDataSetChanged();
    }
}

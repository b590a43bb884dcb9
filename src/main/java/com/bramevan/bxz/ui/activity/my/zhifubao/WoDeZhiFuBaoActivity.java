/*
 * Links an Alipay account on the shared activity_my_form layout and lists the accounts already
 * linked. initData fills the form, wires the 关联 button to shop_bind_alipay and asks for the
 * withdraw page with "现金红包". requestSuccess handles reply 765 by showing the server's message and
 * reloading. It handles reply 303 by rebuilding rows from each list entry's 支付宝账号. rows is owned
 * here and shared with the adapter.
 */
package com.bramevan.bxz.ui.activity.my.zhifubao;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.WithdrawShowBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.TextInfoAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.TextInfoBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联支付宝 (also the withdraw screen's 绑定 while no account is linked): links an Alipay account
 * with the holder's real name (SP_TRUENAME filled in), under the accounts already linked as the
 * withdraw page reply (303) lists them.
 */
public class WoDeZhiFuBaoActivity extends BaseActivity {
    /**
     * Changed only in place, because the adapter holds this very list, so clearing and refilling
     * it is all the adapter needs.
     */
    private final List<TextInfoBean> rows = new ArrayList<>();
    private TextInfoAdapter adapter;
    private EditText etAlipay;
    private EditText etName;

    @Override
    public int initResource() {
        return R.layout.activity_my_form;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关联支付宝");
        ((TextView) findViewById(R.id.tv_my_form)).setText("关联支付宝后，可提现到该账户");
        etAlipay = findViewById(R.id.et_my_form_1);
        etAlipay.setHint("请输入支付宝账号");
        etName = findViewById(R.id.et_my_form_2);
        etName.setHint("请输入真实姓名");
        // Set to plain text input so that a name can be typed into this field.
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefilled with the stored real name and still editable.
        etName.setText(preferences.getString("SP_TRUENAME", ""));
        Button bind = findViewById(R.id.btn_my_form);
        bind.setText("关联");
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so an input of spaces only counts as empty and is
                // rejected.
                String alipay = etAlipay.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(alipay) || TextUtils.isEmpty(name))
                    MToast.showToast("请输入支付宝账号和真实姓名");
                else
                    requestHandleArrayList.add(requestAction.shop_bind_alipay(WoDeZhiFuBaoActivity.this, alipay, name));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_my_form);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new TextInfoAdapter(rows));
        // The first load of the linked accounts. The same request runs again after each bind.
        requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // 765 is the bind reply. Its 信息 is shown as is, the account field is cleared while the
        // name is kept, and the list reloads to show the new link.
        if (requestTag == 765) {
            MToast.showToast(JSONUtlis.getString(response, "信息"));
            etAlipay.setText("");
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));
        } else if (requestTag == 303) {
            rows.clear();
            // The full response is parsed by Gson into WithdrawShowBean.
            WithdrawShowBean showBean = new Gson().fromJson(response.toString(), WithdrawShowBean.class);
            for (int i = 0; i < showBean.get列表().size(); i++) {
                String alipay = showBean.get列表().get(i).get支付宝账号();
                // Entries with no account are skipped. For example, three entries where one
                // account is empty give two rows.
                if (!TextUtils.isEmpty(alipay))
                    rows.add(new TextInfoBean("已关联支付宝：", alipay));
            }
            // The adapter is told only once, after the whole list is rebuilt.
            adapter.notifyDataSetChanged();
        }
    }
}

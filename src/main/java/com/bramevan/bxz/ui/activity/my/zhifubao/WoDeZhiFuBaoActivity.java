package com.bramevan.bxz.ui.activity.my.zhifubao;

import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.WithdrawShowBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联支付宝: the Alipay accounts linked for withdrawals, as the withdraw page reply (303) lists
 * them.
 */
public class WoDeZhiFuBaoActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关联支付宝");
        requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 303) {
            StringBuilder accounts = new StringBuilder();
            WithdrawShowBean showBean = new Gson().fromJson(response.toString(), WithdrawShowBean.class);
            for (int i = 0; i < showBean.get列表().size(); i++) {
                String alipay = showBean.get列表().get(i).get支付宝账号();
                if (alipay != null && !alipay.isEmpty())
                    accounts.append("支付宝账号：").append(alipay).append('\n');
            }
            ((TextView) findViewById(R.id.tv_my_simple)).setText(accounts.length() == 0 ? "暂未关联支付宝" : accounts.toString().trim());
        }
    }
}

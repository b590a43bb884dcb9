package com.bramevan.bxz.ui.activity.my.facilitator;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.UpgradeFacilitatorBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级服务商 ("type" upgrade): the offer that comes with the account summary (reply 142, under
 * "升级服务商": price, the user's beans and their proportion, vouchers, preset referrer,
 * explanation) leads to the registration form, which closes this screen once the order is placed.
 */
public class UpgradeFacilitatorActivity extends BaseActivity {
    private UpgradeFacilitatorBean bean;

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "升级服务商", "立即升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    MToast.showToast(getString(R.string.error_data));
                    return;
                }
                startActivity(new Intent(mContext, RegisterFacilitatorActivity.class).putExtra("bean", bean));
            }
        });
        requestHandleArrayList.add(requestAction.Shop_order_prompt(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 142) {
            bean = new Gson().fromJson(JSONUtlis.getString(response, "升级服务商"), UpgradeFacilitatorBean.class);
            ((TextView) findViewById(R.id.tv_my_simple)).setText(bean == null ? "" : bean.getExplain());
        }
    }
}

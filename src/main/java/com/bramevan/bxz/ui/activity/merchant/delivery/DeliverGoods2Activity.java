/*
 * Screen for entering a delivery person's name and phone to ship an order's goods, or for showing
 * an existing delivery person read-only. initData reads the intent's name, phone, order id and
 * goods list, and turns the goods into a list of sale ids. A non-empty name switches the screen to
 * display mode. In entry mode, the confirm click checks both fields and queues a deliver request
 * with those ids, and any successful response closes the screen.
 */
package com.bramevan.bxz.ui.activity.merchant.delivery;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverGoods2Activity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private String name;
    private String phone;
    private String orderId;

    /**
     * Ids of the passed-in goods, sent with the deliver request; the list stays empty if the goods
     * extra is missing.
     */
    private ArrayList<String> saleIdList = new ArrayList<>();

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderId");

        // An absent goods extra gives a null list, so the loop throws; the catch absorbs it and
        // the screen still opens.
        try {
            ArrayList<GoodsBean> goodsList = getIntent().getParcelableArrayListExtra("goodsBeans");
            for (GoodsBean goodsBean : goodsList) {
                saleIdList.add(goodsBean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A passed-in name means delivery info already exists, so the fields become read-only and
        // confirm is hidden, which leaves onViewClicked unreachable.
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etPhone.setText(phone);
            btnConfirm.setVisibility(View.GONE);
            etName.setFocusable(false);
            etPhone.setFocusable(false);
            CommonUtlis.setTitleBar(this, "配送信息");
        } else {

            CommonUtlis.setTitleBar(this, "添加配送人");
        }
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked() {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        // Name is checked before phone, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            MToast.showToast("请填写配送人");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            MToast.showToast("请填写配送人联系方式");
            return;
        }

        requestHandleArrayList.add(requestAction.m_shopDeliver(this, name, phone, saleIdList, orderId));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int sumNum) throws JSONException {
        super.requestSuccess(requestCode, response, sumNum);
        MToast.showToast("发货成功");
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_deliver_goods2;
    }
}

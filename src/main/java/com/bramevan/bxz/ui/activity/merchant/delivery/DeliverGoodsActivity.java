/*
 * Screen for recording an express shipment: the merchant picks a courier company and enters a
 * waybill number for the passed-in goods of an order. initData starts the company-list request
 * (code 1008) and collects the goods' sale ids. Tapping the company label opens a picker over
 * companyList. Confirm checks the input, asks for confirmation, then sends the deliver request. On
 * the 1009 response the screen posts a refresh event carrying the order id, returns RESULT_OK and
 * closes, so a caller waiting for a result can react.
 */
package com.bramevan.bxz.ui.activity.merchant.delivery;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliverGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_num)
    EditText etNum;

    private ArrayList<String> saleIdList = new ArrayList<>();
    /**
     * Filled only by the 1008 response, so until that arrives the picker is handed an empty list.
     */
    private ArrayList<String> companyList = new ArrayList<>();
    /**
     * Shipment mode sent with the deliver request; initData replaces this default with the
     * intent's value.
     */
    private String type = "单独发货";
    private String orderId;
    /**
     * Set only by a picker choice, so an empty value means no company has been chosen yet.
     */
    private String companyName;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "添加物流");
        requestHandleArrayList.add(requestAction.m_selectExpress(this));
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        ArrayList<GoodsBean> goodsBeans = getIntent().getParcelableArrayListExtra("goodsBeans");
        for (GoodsBean goodsBean : goodsBeans) {
            saleIdList.add(goodsBean.getId());
        }
    }

    @OnClick({R.id.tv_company, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company:
                // The chosen item's text becomes both the submitted company name and the label
                // shown.
                DialogUtlis.customListView(getmDialog(), "选择快递公司", companyList, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String s, int position) {
                        companyName = s;
                        tvCompany.setText(s);
                    }
                });
                break;
            case R.id.btn_confirm:
                String num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    MToast.showToast("请选择快递公司");
                    return;
                } else if (TextUtils.isEmpty(num)) {
                    MToast.showToast("请填写运单号");
                    return;
                }
                // The request is sent only from the dialog's confirm button. num was read when
                // confirm was first tapped, so edits made after the dialog opens are not sent.
                DialogUtlis.twoBtnNormal(getmDialog(), "确定发货？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.m_expressDeliver(DeliverGoodsActivity.this, orderId, saleIdList, companyName, num, type));
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int sumNum) throws JSONException {
        super.requestSuccess(requestCode, response, sumNum);
        switch (requestCode) {
            // express company list
            case 1008:
                // Entries are appended to companyList in response order, each contributing its
                // name field.
                JSONArray expressList = response.getJSONArray("expressList");
                for (int i = 0; i < expressList.length(); i++) {
                    JSONObject jsonObject = expressList.getJSONObject(i);
                    companyList.add(jsonObject.getString("名称"));
                }
                break;
            // shipment submitted
            case 1009:
                MToast.showToast("发货成功");
                EventBus.getDefault().post(new RefreshUIEvent<String>("订单管理-发货", orderId));
                // The result is set before finish, so the caller receives RESULT_OK;
                // SeparateShipmentActivity, for one, closes itself on it.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_delivery_goods;
    }
}

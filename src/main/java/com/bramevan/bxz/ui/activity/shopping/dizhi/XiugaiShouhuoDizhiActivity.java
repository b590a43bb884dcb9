/*
 * Edits one delivery address and sends it to the server. initData reads the intent: "type" 编辑
 * switches to edit mode, and if an "addressInfo" is also present it fills the fields and the
 * stored province, city and area. Tapping the area text opens a city picker that overwrites those
 * three values. Tapping 保存 runs the checks in save() and queues the address request as "edit" or
 * "add". The screen closes when reply 143 arrives.
 */
package com.bramevan.bxz.ui.activity.shopping.dizhi;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.bean.ShouhuoAddress;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds ("type" 添加) or edits ("type" 编辑, "addressInfo") a delivery address: receiver, phone, area
 * (province, city, district), street address and the default flag, sent with the address request
 * (reply 143) when 保存 is tapped.
 */
public class XiugaiShouhuoDizhiActivity extends BaseActivity {
    EditText et_xiugai_shouhuo_dizhi_name;
    EditText et_xiugai_shouhuo_dizhi_phone;
    EditText et_xiugai_shouhuo_dizhi_dizhi;

    private TextView tvArea;
    private CheckBox cbDefault;
    /**
     * The address id and the chosen area parts. They are all empty for a new address, so id stays
     * "" when adding, and an empty province means no area has been picked yet.
     */
    private String id = "", province = "", city = "", area = "";
    /**
     * Set once in initData. It picks the title, whether the incoming address is loaded, and the
     * "edit" or "add" action in save().
     */
    private boolean isEdit;

    @Override
    public int initResource() {
        return R.layout.activity_xiugai_shouhuo_dizhi;
    }

    @Override
    public void initData() {
        // Any type other than exactly 编辑, including a missing extra, means adding.
        isEdit = "编辑".equals(getIntent().getStringExtra("type"));
        CommonUtlis.setTitleBar(this, isEdit ? "编辑收货地址" : "新增收货地址", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        tvArea = findViewById(R.id.tv_xiugai_shouhuo_dizhi_area);
        cbDefault = findViewById(R.id.cb_xiugai_shouhuo_dizhi_default);
        ShouhuoAddress address = (ShouhuoAddress) getIntent().getSerializableExtra("addressInfo");
        // In add mode any addressInfo is ignored, so id and the area parts stay empty.
        if (isEdit && address != null) {
            id = address.getId();
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            et_xiugai_shouhuo_dizhi_name.setText(address.getShouhuoren());
            et_xiugai_shouhuo_dizhi_phone.setText(address.getPhoneNum());
            et_xiugai_shouhuo_dizhi_dizhi.setText(address.getDetailedAddress());
            // Uses the same space-separated form the picker writes, e.g. 广东省 广州市 天河区.
            tvArea.setText(province + " " + city + " " + area);
            cbDefault.setChecked("是".equals(address.getDefaultAddress()));
        }
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current province, city and area to the picker. Only data() changes
                // them; a cancel keeps the earlier choice.
                DialogUtlis.cityPickerView(mContext, province, city, area, new MDialogInterface.CityPickerInter() {
                    @Override
                    public void data(String p, String c, String d, String districtCode) {
                        // districtCode is not kept; only the three names go into the saved
                        // address.
                        province = p;
                        city = c;
                        area = d;
                        tvArea.setText(p + " " + c + " " + d);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    private void save() {
        String name = et_xiugai_shouhuo_dizhi_name.getText().toString().trim();
        String phone = et_xiugai_shouhuo_dizhi_phone.getText().toString().trim();
        String detail = et_xiugai_shouhuo_dizhi_dizhi.getText().toString().trim();
        // The checks run in this order and only the first failing one is shown as a toast. Nothing
        // is sent until all of them pass.
        if (TextUtils.isEmpty(name)) {
            MToast.showToast("请输入收货人姓名");
        } else if (!phone.matches("1\\d{10}")) {
            MToast.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(province)) {
            MToast.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            MToast.showToast("请输入详细地址");
        } else {
            // The last argument joins the parts without spaces, e.g. 广东省广州市天河区, unlike the spaced
            // text in tvArea. The default flag goes out as 是 or 否.
            ShouhuoAddress address = new ShouhuoAddress(id, name, phone, province, city, area, detail,
                    cbDefault.isChecked() ? "是" : "否", province + city + area);
            // The request handle goes into requestHandleArrayList; the reply arrives in
            // requestSuccess below.
            requestHandleArrayList.add(requestAction.ShouhuoAddress(this, address, isEdit ? "edit" : "add"));
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        // super runs first for every reply. Only tag 143 shows the toast and finishes the screen.
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 143) {
            MToast.showToast("保存成功");
            finish();
        }
    }
}

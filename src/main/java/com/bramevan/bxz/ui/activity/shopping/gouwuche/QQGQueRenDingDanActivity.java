/*
 * Confirms a cross-border order before it is placed. initData totals the passed goods and freight
 * and lists them; each onResume asks for the address list, and reply 143 picks the default address
 * or else the first one. Confirming needs an address, a well-formed ID number and the ticked
 * agreement before the order is submitted. Reply 720 takes the goods out of the local cart, opens
 * the ID-photo screen with the order reply and the note, and closes this screen.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.bean.ShouhuoAddress;
import com.bramevan.bxz.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 确认订单 of the global purchase (全球购): the goods ("goods"), the delivery address (the default one
 * of the address list, reply 143), freight and total, the buyer's note, and the receiver's ID number
 * that cross-border goods need (保存 keeps it for the next order). Confirming places the order
 * (reply 720 names it), takes its goods out of the cart and leads to the ID photos and from there to
 * settlement of that order.
 */
public class QQGQueRenDingDanActivity extends BaseActivity {
    TextView tvQuerenDingdanMingzi;
    TextView tvQuerenDingdanPhone;
    ImageView ivWeizhi;
    TextView tvQuerenDingdanDizhi;
    ImageView ivDingdanQianwang;
    RelativeLayout rlQuerenDingdanYoudizhi;
    ImageView ivDizhi;
    RelativeLayout rlQuerenDingdanWudizhi;
    EditText etDingdanShengFenId;
    RecyclerView rvQuerenDingdan;
    TextView tvQuerenDingdanPrice;
    Button btnQuerenDingdanQueren;
    RelativeLayout rlButton;
    Button btnDingdanBaocun;
    CheckBox cbDingdanXieyixuanze;
    TextView tvQuerenDingdanYunfei;
    TextView tvDingdanXieyi;
    EditText et_queren_dingdan_beizhu;

    /**
     * The goods from the cart screen, used for the totals, the list, the submit request and the
     * cart removal.
     */
    private ArrayList<GoodsBean> goods;
    /**
     * Null until reply 143 brings at least one address; confirming is refused while it is null.
     */
    private ShouhuoAddress address;

    @Override
    public int initResource() {
        return R.layout.activity_qqg_queren_dingdan;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "确认订单");
        goods = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("goods");
        // Prefills the ID number that 保存 kept on an earlier order, or leaves the field empty.
        etDingdanShengFenId.setText(preferences.getString("SP_SHENFENZHENG", ""));
        double sum = 0, freight = 0;
        // The goods sum is price times quantity. Freight adds each item's express fee once,
        // whatever the quantity, and an empty fee counts as 0. For example, 10.00 x 3 with fee 6
        // gives 30 plus 6, shown as 36.00.
        for (GoodsBean bean : goods) {
            sum += Double.parseDouble(bean.getGoodsPrice()) * Integer.parseInt(bean.getGoodsNum());
            freight += TextUtils.isEmpty(bean.getExpressFee()) ? 0 : Double.parseDouble(bean.getExpressFee());
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        String total = df.format(sum + freight);
        tvQuerenDingdanYunfei.setText("¥" + df.format(freight));
        tvQuerenDingdanPrice.setText("¥" + total);
        rvQuerenDingdan.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuerenDingdan.setAdapter(new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods, goods) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                PictureUtlis.loadImageViewHolder(mContext, item.getGoodsPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_item_goods_pic));
                helper.setText(R.id.tv_item_goods_name, item.getGoodsName()).setText(R.id.tv_item_goods_spec, item.getGoodsSpec())
                        .setText(R.id.tv_item_goods_price, "¥" + item.getGoodsPrice()).setText(R.id.tv_item_goods_num, "X" + item.getGoodsNum());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return, so an address added on the address screen shows up.
        requestHandleArrayList.add(requestAction.ShouhuoAddress(this, new ShouhuoAddress("", "", "", "", "", "", "", "", ""), "show"));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 143) {
            // Reset first, so an address deleted on another screen does not linger.
            address = null;
            JSONArray list = JSONUtlis.getJSONArray(response, "列表");
            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                // The default address, else the first one.
                if (address == null || "默认地址".equals(JSONUtlis.getString(obj, "状态")))
                    address = new ShouhuoAddress(JSONUtlis.getString(obj, "id"), JSONUtlis.getString(obj, "收货人"),
                            JSONUtlis.getString(obj, "手机号"), JSONUtlis.getString(obj, "省"), JSONUtlis.getString(obj, "市"),
                            JSONUtlis.getString(obj, "区"), JSONUtlis.getString(obj, "地址"),
                            "默认地址".equals(JSONUtlis.getString(obj, "状态")) ? "是" : "否", JSONUtlis.getString(obj, "收货地区"));
            }
            // Exactly one of the two rows shows, and both open the address list.
            rlQuerenDingdanYoudizhi.setVisibility(address == null ? View.GONE : View.VISIBLE);
            rlQuerenDingdanWudizhi.setVisibility(address == null ? View.VISIBLE : View.GONE);
            if (address != null) {
                tvQuerenDingdanMingzi.setText(address.getShouhuoren());
                tvQuerenDingdanPhone.setText(address.getPhoneNum());
                tvQuerenDingdanDizhi.setText(address.getShouhuoArea() + address.getDetailedAddress());
            }
        } else if (requestTag == 720) {
            // Removes only the ordered lines, matched by id and spec; other cart goods stay.
            GouWuCheController.remove(goods);
            // The whole order reply is passed on as a string for the settlement step.
            startActivity(new Intent(mContext, ShenFenRenZhengXiaDanActivity.class)
                    .putExtra("order", response.toString())
                    .putExtra("remarks", et_queren_dingdan_beizhu.getText().toString().trim()));
            finish();
        }
    }

    private boolean checkId() {
        // Accepts 17 digits followed by a digit or X/x, 18 characters in all; only this shape is
        // checked.
        if (!etDingdanShengFenId.getText().toString().trim().matches("\\d{17}[0-9Xx]")) {
            MToast.showToast("请输入正确的身份证号");
            return false;
        }
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_queren_dingdan_youdizhi:
            case R.id.rl_queren_dingdan_wudizhi:
                startActivity(new Intent(mContext, ShouhuoDizhiActivity.class));
                break;
            case R.id.btn_dingdan_baocun:
                if (checkId()) {
                    // The number is stored only after it passes checkId, in the same preferences
                    // that initData reads.
                    editor.putString("SP_SHENFENZHENG", etDingdanShengFenId.getText().toString().trim()).commit();
                    MToast.showToast("保存成功");
                }
                break;
            case R.id.tv_dingdan_xieyi:
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", ConstantUtlis.SHOP_OVERSEAS_TRANSFER_URL));
                break;
            case R.id.btn_queren_dingdan_queren:
                // The checks run address, then ID, then agreement, and only the first failure is
                // shown.
                if (address == null) {
                    MToast.showToast("请选择收货地址");
                } else if (checkId()) {
                    if (!cbDingdanXieyixuanze.isChecked()) {
                        MToast.showToast("请先阅读并同意跨境购物协议");
                        return;
                    }
                    // The ID and note are read at tap time; the note is read again for the next
                    // screen after reply 720.
                    requestHandleArrayList.add(requestAction.shop_order_submit(this, goods, address.getId(),
                            etDingdanShengFenId.getText().toString().trim(), et_queren_dingdan_beizhu.getText().toString().trim()));
                }
                break;
        }
    }
}

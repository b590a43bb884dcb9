/*
 * Shows a grid of bean packages and turns the one the user picks into a recharge order or an
 * exchange request. initData reads the "type" extra. When it is empty, the screen is in recharge
 * mode and prices are labelled in yuan. When it is set, the screen is in exchange mode: the labels
 * change, a notice text is loaded, and confirming needs a payment password. Both modes request the
 * package list, and code 418 in requestSuccess turns the reply into the grid. Tapping a cell
 * stores its id, which the confirm button then sends. Code 419 opens the cashier page, and code
 * 505 toasts success and posts a refresh event.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BeansRechargeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;
    @BindView(R.id.tv_type)
    TextView          tvType;
    @BindView(R.id.btn_next)
    Button            btnNext;
    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.tv_content)
    TextView          tvContent;
    @BindView(R.id.cl_notice_text)
    ConstraintLayout  clNoticeText;
    /**
     * Units appended to each cell's bean and money text, chosen in initData by mode; the adapter
     * reads them each time a cell is bound.
     */
    private String beanLabel, moneyLabel;
    /**
     * Empty or null means recharge mode. The value is also sent with the list request and decides
     * what the confirm button does.
     */
    private String type;

    /**
     * Replaced as a whole by the 418 reply; the adapter is built on this same instance, so
     * onItemChildClick can index it by adapter position.
     */
    private ArrayList<BeanData> list = new ArrayList<>();
    /**
     * Package id of the selected cell, empty until the user taps one, so confirming before a
     * choice only shows a toast.
     */
    private       String        id   = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the btn_next click through
        // BeansRechargeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_beans_recharge;
    }

    @Override
    public void initData() {
        // Any failure reading the extra falls back to "", which selects recharge mode.
        try {
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
            type = "";
        }
        // TextUtils.isEmpty is true for both null and "", so a missing extra also means recharge
        // mode.
        if (TextUtils.isEmpty(type)) {
            CommonUtlis.setTitleBar(this, "充值");
            clNoticeText.setVisibility(View.GONE);
            beanLabel = "金豆";
            moneyLabel = "元";
            tvType.setText("选择充值金豆");
        } else {
            CommonUtlis.setTitleBar(this, "兑换中心");
            clNoticeText.setVisibility(View.VISIBLE);
            beanLabel = "娱乐币";
            moneyLabel = "金豆";
            tvType.setText("兑换娱乐币请详细阅读兑换须知");
            btnNext.setText("1个金豆确认兑换100娱乐币");
            tvTitle.setText("兑换须知");

            // Fetches the notice text by its resource key and shows only the first returned string
            // in the notice block.
            ResourceController.getInstance(mContext).getResource("充值须知", new ResourceController.MResourceListener() {
                @Override
                public void getSuccess(String[] result) {
                    super.getSuccess(result);
                    tvContent.setText(result[0]);
                }
            });

        }
        requestHandleArrayList.add(requestAction.P_Jindou_chargeList(this, type));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int requestCount) throws JSONException {
        super.requestSuccess(requestCode, object, requestCount);
        switch (requestCode) {
            case 418:
                Gson gson = new Gson();


                // Gson fills each BeanData from the keys named in @SerializedName; isChoose is not
                // among them, so every package starts unselected.
                list = gson.fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<BeanData>>() {
                }.getType());

                // Example: bean "100" and money "10" in recharge mode show as "100金豆" and "(10元)".
                // addOnClickListener makes taps on iv_bg reach onItemChildClick.
                BaseQuickAdapter adapter = new BaseQuickAdapter<BeanData, BaseViewHolder>(R.layout.item_beans_recharge, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, BeanData item) {
                        helper.setText(R.id.tv_bean, item.bean + beanLabel)
                                .setText(R.id.tv_money_key, "(" + item.money + moneyLabel + ")")
                                .addOnClickListener(R.id.iv_bg);

                        // Both branches set the background and both text colours, so a recycled
                        // holder never keeps the previous item's highlight.
                        if (item.isChoose) {
                            helper.getView(R.id.iv_bg).setBackground(getResources().getDrawable(R.drawable.bg_radius2_01b65b));
                            helper.setTextColor(R.id.tv_bean, getResources().getColor(R.color.white));
                            helper.setTextColor(R.id.tv_money_key, getResources().getColor(R.color.white));
                        } else {
                            helper.getView(R.id.iv_bg).setBackground(getResources().getDrawable(R.drawable.bg_radius2_line1_0_01b65b));
                            helper.setTextColor(R.id.tv_bean, getResources().getColor(R.color.black3));
                            helper.setTextColor(R.id.tv_money_key, getResources().getColor(R.color.black6));
                        }
                    }
                };
                adapter.setOnItemChildClickListener(this);
                // Three packages per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.setAdapter(adapter);
                break;
            case 419:
                // Builds the cashier intent from the reply together with the stored preferences.
                startActivity(WebToPayManager.toCashier(preferences, mContext, object));
                break;
            case 505:
                MToast.showToast("充值成功");
                // The event carries this class name so that listeners can tell where the refresh
                // came from.
                EventBus.getDefault().post(new RefreshUIEvent<>("BeansRechargeActivity"));
                break;
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (TextUtils.isEmpty(id)) {
            MToast.showToast("请选择套餐");
            return;
        }
        // Recharge mode orders the package directly. Exchange mode first asks for the payment
        // password and sends its MD5 hash along with the id.
        if (TextUtils.isEmpty(type)) {
            requestHandleArrayList.add(requestAction.P_Jindou_order(this, id));
        } else {
            DialogUtlis.customPwd(getmDialog(), "", false, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String s) {
                    requestHandleArrayList.add(requestAction.shop_funcoin_charge(BeansRechargeActivity.this, MD5Utlis.Md5(s), id));
                }
            });
        }

    }

    /**
     * Keeps a single selection. Example: with cell 0 selected, tapping cell 2 clears cell 0, marks
     * cell 2 and sets id to list.get(2).id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).isChoose = false;
        }
        list.get(position).isChoose = true;
        id = list.get(position).id;
        // Rebinds every cell so that the old highlight disappears along with drawing the new one.
        adapter.notifyDataSetChanged();


    }

    /**
     * One package row. id goes into the order; bean and money are display strings and are never
     * parsed. isChoose exists only for the UI.
     */
    private class BeanData {
        public BeanData(String id, String bean, String money, boolean isChoose) {
            this.id = id;
            this.bean = bean;
            this.money = money;
            this.isChoose = isChoose;
        }

        @SerializedName("id")
        String id;
        @SerializedName("币值")
        String bean;
        @SerializedName("金额")
        String money;

        boolean isChoose;
    }
}

/*
 * Shows the notice and the state of computer-side online training for a group. On start it loads a
 * notice text and sends a request with the intent's groupId. A 441 reply then picks one of two
 * modes, depending on whether a "链接" value is present. With no link, the screen lists packages,
 * lets the user pick one from a dialog, and the button sends the chosen time; with a link, it
 * shows the address and the button copies it. A 442 reply opens a cashier screen and closes this
 * one, and a failure or cancel of 441 also closes it.
 */
package com.bramevan.bxz.ui.activity.live;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveComputerActivity extends BaseActivity {

    /**
     * Mode values for type. The switches below compare by string equality, so type must hold one
     * of these exact constants.
     */
    public static final String TYPE1 = "开通电脑端在线培训";
    public static final String TYPE2 = "电脑端在线培训地址";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.btn_opening)
    Button btnOpening;

    /**
     * Null until the 441 reply arrives. onViewClicked switches on it, so the opening button relies
     * on that reply having come first.
     */
    private String type;
    /**
     * Dialog labels, one per entry of setMealBeans at the same index, so a picked position indexes
     * both lists.
     */
    private List<String> yearList = new ArrayList<>();
    private ArrayList<SetMealBean> setMealBeans = new ArrayList<>();
    /**
     * Current price of the chosen package, shown in tvMoney2. It follows the first package after
     * loading and the dialog choice after that.
     */
    private String money;

    @Override
    public int initResource() {
        return R.layout.activity_live_computer;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "");
        tvTitle.setText("开通电脑端在线培训须知");
        // The notice text arrives asynchronously; only the first returned string is shown.
        ResourceController.getInstance(mContext).getResource("开通电脑端在线培训须知", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] strings) {
                super.getSuccess(strings);
                tvContent.setText(strings[0]);
            }
        });
        requestHandleArrayList.add(requestAction.shop_live_package(this, getIntent().getStringExtra("groupId")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int position) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, position);
        switch (requestCode) {
            case 441:
                // A null or empty "链接" selects TYPE1, the package list. Any non-empty value
                // selects TYPE2 and is later shown as the address.
                type = TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "链接")) ? TYPE1 : TYPE2;
                switch (type) {
                    case TYPE1:
                        CommonUtlis.setTitleBar(this, getString(R.string.live_title1));
                        cl1.setVisibility(View.VISIBLE);
                        cl2.setVisibility(View.GONE);
                        btnOpening.setText(getString(R.string.live_opening));
                        // Cleared before refilling so a repeated reply does not duplicate
                        // packages or labels.
                        setMealBeans.clear();
                        yearList.clear();
                        // Gson parses the "list" value into SetMealBean objects, mapping the
                        // Chinese keys through the bean's SerializedName annotations.
                        setMealBeans.addAll((Collection<SetMealBean>) new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<SetMealBean>>() {
                        }.getType()));
                        for (int i = 0; i < setMealBeans.size(); i++) {
                            SetMealBean bean = setMealBeans.get(i);
                            // The label is the time followed by the current price in full-width
                            // brackets; for example, time "T" and money2 "99" give "T（￥99）".
                            yearList.add(bean.time + "（￥" + bean.money2 + "）");
                        }
                        // The first package is preselected. With an empty list, the year and price
                        // views keep their layout text and money is left unchanged.
                        if (!setMealBeans.isEmpty()) {
                            money = setMealBeans.get(0).money2;
                            tvYear.setText(setMealBeans.get(0).time);
                            tvMoney1.setText(String.format(getString(R.string.live_computer_money2), setMealBeans.get(0).money1));
                            tvMoney2.setText(String.format(getString(R.string.money1), money));
                        }
                        break;
                    case TYPE2:
                        CommonUtlis.setTitleBar(this, getString(R.string.live_title2));
                        cl1.setVisibility(View.GONE);
                        cl2.setVisibility(View.VISIBLE);
                        btnOpening.setText(getString(R.string.live_copy_url));
                        tvUrl.setText(JSONUtlis.getString(jsonObject, "链接"));
                        break;
                }
                break;
            case 442:
                // The cashier intent is built from this reply. Finishing right after means that
                // returning from payment does not come back to this screen.
                startActivity(WebToPayManager.toCashier(preferences, mContext, jsonObject));
                finish();
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, int position) {
        super.onCancel(requestCode, position);
        // Only a cancel of 441 closes the screen, since without that reply there is nothing to
        // show; other cancels leave it open.
        if (requestCode == 441) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int position) {
        super.onFailure(requestCode, jsonObject, position);
        if (requestCode == 441) {
            MToast.showToast("请稍后再试");
            finish();
        }
    }

    @OnClick({R.id.btn_opening, R.id.tv_year})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.btn_opening) {
            switch (type) {
                case TYPE1:
                    // Sends the text currently shown in tvYear, which is the chosen package's
                    // time, not its index or price.
                    requestHandleArrayList.add(requestAction.shop_require_permissions(this, tvYear.getText().toString()));
                    break;
                case TYPE2:
                    // Copies the shown address, which in TYPE2 is the "链接" value from the reply.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(tvUrl.getText().toString());
                    MToast.showToast("复制成功");
                    break;
            }
        } else if (i == R.id.tv_year) {
            // Dialog rows come from yearList, so the returned position indexes setMealBeans
            // directly. The same four updates as the preselection then apply the choice.
            DialogUtlis.customListView(getmDialog(), "提示", yearList, new MDialogInterface.ListViewOnClickInter() {
                @Override
                public void onItemClick(String s, int position) {
                    money = setMealBeans.get(position).money2;
                    tvYear.setText(setMealBeans.get(position).time);
                    tvMoney1.setText(String.format(getString(R.string.live_computer_money2), setMealBeans.get(position).money1));
                    tvMoney2.setText(String.format(getString(R.string.money1), money));
                }
            });
        }
    }

    /**
     * Gson target for one package entry. All fields stay strings, so prices are displayed exactly
     * as sent and never parsed as numbers.
     */
    private class SetMealBean {
        @SerializedName("时间")
        String time;
        @SerializedName("原价")
        String money1;
        @SerializedName("现价")
        String money2;
    }
}

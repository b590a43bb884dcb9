/*
 * Builds a tipping dialog that lists gifts in a four-column grid, shows the user's balance and
 * exchange rate, and hands the chosen gift id to a RewardGiftInter. builder inflates the view,
 * then calls initGift, which fetches the gift list and fills the balance when the controller
 * answers, and initAdapter, which binds that same list to the grid. A gift tap records the
 * selection and cost in fields and checks the cost against the fetched balance and a stored
 * password flag. Only then does it dismiss and send, while the recharge link dismisses and passes
 * the balance to remit.
 */
package com.bramevan.bxz.utlis.dialog.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RewardGiftBean;
import com.bramevan.bxz.server.controller.RewardGiftController;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.GridDivider;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;

/**
 * 打赏对话框
 */
public class CustomReward implements View.OnClickListener {
    /**
     * Shared list object that initGift gets from the controller and later refills in place, and
     * the adapter is built on this same instance, so clear/addAll followed by notifyDataSetChanged
     * updates the grid.
     */
    private ArrayList<RewardGiftBean> rewardGiftBeans;

    private Context context;

    private RecyclerView rv_reward;
    private BaseQuickAdapter adapter;

    private MDialog mDialog;

    private MDialogInterface.RewardGiftInter rewardGiftInter;

    private TextView tv_money, tv_tip;

    /**
     * positionOld is the index of the highlighted gift and is -1 before any tap, while acount
     * multiplies the gift price and nothing in this class changes it from 1.
     */
    private int positionOld = -1, acount = 1;

    /**
     * money is the cost of the last tapped gift, and myMoney is the parsed balance, which stays 0
     * until the fetch succeeds.
     */
    private double money, myMoney;

    private String giftId;

    public void builder(Context mContext, final String url, final String name, MDialogInterface.RewardGiftInter rewardGiftInter) {
        this.context = mContext;
        this.rewardGiftInter = rewardGiftInter;
        mDialog = new MDialog(context);
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setWidth(0.9)
                .setCustomView(R.layout.dialog_son_reward, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        // 关闭
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        // 主播头像
                        ImageView iv_portrait = view.findViewById(R.id.iv_portrait);
                        // 主播姓名
                        TextView tv_author = view.findViewById(R.id.tv_author);
                        // 金额钱
                        tv_money = view.findViewById(R.id.tv_money);
                        // 汇款
                        TextView tv_recharge = view.findViewById(R.id.tv_recharge);
                        // 礼物列表
                        rv_reward = view.findViewById(R.id.rv_reward);
                        // 汇率
                        tv_tip = view.findViewById(R.id.tv_tip);

                        PictureUtlis.loadCircularImageViewHolder(mContext, url, R.mipmap.ic_default_round, iv_portrait);

                        tv_author.setText(name);

                        iv_close.setOnClickListener(CustomReward.this);
                        tv_recharge.setOnClickListener(CustomReward.this);

                        // initGift must run first because it assigns rewardGiftBeans, which
                        // initAdapter passes to the adapter.
                        initGift();
                        initAdapter();
                    }
                })
                .show();
    }

    /**
     * 获取礼物
     */
    private void initGift() {
        rewardGiftBeans = RewardGiftController.getInstance(context).getList(new RewardGiftController.RewardGiftListener() {
            @Override
            public void getSuccess(ArrayList<RewardGiftBean> data, String balance, String moneyRate) {
                rewardGiftBeans.clear();
                rewardGiftBeans.addAll(data);
                adapter.notifyDataSetChanged();

                tv_money.setText(MemoryVariableUtlis.accountName + balance);
                // Kept as a number so that gift taps can compare it with a gift's cost.
                myMoney = ParseUtils.parseDouble(balance);

                tv_tip.setText("(" + moneyRate + MemoryVariableUtlis.accountName + "=1元人民币)");
            }

            @Override
            public void getFailure() {
                MToast.showToast("获取礼物列表失败!!!");

            }
        });
    }

    /**
     * 加载礼物
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<RewardGiftBean, BaseViewHolder>(R.layout.item_reward_gift, rewardGiftBeans) {
            @Override
            protected void convert(BaseViewHolder helper, RewardGiftBean item) {
                PictureUtlis.loadImageCenterInside(mContext, item.getImage(), R.color.transparent, helper.getView(R.id.iv_pic));
                helper.setText(R.id.tv_author, item.getName())
                        .setText(R.id.tv_money, item.getMoney() + MemoryVariableUtlis.accountName)
                        .setBackgroundRes(R.id.cl_gift, item.isChoose() ? R.drawable.bg_line1_01b65b : R.color.transparent)
                        .addOnClickListener(R.id.cl_gift);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 选中当前条目
                rewardGiftBeans.get(position).setChoose(true);

                rewardGiftBeans.get(position).setChoose(true);
                // Only the previous pick is cleared, so at most one highlight stays. For example,
                // tapping 2 then 5 unsets 2, refreshes both and leaves positionOld at 5, while
                // tapping 5 again skips the clearing.
                if (positionOld != -1 && positionOld != position) {
                    rewardGiftBeans.get(positionOld).setChoose(false);
                    CustomReward.this.adapter.notifyItemChanged(positionOld);
                }

                CustomReward.this.adapter.notifyItemChanged(position);
                positionOld = position;

                // With acount 1 and a gift priced "10", money is 10.0, and a balance of 8 then
                // gives the insufficient-funds toast while the dialog stays open.
                money = acount * ParseUtils.parseDouble(rewardGiftBeans.get(position).getMoney());

                //礼物id
                giftId = rewardGiftBeans.get(position).getId();

                if (myMoney < money) {
                    MToast.showToast("账户余额不足请先充值");
                } else {
                    String mypwd = SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_MYPWD", "");
                    // The stored flag must equal "是", otherwise a password-setup dialog opens and
                    // the gift is not sent.
                    if (!mypwd.equals("是")) {
                        CommonUtlis.toSetPwd(context, new MDialog(context));
                    } else {
                        mDialog.dismiss();
                        rewardGiftInter.send(giftId);
                    }
                }
            }
        });

        rv_reward.setLayoutManager(new GridLayoutManager(context, 4));
        rv_reward.addItemDecoration(new GridDivider(context, 2, 4, context.getResources().getColor(R.color.gray2)));

        rv_reward.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 关闭
            case R.id.iv_close:
                mDialog.dismiss();
                break;
            // 汇款
            case R.id.tv_recharge:
                mDialog.dismiss();
                // Closes the dialog and gives remit the balance last fetched, which is 0 if the
                // fetch has not succeeded.
                rewardGiftInter.remit(myMoney);
                break;
        }
    }
}

/*
 * Lets a group owner pick one gift from a fetched list as the minimum reward for joining a group,
 * or skip with a reward of "0". initData loads a tip text and the gift list, and the list callback
 * builds a four-column grid. Child clicks on that grid keep a single gift chosen through
 * positionOld. Each button sends a request built from groupId and the reward field, and
 * requestSuccess posts that same reward over EventBus before closing the screen.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RewardGiftBean;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.server.controller.RewardGiftController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.adapter.GroupRewardAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.GridDivider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinRewardActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_reward)
    RecyclerView rvReward;
    /**
     * reward holds the value last sent so that requestSuccess can post it; groupId comes from the
     * "groupId" intent extra.
     */
    private String groupId,reward;
    /**
     * The adapter shares this list, so choose flags set on its items show up when rows are
     * rebound.
     */
    private ArrayList<RewardGiftBean> rewardGiftBeans = new ArrayList<>();
    /**
     * Index of the chosen gift, or -1 before the first tap; the complete button sends nothing
     * while it is -1.
     */
    private int positionOld = -1;

    @Override
    public int initResource() {
        return R.layout.activity_group_join_reward;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "入群打赏设置");
        groupId = getIntent().getStringExtra("groupId");
        tvTitle.setText("入群打赏温馨提示");

        ResourceController.getInstance(mContext).getResource("入群打赏温馨提示", new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] values) {
                super.getSuccess(values);
                // Only the first returned value is shown as the tip text.
                tvContent.setText(values[0]);
            }
        });

        RewardGiftController.getInstance(mContext).getList(new RewardGiftController.RewardGiftListener() {
            @Override
            public void getSuccess(ArrayList<RewardGiftBean> mList, String message, String code) {
                // Clearing first keeps the list equal to the latest response instead of appending
                // to it.
                rewardGiftBeans.clear();
                rewardGiftBeans.addAll(mList);
                // The adapter is created only once data arrives; on failure the grid gets no
                // adapter.
                initAdapter();
            }

            @Override
            public void getFailure() {
                MToast.showToast("获取礼物列表失败!!!");
            }
        });
    }

    private void initAdapter() {
        GroupRewardAdapter adapter = new GroupRewardAdapter(rewardGiftBeans);
        adapter.setOnItemChildClickListener(this);
        rvReward.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvReward.addItemDecoration(new GridDivider(mContext, 2, 4, mContext.getResources().getColor(R.color.gray2)));
        rvReward.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        rewardGiftBeans.get(position).setChoose(true);
        adapter.notifyItemChanged(position);
        // Skipped on the first pick and when the same item is tapped again, so that item stays
        // marked.
        if (positionOld != -1 && positionOld != position) {
            rewardGiftBeans.get(positionOld).setChoose(false);
            adapter.notifyItemChanged(positionOld);
        }
        positionOld = position;
    }

    @OnClick({R.id.btn_skip, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                reward = "0";
                requestHandleArrayList.add(requestAction.group_operateFlock_reward(this, groupId, reward));
                break;
            case R.id.btn_complete:
                if (positionOld == -1)
                    MToast.showToast("请先选择一款礼物作为入群最低打赏金额");
                else {
                    // The chosen gift's money value becomes the reward that is sent and later
                    // posted.
                    reward = rewardGiftBeans.get(positionOld).getMoney();
                    requestHandleArrayList.add(requestAction.group_operateFlock_reward(this, groupId, reward));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int order) throws JSONException {
        super.requestSuccess(requestCode, response, order);
        EventBus.getDefault().post(new RefreshUIEvent<>("GroupJoinRewardActivity", reward));
        MToast.showToast("设置成功");
        finish();
    }
}

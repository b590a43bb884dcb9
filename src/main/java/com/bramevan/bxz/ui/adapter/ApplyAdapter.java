/*
 * Fills in rows of application and notice entries: title, note text, state label, portrait and
 * agree button. The text depends on the entry's type and state strings. Each bind also builds a
 * summary string and stores it in the bean with setShowInfo, replacing any earlier value. Entries
 * with no type show the name and the validation message; typed entries branch on their state. Two
 * last checks decide whether the agree button shows and clear the state label for notice-type
 * states.
 */
package com.bramevan.bxz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ApplyBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {

    public ApplyAdapter(int layoutResId, @Nullable List<ApplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApplyBean item) {
        // Stays empty when the type is empty or no state case matches, so those beans get "" as
        // their summary.
        String showInfo = "";
        // The state label starts as the raw state, and later branches may replace or clear it; the
        // clicks registered here go to the owning screen's child-click listener.
        helper.setText(R.id.tv_state, item.getState())
                .setGone(R.id.view_line, true)
                .addOnClickListener(R.id.btn_agree)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.cl_item_content);
        // TextUtils.isEmpty treats null and "" the same, so both take the untyped path.
        if (TextUtils.isEmpty(item.getType())) {
            helper.setText(R.id.tv_author, item.getName())
                    .setText(R.id.tv_notes, item.getValidate());
        } else {
            // A string switch matches case labels no matter where default sits, so the five states
            // listed after default are still matched.
            switch (item.getState()) {
                case "设置管理员":
                    helper.setText(R.id.tv_author, item.getGroupName());
                    helper.setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply2), item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply2), item.getManageName());
                    break;
                case "移除群聊":
                    helper.setText(R.id.tv_author, item.getGroupName());
                    helper.setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply3), item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply3), item.getManageName());
                    break;
                case "取消管理员":
                    helper.setText(R.id.tv_author, item.getGroupName());
                    helper.setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply6), item.getManageName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply6), item.getManageName());
                    break;
                // Exit notices clear the state label and format the note with the entry's own
                // name, not the manager's name.
                case "退出群聊":
                    helper.setText(R.id.tv_state, "");
                    helper.setText(R.id.tv_author, item.getGroupName());
                    helper.setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply7), item.getName()));
                    showInfo = String.format(mContext.getString(R.string.GroupApply_apply7), item.getName());
                    break;
                default:
                    break;
                case "已同意":
                case "已拒绝":
                case "等待验证":
                case "被拒绝":
                case "待处理":

                    // For join-group entries the note names the group. The summary depends on the
                    // state: "已同意" uses the agree text and "被拒绝" the refuse text, both filled with
                    // the manager's name and type. Any other state reuses the note text.
                    if ("加群".equals(item.getType())) {
                        helper.setText(R.id.tv_state, item.getState())
                                .setText(R.id.tv_author, item.getGroupName())
                                .setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply4), item.getGroupName()));
                        if ("已同意".equals(item.getState())) {
                            showInfo = String.format(mContext.getString(R.string.GroupApply_agree_apply), item.getManageName(), item.getManageType());
                        } else if ("被拒绝".equals(item.getState())) {
                            showInfo = String.format(mContext.getString(R.string.GroupApply_refuse_apply2), item.getManageName(), item.getManageType());
                        } else {
                            showInfo = String.format(mContext.getString(R.string.GroupApply_apply4), item.getGroupName());
                        }
                    } else {
                        helper.setText(R.id.tv_state, item.getState())
                                .setText(R.id.tv_author, item.getName());
                        // Invitations show the validation message as is. Other entries show the
                        // formatted apply1 text, while the summary also puts the entry's name in
                        // front of it.
                        if ("邀请添加".equals(item.getType2())) {
                            helper.setText(R.id.tv_notes, item.getValidate());
                            showInfo = item.getValidate();
                        } else {
                            helper.setText(R.id.tv_notes, String.format(mContext.getString(R.string.GroupApply_apply1), item.getGroupName()));
                            showInfo = item.getName() + String.format(mContext.getString(R.string.GroupApply_apply1), item.getGroupName());
                        }
                    }

                    break;
            }
        }
        // Runs on every bind, so the stored summary always matches the texts chosen in this pass.
        item.setShowInfo(showInfo);

        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));

        // The agree button appears for the two add states and for pending "管理群" entries; in those
        // cases the state label is cleared because the button takes its place.
        if (item.getState().equals("添加") || item.getState().equals("邀请添加")) {
            helper.setText(R.id.tv_state, "").setGone(R.id.btn_agree, true);
        } else if (item.getState().equals("待处理") && "管理群".equals(item.getType())) {
            helper.setText(R.id.tv_state, "").setGone(R.id.btn_agree, true);
        } else {
            helper.setGone(R.id.btn_agree, false);
        }

        // The set, cancel and remove admin cases above set no state text, so this is where their
        // label is cleared; the exit case is cleared a second time here.
        if (item.getState().equals("设置管理员") || item.getState().equals("取消管理员") || item.getState().equals("移除群聊") || item.getState().equals("退出群聊")) {
            helper.setText(R.id.tv_state, "");
        }
    }
}

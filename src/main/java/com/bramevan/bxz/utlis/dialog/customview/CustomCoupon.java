/*
 * Each builder call creates a new MDialog on a transparent background and fills its RecyclerView
 * with one row per voucher through ResignKimAdapter. The dialog is set cancelable, while outside
 * taps do not close it. A child click in any row, whatever its position, dismisses the dialog and
 * then starts MyVoucherActivity from the same context. The close icon only dismisses. Showing the
 * list again means calling builder again, which makes a fresh dialog.
 */
package com.bramevan.bxz.utlis.dialog.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ResignKimsBean;
import com.bramevan.bxz.ui.activity.my.bill.MyVoucherActivity;
import com.bramevan.bxz.ui.adapter.ResignKimAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.List;

/**
 * Shows the vouchers a new member got and has not looked at yet; a voucher's button opens the
 * user's vouchers.
 */
public class CustomCoupon {

    public void builder(final Context context, final List<ResignKimsBean> coupons) {
        final MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setBGTransparente()
                .setCustomView(R.layout.dialog_coupon, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv_coupon);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        ResignKimAdapter adapter = new ResignKimAdapter(R.layout.item_dialog_video_resign_kim, coupons);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                                // Dismisses before starting the activity, so the dialog is not
                                // left over the voucher screen on return.
                                mDialog.dismiss();
                                context.startActivity(new Intent(context, MyVoucherActivity.class));
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        // Dismisses only; nothing tells the caller the list was closed.
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}

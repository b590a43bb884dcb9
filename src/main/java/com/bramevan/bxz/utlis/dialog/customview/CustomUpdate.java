/*
 * Shows an update prompt with the given text and a button that opens this app's store page through
 * MarketUtil, with a toast when toMarket reports failure. The dialog is set non-cancelable and
 * outside taps do not dismiss it, so the close icon is the only dismissal in this code. That icon
 * is hidden when isCompel is true, which leaves a forced update with no way to close the dialog.
 */
package com.bramevan.bxz.utlis.dialog.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.utlis.MarketUtil;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MDialog;

/**
 * 软件版本更新对话框
 */
public class CustomUpdate {

    public void builder(final Context context, final String updataContent, final boolean isCompel) {
        final MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(false);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setBGTransparente()
                .setCustomView(R.layout.dialog_version_update, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        //提示内容
                        ((TextView) view.findViewById(R.id.tv_content)).setText(updataContent);

                        //前往应用商店 去下载
                        ImageView iv_updata = view.findViewById(R.id.iv_updata);

                        iv_updata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses this app's own package name, and the dialog stays open
                                // whether or not the store opens.
                                if (!MarketUtil.toMarket(context, context.getPackageName(), null)) {
                                    MToast.showToast("未找到应用商店！");
                                }
                            }
                        });

                        //关闭
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        //如果是强制更新 隐藏关闭
                        if (isCompel) {
                            iv_close.setVisibility(View.GONE);
                        } else {
                            // Visibility is set in both branches, so it never depends on the
                            // layout's default.
                            iv_close.setVisibility(View.VISIBLE);
                        }
                        //关闭按钮
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

}

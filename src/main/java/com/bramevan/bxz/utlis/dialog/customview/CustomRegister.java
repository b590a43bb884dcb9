/*
 * Shows a new-user confirmation dialog on a caller-supplied MDialog whose custom view holds an
 * agreement checkbox and a clickable explanation text. The confirm listener reads the checkbox
 * that the custom-view callback stored in a field, so the RegisterInter callback runs only when
 * the box is ticked, while the other button just dismisses.
 */
package com.bramevan.bxz.utlis.dialog.customview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

public class CustomRegister {
    private CheckBox checkBox;
    private TextView tvExplain;

    public void builder(MDialog mDialog, View.OnClickListener explainPOnClick, MDialogInterface.RegisterInter registerInterface){
        mDialog
                .initDialog()
                .withTitie("提示")
                .withContene("检测到该手机号属于新用户登录，确认登录默认注册为平台新用户")
                .setCustomView(R.layout.dialog_son_register, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        // Kept in a field because the confirm listener below reads it later, and
                        // it is assigned only once the custom view has been inflated.
                        checkBox = view.findViewById(R.id.checkbox_read);
                        tvExplain = view.findViewById(R.id.tv_explain);

                        tvExplain.setOnClickListener(explainPOnClick);
                    }
                })
                .setBtn2(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                },new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An unticked box leaves the dialog open and only shows a toast, and when
                        // ticked the callback runs before the dialog is dismissed.
                        if (checkBox.isChecked()){
                            registerInterface.callback();
                            mDialog.dismiss();
                        }else {
                            MToast.showToast("请勾选协议");
                        }
                    }
                })
                .show();
    }
}

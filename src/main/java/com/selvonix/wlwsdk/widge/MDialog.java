package com.selvonix.wlwsdk.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvonix.wlwsdk.R;

/**
 * The app's dialog, built in chained steps: initDialog() resets it to an empty card, then title,
 * content, a custom view and one or two buttons are added, then show(). One MDialog is reused
 * for many dialogs, each starting with initDialog().
 */
public class MDialog extends Dialog {
    private View root;
    private TextView tvTitle;
    private TextView tvContent;
    private FrameLayout flCustom;
    private View llButtons;
    private TextView btnLeft;
    private TextView btnRight;
    private View btnDivider;
    private double width = 0.8;

    public MDialog(Context context) {
        super(context, R.style.MDialogStyle);
    }

    public MDialog initDialog() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mdialog, null);
        tvTitle = root.findViewById(R.id.mdialog_title);
        tvContent = root.findViewById(R.id.mdialog_content);
        flCustom = root.findViewById(R.id.mdialog_custom);
        llButtons = root.findViewById(R.id.mdialog_buttons);
        btnLeft = root.findViewById(R.id.mdialog_btn_left);
        btnRight = root.findViewById(R.id.mdialog_btn_right);
        btnDivider = root.findViewById(R.id.mdialog_btn_divider);
        width = 0.8;
        setContentView(root);
        setCanceledOnTouchOutside(true);
        return this;
    }

    public MDialog withTitie(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MDialog withContene(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MDialog setCustomView(View view) {
        flCustom.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        flCustom.addView(view);
        flCustom.setVisibility(View.VISIBLE);
        return this;
    }

    /** Inflates layoutId as the custom view and hands it to customInter to be filled. */
    public MDialog setCustomView(int layoutId, CustomInter customInter) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, flCustom, false);
        setCustomView(view);
        customInter.custom(view);
        return this;
    }

    /** One button across the whole width. */
    public MDialog setBtn1(String text, View.OnClickListener onClickListener) {
        llButtons.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnDivider.setVisibility(View.GONE);
        btnRight.setText(text);
        btnRight.setOnClickListener(onClickListener);
        return this;
    }

    /** 取消 on the left and 确定 on the right. */
    public MDialog setBtn2(View.OnClickListener left, View.OnClickListener right) {
        return setBtn2(getContext().getString(R.string.mdialog_cancel), getContext().getString(R.string.mdialog_confirm), left, right);
    }

    public MDialog setBtn2(String leftText, String rightText, View.OnClickListener left, View.OnClickListener right) {
        llButtons.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        btnDivider.setVisibility(View.VISIBLE);
        btnLeft.setText(leftText);
        btnRight.setText(rightText);
        btnLeft.setOnClickListener(left);
        btnRight.setOnClickListener(right);
        return this;
    }

    /** Whether a tap outside the card closes the dialog. */
    public MDialog setDismissClickEveryWhere(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
        return this;
    }

    /** Width as a share of the screen width, e.g. 0.9. */
    public MDialog setWidth(double width) {
        this.width = width;
        return this;
    }

    /** No white card behind the custom view. */
    public MDialog setBGTransparente() {
        root.setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * width);
            window.setAttributes(params);
        }
    }

    public interface CustomInter {
        void custom(View view);
    }
}

/*
 * Shows a full-width dialog at the bottom of the screen that lists BuySellFiveBean rows in a
 * two-column grid, each showing name, price and number. The constructor takes the list and the
 * close listener and inflates the layout straight away, so the dialog can be shown as soon as it
 * is built. Every close, whether from the close icon or any other dismiss call, runs the
 * listener's onClick after the dialog is dismissed.
 */
package com.bramevan.bxz.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.virtualstock.bean.BuySellFiveBean;

import java.util.ArrayList;

public class BuySellFiveDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView ivClose;
    private RecyclerView rvFive;
    private ArrayList<BuySellFiveBean>list;

    private CloseOnClickListener listener;
    /**
     * listener must not be null, because dismiss calls it without a check.
     */
    public BuySellFiveDialog(@NonNull Context context, ArrayList<BuySellFiveBean> list, CloseOnClickListener listener) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.list = list;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.dialog_buy_sell_five, null);
        setContentView(view);

        Window window = getWindow();
        // MATCH_PARENT width with BOTTOM gravity makes the dialog span the screen width at the
        // bottom, with its height sized to the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        rvFive = (RecyclerView) view.findViewById(R.id.rv_five);

        ivClose.setOnClickListener(this);

        BaseQuickAdapter myGroupBottomAdapter0 = new BaseQuickAdapter<BuySellFiveBean, BaseViewHolder>(R.layout.item_stock_five, list) {
            @Override
            protected void convert(BaseViewHolder holder, BuySellFiveBean lvList) {
                // Each bean fills three text views; getNum goes into the tv_code view.
                holder.setText(R.id.tv_name,lvList.getName())
                        .setText(R.id.tv_price,lvList.getPrice())
                        .setText(R.id.tv_code,lvList.getNum());
            }
        };

        // With two columns, beans are placed left to right, so the first and second beans share
        // the first row.
        rvFive.setLayoutManager(new GridLayoutManager(context,2));
        rvFive.setAdapter(myGroupBottomAdapter0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        listener.onClick();
    }

    public interface CloseOnClickListener {
        void onClick();
    }
}

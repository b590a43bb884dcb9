/*
 * Lists one row per SpecsBean with editable price1, price2 and stock fields and a computed profit,
 * and offers validation helpers that the host calls on its own lists. Text watchers are installed
 * once per view holder and write edits back into the adapter's list at the holder's current layout
 * position. The price1 watcher also recomputes the profit as price1 × (1 − discount). The row
 * label is "统一价格" when isUnify is set, the specs text when goodsType is 0, and a colour/size
 * string otherwise.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean;
import com.selvonix.wlwsdk.utils.MoneyTextWatcher;
import com.selvonix.wlwsdk.utils.ParseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * @描述 商品规格详情或编辑界面adapter
 */

public class SpecsDetailsAdapter extends BaseQuickAdapter<SpecsBean, SpecsDetailsAdapter.MViewHolder> {
    /**
     * Field initialisers run after super(...), so this holds the adapter's own data list, which is
     * the list the holders' watchers write into.
     */
    private List<SpecsBean> data = getData();
    private boolean isShow;
    /**
     * The fraction subtracted from 1 to get the profit rate; for example, 0.1 leaves 90% of
     * price1.
     */
    private double discount;
    private boolean isUnify;
    private int goodsType;

    public SpecsDetailsAdapter(@Nullable List<SpecsBean> data, double discount, boolean isShow, int goodsType, boolean isUnify) {
        super(R.layout.item_add_specs_details, data);
        this.discount = discount;
        this.isShow = isShow;
        this.goodsType = goodsType;
        this.isUnify = isUnify;
    }

    /**
     * Only rows bound after this call get the new label, because no refresh is triggered here.
     */
    public void setUnify(boolean unify) {
        isUnify = unify;
    }

    @Override
    protected void convert(MViewHolder helper, SpecsBean item) {
        // Setting the EditText texts fires the holder's watchers, which store the same strings
        // back into the bean at that position.
        helper
                .setText(R.id.tv_name, isUnify ? "统一价格" : goodsType == 0 ? item.getSpecs() : String.format(mContext.getString(R.string.Specs_color_size), item.getColor(), item.getSize()))
                .setText(R.id.tv_profit, calculateEarnings(item.getPrice1()))
                .setText(R.id.et_price1, item.getPrice1())
                .setText(R.id.et_price2, item.getPrice2())
                .setText(R.id.et_stock, item.getStock())
        ;
    }

    //计算利润
    private String calculateEarnings(String money) {
        DecimalFormat df;
        double money1, discount1;
        try {
            // A null, empty or non-numeric amount falls back to 0, giving "0.00".
            money1 = Double.parseDouble(money);
        } catch (Exception ex) {
            money1 = 0.00;
        }
        discount1 = 1 - discount;
        // The pattern gives at least one integer digit and exactly two decimals. For example,
        // "100" with a discount of 0.15 gives 85.00, and "0.5" with 0.2 gives 0.40.
        df = new DecimalFormat("######0.00");
        double everyMoney = money1 * discount1;// 计算利润
        return String.valueOf(df.format(everyMoney));
    }

    public boolean checkIsNoEmpty(ArrayList<SpecsBean> data) {
        // Returns true for an empty list, and false as soon as any bean lacks price1, price2 or
        // stock.
        for (SpecsBean bean : data) {
            if (TextUtils.isEmpty(bean.getPrice1()) || TextUtils.isEmpty(bean.getPrice2()) || TextUtils.isEmpty(bean.getStock())) {
                return false;
            }
        }
        return true;
    }

    public boolean checkPrice(ArrayList<SpecsBean> data) {
        for (SpecsBean bean : data) {
            // Each bean's price1 must be strictly below its price2. Both "10" against "8" and "8"
            // against "8" return false.
            if (ParseUtils.parseDouble(bean.getPrice1()) >= ParseUtils.parseDouble(bean.getPrice2())) {
                return false;
            }
        }
        return true;
    }


    public boolean checkIsOnly(ArrayList<SpecsBean> data) {
        // A single spec is never reported as uniform.
        if (data.size() == 1) {
            return false;
        }
        boolean isOnly = true;
        // Compares each bean with the next and reaches the last index, returning true, only if
        // every adjacent pair matched in price1, price2 and stock. For example,
        // [(10,8,5),(10,8,5)] gives true, while a different stock in the second bean gives false.
        // An empty list skips the loop and returns true.
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                return true;
            } else if (data.get(i).getPrice1().equals(data.get(i + 1).getPrice1())) {//规格中原价相同
                if (data.get(i).getPrice2().equals(data.get(i + 1).getPrice2())) {//规格中商家折扣价相同
                    if (!data.get(i).getStock().equals(data.get(i + 1).getStock())) {//规格中库存不同
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        return isOnly;
    }

    /**
     * 验证是否是单维规格
     * 是 true 使用size_color
     */
    public boolean checkIsColorSize(ArrayList<SpecsBean> data) {
        if (!data.isEmpty()) {
            // Decided from the first bean only: an empty specs value there means colour/size data,
            // and an empty list gives false.
            if (TextUtils.isEmpty(data.get(0).getSpecs())) {
                return true;
            }
        }
        return false;

    }


    public ArrayList<String> getSpecsList(ArrayList<SpecsBean> data, String specsType) {
        ArrayList<String> mList = new ArrayList<>();
        // Collects the distinct values of the chosen dimension in first-seen order. For example,
        // colours 红, 蓝, 红 give [红, 蓝], and an unknown specsType gives an empty list.
        for (SpecsBean bean : data) {
            switch (specsType) {
                case "规格":
                    if (!mList.contains(bean.getSpecs())) {
                        mList.add(bean.getSpecs());
                    }
                    break;
                case "颜色":
                    if (!mList.contains(bean.getColor())) {
                        mList.add(bean.getColor());
                    }
                    break;
                case "尺寸":
                    if (!mList.contains(bean.getSize())) {
                        mList.add(bean.getSize());
                    }
            }
        }
        return mList;
    }

    public class MViewHolder extends BaseViewHolder {

        /**
         * The holder is created once per row view and reused for many items, so the watchers look
         * up the bean through getLayoutPosition() at each change instead of capturing one bean.
         */
        public MViewHolder(View view) {
            super(view);

            final TextView tv_profit = view.findViewById(R.id.tv_profit);
            final EditText et_price1 = view.findViewById(R.id.et_price1);
            final EditText et_price2 = view.findViewById(R.id.et_price2);
            final EditText et_stock = view.findViewById(R.id.et_stock);
            // When isShow is true all three fields cannot take focus, so the rows are read-only.
            et_price1.setFocusable(isShow ? false : true);
            et_price1.setFocusableInTouchMode(isShow ? false : true);
            et_price2.setFocusable(isShow ? false : true);
            et_price2.setFocusableInTouchMode(isShow ? false : true);
            et_stock.setFocusable(isShow ? false : true);
            et_stock.setFocusableInTouchMode(isShow ? false : true);
            et_price1.addTextChangedListener(new MoneyTextWatcher(et_price1, 5, 2) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    data.get(getLayoutPosition()).setPrice1(s.toString());
                    // Keeps the profit label in step with price1 as it is typed.
                    tv_profit.setText(calculateEarnings(s.toString()));
                }
            });
            et_price2.addTextChangedListener(new MoneyTextWatcher(et_price2, 5, 2) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    data.get(getLayoutPosition()).setPrice2(s.toString());
                }
            });
            et_stock.addTextChangedListener(new MoneyTextWatcher(et_stock, 5, 0) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    data.get(getLayoutPosition()).setStock(s.toString());
                }
            });
        }
    }
}

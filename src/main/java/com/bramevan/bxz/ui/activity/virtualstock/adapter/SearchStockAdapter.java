/*
 * Binds a stock's name and code into each row, colouring the first place each contains the text
 * set by setSearchContent, and registers cl_stock as a child click. mark returns the plain text
 * when there is no search text or no match, and a SpannableString with one coloured span
 * otherwise.
 */
package com.bramevan.bxz.ui.activity.virtualstock.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;

import java.util.List;

/**
 * A found stock, name and code, with the searched text marked; a tap on the row (cl_stock) goes
 * to the list's child click.
 */
public class SearchStockAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {
    /**
     * Null until set, which turns marking off for every row.
     */
    private String searchContent;

    public SearchStockAdapter(@Nullable List<StockBean> data) {
        super(R.layout.item_search_stock, data);
    }

    /**
     * Only stores the text; rows already drawn change only after the caller notifies the adapter.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        helper.setText(R.id.tv_name, mark(item.getName()))
                .setText(R.id.tv_code, mark(item.getCode()))
                .addOnClickListener(R.id.cl_stock);
    }

    /**
     * Only the first occurrence is coloured: for "600519" with "05" searched, indexOf gives 2 and
     * the span covers characters 2 to 4, exclusive.
     */
    private CharSequence mark(String text) {
        if (text == null || TextUtils.isEmpty(searchContent) || !text.contains(searchContent)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(searchContent);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorMainGreen)),
                start, start + searchContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

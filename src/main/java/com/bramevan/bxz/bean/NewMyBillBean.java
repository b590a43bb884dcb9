/*
 * Maps a bill page read with Gson. The list field takes its value from the JSON key 列表 through
 * @SerializedName, while every other field is matched by its own name, so renaming a field breaks
 * that match.
 */
package com.bramevan.bxz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of bill rows (reply of shop_bill_zfb): 页数, 条数 (rows on the page), 列表.
 */
public class NewMyBillBean {
    /**
     * The page number and row count arrive as strings, not ints.
     */
    private String 页数;
    private String 条数;
    @SerializedName("列表")
    private List<ListBean> list = new ArrayList<>();

    public String get页数() {
        return 页数;
    }

    public String get条数() {
        return 条数;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One bill row, matched key for key to its Chinese field names.
     */
    public static class ListBean {
        private String id;
        private String 录入时间;
        private String 转账账号;
        private String 账户;
        private String 交易金额;
        private String 状态;
        private String 商品名;
        private String 交易账户;
        /**
         * Has no setter, so it stays false unless the reply carries it.
         */
        private boolean showdetail;

        public String getId() {
            return id;
        }

        public String get录入时间() {
            return 录入时间;
        }

        public String get转账账号() {
            return 转账账号;
        }

        public String get账户() {
            return 账户;
        }

        public String get交易金额() {
            return 交易金额;
        }

        public String get状态() {
            return 状态;
        }

        public String get商品名() {
            return 商品名;
        }

        public String get交易账户() {
            return 交易账户;
        }

        public boolean isShowdetail() {
            return showdetail;
        }
    }
}

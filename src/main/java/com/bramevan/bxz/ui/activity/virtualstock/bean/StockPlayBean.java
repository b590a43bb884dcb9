package com.bramevan.bxz.ui.activity.virtualstock.bean;

/**
 * An entry of the 娱乐币 bill (stock_bill): what it was, the amount (signed) and when.
 */
public class StockPlayBean {
    private String explain;
    private String money;
    private String time;

    public String getExplain() {
        return explain;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}

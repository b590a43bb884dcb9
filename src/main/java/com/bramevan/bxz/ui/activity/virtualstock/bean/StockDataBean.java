package com.bramevan.bxz.ui.activity.virtualstock.bean;

/**
 * The quote over the charts: price, change, change %, high, low, last close, open, volume and
 * turnover (data01 to data09).
 */
public class StockDataBean {
    private String data01;
    private String data02;
    private String data03;
    private String data04;
    private String data05;
    private String data06;
    private String data07;
    private String data08;
    private String data09;

    public String getData01() {
        return data01;
    }

    public String getData02() {
        return data02;
    }

    public String getData03() {
        return data03;
    }

    public String getData04() {
        return data04;
    }

    public String getData05() {
        return data05;
    }

    public String getData06() {
        return data06;
    }

    public String getData07() {
        return data07;
    }

    public String getData08() {
        return data08;
    }

    public String getData09() {
        return data09;
    }
}

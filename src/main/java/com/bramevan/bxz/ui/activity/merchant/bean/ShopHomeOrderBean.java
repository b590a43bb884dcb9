package com.bramevan.bxz.ui.activity.merchant.bean;

/**
 * One tile of the shop home page: a title, its icon resource and, for the order tiles, a count.
 */
public class ShopHomeOrderBean {
    private String title;
    private int icon;
    private String num;

    public ShopHomeOrderBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

package com.bramevan.bxz.bean;

/**
 * A voucher a new member got.
 */
public class ResignKimsBean {
    private String money;
    private String fillMoney;
    private String type;

    public String getMoney() {
        return money;
    }

    public String getFillMoney() {
        return fillMoney;
    }

    public String getType() {
        return type;
    }
}

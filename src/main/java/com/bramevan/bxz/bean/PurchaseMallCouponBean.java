/*
 * Holds the coupon purchase terms as four read-only strings: rule text, price, coupon count and
 * beans; none of them is a number here.
 */
package com.bramevan.bxz.bean;

/**
 * What buying mall coupons costs (reply of shop_vouchers_info).
 */
public class PurchaseMallCouponBean {
    private String rule;
    private String price;
    private String couponNum;
    private String beans;

    public String getRule() {
        return rule;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getBeans() {
        return beans;
    }
}

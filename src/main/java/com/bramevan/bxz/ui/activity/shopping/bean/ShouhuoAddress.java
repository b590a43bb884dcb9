package com.bramevan.bxz.ui.activity.shopping.bean;

import java.io.Serializable;

/**
 * One delivery address of the buyer, as the address list reads it from reply 143 and sends it back
 * with the show, add, edit and del requests. Passed between screens as a Serializable extra.
 */
public class ShouhuoAddress implements Serializable {
    private String id;
    private String shouhuoren;        //收货人
    private String phoneNum;          //手机号
    private String province;          //省
    private String city;              //市
    private String area;              //区
    private String detailedAddress;   //地址
    private String defaultAddress;    //是否默认地址: 是/否
    private String shouhuoArea;       //收货地区

    public ShouhuoAddress(String id, String shouhuoren, String phoneNum, String province, String city,
                          String area, String detailedAddress, String defaultAddress, String shouhuoArea) {
        this.id = id;
        this.shouhuoren = shouhuoren;
        this.phoneNum = phoneNum;
        this.province = province;
        this.city = city;
        this.area = area;
        this.detailedAddress = detailedAddress;
        this.defaultAddress = defaultAddress;
        this.shouhuoArea = shouhuoArea;
    }

    public String getId() {
        return id;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getShouhuoArea() {
        return shouhuoArea;
    }
}

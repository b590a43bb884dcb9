/*
 * Holds the release and edit form of one goods item as plain strings, with a getter and setter for
 * each field and no other logic. Every field starts as an empty string, so serialising a fresh
 * bean emits every key instead of dropping nulls. id, imageUrl and details carry no annotation, so
 * Gson uses their Java names as keys. Each category level and each place level is kept as a pair
 * of id and name, and the two halves of a pair are set separately.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a goods item as released or edited by the seller ("goodsDetails"). imageUrl and details
 * hold the pictures and details as JSON text; the release screen fills them itself. rate is the platform's
 * cut of the supply price ("6%" or 0.06), specsTypeId 0 for single specs and 1 for colour and size.
 */
public class ProductBean {
    /**
     * These three use their Java names as JSON keys, unlike the Chinese-keyed fields below.
     */
    private String id = "";
    /**
     * Holds JSON text, not a single address, so it must be built as a whole string before it is
     * set.
     */
    private String imageUrl = "";
    private String details = "";
    @SerializedName("商品名称")
    private String name = "";
    @SerializedName("商品类型")
    private String type = "";
    /**
     * The category is three levels deep; each level keeps both its id and its name, and the
     * setters do not check that the two belong together.
     */
    @SerializedName("一级分类id")
    private String firstId = "";
    @SerializedName("一级分类")
    private String firstName = "";
    @SerializedName("二级分类id")
    private String secondId = "";
    @SerializedName("二级分类")
    private String secondName = "";
    @SerializedName("三级分类id")
    private String thirdId = "";
    @SerializedName("三级分类")
    private String thirdName = "";
    /**
     * The place goes from province through city to district; each level keeps both its id and its
     * name.
     */
    @SerializedName("省id")
    private String provinceId = "";
    @SerializedName("省")
    private String provinceName = "";
    @SerializedName("市id")
    private String cityId = "";
    @SerializedName("市")
    private String cityName = "";
    @SerializedName("区id")
    private String countyId = "";
    @SerializedName("区")
    private String countyName = "";
    /**
     * The freight template is chosen by id and kept with its name as well.
     */
    @SerializedName("运费模板id")
    private String freightId = "";
    @SerializedName("运费模板")
    private String freightName = "";
    /**
     * Kept as text, so either written form passes through unchanged. For a supply price of 100,
     * "6%" and 0.06 both come to a cut of 6.
     */
    @SerializedName("扣点")
    private String rate = "";
    /**
     * A fresh bean holds neither "0" nor "1" here, so it has no spec type until one is set.
     */
    @SerializedName("规格类型")
    private String specsTypeId = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondId() {
        return secondId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public String getFreightName() {
        return freightName;
    }

    public void setFreightName(String freightName) {
        this.freightName = freightName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSpecsTypeId() {
        return specsTypeId;
    }

    public void setSpecsTypeId(String specsTypeId) {
        this.specsTypeId = specsTypeId;
    }
}

/*
 * Holds one shop both as read from the shop home reply and as edited in the create and edit form.
 * Gson reads the shop's fields from their Chinese keys, and the freight rule comes nested as a
 * Freight object. The Parcel constructor and writeToParcel copy seventeen strings and then the
 * Freight in one fixed order, which lets the whole shop pass between screens as a single extra.
 * The odd field names cagetory and provice are the ones getters and setters use.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a seller's shop (reply of the shop home request) and the form of the create and edit
 * screen. A new shop starts from its type alone, with an empty id. freight stays null until it is
 * set; the reply carries it under "运费设置".
 */
public class ShopInfoBean implements Parcelable {
    /**
     * Every string field starts empty, but only when a bean is built by a Java constructor.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("类型")
    private String type = "";
    /**
     * Read and written through getCagetory and setCagetory.
     */
    @SerializedName("分类")
    private String cagetory = "";
    @SerializedName("店铺名称")
    private String name = "";
    @SerializedName("店铺图标")
    private String icon = "";
    @SerializedName("店铺背景")
    private String bg = "";
    @SerializedName("联系电话")
    private String phone = "";
    @SerializedName("所属国家")
    private String regionType = "";
    /**
     * Read and written through getProvice and setProvice.
     */
    @SerializedName("省")
    private String provice = "";
    @SerializedName("市")
    private String city = "";
    @SerializedName("区")
    private String district = "";
    @SerializedName("详细地址")
    private String detailAddress = "";
    /**
     * Latitude and longitude are kept as strings, so any number parsing is left to the callers.
     */
    @SerializedName("纬度")
    private String latitude = "";
    @SerializedName("经度")
    private String longitude = "";
    @SerializedName("营业状态")
    private String state = "";
    /**
     * Today's sales and order count come from the server reply; they are parcelled with the other
     * fields so the next screen can show them too.
     */
    @SerializedName("今日销售额")
    private String todaySales = "";
    @SerializedName("今日订单数")
    private String todayOrders = "";
    /**
     * Not initialised, so a shop with no freight rule keeps null here; callers must check for null
     * before reading from it.
     */
    @SerializedName("运费设置")
    private Freight freight;

    /**
     * No no-argument constructor exists, so Gson allocates this class without calling a
     * constructor. Field initialisers then do not run, and any key missing from a reply leaves its
     * field null rather than empty.
     */
    public ShopInfoBean(String type) {
        this.type = type;
    }

    /**
     * Reads in the same order writeToParcel writes; a shift on either side moves every later value
     * into the wrong field.
     */
    protected ShopInfoBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        cagetory = in.readString();
        name = in.readString();
        icon = in.readString();
        bg = in.readString();
        phone = in.readString();
        regionType = in.readString();
        provice = in.readString();
        city = in.readString();
        district = in.readString();
        detailAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        state = in.readString();
        todaySales = in.readString();
        todayOrders = in.readString();
        // Freight's class loader is needed to find Freight's CREATOR. A null freight written by
        // writeParcelable reads back as null.
        freight = in.readParcelable(Freight.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(cagetory);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(bg);
        dest.writeString(phone);
        dest.writeString(regionType);
        dest.writeString(provice);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(state);
        dest.writeString(todaySales);
        dest.writeString(todayOrders);
        // writeParcelable also records which class is written, so readParcelable above can rebuild
        // it; a null freight is written as null.
        dest.writeParcelable(freight, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild shops, or arrays of them, from a Parcel.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCagetory() {
        return cagetory;
    }

    public void setCagetory(String cagetory) {
        this.cagetory = cagetory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public String getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(String todayOrders) {
        this.todayOrders = todayOrders;
    }

    public Freight getFreight() {
        return freight;
    }

    public void setFreight(Freight freight) {
        this.freight = freight;
    }

    /**
     * The shop's freight rule: orders from full on ship free, others pay cost; free is "是" when every
     * order ships free.
     */
    public static class Freight implements Parcelable {
        /**
         * All three values are strings, amounts included, so they pass between the reply, the form
         * and the Parcel without conversion.
         */
        @SerializedName("满额")
        private String full;
        @SerializedName("运费")
        private String cost;
        @SerializedName("包邮")
        private String free;

        /**
         * Unlike the outer class, Freight has a no-argument constructor, which Gson uses when
         * filling it and the form uses to start a new rule.
         */
        public Freight() {
        }

        /**
         * Reads full, cost, then free, matching writeToParcel below.
         */
        protected Freight(Parcel in) {
            full = in.readString();
            cost = in.readString();
            free = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(full);
            dest.writeString(cost);
            dest.writeString(free);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer readParcelable to rebuild the nested freight rule.
         */
        public static final Creator<Freight> CREATOR = new Creator<Freight>() {
            @Override
            public Freight createFromParcel(Parcel in) {
                return new Freight(in);
            }

            @Override
            public Freight[] newArray(int size) {
                return new Freight[size];
            }
        };

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }
    }
}

/*
 * Moves one return address between the server's JSON and Android screens. Gson reads and writes
 * the fields under the Chinese keys named in @SerializedName. The Parcel constructor and
 * writeToParcel copy the same eight strings in the same order, which lets an address go into an
 * Intent extra and come back intact. id and type start as empty strings rather than null, so a
 * bean built by either Java constructor never sends or shows null for them.
 */
package com.bramevan.bxz.ui.activity.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one return address of the shop. type is "默认地址" for the default address and
 * "正常" otherwise.
 */
public class AddressBean implements Parcelable {
    /**
     * Starts non-null, so a fresh address built with the no-argument constructor still carries an
     * id value.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("姓名")
    private String name;
    @SerializedName("手机号")
    private String phone;
    @SerializedName("省")
    private String province;
    @SerializedName("市")
    private String city;
    @SerializedName("区")
    private String area;
    @SerializedName("详细地址")
    private String address;
    @SerializedName("状态")
    private String type = "";

    public AddressBean() {
    }

    /**
     * Builds an address known only by its id; name, phone and the address parts stay null, and
     * type stays an empty string.
     */
    public AddressBean(String id) {
        this.id = id;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side without the other
     * shifts every value into the wrong field, for example name into phone.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(type);
    }

    /**
     * No file descriptors are written, so there are no special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the bean, or an array of beans, from a
     * Parcel.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

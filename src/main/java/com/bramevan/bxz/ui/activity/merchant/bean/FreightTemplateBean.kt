/*
 * Holds one freight template, mapped from JSON by Gson through the annotated keys and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the fields in exactly the same order, since a parcel is read back by position. isChoose has no
 * annotated key but still travels in the parcel.
 */
package com.bramevan.bxz.ui.activity.merchant.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bramevan.bxz.bean.BaseRLBean

class FreightTemplateBean() : BaseRLBean(), Parcelable {

    @SerializedName("id")
    var id: String = ""
    @SerializedName("名称")
    var name: String = ""
    /**
     * Nullable, unlike the other strings, so it stays null when a parcel holds null for it.
     */
    @SerializedName("包邮")
    var freeExpress: String? = "否"
    @SerializedName("类型")
    var priceType: String = ""
    @SerializedName("单位")
    var unit: String = ""
    @SerializedName("额度")
    var freight: String = ""
    @SerializedName("累加")
    var add: String = ""
    @SerializedName("累计")
    var addNum: String = ""

    @SerializedName("限定条件")
    var limiters: String = ""

    @SerializedName("限定类型")
    var limitersType: String = ""
    @SerializedName("规格")
    var strandard: String = ""

    /**
     * Has no annotated JSON key, so Gson maps it by its field name; it is parceled as a single
     * byte.
     */
    var isChoose = false

    /**
     * Reads fields in the order writeToParcel writes them; every string except freeExpress goes
     * through !!, so a null written for any of them throws here.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        name = parcel.readString()!!
        freeExpress = parcel.readString()
        priceType = parcel.readString()!!
        unit = parcel.readString()!!
        freight = parcel.readString()!!
        add = parcel.readString()!!
        addNum = parcel.readString()!!
        limiters = parcel.readString()!!
        limitersType = parcel.readString()!!
        strandard = parcel.readString()!!
        // A written byte of 1 reads back true and 0 reads back false.
        isChoose = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(freeExpress)
        parcel.writeString(priceType)
        parcel.writeString(unit)
        parcel.writeString(freight)
        parcel.writeString(add)
        parcel.writeString(addNum)
        parcel.writeString(limiters)
        parcel.writeString(limitersType)
        parcel.writeString(strandard)
        parcel.writeByte(if (isChoose) 1 else 0)
    }

    /**
     * Returns 0, so no special objects such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FreightTemplateBean{" +
                "id='" + id + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", freeExpress='" + freeExpress + '\''.toString() +
                ", priceType='" + priceType + '\''.toString() +
                ", unit='" + unit + '\''.toString() +
                ", freight='" + freight + '\''.toString() +
                ", add='" + add + '\''.toString() +
                ", addNum='" + addNum + '\''.toString() +
                ", limiters='" + limiters + '\''.toString() +
                ", limitersType='" + limitersType + '\''.toString() +
                ", strandard='" + strandard + '\''.toString() +
                ", isChoose=" + isChoose +
                '}'.toString()
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the bean, so the companion object
     * keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<FreightTemplateBean> {
        override fun createFromParcel(parcel: Parcel): FreightTemplateBean {
            return FreightTemplateBean(parcel)
        }

        override fun newArray(size: Int): Array<FreightTemplateBean?> {
            // The array holds only nulls; the caller fills it.
            return arrayOfNulls(size)
        }
    }
}

package com.bramevan.bxz.ui.activity.merchant.bean

import com.bramevan.bxz.bean.BaseRLBean
import com.google.gson.annotations.SerializedName

/**
 * Gson model of one goods row in goods management. type is the tab the row is shown in. A bean
 * built from id and name alone serialises to just those two (Gson leaves out nulls).
 */
class GoodsManageBean(
    @SerializedName("id") var id: String = "",
    @SerializedName("商品名称") var name: String = ""
) : BaseRLBean() {
    @SerializedName("缩略图")
    var img: String? = null
    @SerializedName("库存")
    var stock: String? = null
    @SerializedName("销量")
    var sales: String? = null
    @SerializedName("供货价")
    var price1: String? = null
    @SerializedName("建议零售价")
    var price2: String? = null
    @SerializedName("状态")
    var state: String? = null
    var type: String? = null
    @SerializedName("原因")
    var because: String? = null
}

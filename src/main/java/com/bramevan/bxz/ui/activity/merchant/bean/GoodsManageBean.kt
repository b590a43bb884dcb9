package com.bramevan.bxz.ui.activity.merchant.bean

import com.bramevan.bxz.bean.BaseRLBean

/**
 * Gson model of one goods row in goods management (the "goodsList" of m_selectCommodity). type is
 * the tab the row is shown in. A bean built from id and name alone serialises to just those two
 * (Gson leaves out nulls).
 */
class GoodsManageBean(var id: String = "", var name: String = "") : BaseRLBean() {
    var img: String? = null
    var stock: String? = null
    var sales: String? = null
    var price1: String? = null
    var price2: String? = null
    var state: String? = null
    var type: String? = null
    var because: String? = null
}

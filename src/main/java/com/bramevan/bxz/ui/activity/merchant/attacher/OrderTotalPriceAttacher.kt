/*
 * Renders an order's price summary by inflating a layout into the given parent and filling its
 * goods, freight and total fields from the order bean's strings, shown as given with no formatting
 * or arithmetic.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean

class OrderTotalPriceAttacher(attacher: AttachView, context: Context, private val bean: OrderBean) : Attacher(attacher, context) {

    var context: Context = context

    override fun attach(parent: ViewGroup?) {
        super.attach(parent)
        val view = getView(R.layout.item_attcher_order_total_price)
        // Parent must be non-null here, or this throws; the view is added before its text is set.
        parent!!.addView(view)
        val tvGoodsPrice = view.findViewById<TextView>(R.id.tv_goods_price)
        val tvFreightPrice = view.findViewById<TextView>(R.id.tv_freight_price)
        val tvTotalPrice = view.findViewById<TextView>(R.id.tv_total_price)
        tvGoodsPrice.text = bean.priceGoods
        tvFreightPrice.text = bean.priceExpress
        tvTotalPrice.text = bean.priceTotal
    }


}

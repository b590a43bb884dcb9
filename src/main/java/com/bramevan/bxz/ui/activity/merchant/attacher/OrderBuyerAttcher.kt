/*
 * Adds a consignee section that shows the name, phone, address and, for orders, the buyer's
 * message. attach runs the wrapped attacher, then inflates and appends its layout to parent. It
 * fills the fields from an OrderBean or an AftermarketBean, depending on the runtime type of t. If
 * t is neither type, the inflated views keep their layout defaults.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean

class OrderBuyerAttcher(attacher: AttachView, var context: Context, private var t: AttachView) : Attacher(attacher, context) {
    lateinit var orderBean: OrderBean
    lateinit var aftermarketBean: AftermarketBean
    override fun attach(parent: ViewGroup?) {
        super.attach(parent)
        val view = getView(R.layout.item_attcher_order_buyer)
        // parent must not be null; the !! throws otherwise.
        parent!!.addView(view)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPhone = view.findViewById<TextView>(R.id.tv_phone)
        val tvAddress = view.findViewById<TextView>(R.id.tv_address)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // The two type checks are independent, and each one fills the same text views from its own
        // bean.
        if (t is OrderBean) {
            orderBean = t as OrderBean
            tvName.text = "收货人：${orderBean.consignee}"
            tvPhone.text = orderBean.consigneePhone
            tvAddress.text = orderBean.consigneeAddress
            tvMessage.text = "留言：${orderBean.consigneeMessage}"
        }

        // The after-sale variant reads the address field instead of consigneeAddress and hides
        // both the message and the title views.
        if (t is AftermarketBean) {
            aftermarketBean = t as AftermarketBean
            tvName.text = "收货人：${aftermarketBean.consignee}"
            tvPhone.text = aftermarketBean.consigneePhone
            tvAddress.text = aftermarketBean.address
            tvMessage.visibility = View.GONE
            tvTitle.visibility=View.GONE
        }
    }
}

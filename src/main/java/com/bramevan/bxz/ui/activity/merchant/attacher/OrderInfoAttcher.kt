/*
 * Builds the label and value rows of an order or after-sale information card and shows them in a
 * non-scrolling list. attach inflates the layout, adds it to the parent and then appends rows to
 * one list based on t's type: first a fixed head of rows, then extra rows chosen by the record's
 * state string. The list goes to a TextInfoAdapter only after both type checks, so rows appear in
 * the order they were added.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.adapter.TextInfoAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean
import com.bramevan.bxz.ui.activity.merchant.bean.TextInfoBean
import com.selvonix.wlwsdk.widge.MLinearLayoutManager

/**
 * Only an OrderBean or an AftermarketBean adds rows; any other t ends with an empty list and an
 * empty card.
 */
class OrderInfoAttcher(attacher: AttachView, context: Context, private val t: AttachView) :
    Attacher(attacher, context) {
    var context: Context
    /**
     * attach assigns only the field that matches t's type, so reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderBean: OrderBean
    lateinit var aftermarketBean: AftermarketBean

    init {
        this.context = context
    }

    override fun attach(parent: ViewGroup?) {
        super.attach(parent)
        val rootView = getView(R.layout.item_attcher_order_info)
        // A null parent throws here.
        parent!!.addView(rootView)
        val rvInfo = rootView.findViewById<RecyclerView>(R.id.rv_info)
        val list = ArrayList<TextInfoBean>()
        if (t is OrderBean) {
            orderBean = t
            var temp = orderBean.payOrderId
            list.add(TextInfoBean("订单编号：", temp))
            temp = orderBean.timeOrder
            // After these two head rows, the when below matches orderState as an exact string. An
            // order in an unlisted state keeps only the two rows, while a shipped order (已发货) ends
            // with five: number, order time, payment method, payment time and ship time.
            list.add(TextInfoBean("下单时间：", temp))
            // Extra rows depend on the order state
            when (orderBean.orderState) {
                "待发货" -> {
                    temp = orderBean.payType
                    list.add(TextInfoBean("支付方式：", temp))
                    temp = orderBean.timePay
                    list.add(TextInfoBean("支付时间：", temp))
                }
                "已发货" -> {
                    temp = orderBean.payType
                    list.add(TextInfoBean("支付方式：", temp))
                    temp = orderBean.timePay
                    list.add(TextInfoBean("支付时间：", temp))
                    temp = orderBean.timeSend
                    list.add(TextInfoBean("发货时间：", temp))
                }
                "已关闭" -> {
                    // The closed branch shows payment method followed by timeReceive, with no
                    // payment or ship time.
                    temp = orderBean.payType
                    list.add(TextInfoBean("支付方式：", temp))
                    temp = orderBean.timeReceive
                    list.add(TextInfoBean("成交时间：", temp))
                }
                "已完成" -> {
                    // The completed state has the most rows, six in all.
                    temp = orderBean.payType
                    list.add(TextInfoBean("支付方式：", temp))
                    temp = orderBean.timePay
                    list.add(TextInfoBean("支付时间：", temp))
                    temp = orderBean.timeSend
                    list.add(TextInfoBean("发货时间：", temp))
                    temp = orderBean.timeReceive
                    list.add(TextInfoBean("成交时间：", temp))
                }
            }
        }
        if (t is AftermarketBean) {
            aftermarketBean = t
            // Every after-sale record starts with four rows: order number, type, refund amount and
            // application time.
            var temp = aftermarketBean.payId
            list.add(TextInfoBean("订单编号：", temp))
            temp = aftermarketBean.refundType
            list.add(TextInfoBean("售后类型：", temp))
            temp = aftermarketBean.refundPrice
            list.add(TextInfoBean("退款金额:￥：", temp))
            temp = aftermarketBean.time
            // stateShow is then matched by exact string, and several states share one branch. Any
            // other value leaves only the four head rows, while a successful refund adds two more
            // for six.
            list.add(TextInfoBean("申请时间：", temp))
            // Extra rows depend on the after-sale state
            when (aftermarketBean.stateShow) {
                "拒绝退款", "拒绝买家申请" -> {
                    temp = aftermarketBean.timeRefuse
                    list.add(TextInfoBean("拒绝退款：", temp))
                }
                "退款成功" -> {
                    temp = aftermarketBean.timeExamine
                    list.add(TextInfoBean("同意申请：", temp))
                    temp = aftermarketBean.timeRefund
                    list.add(TextInfoBean("退款成功：", temp))
                }
                "买家已发货" -> {
                    temp = aftermarketBean.timeSend
                    list.add(TextInfoBean("发货时间：", temp))
                }
                "等待买家发货" -> {
                    temp = aftermarketBean.timeExamine
                    list.add(TextInfoBean("同意时间：", temp))
                }
                "超时未处理", "商家超时未处理", "买家超时未处理" -> {
                    // All three timeout states show the same timeOvertime row.
                    temp = aftermarketBean.timeOvertime
                    list.add(TextInfoBean("超时时间：", temp))
                }
                "买家已撤销", "已撤销" -> {
                    temp = aftermarketBean.timeCancel
                    list.add(TextInfoBean("撤销时间：", temp))
                }
            }
        }
        // Runs after both branches, so the adapter always receives the list, even when it is
        // empty.
        rvInfo.layoutManager = MLinearLayoutManager(context)
        rvInfo.setHasFixedSize(true)
        rvInfo.isNestedScrollingEnabled = false
        rvInfo.adapter = TextInfoAdapter(list)
    }
}

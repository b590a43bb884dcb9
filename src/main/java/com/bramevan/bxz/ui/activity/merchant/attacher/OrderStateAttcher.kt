/*
 * Builds an order-state header inside a parent layout for either a plain order or an after-sales
 * record. attach inflates the layout, adds it to the parent and binds five views. It then branches
 * on the runtime type of attachData: an OrderBean picks a state icon from its orderState label and
 * may show a delivery link, while an AftermarketBean hides the icon and shows the time field that
 * matches its stateShow. setDeliveryView reads orderBean, so it may only run after attach has
 * assigned it.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean
import com.ts.chatsdk.utlis.TimeUtils

class OrderStateAttcher(
    attacher: AttachView,
    var context: Context,
    private val attachData: AttachView
) : Attacher(attacher, context) {
    lateinit var ivState: ImageView
    lateinit var tvState: TextView
    lateinit var tvTime: TextView
    lateinit var tvOrderTime: TextView
    lateinit var tvDelivery: TextView

    /**
     * Only the field matching attachData's type is assigned in attach, and reading the other one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var aftermarketBean: AftermarketBean
    lateinit var orderBean: OrderBean

    override fun attach(parent: ViewGroup?) {
        super.attach(parent)
        val view = getView(R.layout.item_attcher_order_state)
        // A null parent throws here, after super.attach has already run.
        parent!!.addView(view)
        ivState = view.findViewById(R.id.iv_state)
        tvState = view.findViewById(R.id.tv_state)
        tvTime = view.findViewById(R.id.tv_time)
        tvOrderTime = view.findViewById(R.id.tv_order_time)
        tvDelivery = view.findViewById(R.id.tv_delivery)
        // The two type checks are independent, and if attachData is neither type, every bound view
        // keeps its layout defaults.
        if (attachData is OrderBean) {
            orderBean = attachData
            tvState.text = orderBean.orderState
            tvTime.visibility = View.GONE
            // A label that matches no branch leaves ivState with the layout's own background and
            // tvDelivery untouched.
            when (orderBean.orderState) {
                "已发货" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_send)
                    // Only the first two order states reach setDeliveryView, so only they can
                    // reveal tvDelivery.
                    setDeliveryView()
                }
                "已完成" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_success)
                    setDeliveryView()
                }
                "已关闭" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_close)
                }
                "待验证" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_wait_verification)
                }
                "待发货" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_wait_send)
                    // The text is shown as stored in the bean, with no formatting or countdown
                    // applied.
                    tvOrderTime.text = orderBean.timeRemaining
                }
                "待付款" -> {
                    ivState.background =
                        context.resources.getDrawable(R.mipmap.ic_merchant_order_wait_pay)
                }
            }
        }
        if (attachData is AftermarketBean) {
            aftermarketBean = attachData
            tvState.text = aftermarketBean.stateShow

            // After-sales records never show the icon, and tvTime is made visible here so that
            // each branch below only sets its text or hides it again.
            ivState.visibility = View.GONE
            tvTime.visibility = View.VISIBLE
            // Each state label reads a different timestamp field from the bean, and unlisted
            // labels fall to else, which hides tvTime.
            when (aftermarketBean.stateShow) {
                "等待买家发货" -> {
                    tvTime.text = aftermarketBean.timeExamine
                }
                "拒绝买家申请","拒绝退款" -> {
                    tvTime.text = aftermarketBean.timeRefuse
                }
                "商家超时未处理","买家超时未处理","超时未处理" -> {
                    tvTime.text = aftermarketBean.timeOvertime
                }
                "买家已发货" -> {
                    tvTime.text = aftermarketBean.timeSend
                }
                "买家申请退款","买家申请退货退款" -> {
                  tvTime.visibility = View.GONE
                    // The deadline string timeOvertime is converted to a timestamp and then into
                    // remaining-time text, which goes into tvOrderTime instead of tvTime.
                    tvOrderTime.text = TimeUtils.getRemainingTime(
                        TimeUtils.dateToStamp(
                            aftermarketBean.timeOvertime
                        )
                    )
                }
                "买家已撤销","已撤销" -> {
                    tvTime.text = aftermarketBean.timeCancel
                }
                else -> {
                    tvTime.visibility = View.GONE
                }
            }

            // tvDelivery appears only when refundType matches exactly and stateShow is one of the
            // four listed labels; otherwise it keeps its layout visibility.
            if(aftermarketBean.refundType=="退款退货"){
                when (aftermarketBean.stateShow) {
                    "买家已发货", "退款成功", "拒绝退款", "商家超时未处理" -> {
                        tvDelivery.visibility = View.VISIBLE
                        tvDelivery.text = "查看物流"
                        tvDelivery.setOnClickListener {
                        }
                    }
                }
            }

        }
    }

    private fun setDeliveryView() {
        // For any other shopType, tvDelivery is left as laid out and gets no click listener.
        if (orderBean.shopType == "商城" || orderBean.shopType == "小铺" || orderBean.shopType == "社区") {
            if (orderBean.shopType == "商城") {
                // The first shop type depends on timeSend being non-empty, while the other two
                // depend on delivery, and each uses its own button text.
                tvDelivery.visibility =
                    if (!TextUtils.isEmpty(orderBean.timeSend)) View.VISIBLE else View.GONE
                tvDelivery.text = "查看物流"
            } else {
                tvDelivery.visibility =
                    if (!TextUtils.isEmpty(orderBean.delivery)) View.VISIBLE else View.GONE
                tvDelivery.text = "配送信息"
            }
            tvDelivery.setOnClickListener {
            }
        }
    }
}

/*
 * Shows a merchant's order details and sends the merchant to the right shipping screen. initData
 * reads the shop type, order id and state from the intent and requests the details. requestSuccess
 * parses the reply into orderBean and builds the page from a chain of attachers. It then picks
 * which shipping buttons to show from the shop type, the state and the number of goods. onClick
 * routes on a button's current label, so it depends on the labels that requestSuccess sets. A
 * shipment event over EventBus moves the state to "已发货" and reloads, which redraws the page
 * without shipping buttons.
 */
package com.bramevan.bxz.ui.activity.merchant.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bramevan.bxz.R
import com.bramevan.bxz.even.RefreshUIEvent
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.attacher.AttachView
import com.bramevan.bxz.ui.activity.merchant.attacher.Attacher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderBuyerAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderGoodsAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderInfoAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderStateAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderTotalPriceAttacher
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoods2Activity
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoodsActivity
import com.bramevan.bxz.ui.activity.merchant.delivery.SeparateShipmentActivity
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OrderDetailsMerchantActivity : BaseActivity(), View.OnClickListener {
    //类型
    var shopType: String = ""
    //订单id
    var orderId: String = ""
    //当前state
    var state: String = ""
    /**
     * Assigned only when the details reply is parsed. Every shipping branch in onClick reads its
     * goodsBeans, so those branches run only after a load has finished.
     */
    lateinit var orderBean: OrderBean
    /**
     * The base class inflates this layout, and initData looks up ll_content, cl_btn and the
     * buttons in it.
     */
    override fun initResource(): Int {
        return R.layout.activity_order_details_merchant
    }

    override fun initData() {
        CommonUtlis.setTitleBar(this@OrderDetailsMerchantActivity, "订单详情")
        // This registration is paired with the unregister in onDestroy. Without it,
        // onRefreshUIEvent would never receive the shipment event.
        EventBus.getDefault().register(this@OrderDetailsMerchantActivity);

        shopType = intent.getStringExtra("shopType")
        orderId = intent.getStringExtra("orderId")
        state = intent.getStringExtra("state")
        // Each request handle is kept in the base class list. The reply comes back through
        // requestSuccess.
        requestHandleArrayList.add(requestAction.m_allOrderDetails(this, orderId, shopType, state))

        findViewById<Button>(R.id.btn_01).setOnClickListener(this)
        findViewById<Button>(R.id.btn_02).setOnClickListener(this)
        findViewById<Button>(R.id.btn_chat).setOnClickListener(this)
    }

    /**
     * Only tag 1019 is handled here. Any other tag gets just the base class handling.
     */
    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when (requestTag) {
            1019 -> {
                // Only the "详情" field of the reply is parsed into the bean.
                orderBean = Gson().fromJson(
                    JSONUtlis.getString(response, "详情"),
                    OrderBean::class.java
                )
                // The state and shop type come from this activity, not from the reply. That lets a
                // reload after a shipment show "已发货" even if the reply carries something else.
                orderBean.orderState = state
                orderBean.shopType = shopType
                // A reload after a shipment replaces the sections drawn for the earlier state.
                findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
                // Each section wraps the previous one; the innermost attacher draws nothing itself
                val attacher = OrderTotalPriceAttacher(
                    OrderInfoAttcher(
                        OrderGoodsAttcher(
                            OrderBuyerAttcher(
                                OrderStateAttcher(
                                    Attacher(object : AttachView {
                                        override fun attach(parent: ViewGroup?) {

                                        }
                                    }, this),
                                    mContext, orderBean
                                ),
                                mContext, orderBean
                            ),
                            mContext, orderBean
                        ),
                        mContext, orderBean
                    ),
                    mContext, orderBean
                )
                // The outermost attacher starts the chain. Each wrapped attacher works with the
                // same orderBean and the same container.
                attacher.attach(findViewById<LinearLayout>(R.id.ll_content))
                // The bar is shown and both buttons are hidden first. The when block below then
                // turns on only what applies, so a reload never keeps buttons from an earlier
                // state.
                findViewById<ConstraintLayout>(R.id.cl_btn).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_01).visibility = View.GONE
                findViewById<Button>(R.id.btn_02).visibility = View.GONE

                // A shop type not listed here leaves the bar visible with both buttons hidden.
                when (shopType) {
                    "小铺", "社区" -> {
                        if ("待发货" == state) {
                            findViewById<Button>(R.id.btn_01).text = "确认发货"
                            findViewById<Button>(R.id.btn_01).visibility = View.VISIBLE
                        }
                    }
                    "商城" -> {
                        if (shopType == "商城" && "待发货" == state) {
                            // For example, a "商城" order awaiting shipment with 3 goods shows
                            // "统一发货" and "单独发货". With 1 good it shows only "确认发货".
                            if (orderBean.goodsBeans!!.size > 1) {
                                findViewById<Button>(R.id.btn_01).text = "统一发货"
                                findViewById<Button>(R.id.btn_02).text = "单独发货"
                                findViewById<Button>(R.id.btn_01).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btn_02).visibility = View.VISIBLE
                            } else {
                                findViewById<Button>(R.id.btn_01).text = "确认发货"
                                findViewById<Button>(R.id.btn_01).visibility = View.VISIBLE
                            }
                        }
                    }
                    "休闲娱乐" -> {
                        findViewById<ConstraintLayout>(R.id.cl_btn).visibility = View.GONE
                    }
                    "酒店" -> {
                        findViewById<ConstraintLayout>(R.id.cl_btn).visibility = View.GONE
                    }
                    "旅游" -> {
                        findViewById<ConstraintLayout>(R.id.cl_btn).visibility = View.GONE
                    }
                    "美食" -> {
                        findViewById<ConstraintLayout>(R.id.cl_btn).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * btn_01 is routed by its label because requestSuccess gives it different texts for different
     * shop types and goods counts.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_01 -> {
                when ((v as TextView).text.toString()) {
                    "确认发货" -> {
                        if ("商城" == shopType) {
                            // For "商城", "确认发货" opens the same screen with the same extras as the
                            // "统一发货" branch. Other shop types open DeliverGoods2Activity with no
                            // "type" extra.
                            startActivity(Intent(mContext, DeliverGoodsActivity::class.java).putExtra("goodsBeans", orderBean.goodsBeans as Serializable)
                                .putExtra("orderId", orderId)
                                .putExtra("type", "统一发货"))
                        } else {
                            startActivity(Intent(mContext, DeliverGoods2Activity::class.java).putExtra("goodsBeans", orderBean.goodsBeans as Serializable)
                                .putExtra("orderId", orderId))
                        }
                    }
                    "统一发货" -> {
                        startActivity(Intent(mContext, DeliverGoodsActivity::class.java).putExtra("goodsBeans", orderBean.goodsBeans as Serializable)
                            .putExtra("orderId", orderId)
                            .putExtra("type", "统一发货"))
                    }
                }
            }
            R.id.btn_02 -> {
                // btn_02 is made visible only for a "商城" order awaiting shipment with more than
                // one good.
                startActivity(Intent(mContext, SeparateShipmentActivity::class.java).putExtra("goodsBeans", orderBean.goodsBeans as Serializable)
                    .putExtra("orderId", orderId))
            }
            R.id.btn_chat -> {

            }
        }
    }

        /**
         * After a shipment, this sets the state to "已发货" and requests the details again. The new
         * reply then rebuilds the page, and none of the shop-type branches shows a shipping button
         * for that state.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onRefreshUIEvent(refreshUIEvent: RefreshUIEvent<*>) {
            when (refreshUIEvent.refreshUI) {
                "订单管理-发货" -> {
                    state = "已发货"
                    requestHandleArrayList.add(requestAction.m_allOrderDetails(this, orderId, shopType, state))
                }
            }
        }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops EventBus from holding on to this activity or delivering events
        // to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    }

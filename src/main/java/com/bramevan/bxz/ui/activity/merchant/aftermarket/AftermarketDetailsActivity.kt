/*
 * Shows one after-sale request, loaded by the id in the intent, and lets the merchant agree to it.
 * The 1020 response parses an AftermarketBean. It clears ll_content, renders the sections through
 * a chain of nested attachers, and shows or hides the buttons by stateShow. Tapping agree sends
 * m_storeRefund. Its 1021 response posts a RefreshUIEvent and requests the details again, so the
 * screen rebuilds through the same 1020 path. bean is only assigned by the first 1020 response,
 * and onClick reads it.
 */
package com.bramevan.bxz.ui.activity.merchant.aftermarket

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.gson.Gson
import com.bramevan.bxz.R
import com.bramevan.bxz.even.RefreshUIEvent
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.attacher.AttachView
import com.bramevan.bxz.ui.activity.merchant.attacher.Attacher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderAftermarketAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderBuyerAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderGoodsAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderInfoAttcher
import com.bramevan.bxz.ui.activity.merchant.attacher.OrderStateAttcher
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.utils.MToast
import kotlinx.android.synthetic.main.activity_aftermarket_details.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AftermarketDetailsActivity : BaseActivity(), View.OnClickListener {
    override fun initResource(): Int = R.layout.activity_aftermarket_details

    var id = ""
    /**
     * Assigned only in the 1020 branch. A click handled before that response arrives would read it
     * unassigned.
     */
    lateinit var bean: AftermarketBean
    override fun initData() {
        CommonUtlis.setTitleBar(this, "申请详情")
        id = intent.getStringExtra("id")

        // The first load. The same call is repeated after an agree succeeds.
        requestHandleArrayList.add(requestAction.m_afterSaleDetails(this, id))

        findViewById<Button>(R.id.btn_agree).setOnClickListener(this)
        findViewById<Button>(R.id.btn_refuse).setOnClickListener(this)
    }

    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when (requestTag) {
            1020 -> {
                // Cleared first because the details are requested again after agreeing. Without
                // this, every section would be attached a second time below the old ones.
                ll_content.removeAllViews()
                bean = Gson().fromJson(
                    JSONUtlis.getString(response, "售后详情"),
                    AftermarketBean::class.java
                )
                // Empty root attacher; the chain renders state, after-sale, buyer, goods and info sections
                val attacher = object : AttachView {
                    override fun attach(parent: ViewGroup?) {}
                }
                // Each attacher wraps the next, with the Attacher around the empty root as the
                // innermost. Only the outermost OrderInfoAttcher is called with ll_content
                // directly.
                OrderInfoAttcher(
                    OrderGoodsAttcher(
                        OrderBuyerAttcher(
                            OrderAftermarketAttcher(OrderStateAttcher(Attacher(attacher, this), mContext, bean), mContext, bean), mContext,
                            bean
                        ), mContext, bean
                    ), mContext, bean
                ).attach(ll_content)
                cl_btn.visibility = View.VISIBLE
                // Both buttons are shown for the three buyer states "买家申请退款", "买家申请退货退款" and
                // "买家已发货". Every other state hides them.
                when (bean.stateShow) {
                    "买家申请退款", "买家申请退货退款" -> {
                        findViewById<Button>(R.id.btn_agree).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_refuse).visibility = View.VISIBLE
                    }
                    "买家已发货" -> {
                        findViewById<Button>(R.id.btn_agree).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_refuse).visibility = View.VISIBLE
                    }
                    else -> {
                        findViewById<Button>(R.id.btn_agree).visibility = View.GONE
                        findViewById<Button>(R.id.btn_refuse).visibility = View.GONE
                    }
                }
            }
            // Posts a RefreshUIEvent on the default EventBus with this screen's id. It then
            // reloads the details, so button visibility follows the new stateShow.
            1021 -> {
                // 售后管理-同意申请
                EventBus.getDefault().post(RefreshUIEvent("售后管理-同意申请",id))
                MToast.showToast("已同意退款申请")
                requestHandleArrayList.add(requestAction.m_afterSaleDetails(this, id))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_agree -> {
                // Agree sends m_storeRefund only for these three states. In any other state, tapping
                // it sends no request.
                when (bean.stateShow) {
                    "买家申请退款", "买家申请退货退款", "买家已发货" -> {
                        // The request takes the id and refundType from the parsed bean, not the id
                        // read from the intent.
                        requestHandleArrayList.add(
                            requestAction.m_storeRefund(
                                this,
                                bean.id,
                                bean.refundType
                            )
                        )
                    }
                }
            }
        }
    }
}

/*
 * Adds an after-sale section that shows the refund reason, the refund explanation and the refusal
 * explanation, along with two optional strips of voucher pictures. attach first runs the wrapped
 * attacher, then inflates its own layout and appends it to parent. The view content is filled only
 * when t is an AftermarketBean. Each picture strip is set up only when its voucher list yields at
 * least one picture path; otherwise it keeps the visibility set in the layout.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.ui.adapter.SelectPicAdapter
import com.selvonix.wlwsdk.widge.MLinearLayoutManager

class OrderAftermarketAttcher(attacher: AttachView, var context: Context, private var t: AttachView) : Attacher(attacher, context) {
    lateinit var aftermarketBean: AftermarketBean
    override fun attach(parent: ViewGroup?) {
        // The wrapped attacher runs first, so anything it adds to parent comes before this
        // section.
        super.attach(parent)
        val view = getView(R.layout.item_attcher_order_aftermarket)
        // parent must not be null; the !! throws otherwise.
        parent!!.addView(view)
        val tvReason = view.findViewById<TextView>(R.id.tv_reason)
        val tvExplain = view.findViewById<TextView>(R.id.tv_explain)
        val tvRefuseExplain = view.findViewById<TextView>(R.id.tv_refuse_explain)
        val rvAftermarket = view.findViewById<RecyclerView>(R.id.rv_aftermarket)
        val rvRefuse = view.findViewById<RecyclerView>(R.id.rv_refuse)
        // When t is not an AftermarketBean, the inflated section is left with the defaults from
        // its layout.
        if (t is AftermarketBean) {
            aftermarketBean = t as AftermarketBean
            tvReason.text = "退款原因：${aftermarketBean.refundReason}"
            tvExplain.text = "退款说明：${aftermarketBean.refundExplain}"
            tvRefuseExplain.text = "拒绝说明：${aftermarketBean.refuseExplain}"
            val aftermarketList = ArrayList<String>()
            // Each voucher contributes its pic path, in list order, to the strip's data.
            for (d in aftermarketBean.voucherAftermarke) {
                aftermarketList.add(d.pic)
            }
            // If there are no after-sale pictures, rvAftermarket keeps the visibility from its
            // layout and gets no adapter.
            if (!aftermarketList.isEmpty()) {
                rvAftermarket.visibility = View.VISIBLE
                val selectPicAdapter = SelectPicAdapter(aftermarketList, false)
                // Thumbnails are sized the same way as in the refusal strip below.
                selectPicAdapter.setWidth(60)
                selectPicAdapter.setLayoutWidthHeight(70, 64)
                val layoutManager = MLinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rvAftermarket.layoutManager = layoutManager
                rvAftermarket.adapter = selectPicAdapter
            }
            val refuseList = ArrayList<String>()
            for (d in aftermarketBean.voucherRefuse) {
                refuseList.add(d.pic)
            }
            if (!refuseList.isEmpty()) {
                // The refusal text is always filled in above, but this block only makes it visible
                // when refusal pictures exist.
                tvRefuseExplain.visibility=View.VISIBLE
                rvRefuse.visibility = View.VISIBLE
                val selectPicAdapter = SelectPicAdapter(refuseList, false)
                selectPicAdapter.setWidth(60)
                selectPicAdapter.setLayoutWidthHeight(70, 64)
                val layoutManager = MLinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rvRefuse.layoutManager = layoutManager
                rvRefuse.adapter = selectPicAdapter
            }
        }
    }
}

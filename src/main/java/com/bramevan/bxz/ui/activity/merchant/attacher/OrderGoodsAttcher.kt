/*
 * Shows the goods block of an order or after-sale page. attach inflates a layout, adds it to the
 * parent and fills a non-scrolling goods list from whichever bean t is. An order lists all its
 * goods under a total count. An after-sale record becomes a single GoodsBean, and its count label
 * is hidden.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.adapter.OrderGoodsAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketBean
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean
import com.bramevan.bxz.ui.activity.merchant.bean.OrderBean
import com.selvonix.wlwsdk.utils.ParseUtils
import com.selvonix.wlwsdk.widge.MLinearLayoutManager

/**
 * t decides what is shown: only an OrderBean or an AftermarketBean produces content, and any other
 * AttachView leaves the list without an adapter.
 */
class OrderGoodsAttcher(
    attacher: AttachView,
    context: Context,
    private val t: AttachView
) : Attacher(attacher, context) {
    var context: Context = context
    /**
     * attach assigns only the field that matches t's type, so reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderBean: OrderBean
    lateinit var aftermarketBean: AftermarketBean

    override fun attach(parent: ViewGroup?) {
        super.attach(parent)
        val rootView = getView(R.layout.item_attcher_order_goods)
        // A null parent throws here, before anything is bound.
        parent!!.addView(rootView)
        val tvNum = rootView.findViewById<TextView>(R.id.tv_num)
        val rvGoods = rootView.findViewById<RecyclerView>(R.id.rv_goods)
        rvGoods.setHasFixedSize(true)
        rvGoods.isNestedScrollingEnabled = false
        if (t is OrderBean){
            orderBean = t
            // Adds up each item's goodsNum as returned by ParseUtils.parseInt, so quantities of 2
            // and 3 show a total of 5.
            var goodsNum = 0
            for (goodsBean in orderBean.goodsBeans) {
                goodsNum += ParseUtils.parseInt(goodsBean.goodsNum)
            }
            tvNum.text = "共 $goodsNum 件商品"
            rvGoods.layoutManager = MLinearLayoutManager(context)
            rvGoods.adapter = OrderGoodsAdapter(orderBean.goodsBeans)
        }
        if (t is AftermarketBean){
            aftermarketBean = t
            tvNum.visibility = View.GONE
            // An after-sale record shows its single item as a one-entry goods list
            val goodsBean = GoodsBean()
            goodsBean.goodsIcon = aftermarketBean.pic
            goodsBean.goodsName = aftermarketBean.goodsName
            goodsBean.goodsNum = aftermarketBean.goodsNum
            goodsBean.specs = aftermarketBean.goodsSpecs
            goodsBean.price = aftermarketBean.sellingPrice
            val list = ArrayList<GoodsBean>().apply {
                add(goodsBean)
            }
            rvGoods.layoutManager = MLinearLayoutManager(context)
            rvGoods.adapter = OrderGoodsAdapter(list)
        }
    }
}

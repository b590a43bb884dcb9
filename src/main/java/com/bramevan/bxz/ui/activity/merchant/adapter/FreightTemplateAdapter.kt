/*
 * Binds FreightTemplateBean items to item_freight_template rows. For each row it builds a rule
 * line from the price type and appends any free-shipping condition from getLimitTxt. It sets an
 * icon and shows the edit area only for templates that are not free shipping. Clicks on the
 * content, edit and delete views are registered as child clicks, so the host screen handles them.
 * The constructor fixes canChoose, which decides whether the checkmark can appear.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.activity.merchant.bean.FreightTemplateBean

class FreightTemplateAdapter(data: MutableList<FreightTemplateBean>?, canChoose: Boolean) : BaseQuickAdapter<FreightTemplateBean, BaseViewHolder>(R.layout.item_freight_template, data) {
    private val canChoose: Boolean

    init {
        this.canChoose = canChoose
    }

    override fun convert(helper: BaseViewHolder, item: FreightTemplateBean) {
        // If priceType is none of the three known values, the rule text stays empty.
        var moneyTxt = ""
        when (item.priceType) {
            "重量" -> {
                // The limit text is computed first and appended at the end. For example, weight
                // with strandard 1, unit 1, freight 5, add 1, addNum 2, limitersType 最低金额 and
                // limiters 99 gives "重量:每件1kg;1kg内5元,每增加1kg,增加运费2元;" followed by
                // "\n指定条件包邮:满99元包邮".
                moneyTxt = getLimitTxt("kg", item)
                moneyTxt = (item.priceType + ":每件" + item.strandard + "kg;"
                        + item.unit + "kg内" + item.freight + "元"
                        + ",每增加" + item.add + "kg,增加运费" + item.addNum + "元;" + moneyTxt)
            }
            "体积" -> {
                moneyTxt = getLimitTxt("m³", item)
                moneyTxt = (item.priceType + ":" + item.unit + "m³内"
                        + item.freight + "元; 每增加" + item.add + "m³,增加运费"
                        + item.addNum + "元;" + moneyTxt)
            }
            "件数" -> {
                moneyTxt = getLimitTxt("件", item)
                moneyTxt = (item.priceType + ":" + item.unit + "件内"
                        + item.freight + "元; 每增加" + item.add + "件,增加运费"
                        + item.addNum + "元;" + moneyTxt)
            }
        }
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_rule, moneyTxt)
                .setBackgroundRes(R.id.iv_icon, if ("是" == item.freeExpress) R.mipmap.ic_freight_free_shippingnew else R.mipmap.ic_frehgit_no_mailnew)
                .setGone(R.id.cl_edit, "是" != item.freeExpress)//包邮显隐
                .setGone(R.id.iv_choose, canChoose && item.isChoose)//是否可选
                .addOnClickListener(R.id.cl_content)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_del)
    }

    /**
     * The result starts with a newline so the condition goes on its own line. 最低条件 uses the unit
     * passed in, while 最低金额 always says 元. Any other type adds nothing.
     */
    private fun getLimitTxt(unitTxt: String, item: FreightTemplateBean): String {
        return when (item.limitersType) {
            "最低条件" -> "\n指定条件包邮:" + item.limiters + unitTxt + "包邮"
            "最低金额" -> "\n指定条件包邮:满" + item.limiters + "元包邮"
            else -> ""
        }
    }
}

/*
 * Lets the user choose between two product types, physical goods "实物商品" and electronic voucher
 * "电子卡券". The choice is returned as the "type" result extra when the title-bar save action is
 * tapped.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.utlis.CommonUtlis

import kotlinx.android.synthetic.main.activity_choice_proudtc_type.*

class ChoiceProudtcTypeActivity : BaseActivity(), View.OnClickListener {

    var type = "实物商品"

    override fun initResource(): Int {
        return R.layout.activity_choice_proudtc_type
    }

    override fun initData() {
        CommonUtlis.setTitleBar(this, "商品类型", getString(R.string.save), View.OnClickListener {
            // Returns whichever type is current at the moment of the tap.
            setResult(Activity.RESULT_OK, Intent().putExtra("type", type))
            finish()
        })
        type = intent.getStringExtra("type") ?: ""
        // A missing or empty extra falls back to physical goods, so a check mark is shown from the
        // start.
        type = if (TextUtils.isEmpty(type)) "实物商品" else type
        setCurrentType(type)
        rl_type1.setOnClickListener(this)
        rl_type2.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_type1 -> {
                type = "实物商品"
            }
            R.id.rl_type2 -> {
                type = "电子卡券"
            }
        }
        // This runs for any click; a click on another view leaves type unchanged and only redraws
        // it.
        setCurrentType(type)
    }

    private fun setCurrentType(t: String) {
        // Any other string matches neither branch and leaves both check marks as the layout set
        // them.
        when (t) {
            "实物商品" -> {
                iv_type1.visibility = View.VISIBLE
                iv_type2.visibility = View.GONE
            }
            "电子卡券" -> {
                iv_type1.visibility = View.GONE
                iv_type2.visibility = View.VISIBLE
            }
        }
    }
}

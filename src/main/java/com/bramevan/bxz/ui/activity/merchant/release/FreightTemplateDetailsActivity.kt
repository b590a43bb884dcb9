/*
 * Lets a merchant create or edit a freight template through a form. initData reads the intent
 * extras, sets up the pricing-type spinner and the two radio buttons, and in edit mode fills the
 * form from a parcelled FreightTemplateBean. Choosing a spinner entry sets the unit labels and
 * swaps the MoneyTextWatcher on four fields, so they accept 0 or 2 decimals. onClick checks that
 * the required fields are positive, copies them into bean and queues a save request.
 * requestSuccess returns the bean to the caller through setResult and closes the screen.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.bean.FreightTemplateBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.utils.MToast
import com.selvonix.wlwsdk.utils.MoneyTextWatcher
import kotlinx.android.synthetic.main.activity_freight_template_details.*
import org.json.JSONException
import org.json.JSONObject

class FreightTemplateDetailsActivity : BaseActivity(), View.OnClickListener {
    var isEdit: Boolean = false
    var tradeId: String? = null
    var templateTypes: ArrayList<String> = ArrayList()
    /**
     * 达到金额或件数
     */
    var radioChoose=-1
    /**
     * Holds the watchers for et_01, et_02, et_04 and et_06 in that index order. setTextWatcher
     * depends on this order when it removes them.
     */
    val textWatcherList:ArrayList<MoneyTextWatcher> = ArrayList()
    var bean: FreightTemplateBean = FreightTemplateBean()

    var shopId: String? = ""

    override fun initResource(): Int {
        return R.layout.activity_freight_template_details
    }

    override fun initData() {
        isEdit = intent.getBooleanExtra("isEdit", false)
        tradeId = intent.getStringExtra("tradeId")
        shopId = intent.getStringExtra("shopId")
        // The adapter and the radio listeners are set up before the edit-mode values are filled
        // in, so setSelection below has items to pick from.
        initTemplateType()
        initRadioButton()
        if (isEdit) {
            CommonUtlis.setTitleBar(this, "模板详情")
            bean = intent.getParcelableExtra("bean")
            et_name.setText(bean.name)
            et_01.setText(bean.strandard)
            et_02.setText(bean.unit)
            et_03.setText(bean.freight)
            et_04.setText(bean.add)
            et_05.setText(bean.addNum)
            // "最低条件" maps to radio1 and et_06, and "最低金额" maps to radio2 and et_07. Any other
            // value leaves both buttons unchecked and radioChoose at -1.
            if ("最低条件"==bean.limitersType){
                radioChoose=0
                et_06.setText(bean.limiters)
                radio1.isChecked=true
            }else if ("最低金额"==bean.limitersType){
                radioChoose=1
                et_07.setText(bean.limiters)
                radio2.isChecked=true
            }
            // priceType is stored without its "按" prefix, because requestSuccess strips it. The
            // prefix is added back here to match the spinner labels, so "重量" becomes "按重量" and
            // selects index 1.
            when ("按" + bean.priceType) {
                "按件数" -> {
                    sp_type.setSelection(0, true)
                }
                "按重量" -> {
                    sp_type.setSelection(1, true)
                }
                "按体积" -> {
                    sp_type.setSelection(2, true)
                }
            }
        } else {
            CommonUtlis.setTitleBar(this, "新建模板")
        }
        //运费保留2位小数
        et_03.addTextChangedListener(MoneyTextWatcher(et_03, 5, 2))
        et_05.addTextChangedListener(MoneyTextWatcher(et_05, 5, 2))
        et_07.addTextChangedListener(MoneyTextWatcher(et_07, 5, 2))
        btn_save.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val s = et_name.text.toString()
        if (TextUtils.isEmpty(s.trim())) {
            MToast.showToast("请填写模板名称")
            return
        }
        // et_01 is required only when the spinner is not at position 0 (the per-piece type). For
        // that type it may be blank or zero.
        if (sp_type.selectedItemPosition!=0){
            if (checkIsNull(et_01.text.toString())) {
                MToast.showToast("运费设置参数不能为0")
                return
            }
        }
        if (checkIsNull(et_02.text.toString())) {
            MToast.showToast("运费设置参数不能为0")
            return
        }
        if (checkIsNull(et_03.text.toString())) {
            MToast.showToast("运费设置参数不能为0")
            return
        }
        if (checkIsNull(et_04.text.toString())) {
            MToast.showToast("运费设置参数不能为0")
            return
        }
        if (checkIsNull(et_05.text.toString())) {
            MToast.showToast("运费设置参数不能为0")
            return
        }
        // The free-shipping threshold is checked only for the radio button that is checked. With
        // neither checked, this check passes and both limiter fields are saved as empty.
        if (radio1.isChecked){
            if (checkIsNull(et_06.text.toString())) {
                MToast.showToast("指定条件包邮参数不能为0")
                return
            }
        }
        if (radio2.isChecked){
            if (checkIsNull(et_07.text.toString())) {
                MToast.showToast("指定条件包邮参数不能为0")
                return
            }
        }
        bean.name = et_name.text.toString().trim()
        // The selected label still has its "按" prefix at this point. requestSuccess removes it
        // only after the save succeeds.
        bean.priceType = sp_type.selectedItem.toString()
        bean.strandard = et_01.text.toString()
        bean.unit = et_02.text.toString()
        bean.freight = et_03.text.toString()
        bean.add = et_04.text.toString()
        bean.addNum = et_05.text.toString()
        if (radio1.isChecked){
            bean.limitersType="最低条件"
            bean.limiters=et_06.text.toString()
        }else if (radio2.isChecked){
            bean.limitersType="最低金额"
            bean.limiters=et_07.text.toString()
        }else{
            bean.limitersType=""
            bean.limiters=""
        }
        // The "edit" or "new" mode comes from the intent. The handle is kept in
        // requestHandleArrayList, and a successful reply reaches requestSuccess.
        requestHandleArrayList.add(
            requestAction.m_operatingFreightTemplate(
                this,
                if (isEdit) "edit" else "new",
                shopId,
                tradeId,
                bean
            )
        )
    }

    private fun initRadioButton() {
        // The click listener runs after the button is already checked, so radioChoose still holds
        // the earlier choice. If it equals this button's index, the click repeats the last one and
        // clears the group, which lets the user uncheck a free-shipping option.
        radio1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (radioChoose==0){
                    if (radio1.isChecked){
                        radioGroup.clearCheck()
                        radioChoose=-1
                        return
                    }
                }
                radioChoose=0
            }
        });
        radio2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (radioChoose==1){
                    if (radio2.isChecked){
                        radioGroup.clearCheck()
                        radioChoose=-1
                        return
                    }
                }
                radioChoose=1
            }
        });
    }

    /**
     * Counts empty text, or any value of zero or less, as missing. For example, "0.00" gives true
     * and "0.5" gives false.
     */
    private fun checkIsNull(s: String): Boolean {
        if (TextUtils.isEmpty(s)) {
            return true
        }
        return s.toFloat()<=0
    }

    private fun initTemplateType() {
        templateTypes.add("按件数")
        templateTypes.add("按重量")
        templateTypes.add("按体积")
        val spinnerAdapter =
            ArrayAdapter(mContext, R.layout.spinner_freight_template, R.id.tv_content, templateTypes)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_freight_template_item)
        sp_type.adapter = spinnerAdapter
        sp_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // An empty unit with 0 decimals stays as the fallback if the label matches no
                // case.
                var unit = ""
                //保留小数位
                var maxDecimal = 0
                when (templateTypes[position]) {
                    "按件数" -> {
                        unit = "件"
                        maxDecimal = 0
                        // Switching to per-piece cuts existing values to whole numbers, for
                        // example "2.75" becomes "2", before the 0-decimal watchers are installed.
                        et_01.setText(StringToInt(et_01))
                        et_02.setText(StringToInt(et_02))
                        et_04.setText(StringToInt(et_04))
                        et_06.setText(StringToInt(et_06))
                    }
                    "按重量" -> {
                        unit = "kg"
                        maxDecimal = 2
                    }
                    "按体积" -> {
                        unit = "m³"
                        maxDecimal = 2
                    }
                }
                // This replaces the previous watchers, so each of the four fields keeps exactly
                // one watcher with the current decimal limit.
                setTextWatcher(maxDecimal)
                tv_unit_01.text = unit
                tv_unit_02.text = unit
                tv_unit_03.text = unit
                tv_unit_04.text = unit
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    @Throws(JSONException::class)
    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        MToast.showToast("保存成功")
        // Removes the "按" prefix, for example "按体积" becomes "体积". The returned bean then matches
        // the format that initData expects in edit mode.
        bean.priceType = bean.priceType.replace("按", "")
        val intent = Intent()
        intent.putExtra("bean", bean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Truncates toward zero through Float to Int, so "3.9" becomes "3". Returns "" for empty or
     * unparseable text.
     */
    fun StringToInt(view: EditText): String {
        val s = view.text.toString()
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        try {
            return s.toFloat().toInt().toString()
        } catch (e: Exception) {
        }
        return ""
    }

    fun setTextWatcher(maxDecimal: Int) {
        // The list is empty on the first call. On later calls the four old watchers are removed by
        // index before the new ones are added, so conflicting decimal limits never stack on one
        // field.
        if (!textWatcherList.isEmpty()){
            et_01.removeTextChangedListener(textWatcherList[0])
            et_02.removeTextChangedListener(textWatcherList[1])
            et_04.removeTextChangedListener(textWatcherList[2])
            et_06.removeTextChangedListener(textWatcherList[3])
            textWatcherList.clear()
        }
        // The fields and indexes here must stay in step with the removal block above and the add
        // calls below.
        textWatcherList.add(MoneyTextWatcher(et_01, 5, maxDecimal))
        textWatcherList.add(MoneyTextWatcher(et_02, 5, maxDecimal))
        textWatcherList.add(MoneyTextWatcher(et_04, 5, maxDecimal))
        textWatcherList.add(MoneyTextWatcher(et_06, 5, maxDecimal))
        et_01.addTextChangedListener(textWatcherList[0])
        et_02.addTextChangedListener(textWatcherList[1])
        et_04.addTextChangedListener(textWatcherList[2])
        et_06.addTextChangedListener(textWatcherList[3])

    }
}

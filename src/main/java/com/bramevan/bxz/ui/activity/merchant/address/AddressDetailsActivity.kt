/*
 * Creates or edits a return address held in an AddressBean taken from the "bean" extra; an empty
 * id means a new address. The province list loads asynchronously through GetCityController into
 * addressDatas, and the wheel picker reads from that list. The picker writes province, city and
 * area straight into the bean. Saving validates the form, copies the fields into the bean and
 * sends the request with an add or edit tag. A successful reply returns the bean to the caller as
 * RESULT_OK and closes the screen.
 */
package com.bramevan.bxz.ui.activity.merchant.address

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import com.bramevan.bxz.R
import com.bramevan.bxz.server.ProvinceInterface
import com.bramevan.bxz.server.controller.GetCityController
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.ShopConstant
import com.bramevan.bxz.ui.activity.merchant.bean.AddressBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.bramevan.bxz.utlis.dialog.customview.CustomWheelPicker
import com.selvonix.wlwsdk.utils.MToast
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface
import com.selvonix.wlwsdk.widge.MDialog
import kotlinx.android.synthetic.main.activity_address_details.*
import org.json.JSONObject

class AddressDetailsActivity : BaseActivity(), View.OnClickListener {
    var controller: GetCityController? = null
    /**
     * Filled only when the province callback arrives, so a picker opened before that gets whatever
     * the list holds at that moment.
     */
    val addressDatas = ArrayList<Province>()
    var addresstPicker: CustomWheelPicker? = null
    var addresstDialog: MDialog? = null
    /**
     * Assigned in initData from the intent. The extra must be present, or the later property
     * accesses fail.
     */
    lateinit var bean: AddressBean

    override fun initData() {
        bean = intent.getParcelableExtra("bean")
        if (!TextUtils.isEmpty(bean.id)) {
            CommonUtlis.setTitleBar(this as Activity, "修改地址")
            et_name.setText(bean.name)
            et_phone.setText(bean.phone)
            tv_area.text = bean.province + bean.city + bean.area
            et_address.setText(bean.address)
            // The checkbox is ticked only when type equals "默认地址"; any other value leaves it
            // unticked.
            cb_default.isChecked = bean.type == "默认地址"
        } else {
            CommonUtlis.setTitleBar(this as Activity, "新增地址")
        }
        tv_area.setOnClickListener(this)
        tv_default.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        controller = GetCityController(mContext)
        // The controller has to exist before getAddress. The picker and dialog are created
        // afterwards, but only onClick uses them.
        getAddress(controller!!)
        addresstPicker = CustomWheelPicker()
        addresstDialog = MDialog(mContext)

    }

    private fun getAddress(controller: GetCityController) {
        controller.setInterface(object : ProvinceInterface {
            override fun onSuccess(list: ArrayList<Province>) {
                // Clearing first keeps repeated callbacks from stacking duplicate provinces.
                addressDatas.clear()
                addressDatas.addAll(list)
            }
        }).initDatas()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_area -> {
                // The bean's current province, city and area are passed as the starting selection,
                // so an edited address opens at its saved region.
                addresstPicker!!.
                        builder(mContext, addresstDialog, true, addressDatas, "请选择地区", bean.province,
                                bean.city, bean.area, object : MDialogInterface.WhellPickerInter {
                            override fun onClick(province: Province?, city: City?, county: County?) {
                                // The picked names overwrite the bean right away, even if the user
                                // later leaves without saving.
                                bean.province = province!!.name
                                bean.city = city!!.name
                                bean.area = county!!.name
                                tv_area.text = bean.province + bean.city + bean.area
                            }

                        })
            }
            R.id.tv_default -> {
                // Tapping the label flips the checkbox, so the label works as part of the toggle.
                cb_default.isChecked = !cb_default.isChecked
            }
            R.id.btn_save -> {
                if (TextUtils.isEmpty(et_name.text.toString().trim())) {
                    MToast.showToast("请输入收货人姓名")
                    return
                }
                if (TextUtils.isEmpty(et_phone.text.toString().trim())
                        || et_phone.text.toString().trim().length < 11) {
                    MToast.showToast("请输入有效手机号")
                    return
                }
                // The area check uses the displayed text, which is set from the bean on edit or
                // from the picker.
                if (TextUtils.isEmpty(tv_area.text.toString().trim())) {
                    MToast.showToast("请选择所在地区")
                    return
                }
                if (TextUtils.isEmpty(et_address.text.toString().trim())) {
                    MToast.showToast("请输入详细地址")
                    return
                }
                // The checkbox maps back to the same type strings that initData reads.
                bean.type = if (cb_default.isChecked) "默认地址" else "正常"
                bean.name = et_name.text.toString().trim()
                bean.phone = et_phone.text.toString().trim()
                bean.address = et_address.text.toString().trim()
                // The request handle is kept in requestHandleArrayList. An empty id sends TAG_ADD,
                // otherwise TAG_EDIT.
                requestHandleArrayList.add(requestAction.m_oper_ateReturnAdress(this, bean, if (TextUtils.isEmpty(bean.id)) ShopConstant.TAG_ADD else ShopConstant.TAG_EDIT))
            }
        }
    }

    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        // Neither requestTag nor the response body is inspected, so any successful request on this
        // screen ends it.
        super.requestSuccess(requestTag, response, showLoad)
        val intent = Intent()
        // The caller receives the updated bean under the same "bean" key this screen read it from.
        intent.putExtra("bean", bean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initResource(): Int {
        return R.layout.activity_address_details
    }
}

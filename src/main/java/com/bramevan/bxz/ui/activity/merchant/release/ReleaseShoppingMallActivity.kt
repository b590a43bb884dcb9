/*
 * Lets a merchant publish a new product or edit an existing one. initData picks the mode from the
 * "goodsId" extra and loads the category and address trees that feed the wheel pickers. In edit
 * mode it requests the product details; requestSuccess then fills the views, productBean and the
 * spec lists. Pickers and child screens (through onActivityResult) write each choice into
 * productBean, which is the shared record built up across all these steps. The release button runs
 * checkData, uploads any local images, and then upload() serializes the images and spec lists and
 * sends them with productBean.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramevan.bxz.R
import com.bramevan.bxz.server.ProvinceInterface
import com.bramevan.bxz.server.controller.GetCityController
import com.bramevan.bxz.server.controller.ShopGoodSortController
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.bean.FreightTemplateBean
import com.bramevan.bxz.ui.activity.merchant.bean.ProductBean
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean
import com.bramevan.bxz.ui.adapter.SelectPicAdapter
import com.bramevan.bxz.utlis.CommonUtlis
import com.bramevan.bxz.utlis.dialog.customview.CustomWheelPicker
import com.selvonix.wlwsdk.server.AliOss.UploadResources
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.utils.MTextWatcher
import com.selvonix.wlwsdk.utils.MToast
import com.selvonix.wlwsdk.utils.URLEncoder
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface
import com.selvonix.wlwsdk.widge.MDialog

import kotlinx.android.synthetic.main.activity_release_shopping_mall.*

import org.json.JSONArray
import org.json.JSONObject

class ReleaseShoppingMallActivity : BaseActivity(), View.OnClickListener {

    /**
     * Passed unchanged to AddSpecsActivity; it is only read from the launching intent.
     */
    var showType = ""
    /**
     * True when a non-empty goodsId was passed; it locks category, type and address, and it
     * changes the titles and the picture adapter mode.
     */
    var isEdit = false
    var goodsId = ""
    var shortPicker: CustomWheelPicker? = null
    var sortDialog: MDialog? = null
    var addresstPicker: CustomWheelPicker? = null
    var addresstDialog: MDialog? = null


    var controller: ShopGoodSortController? = null
    var controller2: GetCityController? = null

    /**
     * datas backs the picture grid; datas1 collects local paths that still need uploading; datas2
     * collects remote URLs, which become the final image list in upload().
     */
    val datas = ArrayList<String>()
    val datas1 = ArrayList<String>()
    val datas2 = ArrayList<String>()

    val adapter = SelectPicAdapter(datas)
    val sortDatas = ArrayList<Province>()
    val addressDatas = ArrayList<Province>()

    /**
     * Category discount as a fraction, taken from the category picker or parsed from the loaded
     * rate, and forwarded to AddSpecsActivity.
     */
    var discount = 0.0
    var goodsType = 0

    /**
     * 编辑商城分类
     */
    var sort1 = ""
    var sort2 = ""
    var sort3 = ""

    /**
     * 编辑地址
     */
    var address1 = ""
    var address2 = ""
    var address3 = ""
    var freightTemplateBean: FreightTemplateBean? = null

    val specsAddList = ArrayList<SpecsBean>()//规格添加
    val specsDelList = ArrayList<SpecsBean>()//规格删除
    val specsEditList = ArrayList<SpecsBean>()//规格修改
    val specsShowList = ArrayList<SpecsBean>()//规格展示

    /**
     * JSON array text of the detail pictures, kept with detailsText so AddProudtcDetailsActivity
     * can be reopened with the current values.
     */
    var detailsPicList = "[]"
    var detailsText = ""

    /**
     * Accumulates every field sent by m_uploadGoods; it is replaced wholesale when edit-mode
     * details arrive.
     */
    var productBean = ProductBean()

    override fun initData() {
        showType = intent.getStringExtra("showType")
        goodsId = intent.extras!!.getString("goodsId", "")
        // An empty or missing goodsId means a new product.
        isEdit = !TextUtils.isEmpty(goodsId)
        CommonUtlis.setTitleBar(this, if (!isEdit) "发布商品" else "编辑商品")
        // Pre-ticks the publishing-rules checkbox when editing, so checkData's last check passes
        // without user action.
        checkbox.setChecked(isEdit)
        btn_release.setText(if (!isEdit) "发布" else "保存")

        initAdapter()
        controller = ShopGoodSortController(mContext)
        controller2 = GetCityController(mContext)
        // Both trees load asynchronously; until their callbacks fire, the pickers open on empty
        // lists.
        requestSort(controller!!)
        getAddress(controller2!!)

        //初始化自定义选择器
        shortPicker = CustomWheelPicker()
        sortDialog = MDialog(mContext)
        addresstPicker = CustomWheelPicker()
        addresstDialog = MDialog(mContext)

        //设置点击事件
        iv_add_pic.setOnClickListener(this)
        tv_type.setOnClickListener(this)
        tv_sort.setOnClickListener(this)
        tv_address.setOnClickListener(this)
        tv_express.setOnClickListener(this)
        tv_spec.setOnClickListener(this)
        tv_details.setOnClickListener(this)
        tv_rule1.setOnClickListener(this)
        tv_rule2.setOnClickListener(this)
        btn_release.setOnClickListener(this)
        et_name.addTextChangedListener(object : MTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the current length against a fixed 40.
                tv_name_size.setText(s.length.toString() + "/" + 40)
            }
        })
        if (isEdit) {

            // The response comes back to requestSuccess under tag 1018, which fills the form.
            requestHandleArrayList.add(
                requestAction.m_selectCommodityDetails(
                    this,
                    goodsId
                )
            )
        }
    }

    fun initAdapter() {
        adapter.setWidth(76)
        adapter.setMaxNum(4)
        adapter.setType(if (isEdit) 1 else 0)
        adapter.setSelectListener(object : SelectPicAdapter.SelectListener {
            override fun getData(list: ArrayList<String>) {
                // A single-entry list shows the standalone add button; anything longer shows the
                // grid.
                if (list.size == 1) {
                    rv_pic.visibility = View.GONE
                    iv_add_pic.visibility = View.VISIBLE
                } else {
                    rv_pic.visibility = View.VISIBLE
                    iv_add_pic.visibility = View.GONE
                }
            }
        })
        rv_pic.adapter = adapter
        // Four columns matches the four-picture maximum set above.
        rv_pic.layoutManager = GridLayoutManager(this, 4)
    }

    /**
     * 获取商品分类
     */
    private fun requestSort(controller: ShopGoodSortController) {
        controller.setInterface(object : ProvinceInterface {
            override fun onSuccess(list: ArrayList<Province>) {
                // Clear before addAll so a repeated callback replaces the tree instead of
                // appending duplicates.
                sortDatas.clear()
                sortDatas.addAll(list)
            }
        }).request("商城")
    }

    /**
     * 地址
     */
    private fun getAddress(controller: GetCityController) {
        controller.setInterface(object : ProvinceInterface {
            override fun onSuccess(list: ArrayList<Province>) {
                addressDatas.clear()
                addressDatas.addAll(list)
            }
        }).initDatas()
    }


    public override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when (requestTag) {
            // Save or publish completed: toast according to mode, then close the screen.
            1015 -> {
                if (isEdit) {
                    MToast.showToast("商品保存成功")
                } else {
                    MToast.showToast("商品发布成功")
                }
                finish()
            }
            1018 -> {
                // Parsed from the nested JSON string first; the id and the raw image and content
                // strings are then set by hand.
                productBean = Gson().fromJson(
                    JSONUtlis.getString(response, "goodsDetails"),
                    ProductBean::class.java
                )
                productBean.id = goodsId
                // Holds the raw image JSON array text at this point; it is parsed below and later
                // replaced by upload() with a URL-encoded array.
                productBean.imageUrl =
                    JSONUtlis.getString(JSONUtlis.getJSONObject(response, "goodsDetails"), "缩略图")
                productBean.details =
                    JSONUtlis.getString(JSONUtlis.getJSONObject(response, "goodsDetails"), "内容")

                et_name.setText(productBean.name)
                tv_type.text = productBean.type
                tv_sort.text = productBean.thirdName
                tv_address.text = productBean.countyName
                tv_express.text = productBean.freightName
                tv_spec.text = "已添加"
                tv_details.text = "已添加"

                // These names seed the pickers' initial selection, even though the pickers are
                // locked in edit mode.
                sort1 = productBean.firstName
                sort2 = productBean.secondName
                sort3 = productBean.thirdName
                address1 = productBean.provinceName
                address2 = productBean.cityName
                address3 = productBean.countyName

                freightTemplateBean = FreightTemplateBean()
                freightTemplateBean!!.id = productBean.freightId
                try {
                    // For example, a rate of "85%" gives 85 × 0.01 = 0.85. If parsing fails,
                    // discount and goodsType keep their previous values, and goodsType is skipped
                    // whenever the rate fails.
                    discount = productBean.rate.replace("%", "").toDouble() * 0.01
                    goodsType = productBean.specsTypeId.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val jsonArray = JSONUtlis.getJSONArray(productBean.imageUrl)
                var i = 0
                val length = jsonArray.length()
                // Each image object adds its URL to both datas and datas2, so datas2 starts with
                // the full remote list.
                while (i < length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    datas.add(JSONUtlis.getString(jsonObject, "图片"))
                    datas2.add(JSONUtlis.getString(jsonObject, "图片"))
                    i++
                }
                // Drops the first image from the grid list only, then appends an empty entry, and
                // forces the grid visible.
                datas.removeAt(0)
                datas.add("")
                rv_pic.visibility = View.VISIBLE
                iv_add_pic.visibility = View.GONE
                adapter.notifyDataSetChanged()

                val detailsObj = JSONUtlis.getJSONObject(productBean.details)
                val arr = JSONUtlis.getJSONArray(detailsObj, "列表")
                // With no details list the picture list and text keep their defaults.
                if (arr.length() != 0) {
                    val jsonObject = arr.getJSONObject(0)
                    detailsPicList = JSONUtlis.getJSONArray(jsonObject, "图片列表").toString()
                    detailsText = JSONUtlis.getString(jsonObject, "描述")
                }

                // Re-encoded so the field has the same URL-encoded form that onActivityResult 204
                // produces.
                productBean.details = URLEncoder.encode(productBean.details, "UTF-8")


                specsShowList.clear()
                specsShowList.addAll(
                    Gson().fromJson(
                        JSONUtlis.getString(response, "goods_property"),
                        object : TypeToken<ArrayList<SpecsBean>>() {

                        }.type
                    )
                )
                // Loaded specs start as the edit list, so saving unchanged sends them back as
                // edits.
                specsEditList.clear()
                specsEditList.addAll(specsShowList)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.btn_release -> {
                if (!checkData()) {
                    return
                }
                // The image lists are rebuilt from the adapter on each press, so earlier attempts
                // leave nothing behind.
                datas1.clear()
                datas2.clear()
                for (s in adapter.getDatas()) {
                    // Entries containing "http" count as already uploaded and are kept as they
                    // are; anything else is a local path to upload.
                    if (s.contains("http")) {
                        datas2.add(s)
                    } else {
                        datas1.add(s)
                    }
                }
                if (datas1.isEmpty()) {
                    upload()
                } else {
                    UploadResources(mContext).setDatas(datas1).setCallBack(object :
                        UploadResources.OnUploadCallBack {
                        override fun uploadSuccess(
                            picUrls: ArrayList<String>,
                            videoPics: ArrayList<String>,
                            line: Int
                        ) {
                            datas1.clear()
                            // Newly uploaded URLs are appended after the existing remote ones, so
                            // existing images keep their order at the front.
                            datas2.addAll(picUrls)
                            // upload() reads views, so it is posted to the UI thread in case the
                            // callback arrives on another thread.
                            runOnUiThread {
                                upload()
                            }
                        }

                        override fun uploadFailure(position: Int) {

                        }

                    }).start()
                }
            }
            R.id.tv_sort -> {
                if (isEdit) {
                    MToast.showToast("该信息不可修改")
                    return
                }
                // The current sort1–sort3 names preselect the wheels; true is passed through to
                // the picker builder.
                shortPicker!!.builder(mContext, sortDialog, true, sortDatas, "请选择商品分类", sort1, sort2, sort3, object : MDialogInterface.WhellPickerInter {
                    override fun onClick(province: Province, city: City, county: County) {
                        sort1 = province.name
                        sort2 = city.name
                        sort3 = county.name
                        // Discount and spec type are looked up by the second-level id in the
                        // controller's maps, which were filled when the category tree loaded.
                        discount = controller!!.discountMap[city.id]!!.toDouble()
                        goodsType = controller!!.attribute_typeMap[city.id]!!.toInt()
                        tv_sort.text = sort3

                        productBean.firstId = province.areaId
                        productBean.secondId = city.areaId
                        productBean.thirdId = county.areaId
                        productBean.firstName = province.name
                        productBean.secondName = city.name
                        productBean.thirdName = county.name
                        // Stored as the fractional value, e.g. "0.85", unlike the percent text
                        // parsed in edit mode.
                        productBean.rate = discount.toString()
                        productBean.specsTypeId = goodsType.toString()
                    }
                })
            }
            // Index 0 is passed to the adapter's picker; the result returns through the else
            // branch of onActivityResult.
            R.id.iv_add_pic -> adapter.selectPic(0)
            R.id.tv_rule2, R.id.tv_rule1 -> {
            }
            R.id.tv_type -> if (isEdit) {
                MToast.showToast("该信息不可修改")
                return
            } else startActivityForResult(
                Intent(mContext, ChoiceProudtcTypeActivity::class.java).putExtra(
                    "type",
                    tv_type.getText().toString()
                ), 200
            )
            R.id.tv_address -> {
                if (isEdit) {
                    MToast.showToast("该信息不可修改")
                    return
                }
                addresstPicker!!.builder(mContext, addresstDialog, true, addressDatas, "请选择发货地址", address1, address2, address3, object :
                    MDialogInterface.WhellPickerInter {
                    override fun onClick(province: Province, city: City, county: County) {
                        address1 = province.name
                        address2 = city.name
                        address3 = county.name
                        tv_address.text = address3

                        productBean.provinceId = province.areaId
                        productBean.cityId = city.areaId
                        productBean.countyId = county.areaId
                        productBean.provinceName = province.name
                        productBean.cityName = city.name
                        productBean.countyName = county.name
                    }
                })
            }
            // Request 201; allowed in both modes and passes the current template, which is null
            // until one is loaded or chosen.
            R.id.tv_express -> startActivityForResult(
                Intent(mContext, FreightTemplateActivity::class.java).putExtra(
                    "canChoose",
                    true
                ).putExtra("bean", freightTemplateBean), 201
            )
            R.id.tv_spec -> {
                // Specs depend on goodsType and discount, which only exist once a category is set.
                if (tv_sort.text.toString().isEmpty()) {
                    MToast.showToast("请先选择商品分类")
                    return
                }
                startActivityForResult(
                    Intent(mContext, AddSpecsActivity::class.java).putExtra(
                        "showType",
                        showType
                    ).putExtra("goodsType", goodsType).putExtra(
                        "discount",
                        discount
                    ).putExtra("list", specsShowList), 203
                )
            }
            R.id.tv_details -> {
                // Request 204; the result is rebuilt into productBean.details.
                startActivityForResult(
                    Intent(mContext, AddProudtcDetailsActivity::class.java)
                        .putExtra("picList", detailsPicList)
                        .putExtra("text", detailsText), 204
                )
            }
        }
    }

    private fun upload() {
        // Each final image URL is wrapped as an object under the same key that the details parser
        // reads.
        val jsonArray = JSONArray()
        for (s in datas2) {
            val obj = JSONObject()
            obj.put("图片", s)
            jsonArray.put(obj)
        }
        val name = et_name.getText().toString()
        productBean.name = name.trim()
        productBean.imageUrl = URLEncoder.encode(jsonArray.toString(), "UTF-8")
        // The three spec lists are serialized as JSON and URL-encoded before the positional swap
        // below.
        var shortjson = URLEncoder.encode(Gson().toJson(specsAddList), "UTF-8")
        var addjson = URLEncoder.encode(Gson().toJson(specsEditList), "UTF-8")
        val deletejson = URLEncoder.encode(Gson().toJson(specsDelList), "UTF-8")
        // For a new product, the arguments are added specs, deleted specs, deleted specs. For an
        // existing one they are edited specs, added specs, deleted specs.
        if (TextUtils.isEmpty(productBean.id)) {
            addjson = deletejson
        } else {
            // existing goods: edited specs first, added specs second
            val addList = shortjson
            shortjson = addjson
            addjson = addList
        }
        requestHandleArrayList.add(
            requestAction.m_uploadGoods(
                this,
                productBean,
                shortjson,
                addjson,
                deletejson
            )
        )
    }

    private fun checkData(): Boolean {
        // Checks run in form order and stop at the first failure, so only one toast is shown.
        if (adapter.datas.isEmpty()) {
            MToast.showToast("请设置商品图片")
            return false
        }
        if (et_name.text.toString().trim().isEmpty()) {
            MToast.showToast("请设置商品标题")
            return false
        }
        if (tv_type.text.toString().isEmpty()) {
            MToast.showToast("请设置商品属性")
            return false
        }
        if (tv_sort.text.toString().isEmpty()) {
            MToast.showToast("请设置商品分类")
            return false
        }
        if (tv_address.text.toString().isEmpty()) {
            MToast.showToast("请选择发货地")
            return false
        }
        if (tv_express.text.toString().isEmpty()) {
            MToast.showToast("请设置运费模板")
            return false
        }
        if (tv_spec.text.toString().isEmpty()) {
            MToast.showToast("请设置商品规格")
            return false
        }
        if (tv_details.text.toString().isEmpty()) {
            MToast.showToast("请设置商品详情")
            return false
        }
        if (!checkbox.isChecked()) {
            MToast.showToast("请勾选发布商品须知")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            203 -> {
                if (resultCode == Activity.RESULT_OK) {
                    specsAddList.clear()
                    specsAddList.addAll(data!!.getParcelableArrayListExtra("addList")!!)
                    specsEditList.clear()
                    specsEditList.addAll(data!!.getParcelableArrayListExtra("editList")!!)
                    // Unlike the other lists, deletions are appended without clearing, so they
                    // build up across repeated visits to the spec screen.
                    specsDelList.addAll(data!!.getParcelableArrayListExtra("delList")!!)
                    specsShowList.clear()
                    specsShowList.addAll(data!!.getParcelableArrayListExtra("showList")!!)
                    tv_spec.text = "已添加"
                }
            }
            204 -> {
                if (resultCode == Activity.RESULT_OK) {
                    detailsPicList = data!!.getStringExtra("picList")
                    detailsText = data!!.getStringExtra("text")!!
                    tv_details.text = "已添加"

                    // Rebuilds the details object with the same list, picture and description keys
                    // parsed in requestSuccess, then URL-encodes it into productBean.
                    val arr = JSONArray()
                    val obj = JSONObject()
                    obj.put("图片列表", JSONUtlis.getJSONArray(detailsPicList))
                    obj.put("描述", detailsText)
                    arr.put(obj)
                    val detailsObj = JSONObject()
                    detailsObj.put("列表", arr)
                    productBean.details = URLEncoder.encode(detailsObj.toString(), "UTF-8")
                }
            }
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    tv_type.text = data!!.getStringExtra("type")
                    productBean.type = data!!.getStringExtra("type")
                }
            }
            201 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen template replaces the old one; its name and id go to both the
                    // view and productBean.
                    freightTemplateBean =
                        data!!.getParcelableExtra("bean")
                    tv_express.text = freightTemplateBean!!.name
                    productBean.freightName = freightTemplateBean!!.name
                    productBean.freightId = freightTemplateBean!!.id
                }
            }
            else -> adapter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initResource(): Int {
        return R.layout.activity_release_shopping_mall
    }
}

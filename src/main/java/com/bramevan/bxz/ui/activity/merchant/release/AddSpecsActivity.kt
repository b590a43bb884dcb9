/*
 * Lets a merchant view, add or edit a product's price and stock specifications, and returns the
 * changes to the caller through the activity result. It reads the mode, product kind, discount and
 * any existing rows from the launching intent. It then builds either single-spec tags or color and
 * size tags, plus a details list whose rows come from one of two backing lists chosen by the radio
 * group. Tag callbacks keep the per-spec rows in specsDetailsList2 aligned with the color and size
 * names, and mirror each change into the displayed list while per-spec mode is selected. Saving
 * validates the displayed rows, applies the unified price when chosen, and splits the rows into
 * added, edited and deleted sets.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseActivity
import com.bramevan.bxz.ui.activity.merchant.adapter.SpecsAddAdapter
import com.bramevan.bxz.ui.activity.merchant.adapter.SpecsDetailsAdapter
import com.bramevan.bxz.ui.activity.merchant.adapter.SpecsPicAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.server.AliOss.MPhoto
import com.selvonix.wlwsdk.utils.L
import com.selvonix.wlwsdk.utils.MToast
import com.selvonix.wlwsdk.utils.PermissionUtil
import com.selvonix.wlwsdk.widge.MLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_specs.*

class AddSpecsActivity : BaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    // Tag adapter for the single-spec layout (goodsType 0). It is created only in that mode, so
    // the color, size and picture adapters stay uninitialized there, and the reverse holds for
    // goodsType 1.
    lateinit var specsAddAdapter: SpecsAddAdapter
    lateinit var specsAddColorAdapter: SpecsAddAdapter
    lateinit var specsAddSizeAdapter: SpecsAddAdapter
    lateinit var specsDetailsAdapter: SpecsDetailsAdapter
    lateinit var specsPicAdapter: SpecsPicAdapter

    // Mode string from the intent: "show" makes the screen read-only, "add" seeds a blank unified
    // row, and "edit" only sets the title.
    var showType = ""
    // 0 selects the single-spec tag layout and 1 the color × size layout; any other value builds
    // only the details list.
    var goodsType = 0
    var discount = 0.0
    var isShow = false

    // Backing list of the single-spec tags; initList fills it with the same bean objects it puts
    // in specsDetailsList2.
    val specsList = ArrayList<SpecsBean>()
    val specsColorList = ArrayList<SpecsBean>()
    val specsSizeList = ArrayList<SpecsBean>()

    // Plain color and size names whose order fixes the row order of specsDetailsList2 in color ×
    // size mode: the row for color c and size s sits at index sizeList.size * c + s. For example,
    // with 3 sizes, color 1 and size 2 is row 5.
    val colorList = ArrayList<String>()
    val sizeList = ArrayList<String>()

    /**
     * 保存所有数据
     */
    val specsDetailsList0 = ArrayList<SpecsBean>()

    /**
     * 统一规格价格/库存
     */
    val specsDetailsList1 = ArrayList<SpecsBean>()

    /**
     * 分别规格,价格/库存
     */
    val specsDetailsList2 = ArrayList<SpecsBean>()


    /**
     * 新增
     */
    val specsAddList = ArrayList<SpecsBean>()

    /**
     * 删除
     */
    val specsDelList = ArrayList<SpecsBean>()

    /**
     * 编辑
     */
    val specsEditList = ArrayList<SpecsBean>()


    override fun initData() {

        showType = intent.getStringExtra("showType")

        goodsType = intent.getIntExtra("goodsType", 0)
        discount = intent.getDoubleExtra("discount", 0.0)

        // The listener is registered before initList, so the radio changes made while loading
        // existing rows can also run onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this)
        btn_save.setOnClickListener(this)


        // Must be set before initAdapter, because every tag adapter receives it at construction.
        isShow = "show" == showType
        initAdapter()
        // Runs after initAdapter, since loading the rows notifies the adapters.
        initList()

        when (showType) {
            "show" -> {
                CommonUtlis.setTitleBar(this, "商品规格信息")
                radioGroup.visibility = View.GONE
                btn_save.visibility = View.GONE
                isShow = true

            }
            "add" -> {
                CommonUtlis.setTitleBar(this, "添加商品规格")
                // Gives the unified mode one blank row to edit; the guard avoids a second row if
                // initList already added one.
                if (specsDetailsList1.isEmpty()) {
                    specsDetailsList1.add(SpecsBean())
                }
            }
            "edit" -> {
                CommonUtlis.setTitleBar(this, "编辑商品规格")

            }
        }


    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // Built first because the tag callbacks and initList both call into the details adapter.
        initSpecsDetailsAdapter()

        when (goodsType) {
            0 -> {
                //单品属性
                tv_text01.visibility = View.VISIBLE
                tag_00.visibility = View.VISIBLE
                initSpecsAdapter()
            }
            1 -> {
                //多品属性
                ll_size_color.visibility = View.VISIBLE
                tv_picture_txt.visibility = View.VISIBLE
                initColorSpecsAdapter()
                initSizeSpecsAdapter()
                initSpecsPicAdapter()
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initList() {
        // Rows passed in by the caller; when the list is empty, nothing is preloaded.
        val list = intent.getParcelableArrayListExtra<SpecsBean>("list")
        if (list.isNotEmpty()) {
            //已有数据
            if (specsDetailsAdapter.checkIsOnly(list)) {
                radio_01.isChecked = true
                specsDetailsList1.add(SpecsBean(list[0].price1, list[0].price2, list[0].stock))
                specsDetailsList2.addAll(list)
                specsDetailsList0.addAll(specsDetailsList1)
                specsDetailsAdapter.setUnify(true)
            } else {
                // Otherwise the loaded rows are shown directly, with a blank unified row ready in
                // case the user switches modes.
                radio_02.isChecked = true
                specsDetailsList1.add(SpecsBean())
                specsDetailsList2.addAll(list)
                specsDetailsList0.addAll(specsDetailsList2)
                specsDetailsAdapter.setUnify(false)
            }

            if (specsDetailsAdapter.checkIsColorSize(list)) {
                //多规格获取规格信息
                colorList.addAll(specsDetailsAdapter.getSpecsList(list, "颜色"))
                sizeList.addAll(specsDetailsAdapter.getSpecsList(list, "尺寸"))

                // Each color's picture comes from the loaded rows with that color; forEach keeps
                // overwriting, so the last matching row wins.
                colorList.forEach {
                    val bean = SpecsBean()
                    bean.color = it
                    list.forEach { it1 -> if (it1.color == it) bean.pic = it1.pic }
                    specsColorList.add(bean)
                }

                sizeList.forEach {
                    val bean = SpecsBean()
                    bean.size = it
                    specsSizeList.add(bean)
                }

                specsAddColorAdapter.notifyDataChanged()
                specsAddSizeAdapter.notifyDataChanged()
                specsPicAdapter.notifyDataSetChanged()
            } else {
                //单规格
                specsList.addAll(list)
                specsAddAdapter.notifyDataChanged()
            }

            specsDetailsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 规格Tag适配器@单品
     */
    private fun initSpecsAdapter() {
        specsAddAdapter =
            SpecsAddAdapter(specsList, layoutInflater, isShow, "规格", object : SpecsAddAdapter.AddSpecsListener {
                override fun onAdd(specsBean: SpecsBean) {
                    // The new row is mirrored into the displayed list only in per-spec mode,
                    // because in unified mode that list holds the single unified row.
                    specsDetailsList2.add(specsBean)
                    if (radio_02.isChecked) {
                        specsDetailsList0.add(specsBean)
                    }
                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onDel(specsBean: SpecsBean, position: Int) {
                    specsDetailsList2.remove(specsBean)
                    // A row with both propertyId and priceId came from existing data, so it is
                    // recorded for deletion; a row added in this session is just dropped.
                    if (!TextUtils.isEmpty(specsBean.propertyId) && !TextUtils.isEmpty(specsBean.priceId)) {
                        specsDelList.add(specsBean)
                    }

                    if (radio_02.isChecked) {
                        specsDetailsList0.remove(specsBean)
                    }
                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onEdit(specsBean: SpecsBean, position: Int) {
                    // Relies on the tag position matching the row position in specsDetailsList2,
                    // which holds while tags and rows are added and removed together.
                    specsDetailsList2[position].specs = specsBean.specs
                    if (radio_02.isChecked) {
                        specsDetailsList0[position].specs = specsBean.specs
                    }
                    specsDetailsAdapter.notifyItemChanged(position)
                }
            })
        tag_00.adapter = specsAddAdapter
    }

    /**
     * 颜色Tag适配器@多品
     */
    private fun initColorSpecsAdapter() {
        specsAddColorAdapter =
            SpecsAddAdapter(specsColorList, layoutInflater, isShow, "颜色", object : SpecsAddAdapter.AddSpecsListener {
                override fun onAdd(specsBean: SpecsBean) {
                    // Both branches below do the same work: they append one row per existing size,
                    // with only the size set, forming the new color's group at the end of the
                    // color-major order. With no sizes yet, no rows are added.
                    colorList.add("")
                    if (colorList.size == 1 && sizeList.isNotEmpty()) {
                        //有尺寸，添加颜色
                        sizeList.forEach {

                            val bean = SpecsBean()
                            bean.size = it
                            specsDetailsList2.add(bean)
                            if (radio_02.isChecked) {
                                specsDetailsList0.add(bean)
                            }
                        }
                    } else {
                        sizeList.forEach {
                            val bean = SpecsBean()
                            bean.size = it
                            specsDetailsList2.add(bean)
                            if (radio_02.isChecked) {
                                specsDetailsList0.add(bean)
                            }
                        }
                    }

                    specsPicAdapter.notifyDataSetChanged()
                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onDel(specsBean: SpecsBean, position: Int) {
                    //倒序删除该颜色对应的整组尺寸行
                    for (i in specsDetailsList2.size - 1 downTo 0) {
                        // The group of color position spans sizeList.size * position through
                        // sizeList.size * position + sizeList.size - 1. For example, with 3 sizes,
                        // deleting color 1 removes rows 5, 4 and 3. Removing by index from
                        // specsDetailsList0 works in per-spec mode because it then holds the same
                        // rows in the same order.
                        if (i >= sizeList.size * position && i <= sizeList.size * position + sizeList.size - 1) {
                            if (!TextUtils.isEmpty(specsDetailsList2[i].propertyId) && !TextUtils.isEmpty(
                                    specsDetailsList2[i].priceId
                                )
                            ) {
                                specsDelList.add(specsDetailsList2[i])
                            }
                            specsDetailsList2.removeAt(i)

                            if (radio_02.isChecked) {
                                specsDetailsList0.removeAt(i)
                            }
                        }
                    }

                    colorList.removeAt(position)
                    specsPicAdapter.notifyItemRemoved(position)
                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onEdit(specsBean: SpecsBean, position: Int) {
                    specsColorList[position].color = specsBean.color
                    colorList[position] = specsBean.color

                    // Renames every row in this color's group, using the same index range as
                    // onDel.
                    for (i in 0 until specsDetailsList2.size) {
                        if (i >= sizeList.size * position && i <= sizeList.size * position + sizeList.size - 1) {
                            specsDetailsList2[i].color = specsBean.color

                            if (radio_02.isChecked) {
                                specsDetailsList0[i].color = specsBean.color
                            }
                        }
                    }

                    specsPicAdapter.notifyItemChanged(position)
                    specsDetailsAdapter.notifyDataSetChanged()
                }
            })
        tag_color.adapter = specsAddColorAdapter
    }

    /**
     * 尺寸Tag适配器@多品
     */
    private fun initSizeSpecsAdapter() {
        specsAddSizeAdapter =
            SpecsAddAdapter(specsSizeList, layoutInflater, isShow, "尺寸", object : SpecsAddAdapter.AddSpecsListener {
                override fun onAdd(specsBean: SpecsBean) {
                    // sizeList grows before the index math below, so sizeList.size there is the
                    // new size count.
                    sizeList.add("")
                    // With the first size, each existing color's group becomes one row, so
                    // appending one row per color in color order keeps the color-major layout.
                    if (sizeList.size == 1 && colorList.isNotEmpty()) {
                        //有颜色，添加尺寸
                        colorList.forEach {
                            val bean = SpecsBean()
                            bean.color = it

                            specsDetailsList2.add(bean)
                            if (radio_02.isChecked) {
                                specsDetailsList0.add(bean)
                            }
                        }
                    } else {
                        //在每个颜色分组的末尾插入新尺寸行
                        for (i in 0 until colorList.size) {
                            // With n as the new size count, index n*i + n - 1 is the end of color
                            // i's group and already counts rows inserted for earlier colors. For
                            // example, with 2 colors and sizes growing from 2 to 3: the insert at
                            // 2 makes rows 0-2 color 0, and the insert at 5 makes rows 3-5 color
                            // 1.
                            val index = sizeList.size * i + sizeList.size - 1
                            val bean = SpecsBean()
                            bean.color = colorList[i]
                            bean.size = ""
                            specsDetailsList2.add(index, bean)
                            if (radio_02.isChecked) {
                                specsDetailsList0.add(index, bean)
                            }
                        }
                    }

                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onDel(specsBean: SpecsBean, position: Int) {
                    // Colors are visited from last to first, so removing a later color's row does
                    // not shift an earlier color's rows. For example, with 3 sizes and 2 colors,
                    // deleting size 1 removes row 4, then row 1.
                    for (i in colorList.size - 1 downTo 0) {
                        val j = sizeList.size * i + position
                        if (!TextUtils.isEmpty(specsDetailsList2[j].propertyId) && !TextUtils.isEmpty(specsDetailsList2[j].priceId)) {
                            specsDelList.add(specsDetailsList2[j])
                        }
                        specsDetailsList2.removeAt(j)
                        if (radio_02.isChecked) {
                            specsDetailsList0.removeAt(j)
                        }
                    }
                    // Must come after the loop, which needs the old size count for its index math.
                    sizeList.removeAt(position)
                    specsDetailsAdapter.notifyDataSetChanged()
                }

                override fun onEdit(specsBean: SpecsBean, position: Int) {
                    specsSizeList[position].size = specsBean.size
                    sizeList[position] = specsBean.size

                    for (i in 0 until colorList.size) {
                        // This size's row for color i sits at sizeList.size * i + position.
                        val j = sizeList.size * i + position
                        specsDetailsList2[j].size = specsBean.size
                        if (radio_02.isChecked) {
                            specsDetailsList0[j].size = specsBean.size
                        }
                    }

                    specsDetailsAdapter.notifyDataSetChanged()
                }
            })
        tag_size.adapter = specsAddSizeAdapter
    }

    /**
     * 商品样图Adapter@多品
     */
    private fun initSpecsPicAdapter() {
        specsPicAdapter = SpecsPicAdapter(specsColorList)
        specsPicAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->

                PermissionUtil.camera(mContext, 0, object : PermissionUtil.PermissionCallback() {
                    override fun onRequestPermissionSuccess(tag: Int) {
                        MPhoto.init(
                            MPhoto.Builder()
                                .init(mContext).setTitle("图片选择")
                                .setResultCallback(object : MPhoto.OnResultCallback {
                                    override fun onSuccess(data: String) {
                                        runOnUiThread {
                                            specsColorList[position].pic = data
                                            adapter.notifyDataSetChanged()
                                        }
                                    }

                                    override fun onFailure(errorMsg: String) {
                                        L.e("上传图片失败", errorMsg)
                                    }
                                })
                        )
                    }
                })
            }
        rv_pic.layoutManager = GridLayoutManager(mContext, 4)
        rv_pic.adapter = specsPicAdapter
    }

    /**
     * 库存规格Adapter
     */
    private fun initSpecsDetailsAdapter() {

        // The adapter gets specsDetailsList0 itself, so later clear and addAll calls on that list
        // change what it shows. The unify flag is read from radio_01 at build time; setUnify
        // updates it later.
        specsDetailsAdapter = SpecsDetailsAdapter(
            specsDetailsList0,
            discount,
            "show" == showType,
            goodsType,
            radio_01.isChecked,
        )

        rv_add.setHasFixedSize(true)
        rv_add.setNestedScrollingEnabled(false)
        rv_add.setLayoutManager(MLinearLayoutManager(this))
        rv_add.setAdapter(specsDetailsAdapter)

    }


    override fun onClick(v: View?) {

        // Validation order: at least one spec (or at least one color and one size), then
        // checkIsNoEmpty, then checkPrice, then a picture for every color in per-spec color × size
        // mode. The first failure shows a toast and keeps the screen open.
        if (goodsType == 0 && specsList.isEmpty()) {
            MToast.showToast("请添加规格")
            return
        }


        if (goodsType == 1 && (specsColorList.isEmpty() || specsSizeList.isEmpty())) {
            MToast.showToast("请添加规格")
            return
        }

        // These checks see only the displayed rows, which in unified mode is just the single
        // unified row.
        if (!specsDetailsAdapter.checkIsNoEmpty(specsDetailsList0)) {
            MToast.showToast("请填写供货价/建议零售价/库存")
            return

        }

        if (!specsDetailsAdapter.checkPrice(specsDetailsList0)) {
            MToast.showToast("建议零售价必须大于供货价")
            return

        }

        if (goodsType == 1 && radio_02.isChecked) {
            if (!specsAddColorAdapter.checkPicIsNotEmpty(specsColorList)) {
                MToast.showToast("请添加样图")
                return
            }
        }
        if (radio_01.isChecked) {


            val list = ArrayList<SpecsBean>()
            list.addAll(specsDetailsList2)


            // In unified mode, specsDetailsList0[0] is the unified row, and its price1, price2 and
            // stock are written onto every per-spec row. Copying the rows out and back leaves
            // specsDetailsList2 holding the same beans.
            if (radio_01.isChecked) {
                list.forEach {
                    it.price1 = specsDetailsList0[0].price1
                    it.price2 = specsDetailsList0[0].price2
                    it.stock = specsDetailsList0[0].stock
                }
            }

            specsDetailsList2.clear()
            specsDetailsList2.addAll(list)

        }

        specsDetailsList2.forEach {
            // Rows with neither priceId nor propertyId are new, and rows with either id go to the
            // edit list. Each row also takes the picture of the color tag with the same color; in
            // single-spec mode specsColorList is empty, so pictures stay as they are.
            if (TextUtils.isEmpty(it.priceId) && TextUtils.isEmpty(it.propertyId)) {
                specsAddList.add(it)
            } else {
                specsEditList.add(it)
            }

            specsColorList.forEach { it1 ->
                if (it.color == it1.color) {
                    it.pic = it1.pic
                }
            }
        }



        val intent = Intent()
        // The caller receives the new, edited and deleted rows, plus showList with every current
        // per-spec row.
        intent.putExtra("addList", specsAddList)
            .putExtra("editList", specsEditList)
            .putExtra("delList", specsDelList)
            .putExtra("showList", specsDetailsList2)

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        // Swaps the displayed rows: specsDetailsList1 with its one unified row, or
        // specsDetailsList2 with the per-spec rows. addAll puts the same bean objects in, so
        // changes made to those beans are seen through both lists.
        specsDetailsList0.clear()
        when (checkedId) {
            R.id.radio_01 -> {
                specsDetailsList0.addAll(specsDetailsList1)
                specsDetailsAdapter.setUnify(true)
            }
            R.id.radio_02 -> {
                specsDetailsList0.addAll(specsDetailsList2)
                specsDetailsAdapter.setUnify(false)
            }
        }

        specsDetailsAdapter.notifyDataSetChanged()
    }



    override fun initResource(): Int {
        return R.layout.activity_add_specs
    }

}

/*
 * Shows a shop's freight templates in a refreshable list, and lets the user add, edit, delete and,
 * when canChoose is set, pick one. request() loads the list, and requestSuccess refills it under
 * tag 1012 or drops a deleted row under tag 1014. Add and edit both open
 * FreightTemplateDetailsActivity with request code 202, and onActivityResult either reloads or
 * patches one row. editPosition and delPosition carry the row index from the click to the later
 * callback. On back, the chosen template is returned to the caller.
 */
package com.bramevan.bxz.ui.activity.merchant.release

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseRLActivity
import com.bramevan.bxz.ui.activity.merchant.adapter.FreightTemplateAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.FreightTemplateBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.bramevan.bxz.utlis.dialog.DialogUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.widge.refresh.RLoadListener
import org.json.JSONObject

class FreightTemplateActivity : BaseRLActivity<FreightTemplateAdapter, FreightTemplateBean>(),BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Read from the intent and also given to the adapter; when false, tapping a row does not
     * select it.
     */
    var canChoose = false
    var shopId:String? = null
    /**
     * Preselected template from the caller; after each load, the row whose id matches it is marked
     * chosen.
     */
    var freightTemplateBean:FreightTemplateBean? = null
    /**
     * Row index saved before opening the editor, so onActivityResult knows which row to replace.
     */
    var editPosition = -1
    /**
     * Set only after the user confirms the delete, and reset to -1 once the row is removed under
     * tag 1014.
     */
    var delPosition = -1



    override fun initResource() = R.layout.activity_freight_template


    override fun initData() {
        CommonUtlis.setTitleBar(this,"运费模板")
        canChoose = intent.getBooleanExtra("canChoose",false)
        shopId = intent.getStringExtra("shopId")
        freightTemplateBean = intent.getParcelableExtra("bean")

        setRequestListener(this)
        initAdapter()
        findViewById<ImageView>(R.id.toptitle_back).setOnClickListener { this.onBackPressed() }
        // Adding passes only shopId, with no "bean" or "isEdit".
        findViewById<Button>(R.id.btn_add).setOnClickListener { startActivityForResult(Intent(mContext,FreightTemplateDetailsActivity::class.java).putExtra("shopId",shopId),202) }
    }

    fun initAdapter(){
        refreshLoadAdapter = FreightTemplateAdapter(list,canChoose)
        mRefreshLoad = RLoadListener.Builder<FreightTemplateBean>()
                .setSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))
                .setRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext)

    }

    override fun request() {
        // The handle is stored in requestHandleArrayList alongside the other requests started by
        // this screen.
        requestHandleArrayList.add(requestAction.m_operatingFreightTemplate(this))
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id){
            R.id.cl_content->{
                if (!canChoose) return
                // Selection is single: every row is cleared before the tapped one is marked.
                list.forEach {
                    it.isChoose = false
                }
                list[position].isChoose = true
                refreshLoadAdapter.notifyDataSetChanged()
            }
            R.id.tv_edit->{
                editPosition = position
                startActivityForResult(Intent(mContext,FreightTemplateDetailsActivity::class.java)
                        .putExtra("isEdit",true)
                        .putExtra("bean",list[position])
                        .putExtra("shopId",shopId)
                    ,202)
            }
            R.id.tv_del->{
                DialogUtlis.twoBtnNormal(getmDialog(),"确定删除运费模板："+ list[position].name,"取消","确定删除",View.OnClickListener {
                    dismissDialog()
                    // The position is remembered here because the removal happens later, when the
                    // tag 1014 response arrives.
                    delPosition = position
                    requestHandleArrayList.add(requestAction.shop_wl_exFeeModel(this@FreightTemplateActivity,list[position].id))
                })
            }
        }
    }

    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when(requestTag){
            1012->{
                // Cleared first so that a reload replaces the rows instead of adding to them.
                list.clear()
                var arrayList = Gson().fromJson<ArrayList<FreightTemplateBean>>(JSONUtlis.getString(response, "list"), object : TypeToken<ArrayList<FreightTemplateBean>>(){}.type)
                val id = freightTemplateBean?.id
                // With no preselected id nothing is marked; for example, a bean with id "5" marks
                // only rows whose id is "5".
                if (!TextUtils.isEmpty(id))
                    arrayList.forEach {
                        if (id == it.id)
                            it.isChoose = true
                    }

                refreshLoadComplete(arrayList,-1)
            }
            1014->{
                // Relies on delPosition still pointing at the row whose delete was confirmed.
                list.removeAt(delPosition)
                refreshLoadAdapter.notifyItemRemoved(delPosition)
                delPosition = -1


            }
        }
    }

    override fun onActivityResult(requestCode:Int,resultCode:Int,data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns from the details screen leave the list unchanged.
        if (resultCode !=Activity.RESULT_OK) return

        var parcelableExtra = data!!.getParcelableExtra<FreightTemplateBean>("bean")
        // A returned bean with an empty id triggers a full reload; otherwise it replaces the row
        // at editPosition.
        if (TextUtils.isEmpty(parcelableExtra.id)) {
           request()
        }else{
            list[editPosition] = parcelableExtra
            refreshLoadAdapter.notifyItemChanged(editPosition)
        }
    }

    override fun onBackPressed() {
        // Returns the first chosen bean; if none is chosen, no result is set before finishing.
        for (bean in list) {
            if (bean.isChoose){
                setResult(Activity.RESULT_OK,Intent().putExtra("bean",bean))
                break
            }
        }
        super.onBackPressed()
    }
}

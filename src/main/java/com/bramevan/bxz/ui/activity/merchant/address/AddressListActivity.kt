/*
 * Shows the merchant's address list and keeps it in step with the server. AddressDetailsActivity
 * is opened under request code 207 for both adding and editing. The result is handled in
 * onActivityResult, either by patching one row or by reloading the list. Row taps on the default
 * checkbox and on delete send edit and del requests through m_oper_ateReturnAdress. Responses come
 * back to requestSuccess by tag. The list is loaded from addressList, a row is removed, or the
 * list is reloaded. The shared position field ties each response or returned result to the row
 * that was last tapped.
 */
package com.bramevan.bxz.ui.activity.merchant.address

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseRLActivity
import com.bramevan.bxz.ui.activity.merchant.adapter.AddressAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.AddressBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.bramevan.bxz.utlis.dialog.DialogUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.widge.refresh.RLoadListener
import org.json.JSONObject

class AddressListActivity : BaseRLActivity<AddressAdapter, AddressBean>(), BaseQuickAdapter.OnItemChildClickListener {

    override fun initResource(): Int = R.layout.activity_address_list

    /**
     * Index of the last row tapped in onItemChildClick. The 1027 response and an edit result
     * returned to onActivityResult both act on this index, so it must still point at the same row
     * when they arrive.
     */
    var position = 0
    override fun initData() {
        CommonUtlis.setTitleBar(this, "地址管理")
        // A blank AddressBean, whose id is empty, marks the detail screen as adding rather than
        // editing. onActivityResult relies on that empty id to choose a full reload.
        findViewById<Button>(R.id.btn_add).setOnClickListener {
            startActivityForResult(
                Intent(mContext, AddressDetailsActivity::class.java).putExtra("bean", AddressBean()),
                207
            )
        }
        // The adapter shares the base class's list, so the removeAt and set calls below only show
        // on screen together with their notifyItem calls.
        refreshLoadAdapter = AddressAdapter(list)
        mRefreshLoad = RLoadListener.Builder().setSwipeRefreshLayout(findViewById(R.id.swipe_refresh_layout))
            .setRecyclerView(findViewById(R.id.recycler_view))
            .setAdapter(refreshLoadAdapter)
            .setRefreshLoadListener(this)
            .setOnItemChildClickListener(this)
            .setEntryRefresh(true)
            .create(mContext)
    }

    override fun onRefresh() {
        super.onRefresh()
        // A null bean with the "show" operation asks for the whole list. Its response arrives
        // under tag 1026.
        requestHandleArrayList.add(requestAction.m_oper_ateReturnAdress(this, null, "show"))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this.position = position
        when (view!!.id) {
            R.id.tv_edit -> {
                startActivityForResult(
                    Intent(mContext, AddressDetailsActivity::class.java).putExtra("bean", list[position]),
                    207
                )
            }
            R.id.cb -> {
                val checkBox = view.findViewById<CheckBox>(R.id.cb)
                (list[position] as AddressBean).type = if (checkBox.isChecked) "默认地址" else "正常"
                requestHandleArrayList.add(requestAction.m_oper_ateReturnAdress(this, list[position], "edit"))
            }
            R.id.tv_del -> {
                // Delete runs only after confirmation in the two-button dialog. It sends a fresh
                // AddressBean built from the row's id alone.
                DialogUtlis.twoBtnNormal(getmDialog(), "确认删除该地址", View.OnClickListener {
                    dismissDialog()
                    requestHandleArrayList.add(
                        requestAction.m_oper_ateReturnAdress(
                            this,
                            AddressBean(list[position].id),
                            "del"
                        )
                    )
                })
            }
        }
    }

    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when (requestTag) {
            1026 -> {
                // The addressList field is read as a JSON string and parsed into AddressBean
                // objects through a TypeToken, which keeps the generic element type.
                val mAddressList = Gson().fromJson<ArrayList<AddressBean>>(
                    JSONUtlis.getString(response, "addressList"),
                    object : TypeToken<ArrayList<AddressBean>>() {}.type
                )
                refreshLoadComplete(mAddressList, -1)
            }
            1027 -> {
                // Removes the row at the stored position without a reload, so a tap on another row
                // before this response arrives would move the target.
                list.removeAt(position)
                refreshLoadAdapter.notifyItemRemoved(position)
            }
            1028 -> {
                // This tag is answered with a full reload rather than a local patch.
                onRefresh()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result must carry a parcelable "bean" extra, since both data and the
            // extra are dereferenced without checks.
            val bean: AddressBean = data!!.getParcelableExtra("bean")
            // An empty id means a new address. The list is reloaded so the row comes from the
            // server. An edited default address also reloads the list, since the previous
            // default row changes too. Any other edited address replaces the row at the stored position.
            if (TextUtils.isEmpty(bean.id) || bean.type == "默认地址") {
                onRefresh()
            } else {
                //修改时，刷新列表
                list.set(position, bean)
                refreshLoadAdapter.notifyItemChanged(position)
            }
        }
    }

}

/*
 * Shows a pageable, refreshable list of one shop's goods for a single status (type), which
 * newFragment passes in through arguments. The first lazy load registers with EventBus and calls
 * onRefresh, and request() asks for the current page. A reply tagged 1016 is parsed into beans,
 * each stamped with this type, and handed to refreshLoadComplete. Tapping a row's right button
 * sends a one-item status change; when the reply tagged 1017 succeeds, the row at rightPosition is
 * removed and an event is posted so the sibling tab reloads. The edit and review-result buttons
 * open ReleaseShoppingMallActivity in edit mode.
 */
package com.bramevan.bxz.ui.activity.merchant.goodsManage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramevan.bxz.R
import com.bramevan.bxz.even.RefreshUIEvent
import com.bramevan.bxz.ui.BaseFragment
import com.bramevan.bxz.ui.BaseRLFragment
import com.bramevan.bxz.ui.activity.merchant.adapter.GoodsManageAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsManageBean
import com.bramevan.bxz.ui.activity.merchant.release.ReleaseShoppingMallActivity
import com.bramevan.bxz.utlis.CommonUtlis
import com.bramevan.bxz.utlis.dialog.DialogUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.widge.refresh.RLoadListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class GoodsManageFragment : BaseRLFragment<GoodsManageAdapter, GoodsManageBean>(), BaseFragment.LazyLoad,
    BaseQuickAdapter.OnItemChildClickListener, BaseRLFragment.RequestListener {
    var type: String = ""
    var shopType: String = ""
    var shopId: String = ""
    /**
     * Row whose right button was tapped last. The 1017 handler removes this index, so a second tap
     * before the first reply arrives changes which row goes.
     */
    var rightPosition: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments must carry all three keys or the !! throws, so instances should come from
        // newFragment.
        type = arguments!!.getString("type")!!
        shopType = arguments!!.getString("shopType")!!
        shopId = arguments!!.getString("shopId")!!
        setRequestListener(this)
        setLazyLoad(this)
        view = inflater.inflate(R.layout.fragment_refresh_load, null)
        refreshLoadAdapter = GoodsManageAdapter(list, type)
        mRefreshLoad = RLoadListener.Builder<String>()
            .setSwipeRefreshLayout(view!!.findViewById(R.id.swipe_refresh_layout))
            .setRecyclerView(view!!.findViewById(R.id.recycler_view))
            .setAdapter(refreshLoadAdapter!!)
            .setRefreshLoadListener(this)
            .setOnItemChildClickListener(this)
            .create(mContext)
        return view
    }

    override fun request() {
        requestHandleArrayList.add(
            requestAction.m_selectCommodity(
                this,
                type,
                shopType,
                shopId,
                page
            )
        )
    }

    @Throws(JSONException::class)
    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        when (requestTag) {
            // A successful status change on the on-sale tab posts "-1", which the "下架" tab listens
            // for. The "下架" tab posts "-0" for the on-sale tab. The review tab posts nothing and
            // only drops its row.
            1017 -> {//商品管理
                when (type) {
                    "在售中" -> {
                        EventBus.getDefault().post(RefreshUIEvent<String>("GoodsManageFragment-1"))
                    }
                    "下架" -> {
                        EventBus.getDefault().post(RefreshUIEvent<String>("GoodsManageFragment-0"))
                    }
                }
                list.removeAt(rightPosition)
                refreshLoadAdapter!!.notifyItemRemoved(rightPosition)
            }
            1016 -> {
                // page is advanced before the results are handed on, so refreshLoadComplete
                // receives the next page number, for example 1 after the first page.
                page++
                val type = object : TypeToken<List<GoodsManageBean?>?>() {}.type
                val bean = Gson().fromJson<List<GoodsManageBean>>(JSONUtlis.getString(response, "goodsList"), type)
                // this.type is required here because the local val type (the Gson TypeToken)
                // shadows the field.
                for (i in bean) {
                    i.type = this.type
                }
                refreshLoadComplete(bean, page)
            }
        }
    }

    /**
     * This is an instance method, so callers build a throwaway fragment to call it. The returned
     * fragment is a separate instance that carries the arguments.
     */
    fun newFragment(type: String, shopType: String, shopId: String): GoodsManageFragment {
        val fragment = GoodsManageFragment()
        val args = Bundle()
        args.putString("type", type)
        args.putString("shopType", shopType)
        args.putString("shopId", shopId)
        fragment.arguments = args
        return fragment
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.tv_right -> {
                rightPosition = position
                // Only id and name are copied into a one-element JSON array sent as the goods
                // payload. The local list shadows the fragment's list field from here on.
                val bean = GoodsManageBean(list[position].id, list[position].name)
                val list = ArrayList<GoodsManageBean>()
                list.add(bean)
                val gson = Gson().toJson(list)
                when (type) {
                    "在售中" -> {
                        // The on-sale tab sends the "下架" action and the off-shelf tab sends "上架".
                        // The review tab sends "删除" only after the user confirms in the dialog.
                        requestHandleArrayList.add(
                            requestAction.m_manageAllGoods(
                                this,
                                shopType,
                                "123",
                                gson.toString(),
                                "下架"
                            )
                        )
                    }
                    "下架" -> {
                        requestHandleArrayList.add(
                            requestAction.m_manageAllGoods(
                                this,
                                shopType,
                                "",
                                gson.toString(),
                                "上架"
                            )
                        )
                    }
                    "审核中" -> {
                        DialogUtlis.twoBtnNormal(getmDialog(), "是否删除该商品信息？", "取消", "确定删除",
                            View.OnClickListener {
                                requestHandleArrayList.add(
                                    requestAction.m_manageAllGoods(
                                        this,
                                        shopType,
                                        "",
                                        gson.toString(),
                                        "删除"
                                    )
                                )
                                // Only the confirm button's listener is passed, so that path is
                                // the only one here that sends the delete request and closes the
                                // dialog.
                                dismissDialog()
                            }
                        )
                    }
                }
            }
            R.id.btn_result -> {//审核未通过
                // Shows the row's because text as the message. "去编辑" opens the editor and "知道了"
                // just closes the dialog.
                DialogUtlis.twoBtnNormal(getmDialog(), "审核未通过", list[position].because, true, "去编辑",
                    "知道了", View.OnClickListener {
                        // Uses the same request code and extras as the tv_edit button, so both
                        // paths return through one result branch.
                        startActivityForResult(
                            Intent(mContext, ReleaseShoppingMallActivity::class.java)
                                .putExtra("goodsId", list[position].id)
                                .putExtra("showType", "edit"),
                            205
                        )
                        dismissDialog()
                    }, View.OnClickListener {
                        dismissDialog()
                    }
                )
            }
            R.id.tv_edit -> {
                startActivityForResult(
                    Intent(mContext, ReleaseShoppingMallActivity::class.java)
                        .putExtra("goodsId", list[position].id)
                        .putExtra("showType", "edit"),
                    205
                )
            }
        }
    }

    override fun lazyLoadData() {
        // Registered once, unregistered in onDestroy: the lazy load runs again whenever the pager
        // rebuilds the view, and EventBus rejects a second register for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        onRefresh()
    }

    /**
     * Every visibility change schedules a one-shot timer. The closure captures isVisibleToUser
     * from this call, so if the tab is still empty when the timer fires, refreshLoadComplete gets
     * an empty page only when that captured value was true.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        CommonUtlis.oneTimer(activity, object : CommonUtlis.OnTimerListen {
            override fun run() {
                if (list.size == 0) {
                    if (isVisibleToUser) {
                        refreshLoadComplete(ArrayList<GoodsManageBean>(), page)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and reloads only when the event names the other tab: "-1" reaches
     * the "下架" tab and "-0" reaches the on-sale tab. The review tab ignores both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUIEvent(refreshUIEvent: RefreshUIEvent<String?>) {
        if (refreshUIEvent.refreshUI == "GoodsManageFragment-1" && type == "下架"
            || refreshUIEvent.refreshUI == "GoodsManageFragment-0" && type == "在售中"
        ) {
            onRefresh()
        }
    }
}

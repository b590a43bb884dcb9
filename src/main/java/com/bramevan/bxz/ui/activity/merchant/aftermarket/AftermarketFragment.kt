/*
 * Shows a paged, pull-to-refresh list of after-sale orders filtered by the type and shopType
 * passed in through the fragment arguments. onCreateView reads both arguments, registers the
 * fragment as its own request and lazy-load listener, and connects the swipe layout, recycler view
 * and adapter through an RLoadListener. Lazy loading calls onRefresh, and request() supplies the
 * server call for the current page. requestSuccess parses the returned orders, advances page and
 * hands the batch to refreshLoadComplete. A details tap opens the detail screen for that row, and
 * a matching EventBus event reloads the list.
 */
package com.bramevan.bxz.ui.activity.merchant.aftermarket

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
import com.bramevan.bxz.ui.activity.merchant.adapter.AftermarketAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.AftermarketManageBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.widge.refresh.RLoadListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AftermarketFragment : BaseRLFragment<AftermarketAdapter, AftermarketManageBean>() , BaseFragment.LazyLoad, BaseRLFragment.RequestListener,BaseQuickAdapter.OnItemChildClickListener {
    var type = ""
    var shopType=""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both keys are required: a fragment created without newFragment's bundle, or missing
        // either string, throws here through the !! operators.
        type = arguments!!.getString("type")!!
        shopType=arguments!!.getString("shopType")!!
        setRequestListener(this)
        setLazyLoad(this)
        // The layout is inflated with a null parent, so layout params declared on its root are not
        // applied against the container.
        view = inflater.inflate(R.layout.fragment_refresh_load, null)
        // The adapter is built on the same list that onItemChildClick and setUserVisibleHint read,
        // so row positions index straight into it.
        refreshLoadAdapter = AftermarketAdapter(list)
        mRefreshLoad = RLoadListener.Builder()
                .setSwipeRefreshLayout(view.findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(view.findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter!!)
                .setOnItemChildClickListener(this)
                .setRefreshLoadListener(this)
                .create(mContext)
        return view
    }

    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        // page is advanced before refreshLoadComplete receives it, so the next request() call asks
        // for the page after the one just loaded.
        page++
        val beans = Gson().fromJson<List<AftermarketManageBean>>(JSONUtlis.getString(response, "orderList"), object : TypeToken<List<AftermarketManageBean>>() {}.type)
        refreshLoadComplete(beans, page)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view!!.id){
            R.id.tv_details->{
                val intent = Intent(mContext, AftermarketDetailsActivity::class.java)
                // The id of the tapped row is sent to the detail activity under the "id" extra.
                startActivity(intent.putExtra("id",list.get(position)!!.id))
            }
        }
    }
    /**
     * Builds and returns a fresh fragment carrying the two arguments that onCreateView later
     * requires; it does not configure the instance it is called on.
     */
    fun newFragment(type: String,shopType:String): AftermarketFragment {
        val order = AftermarketFragment()
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("shopType", shopType)
        order.setArguments(bundle)
        return order
    }
    override fun lazyLoadData() {
        // Registration happens on the first lazy load rather than at creation (the lazy load runs
        // again whenever the pager rebuilds the view). onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        onRefresh()
    }
    override fun request() {
        // The returned handle is kept in requestHandleArrayList, and the current type, shopType
        // and page are sent with the request.
        requestHandleArrayList.add(requestAction.m_selectAfterSaleOrder(this, type,shopType,page))
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The check runs later through a one-shot timer, so a page that is still empty can be
        // closed out after the visibility change settles.
        CommonUtlis.oneTimer(activity, object :CommonUtlis.OnTimerListen{
            override fun run() {
                // isVisibleToUser is captured at call time. For example, if the fragment became
                // visible and no rows have arrived, the load completes with an empty list and the
                // current page.
                if(list.size==0&&isVisibleToUser){
                    refreshLoadComplete(arrayListOf<Any>(),page)
                }
            }
        })
    }

    /**
     * 注册eventbus回调事件，主线程
     *
     * @param refreshUIEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUIEvent(refreshUIEvent: RefreshUIEvent<*>) {
        // Only this one event key triggers a reload; any other refreshUI value is ignored.
        when(refreshUIEvent.refreshUI){
            "售后管理-同意申请"->{
                onRefresh()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in lazyLoadData.
        EventBus.getDefault().unregister(this);
    }
}

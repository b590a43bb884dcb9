/*
 * Shows one paged comment list for a tab, filtered by the type and shopType strings read from its
 * arguments. onCreateView registers the fragment as its own request and lazy-load listener and
 * wires the swipe layout, recycler view and adapter into an RLoadListener. When the page is first
 * shown, lazyLoadData triggers onRefresh, and request sends m_evaluate_list with type, shopType
 * and page. requestSuccess increments page, then passes the parsed list to refreshLoadComplete.
 */
package com.bramevan.bxz.ui.activity.merchant.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramevan.bxz.R
import com.bramevan.bxz.ui.BaseFragment
import com.bramevan.bxz.ui.BaseRLFragment
import com.bramevan.bxz.ui.activity.merchant.adapter.CommentAdapter
import com.bramevan.bxz.ui.activity.merchant.bean.CommentBean
import com.bramevan.bxz.utlis.CommonUtlis
import com.selvonix.wlwsdk.utils.JSONUtlis
import com.selvonix.wlwsdk.widge.refresh.RLoadListener
import org.json.JSONObject

class CommentFragment : BaseRLFragment<CommentAdapter, CommentBean>(), BaseRLFragment.RequestListener, BaseFragment.LazyLoad {

    var type: String = ""
    var shopType: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Both arguments must be present, which newFragment ensures; a fragment built any other
        // way throws here.
        type = arguments!!.getString("type")!!
        shopType = arguments!!.getString("shopType")!!

        setRequestListener(this)
        setLazyLoad(this)
        // Inflated with no parent, so the layout's root parameters are not applied.
        view = inflater.inflate(R.layout.fragment_refresh_load, null)
        refreshLoadAdapter = CommentAdapter(list)
        mRefreshLoad =
            RLoadListener.Builder<CommentBean>()
                .setSwipeRefreshLayout(view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))
                .setRecyclerView(view.findViewById<RecyclerView>(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter!!)
                .setRefreshLoadListener(this).create(mContext)
        return view
    }

    /**
     * This is an instance method, so callers first build a throwaway CommentFragment just to call
     * it.
     */
    fun newFragment(type: String, shopType: String): CommentFragment {
        val fragment = CommentFragment()
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("shopType", shopType)
        fragment.arguments = bundle
        return fragment
    }


    override fun requestSuccess(requestTag: Int, response: JSONObject?, showLoad: Int) {
        super.requestSuccess(requestTag, response, showLoad)
        // Page is advanced before the list is handed over, so if the request went out with page 1,
        // 2 is passed and sent by the next request.
        page++
        refreshLoadComplete(
            Gson().fromJson(
                JSONUtlis.getString(
                    response, "列表"
                ),
                object : TypeToken<ArrayList<CommentBean>>() {}.type
            ), page
        )
    }

    override fun request() {
        // The handle is kept in requestHandleArrayList along with the fragment's other requests.
        requestHandleArrayList.add(
            requestAction.m_evaluate_list(
                this,
                type,
                shopType,
                page
            )
        )
    }

    override fun lazyLoadData() {
        onRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // After the one-shot timer fires, a fragment still showing no items while visible
        // completes with an empty list, so the refresh state ends with an empty page instead of
        // spinning; isVisibleToUser is the value captured when this hint was set.
        CommonUtlis.oneTimer(activity, object : CommonUtlis.OnTimerListen {


            override fun run() {
                if (list.size == 0) {
                    if (isVisibleToUser) {
                        refreshLoadComplete(ArrayList<CommentBean>(), page)
                    }
                }
            }

        })
    }

}

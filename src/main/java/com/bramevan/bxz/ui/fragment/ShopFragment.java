/*
 * Shows the mall's start page as a pull-to-refresh list of titled pictures. lazyLoadData and each
 * pull call onRefresh, which queues request 512. The reply's "list" string is parsed with Gson
 * into PicBean entries that replace the current ones. An EmptyLayout then shows the no-data state,
 * or the network-error state when a failure leaves the list empty. Tapping an entry opens a web
 * page, or a placeholder page when the entry has no link. The search, messages and cart buttons
 * are handled by view id in onClick.
 */
package com.bramevan.bxz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.shopping.fenlei.FenleiActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.bramevan.bxz.ui.activity.study.EmptyActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 商城: the mall's start page (reply 512: 二级副标题, 图片, 链接), with search (the category screen), the
 * mall messages and the cart. As the main tab ("type" Home) it keeps room for the status bar.
 */
public class ShopFragment extends BaseFragment implements BaseFragment.LazyLoad, SwipeRefreshLayout.OnRefreshListener {
    EmptyLayout emptyFragmentShop;
    SwipeRefreshLayout SwipeRefreshShop;
    RecyclerView recyclerViewShop;
    View viewStatusBar;
    LinearLayout titlebar;
    ImageView ivSousuo;
    TextView tvSousuo;
    RelativeLayout rlSousuo;
    RelativeLayout rlConversationList;
    Unbinder unbinder;

    private List<PicBean> picBeans = new ArrayList<>();
    private BaseQuickAdapter<PicBean, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the LazyLoad target, whose lazyLoadData starts the first
        // request.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The status-bar spacer shows only when the argument "type" is exactly "Home". Missing
        // arguments, a missing type or any other value hide it.
        viewStatusBar.setVisibility(getArguments() != null && "Home".equals(getArguments().getString("type")) ? View.VISIBLE : View.GONE);
        tvSousuo.setText("搜索商品分类");
        // The adapter is given picBeans itself. The reply handler therefore updates that same list
        // in place and calls notifyDataSetChanged, rather than handing over new data.
        adapter = new BaseQuickAdapter<PicBean, BaseViewHolder>(R.layout.item_shop_fragment, picBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PicBean item) {
                helper.setText(R.id.tv_item_shop_fragment, item.title);
                PictureUtlis.loadImageViewHolder(mContext, item.pic, R.drawable.default_image, (ImageView) helper.getView(R.id.iv_item_shop_fragment));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As on the mall page: an entry without a link opens the placeholder page with its
                // title, one with a link opens the web page.
                PicBean picBean = picBeans.get(position);
                // TextUtils.isEmpty treats null and "" alike, so an entry whose 链接 key is missing
                // also opens the placeholder.
                if (TextUtils.isEmpty(picBean.url))
                    startActivity(new Intent(mContext, EmptyActivity.class).putExtra("title", picBean.title));
                else
                    startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(picBean.url)));
            }
        });
        recyclerViewShop.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewShop.setAdapter(adapter);
        SwipeRefreshShop.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        SwipeRefreshShop.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void lazyLoadData() {
        // The first load sends the same request as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The request handle is kept in the base class's requestHandleArrayList. The reply comes
        // back to requestSuccess or onFailure with tag 512.
        requestHandleArrayList.add(requestAction.shop_hp_startPage(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        // The base class sees each reply first. Only tag 512 is handled below; replies with other
        // tags pass through untouched.
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 512) {
            // The spinner stops on a success here, and on a failure in onFailure.
            SwipeRefreshShop.setRefreshing(false);
            // The old entries go before the new ones are read. A reply whose list comes out null
            // therefore leaves the page empty in the no-data state, not showing stale entries.
            picBeans.clear();
            // The list arrives as a JSON string. Gson fills each PicBean by the Chinese keys named
            // in the @SerializedName annotations.
            List<PicBean> list = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<PicBean>>() {
            }.getType());
            // Gson's fromJson returns null for null input, hence this check before addAll.
            if (list != null)
                picBeans.addAll(list);
            adapter.notifyDataSetChanged();
            // For example, 0 entries show NODATA, while 1 or more hide the overlay.
            emptyFragmentShop.setErrorType(picBeans.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        super.onFailure(requestTag, errorResponse, loadType);
        SwipeRefreshShop.setRefreshing(false);
        // A failed refresh keeps the entries already shown. Only a page that is still empty
        // switches to the network-error state.
        if (picBeans.isEmpty())
            emptyFragmentShop.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    public void onClick(View v) {
        // Each case is chosen by the clicked view's id. Any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_sousuo:
                startActivity(new Intent(mContext, FenleiActivity.class));
                break;
            case R.id.rl_conversationList:
                // The mall messages are MainActivity's 商城消息 tab.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("selectFlag", 0)
                        .putExtra("selectFlagText", "商城消息").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.rl_gouwuche:
                // check_login_tiaozhuang comes from the base class, and the cart opens only when
                // it returns true.
                if (check_login_tiaozhuang())
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which stay null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Gson ignores the field names here: each field takes the value of the Chinese key in its
     * annotation, and a key the reply lacks leaves that field null.
     */
    private class PicBean {
        @SerializedName("二级副标题")
        String title;
        @SerializedName("图片")
        String pic;
        @SerializedName("链接")
        String url;
    }
}

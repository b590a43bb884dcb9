/*
 * Base for the profile's work tabs: subclasses override kind, slot and takeRefreshMark, and every
 * newInstance goes through withArguments. onCreateView reads the arguments and builds a two-column
 * staggered grid with entry refresh. Refresh and load then reach request, which asks
 * shop_find_myWorks for kind at the current page. requestSuccess stores four web address bases,
 * reports the count to the host, appends the page and toggles the empty view. onItemClick picks
 * the destination from those stored bases.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MyDataAdapterBean;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.MyDataAdapter;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The 点赞 tab of a profile (NewFriendInfoActivity): the works the user liked
 * (shop_find_myWorks with "点赞"), its count in the host's slot 4. The 相册, 课程 and 收藏 tabs are
 * the same list of another kind. A shown video opens the video screen, another shown work its web
 * page; the list reloads on coming back to the profile when the host marks it changed.
 */
public class DataLikeFragment extends BaseRLFragment<MyDataAdapter, MyDataAdapterBean>
        implements BaseRLFragment.RequestListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Compared with my to decide whether the list is the viewer's own.
     */
    protected String type;
    protected String onlyId;
    /**
     * Web page bases taken from the latest response; onItemClick chooses among them for works that
     * are not videos.
     */
    private String webUrl, newWebUrl, goodUrl, goodsUrl;
    private View noData;
    /**
     * False until the first onResume, so the initial load relies on entry refresh and only later
     * resumes consult the host's mark.
     */
    private boolean resumed;

    public static DataLikeFragment newInstance(String type, String onlyId) {
        return withArguments(new DataLikeFragment(), type, onlyId);
    }

    /**
     * Package-private so each subclass's newInstance can share it; returns the same fragment,
     * typed as the subclass.
     */
    static <F extends DataLikeFragment> F withArguments(F fragment, String type, String onlyId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("onlyId", onlyId);
        fragment.setArguments(args);
        return fragment;
    }

    /** What shop_find_myWorks lists here. */
    protected String kind() {
        return "点赞";
    }

    /** The host's counter for this tab. */
    protected int slot() {
        return 4;
    }

    /** Whether the host marked this list changed since it was loaded; asking clears the mark. */
    protected boolean takeRefreshMark(NewFriendInfoActivity host) {
        boolean mark = host.isLikeRefresh;
        host.isLikeRefresh = false;
        return mark;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        // Missing arguments become empty strings.
        type = getArguments().getString("type", "");
        onlyId = getArguments().getString("onlyId", "");
        noData = view.findViewById(R.id.fragment_data_subclass_no_data);
        setRequestListener(this);
        // The third adapter flag is true only for the 点赞 and 收藏 kinds.
        refreshLoadAdapter = new MyDataAdapter(list, false, "点赞".equals(kind()) || "收藏".equals(kind()));
        refreshLoadAdapter.setOnItemClickListener(this);
        // Ten items per page; entry refresh loads the first page as soon as the view is created.
        mRefreshLoad = new RLoadListener.Builder<MyDataAdapter>()
                .setSwipeRefreshLayout(view.findViewById(R.id.fragment_data_subclass_refresh))
                .setRecyclerView(view.findViewById(R.id.fragment_data_subclass_recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                .setItemNum(10)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: resumed is checked first so the first resume neither reads nor clears the
        // host's mark, and takeRefreshMark runs last because it clears the mark. For example, once
        // isLikeRefresh is set, the next return refreshes once and resets it.
        if (resumed && getActivity() instanceof NewFriendInfoActivity && takeRefreshMark((NewFriendInfoActivity) getActivity())) {
            mRefreshLoad.autoRefresh();
        }
        resumed = true;
    }

    @Override
    public void request() {
        // The own flag is 是 only when type is my, otherwise 否.
        requestHandleArrayList.add(requestAction.shop_find_myWorks(this, onlyId, kind(), "my".equals(type) ? "是" : "否", page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadType) throws JSONException {
        super.requestSuccess(requestCode, object, loadType);
        // Only the response coded 331 is handled.
        if (requestCode == 331) {
            webUrl = JSONUtlis.getString(object, "二级图文地址");
            newWebUrl = JSONUtlis.getString(object, "新二级地址");
            goodUrl = JSONUtlis.getString(object, "二级模块单商品跳转路径");
            goodsUrl = JSONUtlis.getString(object, "二级模块多商品跳转路径");
            // The count reaches the host only when the host is NewFriendInfoActivity, and it goes
            // into this tab's slot.
            if (getActivity() instanceof NewFriendInfoActivity) {
                ((NewFriendInfoActivity) getActivity()).refreshNum(slot(), JSONUtlis.getString(object, "作品数量"));
            }
            List<MyDataAdapterBean> works = new Gson().fromJson(JSONUtlis.getString(object, "作品"), new TypeToken<List<MyDataAdapterBean>>() {
            }.getType());
            // refreshLoadComplete gets the page just requested; page then moves on for the next
            // load.
            refreshLoadComplete(works, page);
            page++;
            // Checks list rather than works, so an empty later page keeps the earlier items and
            // hides the empty view.
            noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyDataAdapterBean work = list.get(position);
        // Only works in state 显示 open; any other state shows a toast.
        if (!"显示".equals(work.getState())) {
            MToast.showToast("该作品暂不可查看");
        } else if ("视频".equals(work.getMessageType())) {
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("messageId", work.getMessageId());
            // The video screen gets like for the 点赞 kind and search otherwise, and likeTime from
            // the work's release time.
            intent.putExtra("type", "点赞".equals(kind()) ? "like" : "search");
            intent.putExtra("onlyId", onlyId);
            intent.putExtra("likeTime", work.getReleaseTime());
            startActivity(intent);
        } else {
            // A 用户版 release uses newWebUrl; otherwise 图文 uses webUrl; otherwise a messageId
            // containing a comma uses goodsUrl, else goodUrl. For example, release type other,
            // type 商品 and messageId 12,15 give goodsUrl.
            String url = "用户版".equals(work.getReleaseType()) ? newWebUrl
                    : "图文".equals(work.getMessageType()) ? webUrl : work.getMessageId().contains(",") ? goodsUrl : goodUrl;
            if (url == null || url.isEmpty()) {
                MToast.showToast("网页地址异常");
                return;
            }
            // The query carries the viewer's id from SP_ONLYID, the work's list and message ids,
            // and the profile owner as onlyID_load.
            startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url + "?onlyID=" + preferences.getString("SP_ONLYID", "")
                    + "&list_id=" + work.getListId() + "&message_id=" + work.getMessageId() + "&is_like=&my_publish=&onlyID_load=" + onlyId + "&version=3.1.1"));
        }
    }
}

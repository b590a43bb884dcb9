/*
 * Shows one category of study videos as a two-column grid with pull-to-refresh and paging, reading
 * its category from the fragment arguments. The first load waits for lazyLoadData. That call, like
 * a RefreshUIEvent tagged "StudyListFragment", goes through onRefresh, which resets page to 0 and
 * sends the list request. requestSuccess parses the reply and hands the beans to
 * refreshLoadComplete. The page field and isLoad are shared between the reply handler and
 * onLoading: the reply stores the page number the server reports and whether a full page came
 * back, and that decides whether scrolling fetches more.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.study.adapter.StudyVideoAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyListFragment extends BaseRLFragment<StudyVideoAdapter, StudyVideoBean> implements BaseQuickAdapter.OnItemChildClickListener, BaseFragment.LazyLoad {

    private View emptyView;
    private String type;
    private String studyType;
    /**
     * True when the last reply held at least mRefreshLoad.getItemNum() items, meaning another page
     * may exist; onLoading reads it to choose between a request and an empty result.
     */
    private boolean isLoad;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the lazy-load callback before the view exists, so
        // lazyLoadData, not onCreateView, starts the first request.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_study_list, null);
        unbinder = ButterKnife.bind(this, view);
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data)).setText("该分类暂无作品，去看看其它的~");
        // The arguments bundle must be set and must carry "type" and "studyType"; both are sent
        // unchanged with every list request.
        type = getArguments().getString("type");
        studyType = getArguments().getString("studyType");
        // The adapter wraps the inherited list itself, so onItemChildClick can read beans from
        // list by adapter position.
        refreshLoadAdapter = new StudyVideoAdapter(R.layout.item_study_video, list);
        mRefreshLoad = new RLoadListener.Builder()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setLayoutManager(new GridLayoutManager(getActivity(), 2))
                .setOnItemChildClickListener(this)
                .create(mContext);
        // Each registration here is undone in onDestroyView, which keeps one EventBus registration
        // per created view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent refreshUIEvent) {
        // Only events tagged with this class name trigger a reload; tags meant for other screens
        // are ignored.
        if (refreshUIEvent.getRefreshUI().equals("StudyListFragment")) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets paging before the request, so a refresh always asks for the first page again.
        page = 0;
        loadData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // With isLoad false no request is sent; after a one-shot timer an empty page with the
        // current page number goes to refreshLoadComplete instead.
        if (isLoad) {
            loadData();
        } else {
            CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
                @Override
                public void run() {
                    refreshLoadComplete(new ArrayList<>(), page);
                }
            });

        }
    }

    private void loadData() {
        // Sends the list request for the current page and keeps its handle in the inherited
        // requestHandleArrayList; the empty third argument is passed as is.
        requestHandleArrayList.add(requestAction.p_learnbar_list(this, type, "", page, studyType));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int page) throws JSONException {
        super.requestSuccess(requestCode, result, page);
        switch (requestCode) {
            // study list request
            case 388:
                // The page number comes from the reply rather than a local counter, so the next
                // onLoading request uses whatever page the server reported.
                this.page = JSONUtlis.getInt(result, "当前页数");
                JSONArray array = JSONUtlis.getJSONArray(result, "数据");
                // For example, if getItemNum() is 10, a reply of 10 items sets isLoad true and the
                // next scroll loads more, while a reply of 7 items sets it false and paging stops.
                isLoad = array.length() >= mRefreshLoad.getItemNum();
                ArrayList<StudyVideoBean> videoList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is turned back into JSON text and mapped onto
                    // StudyVideoBean by Gson's field-name matching.
                    videoList.add(new Gson().fromJson(array.getJSONObject(i).toString(), StudyVideoBean.class));
                }
                refreshLoadComplete(videoList, this.page);
                break;
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_study_video:
                // Opens the detail screen only when check_login_tiaozhuang returns true; the bean
                // at the clicked position travels as the "StudyVideoBean" extra.
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(mContext, StudyInfoActivity.class);
                    intent.putExtra("StudyVideoBean", list.get(position));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser is final so the timer callback can read it. If the fragment is visible
        // and nothing has loaded when the timer fires, an empty page goes to refreshLoadComplete.
        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
            @Override
            public void run() {
                if (list.size() == 0 && isVisibleToUser) {
                    refreshLoadComplete(new ArrayList<>(), page);

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoadData() {
        onRefresh();
    }
}

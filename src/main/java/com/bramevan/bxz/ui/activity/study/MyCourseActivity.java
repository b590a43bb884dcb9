/*
 * Lists the user's purchased courses in a pull-to-refresh, load-more list built on BaseRLActivity,
 * whose list, page and adapter fields this class shares. Refresh and load-more both request the
 * purchase list for the current page. Each response updates page from the server and hands the
 * parsed courses to refreshLoadComplete. Tapping a child view in a row opens StudyInfoActivity
 * with that row's course.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.study.adapter.MyCourseAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseActivity extends BaseRLActivity<MyCourseAdapter, StudyVideoBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public int initResource() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "已购课程");
        initAdapter();
    }

    private void initAdapter() {
        refreshLoadAdapter = new MyCourseAdapter(list);
        // This activity is registered as both the refresh/load listener and the child-click
        // listener, which is how onRefresh, onLoading and onItemChildClick get called.
        mRefreshLoad = new RLoadListener.Builder<StudyVideoBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(mContext, StudyInfoActivity.class).putExtra("StudyVideoBean",list.get(position)));
    }


    @Override
    public void requestSuccess(int property, JSONObject jsonObject, int titleId) throws JSONException {
        super.requestSuccess(property, jsonObject, titleId);
        // The next page number is whatever the server reports here, so onLoading requests exactly
        // that value rather than counting pages itself.
        page = JSONUtlis.getInt(jsonObject, "当前页数");
        JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "数据");
        ArrayList<StudyVideoBean> works = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StudyVideoBean>>() {
        }.getType());
        refreshLoadComplete(works, page);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts at page 0 before requesting.
        page = 0;
        requestHandleArrayList.add(requestAction.p_learnbar_buyList(this, page));
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestHandleArrayList.add(requestAction.p_learnbar_buyList(this, page));
    }
}

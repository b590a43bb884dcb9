/*
 * Lists comments for one culture item in a pull-to-refresh, load-more list. onCreateView reads the
 * item id from the "cultureId" argument, and initAdapter sends the first page request and builds
 * the RLoadListener that ties the RecyclerView, adapter and empty view together. Refresh resets
 * page to 0 while loading reuses the current page; each reply with request code 455 stores the
 * returned page and hands the parsed beans to refreshLoadComplete. The host CultureInfoActivity
 * pushes new comments in through insNewComment and insSonComment and switches items through
 * jumpRefresh.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.study.adapter.StudyInfoCommentAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyCommentBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CultureCommentFragment extends BaseRLFragment<StudyInfoCommentAdapter, StudyCommentBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Id of the item whose comments are listed; replaced by jumpRefresh.
     */
    private String courseId;
    private View emptyView;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_study_info_comment, null);
        unbinder = ButterKnife.bind(this, mView);
        // Separate view that the list shows when it holds no comments, with its text set to the
        // no-comment string.
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        TextView textView = emptyView.findViewById(R.id.tv_no_data);
        textView.setText(getString(R.string.study_no_comment));
        courseId = getArguments().getString("cultureId");
        initAdapter();
        return mView;
    }

    private void initAdapter() {
        // The request is sent before the adapter is built; its reply is only handled in
        // requestSuccess.
        requestComment();
        refreshLoadAdapter = new StudyInfoCommentAdapter(R.layout.item_study_comment, list);
        MLinearLayoutManager linearLayoutManager = new MLinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRefreshLoad = new RLoadListener
                .Builder<BaseQuickAdapter>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setLayoutManager(linearLayoutManager)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a comment's text asks the host activity to open the input with this comment's
        // id, position and author id; the cast requires the host to be CultureInfoActivity.
        switch (view.getId()) {
            case R.id.tv_content:
                ((CultureInfoActivity) getActivity()).showSoftInput(true, list.get(position).getCommentId(), position, list.get(position).getAuthorId());
        }
    }

    private void requestComment() {
        requestHandleArrayList.add(requestAction.Trad_comment_list(this, courseId, page));
    }

    public void insNewComment(StudyCommentBean bean) {
        // With an empty list a full refresh is fetched instead of inserting locally, unless a
        // refresh is already running.
        if (list.size() == 0) {
            if (swipeRefreshLayout.isRefreshing()) return;
            onRefresh();
        } else {
            // Otherwise the new comment goes on top and the list scrolls to it so it is visible.
            list.add(0, bean);
            recyclerView.scrollToPosition(0);
            refreshLoadAdapter.notifyDataSetChanged();
        }
    }

    public void insSonComment(int position, StudyCommentBean.CommentSon bean) {
        // Sub-comments are prepended to the parent's child list, which is created on the first
        // reply.
        if (list.get(position).getList() != null) {
            list.get(position).getList().add(0, bean);
        } else {
            ArrayList<StudyCommentBean.CommentSon> commentSons = new ArrayList<>();
            commentSons.add(bean);
            list.get(position).setList(commentSons);
        }
        refreshLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to another item: stores its id, empties the shown list at once, then requests page
     * 0 for the new id.
     */
    public void jumpRefresh(String courseId) {
        this.courseId = courseId;
        if (swipeRefreshLayout.isRefreshing()) ;
        list.clear();
        refreshLoadAdapter.notifyDataSetChanged();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Page is reset before the request so the first page is fetched, not the page after the
        // last load.
        page = 0;
        requestComment();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestComment();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject mJo, int mId) throws JSONException {
        super.requestSuccess(requestCode, mJo, mId);
        if (455 == requestCode) {
            // The page number from the reply replaces the local counter, so the next onLoading
            // requests whatever page the reply names.
            page = JSONUtlis.getInt(mJo, "页数");
            JSONArray jsonArray = JSONUtlis.getJSONArray(mJo, "data");
            ArrayList<StudyCommentBean> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is turned into a bean by passing its JSON string to Gson.
                arrayList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), StudyCommentBean.class));
            }
            refreshLoadComplete(arrayList, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields when the fragment's view is torn down.
        unbinder.unbind();
    }
}

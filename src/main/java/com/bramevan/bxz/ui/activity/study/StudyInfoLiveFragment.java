/*
 * Shows a course's live sessions in a paged, pull-to-refresh list and opens the chosen one.
 * onCreateView binds the views, sends the first page request, and then builds the adapter and
 * RLoadListener over the inherited list. A response with code 396 becomes StudyLiveBean items,
 * which are passed to refreshLoadComplete with the page the server reports. onRefresh resets page
 * to 0 before asking again, while onLoading asks with the stored page; item clicks read the same
 * list by position.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.live.GroupLivePullActivity;
import com.bramevan.bxz.ui.activity.study.adapter.StudyInfoLiveAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyLiveBean;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoLiveFragment extends BaseRLFragment<StudyInfoLiveAdapter, StudyLiveBean> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_info_live, null);
        // The empty view is inflated apart from the main layout, given the no-live message and
        // handed to the builder to show when the list has no rows.
        emptyView = inflater.inflate(R.layout.view_empty_text, null);
        TextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(getString(R.string.study_no_live));

        // Binding must come before initAdapter, since the builder takes recyclerView and
        // swipeRefreshLayout, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        requestData();
        initAdapter();

        return view;
    }

    private void initAdapter() {
        // The adapter is built over the inherited list, the same list onItemChildClick indexes by
        // position, so clicked rows and beans line up.
        refreshLoadAdapter = new StudyInfoLiveAdapter(R.layout.item_study_live, list);
        mRefreshLoad = new RLoadListener.Builder<StudyLiveBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);
    }

    //网络请求成功返回
    @Override
    public void requestSuccess(int what, JSONObject object, int headerPosition) throws JSONException {
        super.requestSuccess(what, object, headerPosition);
        if (what==396){
            // The page field takes the server's value, so the next load-more request sends that
            // number rather than one computed locally.
            page = JSONUtlis.getInt(object, "当前页数");
            JSONArray jsonArray = JSONUtlis.getJSONArray(object, "数据");
            ArrayList<StudyLiveBean> newList=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                newList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(),StudyLiveBean.class));
            }
            refreshLoadComplete(newList,page);
        }
    }

    //网络请求
    private void requestData() {
        // Needs the fragment arguments to carry "CourseId"; the current page goes along with it,
        // and the returned handle is kept in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.p_learnbar_direct(this,getArguments().getString("CourseId"),page));
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Setting page to 0 first makes the refresh ask for the first page instead of the last
        // page the server reported.
        page=0;
        requestData();
    }

    //上拉加载更多
    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }

    /**
     * 点击
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.cl_live){
            StudyLiveBean bean=list.get(position);
            // Only the state "直播中" leads anywhere; any other state ends in the toast below, and
            // getState must not be null.
            if(bean.getState().equals("直播中")){
                if(bean.getIsCanSee().equals("是")){
                    Intent intent = new Intent(getActivity(), GroupLivePullActivity.class);
                    intent.putExtra("groupId", bean.getGroupId());
                    intent.putExtra("liveId", bean.getLiveId());
                    intent.putExtra("liveRecordId", bean.getLiveRecordId());
                    // The author's nickname comes from the local chat database, keyed by the group
                    // id with "_group" appended and the author id; with no stored entry the "nick"
                    // argument is used instead.
                    GroupUserInfoEntity entity = ChatDataBase.getInstance().queryGroupUserInfoEntity(bean.getGroupId() + "_group", bean.getAuthorId());
                    String nickName = getArguments().getString("nick");
                    intent.putExtra("name", entity==null? nickName : entity.getNickName());
                    startActivity(intent);
                }else{
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该作者已设置作品观看权限,群成员才可观看,是否加入群？", true,
                            "取消", "加入群", view1 -> {
                                dismissDialog();
                            }, v2 -> {
                                Intent intent = new Intent(mContext, GroupInfoActivity.class);
                                intent.putExtra("groupId", bean.getGroupId()+"_group");
                                intent.putExtra("state", "添加");
                                startActivity(intent);
                                dismissDialog();
                            });
                }
            }else{
                MToast.showToast("群主未开播");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

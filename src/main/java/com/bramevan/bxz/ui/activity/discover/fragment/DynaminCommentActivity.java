/*
 * Lists the comments of one post, given by the "id" extra, with paged loading. When the "type"
 * extra is "my", the user can post comments and reply to other people's. onRefresh resets page to
 * 0, onLoading keeps it, and both call requestComment, whose 413 reply is parsed and passed to
 * refreshLoadComplete. Tapping a comment stores discussPosition as the reply target. onViewClicked
 * builds the reply from it and clears it, and the keyboard-hide listener clears it too.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DynamicBean;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.DynamicCommentAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynaminCommentActivity extends BaseRLActivity<DynamicCommentAdapter, DynamicBean.Comment> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;


    private String type;
    private String id;

    private InputMethodManager imm;
    /**
     * Index in list of the comment being replied to; -1 means a top-level comment on the post.
     */
    private int discussPosition = -1;

    @Override
    public int initResource() {
        return R.layout.activity_dynamin_comment;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "评论列表");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The comment bar exists only for "my"; for any other type the list is read-only.
        clComment.setVisibility("my".equals(type) ? View.VISIBLE : View.GONE);

        imm = ( InputMethodManager ) mContext.getSystemService(INPUT_METHOD_SERVICE);
        ImmersionBar.with(this).keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopupKeyboard, int i1) {
                        if (imm != null) {
                            if (!isPopupKeyboard) {
                                discussPosition = -1;
                                etComment.setHint(getString(R.string.study_info_comment_hint));
                                etComment.setText("");
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            } else {
                                etComment.requestFocus();
                                imm.showSoftInput(etComment, 0);
                            }

                        }
                    }
                }).init();

        refreshLoadAdapter = new DynamicCommentAdapter(list);

        mRefreshLoad = new RLoadListener.Builder<DynamicBean.Comment>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(new MLinearLayoutManager(mContext))
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(!"my".equals(type)){
            return;
        }
        if(list.get(position).getOnlyId().equals(preferences.getString("SP_ONLYID", ""))){
            MToast.showToast("不能回复自己的评论!!!");
            return;
        }
        etComment.requestFocus();
        imm.showSoftInput(etComment, 0);
        etComment.setHint("回复 " + list.get(position).getName() + ":");

        discussPosition = position;
    }

    @OnClick(R.id.tv_live_send)
    public void onViewClicked() {
        // For example, typing " ok " after tapping a comment by Bo sends "回复 Bo:ok" with Bo's
        // comment id as townId. Without a target, townId is "". discussPosition is cleared right
        // after sending.
        String s = etComment.getText().toString();
        if (TextUtils.isEmpty(s.trim())) {
            MToast.showToast("请输入评论内容!!!");
        } else {
            String townId = "";
            if (discussPosition != -1) {
                townId = list.get(discussPosition).getId();
                s = "回复 " + list.get(discussPosition).getName() + ":" + s.trim();
            }
            requestHandleArrayList.add(requestAction.p_comment_Talk(this, s.trim(), id, townId));
            discussPosition = -1;
        }
    }

    private void requestComment(){
        requestHandleArrayList.add(requestAction.p_comment_talk_list(this, id, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int requestFlag) throws JSONException {
        super.requestSuccess(requestCode, object, requestFlag);
        switch (requestCode){
            // The new comment's id is "评论id", with "-1" as the fallback. The rest comes from
            // stored user data, and the comment is inserted at the top of the list.
            case 412://( 评价动态 )
                DynamicBean.Comment comment = new DynamicBean.Comment();
                comment.setId(JSONUtlis.getString(object, "评论id", "-1"));
                comment.setOnlyId(preferences.getString("SP_ONLYID", ""));
                comment.setContent(JSONUtlis.getString(object, "评论内容"));
                comment.setName(preferences.getString("SP_NICKNAME", ""));
                comment.setPortrait(preferences.getString("SP_USERIMG", ""));
                list.add(0, comment);
                refreshLoadAdapter.notifyDataSetChanged();
                etComment.setHint(getString(R.string.study_info_comment_hint));
                etComment.setText("");
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;

            case 413:// 获取说说评论列表
                // page takes the value from the reply, so the next onLoading asks for the page the
                // server reported. The items come from "评论数据".
                page = JSONUtlis.getInt(object, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(object, "评论数据");
                ArrayList<DynamicBean.Comment> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    DynamicBean.Comment dynamicComment = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), DynamicBean.Comment.class);
                    arrayList.add(dynamicComment);
                }
                refreshLoadComplete(arrayList, page);
                break;
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarts from page 0; onLoading keeps the page from the last 413 reply.
        page = 0;
        requestComment();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestComment();
    }
}

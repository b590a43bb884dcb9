/*
 * Shows a paged list of posts, either everyone's (type "all") or one user's (onlyId), with likes,
 * deletion, private chat and replies to comments. Loading goes through RLoadListener: onRefresh
 * resets page to 0, onLoading keeps it, and both call requestDynamic, whose 409 reply is parsed
 * and handed to refreshLoadComplete. A tap on an item child stores the tapped row in likePosition,
 * delPosition or commentPosition and sends a request. The matching branch of requestSuccess reads
 * that row back, and for like and delete it resets the row to -1. The comment bar is shown and
 * hidden by the keyboard listener set up in initData, which also clears the reply target.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DynamicBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.DynamicAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows live in the inherited list, which DynamicAdapter and the request replies share. The stored
 * positions below are indices into it.
 */
public class DynamicFragment extends BaseRLFragment<DynamicAdapter, DynamicBean>
        implements BaseQuickAdapter.OnItemChildClickListener , DynamicAdapter.CommentInter, BaseFragment.LazyLoad {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Handed to RLoadListener as the empty view. Its button opens ChooseDynamicActivity and is
     * visible only when type is "my".
     */
    private View emptyView;
    /**
     * Both come from the arguments written by newInstance and default to "". type "all" loads
     * every user's posts, and any other value loads the posts of onlyId.
     */
    private String type;
    private String onlyId;

    private InputMethodManager imm;
    /**
     * Row of the post whose comment is being replied to. commentOnClick sets it and the
     * keyboard-hide listener resets it to -1.
     */
    private int commentPosition = -1;
    private int likePosition = -1;
    private int delPosition = -1;
    private DynamicBean.Comment comment;
    /**
     * Copy of commentPosition taken at send time. The 412 branch uses it, so the new comment still
     * lands on the right post if commentPosition is reset before the reply arrives.
     */
    private int sendPosition = -1;

    /**
     * Set whenever type is not "all", so the fragment must then sit in a NewFriendInfoActivity or
     * the cast throws. For "all" it stays null, and the post-count updates in the 411 and 409
     * branches are skipped.
     */
    private NewFriendInfoActivity infoActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the LazyLoad, so lazyLoadData can start the first onRefresh.
        setLazyLoad(this);
        // getArguments() must not be null, so the fragment is meant to be created through
        // newInstance.
        type = getArguments().getString("type", "");
        onlyId = getArguments().getString("onlyId", "");

        view = inflater.inflate(R.layout.fragment_dynaminc_comment, null);

        unbinder = ButterKnife.bind(this, view);

        emptyView = inflater.inflate(R.layout.empty_data_dynamic, null);
        if(!"all".equals(type)){
            infoActivity = ( NewFriendInfoActivity ) getActivity();
        }
        if("my".equals(type)){
            emptyView.findViewById(R.id.fragment_data_dynamic_btn).setVisibility(View.VISIBLE);
        }else{
            emptyView.findViewById(R.id.fragment_data_dynamic_btn).setVisibility(View.GONE);
        }
        // Both run after ButterKnife.bind and after emptyView is inflated, because they use the
        // bound views and the empty view.
        initData();
        initAdapter();
        return view;
    }

    /**
     * Writes the two keys that onCreateView reads. For example, newInstance("my", id) lists that
     * user's posts and shows the create button on the empty view.
     */
    public static DynamicFragment newInstance(String type, String onlyId) {
        DynamicFragment classReviewFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("onlyId", onlyId);
        classReviewFragment.setArguments(bundle);
        return classReviewFragment;
    }

    private void initData() {
        emptyView.findViewById(R.id.fragment_data_dynamic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
            }
        });

        imm = ( InputMethodManager ) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // When the keyboard hides, the bar is hidden and the reply target and text are cleared, so
        // the next send is a plain comment. When it shows, the bar appears and etComment takes
        // focus.
        ImmersionBar.with(getActivity()).keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopupKeyboard, int i1) {
                        if (imm != null) {
                            if (!isPopupKeyboard) {
                                clComment.setVisibility(View.GONE);
                                commentPosition = -1;
                                comment = null;
                                etComment.setHint(getString(R.string.study_info_comment_hint));
                                etComment.setText("");
                                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                            } else {
                                clComment.setVisibility(View.VISIBLE);
                                etComment.requestFocus();
                                imm.showSoftInput(etComment, 0);
                            }

                        }
                    }
                }).init();
    }

    private void initAdapter() {
        // Passing this as the CommentInter routes taps on a comment inside a post to
        // commentOnClick.
        refreshLoadAdapter = new DynamicAdapter(list, this, type);

        MLinearLayoutManager layoutManager = new MLinearLayoutManager(mContext);
        layoutManager.setAutoMeasureEnabled(true);

        mRefreshLoad = new RLoadListener.Builder<DynamicBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(layoutManager)
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);

    }


    /**
     * Sends the current page and adds the handle to requestHandleArrayList. Because of the ""
     * default, type is never null here.
     */
    private void requestDynamic() {
        if(type.equals("all")){
            requestHandleArrayList.add(requestAction.p_Talk_ALLList(this, page));
        }else{
            requestHandleArrayList.add(requestAction.p_Talk_list(this, onlyId, page));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_portrait:
                if(check_login_tiaozhuang()){
                    Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                    intent.putExtra("OnlyId", list.get(position).getOnlyId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_comment:
            case R.id.tv_comment:
                if(check_login_tiaozhuang()){
                    //进入私聊页面
                    CommonUtlis.Conversation(mContext ,myUserId,list.get(position).getOnlyId(),list.get(position).getAccount() );
                }
                break;
            case R.id.iv_like:
            case R.id.tv_like:
                // Kept until the 410 reply. A second like tap before then is ignored.
                if (likePosition != -1) {
                    break;
                }
                likePosition = position;
                requestHandleArrayList.add(requestAction.shop_user_praise(this, list.get(position).getId()));
                break;

            // delPosition is recorded only inside the confirm listener, so a cancelled dialog
            // leaves it untouched. The 411 reply then removes that row.
            case R.id.tv_del:
                DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确定删除该个人秀", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delPosition = position;
                        requestHandleArrayList.add(requestAction.p_del_Talk(DynamicFragment.this, list.get(position).getId()));
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_more_comment:
                // This local shadows the type field. It is "my" only when onlyId equals the stored
                // SP_ONLYID, and DynaminCommentActivity shows its comment bar only for "my".
                String type = "other";
                if (onlyId.equals(preferences.getString("SP_ONLYID", ""))) {
                    type = "my";
                }
                Intent intent = new Intent(mContext, DynaminCommentActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void commentOnClick(int position, DynamicBean.Comment bean) {
        if(!preferences.getString("SP_ONLYID", "").equals(list.get(position).getOnlyId())){
            return;
        }
        if(bean.getOnlyId().equals(preferences.getString("SP_ONLYID", ""))){
            MToast.showToast("不能回复自己的评论!!!");
            return;
        }
        etComment.requestFocus();
        imm.showSoftInput(etComment, 0);
        etComment.setHint("回复 " + bean.getName() + ":");

        // Both are read when send is pressed. The keyboard-hide
        // listener clears them.
        commentPosition = position;
        comment = bean;
    }

    @OnClick(R.id.tv_live_send)
    public void onViewClicked() {
        String s = etComment.getText().toString();
        if (TextUtils.isEmpty(s.trim())) {
            MToast.showToast("请输入评论内容!!!");
        } else {
            String townId = "";
            if (comment != null) {
                townId = comment.getId();
                s = "回复 " + comment.getName() + ":" + s.trim();
            }
            sendPosition = commentPosition;
            requestHandleArrayList.add(requestAction.p_comment_Talk(this, s.trim(), list.get(commentPosition).getId(), townId));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int requestFlag) throws JSONException {
        super.requestSuccess(requestCode, object, requestFlag);
        switch (requestCode) {
            case 410: // 赞
                // isLike() still holds the state from before the tap, so it picks both the toast
                // and whether the user is removed or added. The flag is flipped only afterwards.
                MToast.showToast(list.get(likePosition).isLike() ? "取消点赞成功" : "点赞成功");
                if (list.get(likePosition).isLike()) {
                    ArrayList<DynamicBean.Like> likeArrayList = list.get(likePosition).getLikePeople();
                    // Removes the first Like whose id equals SP_ONLYID. The break stops the loop
                    // right after the removal, so the index shift it causes does no harm.
                    for (int i = 0; i < likeArrayList.size(); i++) {
                        if (likeArrayList.get(i).getId().equals(preferences.getString("SP_ONLYID", ""))) {
                            list.get(likePosition).getLikePeople().remove(i);
                            break;
                        }
                    }
                } else {
                    // Built from the stored nickname and SP_ONLYID, the same id the removal loop
                    // compares against.
                    list.get(likePosition).getLikePeople().add(new DynamicBean.Like(preferences.getString("SP_NICKNAME", ""), preferences.getString("SP_ONLYID", "")));
                }
                list.get(likePosition).setLike(!list.get(likePosition).isLike());
                refreshLoadAdapter.notifyDataSetChanged();
                likePosition = -1;
                break;
            case 412://( 评价动态 )
                // The new comment's id is "评论id", or "互评id" (default "0") when the first is empty.
                // The other fields come from stored user data, and the comment goes first in the
                // comments of the post at sendPosition.
                DynamicBean.Comment comment = new DynamicBean.Comment();
                String name = JSONUtlis.getString(object, "评论id", "");
                comment.setId(TextUtils.isEmpty(name) ? JSONUtlis.getString(object, "互评id", "0") : name);
                comment.setOnlyId(preferences.getString("SP_ONLYID", ""));
                comment.setContent(JSONUtlis.getString(object, "评论内容"));
                comment.setName(preferences.getString("SP_NICKNAME", ""));
                comment.setPortrait(preferences.getString("SP_USERIMG", ""));
                list.get(sendPosition).getComments().add(0, comment);
                refreshLoadAdapter.notifyDataSetChanged();
                // Resets the bar the same way the keyboard-hide listener does.
                etComment.setHint(getString(R.string.study_info_comment_hint));
                etComment.setText("");
                clComment.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                break;
            case 411: //删除个人秀
                // Computed before the removal, so list.size() - 1 is the new count: 5 posts gives
                // "4".
                if(infoActivity != null){
                    infoActivity.refreshNum(0, "" + (list.size() - 1));
                }
                // notifyItemRemoved updates only the removed row instead of refreshing the whole
                // list.
                list.remove(delPosition);
                refreshLoadAdapter.notifyItemRemoved(delPosition);
                delPosition = -1;
                break;

            case 409:// 获取个人秀列表
                if(infoActivity != null){
                    infoActivity.refreshNum(0, JSONUtlis.getString(object, "说说总数"));
                }
                // page takes the value from the reply, so the next onLoading asks for whatever
                // page the server reported. Each item of "数据" is mapped to a DynamicBean with
                // Gson.
                page = JSONUtlis.getInt(object, "当前页数");
                JSONArray jsonArray = JSONUtlis.getJSONArray(object, "数据");
                ArrayList<DynamicBean> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    DynamicBean bean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), DynamicBean.class);
                    arrayList.add(bean);
                }
                refreshLoadComplete(arrayList, page);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject object, int requestFlag) {
        super.onSuccess(requestCode, object, requestFlag);
        // A refused like frees the like buttons again, as an accepted one does.
        if (requestCode == 410) likePosition = -1;
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int requestFlag) {
        super.onFailure(requestCode, object, requestFlag);
        if (requestCode == 410) likePosition = -1;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set after super.onRefresh() and before the request, so a refresh always asks for page 0.
        page = 0;
        requestDynamic();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestDynamic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void lazyLoadData() {
        onRefresh();
    }
}

/*
 * Pages through the group-send history from the server into a pull-to-refresh list, with load-more
 * at the bottom. The string page is both the cursor sent with each request and the sign of a
 * first-page load when it equals "0". Refresh resets it, load-more reuses it, and each successful
 * response under flag 508 replaces it with the server's "页数". Success, failure and error callbacks
 * for flag 508 each stop whichever indicator the pending load started. The item button reopens the
 * send as a conversation, the image opens a one-image preview, and the list is refreshed on
 * restart.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GroupSentMessageBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.GroupSentMessageAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.ts.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSentMessageActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_group_sent_message_no_data)
    TextView mNoData;
    @BindView(R.id.activity_group_sent_message_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_group_sent_message_refresh)
    SwipeRefreshLayout mRefresh;

    private RLoadListener<GroupSentMessageAdapter> rLoadListener;
    private GroupSentMessageAdapter adapter;
    private List<GroupSentMessageBean> list = new ArrayList<>();
    /**
     * The next page to request; "0" also marks the pending load as a refresh in the response
     * handlers.
     */
    private String page = "0";

    @Override
    public int initResource() {
        return R.layout.activity_group_sent_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.group_sent_message));
        setAdapter();
        // Routes request errors to requestErrorcallback below, so the indicators stop on errors
        // too.
        setRequestErrorCallback(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from a conversation or the contact chooser,
        // reloads from the first page.
        onRefresh();
    }

    private void requestData(){
        // Sends whatever page currently holds; the handlers below act only on flag 508.
        requestHandleArrayList.add(requestAction.group_groupMes_list(this, page));
    }

    private void setAdapter() {
        adapter = new GroupSentMessageAdapter(R.layout.item_group_sent_message, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The spinner is pulled to a scaled offset of 300, and a pull of 150 triggers a refresh.
        mRefresh.setProgressViewEndTarget(true,300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        rLoadListener = new RLoadListener.Builder<GroupSentMessageAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        rLoadListener.autoRefresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_group_sent_message_btn:
                        Bundle bundle = new Bundle();
                        bundle.putString("topType", "groupSend");
                        // The recipient count is formatted into a string resource for the
                        // conversation header.
                        bundle.putString("peopleNum", String.format(getString(R.string.group_send_people),list.get(position).getPeopleNum()));
                        bundle.putString("people",list.get(position).getName());
                        Intent intent = new Intent(mContext, ConversationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The prefix plus the item id marks the conversation as a group send
                        // rather than a chat with one user.
                        intent.putExtra("receiverId", "_____GroupSend_____" + list.get(position).getId());
                        intent.putExtra("receiverName", "群发消息");
                        intent.putExtra("data", bundle);
                        startActivityForResult(intent,200);
                        break;
                    case R.id.item_group_sent_message_img:
                        ArrayList<String> previewList = new ArrayList<>();
                        // The item content is a JSON string; only its "url" field is previewed, as
                        // the sole image at position 0.
                        previewList.add(JSONUtlis.getString(JSONUtlis.getJSONObject(list.get(position).getContent()), "url"));
                        Intent intent1 = new Intent(mContext, ImagePreviewSeeActivity.class);
                        intent1.putExtra("imageList",previewList);
                        intent1.putExtra("position",0);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.activity_group_sent_message_btn)
    public void onViewClicked() {
        // Opens the contact chooser with type 0 to start a new group send.
        startActivity(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 0));
    }

    @Override
    public void onRefresh() {
        // Must be reset before the request, so the response is handled as a first page.
        page = "0";
        requestData();
    }

    @Override
    public void onLoading() {
        requestData();
    }

    @Override
    public void requestSuccess(int flag, JSONObject jsonObject, int mark) throws JSONException {
        super.requestSuccess(flag, jsonObject, mark);
        if (flag == 508){
            List<GroupSentMessageBean> beanList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "列表"),
                    new TypeToken<List<GroupSentMessageBean>>(){}.getType());
            // A first page clears the old rows and ends the pull-to-refresh. A later page of
            // exactly 10 items leaves load-more open, and a shorter one ends it: 7 items means no
            // further pages.
            if ("0".equals(page)){
                list.clear();
                rLoadListener.setRefreshComplete();
            }else {
                if (beanList.size() == 10){
                    adapter.loadMoreComplete();
                }else {
                    adapter.loadMoreEnd();
                }
            }
            list.addAll(beanList);
            if (list.size()>0){
                mNoData.setVisibility(View.GONE);
            }else {
                mNoData.setVisibility(View.VISIBLE);
            }
            // Updated only after the first-page check above, which must see the page value that
            // was sent.
            page = JSONUtlis.getString(jsonObject,"页数");
            rLoadListener.setRefreshLayoutTrue();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int flag, JSONObject jsonObject, int mark) {
        super.onFailure(flag, jsonObject, mark);
        // The page value shows which load failed, so the matching indicator is stopped.
        if (flag == 508){
            if ("0".equals(page)){
                rLoadListener.setRefreshComplete();
            }else {
                adapter.loadMoreComplete();
                rLoadListener.setRefreshLayoutTrue();
            }
        }
    }

    @Override
    public void requestErrorcallback(int flag, JSONObject jsonObject) throws Exception {
        // Same handling as onFailure, for errors delivered through RequestErrorCallback.
        if (flag == 508){
            if ("0".equals(page)){
                rLoadListener.setRefreshComplete();
            }else {
                adapter.loadMoreComplete();
                rLoadListener.setRefreshLayoutTrue();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped on destroy, in case pause was not reached first.
        MediaManager.getInstance().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops MediaManager whenever the screen leaves the foreground.
        MediaManager.getInstance().stop();
    }
}

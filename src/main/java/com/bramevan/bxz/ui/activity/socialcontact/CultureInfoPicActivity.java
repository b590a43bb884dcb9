/*
 * Shows a paged, pull-to-refresh list of picture-and-text culture items, with the item passed in
 * the intent pinned as row 0. Each row can be collected, commented on, rewarded, shared, reported
 * or blocked. initData reads the intent extras, wires the adapter and refresh/load listener, and
 * sends a view-count request. onRefresh and onLoading call loadData, and requestSuccess receives
 * the server replies and switches on the request code. Row actions store the tapped row in
 * onItemChildClickPosition, collectPosition or commentPosition, and the later reply or dialog
 * callback reads that field, so the field must be set before the request or dialog starts. A
 * comment popup exists for each list row and is rebuilt whenever a page of rows arrives.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.socialcontact.adapter.CulturePicAdapter;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.WXShareUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.ShareDialog;
import com.bramevan.bxz.widget.comment.CommentBean;
import com.bramevan.bxz.widget.comment.CommentPopupWindow;
import com.bramevan.bxz.widget.comment.KeyboardLayout;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the list, page, isRefresh, adapter and request helpers of BaseRLActivity, and handles taps
 * on child views inside rows through onItemChildClick.
 */
public class CultureInfoPicActivity extends BaseRLActivity<CulturePicAdapter, CultureBean> implements BaseQuickAdapter.OnItemChildClickListener {
    //评论弹窗
    private List<CommentPopupWindow> commentPopupWindowList = new ArrayList<>();
    /**
     * The item passed in the intent. Its id is sent with the first page, and it is reinserted at
     * row 0 on every refresh.
     */
    private CultureBean cultureBean; //第一个视频
    private String typeId;
    private String type;
    //分享弹窗
    private ShareDialog shareDialog;
    /**
     * Filled from the share-address reply (code 417) along with wxJson, which is then handed to
     * WXShareUtlis.
     */
    private String wxShareUrl = "";   //微信分享链接
    private JSONObject wxJson = new JSONObject();  //微信分享内容
    /**
     * Row of the last child click. The report and block entries and the private-message card
     * act on this row.
     */
    private int onItemChildClickPosition = -1;
    /**
     * Row whose collect button was tapped. The collect response acts on it and sets it back to -1.
     */
    private int collectPosition = -1;
    /**
     * Text of the last comment sent, used as the fallback body when the 456 reply lacks the
     * comment field.
     */
    private String commentContent;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;   //选择私信联系人
    /**
     * Row whose comment button was tapped last; the 455 and 456 replies are routed to that row's
     * popup.
     */
    private int commentPosition;  //当前点击了哪个评论

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;

    @Override
    public int initResource() {
        return R.layout.activity_culture_info_pic;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_pic_title));
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getStringExtra("type");
        cultureBean = getIntent().getParcelableExtra("CultureBean");

        /**
         * 上拉下拉加载
         */
        refreshLoadAdapter = new CulturePicAdapter(list);
        // Registers this activity as both the refresh/load listener and the row child-click
        // listener for the swipe layout and recycler view.
        mRefreshLoad = new RLoadListener.Builder<>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);

        //先请求观看人数
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page to 0 makes loadData send the pinned item's id instead of the ids already
        // loaded.
        page = 0;
        loadData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        loadData();
    }

    /**
     * Joins the ids of all loaded rows with commas. For ids 5, 9, 12 the first pass adds "5" with
     * no separator and later passes add ",9" and ",12", giving "5,9,12"; an empty list gives "".
     * On page 0 the pinned item's id is sent instead of this string.
     */
    private void loadData() {
        String aa = "";
        String bb = "";
        for (int i = 0; i < list.size(); i++) {
            if (!aa.equals("")) {
                bb = ",";
            }
            aa += bb + list.get(i).getId();
        }
        requestHandleArrayList.add(requestAction.Trad_video_list(this, type, "图文", typeId, page, page == 0 ? cultureBean.getId() : aa));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int HttpCode) throws JSONException {
        super.requestSuccess(requestCode, result, HttpCode);
        switch (requestCode) {
            //视频列表
            case 451:
                // page is replaced by the value the server returns and then passed to
                // refreshLoadComplete.
                page = JSONUtlis.getInt(result, "页数");
                JSONArray jsonArrayData = JSONUtlis.getJSONArray(result, "data");
                List<CultureBean> cultureBeans = new ArrayList<>();
                for (int i = 0; i < jsonArrayData.length(); i++) {
                    cultureBeans.add(new Gson().fromJson(jsonArrayData.getJSONObject(i).toString(), CultureBean.class));
                }
                // This runs before the lines below, which read list and expect the new rows to be
                // in it.
                refreshLoadComplete(cultureBeans, page);
                // Only a refresh puts the pinned item back at row 0, so loading more pages does
                // not duplicate it.
                if (isRefresh) {    //下拉刷新
                    list.add(0, cultureBean);
                }
                // Every popup is discarded and rebuilt after the insert at row 0, so popup i
                // matches row i again; comments already loaded in the old popups are lost.
                commentPopupWindowList.clear();
                initCommentList(list);
                refreshLoadAdapter.notifyDataSetChanged();
                break;

            //评论 - 视频详情的评论
            case 455:
                // A page of comments for the row at commentPosition, handed to that row's popup.
                commentPopupWindowList.get(commentPosition).requestSuccess(result);
                break;

            //收藏
            case 454: {
                // Flips the local collected flag instead of reading it from the reply; false
                // becomes true and shows the success toast. The updated bean is then posted on
                // EventBus, and collectPosition is reset to -1.
                list.get(collectPosition).setCollection(!list.get(collectPosition).isCollection());
                refreshLoadAdapter.notifyItemChanged(collectPosition);
                MToast.showToast(list.get(collectPosition).isCollection() ? "收藏成功" : "已取消收藏");
                EventBus.getDefault().post(list.get(collectPosition));
                collectPosition = -1;
                break;
            }
            //视频评论 - 视频详情的评论
            case 456: {
                // The count is kept as a string, so it is parsed, incremented and turned back into
                // text, for example "7" becomes "8".
                commentPopupWindowList.get(commentPosition).setCommentCount((Integer.parseInt(commentPopupWindowList.get(commentPosition).getCommentCount()) + 1) + "");
                MToast.showToast("评论成功");

                // Builds a local entry from the saved avatar and nickname and the current time, so
                // the new comment shows at once without reloading the comment list.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                CommentBean.SubBean subBean = new CommentBean.SubBean();
                subBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                subBean.setName(preferences.getString("SP_NICKNAME", ""));
                subBean.setTime(sdf.format(date));
                subBean.setComment(JSONUtlis.getString(result, "评论内容", commentContent));
                commentPopupWindowList.get(commentPosition).addComment(subBean);
                break;
            }
            //阅读量
            case 453: {
                // Only the pinned item's read count changes, for example "41" becomes "42", and
                // the bean is posted so other screens can update.
                cultureBean.setRead((ParseUtils.parseInt(cultureBean.getRead()) + 1) + "");
                EventBus.getDefault().post(cultureBean);
                break;
            }
            //打赏
            case 337:
                MToast.showToast("打赏成功！");
                break;

            //获取分享地址
            case 417:
                // A JSONException is only logged, and the share still runs with whatever fields
                // were already put into wxJson.
                try {
                    JSONObject dataJson = JSONUtlis.getJSONObject(result, "数据");
                    wxShareUrl = JSONUtlis.getString(dataJson, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(dataJson, "imgurl"));
                    // The url stored for the share goes through CommonUtlis.mUrl, while wxShareUrl
                    // keeps the raw value.
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(dataJson, "url")));
                    wxJson.put("title", JSONUtlis.getString(dataJson, "title"));
                    wxJson.put("description", JSONUtlis.getString(dataJson, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WXShareUtlis xjShareUtli = new WXShareUtlis();
                xjShareUtli.web_share(mContext, wxJson, "链接");
                break;


            //拉黑
            case 457:
                // After a block succeeds, posts a refresh event naming CultureVideoListFragment
                // and closes this screen.
                EventBus.getDefault().post(new RefreshUIEvent<>("CultureVideoListFragment"));
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded for every child click, because the share dialog entries and the private-message
        // card read this row later.
        onItemChildClickPosition = position;
        switch (view.getId()) {
            case R.id.tv_collection: //收藏
                collectPosition = position;
                // The reply (code 454) toggles the row stored in collectPosition.
                requestHandleArrayList.add(requestAction.Tead_video_collect(this, list.get(position).getId()));
                break;
            case R.id.tv_comment: //评论
                commentPosition = position;
                // Opens the popup for this row; its listeners, set up in initCommentList, send
                // requests with this row's id.
                commentPopupWindowList.get(position).show();
                break;

            case R.id.tv_reward:  //打赏
                // remit opens the recharge screen, and send posts a reward with the chosen amount,
                // this row's id and the account name; the reply (code 337) only shows a toast.
                DialogUtlis.customReward(mContext, list.get(position).getPortrait(), String.format(getString(R.string.reward_hint), list.get(position).getAuthorName()), new MDialogInterface.RewardGiftInter() {
                    @Override
                    public void remit(Double tv_balance) {
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    }

                    @Override
                    public void send(String jine) {
                        requestHandleArrayList.add(requestAction.shop_find_exceptional_course(CultureInfoPicActivity.this, jine, "社交", list.get(position).getId(), MemoryVariableUtlis.accountName));
                    }
                });
                break;

            case R.id.tv_share: //分享
                // The dialog does not take a position; its entries use onItemChildClickPosition,
                // which was set above.
                showShareDialog();
                break;
        }
    }

    /*
     * 评论弹窗
     * */
    private void initCommentList(List<CultureBean> list) {
        // The list parameter hides the field of the same name but is given the field's list.
        // position is a per-loop copy, so each popup's listeners keep their own row index.
        for (int i = 0; i < list.size(); i++) {
            int position = i;
            commentPopupWindowList.add(new CommentPopupWindow(mContext, keyboardLayoutRoot, "StudyCommentBean")
                    .setAdapter(new CommentPopupWindow.CommentListener() {
                        @Override
                        public void onRequest(int commentPage) {
                            requestHandleArrayList.add(requestAction.Trad_comment_list(CultureInfoPicActivity.this, list.get(position).getId(), commentPage));
                        }
                    })
                    .setSendListener(new CommentPopupWindow.SendListener() {
                        @Override
                        public void onRequest(String string) {
                            // A comment is sent only when check_login_tiaozhuang returns true. The
                            // text is stored first so the 456 reply can fall back to it.
                            if (check_login_tiaozhuang()) {
                                commentContent = string;
                                requestHandleArrayList.add(requestAction.Trad_video_comment(CultureInfoPicActivity.this, string, list.get(position).getId(), null));
                            }
                        }
                    })
                    .setLike(new CommentPopupWindow.LikeListener() {
                        @Override
                        public void listener(boolean like) {

                        }
                    }));
        }
    }

    /*
     * 显示 分享弹窗
     * */
    public void showShareDialog() {
        // Built once on first use and then reused. The five entries below line up with positions 0
        // to 4 in the switch.
        if (shareDialog == null) {
            ArrayList<ShareDialog.ShareItem> list = new ArrayList<>();
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_video_weixin, "微信好友"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_video_pengyouquan, "朋友圈"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_share_send, "发私信"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_jubao, "举报"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_shielding, "拉黑"));

            shareDialog = new ShareDialog(mContext, list, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dispatches on the entry's position in the dialog list, not on a view id.
                    switch (position) {
                        case 0: //微信好友
                            MToast.showToast("功能升级中");
                            shareDialog.dismiss();
                            break;
                        case 1: //朋友圈
                            MToast.showToast("功能升级中");
                            shareDialog.dismiss();
                            break;
                        case 2: //私信
                            // The picked contacts come back in onActivityResult under
                            // REQUEST_CODE_GROUPSEND.
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 3: //举报
                            startActivity(new Intent(CultureInfoPicActivity.this, VideoReportActivity.class)
                                    .putExtra("releaseId", CultureInfoPicActivity.this.list.get(onItemChildClickPosition).getId())
                                    .putExtra("type", "社交"));
                            shareDialog.dismiss();
                            break;

                        case 4: // 拉黑
                            // Blocking asks for confirmation first. On confirm both dialogs close,
                            // and the request sends the row's onlyId rather than its id; the reply
                            // is code 457.
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.Trad_video_blacklist(CultureInfoPicActivity.this, CultureInfoPicActivity.this.list.get(onItemChildClickPosition).getOnlyId()));
                                }
                            });
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the contact picker is handled; any other result is
        // ignored.
        if (requestCode == REQUEST_CODE_GROUPSEND && resultCode == Activity.RESULT_OK) {
            ArrayList chatSelectedContactBeanList = data.getParcelableArrayListExtra("list");
            String names = data.getStringExtra("names");
            String ids = data.getStringExtra("ids");
            // ChatUiManager is configured with these ids and names before the group-send dialog
            // can send anything through it.
            HashMap map = new HashMap<>();
            map.put("receiveId", ids);
            map.put("sendId", myUserId);
            map.put("random", preferences.getString("SP_RANDOMCODE", ""));
            Bundle bundle = new Bundle();
            bundle.putString("people", names);
            ChatUiManager manager = ChatUiManager.getInstance();
            manager.setView(mContext, map, bundle, "学习分享");
            DialogUtlis.customGroupSend(getmDialog(), mContext, chatSelectedContactBeanList, new MDialogInterface.GroupSendInter() {
                @Override
                public void callback(String select) {
                    // This local hides the pinned-item field and takes the row from the last child
                    // click.
                    CultureBean cultureBean = list.get(onItemChildClickPosition);
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "文化图文");
                        json.put("id", cultureBean.getId());
                        json.put("url", cultureBean.getUrl());
                        json.put("pic", cultureBean.getPic());
                        json.put("banner", cultureBean.getBanner());
                        json.put("type2", cultureBean.getType());
                        json.put("dataType", cultureBean.getDataType());
                        json.put("typeId", cultureBean.getTypeId());
                        json.put("title", cultureBean.getTitle());
                        json.put("content", cultureBean.getContent());
                        json.put("authorName", cultureBean.getAuthorName());
                        json.put("authorAccount", cultureBean.getAuthorAccount());
                        json.put("read", cultureBean.getRead());
                        json.put("time", cultureBean.getTime());
                        json.put("portrait", cultureBean.getPortrait());
                        json.put("onlyId", cultureBean.getOnlyId());
                        json.put("collection", cultureBean.isCollection());
                        json.put("extra", "");
                        //跳转到详情时的信息
                        json.put("type3", type);
                        json.put("type3Id", typeId);

                        //发送留言
                        if (!TextUtils.isEmpty(select))
                            manager.OnSendBtnClick(select);
                        manager.insertSendMsg("作品", json);
                        MToast.showToast("发送成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        MToast.showToast("发送失败");
                    }
                    mDialog.dismiss();
                }
            });
        }
    }
}

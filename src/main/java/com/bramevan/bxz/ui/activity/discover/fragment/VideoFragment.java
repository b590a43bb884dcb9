/*
 * Shows a vertical, one-post-per-screen feed of videos and picture posts ("图文"), with overlay
 * actions for liking, sharing, rewarding, commenting and a timed red envelope. lazyLoadData runs
 * initData, which builds the paging RecyclerView and asks for a batch through requestData.
 * requestSuccess, onFailure and requestErrorcallback then dispatch replies by request code. A page
 * change calls playVideo and setData, which refresh the header overlay and restart the envelope
 * countdown and the 3-second view timer. Replies find their target through shared index fields
 * (itemId, itemFocusId, itemShareId, commentPosition), so each index must be set before its
 * request is sent.
 */
package com.bramevan.bxz.ui.activity.discover.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseTakePVActivity;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.VideoFragmentAdapter;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.WXShareUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.DownLoadVideoDialog;
import com.bramevan.bxz.utlis.dialog.ShareDialog;
import com.bramevan.bxz.widget.MyVideoPlayer;
import com.bramevan.bxz.widget.comment.CommentBean;
import com.bramevan.bxz.widget.comment.CommentPopupWindow;
import com.bramevan.bxz.widget.comment.KeyboardLayout;
import com.bramevan.bxz.widget.viewpage.OnViewPagerListener;
import com.bramevan.bxz.widget.viewpage.ViewPagerLayoutManager;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseRLFragment<VideoFragmentAdapter, VideoBean> implements BaseFragment.RequestErrorCallback,
        BaseFragment.LazyLoad {
    /**
     * fansonlyid holds the publisher id of the last post whose header or check button was tapped;
     * the follow-state result (request code 105) uses it to update every post by that publisher.
     */
    private String type, fansonlyid;
    private Dialog rewardDialog, mDialog, shareDialog, envelopeDialog;
    private List<VideoBean> videoList = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * oldVideo is the index of the page now playing. itemId is the post whose like reply is
     * pending. itemShareId is the post being shared or downloaded. itemFocusId is the page on
     * screen. commentPosition picks the popup that comment replies go to.
     */
    private int oldVideo, itemId = 0, itemShareId = 0, itemFocusId = 0, commentPosition, oldRewardItem;
    private String has_load;
    private boolean isMy = false;
    /**
     * One CommentPopupWindow is appended for each entry of every loaded batch by initCommentList.
     */
    private List<CommentPopupWindow> commentPopupWindowList = new ArrayList<>();
    private DownLoadVideoDialog downLoadVideoDialog;
    /**
     * Set to true by the share sheet's save option so that downloadSuccess shows a toast instead
     * of the success dialog.
     */
    private boolean isDownLoad = false;
    //区分点击事件
    private int clickCount = 0;
    /**
     * Stays false while the envelope countdown runs; countDownTimer.onFinish sets it true, and
     * only then does a tap on the envelope send a claim request.
     */
    private boolean isCountdown = false;
    float num[] = {-30, -20, 0, 20, 30};
    //上一次点击的时间
    private long timeMillis = 0;
    /**
     * Text of the last comment sent, used when the add-comment reply lacks "评论内容".
     */
    private String commentContent;
    /**
     * When true, the next list reply (case 325) clears videoList before appending. onRefresh sets
     * it; any page swipe clears it, so later load-more replies append.
     */
    private boolean isRefresh = true;
    /**
     * Lets onInitComplete start page 0 only once per refresh. It also keeps setUserVisibleHint
     * from stopping playback before the first page has started.
     */
    private boolean isFrist = true;
    private boolean isResume = false;
    /**
     * Filled by the link-share reply (case 417) and passed to WXShareUtlis.web_share.
     */
    private String wxShareUrl = "";
    private JSONObject wxJson = new JSONObject();
    Unbinder unbinder;
    /**
     * Request code for the contact picker opened from the share sheet; the result is handled in
     * onActivityResult.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;

    @BindView(R.id.fragment_video_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_video_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.fragment_video_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.fragment_video_ll_envelope)
    LinearLayout llEnvelope;
    @BindView(R.id.fragment_video_envelope)
    ImageView ivEnvelope;
    @BindView(R.id.fragment_video_envelope_time)
    TextView tvEnvelopeTime;
    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;


    /**
     * Marks the fragment as resumed; onPageSelected clears the flag again.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    /**
     * ButterKnife binds the views here, so rvVideo and mRefresh exist before lazy loading runs
     * initData; the Unbinder is released in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        view = inflater.inflate(R.layout.fragment_video, group, false);
        unbinder = ButterKnife.bind(this, view);
        setLazyLoad(this);
        return view;
    }

    /**
     * Sets up the list and, on first use only, shows the viewing prompt over a window dimmed to
     * 0.3 alpha. The prompt's dismiss listener restores full alpha.
     */
    public void initData() {
        has_load = "";
        setRequestErrorCallback(this);
        initVideoAdapter();

        // The preference defaults to true, so the prompt appears once; the flag is committed as
        // false straight away so it is not shown again.
        if (preferences.getBoolean("SP_LOOKVIDEO", true)) {
            showDialog();
            setBackgroundAlpha(0.3f);
            editor.putBoolean("SP_LOOKVIDEO", false);
            editor.commit();
        }
    }

    /**
     * Sends the message ids of every post already in videoList as a Gson JSON array, for example
     * [12, 15, 20], together with the user's SP_ONLYID. The list reply is handled in
     * requestSuccess case 325.
     */
    private void requestData() {
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            ints.add(videoList.get(i).getMessageId());
        }
        this.requestHandleArrayList.add(this.requestAction.p_find_videoList2(this, "", new Gson().toJson(ints), preferences.getString("SP_ONLYID", ""), "", "", "", "", "", "", "", "true"));
    }

    /**
     * Builds a vertical ViewPagerLayoutManager so each post fills one page. RLoadListener ties the
     * swipe layout, the RecyclerView and the adapter to this fragment's onRefresh and onLoading
     * callbacks.
     */
    private void initVideoAdapter() {
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        refreshLoadAdapter = new VideoFragmentAdapter(R.layout.item_fragment_video, videoList);
        rvVideo.setLayoutManager(mLayoutManager);
        mRefreshLoad = new RLoadListener.Builder<VideoFragmentAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(rvVideo)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setLayoutManager(mLayoutManager)
                .create(mContext);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Only the first layout after creation or after a refresh starts page 0; later
                // layouts, such as load-more inserts, do not restart playback.
                if (isFrist) {
                    oldVideo = 0;
                    playVideo();
                    setData(0);
                    isFrist = false;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Any swipe switches the next list reply to append mode, so loading more keeps the
                // posts already shown.
                isRefresh = false;
                isResume = false;
                // Re-selecting the same page does nothing. oldVideo is updated before playVideo
                // because playVideo reads the message type at oldVideo.
                if (oldVideo != position) {
                    oldVideo = position;
                    playVideo();
                    setData(position);
                }
            }
        });
        ((VideoFragmentAdapter) refreshLoadAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    //点赞
                    case R.id.item_fragment_video_like:
                        // itemId is recorded before the request so that the like reply (case 221)
                        // updates and redraws this item.
                        if (check_login_tiaozhuang()) {
                            itemId = i;
                            requestHandleArrayList.add(requestAction.p_clk_praise(VideoFragment.this, preferences.getString("SP_ONLYID", ""), videoList.get(i).getMessageId()));
                        }
                        break;
                    case R.id.item_fragment_video_share:
                        if (check_login_tiaozhuang()) {
                            showShareDialog(i);
                        }
                        break;
                    case R.id.item_fragment_video_reward:
                        // Uses itemFocusId, the page on screen, rather than the tapped position.
                        // remit opens bean recharge when the account currency is "娱乐币" and
                        // remittance recharge with the amount otherwise; send posts a reward whose
                        // reply is case 337.
                        if (check_login_tiaozhuang()) {
                            DialogUtlis.customReward(mContext, videoList.get(itemFocusId).getHeadImg(), String.format(getString(R.string.reward_hint),
                                    videoList.get(itemFocusId).getNickname()), new MDialogInterface.RewardGiftInter() {
                                @Override
                                public void remit(Double remitCoin) {
                                    if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                                        startActivity(new Intent(mContext, BeansRechargeActivity.class)
                                                .putExtra("type", "娱乐币充值"));
                                    } else {
                                        startActivity(new Intent(mContext, RemitRechargeActivity.class)
                                                .putExtra("remitCoin", remitCoin));
                                    }
                                }

                                @Override
                                public void send(String coin) {
                                    requestHandleArrayList.add(requestAction.shop_find_exceptional(VideoFragment.this, coin, videoList.get(itemFocusId).getReleaseID(), MemoryVariableUtlis.accountName));
                                }
                            });
                        }
                        break;
                    case R.id.item_fragment_video_comments:
                        // This button opens a chat with the publisher through
                        // CommonUtlis.Conversation rather than a comment popup.
                        if (check_login_tiaozhuang()) {
                            CommonUtlis.Conversation(mContext, myUserId, videoList.get(i).getReleaseOnlyId(), videoList.get(i).getAccount());
                        }
                        break;
                    //双击点赞，单击重置播放
                    case R.id.item_fragment_video_picture:
                        //我们点击了一次，需要设置变量点击次数
                        clickCount++;
                        //每次点击之后，使用Handler延时300毫秒执行
                        //如果300ms内没有再次点击，就执行一次“单击事件”
                        final Handler handler = new Handler();
                        // A tap within 300 ms of the previous one counts as a double tap and likes
                        // only a post marked "未点赞", so a double tap never unlikes. Otherwise a 300
                        // ms runnable resets playback if clickCount is still 1. Example: taps at 0
                        // and 200 ms like the post, and the runnable sees clickCount 2 and only
                        // clears it.
                        if ((System.currentTimeMillis() - timeMillis) <= 300) {
                            //300ms内的第二次点击执行“双击事件”，点击次数不为1，“单击事件”不执行
                            if (check_login_tiaozhuang()) {
                                itemId = i;
                                if ("未点赞".equals(videoList.get(i).getIsLike())) {
                                    requestHandleArrayList.add(requestAction.p_clk_praise(VideoFragment.this, preferences.getString("SP_ONLYID", ""), videoList.get(i).getMessageId()));
                                }
                            }
                        } else {
                            //这里我们设置一个handler延时，一次执行handler中的方法
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //粗略框架的单次点击事件
                                    if (clickCount == 1) {
                                        resetPlayVideo();
                                    }
                                    //这里在次执行删除所有消息
                                    handler.removeCallbacksAndMessages(null);
                                    //清空点击次数
                                    clickCount = 0;
                                }
                            }, 300);
                        }
                        //保存当前時間
                        timeMillis = System.currentTimeMillis();
                        break;
                }
            }
        });
    }

    /**
     * Refreshes the overlay for page i: name, title (hidden when empty), avatar, a follow button
     * shown only for "未关注" posts by other users, and a check button when canJump is "是".
     * itemFocusId is set even when the list is empty.
     */
    private void setData(int i) {
        itemFocusId = i;
        if (videoList.size() > 0) {
            VideoBean videoBean = videoList.get(i);
            isMy = videoBean.getReleaseOnlyId().equals(preferences.getString("SP_ONLYID", ""));
            tvName.setText(videoBean.getNickname());
            tvTitle.setText(videoBean.getTitle());
            tvTitle.setVisibility(TextUtils.isEmpty(videoBean.getTitle()) ? View.GONE : View.VISIBLE);
            PictureUtlis.loadCircularImageViewHolder(mContext, videoBean.getHeadImg(), R.mipmap.ic_defaulthead1, ivHead);
            try {
                if ("未关注".equals(videoBean.getIsFocus()) && !videoBean.getReleaseOnlyId().equals(preferences.getString("SP_ONLYID", ""))) {
                    ivAddFriend.setVisibility(View.VISIBLE);
                } else {
                    ivAddFriend.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            btnCheck.setVisibility("是".equals(videoBean.getCanJump()) ? View.VISIBLE : View.GONE);
            // Cancelling first makes every page change restart the 10-second envelope countdown.
            // isCountdown is reset, so a new envelope cannot be claimed before its own countdown
            // ends.
            countDownTimer.cancel();
            // The envelope is offered only when the post has one (isEnvelope 1) and it has not
            // been marked as received in this session.
            if ((videoBean.getIsEnvelope() == 1 && !videoList.get(itemFocusId).isGetEnvelope())) {
                isCountdown = false;
                llEnvelope.setVisibility(View.VISIBLE);
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, ivEnvelope);
                countDownTimer.start();
            } else {
                llEnvelope.setVisibility(View.GONE);
            }
            // Restarting lookTimer on each page change means a view is reported only after the
            // page stays on screen for 3 seconds.
            lookTimer.cancel();
            lookTimer.start();
        }
    }

    /**
     * Called by the BaseFragment.LazyLoad hook that onCreateView registers.
     */
    @Override
    public void lazyLoadData() {
        initData();
    }

    @OnClick({R.id.rl_head, R.id.btn_check, R.id.fragment_video_ll_envelope, R.id.fragment_video_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                if (!check_login_tiaozhuang()) {
                    return;
                }
                // The focused post's own account opens its profile. A friend found in the local
                // ChatDataBase opens the conversation directly. Otherwise a friend request is
                // sent, and requestSuccess case 425 opens the chat with this same itemFocusId
                // account.
                fansonlyid = videoList.get(itemFocusId).getReleaseOnlyId();
                if (myUserId.equals(videoList.get(itemFocusId).getAccount())) {
                    Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                    intent.putExtra("OnlyId", fansonlyid);
                    startActivity(intent);
                } else {
                    if (ChatDataBase.getInstance().queryFriend(preferences.getString("SP_LOGINZHANHAO", ""), videoList.get(itemFocusId).getAccount()) != null) {
                        startActivity(new Intent(new Intent(mContext, ConversationActivity.class).putExtra("receiverId", videoList.get(itemFocusId).getAccount())));
                    } else {
                        requestHandleArrayList.add(requestAction.group_shop_agreeFriend(VideoFragment.this, videoList.get(itemFocusId).getAccount()));
                    }
                }
                break;
            case R.id.fragment_video_ll_envelope:
                // Before the countdown ends, a tap only toasts the remaining-time text. Afterwards
                // the view is disabled until the claim reply (case 361) re-enables it, which
                // blocks repeated claims.
                if (isCountdown) {
                    if (check_login_tiaozhuang()) {
                        llEnvelope.setEnabled(false);
                        requestHandleArrayList.add(requestAction.shop_find_Redbat(VideoFragment.this, videoList.get(itemFocusId).getReleaseID()));
                    }
                } else {
                    MToast.showToast(tvEnvelopeTime.getText().toString());
                }
                break;
            case R.id.fragment_video_add:
                if (check_login_tiaozhuang()) {
                    // Opens the capture picker with type "study" to create a new post.
                    Intent intent = new Intent(mContext, ChooseTakePVActivity.class);
                    intent.putExtra("type", "study");
                    startActivity(intent);
                }
                break;
            case R.id.rl_head:
                if (check_login_tiaozhuang()) {
                    fansonlyid = videoList.get(itemFocusId).getReleaseOnlyId();
                    Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                    intent.putExtra("OnlyId", fansonlyid);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Releases every Jzvd player and then starts the player, or the Banner for "图文" posts, in the
     * first attached child of the RecyclerView, which is taken as the page on screen. Exceptions,
     * such as a child without the expected view, are printed and ignored.
     */
    public void playVideo() {
        if (videoList.size() > 0) {
            if (oldVideo != -1) {
                Jzvd.releaseAllVideos();
                View itemView = rvVideo.getChildAt(0);
                try {
                    if (!"图文".equals(videoList.get(oldVideo).getMessageType()) && itemView != null) {
                        ((MyVideoPlayer) itemView.findViewById(R.id.item_fragment_video_video)).startVideo();
                    } else {
                        ((Banner) itemView.findViewById(R.id.item_fragment_video_banner)).startAutoPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used by the single-tap path; only non-"图文" posts are reset, because picture posts have no
     * player.
     */
    private void resetPlayVideo() {
        if (videoList.size() > 0) {
            if (oldVideo != -1) {
                View itemView = rvVideo.getChildAt(0);
                if (!"图文".equals(videoList.get(oldVideo).getMessageType())) {
                    ((MyVideoPlayer) itemView.findViewById(R.id.item_fragment_video_video)).resetPlayView();
                }
            }
        }
    }

    /**
     * Finds the item view by adapter position through the layout manager instead of taking child
     * 0. onRefresh uses it to stop page 0; a view that is not laid out throws, and the exception
     * is caught and printed.
     */
    public void stopVideo(int position) {
        if (videoList.size() > 0) {
            if (oldVideo != -1) {
                try {
                    View itemView = mLayoutManager.findViewByPosition(position);

                    if (!"图文".equals(videoList.get(position).getMessageType())) {
                        ((MyVideoPlayer) itemView.findViewById(R.id.item_fragment_video_video)).stopPlayView();
                    } else {
                        ((Banner) itemView.findViewById(R.id.item_fragment_video_banner)).stopAutoPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops and releases the player of the page now shown, or stops banner auto-play. Exceptions
     * are swallowed silently; onDestroy and setUserVisibleHint call it.
     */
    public void stopVideo() {
        if (videoList.size() > 0) {
            if (oldVideo != -1) {
                try {
                    View itemView = rvVideo.getChildAt(0);
                    if (!"图文".equals(videoList.get(oldVideo).getMessageType())) {
                        MyVideoPlayer myVideo = itemView.findViewById(R.id.item_fragment_video_video);
                        myVideo.stopPlayView();
                        myVideo.release();
                    } else {
                        ((Banner) itemView.findViewById(R.id.item_fragment_video_banner)).stopAutoPlay();
                    }
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * Writes the new count straight into the first attached child's view instead of notifying the
     * adapter; refreshReward and refreshLike do the same.
     */
    private void refreshShare() {
        TextView tvShare = rvVideo.getChildAt(0).findViewById(R.id.item_fragment_video_share);
        tvShare.setText(videoList.get(itemShareId).getShareNum());
    }

    private void refreshReward() {
        TextView tvReward = rvVideo.getChildAt(0).findViewById(R.id.item_fragment_video_reward);
        tvReward.setText(videoList.get(itemFocusId).getRewardNum());
    }

    /**
     * The icon follows the stored state: "已点赞" gets the filled like drawable and any other value
     * the normal one.
     */
    private void refreshLike() {
        TextView textView = rvVideo.getChildAt(0).findViewById(R.id.item_fragment_video_like);
        textView.setText(videoList.get(itemId).getLikeNum() + "");
        Drawable drawableN = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable drawableP = mContext.getResources().getDrawable(R.mipmap.ic_video_like);
        if (videoList.get(itemId).getIsLike().equals("已点赞")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableP, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableN, null, null);
        }
    }

    /**
     * First-use prompt. Its dismiss listener restores the window alpha that initData lowered to
     * 0.3.
     */
    public void showDialog() {
        mDialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_prompt, null);
        mDialog.setContentView(view);
        view.findViewById(R.id.dialog_video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setBackgroundAlpha(1f);
            }
        });
        mDialog.show();
    }

    /**
     * Share sheet actions by index: 0 and 1 only toast "功能升级中"; 2 sends to contacts; 3 saves the
     * video; 4 opens a report for the focused post; 5 confirms blacklisting the publisher at
     * position.
     */
    public void showShareDialog(int position) {
        shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (i) {
                    case 0:
                        MToast.showToast("功能升级中");
                        shareDialog.dismiss();
                        break;
                    case 1:
                        MToast.showToast("功能升级中");
                        shareDialog.dismiss();
                        break;
                    case 2:
                        // Stored before launching the picker so that onActivityResult knows which
                        // post to send.
                        itemShareId = position;
                        startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 1), REQUEST_CODE_GROUPSEND);
                        shareDialog.dismiss();
                        break;
                    case 3:
                        isDownLoad = true;
                        downloadVideo(position);
                        shareDialog.dismiss();
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, VideoReportActivity.class);
                        intent.putExtra("releaseId", videoList.get(itemFocusId).getReleaseID());
                        startActivity(intent);
                        shareDialog.dismiss();
                        break;
                    case 5:
                        DialogUtlis.twoBtnNormal(VideoFragment.this.getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                                dismissDialog();
                                requestHandleArrayList.add(requestAction.p_join_blacklist(VideoFragment.this, preferences.getString("SP_ONLYID", ""), videoList.get(position).getReleaseOnlyId()));
                            }
                        });
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * The download dialog is created on first use and reused afterwards. On success the share is
     * reported with p_find_share_api, and the share-count reply (case 328) updates the item at
     * itemShareId.
     */
    private void downloadVideo(int position) {
        if (downLoadVideoDialog == null) {
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        }
        downLoadVideoDialog.showDownLoad(videoList.get(position).getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad) {
                    MToast.showToast("保存到本地成功");
                } else {
                    DialogUtlis.customDownLoadSuccess(mContext);
                }
                itemShareId = position;
                requestHandleArrayList.add(requestAction.p_find_share_api(VideoFragment.this, videoList.get(itemShareId).getMessageId()));
            }
        });
    }

    /**
     * An empty prompt means the claim succeeded: the coin amount and receive texts are shown. A
     * non-empty prompt shows the failure background with the server's status text and hides the
     * amount. Dismissing restores the window alpha that the callers set to 0.3.
     */
    public void envelopeDialog(String prompt, String coin) {
        envelopeDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_envelope, null);
        envelopeDialog.setContentView(inflate);
        ImageView ivBg = inflate.findViewById(R.id.dialog_envelope_bg);
        TextView tvState = inflate.findViewById(R.id.dialog_envelope_state);
        TextView tvCoin = inflate.findViewById(R.id.dialog_envelope_price);
        TextView tvPrompt = inflate.findViewById(R.id.dialog_envelope_hint);
        TextView tvBtn = inflate.findViewById(R.id.dialog_envelope_btn);
        if (TextUtils.isEmpty(prompt)) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_have, ivBg);
            tvCoin.setText(coin);
            tvState.setText(getString(R.string.envelope_success));
            tvPrompt.setText(getString(R.string.gold_beans));
            tvBtn.setText(getString(R.string.immediately_to_receive));
        } else {
            tvCoin.setVisibility(View.GONE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_no, ivBg);
            tvState.setText(getString(R.string.envelope_regret));
            tvPrompt.setText(prompt);
            tvBtn.setText(getString(R.string.confirms));
        }
        inflate.findViewById(R.id.dialog_envelope_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(prompt)) {
                    MToast.showToast("领取成功!");
                }
                envelopeDialog.dismiss();
            }
        });
        envelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setBackgroundAlpha(1f);
            }
        });
        envelopeDialog.show();
    }

    /**
     * Changes the alpha of the whole host activity window, so the fragment must be attached when
     * this is called.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Adds one comment popup per post in the batch. Each popup loads pages with p_find_comment
     * (reply case 329) and posts with p_ins_comment (reply case 330), saving the text in
     * commentContent first.
     */
    private void initCommentList(List<VideoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // The loop index is copied to a local so the anonymous listeners can capture it.
            int position = i;
            commentPopupWindowList.add(new CommentPopupWindow(mContext, keyboardLayoutRoot)
                    .setAdapter(new CommentPopupWindow.CommentListener() {
                        @Override
                        public void onRequest(int page) {
                            requestHandleArrayList.add(requestAction.p_find_comment(VideoFragment.this, list.get(position).getReleaseID(), page));
                        }
                    }).setSendListener(new CommentPopupWindow.SendListener() {
                        @Override
                        public void onRequest(String content) {
                            if (check_login_tiaozhuang()) {
                                commentContent = content;
                                requestHandleArrayList.add(requestAction.p_ins_comment(VideoFragment.this, preferences.getString("SP_ONLYID", ""), content, list.get(position).getMessageId()));
                            }
                        }
                    }).setLike(new CommentPopupWindow.LikeListener() {
                        @Override
                        public void listener(boolean isLike) {
                        }
                    }));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int position) throws JSONException {
        // The base class handles the reply first; each case below then uses the index fields saved
        // when the request was sent.
        super.requestSuccess(requestCode, object, position);
        switch (requestCode) {
            //添加评论
            case 330:
                // The count is stored as a string, so it is parsed, incremented and turned back
                // into text, for example "7" to "8".
                commentPopupWindowList.get(commentPosition).setCommentCount(Integer.parseInt(commentPopupWindowList.get(commentPosition).getCommentCount()) + 1 + "");
                MToast.showToast("评论成功");
                // Adds a local entry with the user's saved avatar and nickname, the current time
                // formatted as yyyy-MM-dd HH:mm:ss, and the server's comment text, falling back to
                // commentContent.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                CommentBean.SubBean subBean = new CommentBean.SubBean();
                subBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                subBean.setName(preferences.getString("SP_NICKNAME", ""));
                subBean.setTime(simpleDateFormat.format(date));
                subBean.setComment(JSONUtlis.getString(object, "评论内容", commentContent));
                commentPopupWindowList.get(commentPosition).addComment(subBean);
                list.get(commentPosition).setCommentNum(commentPopupWindowList.get(commentPosition).getCommentCount());
                TextView textView = rvVideo.getChildAt(0).findViewById(R.id.item_fragment_video_comments);
                textView.setText(commentPopupWindowList.get(commentPosition).getCommentCount() + "");
                break;
            //查询评论
            case 329:
                commentPopupWindowList.get(commentPosition).requestSuccess(object);
                break;
            //点赞
            case 221:

                // The server's "点赞" flag maps "是" to "已点赞" and anything else to "未点赞"; the like
                // count is copied as a string from "当前点赞数".
                if (JSONUtlis.getString(object, "点赞").equals("是")) {
                    videoList.get(itemId).setIsLike("已点赞");
                } else {
                    videoList.get(itemId).setIsLike("未点赞");
                }
                videoList.get(itemId).setLikeNum(JSONUtlis.getString(object, "当前点赞数"));
                refreshLike();
                break;
            //获取作品列表
            case 325:
                // The "数据" field is URL-encoded JSON: it is decoded as UTF-8 and parsed by Gson
                // into VideoBean objects. If decoding throws, an empty batch is passed on. After
                // refreshLoadComplete, the inherited list is appended to videoList and given
                // comment popups.
                page++;
                if (isRefresh) {
                    videoList.clear();
                }
                List<VideoBean> videoBeans = new ArrayList<>();
                try {
                    videoBeans.addAll(new Gson().fromJson(URLDecoder.decode(JSONUtlis.getString(object, "数据"), "UTF-8"), new TypeToken<List<VideoBean>>() {
                    }.getType()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                refreshLoadComplete(videoBeans, page);
                videoList.addAll(list);
                initCommentList(list);
                // An empty result tells the user the feed is exhausted and should be refreshed.
                if (list.size() == 0) {
                    MToast.showToast("视频加载完了!请重新刷新");
                }
                break;
            //打赏成功
            case 337:
                MToast.showToast("打赏成功！");
                // Stores the new total from "总打赏额" and closes the reward dialog if one is showing.
                videoList.get(itemFocusId).setRewardNum(JSONUtlis.getString(object, "总打赏额"));
                refreshReward();
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                break;
            //微信链接分享
            case 417:
                try {
                    // Builds the link-share payload from the reply's data object, with the url
                    // passed through CommonUtlis.mUrl. If a JSON step fails, the share is still
                    // sent with the fields already set.
                    JSONObject jsonObject = JSONUtlis.getJSONObject(object, "数据");
                    wxShareUrl = JSONUtlis.getString(jsonObject, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(jsonObject, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(jsonObject, "url")));
                    wxJson.put("title", JSONUtlis.getString(jsonObject, "title"));
                    wxJson.put("description", JSONUtlis.getString(jsonObject, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
            //更新分享数
            case 328:
                videoList.get(itemShareId).setShareNum(JSONUtlis.getString(object, "当前分享数"));
                refreshShare();
                break;
            //聊天
            case 425:
                // Reply to the friend request from the check button: opens the chat and broadcasts
                // B_REFRESH_UI_CONTACTS.
                startActivity(new Intent(new Intent(mContext, ConversationActivity.class).putExtra("receiverId", videoList.get(itemFocusId).getAccount())));
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            //领取红包
            case 361:
                // Re-enables and hides the envelope and marks the post as received, so setData
                // will not offer it again, then shows the success dialog with "红包金额".
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                setBackgroundAlpha(0.3f);
                envelopeDialog("", JSONUtlis.getString(object, "红包金额"));
                break;
        }
    }

    /**
     * A cancelled list request ends the load-more state so the list can request again.
     */
    @Override
    public void onCancel(int requestCode, int position) {
        super.onCancel(requestCode, position);
        if (requestCode == 325) {
            MToast.showToast("视频获取失败");
            refreshLoadAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject object, int position) {
        // Each failed request gets its own handling. A failed claim (case 361) re-enables the
        // envelope but leaves it visible, so the user can tap again.
        super.onFailure(requestCode, object, position);
        switch (requestCode) {
            case 325:
                MToast.showToast("视频获取失败");
                refreshLoadAdapter.loadMoreComplete();
                break;
            case 329:
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
            case 336:
                MToast.showToast("获取打赏列表失败");
                break;
            case 337:
                MToast.showToast("打赏失败");
                break;
            //添加评论
            case 330:
                MToast.showToast("评论失败");
                break;
            case 361:
                llEnvelope.setEnabled(true);
                MToast.showToast("领取红包失败");
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Stops playback and cancels both timers before unbinding, so that timer callbacks do not
        // touch unbound views.
        super.onDestroy();
        stopVideo();
        lookTimer.cancel();
        countDownTimer.cancel();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The picked receiver ids, names and parcelable list feed ChatUiManager. The
            // group-send dialog callback inserts a "作品" message describing the post at itemShareId
            // (type "发现视频", id, title, picture), then sends any typed text.
            case REQUEST_CODE_GROUPSEND:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList list = data.getParcelableArrayListExtra("list");
                    String names = data.getStringExtra("names");
                    String ids = data.getStringExtra("ids");

                    HashMap<String, String> info = new HashMap<>();
                    info.put("receiveId", ids);
                    info.put("sendId", myUserId);
                    info.put("random", preferences.getString("SP_RANDOMCODE", ""));

                    Bundle bundle = new Bundle();
                    bundle.putString("people", names);
                    ChatUiManager chatUiManager = ChatUiManager.getInstance();
                    chatUiManager.setView(mContext, info, bundle, "学习分享");
                    DialogUtlis.customGroupSend(VideoFragment.this.getmDialog(), mContext, list, new MDialogInterface.GroupSendInter() {
                        @Override
                        public void callback(String content) {
                            try {
                                JSONObject json=new JSONObject();
                                json.put("type", "发现视频");
                                json.put("id", videoList.get(itemShareId).getMessageId());
                                json.put("title", videoList.get(itemShareId).getTitle());
                                json.put("pic",videoList.get(itemShareId).getVideoImg());
                                json.put("extra","");


                                chatUiManager.insertSendMsg("作品", json);

                                if(!TextUtils.isEmpty(content)){
                                    chatUiManager.OnSendBtnClick(content);
                                }
                                MToast.showToast("发送成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MToast.showToast("发送失败");
                            }
                            getmDialog().dismiss();
                        }
                    });
                }
                break;
            case 105:
                // Applies the follow result to every post by fansonlyid: a returned state of "关注"
                // becomes "未关注", and any other state becomes "已关注".
                if (data != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (fansonlyid.equals(videoList.get(i).getReleaseOnlyId())) {
                            videoList.get(i).setIsFocus("关注".equals(data.getStringExtra("state")) ? "未关注" : "已关注");
                            refreshLoadAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles error replies from the server. A failed claim (case 361) shows the server's status
     * in the failure envelope and marks the post as received, so it is not offered again.
     */
    @Override
    public void requestErrorcallback(int requestCode, JSONObject object) throws Exception {

        switch (requestCode) {
            case 367:
                MToast.showToast(JSONUtlis.getString(object, "状态"));
                break;
            case 329:
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
            case 337:
                MToast.showToast(JSONUtlis.getString(object, "状态"));
                break;
            case 361:
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                setBackgroundAlpha(0.3f);
                envelopeDialog(JSONUtlis.getString(object, "状态"), "");
                break;
            case 325:
                MToast.showToast("该作品不见了，请刷新一下!");
                refreshLoadAdapter.loadMoreComplete();
                break;
        }
    }

    /**
     * Resets the flags so that the next list reply replaces videoList and onInitComplete starts
     * page 0 again. Page 0 is stopped before the request goes out.
     */
    @Override
    public void onRefresh() {
        has_load = "";
        isRefresh = true;
        isFrist = true;
        stopVideo(0);
        requestData();
    }

    /**
     * Asks for more only when the inherited list holds at least 10 entries; with fewer, for
     * example 7, no further request is sent.
     */
    @Override
    public void onLoading() {
        if (list.size() >= 10) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, any open reward dialog is closed and playback is stopped,
        // but only once the first page has been started.
        if (!isVisibleToUser) {
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            if (!isFrist) {
                stopVideo();
            }
        }
    }

    /**
     * A 10-second envelope countdown ticking each second. Each tick shows the whole seconds left,
     * so 7500 ms left displays 7. onFinish clears the text and allows the claim.
     */
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvEnvelopeTime.setText(String.format(getString(R.string.envelope_time), (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            isCountdown = true;
            tvEnvelopeTime.setText("");
        }
    };
    /**
     * A 3-second dwell timer with no ticks. On finish it reports a view of the focused post, but
     * only for a logged-in user and a non-empty list.
     */
    CountDownTimer lookTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (check_login() && !videoList.isEmpty())
                requestHandleArrayList.add(requestAction.p_find_addBrowseNum(VideoFragment.this, videoList.get(itemFocusId).getMessageId(), preferences.getString("SP_ONLYID", "")));
        }
    };
}

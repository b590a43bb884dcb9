/*
 * Shows a vertically paged feed of short videos, one per screen, with the focused item's
 * publisher, title, goods grid, red-envelope countdown and per-item comment popups. initData reads
 * type and messageId from the launching intent, and requestData sends a list query. The 325
 * response appends to videoList, which videoAdapter shares, and setData refreshes the overlay for
 * the focused index. ViewPagerLayoutManager callbacks start and release the player in an attached
 * child, and reaching the bottom asks for the next page. Taps send like, share, reward, follow and
 * envelope requests; their results come back through requestSuccess, requestErrorcallback and
 * onFailure keyed by request code, using itemId, itemShareId and itemFocusId to find the item to
 * update.
 */
package com.bramevan.bxz.ui.activity.discover;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.VideoAdapter;
import com.bramevan.bxz.ui.activity.discover.adapter.VideoGoodsAdapter;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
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
import com.ts.chatsdk.chatui.ChatUiManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：短视频页
 */
public class VideoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {
    
    /**
     * Views bound by ButterKnife from the activity layout. rvVideo shows one full-screen video
     * item per page, and rvGoods shows the goods attached to the focused video.
     */
    @BindView(R.id.activity_video_video)
    RecyclerView rvVideo;
    @BindView(R.id.activity_video_goods)
    RecyclerView rvGoods;
    @BindView(R.id.activity_video_name)
    TextView tvName;
    @BindView(R.id.activity_video_title)
    TextView tvTitle;
    @BindView(R.id.activity_video_focus)
    TextView tvFocus;
    /**
     * Shows the envelope countdown text; tapping the envelope before the countdown ends toasts
     * this same text.
     */
    @BindView(R.id.activity_video_envelope_time)
    TextView tvEnvelopeTime;
    @BindView(R.id.activity_video_ll_envelope)
    LinearLayout llEnvelope;
    @BindView(R.id.activity_video_envelope)
    ImageView ivEnvelope;
    @BindView(R.id.activity_video_head)
    ImageView ivHead;
    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;
    
    
    private Dialog mDialog;
    private Dialog shareDialog;
    private Dialog envelopeDialog;
    private Dialog rewardDialog;
    /**
     * Publisher id of the video last started by playVideo with a real index. The follow button,
     * the profile screen and the result for request 105 all act on it.
     */
    private String fansonlyid;
    private DownLoadVideoDialog downLoadVideoDialog;
    private Dialog downloadSuccessfullyDialog;
    /**
     * Chooses the query in requestData. It must be non-null, because a switch on a null String
     * throws NullPointerException. An unlisted value sends no request.
     */
    private String type;
    private VideoAdapter videoAdapter;
    private VideoGoodsAdapter goodsAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Backing list of goodsAdapter, cleared and refilled by setData for each focused video.
     */
    private List<VideoBean.Goods> goodsList = new ArrayList<>();
    /**
     * Holds only the page parsed from the most recent 325 response. Its size, not videoList's,
     * decides whether reaching the bottom loads more.
     */
    private List<VideoBean> list = new ArrayList<>();
    /**
     * Every loaded video, in load order, shared by reference with videoAdapter. The index fields
     * below point into this list.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    private String messageId;
    /**
     * Index of the last page handled, so a repeated onPageSelected for the same page does not
     * restart playback or rebuild the overlay.
     */
    private int oldVideo;
    /**
     * Index of the item a like request was sent for; the 221 response updates that item.
     */
    private int itemId = 0;
    private int oldRewardItem;
    /**
     * Index of the item being shared, forwarded or downloaded. The 328 response and the forward
     * result both read it.
     */
    private int itemShareId = 0;
    private int rewardPosition;
    /**
     * Index of the focused page, set by setData. Reward, envelope, report and browse counting use
     * it rather than the tapped position.
     */
    private int itemFocusId = 0;
    private boolean isMy = false;
    /**
     * One popup per loaded video, appended in arrival order by initCommentList; comment responses
     * pick an entry with commentPosition.
     */
    private List<CommentPopupWindow> commentPopupWindowList = new ArrayList<>();
    /**
     * Comma-joined ids of the loaded videos, rebuilt before every list request.
     */
    private String has_load;
    /**
     * True when the share sheet's save option started the download, which picks a toast over a
     * dialog on success.
     */
    private boolean isDownLoad = false;
    /**
     * Counts taps within the double-tap window; the delayed check on a first tap resets it to 0.
     */
    private int clickCount = 0;
    /**
     * Becomes true when the 10-second envelope timer finishes. Until then, tapping the envelope
     * only toasts the remaining time.
     */
    private boolean isCountdown = false;
    float[] num =
            {-30f, -20f, 0, 20f, 30f};
    /**
     * Time of the most recent tap on the video picture, used to measure the gap to the next tap.
     */
    private long timeMillis = 0;
    private int commentPosition;
    private String commentContent;
    /**
     * Share link and share payload filled from the 417 response before the link is shared.
     */
    private String wxShareUrl = "";
    private JSONObject wxJson = new JSONObject();
    
    private final int REQUEST_CODE_GROUPSEND = 100;
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the attached player with -1, so fansonlyid keeps the value set when the page was
        // first played.
        if (videoList.size() > 0) {
            playVideo(-1);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initData() {
        // messageId and type are passed into every list query built by requestData.
        messageId = getIntent().getStringExtra("messageId");
        type = getIntent().getStringExtra("type");
        has_load = "";
        setRequestErrorCallback(this);
        StatusBarUtil.transparencyBar(this);
        initVideoAdapter();
        initGoodsAdapter();
        // The prompt shows only while the stored flag is still true, so it appears on the first
        // visit and then never again. The window stays dimmed to 0.3 until the prompt's dismiss
        // listener restores it.
        if (preferences.getBoolean("SP_LOOKVIDEO", true)) {
            showDialog();
            setBackgroundAlpha(0.3f);
            editor.putBoolean("SP_LOOKVIDEO", false);
            editor.commit();
        }
        // The adapters are created before this request, so the 325 handler can append to videoList
        // and notify at once.
        requestData();
    }
    
    private void requestData() {
        // The string is rebuilt from scratch each time. For loaded ids 7 and 9 it becomes "7,9,",
        // trailing comma included, and is sent as the already-loaded list.
        has_load = "";
        for (int i = 0; i < videoList.size(); i++) {
            has_load = has_load + videoList.get(i).getMessageId() + ",";
        }
        // Each case fills a different subset of the thirteen positional arguments of
        // p_find_videoList and leaves the rest empty.
        switch (type) {
            case "search"://搜索
                requestHandleArrayList.add(requestAction.p_find_videoList(
                        this,
                        messageId,
                        has_load,
                        preferences.getString("SP_ONLYID", ""),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                ));
                break;
            case "works"://作品
                // The works mode pages by release time. The first request uses the intent's
                // releaseTime, and later ones use the release time of the last loaded video.
                if (videoList.size() > 0) {
                    requestHandleArrayList.add(requestAction.p_find_videoList(
                            this,
                            messageId,
                            has_load,
                            preferences.getString("SP_ONLYID", ""),
                            "",
                            "my_publish",
                            getIntent().getStringExtra("onlyId"),
                            "",
                            "",
                            videoList.get(videoList.size() - 1).getReleaseTime(),
                            "",
                            "",
                            ""
                    ));
                } else {
                    requestHandleArrayList.add(requestAction.p_find_videoList(
                            this,
                            messageId,
                            has_load,
                            preferences.getString("SP_ONLYID", ""),
                            "",
                            "my_publish",
                            getIntent().getStringExtra("onlyId"),
                            "",
                            "",
                            getIntent().getStringExtra("releaseTime"),
                            "",
                            "",
                            ""
                    ));
                }
                break;
            case "like"://喜欢
                // The like mode sends the user id and like time from the intent, with no
                // release-time cursor.
                requestHandleArrayList.add(requestAction.p_find_videoList(
                        this,
                        messageId,
                        has_load,
                        preferences.getString("SP_ONLYID", ""),
                        "is_like",
                        "",
                        getIntent().getStringExtra("onlyId"),
                        getIntent().getStringExtra("likeTime"),
                        "",
                        "",
                        "",
                        "",
                        ""
                ));
                break;
            case "focus"://关注
                // The focus mode sends the same like-mode flag as the case above, plus the
                // my_focus marker in a later slot.
                requestHandleArrayList.add(requestAction.p_find_videoList(
                        this,
                        messageId,
                        has_load,
                        preferences.getString("SP_ONLYID", ""),
                        "is_like",
                        "",
                        getIntent().getStringExtra("onlyId"),
                        "",
                        "my_focus",
                        "",
                        "",
                        "",
                        ""
                ));
                break;
            case "NO_Associated"://没关联的视频
                // Both associated modes send the next slice of the intent's sequentialList, from
                // getSequential_id, and differ only in the last argument.
                requestHandleArrayList.add(requestAction.p_find_videoList(
                        this,
                        messageId,
                        has_load,
                        preferences.getString("SP_ONLYID", ""),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        getSequential_id(),
                        "",
                        "NO_Associated"));
                break;
            case "Associated"://关联视频
                requestHandleArrayList.add(requestAction.p_find_videoList(
                        this,
                        messageId,
                        has_load,
                        preferences.getString("SP_ONLYID", ""),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        getSequential_id(),
                        "",
                        "Associated"
                ));
                break;
        }
    }
    //按已加载的视频数，从 sequentialList 中取对应的一组 id（每组 10 个），以逗号分隔
    private String getSequential_id() {
        // These modes need the intent to carry sequentialList; every branch below reads from it.
        ArrayList<String> list = getIntent().getStringArrayListExtra("sequentialList");
        String Associated_id = "";
        
        //请求第一组数据
        if (videoList.size() <= 0 || videoList == null) {
            Associated_id = "";
            // On the first request it takes indices 0 up to min(10, size). A list of 4 ids gives
            // all four.
            for (int a = 0; a < (list.size() > 10 ? 10 : list.size()); a++) {
                Associated_id = Associated_id + list.get(a) + ",";
            }
        } else if (videoList.size() >= 1 && videoList.size() < 11) {
            Associated_id = "";
            // After the first page, with 1 to 10 videos loaded, it takes indices 10 to 19, clipped
            // to the list size.
            for (int b = 10; b < (list.size() > 20 ? 20 : list.size()); b++) {
                Associated_id = Associated_id + list.get(b) + ",";
            }
        } else if (videoList.size() >= 11) {
            Associated_id = "";
            // Rounds the loaded count up to a multiple of ten. Thirteen loaded gives (13+9)/10*10
            // = 20, and 20 loaded gives 29/10*10 = 20. With 25 ids both take indices 20 to 24, and
            // the Math.min bounds yield an empty slice once the list runs out.
            int start = (videoList.size() + 9) / 10 * 10;
            for (int c = Math.min(start, list.size()); c < Math.min(start + 10, list.size()); c++) {
                Associated_id = Associated_id + list.get(c) + ",";
            }
        }
        // An empty slice is returned as "" before the substring call, which would otherwise get an
        // end index of -1.
        if (TextUtils.isEmpty(Associated_id)) {
            return "";
        }
        // Drops the trailing comma, so "a,b," becomes "a,b".
        return Associated_id.substring(0, Associated_id.length() - 1);
    }
    
    @Override
    public int initResource() {
        return R.layout.activity_video;
    }
    
    private void initVideoAdapter() {
        // Pages vertically, one video per screen. Its listener below drives playback instead of
        // adapter binding.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        
        // The adapter shares videoList, so appending to the list and calling notifyDataSetChanged
        // is enough to show new items.
        videoAdapter = new VideoAdapter(R.layout.item_video_video, videoList);
        
        rvVideo.setLayoutManager(mLayoutManager);
        rvVideo.setAdapter(videoAdapter);
        
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Runs after the first layout and starts item 0. oldVideo is reset so a later
                // onPageSelected(0) is ignored.
                oldVideo = 0;
                playVideo(0);
                setData(0);
            }
            
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player in attached child 0 when moving forward and in child 1 when
                // moving back.
                stopVideo(isNext ? 0 : 1);
            }
            
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Only a real page change starts playback and rebuilds the overlay. oldVideo is
                // updated last, after setData has used the new position.
                if (oldVideo != position) {
                    playVideo(position);
                    setData(position);
                    oldVideo = position;
                }
                // Loads more only at the bottom and only if the last page held at least 10 items.
                // A short page means the server had no more.
                if (isBottom && list.size() >= 10) {
                    requestData();
                }
            }
            
        });
        
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_video_video_picture:
                        //单击重新播放，300ms 内双击点赞
                        clickCount++;
                        final Handler handler = new Handler();
                        // For taps at 0 ms and 200 ms, the first tap finds a gap over 300 ms, sets
                        // clickCount to 1 and posts a check for 300 ms later. The second tap falls
                        // into the else branch and may like the video, making clickCount 2. At 300
                        // ms the check sees 2, so it skips the replay and clears the count. A lone
                        // tap leaves 1, so the video restarts.
                        if (System.currentTimeMillis() - timeMillis > 300) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (clickCount == 1) {
                                        resetPlayVideo();
                                        
                                    }
                                    // Clears the handler and the counter, so the next tap starts a
                                    // fresh window.
                                    handler.removeCallbacksAndMessages(null);
                                    clickCount = 0;
                                }
                            }, 300);
                        } else {
                            if (check_login_tiaozhuang()) {
                                itemId = position;
                                // A double tap sends a like only when the item's like state equals
                                // this literal, so it never toggles an existing like. The button
                                // below always sends the request.
                                if ("\u672a\u70b9\u8d5e".equals(videoList.get(position).getIsLike())) {
                                    requestHandleArrayList.add(requestAction.p_clk_praise(
                                            VideoActivity.this,
                                            preferences.getString("SP_ONLYID", ""),
                                            videoList.get(position).getMessageId()));
                                }
                            }
                        }
                        // Recorded after every tap, so the gap is always measured from the latest
                        // tap.
                        timeMillis = System.currentTimeMillis();
                        break;
                    case R.id.item_video_video_like:
                        if (check_login_tiaozhuang()) {
                            // itemId records which item the 221 response must update. The server's
                            // reply decides the new like state.
                            itemId = position;
                            requestHandleArrayList.add(requestAction.p_clk_praise(
                                    VideoActivity.this,
                                    preferences.getString("SP_ONLYID", ""),
                                    videoList.get(position).getMessageId()));
                        }
                        break;
                    case R.id.item_video_video_comments:
                        if (check_login_tiaozhuang()) {
                            // The comment button opens a chat conversation with the publisher,
                            // using the publisher's id and account.
                            CommonUtlis.Conversation(mContext, myUserId, videoList.get(position).getReleaseOnlyId(), videoList.get(position).getAccount());
                        }
                        break;
                    case R.id.item_video_video_share:
                        if (check_login_tiaozhuang()) {
                            showShareDialog(position);
                        }
                        break;
                    case R.id.item_video_video_reward:
                        if (check_login_tiaozhuang()) {
                            // The dialog and both callbacks use itemFocusId, the page last passed
                            // to setData, for the head image, nickname and releaseID, not the
                            // tapped position.
                            DialogUtlis.customReward(mContext, videoList.get(itemFocusId).getHeadImg(), String.format(getString(R.string.reward_hint), videoList.get(itemFocusId).getNickname()),
                                    new MDialogInterface.RewardGiftInter() {
                                        @Override
                                        public void remit(Double remitCoin) {
                                            // Chooses between the two recharge screens by
                                            // comparing the account name with this literal. Only
                                            // the other screen receives the requested amount.
                                            if (MemoryVariableUtlis.accountName.equals("\u5a31\u4e50\u5e01")) {
                                                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "\u5a31\u4e50\u5e01\u5145\u503c"));
                                            } else {
                                                startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                                            }
                                        }
                                        
                                        @Override
                                        public void send(String rewardGift) {
                                            // Sends the chosen gift for the focused video under
                                            // the current account name. requestSuccess then
                                            // updates the reward count.
                                            requestHandleArrayList.add(requestAction.shop_find_exceptional(VideoActivity.this, rewardGift, videoList.get(itemFocusId).getReleaseID(), MemoryVariableUtlis.accountName));
                                        }
                                    });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    private void initGoodsAdapter() {
        
        goodsAdapter = new VideoGoodsAdapter(R.layout.item_video_goods, goodsList);
        // Two columns with reverse layout, so goods are laid out from the bottom of the strip
        // upward.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setReverseLayout(true);
        
        rvGoods.setLayoutManager(manager);
        rvGoods.setAdapter(goodsAdapter);
        
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoActivity.this.mContext, ShangPinXiangQingActivity.class);
                //商品id
                VideoBean.Goods goods = goodsList.get(position);
                // The goods id is not a plain field. goodsImgUrl is parsed as a JSON object, and
                // the id is read from it under the literal key.
                intent.putExtra("id", JSONUtlis.getString(JSONUtlis.getJSONObject(goods.getGoodsImgUrl()), "\u5546\u54c1id"));
                VideoActivity.this.startActivity(intent);
            }
        });
    }
    
    
    private void setData(int position) {
        // Set first, because the envelope check and the timers below read the focused item through
        // itemFocusId.
        itemFocusId = position;
        
        goodsList.clear();
        goodsList.addAll(videoList.get(position).getGoodsList());
        goodsAdapter.notifyDataSetChanged();
        // Compares the publisher with the logged-in user's stored id. The user's own videos never
        // show the follow button.
        isMy = videoList.get(position).getReleaseOnlyId().equals(preferences.getString("SP_ONLYID", ""));
        tvName.setText(videoList.get(position).getNickname());
        tvTitle.setText(videoList.get(position).getTitle());
        
        if (isMy) {
            tvFocus.setVisibility(View.GONE);
        } else {
            // For others' videos, the follow button is shown only when the stored focus state
            // equals this literal. The 326 handler and the 105 result both rewrite that state.
            if (videoList.get(position).getIsFocus().equals("\u672a\u5173\u6ce8")) {
                tvFocus.setVisibility(View.VISIBLE);
            } else {
                tvFocus.setVisibility(View.GONE);
            }
        }
        PictureUtlis.loadCircularImageViewHolder(mContext, videoList.get(position).getHeadImg(), R.mipmap.ic_defaulthead1, ivHead);
        
        // The timer is cancelled before it may restart, so a countdown from the previous page
        // cannot finish and unlock this page's envelope.
        countDownTimer.cancel();
        // The envelope appears when the item's flag is 1 and it has not been marked claimed in
        // this session. Either 361 outcome sets that mark. isCountdown is reset so tapping during
        // the 10 seconds only toasts.
        if (videoList.get(position).getIsEnvelope() == 1 && !videoList.get(itemFocusId).isGetEnvelope()) {
            isCountdown = false;
            llEnvelope.setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, ivEnvelope);
            countDownTimer.start();
        } else {
            llEnvelope.setVisibility(View.GONE);
        }
        // Restarted on every page change, so a browse is counted only after 3 uninterrupted
        // seconds on one page.
        lookTimer.cancel();
        lookTimer.start();
    }
    
    @OnClick({R.id.activity_video_ll_envelope, R.id.activity_video_back, R.id.activity_video_focus, R.id.activity_video_name, R.id.activity_video_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_video_back:
                finish();
                break;
            case R.id.activity_video_focus:
                if (check_login_tiaozhuang()) {
                    // Follows fansonlyid, the publisher of the video last started with a real
                    // index. The 326 response hides the button.
                    requestHandleArrayList.add(requestAction.shop_cancel_focus(VideoActivity.this, "focus", fansonlyid));
                }
                break;
            case R.id.activity_video_name:
            case R.id.activity_video_head:
                Intent dynamicIntent = new Intent(mContext, NewFriendInfoActivity.class);
                dynamicIntent.putExtra("OnlyId", fansonlyid);
                // The profile screen returns under request code 105, where the follow state of
                // this publisher is synced back.
                startActivityForResult(dynamicIntent, 105);
                break;
            case R.id.activity_video_ll_envelope:
                // Before the countdown ends, the tap only toasts the remaining time shown in
                // tvEnvelopeTime.
                if (isCountdown) {
                    if (check_login_tiaozhuang()) {
                        // Disabled until the claim response arrives, so repeated taps send one
                        // claim. The callbacks for 361 re-enable it.
                        llEnvelope.setEnabled(false);
                        
                        requestHandleArrayList.add(requestAction.shop_find_Redbat(VideoActivity.this, videoList.get(itemFocusId).getReleaseID()));
                    }
                } else {
                    MToast.showToast(tvEnvelopeTime.getText().toString());
                }
                break;
            default:
                break;
        }
    }
    
    private void playVideo(int position) {
        if (videoList.size() > 0) {
            if (position != -1) {    //传 -1 时只恢复播放，不更新 fansonlyid
                fansonlyid = videoList.get(position).getReleaseOnlyId();
            }
            // Takes the player from the first attached child of rvVideo, not from an adapter
            // position, so the position argument only affects fansonlyid.
            MyVideoPlayer videoView = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_video);
            videoView.startVideo();
        }
    }
    
    private void resetPlayVideo() {
        if (videoList.size() > 0) {
            // Restarts playback in the first attached child; a single tap on the picture reaches
            // this after the 300 ms check.
            MyVideoPlayer videoView = rvVideo.getChildAt(0).findViewById(R.id.item_video_video_video);
            videoView.resetPlayView();
        }
    }
    
    private void stopVideo(int i) {
        if (videoList.size() > 0) {
            // i picks the attached child, 0 or 1 from onPageRelease, and 0 from onStop and
            // onDestroy.
            MyVideoPlayer videoView = rvVideo.getChildAt(i).findViewById(R.id.item_video_video_video);
            videoView.release();
        }
    }
    
    private void refreshShare() {
        // The count is written straight into the first attached child's view, after the bean has
        // been updated, so a later rebind shows the same value.
        TextView textView = (TextView) rvVideo.getChildAt(0).findViewById(R.id.item_video_video_share);
        textView.setText(videoList.get(itemShareId).getShareNum());
    }
    
    private void refreshReward() {
        TextView textView = (TextView) rvVideo.getChildAt(0).findViewById(R.id.item_video_video_reward);
        textView.setText(videoList.get(itemFocusId).getRewardNum());
    }
    
    private void refreshLike() {
        TextView textView = (TextView) rvVideo.getChildAt(0).findViewById(R.id.item_video_video_like);
        // Shows the updated like count and swaps the top drawable to the filled or outline icon by
        // comparing the item's like state with the literal.
        textView.setText("" + videoList.get(itemId).getLikeNum());
        Drawable notLikeD = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable likeD = mContext.getResources().getDrawable(R.mipmap.ic_video_like);
        if (videoList.get(itemId).getIsLike().equals("\u5df2\u70b9\u8d5e")) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, likeD, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, notLikeD, null, null);
            
        }
    }
    
    /**
     * 提示弹框
     */
    public void showDialog() {
        // A one-time hint dialog whose dismiss listener returns the window alpha to 1.
        mDialog =
                new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_video_prompt, null);
        mDialog.setContentView(view);
        view.findViewById(R.id.dialog_video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        mDialog.show();
    }
    
    /**
     * 显示分享弹框
     */
    public void showShareDialog(int position) {
        // position is the video tapped, captured for the sheet's handlers, while position1 is the
        // option chosen in the sheet. Only options 0 to 5 are handled.
        shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                switch (position1) {
                    case 0:
                    case 1:
                        // Options 0 and 1 only show a toast and close the sheet.
                        MToast.showToast("\u529f\u80fd\u5347\u7ea7\u4e2d");
                        isDownLoad = false;
                        shareDialog.dismiss();
                        break;
                    case 2://转发
                        // itemShareId is stored before leaving, because onActivityResult builds
                        // the forwarded message from that video.
                        itemShareId = position;
                        startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 1), REQUEST_CODE_GROUPSEND);
                        shareDialog.dismiss();
                        break;
                    case 3://保存
                        // The flag is set before the download so the success callback shows a
                        // toast instead of the download-success dialog.
                        isDownLoad = true;
                        downloadVideo(position);
                        shareDialog.dismiss();
                        break;
                    case 4://拉黑
                        // Blocking asks for confirmation in the shared dialog. Both dialogs close
                        // before the blacklist request for the video's publisher is sent.
                        DialogUtlis.twoBtnNormal(getmDialog(), "\u62c9\u9ed1\u4e4b\u540e\u8be5\u4f5c\u8005\u6240\u6709\u4f5c\u54c1\u5c06\u4e0d\u53ef\u89c1\uff0c\u786e\u8ba4\u62c9\u9ed1\uff1f", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareDialog.dismiss();
                                dismissDialog();
                                requestHandleArrayList.add(requestAction.p_join_blacklist(
                                        VideoActivity.this,
                                        preferences.getString("SP_ONLYID", ""),
                                        videoList.get(position).getReleaseOnlyId()));
                            }
                        });
                        break;
                    case 5://举报
                        Intent intent = new Intent(VideoActivity.this, VideoReportActivity.class);
                        // The report screen receives the focused item's releaseID, not that of the
                        // position captured by the sheet.
                        intent.putExtra("releaseId", videoList.get(itemFocusId).getReleaseID());
                        startActivity(intent);
                        shareDialog.dismiss();
                        break;
                }
            }
        });
        shareDialog.show();
    }
    
    private void downloadVideo(int position) {
        // Created once and reused for later downloads.
        if (downLoadVideoDialog == null) {
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        }
        downLoadVideoDialog.showDownLoad(videoList.get(position).getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                // After a save, a toast is shown; otherwise the download-success dialog opens.
                if (isDownLoad) {
                    MToast.showToast("\u4fdd\u5b58\u5230\u672c\u5730\u6210\u529f");
                } else {
                    DialogUtlis.customDownLoadSuccess(mContext);
                }
                // Each finished download also registers a share for that video, and the 328
                // response refreshes its share count.
                itemShareId = position;
                requestHandleArrayList.add(requestAction.p_find_share_api(VideoActivity.this, videoList.get(itemShareId).getMessageId()));
            }
        });
    }
    
    
    /**
     * 显示红包弹框
     */
    public void envelopeDialog(String hint, String price) {
        envelopeDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_envelope, null);
        envelopeDialog.setContentView(view);
        
        ImageView ivBg = view.findViewById(R.id.dialog_envelope_bg);
        TextView tvState = view.findViewById(R.id.dialog_envelope_state);
        TextView tvPrice = view.findViewById(R.id.dialog_envelope_price);
        TextView tvHint = view.findViewById(R.id.dialog_envelope_hint);
        TextView tvBtn = view.findViewById(R.id.dialog_envelope_btn);
        
        // An empty hint means the claim succeeded: the amount and success texts are shown.
        // Otherwise the price is hidden and the hint is shown as the reason. The 361 success path
        // passes an empty hint with the amount, and the error path passes the status text with no
        // amount.
        if (TextUtils.isEmpty(hint)) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_have, ivBg);
            tvPrice.setText(price);
            tvState.setText(getString(R.string.envelope_success));
            tvHint.setText(getString(R.string.gold_beans));
            tvBtn.setText(getString(R.string.immediately_to_receive));
        } else {
            tvPrice.setVisibility(View.GONE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_envelope_no, ivBg);
            tvState.setText(getString(R.string.envelope_regret));
            tvHint.setText(hint);
            tvBtn.setText(getString(R.string.confirms));
        }
        
        
        view.findViewById(R.id.dialog_envelope_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The success toast appears only in the success layout; both layouts close the
                // dialog.
                if (TextUtils.isEmpty(hint)) {
                    MToast.showToast("\u9886\u53d6\u6210\u529f!");
                    
                }
                envelopeDialog.dismiss();
            }
        });
        // Callers dim the window to 0.3 before showing this dialog, and dismissing restores full
        // opacity.
        envelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        envelopeDialog.show();
    }
    
    
    //设置页面透明  
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha: 0.3 dims it behind a dialog and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    
    private void initCommentList(List<VideoBean> list) {
        // Adds one popup per video in the given page. Each keeps its own index into that page for
        // its request callbacks.
        for (int i = 0; i < list.size(); i++) {
            final int  position = i;
            commentPopupWindowList.add(new CommentPopupWindow(mContext, keyboardLayoutRoot)
                    .setAdapter(new CommentPopupWindow.CommentListener() {
                @Override
                public void onRequest(int page) {
                    // Requests the given comment page for this video's releaseID; the 329 response
                    // or failure is routed back to a popup.
                    requestHandleArrayList.add(requestAction.p_find_comment(
                            VideoActivity.this,
                            list.get(position).getReleaseID(),
                            page));
                }
            })
                    .setSendListener(new CommentPopupWindow.SendListener() {
                        @Override
                        public void onRequest(String content) {
                            if (check_login_tiaozhuang()) {
                                // The text is kept so the 330 handler can fall back to it when the
                                // response has no comment content.
                                commentContent = content;
                                requestHandleArrayList.add(requestAction.p_ins_comment(
                                        VideoActivity.this,
                                        preferences.getString("SP_ONLYID", ""),
                                        content,
                                        list.get(position).getMessageId()));
                            }
                        }
                    })
                    
                    .setLike(new CommentPopupWindow.LikeListener() {
                        @Override
                        public void listener(boolean isReward) {
                        }
                    }));
        }
        
        
    }
    
    
    @Override
    public void requestSuccess(int requestCode, JSONObject response, int id) throws JSONException {
        super.requestSuccess(requestCode, response, id);
        switch (requestCode) {
            case 325://视频列表
                // Parses the response's data field into a list of VideoBean with Gson, replacing
                // the previous page held in list.
                list = new Gson().fromJson(JSONUtlis.getString(response, "\u6570\u636e"), new TypeToken<List<VideoBean>>() {
                }.getType());
                // In search mode only the first video of each response is appended; every other
                // mode appends the whole page.
                if (type.equals("search") && list.size()>0) {
                    videoList.add(list.get(0));
                } else {
                    videoList.addAll(list);
                }
                // Popups are created for the whole parsed page, even when search mode appended
                // only one video.
                initCommentList(list);
                
                // A page shorter than 10 tells the adapter there is nothing more to load.
                if (list.size() < 10) {
                    videoAdapter.loadMoreEnd();
                }
                // Keeps the overlay on item 0 while item 0 is shown and at most 11 items are
                // loaded. This covers the first page of 10 and one-at-a-time search results; later
                // pages leave the current item alone.
                if (oldVideo == 0 && videoList.size() <= 11) {
                    setData(0);
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case 221://点赞
                // The like state and count both come from the server's reply, and they are applied
                // to itemId, the item the request was sent for.
                if (JSONUtlis.getString(response, "\u70b9\u8d5e").equals("\u662f")) {
                    videoList.get(itemId).setIsLike("\u5df2\u70b9\u8d5e");
                } else {
                    videoList.get(itemId).setIsLike("\u672a\u70b9\u8d5e");
                }
                videoList.get(itemId).setLikeNum(JSONUtlis.getString(response, "\u5f53\u524d\u70b9\u8d5e\u6570"));
                refreshLike();
                break;
            case 337://打赏
                MToast.showToast("\u6253\u8d4f\u6210\u529f\uff01");
                // The new reward total from the response is applied to the focused item, then
                // shown in the visible child.
                videoList.get(itemFocusId).setRewardNum(JSONUtlis.getString(response, "\u603b\u6253\u8d4f\u989d"));
                refreshReward();
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                break;
            case 328://分享数
                // Applied to itemShareId, which the forward and download paths set before their
                // requests.
                videoList.get(itemShareId).setShareNum(JSONUtlis.getString(response, "\u5f53\u524d\u5206\u4eab\u6570"));
                refreshShare();
                break;
            case 329://评论列表
                commentPopupWindowList.get(commentPosition).requestSuccess(response);
                break;
            case 330://评论
                // The count string is parsed and incremented by one. A non-numeric count makes
                // Integer.parseInt throw NumberFormatException.
                commentPopupWindowList.get(commentPosition).setCommentCount("" + (Integer.parseInt(commentPopupWindowList.get(commentPosition).getCommentCount()) + 1));
                MToast.showToast("\u8bc4\u8bba\u6210\u529f");
                // Builds a local comment entry from the stored avatar and nickname and the current
                // time, for example "2024-01-31 09:05:00", so it appears without reloading.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                CommentBean.SubBean commentBean = new CommentBean.SubBean();
                commentBean.setPortrait(preferences.getString("SP_USERIMG",""));
                commentBean.setName(preferences.getString("SP_NICKNAME",""));
                commentBean.setTime(simpleDateFormat.format(date));
                commentBean.setComment(JSONUtlis.getString(response,"\u8bc4\u8bba\u5185\u5bb9",commentContent));
                commentPopupWindowList.get(commentPosition).addComment(commentBean);
                list.get(commentPosition).setCommentNum(commentPopupWindowList.get(commentPosition).getCommentCount());
                // The comment label in the first attached child is updated directly with the new
                // count.
                TextView textView = (TextView) rvVideo.getChildAt(0).findViewById(R.id.item_video_video_comments);
                textView.setText("" + commentPopupWindowList.get(commentPosition).getCommentCount());
                break;
            case 326://新增关注
                tvFocus.setVisibility(View.GONE);
                // Marks every loaded video by the same publisher as followed, so setData hides the
                // button on their other videos too.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(itemFocusId).getReleaseOnlyId().equals(videoList.get(i).getReleaseOnlyId())) {
                        videoList.get(i).setIsFocus("\u5df2\u5173\u6ce8");
                    }
                    
                }
                MToast.showToast("\u5173\u6ce8\u6210\u529f\uff01");
                break;
            case 361: //领红包
                // Re-enables the envelope, hides it and marks the item claimed, so setData will
                // not show it again; the window is dimmed before the dialog opens.
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                setBackgroundAlpha(0.3f);
                envelopeDialog("", JSONUtlis.getString(response, "\u7ea2\u5305\u91d1\u989d"));
                break;
            case 367:
                finish();
                break;
            case 417://分享链接
                try {
                    JSONObject dataJson = JSONUtlis.getJSONObject(response, "\u6570\u636e");
                    
                    // Fills the share link and payload. If a JSONException occurs, the share below
                    // still runs with whatever wxJson already holds.
                    wxShareUrl = JSONUtlis.getString(dataJson, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(dataJson, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(dataJson, "url")));
                    wxJson.put("title", JSONUtlis.getString(dataJson, "title"));
                    wxJson.put("description", JSONUtlis.getString(dataJson, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext, wxJson, "\u94fe\u63a5");
                break;
        }
    }
    
    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        switch (requestCode) {
            case 337://打赏
                // Reward and code 367 errors only toast the response's status text.
                MToast.showToast(JSONUtlis.getString(response, "\u72b6\u6001"));
                break;
            case 367:
                MToast.showToast(JSONUtlis.getString(response, "\u72b6\u6001"));
                break;
            case 361: //领红包
                // A rejected claim is treated like a finished one: the item is marked claimed and
                // the status text becomes the dialog's hint, which picks the failure layout.
                llEnvelope.setEnabled(true);
                llEnvelope.setVisibility(View.GONE);
                videoList.get(itemFocusId).setGetEnvelope(true);
                setBackgroundAlpha(0.3f);
                envelopeDialog(JSONUtlis.getString(response, "\u72b6\u6001"), "");
                break;
            case 329://评论列表
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
            case 325 :
                // A failed list query toasts and closes the screen.
                MToast.showToast("\u8be5\u4f5c\u54c1\u4e0d\u89c1\u4e86\uff0c\u8bf7\u5237\u65b0\u4e00\u4e0b!");
                finish();
                break;
        }
    }
    
    @Override
    public void onCancel(int requestCode, int id) {
        super.onCancel(requestCode, id);
        switch (requestCode) {
            // A cancelled list query also closes the screen, since there may be nothing to show.
            case 325:
                finish();
                break;
        }
    }
    
    @Override
    public void onFailure(int requestCode, JSONObject response, int id) {
        super.onFailure(requestCode, response, id);
        switch (requestCode) {
            case 325:
                finish();
                break;
            case 330://评论
                MToast.showToast("\u8bc4\u8bba\u5931\u8d25");
                break;
            case 361: //领红包
                // A failed claim only re-enables the envelope. It stays visible and unclaimed, so
                // the user can tap again.
                llEnvelope.setEnabled(true);
                MToast.showToast("\u9886\u53d6\u7ea2\u5305\u5931\u8d25");
                break;
            case 336: //打赏列表
                MToast.showToast("\u83b7\u53d6\u6253\u8d4f\u5217\u8868\u5931\u8d25");
                break;
            case 337://打赏
                MToast.showToast("\u6253\u8d4f\u5931\u8d25");
                break;
            case 329://评论列表
                commentPopupWindowList.get(commentPosition).requestFailure();
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels both timers, so neither onFinish runs against this
        // screen after it is destroyed.
        stopVideo(0);
        lookTimer.cancel();
        countDownTimer.cancel();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player when the screen is hidden; onRestart restarts it with playVideo(-1).
        stopVideo(0);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }
    
    //红包倒计时
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {
            tvEnvelopeTime.setText(String.format(getString(R.string.envelope_time), (int) (l / 1000)));
        }
        
        @Override
        public void onFinish() {
            // Ending the countdown lets the next envelope tap send the claim.
            isCountdown = true;
            tvEnvelopeTime.setText("");
            
        }
    };
    //观看 3 秒后记一次浏览
    CountDownTimer lookTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            
        }
        
        @Override
        public void onFinish() {
            // Counts a browse only for a logged-in user, and for whichever item is focused when
            // the 3 seconds end.
            if (check_login()) {
                requestHandleArrayList.add(requestAction.p_find_addBrowseNum(VideoActivity.this, videoList.get(itemFocusId).getMessageId(), preferences.getString("SP_ONLYID", "")));
            }
        }
    };
    
    
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GROUPSEND:
                // Opens a chat session for the chosen receivers with the current user as sender,
                // then asks for confirmation. The callback sends a video card built from
                // itemShareId, followed by the optional text.
                if (resultCode == RESULT_OK) {
                    final ArrayList menberList = data.getParcelableArrayListExtra("list");
                    String people = data.getStringExtra("names");
                    String userIds = data.getStringExtra("ids");
                    HashMap userIdMap = new HashMap<>();
                    userIdMap.put("receiveId", userIds);
                    userIdMap.put("sendId", myUserId);
                    userIdMap.put("random", preferences.getString("SP_RANDOMCODE", ""));
                    Bundle bundle = new Bundle();
                    bundle.putString("people", people);
                    final ChatUiManager chatUiManager = ChatUiManager.getInstance();
                    chatUiManager.setView(mContext, userIdMap, bundle, "\u5b66\u4e60\u5206\u4eab");
                    DialogUtlis.customGroupSend(getmDialog(), mContext, menberList, new MDialogInterface.GroupSendInter() {
                        @Override
                        public void callback(String text) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("type", "\u53d1\u73b0\u89c6\u9891");
                                object.put("id", videoList.get(itemShareId).getMessageId());
                                object.put("title", videoList.get(itemShareId).getTitle());
                                object.put("pic", videoList.get(itemShareId).getVideoImg());
                                object.put("extra", "");
                                chatUiManager.insertSendMsg("\u4f5c\u54c1",object);
                                // The typed text is sent as a second message only when it is not
                                // empty.
                                if (!TextUtils.isEmpty(text)) {
                                    chatUiManager.OnSendBtnClick(text);
                                }
                                MToast.showToast("\u53d1\u9001\u6210\u529f");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MToast.showToast("\u53d1\u9001\u5931\u8d25");
                            }
                            getmDialog().dismiss();
                        }
                    });
                    
                }
                break;
            case 105: //关注
                if (data != null) {
                    // A state equal to this literal shows the follow button again. Each loaded
                    // video by fansonlyid then gets the matching focus literal, so setData stays
                    // consistent when the user scrolls back.
                    if (data.getStringExtra("state").equals("\u5173\u6ce8")) {
                        tvFocus.setVisibility(View.VISIBLE);
                    } else {
                        tvFocus.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < videoList.size(); i++) {
                        if (fansonlyid.equals(videoList.get(i).getReleaseOnlyId())) {
                            videoList.get(i).setIsFocus("\u5173\u6ce8".equals(data.getStringExtra("state")) ? "\u672a\u5173\u6ce8" : "\u5df2\u5173\u6ce8");
                        }
                    }
                }
                break;
        }
    }
}

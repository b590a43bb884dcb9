/*
 * Shows one course video with a player, four tab pages in a ViewPager kept in step with a tab bar,
 * and a bottom bar for buying, rewarding, sharing, collecting and posting comments. initData shows
 * the title from the StudyVideoBean intent extra and sends a details request. requestSuccess then
 * overwrites the video fields, sets prices and flags, parses the author, builds the tab pages on
 * the first load and arms the trial-view logic through initPlayer2. The flags isFree, isBuy and
 * isTrySee are shared by the buy button, the trial timeout prompt and the download choice. The
 * reply target of a comment is stored by showSoftInput and copied aside when the comment is sent,
 * so the server's answer lands under the right comment.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TabEntity;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.study.bean.StudyAuthorBean;
import com.bramevan.bxz.ui.activity.study.bean.StudyCommentBean;
import com.bramevan.bxz.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.ui.activity.study.group.BindingGroupActivity;
import com.bramevan.bxz.ui.activity.study.group.BuyCourseActivity;
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.WXShareUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.DownLoadVideoDialog;
import com.bramevan.bxz.utlis.dialog.ShareDialog;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MJzvdStdTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestErrorCallback and registers itself in initData, so error statuses of its own
 * requests arrive in requestErrorcallback below.
 */
public class StudyInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {


    @BindView(R.id.jzvdStd)
    MJzvdStdTime jzvdStd;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.tv_learn_count)
    TextView tvLearnCount;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_try_to_see)
    TextView tvTryToSee;


    /**
     * Titles fill the tab bar in index order, and that order must match the order in which
     * initAdapter adds fragments, because tab position and page position are used interchangeably.
     */
    private String[] mTitles = new String[4];
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private StudyVideoBean studyVideoBean;
    private StudyAuthorBean studyAuthorBean;
    private ShareDialog shareDialog;
    private StudyInfoVideoFragment studyInfoVideoFragment;
    private StudyInfoCommentFragment studyInfoCommentFragment;

    /**
     * Filled from the "系列视频" array of a details response and handed to the video list page when
     * initAdapter builds it.
     */
    private ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Beans = new ArrayList<>();
    /**
     * Current reply target: a null id and position -1 mean a top-level comment. Both are set only
     * through showSoftInput.
     */
    private String discussId = null;
    private int discussPosition = -1;
    /**
     * Copies of the reply target taken when a comment is sent, so a target change while the
     * request is in flight does not move where the answer is inserted.
     */
    private String sentDiscussId = null;//发送时的回复目标
    private int sentDiscussPosition = -1;
    /**
     * Compared with the stored SP_ONLYID before sending, to block replying to one's own comment.
     */
    private String authorId = null;//作者id
    /**
     * Chooses the message shown when a download finishes: true gives a toast, false gives the
     * customDownLoadSuccess dialog.
     */
    private boolean isDownLoad = false;//是否下载到本地 还是分享
    /**
     * Set by jumpRefresh. While true, the next details response swaps the playing video instead of
     * building the pages, and a failed or cancelled details request leaves the screen open.
     */
    private boolean isJump;//是跳转进入
    private String jumpCourseId;

    /**
     * The flags below are set from server strings and are overridden to true for the course's own
     * author.
     */
    private boolean isFree;//是不是免费开放
    private boolean isBuy;//是不是已经购买;
    private boolean isTrySee;//是不是试看
    private boolean isCollection;//是不是收藏
    private DownLoadVideoDialog downLoadVideoDialog;//下载视频

    /**
     * Prices and reward fields are passed unchanged to BuyCourseActivity from both the buy button
     * and the timeout prompt.
     */
    private String money1;//原价
    private String money2;//现价

    private String giveType;//购买奖励账户
    private String giveMoney;//购买奖励
    /**
     * Filled from a share response. wxJson is reused across shares, and each share overwrites the
     * same keys.
     */
    private String wxShareUrl = "";
    private JSONObject wxJson = new JSONObject();

    @Override
    public int initResource() {
        return R.layout.activity_study_video_info;
    }

    @Override
    public void initData() {
        // Must be registered before the first request is sent, so that errors of the details
        // request are routed to this class.
        setRequestErrorCallback(this);
        StatusBarUtil.transparencyBar(this);
        // The extra is required: its video id drives the details request, and its name is shown
        // before any response arrives.
        studyVideoBean = getIntent().getParcelableExtra("StudyVideoBean");
        tvTitle.setText(studyVideoBean.getVideoName());
        initTab();
        initPlayer();
        // When the keyboard closes with an empty input, the reply target is reset to top-level.
        // With text left in the box, the same target is passed back, so a half-typed reply keeps
        // its target.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {  //软键盘监听回调
                    @Override
                    public void onKeyboardChange(boolean showKeyboard, int keyboardHeight) {
                        if (!showKeyboard) {
                            if (TextUtils.isEmpty(etLiveChat.getText().toString())) {
                                showSoftInput(showKeyboard, null, -1, null);
                            } else {
                                showSoftInput(showKeyboard, discussId, discussPosition, authorId);
                            }
                        }
                    }
                }).init();
        // The first details request. Everything else on the screen waits for its response in
        // requestSuccess.
        requestHandleArrayList.add(requestAction.p_learnbar_details(this, studyVideoBean.getVideoId()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks again for the free and bought state each time the screen returns to the front, so
        // the flags can be refreshed without rebuilding the pages.
        requestHandleArrayList.add(requestAction.p_learnbar_checkFree(this, studyVideoBean.getVideoId()));
    }

    private void initTab() {
        mTitles[0] = getString(R.string.study_info_author);
        mTitles[1] = getString(R.string.study_info_series_video);
        mTitles[2] = getString(R.string.study_info_live);
        mTitles[3] = getString(R.string.study_info_comment);
        // One tab entry per title, each with the same icon for the selected and unselected states.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager. The reverse direction is handled by the page listener added in
        // initAdapter.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initPlayer() {
        // The intent bean may have no URL yet. The details response sets one and calls this method
        // again.
        if (TextUtils.isEmpty(studyVideoBean.getVideoUrl())) {
            return;
        }
        Jzvd.setVideoImageDisplayType(0);
        jzvdStd.setUp(new JZDataSource(studyVideoBean.getVideoUrl()), 0);
        PictureUtlis.loadImageViewHolder(mContext, studyVideoBean.getVideoPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);
    }

    private void initPlayer2() {
        //是否试看
        jzvdStd.setTryToSee(isFree || isBuy, isTrySee, new MJzvdStdTime.OnTimeOutListen() {
            @Override
            public void onStatePlaying() {//播放中
                requestHandleArrayList.add(requestAction.p_learnbar_addbrowse(StudyInfoActivity.this, studyVideoBean.getVideoId()));
            }

            @Override
            public void onTimeOut() {
                showTimeOutDialog();
            }
        });
    }


    //返回是否超时 true为未超时
    public boolean showTimeOutDialog() {
        boolean value = true;
        if (!isFree && !isBuy) {
            DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该视频非免费，是否立即进行购买？", true, "取消", "立即购买", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the purchase screen with the same extras the buy button sends.
                    startActivity(new Intent(mContext, BuyCourseActivity.class).putExtra("title", studyVideoBean.getVideoName()).putExtra("money1", money1).putExtra("money2", money2).putExtra("courseId", studyVideoBean.getVideoId()).putExtra("giveType", giveType).putExtra("giveMoney", giveMoney));
                    dismissDialog();
                }
            });
            value = false;
        }
        return value;
    }

    /**
     * Runs once, on the first non-jump details response. It needs studyAuthorBean already parsed,
     * because the live page reads the author's name.
     */
    private void initAdapter() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("StudyAuthorBean", studyAuthorBean);
        bundle.putString("type", "header1");
        StudyInfoAuthorFragment StudyInfoAuthorFragment = new StudyInfoAuthorFragment();
        StudyInfoAuthorFragment.setArguments(bundle);
        fragments.add(StudyInfoAuthorFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("studyInfoVideo1Beans", studyInfoVideo1Beans);
        bundle1.putString("CourseId", studyVideoBean.getVideoId());
        bundle1.putString("authorAccount", studyVideoBean.getAuthorAccount());
        bundle1.putString("type", "课程目录");
        studyInfoVideoFragment = new StudyInfoVideoFragment();
        studyInfoVideoFragment.setArguments(bundle1);
        fragments.add(studyInfoVideoFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("CourseId", studyVideoBean.getVideoId());
        bundle2.putString("nick", studyAuthorBean.getName());
        StudyInfoLiveFragment StudyInfoLiveFragment = new StudyInfoLiveFragment();
        StudyInfoLiveFragment.setArguments(bundle2);
        fragments.add(StudyInfoLiveFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putString("CourseId", studyVideoBean.getVideoId());
        // The comment page is the last one. New comments reach it through insNewComment and
        // insSonComment.
        studyInfoCommentFragment = new StudyInfoCommentFragment();
        studyInfoCommentFragment.setArguments(bundle3);
        fragments.add(studyInfoCommentFragment);

        // The adapter receives the same fragment list and title array, so their indexes must line
        // up.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        viewpager.setCurrentItem(0);
        commonTabLayout.setCurrentTab(0);
        // With four pages, a limit of 3 keeps every page alive while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change hides the keyboard and resets the reply target to a top-level
                // comment.
                showSoftInput(false, null, -1, null);
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void requestSuccess(int id, JSONObject jsonObject, int stateCode) throws JSONException {
        super.requestSuccess(id, jsonObject, stateCode);
        switch (id) {
            //课程详情
            case 390:
                // Fields from the response overwrite those of the intent bean, so the player and
                // the title follow the server.
                JSONObject videoObj = JSONUtlis.getJSONObject(jsonObject, "视频详情");
                studyVideoBean.setVideoPic(JSONUtlis.getString(videoObj, "缩略图"));
                studyVideoBean.setVideoUrl(JSONUtlis.getString(videoObj, "视频链接"));
                studyVideoBean.setVideoName(JSONUtlis.getString(videoObj, "视频名称"));
                money1 = JSONUtlis.getString(videoObj, "视频原价");
                money2 = JSONUtlis.getString(videoObj, "视频现价");
                tvPrice.setText(String.format(getString(R.string.money1), money2));

                giveType = JSONUtlis.getString(videoObj, "购买奖励账户");
                giveMoney = JSONUtlis.getString(videoObj, "购买奖励");

                // Called again now that the URL is set, since the first call may have returned
                // early.
                initPlayer();
                // isTrySee is true for any value except "不显示", while isFree and isBuy need exactly
                // "是". For example, "是否免费" = "否" gives isFree false.
                isTrySee = !JSONUtlis.getString(videoObj, "试看").equals("不显示");
                isFree = ("是").equals(JSONUtlis.getString(videoObj, "是否免费"));

                isBuy = ("是").equals(JSONUtlis.getString(videoObj, "是否购买"));

                tvTryToSee.setVisibility(isTrySee ? View.VISIBLE : View.GONE);
                // Any value other than "未收藏" counts as collected.
                isCollection = !JSONUtlis.getString(videoObj, "是否收藏").equals("未收藏");
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) : getResources().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                tvLearnCount.setText(String.format(getString(R.string.study_info_learn), JSONUtlis.getString(videoObj, "浏览量")));
                tvLike.setText(String.format(getString(R.string.study_info_like), JSONUtlis.getString(videoObj, "打赏量")));
                tvTitle.setText(JSONUtlis.getString(videoObj, "视频名称"));
                //作者简介
                JSONObject authorObj = JSONUtlis.getJSONObject(jsonObject, "作者简介");
                L.e("rrrrrrrrrrrr" + authorObj);
                studyAuthorBean = new Gson().fromJson(authorObj.toString(), StudyAuthorBean.class);
                // The course's own author is treated as having free and bought access, so playback
                // is unlimited and the button shows the bought state.
                if (studyAuthorBean.getAccount().equals(myUserId)) {
                    isFree = true;
                    isBuy = true;
                }
                // Once bought, the button shows the bought text and is disabled.
                btnBuy.setText(getString(isBuy ? R.string.study_buy2 : R.string.study_buy));
                btnBuy.setEnabled(isBuy ? false : true);

                // Free but not bought hides the button, and not bought and not free shows it.
                // Bought shows it only together with free; bought but not free leaves the
                // visibility as it was.
                if (isFree && !isBuy) {
                    btnBuy.setVisibility(View.GONE);
                } else if (!isFree && !isBuy) {
                    btnBuy.setVisibility(View.VISIBLE);
                } else if (isFree && isBuy) {
                    btnBuy.setVisibility(View.VISIBLE);
                }
                //系列视频
                JSONArray videoArray = JSONUtlis.getJSONArray(jsonObject, "系列视频");

                // Each array element is turned back into JSON text and parsed by Gson into a list
                // entry.
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject videoObject = videoArray.getJSONObject(i);
                    StudyInfoVideo1Bean videoBean = new Gson().fromJson(videoObject.toString(), StudyInfoVideo1Bean.class);
                    studyInfoVideo1Beans.add(videoBean);
                }
                // On a jump the pages already exist, so only the bean, the video page and the
                // player are switched to jumpCourseId. Clearing it keeps a later jump response
                // from reusing a stale id.
                if (isJump) {//是否是跳转
                    if (!TextUtils.isEmpty(jumpCourseId)) {
                        studyVideoBean.setVideoId(jumpCourseId);
                        studyVideoBean.setVideoUrl(JSONUtlis.getString(videoObj, "视频链接"));
                        studyVideoBean.setVideoPic(JSONUtlis.getString(videoObj, "缩略图"));
                        studyVideoBean.setVideoName(JSONUtlis.getString(videoObj, "视频名称"));
                        studyInfoVideoFragment.jumpRefresh(jumpCourseId);
                        jumpCourseId = null;
                        PictureUtlis.loadImageViewHolder(mContext, studyVideoBean.getVideoPic(), R.mipmap.bg_spxq_shibaitu, jzvdStd.thumbImageView);
                        jzvdStd.changeUrl(new JZDataSource(studyVideoBean.getVideoUrl()), 0);
                        jzvdStd.startVideo();
                    }
                    isJump = false;
                } else {
                    // First load only: builds the four pages, then starts playback.
                    initAdapter();
                    //播放视频
                    jzvdStd.startVideo();
                }
                // Re-arms the trial logic every time the flags are known.
                initPlayer2();
                break;
            //评论
            case 392:
                // The reply target is the one saved when the comment was sent. Null means a top-level
                // comment; otherwise the reply goes under the comment at the saved position.
                if (sentDiscussId == null) {//为父评论
                    // The new top-level comment takes its id and text from the response, but its
                    // name and avatar come from local preferences.
                    StudyCommentBean commentBean = new StudyCommentBean();
                    commentBean.setCommentId(JSONUtlis.getString(jsonObject, "评论id"));
                    commentBean.setContent(JSONUtlis.getString(jsonObject, "评论内容"));
                    commentBean.setName(preferences.getString("SP_NICKNAME", ""));
                    commentBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                    studyInfoCommentFragment.insNewComment(commentBean);

                } else {//为子评论

                    // A reply uses the "互评id" field and is inserted under the comment at the
                    // position saved when it was sent.
                    StudyCommentBean.CommentSon commentSon = new StudyCommentBean.CommentSon();
                    commentSon.setId(JSONUtlis.getString(jsonObject, "互评id"));
                    commentSon.setContent(JSONUtlis.getString(jsonObject, "评论内容"));
                    commentSon.setName(preferences.getString("SP_NICKNAME", ""));
                    commentSon.setPortrait(preferences.getString("SP_USERIMG", ""));
                    studyInfoCommentFragment.insSonComment(sentDiscussPosition, commentSon);
                }
                break;
            //收藏操作
            case 393:
                // The server's "操作" value decides the state, so the icon follows the server and is
                // not toggled locally.
                isCollection = JSONUtlis.getString(jsonObject, "操作").equals("收藏");
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) : getResources().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                MToast.showToast(isCollection ? "收藏成功" : "已取消收藏");
                break;
            //打赏
            case 337:
                MToast.showToast("打赏成功！");
                break;
            case 500:

                // Applies the same flag rules as the details branch, including the author
                // override, then re-arms the trial logic. It reads studyAuthorBean, which the
                // details response sets.
                isFree = ("是").equals(JSONUtlis.getString(jsonObject, "是否免费"));
                isBuy = ("是").equals(JSONUtlis.getString(jsonObject, "是否购买"));


                if (studyAuthorBean.getAccount().equals(myUserId)) {
                    isFree = true;
                    isBuy = true;
                }
                btnBuy.setText(getString(isBuy ? R.string.study_buy2 : R.string.study_buy));
                btnBuy.setEnabled(isBuy ? false : true);

                if (isFree && !isBuy) {
                    btnBuy.setVisibility(View.GONE);
                } else if (!isFree && !isBuy) {
                    btnBuy.setVisibility(View.VISIBLE);
                } else if (isFree && isBuy) {
                    btnBuy.setVisibility(View.VISIBLE);
                }
                initPlayer2();
                break;
            case 367:
                // Asks the study list to refresh through EventBus, then closes this screen.
                EventBus.getDefault().post(new RefreshUIEvent<>("StudyListFragment"));
                finish();
                break;
            case 417:
                // Builds the share payload, with the URL passed through CommonUtlis.mUrl. If a
                // JSON error occurs, the share still runs with whatever wxJson already holds.
                try {
                    JSONObject object = JSONUtlis.getJSONObject(jsonObject, "数据");
                    wxShareUrl = JSONUtlis.getString(object, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(object, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(object, "url")));
                    wxJson.put("title", JSONUtlis.getString(object, "title"));
                    wxJson.put("description", JSONUtlis.getString(object, "description"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
        }
    }


    @Override
    public void onFailure(int id, JSONObject jsonObject, int stateCode) {
        super.onFailure(id, jsonObject, stateCode);
        if (id == 390) {
            MToast.showToast("数据加载失败");
            if (!isJump) {
                finish();
            }
        }
    }

    @Override
    public void requestErrorcallback(int id, JSONObject jsonObject) throws Exception {
        if (id == 390) {
            if (!isJump) {
                if ("无此视频信息".equals(JSONUtlis.getString(jsonObject, "状态"))) {
                    MToast.showToast("该作品已下架");
                    EventBus.getDefault().post(new RefreshUIEvent<>("StudyListFragment"));
                }
                finish();
            }
        } else {
            MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
        }
    }

    @Override
    public void onCancel(int id, int stateCode) {
        super.onCancel(id, stateCode);
        if (id == 390) {
            if (!isJump) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players on pause, so playback stops whenever the screen leaves the front.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.iv_back, R.id.btn_buy, R.id.tv_reward, R.id.tv_share, R.id.tv_collection, R.id.tv_live_send, R.id.tv_join_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                //立即购买
                startActivity(new Intent(mContext, BuyCourseActivity.class).putExtra("title", studyVideoBean.getVideoName()).putExtra("money1", money1).putExtra("money2", money2).putExtra("courseId", studyVideoBean.getVideoId()).putExtra("giveType", giveType).putExtra("giveMoney", giveMoney));
                break;
            case R.id.tv_reward:
                //打赏
                if (studyAuthorBean == null) {
                    MToast.showToast("课程信息加载中，请稍等!");
                    return;
                }
                DialogUtlis.customReward(mContext, studyAuthorBean.getPortrait(), String.format(getString(R.string.reward_hint), studyAuthorBean.getName()), new MDialogInterface.RewardGiftInter() {
                    @Override
                    public void remit(Double value) {
                        // The remit callback opens the recharge screen, and the send callback
                        // sends a reward request carrying the chosen amount string.
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    }

                    @Override
                    public void send(String value) {
                        requestHandleArrayList.add(requestAction.shop_find_exceptional_course(StudyInfoActivity.this, value, "课程打赏", studyVideoBean.getVideoId(), MemoryVariableUtlis.accountName));
                    }
                });
                break;
            case R.id.tv_share:
                //分享
                showShareDialog();
                break;
            case R.id.tv_collection:
                //收藏
                requestHandleArrayList.add(requestAction.p_learnbar_collect(this, studyVideoBean.getVideoId()));
                break;
            case R.id.tv_live_send:
                //留言
                if (TextUtils.isEmpty(etLiveChat.getText().toString().trim())) {
                    MToast.showToast("请输入你的问题或评论");
                    return;
                }

                if (null != authorId && preferences.getString("SP_ONLYID", "").equals(authorId)) {
                    MToast.showToast("不能评论自己发布的评论");
                    return;
                }
                // Snapshot of the reply target, read by the comment branch of requestSuccess when
                // the answer arrives.
                sentDiscussId = discussId;
                sentDiscussPosition = discussPosition;
                requestHandleArrayList.add(requestAction.p_learnbar_ins_comment(this, etLiveChat.getText().toString(), studyVideoBean.getVideoId(), discussId));
                // The input is cleared right after queuing, so an empty box means the keyboard
                // listener resets the target on hide.
                etLiveChat.setText("");
                break;
            case R.id.tv_join_group:
                Intent intent = new Intent(this, BindingGroupActivity.class);
                intent.putExtra("type", "choose");
                intent.putExtra("courseId", studyVideoBean.getVideoId());
                startActivity(intent);
                break;

        }
    }

    /**
     * Stores the reply target on every call, including when hiding. Passing null and -1 makes the
     * next comment top-level. flag true focuses the input and shows the keyboard; false hides it
     * for the whole window.
     */
    public void showSoftInput(boolean flag, String discussId, int discussPosition, String authorId) {

        this.discussId = discussId;
        this.discussPosition = discussPosition;
        this.authorId = authorId;
        //显示或隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (flag) {
                etLiveChat.requestFocus();
                imm.showSoftInput(etLiveChat, 0);
            } else {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        }
    }

    /**
     * Reloads details for another course without leaving the screen. The jump branch of
     * requestSuccess then swaps the player and the video page.
     */
    public void jumpRefresh(String CourseId) {
        isJump = true;
        jumpCourseId = CourseId;
        requestHandleArrayList.add(requestAction.p_learnbar_details(this, CourseId));
    }

    //展示 分享 弹窗
    public void showShareDialog() {
        // The dialog is built once and reused. Its listener acts on the clicked item's position.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            //微信分享
                            MToast.showToast("功能升级中");
                            isDownLoad = false;
                            shareDialog.dismiss();
                            break;
                        case 1:
                            //朋友圈
                            MToast.showToast("功能升级中");
                            isDownLoad = false;
                            shareDialog.dismiss();
                            break;
                        case 2:
                            //聊天 分享
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 3:
                            //下载到本地
                            shareDialog.dismiss();
                            // Downloading runs only when isTrySee is false and isFree is true.
                            // Otherwise showTimeOutDialog decides whether to offer a purchase.
                            if (isTrySee || !isFree) {//是否试看
                                showTimeOutDialog();
                            } else {
                                isDownLoad = true;
                                downloadVideo();
                            }
                            break;
                        case 4:
                            //举报
                            Intent intent = new Intent(StudyInfoActivity.this, VideoReportActivity.class);
                            intent.putExtra("releaseId", studyVideoBean.getVideoId());
                            intent.putExtra("type", "课程");
                            startActivity(intent);
                            shareDialog.dismiss();
                            break;
                        case 5:
                            if (studyAuthorBean == null) {
                                MToast.showToast("课程信息加载中，请稍等!");
                                shareDialog.dismiss();
                                break;
                            }
                            // Asks for confirmation before sending the block request with the
                            // user's own id and the author's only id.
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.p_join_blacklist(StudyInfoActivity.this, preferences.getString("SP_ONLYID", ""), studyAuthorBean.getOnlyId()));
                                }
                            });
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    private void downloadVideo() {
        // Sends a share-count request before the download starts.
        requestHandleArrayList.add(requestAction.p_learnbar_addshare(this, studyVideoBean.getVideoId()));
        // Built once and reused for later downloads.
        if (downLoadVideoDialog == null) {
            downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        }
        downLoadVideoDialog.showDownLoad(studyVideoBean.getVideoUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad) {
                    MToast.showToast("保存到本地成功");
                } else {
                    DialogUtlis.customDownLoadSuccess(mContext);
                }
            }
        });
    }

    /**
     * Links the contact picker started from the share dialog to its result below.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed selection continues; any other result does nothing.
        if (requestCode == REQUEST_CODE_GROUPSEND && resultCode == RESULT_OK) {
            final ArrayList list = data.getParcelableArrayListExtra("list");
            final String names = data.getStringExtra("names");
            final String ids = data.getStringExtra("ids");
            // Sets up the chat session with the receiver ids, the sender id and the stored random
            // code, with the picked names shown as "people".
            final HashMap<String, String> customServiceInfo = new HashMap<String, String>();
            customServiceInfo.put("receiveId", ids);//接收者id
            customServiceInfo.put("sendId", myUserId);//发送者id
            customServiceInfo.put("random", preferences.getString("SP_RANDOMCODE", ""));//随机码
            Bundle bundle = new Bundle();
            bundle.putString("people", names);
            final ChatUiManager instance = ChatUiManager.getInstance();
            instance.setView(mContext, customServiceInfo, bundle, "学习分享");
            // In the callback, typed text is sent first if it is not empty, followed by a card
            // carrying the video's id, title, cover and URL.
            DialogUtlis.customGroupSend(getmDialog(), mContext, list, new MDialogInterface.GroupSendInter() {
                @Override
                public void callback(String value) {
                    try {
                        JSONObject extra = new JSONObject();
                        // The card type depends on the stored SP_STUDY_TYPE value; anything other
                        // than "study" uses the other video type.
                        if (preferences.getString("SP_STUDY_TYPE", "").equals("study")) {
                            extra.put("type", "学习视频");//视频类型
                        } else {
                            extra.put("type", "演说家视频");//视频类型
                        }
                        extra.put("id", studyVideoBean.getVideoId());//id
                        extra.put("title", studyVideoBean.getVideoName());//标题
                        extra.put("pic", studyVideoBean.getVideoPic());//封面
                        extra.put("url", studyVideoBean.getVideoUrl());//url地址
                        extra.put("extra", "");
                        if (!TextUtils.isEmpty(value)) {
                            instance.OnSendBtnClick(value);
                        }
                        instance.insertSendMsg("作品", extra);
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

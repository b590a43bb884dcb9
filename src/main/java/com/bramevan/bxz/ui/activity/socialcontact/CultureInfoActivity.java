/*
 * Shows one culture video's detail screen: a JzvdStd player, title, read count and author
 * portrait, and two pages (a series video list and a discussion list) that the tab bar and
 * ViewPager keep in step. initData reads the CultureBean extra before any init step runs, since
 * each one reads cultureBean. Server replies come back through requestSuccess and are told apart
 * by requestCode. The reply target (discussId, discussPosition, authorId) is set by showSoftInput
 * and copied into sentDiscussId and sentDiscussPosition when a comment is sent, so the reply lands
 * under the comment chosen at send time. jumpRefresh swaps in another video without rebuilding the
 * pages.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TabEntity;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.discover.VideoReportActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.bramevan.bxz.ui.activity.study.bean.StudyCommentBean;
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.WXShareUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.DownLoadVideoDialog;
import com.bramevan.bxz.utlis.dialog.ShareDialog;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CultureInfoActivity extends BaseActivity {
    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.et_live_chat)
    EditText etLiveChat;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    /**
     * Intent extra "type"; passed to the video list fragment's arguments and sent as "type3" in
     * the group-send payload.
     */
    private String type;
    /**
     * Fixed at two entries, filled in initTab and shared by the tab bar and the page adapter, so
     * index 0 and 1 mean the same page in both.
     */
    private String[] mTitles = new String[2];
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private CultureBean cultureBean;
    /**
     * Set from the server by the read-count reply, then only flipped locally each time a collect
     * reply arrives.
     */
    private boolean isCollection;
    private CultureVideoListFragment cultureVideoListFragment;
    private CultureCommentFragment cultureCommentFragment;
    /**
     * Comment the input box currently replies to; null means a new top-level comment, and it goes
     * with discussPosition -1.
     */
    private String discussId = null;
    private int discussPosition = -1;
    /**
     * Author of the comment being replied to; the send handler compares it with SP_ONLYID to stop
     * users replying to their own comment.
     */
    private String authorId = null;
    /**
     * Copy of discussId taken at send time; discussId can be cleared (for example by the keyboard
     * listener once the box is emptied) before the reply arrives.
     */
    private String sentDiscussId = null;
    private int sentDiscussPosition = -1;
    private ShareDialog shareDialog;
    private DownLoadVideoDialog downLoadVideoDialog;
    /**
     * Set true by the save-locally share option and false by the WeChat options; downloadSuccess
     * uses it to pick a toast or a dialog.
     */
    private boolean isDownLoad = false;
    private String wxShareUrl = "";
    /**
     * Reused across share replies; each put overwrites the same four keys.
     */
    private JSONObject wxJson = new JSONObject();

    @Override
    public int initResource() {
        return R.layout.activity_culture_info;
    }

    /**
     * Order matters: the intent extras must be read first, initAdapter must run after initTab
     * because the adapter takes mTitles, and the read-count request is queued last.
     */
    @Override
    public void initData() {
        StatusBarUtil.transparencyBar(this);
        type = getIntent().getStringExtra("type");
        cultureBean = getIntent().getParcelableExtra("CultureBean");
        initAuthor();
        initTab();
        initPlayer();
        initAdapter();
        // When the keyboard closes with an empty box the reply target is cleared; with text still
        // in the box the current target is passed back in, so a half-typed reply keeps its
        // comment.
        ImmersionBar.with(this).keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (!isPopup) {
                            if (TextUtils.isEmpty(etLiveChat.getText().toString()))
                                showSoftInput(isPopup, null, -1, null);
                            else showSoftInput(isPopup, discussId, discussPosition, authorId);
                        }
                    }
                }).init();
        // Asks the server for this video's read and collection state as soon as the screen opens.
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
    }

    /**
     * Also rerun by jumpRefresh, so it must only read from cultureBean and not add listeners or
     * items.
     */
    private void initAuthor() {
        tvTitle.setText(cultureBean.getTitle());
        // Fills the Culture_read format string with the read count as the bean holds it.
        tvRead.setText(String.format(getString(R.string.Culture_read), cultureBean.getRead()));
        tvTime.setText(cultureBean.getTime());
        PictureUtlis.loadCircularImageViewHolder(mContext, cultureBean.getPortrait(), R.mipmap.ic_default_round, ivPortrait);
    }

    /**
     * Adds one tab entry per title, both using the launcher icon for selected and unselected
     * states.
     */
    private void initTab() {
        mTitles[0] = "系列视频";
        mTitles[1] = "讨论专区";
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Tab clicks drive the pager here; the pager's page listener in initAdapter drives the tab
        // back, keeping both in step.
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

    /**
     * Loads the source at position 0 without starting playback; the thumbnail falls back to the
     * failure image when the picture can't load.
     */
    private void initPlayer() {
        jzvdStd.setUp(new JZDataSource(cultureBean.getUrl()), 0);
        PictureUtlis.loadImageViewHolder(mContext, cultureBean.getPic(), R.mipmap.bg_spxq_shibaitu,
                jzvdStd.thumbImageView);
    }

    /**
     * Fragments must be added in mTitles order: index 0 is the video list and index 1 the
     * comments, which onPageSelected relies on.
     */
    private void initAdapter() {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", cultureBean.getTypeId());
        bundle.putString("cultureId", cultureBean.getId());
        bundle.putString("type", type);
        cultureVideoListFragment = new CultureVideoListFragment();
        cultureVideoListFragment.setArguments(bundle);
        fragments.add(cultureVideoListFragment);
        Bundle bundle1 = new Bundle();
        bundle1.putString("cultureId", cultureBean.getId());
        cultureCommentFragment = new CultureCommentFragment();
        cultureCommentFragment.setArguments(bundle1);
        fragments.add(cultureCommentFragment);
        // The adapter gets the fragments list and titles by reference, so both must be complete
        // before this call.
        TabFragmentAdapter adapter2 = new TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(adapter2);
        viewpager.setCurrentItem(0);
        commonTabLayout.setCurrentTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Changing page hides the keyboard and clears the reply target, so a reply never
                // carries over to another page.
                showSoftInput(false, null, -1, null);
                commonTabLayout.setCurrentTab(i);
                // Page 1 (comments) shows the comment bar; any other page shows the share bar.
                if (i == 1) {
                    clShare.setVisibility(View.GONE);
                    clComment.setVisibility(View.VISIBLE);
                } else {
                    clShare.setVisibility(View.VISIBLE);
                    clComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * super runs first so the base class sees each reply before the branches below touch the UI.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject jo, int handleId) throws JSONException {
        super.requestSuccess(requestCode, jo, handleId);
        switch (requestCode) {
            case 453://点击播放后调阅读接口
                // Drawable 2 marks a collected video, drawable 1 an uncollected one; the same
                // choice is made after each collect toggle.
                isCollection = JSONUtlis.getBoolean(jo, "收藏");
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) : getResources
                        ().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                // Adds one to the read count locally instead of rereading it, for example "12"
                // becomes 13 and is stored back as "13".
                cultureBean.setRead((ParseUtils.parseInt(cultureBean.getRead()) + 1) + "");
                tvRead.setText(String.format(getString(R.string.Culture_read), cultureBean.getRead()));
                // Posts the updated bean so other screens holding the same video can refresh its
                // read count.
                EventBus.getDefault().post(cultureBean);
                break;
            case 454://收藏接口
                // Flips the local flag without reading the reply, so the icon and toast assume
                // each successful request toggles the state once.
                isCollection = !isCollection;
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_study_collection2) : getResources
                        ().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
                MToast.showToast(isCollection ? "收藏成功" : "已取消收藏");
                break;
            case 456://评论回复
                // The reply target is the one saved when the comment was sent. A null id inserts
                // a top-level comment; otherwise the sub-comment goes under the comment at
                // sentDiscussPosition.
                if (sentDiscussId == null) {
                    // Builds the new comment from the returned id and content plus the user's own
                    // nickname and avatar from preferences, then inserts it at the top level.
                    StudyCommentBean comment = new StudyCommentBean();
                    comment.setCommentId(JSONUtlis.getString(jo, "评论id"));
                    comment.setContent(JSONUtlis.getString(jo, "评论内容"));
                    comment.setName(preferences.getString("SP_NICKNAME", ""));
                    comment.setPortrait(preferences.getString("SP_USERIMG", ""));
                    cultureCommentFragment.insNewComment(comment);
                } else {
                    // A sub-comment uses the returned reply id and is inserted under the comment
                    // at the position saved when sending.
                    StudyCommentBean.CommentSon commentSon = new StudyCommentBean.CommentSon();
                    commentSon.setId(JSONUtlis.getString(jo, "互评id"));
                    commentSon.setContent(JSONUtlis.getString(jo, "评论内容"));
                    commentSon.setName(preferences.getString("SP_NICKNAME", ""));
                    commentSon.setPortrait(preferences.getString("SP_USERIMG", ""));
                    cultureCommentFragment.insSonComment(sentDiscussPosition, commentSon);
                }
                break;
            case 337://打赏
                MToast.showToast("打赏成功！");
                break;
            // Posts a refresh aimed at CultureVideoListFragment and closes this screen, since the
            // blocked author's video should no longer show.
            case 457://拉黑后刷新页面
                EventBus.getDefault().post(new RefreshUIEvent<>("CultureVideoListFragment"));
                finish();
                break;
            // Copies the share data into wxJson, passing the url through CommonUtlis.mUrl;
            // web_share still runs after a JSONException, with whatever keys were put before it.
            case 417:
                try {
                    JSONObject share_show = JSONUtlis.getJSONObject(jo, "数据");
                    wxShareUrl = JSONUtlis.getString(share_show, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(share_show, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(share_show, "url")));
                    wxJson.put("title", JSONUtlis.getString(share_show, "title"));
                    wxJson.put("description", JSONUtlis.getString(share_show, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;
        }
    }

    /**
     * When the player takes the back press (for example leaving fullscreen) the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    /**
     * Releasing every player on pause stops playback and audio once the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.tv_live_send, R.id.tv_reward, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collection://收藏
                // The same request is sent whether the video is collected or not; the reply
                // handler toggles isCollection.
                requestHandleArrayList.add(requestAction.Tead_video_collect(this, cultureBean.getId()));
                break;
            case R.id.tv_live_send://发布评论
                // The empty check uses trimmed text, but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(etLiveChat.getText().toString().trim())) {
                    MToast.showToast("请输入你的问题或评论");
                    return;
                }
                // Only blocks when a reply target exists; top-level comments have a null authorId
                // and always pass this check.
                if (authorId != null && preferences.getString("SP_ONLYID", "").equals(authorId)) {
                    MToast.showToast("不能评论自己发布的评论");
                    return;
                }
                // Snapshots the target so the reply handler inserts the comment under the right
                // place even if discussId changes before the server answers.
                sentDiscussId = discussId;
                sentDiscussPosition = discussPosition;
                requestHandleArrayList.add(requestAction.Trad_video_comment(this, etLiveChat.getText().toString(), cultureBean.getId(), discussId));
                // Clearing the box right after queuing the request means a later keyboard close
                // will reset the reply target through the keyboard listener.
                etLiveChat.setText("");
                break;
            case R.id.tv_reward://奖赏
                // remit opens the coin recharge screen; send queues the reward request with the
                // chosen price, the "社交" category, this video's id and the account name.
                DialogUtlis.customReward(mContext, cultureBean.getPortrait(), String.format(getString(R.string.reward_hint), cultureBean.getAuthorName()), new
                        MDialogInterface.RewardGiftInter() {
                            @Override
                            public void remit(Double remit) {
                                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                            }

                            @Override
                            public void send(String price) {
                                requestHandleArrayList.add(requestAction.shop_find_exceptional_course(CultureInfoActivity.this, price,
                                        "社交", cultureBean.getId(), MemoryVariableUtlis.accountName));
                            }
                        });
                break;
            case R.id.tv_share://分享
                showShareDialog();
                break;
        }
    }

    /**
     * 软键盘显示隐藏
     *
     * @param isShow 是否显示
     */
    public void showSoftInput(boolean isShow, String id, int position, String authorId) {
        // The target is stored before the service check, so it changes even when the keyboard
        // can't be shown or hidden.
        discussId = id;
        discussPosition = position;
        this.authorId = authorId;
        InputMethodManager immService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (immService == null) return;
        if (isShow) {
            etLiveChat.requestFocus();
            immService.showSoftInput(etLiveChat, 0);
        } else {
            // Hides using the decor view's token, so it works whichever view has focus.
            immService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * 切换视频后刷新页面
     */
    public void jumpRefresh(CultureBean Bean) {
        cultureBean = Bean;
        initAuthor();
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
        cultureCommentFragment.jumpRefresh(cultureBean.getId());
        PictureUtlis.loadImageViewHolder(mContext, cultureBean.getPic(), R.mipmap.bg_spxq_shibaitu,
                jzvdStd.thumbImageView);
        jzvdStd.changeUrl(new JZDataSource(cultureBean.getUrl()), (long) 0);
        jzvdStd.startVideo();
    }

    /**
     * 分享
     */
    public void showShareDialog() {
        // The dialog and its listener are built once and reused; the listener reads cultureBean at
        // click time, so it follows jumpRefresh.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0://微信好友
                        case 1://朋友圈
                            MToast.showToast("功能升级中");
                            isDownLoad = false;
                            shareDialog.dismiss();
                            break;
                        case 2://群发
                            // Opens the contact chooser; the result comes back in onActivityResult
                            // under REQUEST_CODE_GROUPSEND.
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", 1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 3://保存本地
                            // Sets the flag before starting the download so downloadSuccess shows
                            // the saved toast.
                            isDownLoad = true;
                            downloadVideo();
                            shareDialog.dismiss();
                            break;
                        case 4://举报
                            startActivity(new Intent(CultureInfoActivity.this, VideoReportActivity.class).putExtra("releaseId",
                                    cultureBean.getId()).putExtra("type", "社交"));
                            shareDialog.dismiss();
                            break;
                        case 5://拉黑
                            // Blocking only happens after confirmation; both dialogs close and the
                            // request uses the author's onlyId, and its reply closes this screen.
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.Trad_video_blacklist(CultureInfoActivity.this,
                                            cultureBean.getOnlyId()));
                                }
                            });
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Creates the download dialog lazily and reuses it; the url is read from the current bean each
     * time.
     */
    private void downloadVideo() {
        if (downLoadVideoDialog == null) downLoadVideoDialog = new DownLoadVideoDialog(mContext);
        downLoadVideoDialog.showDownLoad(cultureBean.getUrl(), new MDialogInterface.DownLoadVideoInter() {
            @Override
            public void downloadSuccess() {
                if (isDownLoad) MToast.showToast("保存到本地成功");
                else DialogUtlis.customDownLoadSuccess(mContext);
            }
        });
    }

    /**
     * Matches the contact chooser's result in onActivityResult.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;

    /**
     * Only an OK result from the chooser is handled. The chosen ids, the user's id and the random
     * code from preferences set up the chat manager; the group-send dialog then sends the user's
     * optional text first and the video card second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GROUPSEND && resultCode == RESULT_OK) {
            ArrayList friends = data.getParcelableArrayListExtra("list");
            String names = data.getStringExtra("names");
            String ids = data.getStringExtra("ids");
            HashMap map = new HashMap<>();
            map.put("receiveId", ids);
            map.put("sendId", myUserId);
            map.put("random", preferences.getString("SP_RANDOMCODE", ""));
            Bundle bundle = new Bundle();
            bundle.putString("people", names);
            ChatUiManager chatUiManager = ChatUiManager.getInstance();
            chatUiManager.setView(mContext, map, bundle, "学习分享");
            DialogUtlis.customGroupSend(getmDialog(), mContext, friends, new MDialogInterface.GroupSendInter() {
                @Override
                public void callback(String inputString) {
                    try {
                        // Copies every field needed to rebuild this video on the receiving side,
                        // with the bean's own type under "type2" and the screen's type under
                        // "type3".
                        JSONObject object1 = new JSONObject();
                        object1.put("type", "文化视频");
                        object1.put("id", cultureBean.getId());
                        object1.put("url", cultureBean.getUrl());
                        object1.put("pic", cultureBean.getPic());
                        object1.put("type2", cultureBean.getType());
                        object1.put("typeId", cultureBean.getTypeId());
                        object1.put("title", cultureBean.getTitle());
                        object1.put("authorName", cultureBean.getAuthorName());
                        object1.put("authorAccount", cultureBean.getAuthorAccount());
                        object1.put("read", cultureBean.getRead());
                        object1.put("time", cultureBean.getTime());
                        object1.put("portrait", cultureBean.getPortrait());
                        object1.put("onlyId", cultureBean.getOnlyId());
                        object1.put("extra", "collection");
                        object1.put("type3", type);
                        if (!TextUtils.isEmpty(inputString)) {
                            chatUiManager.OnSendBtnClick(inputString);
                        }
                        chatUiManager.insertSendMsg("作品", object1);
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

/*
 * Shows a user's profile page, either the signed-in user's own page or another user's, with a
 * collapsing header and six content tabs. initData reads the user id from the intent. isFriend
 * then decides between the "my" and "other" layouts, fills the header from preferences or the
 * local chat database, and requests the profile from the server. initViewData builds the tabs
 * using the type chosen in that step. Server responses arrive in requestSuccess and update the
 * header, counters and local friend records, then broadcast refreshes to other screens. The tabs
 * report their item counts back through refreshNum.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MyDataBean;
import com.bramevan.bxz.bean.SearchBean;
import com.bramevan.bxz.bean.TextInputBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseDynamicActivity;
import com.bramevan.bxz.ui.activity.discover.CreateAlbumActivity;
import com.bramevan.bxz.ui.activity.discover.EditDataActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DataAlbumFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DataCollectionFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DataCourseFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DataLikeFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DataWorksFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DynamicFragment;
import com.bramevan.bxz.ui.activity.discover.wallet.MyWalletActivity;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.AppBarStateChangeListener;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:新好友详情页
 */
public class NewFriendInfoActivity extends BaseActivity {

    @BindView(R.id.activity_new_friend_info_send_message)
    TextView tvSendMessage;
    @BindView(R.id.activity_new_friend_info_note)
    TextView tvNote;
    @BindView(R.id.activity_new_friend_info_mute)
    TextView tvMute;
    @BindView(R.id.activity_new_friend_info_top)
    TextView tvTop;
    @BindView(R.id.activity_new_friend_info_delete)
    TextView tvDelete;
    @BindView(R.id.activity_new_friend_info_choose_top)
    ImageView ivTop;
    @BindView(R.id.activity_new_friend_info_choose_mute)
    ImageView ivMute;
    @BindView(R.id.activity_new_friend_info_add)
    TextView tvAdd;
    @BindView(R.id.activity_new_friend_info_head)
    ImageView ivHead;
    @BindView(R.id.activity_new_friend_info_name)
    TextView tvName;
    @BindView(R.id.activity_new_friend_info_bg)
    ImageView ivBg;
    @BindView(R.id.activity_new_friend_info_details)
    TextView tvDetails;
    @BindView(R.id.activity_new_friend_info_focus)
    TextView tvFocus;
    @BindView(R.id.activity_new_friend_info_fans)
    TextView tvFans;
    @BindView(R.id.activity_new_friend_info_like)
    TextView tvLike;
    @BindView(R.id.activity_new_friend_info_other)
    RelativeLayout rlOther;
    @BindView(R.id.activity_new_friend_info_my)
    LinearLayout llMy;
    @BindView(R.id.activity_new_friend_info_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.activity_new_friend_info_album_num)
    TextView tvAlbumNum;
    @BindView(R.id.activity_new_friend_info_word_num)
    TextView tvWordNum;
    @BindView(R.id.activity_new_friend_info_course_num)
    TextView tvCourseNum;
    @BindView(R.id.activity_new_friend_info_like_num)
    TextView tvLikeNum;
    @BindView(R.id.activity_new_friend_info_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.activity_new_friend_info_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.activity_new_friend_info_view_page)
    NoScrollViewPager mViewPage;
    @BindView(R.id.fragment_data_album_create_album)
    Button btnCreateAlbum;
    @BindView(R.id.fragment_data_album_upload_photos)
    Button btnUploadPhotos;
    @BindView(R.id.activity_new_friend_info_dynamic_btn)
    Button btnDynamicBtn;
    @BindView(R.id.activity_new_friend_info_my_bg)
    ImageView ivMyBg;
    @BindView(R.id.activity_new_friend_info_my_head)
    ImageView ivMyHead;
    @BindView(R.id.activity_new_friend_info_my_details)
    TextView tvMyDetails;
    @BindView(R.id.activity_new_friend_info_my_name)
    TextView tvMyName;
    @BindView(R.id.activity_new_friend_info_my_bounty_coin)
    TextView tvMyBountyCoin;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.collap)
    CollapsingToolbarLayout collap;
    @BindView(R.id.barlayout)
    AppBarLayout barlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toptitle_back)
    ImageView toptitleBack;

    /**
     * Tab pages in a fixed order; index 0 to 5 here matches mTitles and the position numbers used
     * by setDataNum, refreshNum and the counter clicks.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"个人秀", "相册", "作品", "课程", "点赞", "收藏"};
    /**
     * Public flags for the like and collection tabs; this class only ever sets them to true, on
     * restart or when a count changes, and never clears them.
     */
    public boolean isLikeRefresh = false;
    public boolean isCollectRefresh = false;

    /**
     * Profile parsed from the what 327 response. It stays null until that arrives, so the wallet
     * and add clicks check it first.
     */
    private MyDataBean myDataBean;
    private String fansonlyId;
    /**
     * Account of the shown user. It comes from the local friend record for a friend, or from the
     * server profile otherwise, and is the key for the mute, top, note, delete and message
     * actions.
     */
    private String account;
    /**
     * Note name chosen in the text input screen. It is kept here until the what 347 response
     * writes it to the local friend record.
     */
    private String noteName;
    /**
     * Either "my" (the shown id equals the stored SP_ONLYID) or "other"; it picks the header
     * layout, button behaviour and the mode the tab fragments are created with.
     */
    private String type;
    /**
     * Start as "0" so the post and album buttons stay hidden until refreshNum reports a non-zero
     * count.
     */
    private String dynamicNum = "0";
    private String albumNum = "0";
    /**
     * Local friend record. It is null when the shown user is not in the friend table, and in that
     * case the send, mute, top and delete views are hidden.
     */
    private FriendEntity friendEntity;
    private boolean isFriend = false;
    private String introduction;

    @Override
    public int initResource() {
        return R.layout.activity_new_friend_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the page comes back into view, re-reads friend state and re-requests the profile, and
     * marks the like and collect lists for refresh. The tab fragments keep the type they were
     * built with in initData.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isLikeRefresh = true;
        isCollectRefresh = true;
        isFriend();
    }

    /**
     * Order matters: isFriend must run before initViewData, because the fragments are created with
     * the type that isFriend sets. The "OnlyId" extra must be present, since isFriend calls equals
     * on it.
     */
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            StatusBarUtil.transparencyBar(this);
        }
        fansonlyId = getIntent().getStringExtra("OnlyId");
        isFriend();
        initViewData();
    }

    /**
     * Compares the shown id with the signed-in id to choose the layout. For other users it looks
     * up the friend table by id and shows the friend-only actions when a record exists, or the add
     * button when none does. Every path ends by sending the profile request.
     */
    private void isFriend() {
        if (fansonlyId.equals(preferences.getString("SP_ONLYID", ""))) {
            type = "my";
            rlOther.setVisibility(View.GONE);
            llMy.setVisibility(View.VISIBLE);
            setLocalInfo();
        } else {
            type = "other";
            rlOther.setVisibility(View.VISIBLE);
            llMy.setVisibility(View.GONE);
            // A match here means the shown user is already a friend. The name, avatar, signature
            // and badges then come from the local record, and the server response will not
            // overwrite them.
            friendEntity = ChatDataBase.getInstance().queryFriendOnlyId(myUserId,fansonlyId);
            if (friendEntity != null) {
                isFriend = true;

                tvSendMessage.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);

                PictureUtlis.loadCircularImageViewHolder(mContext, friendEntity.getPortrait(), R.mipmap.ic_portrait_default, ivHead);
                account = friendEntity.getFriendId();
                // A blank note name falls back to the nickname and hides the note marker.
                // Otherwise the note name is shown and the marker is visible.
                if (TextUtils.isEmpty(friendEntity.getNoteName())) {
                    tvName.setText(friendEntity.getNickName());
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvName.setText(friendEntity.getNoteName());
                    tvNote.setVisibility(View.VISIBLE);
                }
                ivMute.setVisibility(friendEntity.getMute()?View.VISIBLE:View.GONE);
                ivTop.setVisibility(friendEntity.getTop()?View.VISIBLE:View.GONE);
                tvDetails.setText(friendEntity.getSignature());
            } else {
                isFriend = false;
                tvSendMessage.setVisibility(View.GONE);
                tvMute.setVisibility(View.GONE);
                tvTop.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);

                ivTop.setVisibility(View.GONE);
                ivMute.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);

                tvAdd.setVisibility(View.VISIBLE);
            }
        }
        setNetworkInfo();
    }

    /**
     * Fills the own-profile header from cached preferences so it shows at once; the what 327
     * response later replaces these values with server data.
     */
    private void setLocalInfo() {
        PictureUtlis.loadCircularImageViewHolder(mContext,preferences.getString("SP_USERIMG",""),R.mipmap.ic_portrait_default,ivMyHead);
        tvMyName.setText(preferences.getString("SP_USERNAME",""));
        // The background picks the woman image when no gender is stored, because the default
        // passed to getString is the same value compared against.
        if(preferences.getString("SP_GENDER","女").equals("女")){
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.bg_my_data_woman,ivMyBg);
        }else {
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.bg_my_data_man,ivMyBg);
        }
        introduction = preferences.getString("SP_PERSONDATA","点击此处添加个人介绍,更容易获得别人关注哦~");
        // A stored empty string would pass the getString default, so the placeholder text is
        // applied again here.
        if(TextUtils.isEmpty(introduction)){
            introduction = "点击此处添加个人介绍,更容易获得别人关注哦~";
        }
        tvMyDetails.setText(introduction);
        // The money and bounty fields start at "0" and are only filled from the server profile.
        tvMoney1.setText("0");
        tvMoney2.setText("0");
        tvMyBountyCoin.setText("0");
    }

    /**
     * Sets the toolbar as the action bar without the home button, hooks the header collapse
     * listener, then creates the six fragments and binds them to the tab strip.
     */
    private void initViewData() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        barlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded header: uses the back icon for the image background, clears the title
                // and makes the status bar transparent. Any other state (collapsed or in between)
                // shows the user's name as the title and a white status bar with dark icons.
                if (state == State.EXPANDED) {
                    toptitleBack.setImageDrawable(NewFriendInfoActivity.this.getResources().getDrawable(R.mipmap.ic_titlebar_back02));
                    tvTitle.setText("");
                    StatusBarUtil.transparencyBar(NewFriendInfoActivity.this);
                } else {
                    toptitleBack.setImageDrawable(NewFriendInfoActivity.this.getResources().getDrawable(R.mipmap.ic_titlebar_back01));
                    // Takes the title from whichever name view is visible for the current type, so
                    // it follows later changes such as a new note name.
                    tvTitle.setText(("my".equals(type) ? tvMyName : tvName).getText().toString());
                    StatusBarCompat.setStatusBarColor(NewFriendInfoActivity.this, Color.parseColor("#ffffff"), true);
                }
            }
        });

        // Each fragment gets the same type and id, so an "other" page loads that user's content
        // and a "my" page loads the signed-in user's.
        mFragments.add(DynamicFragment.newInstance(type, fansonlyId));

        mFragments.add(DataAlbumFragment.newInstance(type, fansonlyId));
        mFragments.add(DataWorksFragment.newInstance(type, fansonlyId));
        mFragments.add(DataCourseFragment.newInstance(type, fansonlyId));
        mFragments.add(DataLikeFragment.newInstance(type, fansonlyId));
        mFragments.add(DataCollectionFragment.newInstance(type, fansonlyId));
        mTab.setViewPager(mViewPage, mTitles, NewFriendInfoActivity.this, mFragments);

        // Applies tab 0's counter colour and button state before the user picks a tab.
        // setCurrentTab in the click handler is followed by an explicit setDataNum call, because
        // that listener may not fire for calls made in code.
        setDataNum(0);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setDataNum(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Shows the action buttons that fit the selected tab and highlights that tab's counter. The
     * buttons change only on "my" pages. Example: position 1 with albumNum "3" shows create and
     * upload and hides the post button; position 1 with albumNum "0" falls to the last branch and
     * hides all three.
     */
    private void setDataNum(int position) {
        if (position == 0 && !"0".equals(dynamicNum)) {
            if ("my".equals(type)) {
                btnCreateAlbum.setVisibility(View.GONE);
                btnUploadPhotos.setVisibility(View.GONE);
                btnDynamicBtn.setVisibility(View.VISIBLE);
            }
        } else if (position == 1 && !"0".equals(albumNum)) {
            if ("my".equals(type)) {
                btnCreateAlbum.setVisibility(View.VISIBLE);
                btnUploadPhotos.setVisibility(View.VISIBLE);
                btnDynamicBtn.setVisibility(View.GONE);
            }
        } else {
            if ("my".equals(type)) {
                btnCreateAlbum.setVisibility(View.GONE);
                btnUploadPhotos.setVisibility(View.GONE);
                btnDynamicBtn.setVisibility(View.GONE);
            }
        }
        // Only the selected position's counter gets the darker colour; the other five get the
        // lighter one.
        tvDynamicNum.setTextColor(position == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvAlbumNum.setTextColor(position == 1 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvWordNum.setTextColor(position == 2 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvCourseNum.setTextColor(position == 3 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvLikeNum.setTextColor(position == 4 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvCollectNum.setTextColor(position == 5 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
    }

    /**
     * Requests the shown user's profile, passing both the shown id and the signed-in id; the
     * result arrives as what 327 in requestSuccess.
     */
    private void setNetworkInfo() {
        requestHandleArrayList.add(requestAction.shop_find_mySpace(this, fansonlyId, preferences.getString("SP_ONLYID", "")));
    }

    @OnClick({R.id.activity_new_friend_info_word_num, R.id.activity_new_friend_info_dynamic_num, R.id.activity_new_friend_info_album_num,
            R.id.activity_new_friend_info_course_num, R.id.activity_new_friend_info_like_num, R.id.toptitle_back, R.id.activity_new_friend_info_send_message,
            R.id.activity_new_friend_info_mute, R.id.activity_new_friend_info_top, R.id.activity_new_friend_info_delete, R.id.activity_new_friend_info_add,
            R.id.fragment_data_album_create_album, R.id.fragment_data_album_upload_photos, R.id.activity_new_friend_info_dynamic_btn,
            R.id.activity_new_friend_info_collect_num,R.id.activity_new_friend_info_name,R.id.activity_new_friend_info_my_head,
            R.id.activity_new_friend_info_my_wallet,R.id.activity_new_friend_info_my_details, R.id.activity_new_friend_info_my_name})
    public void onViewClicked(View view) {
        // Clicks on a counter switch the tab and refresh the counter state. The album and post
        // buttons open their editors. The remaining cases act on the friend or on the page's own
        // profile, depending on type and loaded data.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.activity_new_friend_info_album_num:
                mTab.setCurrentTab(1);
                setDataNum(1);
                break;
            case R.id.activity_new_friend_info_word_num:
                mTab.setCurrentTab(2);
                setDataNum(2);
                break;
            case R.id.activity_new_friend_info_dynamic_num:
                mTab.setCurrentTab(0);
                setDataNum(0);
                break;
            case R.id.activity_new_friend_info_course_num:
                mTab.setCurrentTab(3);
                setDataNum(3);
                break;
            case R.id.activity_new_friend_info_like_num:
                mTab.setCurrentTab(4);
                setDataNum(4);
                break;
            case R.id.activity_new_friend_info_collect_num:
                mTab.setCurrentTab(5);
                setDataNum(5);
                break;

            case R.id.fragment_data_album_create_album:
                intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "create");
                startActivity(intent);
                break;
            case R.id.fragment_data_album_upload_photos:
                intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "upload_choose");
                startActivity(intent);
                break;
            case R.id.activity_new_friend_info_dynamic_btn:
                intent = new Intent(mContext, ChooseDynamicActivity.class);
                startActivity(intent);
                break;

            case R.id.activity_new_friend_info_my_head:
            case R.id.activity_new_friend_info_my_details:
            case R.id.activity_new_friend_info_my_name:
                // The own-profile head, name and details views open the profile editor only on a
                // "my" page.
                if(type.equals("my")){
                    intent = new Intent(mContext, EditDataActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.activity_new_friend_info_my_wallet:
                // The wallet screen receives the bounty and both money values from the server
                // profile, so it cannot open before what 327 has loaded.
                if (myDataBean == null) {
                    MToast.showToast("数据异常,请返回重进!");
                    break;
                }
                intent = new Intent(mContext, MyWalletActivity.class);
                intent.putExtra("bountyCoin", myDataBean.getBountyCoin());
                intent.putExtra("money1", myDataBean.getMoney1());
                intent.putExtra("money2", myDataBean.getMoney2());
                startActivity(intent);
                break;

            case R.id.activity_new_friend_info_name:
                // Only a friend's name can be edited. The result comes back to onActivityResult
                // under request code 302, starting from the name currently displayed and limited
                // to 20 characters.
                if (isFriend) {
                    intent = new Intent(mContext, TextInputActivity.class);
                    intent.putExtra("textInputBean", new TextInputBean("设置备注",  "请设置备注", tvName.getText().toString(), 20, true));
                    NewFriendInfoActivity.this.startActivityForResult(intent, 302);
                }
                break;

            case R.id.activity_new_friend_info_add:
                // Adding a friend passes the server-supplied account to the friend info screen,
                // which is why the profile must be loaded first.
                if(myDataBean!=null){
                    intent = new Intent(mContext, FriendInfoActivity.class);
                    intent.putExtra("SearchBean", new SearchBean(myDataBean.getAccount(), "添加"));
                    startActivity(intent);
                }else {
                    MToast.showToast("数据异常,请返回重进!");
                }
                break;
            case R.id.activity_new_friend_info_send_message:
                intent = new Intent(new Intent(mContext, ConversationActivity.class));
                intent.putExtra("receiverId", account);
                // The receiver name is the stored note name, which can be empty when the friend
                // has none.
                intent.putExtra("receiverName", friendEntity.getNoteName());
                startActivity(intent);
                break;
            case R.id.activity_new_friend_info_mute:
                // Mute and top buttons are only visible for friends, so friendEntity is set here.
                // The value sent depends on the current flag; the local flag is only flipped when
                // the matching response (349 or 348) arrives.
                requestHandleArrayList.add(requestAction.group_operateFriend_mute(this, account,friendEntity.getMute()?"否":"是"));
                break;
            case R.id.activity_new_friend_info_top:
                requestHandleArrayList.add(requestAction.group_operateFriend_top(this, account,friendEntity.getTop()?"否":"是"));
                break;
            case R.id.activity_new_friend_info_delete:
                // The delete request is queued only from the dialog's confirm button, which then
                // closes the dialog; the result arrives as what 339.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该好友", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHandleArrayList.add(requestAction.group_deleteFriend(NewFriendInfoActivity.this, account));
                        getmDialog().dismiss();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject vo, int key) throws JSONException {
        super.requestSuccess(what, vo, key);
        switch (what) {
            // space info loaded
            case 327:
                // Parses the whole response object into MyDataBean. The counters for works,
                // courses, likes and collections are set here, but the post and album counters are
                // updated only through refreshNum.
                myDataBean = new Gson().fromJson(vo.toString(), new TypeToken<MyDataBean>() {
                }.getType());
                if (myDataBean != null) {
                    tvFocus.setText(myDataBean.getFocusNum());
                    tvFans.setText(myDataBean.getFansNum());
                    tvLike.setText(myDataBean.getGainLikeNum());

                    tvWordNum.setText(myDataBean.getWorkNum());
                    tvCourseNum.setText(myDataBean.getCourseNum());
                    tvLikeNum.setText(myDataBean.getLikeNum());
                    tvCollectNum.setText(myDataBean.getCollectNum());

                    // On a "my" page, server values replace the cached header. On an "other" page,
                    // the header is filled from the server only when the user is not a friend,
                    // because a friend's header already came from the local record.
                    if (type.equals("my")) {
                        PictureUtlis.loadCircularImageViewHolder(mContext, myDataBean.getHeadImg(), R.mipmap.ic_portrait_default, ivMyHead);
                        PictureUtlis.loadImageViewHolder(mContext, myDataBean.getBg(), R.mipmap.bg_my_data_man, ivMyBg);
                        tvMyBountyCoin.setText(myDataBean.getBountyCoin());
                        tvMoney1.setText(myDataBean.getMoney1());
                        tvMoney2.setText(myDataBean.getMoney2());
                        account = myDataBean.getAccount();
                        tvMyName.setText(myDataBean.getNickname());
                        tvMyDetails.setText(myDataBean.getIntroduction());
                    }else{
                        if (!isFriend) {
                            PictureUtlis.loadCircularImageViewHolder(mContext, myDataBean.getHeadImg(), R.mipmap.ic_portrait_default, ivHead);
                            account = myDataBean.getAccount();
                            tvName.setText(myDataBean.getNickname());
                            tvDetails.setText(myDataBean.getIntroduction());
                        }
                    }

                } else {
                    MToast.showToast("数据异常,请返回重进!");
                }
                break;

            // friend deleted
            case 339:
                MToast.showToast(getString(R.string.FriendInfo_delete_success));
                // Removes the friend locally using account, tells the contact, message and chat
                // screens to refresh or close, then leaves the page.
                ChatDataBase.getInstance().deleteFriend(myUserId, account);
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
                finish();
                break;

            // pin toggled
            case 348:
                // Re-reads the record by account and flips its top flag to match the change the
                // server accepted.
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity != null) {
                    friendEntity.setTop(!friendEntity.getTop());
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                // The first entry of the message list for this friend gets the same top flag. Any
                // failure here, such as an empty list, is swallowed, so the friend update and the
                // broadcast still go ahead.
                try {
                    List<MessageEntity> messageList = ChatDataBase.getInstance().queryMessageList(myUserId, account, null);
                    MessageEntity messageEntity = messageList.get(0);
                    messageEntity.setTop(friendEntity.getTop());
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                ivTop.setVisibility(friendEntity.getTop()?View.VISIBLE:View.GONE);
                break;

            // mute toggled
            case 349:
                // Same steps as the top case, but for the mute flag and the mute badge.
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity!= null) {
                    friendEntity.setMute(!friendEntity.getMute());
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                try {
                    List<MessageEntity> messageList = ChatDataBase.getInstance().queryMessageList(myUserId, account, null);
                    MessageEntity messageEntity = messageList.get(0);
                    messageEntity.setMute(friendEntity.getMute());
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                ivMute.setVisibility(friendEntity.getMute()?View.VISIBLE:View.GONE);
                break;

            // note name changed
            case 347:
                // The name view updates on success. The stored note and its sort key are rewritten
                // only if the friend record is found by account.
                tvName.setText(noteName);
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if(friendEntity!=null){
                    friendEntity.setNoteName(noteName);
                    // The sort key is the first character of the note's spelling, upper-cased. If
                    // it is not a letter from A to Z, the contact is filed under "#".
                    String sort = Cn2Spell.getPinYin(friendEntity.getNoteName()).substring(0, 1).toUpperCase();
                    if (!sort.matches("[A-Z]")) {
                        sort = "#";
                    }
                    friendEntity.setSort(sort);
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 302 && resultCode == RESULT_OK) {
            if (friendEntity != null) {
                noteName = data.getStringExtra("content");
                if (TextUtils.isEmpty(noteName)) {
                    noteName = friendEntity.getNickName();
                    friendEntity.setNoteName(noteName);
                    tvName.setText(friendEntity.getNickName());
                    tvNote.setVisibility(View.GONE);
                    requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account,friendEntity.getNickName()));
                } else {
                    if (!tvName.getText().toString().equals(noteName)) {
                        friendEntity.setNoteName(noteName);
                        tvName.setText(noteName);
                        tvNote.setVisibility(View.VISIBLE);
                        requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account,noteName));
                    }
                }
            }
        }
    }

    /**
     * Takes a new count for the tab at position and ignores it when mTab is not yet bound. value
     * must be non-null, and it is compared as text, so a repeated count causes no update and, for
     * tabs 4 and 5, raises no refresh flag.
     */
    public void refreshNum(int position, String value) {
        if (mTab != null) {
            switch (position) {
                case 0:
                    if(!value.equals(tvDynamicNum.getText().toString())){
                        // Stores the count so that setDataNum can later decide on the post button
                        // for tab 0. The button is shown now only on a "my" page, when the count
                        // is non-zero and tab 0 is selected.
                        dynamicNum = value;
                        tvDynamicNum.setText(value);
                        if ("my".equals(type)) {
                            if(!"0".equals(value) && mTab.getCurrentTab()==0){
                                btnDynamicBtn.setVisibility(View.VISIBLE);
                            }else{
                                btnDynamicBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 1:
                    if(!value.equals(tvAlbumNum.getText().toString())){
                        albumNum = value;
                        tvAlbumNum.setText(value);
                        // The album count drives the upload and create buttons in the same way:
                        // they are shown only on a "my" page, with a non-zero count, while tab 1
                        // is selected.
                        if(!"0".equals(value)&& mTab.getCurrentTab()==1){
                            if ("my".equals(type)) {
                                btnUploadPhotos.setVisibility(View.VISIBLE);
                                btnCreateAlbum.setVisibility(View.VISIBLE);
                            }
                        }else {
                            if ("my".equals(type)) {
                                btnUploadPhotos.setVisibility(View.GONE);
                                btnCreateAlbum.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                case 2:
                    if(!value.equals(tvWordNum.getText().toString())){
                        tvWordNum.setText(value);
                    }
                    break;
                case 3:
                    if(!value.equals(tvCourseNum.getText().toString())){
                        tvCourseNum.setText(value);
                    }
                    break;
                case 4:
                    if(!value.equals(tvLikeNum.getText().toString())){
                        tvLikeNum.setText(value);
                        // A changed like or collection count also raises that tab's refresh flag.
                        isLikeRefresh = true;
                    }
                    break;
                case 5:
                    if(!value.equals(tvCollectNum.getText().toString())){
                        tvCollectNum.setText(value);
                        isCollectRefresh = true;
                    }
                    break;
            }
        }
    }
}

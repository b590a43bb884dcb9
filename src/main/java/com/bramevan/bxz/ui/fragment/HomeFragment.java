/*
 * Hosts the two-page home screen, with a video page and a "同学" dynamic page in a pager driven by a
 * sliding tab bar, plus a scrolling marquee of texts fetched when the view is created. Picking a
 * tab calls setView, which restyles this screen and the activity's bottom bar, moves the pager
 * below another anchor and starts or stops video on the first page. The static currentItem holds
 * the selected page: onPause saves it, onResume restores it, and other code can preset it through
 * setCurrentItem. Server replies come back through requestSuccess, keyed by request code, for both
 * the marquee request and the goods check started from the add button.
 */
package com.bramevan.bxz.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.HomeMenuController;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseTakePVActivity;
import com.bramevan.bxz.ui.activity.discover.HomeSearchActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DynamicFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.VideoFragment;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView and cleared to null by unbind in onDestroyView,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewPage_home)
    NoScrollViewPager viewPage;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.iv_add_goods)
    ImageView ivAddGoods;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;
    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_extra)
    ImageView ivExtra;
    /**
     * Built on the first tap of iv_extra and reused for every later tap.
     */
    private HomeMenuController homeMenuController;

    /**
     * Bottom tab bar owned by MainActivity; it is looked up in onAttach and stays null when the
     * host is any other activity.
     */
    CommonTabLayout tlBottom;
    /**
     * Tab titles; their order must match mFragments, so index 0 is the video page and index 1 the
     * dynamic page.
     */
    private String[] mTitles = {"讲台", "同学"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Kept apart from mFragments so setView and playVideo can start and stop playback directly.
     */
    private VideoFragment videoFragment;
    /**
     * Static, so the selected page outlives this fragment's view and instance and is shared by
     * every HomeFragment.
     */
    static int currentItem;

    /**
     * Takes the bottom bar from the host before any view exists, because setView restyles it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            tlBottom = ((MainActivity) context).findViewById(R.id.tl_bottom);
        }
    }

    /**
     * Binding must happen before initView, initFragment and initTab, which all use bound views;
     * the marquee request is queued first, and its reply reaches requestSuccess.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        requestHandleArrayList.add(requestAction.p_find_topdynamic(this));//轮播消息
        initView();
        initFragment();
        initTab();
        return view;
    }

    /**
     * Reloads the portrait so a changed SP_USERIMG shows after returning, then reopens the page
     * saved in currentItem; the catch covers a pager that cannot take that index.
     */
    @Override
    public void onResume() {
        super.onResume();
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivPortrait);
        try {
            viewPage.setCurrentItem(currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the visible page so onResume can return to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentItem = viewPage.getCurrentItem();
    }


    private void initView() {
        // A TextView only scrolls its marquee while it is selected.
        tvMarquee.setSelected(true);//滚动动态开启
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivPortrait);
    }

    /**
     * Clears the list first so a second call does not append duplicate pages; DynamicFragment gets
     * SP_ONLYID only when myUserId is non-empty, otherwise an empty id.
     */
    private void initFragment() {
        mFragments.clear();
        videoFragment = new VideoFragment();
        mFragments.add(videoFragment);
        mFragments.add(DynamicFragment.newInstance("all", !TextUtils.isEmpty(myUserId) ? preferences.getString("SP_ONLYID", "") : ""));
    }

    /**
     * Ties the pager, titles and fragments together; a tab selection updates currentItem before
     * setView so both stay on the same page.
     */
    private void initTab() {
        tab.setViewPager(viewPage,
                mTitles,
                getActivity(),
                mFragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentItem = position;
                setView(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPage.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments alive instead of recreating them on
        // each switch.
        viewPage.setOffscreenPageLimit(2);
    }

    /**
     * Position 0 gets the dark look with a transparent top bar, no underline on the bottom bar and
     * video playback; any other position gets the white look, stops the video and releases every
     * Jzvd player.
     */
    private void setView(int position) {
        if (position == 0) {
            tlBottom.setBackgroundColor(Color.BLACK);
            rlTop.setBackgroundColor(Color.TRANSPARENT);
            tlBottom.setUnderlineHeight(0);
            ivSearch.setImageResource(R.mipmap.ic_home_white_search);
            ivExtra.setImageResource(R.mipmap.ic_home_white_add);
            StatusBarUtil.transparencyBar(getActivity());
            videoFragment.playVideo();
        } else {
            tlBottom.setBackgroundColor(Color.WHITE);
            rlTop.setBackgroundColor(Color.WHITE);
            tlBottom.setUnderlineHeight(1.0f);
            ivSearch.setImageResource(R.mipmap.ic_home_search);
            ivExtra.setImageResource(R.mipmap.ic_menu_add);
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE, true);
            videoFragment.stopVideo();
            Jzvd.releaseAllVideos();
        }

        // addRule with BELOW replaces the pager's previous BELOW anchor, so page 0 sits under
        // view_top and page 1 under rl_top.
        switch (position) {
            case 0:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view_top);
                break;
            case 1:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_top);
                break;
            case 2:
                ((RelativeLayout.LayoutParams) viewPage.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_marquee);
                break;
        }
    }

    public int getCurrentTab() {
        return tab.getCurrentTab();
    }

    /**
     * videoFragment is only assigned in initFragment, so a call before onCreateView throws inside
     * the try and the catch swallows it.
     */
    public void playVideo() {
        try {
            videoFragment.playVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the page; it takes effect at the next onResume, which calls
     * viewPage.setCurrentItem.
     */
    public static void setCurrentItem(int item) {
        currentItem = item;

    }


    /**
     * Does nothing while the view is not created; otherwise it applies the page style, then moves
     * pager and tab bar to the same index.
     */
    public void setCurrentItem2(int item) {
        if (viewPage != null) {
            currentItem = item;
            setView(currentItem);//设置view的显示
            viewPage.setCurrentItem(currentItem);
            tab.setCurrentTab(currentItem);
            if (currentItem == 0) {
                rlTop.setBackgroundColor(Color.BLACK);
                rlTop.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Code 414 joins the "文本内容" value of each item in "作品动态", each followed by five spaces, so
     * items A and B give "A     B     "; an empty or missing array hides the marquee. Code 415
     * opens the take-photo screen when "show" is true, else shows a one-button dialog.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject object, int reqNum) throws JSONException {
        super.requestSuccess(requestCode, object, reqNum);
        switch (requestCode) {
            case 414://轮播消息
                JSONArray jsonArray = JSONUtlis.getJSONArray(object, "作品动态");
                String dynamicText = "";
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        dynamicText = dynamicText + JSONUtlis.getString(jsonObject, "文本内容") + "     ";
                    }
                }
                if (!TextUtils.isEmpty(dynamicText)) {
                    tvMarquee.setText(dynamicText);
                    // Text is set but the marquee is visible only while the current tab index is
                    // 2.
                    rlMarquee.setVisibility(tab.getCurrentTab() != 2 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    rlMarquee.setVisibility(View.INVISIBLE);
                }
                tvMarquee.setSelected(true);
                break;
            case 415:
                if (JSONUtlis.getBoolean(object, "show")) {
                    startActivity(new Intent(mContext, ChooseTakePVActivity.class).putExtra("type", "discover"));
                } else {
                    DialogUtlis.oneBtnNormal(getmDialog(), "仅限商家推广商品使用，请先去商家版上传产品之后再操作该功能", "知道了");
                }
                break;
        }
    }

    /**
     * When onMoreClick returns true the click is dropped; iv_add_goods and rl_head act only after
     * check_login_tiaozhuang passes.
     */
    @OnClick({R.id.rl_head, R.id.iv_add_goods, R.id.iv_search, R.id.iv_extra})
    public void onViewClicked(View view) {
        if (onMoreClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_goods:
                if (check_login_tiaozhuang()) {
                    // The goods check starts only after camera permission is granted, and its
                    // reply arrives in requestSuccess under code 415.
                    PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess(int requestCode) {
                            super.onRequestPermissionSuccess(requestCode);
                            requestHandleArrayList.add(requestAction.p_shop_checkGoods(HomeFragment.this));//判断商家有没有上传产品，有才能推广商品，无提示先去商家版上传产品
                        }
                    });
                }
                break;
            case R.id.rl_head:  //跳转个人信息
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
                    intent.putExtra("OnlyId", preferences.getString("SP_ONLYID", ""));
                    startActivity(intent);
                }
                break;
            case R.id.iv_search://搜索
                // Page 0 searches with type NO_Associated; pages 1 and 2 use Associated, with a
                // hint picked by the current tab.
                switch (tab.getCurrentTab()) {
                    case 0:
                        Intent intent = new Intent(mContext, HomeSearchActivity.class);
                        intent.putExtra("type", "NO_Associated");
                        intent.putExtra("hint", "请输入全球秀作品关键字");
                        startActivity(intent);
                        break;
                    case 1:
                    case 2:
                        Intent intent1 = new Intent(mContext, HomeSearchActivity.class);
                        intent1.putExtra("type", "Associated");
                        intent1.putExtra("hint", tab.getCurrentTab() == 1 ? "请输入产品秀作品关键字" : "请输入关键字");
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.iv_extra:
                if (homeMenuController == null) {
                    homeMenuController = new HomeMenuController(mContext);
                }
                homeMenuController.showMenu();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views and click listeners; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}

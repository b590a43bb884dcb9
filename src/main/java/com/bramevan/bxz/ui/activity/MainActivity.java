package com.bramevan.bxz.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MainIconBean;
import com.bramevan.bxz.bean.ResignKimsBean;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.FocusFragment;
import com.bramevan.bxz.ui.activity.discover.NewDiscoverFragment;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.activity.shopping.message.SocialFragment;
import com.bramevan.bxz.ui.activity.socialcontact.SocialContactFragment;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.fragment.Home2Fragment;
import com.bramevan.bxz.ui.fragment.HomeFragment;
import com.bramevan.bxz.ui.fragment.MyFragment;
import com.bramevan.bxz.ui.fragment.ShopFragment;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.MarketUtil;
import com.bramevan.bxz.utlis.dialog.customview.CustomCoupon;
import com.bramevan.bxz.utlis.dialog.customview.CustomUpdate;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketServer;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.NoHorizontalScrolledViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.tablayout.ImageTabEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    public static Activity mainActivity;
    private long mExitTime;
    @BindView(R.id.viewpager_main)
    NoHorizontalScrolledViewPager mViewPager;

    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;

    private ArrayList<MainIconBean> mainIconBeans = new ArrayList<>();

    private HomeFragment homeFragment;

    @Override
    public int initResource() {
        return R.layout.activity_main;
    }

    private ArrayList<ImageTabEntity> imageTabEntities = new ArrayList<>();

    @Override
    public void initData() {
        mainActivity = this;
        initSocket();
        //请求闪屏广告展示
        requestHandleArrayList.add(requestAction.shop_hp_ExhibitionC(this));
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBadgeNum();
            }
        });
        //处理底部菜单
        ResourceController.getInstance(mContext).getResource(new String[]{"首页底部"},
                new ResourceController.MResourceListener() {
                    @Override
                    public void getSuccess(String[] strings) {
                        super.getSuccess(strings);
                        mainIconBeans = new Gson().fromJson(strings[0], new TypeToken<List<MainIconBean>>() {
                        }.getType());
                        initTab();
                    }
                });
    }

    private void initSocket() {
        if (!TextUtils.isEmpty(preferences.getString("SP_USERPHONE", "")) && !TextUtils.isEmpty(preferences.getString("SP_RANDOMCODE", ""))) {
            SocketListener.getInstance().staredData(preferences.getString("SP_USERPHONE", ""), preferences.getString("SP_RANDOMCODE", ""));
        }
        SocketServer.socketOnConnect();
    }

    /**
     * 对一些特殊页面进行特殊UI处理 本地实现
     */
    private void initFragment() {
        for (int i = 0; i < mainIconBeans.size(); i++) {
            MainIconBean mainIconBean = mainIconBeans.get(i);
            if (mainIconBean.isShow()) {
                imageTabEntities.add(new ImageTabEntity(mainIconBean.getText(), mainIconBean.getIconPressed(), mainIconBean.getIconNormal()));
                switch (mainIconBean.getType()) {
                    case "首页":
                        homeFragment = new HomeFragment();
                        fragments.add(homeFragment);
                        break;
                    case "学咖":
                        fragments.add(new StudyFragment());
                        break;
                    case "商城":
                        ShopFragment shopFragment = new ShopFragment();
                        Bundle b = new Bundle();
                        b.putString("type", "Home");
                        shopFragment.setArguments(b);
                        fragments.add(shopFragment);
                        break;
                    case "我的":
                        fragments.add(new MyFragment());
                        break;
                    case "消息":
                        fragments.add(new Home2Fragment());
                        break;
                    case "商城消息":
                        SocialFragment socialFragment1 = new SocialFragment();
                        Bundle b2 = new Bundle();
                        b2.putString("type", "Home");
                        socialFragment1.setArguments(b2);
                        fragments.add(socialFragment1);
                        break;
                    case "社交":
                        fragments.add(new SocialContactFragment());
                        break;
                    case "发现":
                        fragments.add(new NewDiscoverFragment());
                        break;
                    case "关注":
                        fragments.add(new FocusFragment());
                        break;

                }
            }
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * 初始化底部菜单
     */
    private void initTab() {
        initFragment();
        tlBottom.setTabData(imageTabEntities);
        if (!fragments.isEmpty() && fragments.get(0) instanceof HomeFragment) {
            tlBottom.setBackgroundColor(getResources().getColor(R.color.black));
            tlBottom.setUnderlineHeight(0);
            StatusBarUtil.transparencyBar(this);
        }
        //选中首页所在的标签
        for (int j = 0; j < fragments.size(); j++) {
            if (fragments.get(j) instanceof HomeFragment) {
                tlBottom.setCurrentTab(j);
                mViewPager.setCurrentItem(j);
                StatusBarUtil.transparencyBar(this);
                setBottomColor(true);
                break;
            }
        }
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tlBottom.setCurrentTab(position);
                mViewPager.setCurrentItem(position);
                if (fragments.get(position) instanceof HomeFragment) {
                    try {
                        if (((HomeFragment) fragments.get(position)).getCurrentTab() == 0) {
                            StatusBarUtil.transparencyBar(MainActivity.this);
                            homeFragment.playVideo();
                            setBottomColor(true);
                        } else {
                            StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                            setBottomColor(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                        setBottomColor(false);
                    }
                } else if (fragments.get(position) instanceof Home2Fragment) {
                    setBottomColor(false);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof StudyFragment) {
                    setBottomColor(false);
                    StatusBarUtil.transparencyBar(MainActivity.this);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof ShopFragment || fragments.get(position) instanceof NewDiscoverFragment || fragments.get(position) instanceof FocusFragment) {
                    setBottomColor(false);
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.WHITE, true);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof MyFragment || fragments.get(position) instanceof SocialContactFragment) {
                    setBottomColor(false);
                    StatusBarUtil.transparencyBar(MainActivity.this);
                    Jzvd.releaseAllVideos();
                } else if (fragments.get(position) instanceof SocialFragment) {
                    setBottomColor(false);
                    StatusBarUtil.transparencyBar(MainActivity.this);
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        setBadgeNum();
    }

    /**
     * 根据首页颜色来切换底部图标颜色
     */
    public void setBottomColor(boolean isIp) {
        if (isIp) {
            tlBottom.setBackgroundColor(getResources().getColor(R.color.black));
            tlBottom.setUnderlineHeight(0);
        } else {
            tlBottom.setBackgroundColor(getResources().getColor(R.color.white));
            tlBottom.setUnderlineHeight(1);
        }
    }

    public void jump(int selectFlag, int flag) {
        mViewPager.setCurrentItem(selectFlag, false);
        if (selectFlag == 0) {
            homeFragment.setCurrentItem2(flag);
        }
    }


    /**
     * 设置未读角标
     */
    private void setBadgeNum() {
        if (check_login()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof Home2Fragment) {
                    int querynoReadNum1 = ChatDataBase.getInstance().querynoReadNumFriend(myUserId);
                    if (querynoReadNum1 > 0) {
                        tlBottom.showMsg(i, querynoReadNum1);
                        tlBottom.setMsgMargin(i, -5, -5);
                        MsgView rtv_3_1 = tlBottom.getMsgView(i);
                        if (rtv_3_1 != null) {
                            rtv_3_1.setBackgroundColor(getResources().getColor(R.color.colorMain));
                        }
                    } else {
                        tlBottom.hideMsg(i);
                    }
                } else if (fragments.get(i) instanceof SocialFragment) {
                    int querynoReadNum = ChatDataBase.getInstance().querynoReadNum(myUserId);
                    if (querynoReadNum > 0) {
                        tlBottom.showMsg(i, querynoReadNum);
                        tlBottom.setMsgMargin(i, 0, 5);
                        MsgView rtv_3_1 = tlBottom.getMsgView(i);
                        if (rtv_3_1 != null) {
                            rtv_3_1.setBackgroundColor(getResources().getColor(R.color.colorMain));
                        }
                    } else {
                        tlBottom.hideMsg(i);
                    }
                }
            }

        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int totalPage) throws JSONException {
        super.requestSuccess(requestCode, response, totalPage);
        switch (requestCode) {
            case 320:
                editor.putString("SP_IS_RELEASE", JSONUtlis.getString(response, "发布上传"));
                editor.commit();
                int local = ParseUtils.parseInt(MarketUtil.getVersionName(mContext).replace(".", ""), 0);
                int netWork = ParseUtils.parseInt(JSONUtlis.getString(response, "versionNum").replace(".", ""), 0);
                if (local < netWork) {
                    new CustomUpdate().builder(mContext, JSONUtlis.getString(response, "versionHint"), JSONUtlis.getString(response, "toUpdate").equals("是"));
                }
                break;
            case 360:
                List<ResignKimsBean> resignKimsBeans = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<ResignKimsBean>>() {
                }.getType());
                if (!resignKimsBeans.isEmpty()) {
                    //Kims未领取优惠券弹框
                    MemoryVariableUtlis.isRegister_voucher = false;
                    new CustomCoupon().builder(mContext, resignKimsBeans);
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1641:
                CommonUtlis.clearPersonalData();
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (MemoryVariableUtlis.isRegister_voucher) {
            //重新查询有没有未领取的Kims注册优惠券
            requestHandleArrayList.add(requestAction.shop_resign_Kims(this));
        }
        setBadgeNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        setBadgeNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            int selectFlag = intent.getIntExtra("selectFlag", -1);
            String selectFlagText = intent.getStringExtra("selectFlagText");
            if (selectFlag != -1) {
                if (TextUtils.isEmpty(selectFlagText)) {
                    tlBottom.setCurrentTab(selectFlag);
                    mViewPager.setCurrentItem(selectFlag);
                } else {
                    int num = 0;
                    for (int i = 0; i < mainIconBeans.size(); i++) {
                        if (!mainIconBeans.get(i).isShow()) {
                            num++;
                        }
                        if (mainIconBeans.get(i).getType().equals(selectFlagText)) {
                            tlBottom.setCurrentTab(i - num);
                            mViewPager.setCurrentItem(i - num);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!Jzvd.backPress()) {
                //双击back键退出应用
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    MToast.showToast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    App.getInstance().mActivityStack.AppExit();
                }
            } else {
                Jzvd.releaseAllVideos();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
    }
}

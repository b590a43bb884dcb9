/*
 * Drives the account tab: a fragment that shows profile, balance and order-count figures, a
 * four-column grid of shortcut entries, and a set of fixed rows, each leading to another screen or
 * a server request. onCreateView binds the views and builds the grid once. Every onResume re-reads
 * login state from shared preferences, sends any pending WeChat binding code, may ask for one
 * location fix, and queues requests whose replies return through requestSuccess,
 * requestErrorcallback or onFailure, keyed by request code. Most entries first pass
 * check_login_tiaozhuang and start an activity only when it returns true. Queued requests live in
 * requestHandleArrayList and are cancelled in onPause; the ButterKnife binding is released in
 * onDestroyView.
 */
package com.bramevan.bxz.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.ui.activity.merchant.CreatShopActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopBean;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopInfoBean;
import com.bramevan.bxz.ui.activity.my.ServiceCenterActivity;
import com.bramevan.bxz.ui.activity.my.afterservice.AfterServiceActivity;
import com.bramevan.bxz.ui.activity.my.agent.LoginAgentActivity;
import com.bramevan.bxz.ui.activity.my.bank.MyBankCardActivity;
import com.bramevan.bxz.ui.activity.my.bill.MyBillActivity;
import com.bramevan.bxz.ui.activity.my.bill.MyVoucherActivity;
import com.bramevan.bxz.ui.activity.my.change_password.ChangePasswordActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.FacilitatorInfoActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.UpgradeFacilitatorActivity;
import com.bramevan.bxz.ui.activity.my.invite.MyInviteActivity;
import com.bramevan.bxz.ui.activity.my.invite.YaoQingMaActivity;
import com.bramevan.bxz.ui.activity.my.liulanjilu.LiuLanJiLuActivity;
import com.bramevan.bxz.ui.activity.my.order.OrderActivity;
import com.bramevan.bxz.ui.activity.my.reward.RewardCouponActivity;
import com.bramevan.bxz.ui.activity.my.shezhi.SheZhiActivity;
import com.bramevan.bxz.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma01Activity;
import com.bramevan.bxz.ui.activity.my.zhifubao.WoDeZhiFuBaoActivity;
import com.bramevan.bxz.ui.activity.my.ziliao.ZhiLiaoActivity;
import com.bramevan.bxz.ui.activity.problem.unlock.UnlockAccountActivity;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.bramevan.bxz.ui.activity.shopping.dianpu.GuanZhuDianPuActivity;
import com.bramevan.bxz.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;
import com.bramevan.bxz.ui.activity.shopping.wodeshoucang.ShouCangActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener, BaseFragment.RequestErrorCallback {


    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    @BindView(R.id.iv_yaoqing)
    ImageView iv_yaoqing;
    @BindView(R.id.tv_my_nologin)
    TextView tvMyNologin;
    @BindView(R.id.im_my_head)
    ImageView imMyHead;
    @BindView(R.id.tv_my_nickname)
    TextView tvMyNickname;
    /**
     * The three balance fields take the reply keys oil, cash and bean, defaulting to 0.00, and
     * show "--" when the profile request fails or returns an error.
     */
    @BindView(R.id.tv_my_money1)
    TextView tvMyMoney1;
    @BindView(R.id.tv_my_money2)
    TextView tvMyMoney2;
    @BindView(R.id.tv_my_money3)
    TextView tvMyMoney3;
    /**
     * These four buttons act as count badges over the order-status rows; they are hidden unless
     * the profile reply reports a non-zero count for their status.
     */
    @BindView(R.id.bt_dingdan_daifukuan)
    Button bt_dingdan_daifukuan;
    @BindView(R.id.bt_dingdan_daifahuo)
    Button bt_dingdan_daifahuo;
    @BindView(R.id.bt_dingdan_daishouhuo)
    Button bt_dingdan_daishouhuo;
    @BindView(R.id.bt_dingdan_daipingjia)
    Button bt_dingdan_daipingjia;
    @BindView(R.id.rv_my_fragment_list)
    GridView rvMyFragmentList;

    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.tv_guanzhudianpu)
    TextView tv_guanzhudianpu;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    /**
     * The grade icon and text are set from the role number in the profile reply, and the grid
     * handler for 市代理商 compares tvGrade's text, so that text must keep matching the label set for
     * role 10.
     */
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it, so it
     * must be set before the view can be destroyed.
     */
    Unbinder unbinder;
    private CommonAdapter commonAdapter;

    /**
     * The grid entries are dispatched by their title text in onItemClick, so each title here must
     * match one of the case labels there exactly. A title with no matching case does nothing when
     * tapped. Fourteen entries in four columns make four rows.
     */
    private MyFragmentBean[] myFragmentBeans1 = {
            new MyFragmentBean(R.mipmap.ic_guanlianzhifubao, "关联支付宝"),
            new MyFragmentBean(R.mipmap.icon_my_coupon, "我的代金券"),
            new MyFragmentBean(R.mipmap.ic_guanlianshoujihao, "关联手机号"),
            new MyFragmentBean(R.mipmap.ic_kefu, "客服中心"),
            new MyFragmentBean(R.mipmap.ic_tainxieyaoqingma, "填写邀请码"),
            new MyFragmentBean(R.mipmap.ic_shouhuodizhi, "收货地址"),
            new MyFragmentBean(R.mipmap.ic_mimaguanli, "密码管理"),
            new MyFragmentBean(R.mipmap.icon_my_unlock, "解封账户"),
            new MyFragmentBean(R.mipmap.ic_my_business, "商家会员"),
            new MyFragmentBean(R.mipmap.ic_my_shop, "商城购物"),
            new MyFragmentBean(R.mipmap.ic_merchant_service, "商城商家"),
            new MyFragmentBean(R.mipmap.ic_my_reward_coupon, "奖励券"),
            new MyFragmentBean(R.mipmap.ic_my_facilitator, "市代理商"),
            new MyFragmentBean(R.mipmap.ic_service_center, "服务中心"),
    };

    /**
     * Wraps the fixed array in a growable list; listDatas below is a separate copy built from it.
     */
    private ArrayList<MyFragmentBean> listDatas1 = new ArrayList<>(Arrays.asList(myFragmentBeans1));

    /**
     * Passed to the adapter and indexed by position in onItemClick, so the grid position of a
     * tapped item and its entry here always come from the same list.
     */
    private List<MyFragmentBean> listDatas = new ArrayList<>(listDatas1);


    /**
     * Starts true and is overwritten from the reply's 服务商 field, true only when it equals 是. While
     * false, the 市代理商 grid entry shows a not-yet-open message instead of opening a screen.
     */
    private boolean isFacilitator = true;// "是服务商"


    /**
     * Binding must come before initLayout, because initLayout loads into iv_yaoqing and configures
     * the GridView that ButterKnife fills in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mynew, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initLayout();
        setRequestErrorCallback(this);
        return inflate;
    }

    /**
     * Builds the shortcut grid once per view: four columns, an adapter over listDatas, and a click
     * handler that dispatches on the item's title text.
     */
    private void initLayout() {
        Glide.with(this).load(R.mipmap.yaoqing).into(iv_yaoqing);
        rvMyFragmentList.setFocusable(false);
        rvMyFragmentList.setNumColumns(4);
        // convert runs for each visible cell, writing the entry's title and using its image
        // resource as the icon view's background.
        commonAdapter = new CommonAdapter<MyFragmentBean>(mContext, R.layout.item_myfragment_bean, listDatas) {
            @Override
            public void convert(ViewHolder holder, MyFragmentBean myFragmentBean) {
                holder.setText(R.id.tv_item_my_fragment_title, myFragmentBean.title);
                holder.getView(R.id.iv_item_my_fragment_img).setBackgroundResource(myFragmentBean.ImageResources);
            }
        };
        rvMyFragmentList.setAdapter(commonAdapter);

        rvMyFragmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // -1 is AdapterView.INVALID_POSITION, returned when a click maps to no item;
                // returning here keeps listDatas.get from being called with it.
                if (i == -1)
                    return;
                // Stays -1 for any title with no case below, and the second switch has no case or
                // default for -1, so such a tap does nothing.
                int key = -1;
                // Two stages: title text to a numeric key, then key to action. Several titles map
                // to the same kind of action, and the title strings must equal the array entries
                // exactly, character for character.
                switch (listDatas.get(i).title) {
                    case "服务中心":
                        key = 0;
                        break;
                    case "我的账单":
                        key = 1;
                        break;
                    case "我的代金券":
                        key = 12;
                        break;
                    case "客服中心":
                        key = 2;
                        break;
                    case "收货地址":
                        key = 3;
                        break;
                    case "密码管理":
                        key = 4;
                        break;
                    case "关联支付宝":
                        key = 5;
                        break;
                    case "关联微信":
                        key = 6;
                        break;
                    case "填写邀请码":
                        key = 8;
                        break;
                    case "邀请好友":
                        key = 7;
                        break;
                    case "商家会员":
                        key = 14;
                        break;
                    case "市代理商":
                        key = 13;
                        break;
                    case "奖励券":
                        key = 15;
                        break;
                    case "商城购物":
                        key = 17;
                        break;
                    case "商城商家":
                        key = 18;
                        break;
                    case "旅游":
                        key = 16;
                        break;
                    case "操作指导":
                        key = 10;
                        break;
                    case "解封账户":
                        key = 11;
                        break;
                    case "关联手机号":
                        key = 9;
                        break;

                }
                switch (key) {
                    // Hidden entry: mHits keeps the times of the last seven taps. Tap times 0,
                    // 400, 800, 1200, 1600, 2000 and 2400 ms give newest minus oldest of 2400,
                    // which is within 3000, so the seventh tap opens the agent login; any earlier
                    // tap in the run, where the oldest slot is far back, shows the toast.
                    case 0:// 服务中心
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1); //mHits将前n-1个数据前移
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis(); //uptimeMillis()为系统开机到现在的毫秒数
                        if (mHits[mHits.length - 1] - mHits[0] <= CLICK_DURATION) { //CLICK_DURATION为间隔时间（毫秒）
                            startActivity(new Intent(getActivity(), LoginAgentActivity.class));
                        } else
                            MToast.showToast("该功能暂未开放！");
                        break;
                    case 1:// 我的账单
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), MyBillActivity.class));
                        break;
                    case 2:// 客服中心
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                        break;
                    case 3:// 收货地址
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), ShouhuoDizhiActivity.class));
                        break;
                    case 4:// 密码管理
                        if (check_login_tiaozhuang() && check_bindingPhone())
                            startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class), 100);
                        break;
                    case 5:// 关联支付宝
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), WoDeZhiFuBaoActivity.class));
                        break;
                    case 6: // 关联微信
                        // The else below pairs with the inner WeChat-installed check, not the 否
                        // test: with 否 stored and WeChat missing, it only dismisses the loading
                        // dialog; any other stored value, including none, shows the already-bound
                        // message.
                        if ("否".equals(preferences.getString("SP_SHIFOUBANGDINGWX", "")))
                            if (CommonUtlis.isWXAppInstalledAndSupported(mContext))
                                getWxInfo();
                            else
                                LoadDialog.dismiss(mContext);
                        else {
                            MToast.showToast("已绑定过微信");
                        }
                        break;
                    case 7:// 邀请好友
                        if (check_login_tiaozhuang()) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            // Opens the in-app web page for inviting friends, with the URL passed
                            // through CommonUtlis.mUrl rather than this class's private mUrl.
                            intent.putExtra("url", CommonUtlis.mUrl(ConstantUtlis.YAOQINGHAOYOU_URL));
                            startActivity(intent);
                        }
                        break;
                    case 8:// 填写邀请码
                        if (check_login_tiaozhuang()) {
                            // An empty stored invite code opens the screen for entering one; a
                            // non-empty code opens the invitation list instead.
                            if (TextUtils.isEmpty(preferences.getString("YAOQINGMA", "")))
                                startActivity(new Intent(getActivity(), YaoQingMaActivity.class));
                            else
                                startActivity(new Intent(getActivity(), MyInviteActivity.class));
                        }
                        break;
                    case 9:
                        if (check_login_tiaozhuang()) {
                            // With no bound phone stored, the binding screen is started from
                            // mContext; otherwise the change-number flow starts from the fragment.
                            if (TextUtils.isEmpty((preferences.getString("SP_BANGDINGPHONE", ""))))
                                mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
                            else
                                startActivity(new Intent(getActivity(), GenghuanShoujiHaoma01Activity.class));
                        }
                        break;
                    case 10:
                        // Unlike most entries, this guide page and the unlock-account screen below
                        // open without a login check.
                        Intent intent1 = new Intent(getActivity(), WebActivity.class);
                        intent1.putExtra("url", CommonUtlis.mUrl(ConstantUtlis.USE_URL));
                        startActivity(intent1);
                        break;
                    case 11:
                        startActivity(new Intent(getActivity(), UnlockAccountActivity.class));
                        break;
                    case 12:// 我的代金券
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), MyVoucherActivity.class));
                        break;
                    case 13:
                        // Returns rather than breaks, which has the same effect here because
                        // nothing follows the switch.
                        if (!isFacilitator) {
                            MToast.showToast("该功能暂未开放！");
                            return;
                        }
                        // Users whose grade text reads 市代理商 (role 10 in the profile reply) see
                        // their agent information; everyone else is sent to the upgrade screen
                        // with type=upgrade.
                        if ("市代理商".equals(tvGrade.getText().toString()))//我的服务商
                            startActivity(new Intent(mContext, FacilitatorInfoActivity.class));
                        else //升级服务商
                            startActivity(new Intent(mContext, UpgradeFacilitatorActivity.class).putExtra("type", "upgrade"));
                        break;
                    case 14://商家会员
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", CommonUtlis.mUrl2(ConstantUtlis.MEMBER_UPGRADE_URL)));
                        break;
                    case 15://奖励券
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(mContext, RewardCouponActivity.class));
                        break;
                    case 16://旅游
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(mContext, WebActivity.class)
                                    .putExtra("url", CommonUtlis.mUrl(ConstantUtlis.Travel_URL)));
                        break;
                    case 17://商城购物
                        if (check_login_tiaozhuang())
                            startActivity(new Intent(getActivity(), ShopActivity.class));
                        break;
                    case 18://商城商家
                        // No screen opens here: the store-type request is queued, and the
                        // result-code 1000 branch of requestSuccess decides between creating a
                        // shop and opening the shop home.
                        requestHandleArrayList.add(requestAction.m_storetype_list(MyFragment.this));
                        break;
                }
            }
        });

        // Runs after setAdapter so the grid already holds its items when its height is recomputed.
        CommonUtlis.reMesureGridViewHeight(rvMyFragmentList);
    }


    /**
     * Called on every onResume, so the header always reflects the current preference values; the
     * stored login result 成功 is the only state treated as logged in.
     */
    private void init() {
        if ("成功".equals(preferences.getString("SP_LOGINTYPE", ""))) {
            // An empty stored avatar still goes through the same loader, with an empty URL, so the
            // default portrait placeholder is what gets shown.
            if (!"".equals(preferences.getString("SP_USERIMG", "")))
                PictureUtlis.loadCircularImageViewHolder(mContext,
                        preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, imMyHead);
            else
                PictureUtlis.loadCircularImageViewHolder(mContext,
                        "", R.mipmap.ic_portrait_default, imMyHead);
            tvMyNickname.setVisibility(View.VISIBLE);
            iv_signin.setVisibility(View.VISIBLE);
            ivGrade.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvMyNologin.setVisibility(View.GONE);
            tvMyNickname.setText(preferences.getString("SP_NICKNAME", ""));
        } else {
            tvMyNologin.setVisibility(View.VISIBLE);
            tvMyNickname.setVisibility(View.GONE);
            iv_signin.setVisibility(View.GONE);
            ivGrade.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
            // On logout the order badges are hidden here as well, because no profile reply will
            // arrive to reset them.
            bt_dingdan_daifukuan.setVisibility(View.GONE);
            bt_dingdan_daifahuo.setVisibility(View.GONE);
            bt_dingdan_daishouhuo.setVisibility(View.GONE);
            bt_dingdan_daipingjia.setVisibility(View.GONE);

        }

        // A stored WeChat authorization code means a binding is still pending: it is sent once,
        // then the stored WeChat data is cleared so the next resume does not send it again.
        String code = preferences.getString("SP_WXCODE", null);
        if (!TextUtils.isEmpty(code)) {
            requestHandleArrayList.add(requestAction.WXBinding(this, code));
            CommonUtlis.clearWechatData();
        } else {
            // Closes the loading dialog that getWxInfo opens, for the case where the WeChat flow
            // ended without storing a code.
            LoadDialog.dismiss(mContext);
        }
    }


    /**
     * Ordering matters: init runs first so the header matches login state before any
     * logged-in-only request is queued.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
        if (check_login()) {
            requestHandleArrayList.add(requestAction.Shop_order_prompt(this));
            // The ban flag is stored under the account name followed by banLocation, so each
            // account on the device keeps its own refusal; an account with no stored flag reads
            // false.
            banLocation = preferences.getBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", false);
            // A location is requested only when this account has not refused permission and no
            // location string is stored yet, so once SP_LOCATION is saved later resumes skip this
            // whole block.
            if (!banLocation)
                if (TextUtils.isEmpty(preferences.getString("SP_LOCATION", "")))
                    PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess(int requestCode) {
                            LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    // banLocation2 lives on this fragment instance and is never
                                    // reset, so at most one non-null fix is handled per instance
                                    // even if the listener fires again.
                                    if (!banLocation2) {
                                        if (aMapLocation != null) {
                                            // Error code 0 means a valid fix; the saved and
                                            // uploaded value is province and city joined by one
                                            // space, such as a province name, a space, then a city
                                            // name.
                                            if (aMapLocation.getErrorCode() == 0) {
                                                MemoryVariableUtlis.myLocationCountry = aMapLocation.getCountry();
                                                editor.putString("SP_LOCATION", aMapLocation.getProvince() + " " + aMapLocation.getCity()).commit();
                                                HashMap map = new HashMap<>();
                                                map.put("位置", aMapLocation.getProvince() + " " + aMapLocation.getCity());
                                                requestHandleArrayList.add(requestAction.UpdateMyData(MyFragment.this, map, -1));
                                            } else {
                                                L.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                                            }
                                            // Set only when a fix object arrived, whether it
                                            // succeeded or failed; a null callback leaves the flag
                                            // false but still stops the locator below.
                                            banLocation2 = true;
                                        }
                                        // Stop then destroy, so the locator ends after the first
                                        // callback that gets past the ban check.
                                        LocationUtils.getInstance().onStopLocation();
                                        LocationUtils.getInstance().onDestroyLocation();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRequestPermissionFailure(int requestCode, List<String> grantPermissions) {
                            // A refusal is persisted per account, so the permission prompt is not
                            // shown again for that account on later resumes.
                            banLocation = true;
                            editor.putBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", banLocation).commit();
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> grantPermissions) {
                            banLocation = true;
                            editor.putBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", banLocation).commit();
                        }
                    });
        }
    }


    /**
     * Cancels every queued request when the fragment leaves the foreground, so replies do not
     * arrive while it is paused; onResume queues them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelRequestHandle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.rl_my_shezhi, R.id.rl_qr_code,
            R.id.fragment_my_new_account_info, R.id.rl_daifukuan, R.id.rl_daifahuo, R.id.rl_daishouhuo,
            R.id.rl_daipingjia, R.id.rl_wodedingdan_more, R.id.rl_my_ziliao, R.id.rl_shouhou,
            R.id.rl_my_shoucang, R.id.rl_my_guanzhudianpu, R.id.rl_my_coupon, R.id.rl_my_bankcard, R.id.iv_signin, R.id.iv_yaoqing})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_shezhi:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), SheZhiActivity.class));
                break;

            // Requests a personal QR code; the reply is handled under result code 401 in
            // requestSuccess, which builds and shows the code dialog.
            case R.id.rl_qr_code:
                if (check_login_tiaozhuang())
                    requestHandleArrayList.add(requestAction.shop_creat_code(this, "个人", ""));
                break;
            // The account summary area opens the same bill screen as the bill entry in the grid.
            case R.id.fragment_my_new_account_info:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), MyBillActivity.class));
                break;
            case R.id.rl_daifukuan:
                if (check_login_tiaozhuang())
                    startWodedingdanActivity("待付款");
                break;
            case R.id.rl_daifahuo:
                if (check_login_tiaozhuang())
                    startWodedingdanActivity("待发货");
                break;
            case R.id.rl_daishouhuo:
                if (check_login_tiaozhuang())
                    startWodedingdanActivity("待收货");
                break;
            case R.id.rl_daipingjia:
                if (check_login_tiaozhuang())
                    startWodedingdanActivity("待评价");
                break;
            case R.id.rl_wodedingdan_more:
                if (check_login_tiaozhuang())
                    startWodedingdanActivity("全部");
                break;

            case R.id.rl_my_ziliao:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), ZhiLiaoActivity.class));
                break;
            case R.id.rl_shouhou:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), AfterServiceActivity.class));
                break;
            case R.id.rl_my_shoucang:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), ShouCangActivity.class));
                break;
            case R.id.rl_my_guanzhudianpu:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), GuanZhuDianPuActivity.class));
                break;
            case R.id.rl_my_coupon:
                // Opens the browsing-history screen; its count view, tv_coupon, is filled from the
                // 历史记录 field of the profile reply.
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), LiuLanJiLuActivity.class));
                break;
            case R.id.rl_my_bankcard:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(getActivity(), MyBankCardActivity.class));
                break;
            // The sign-in and invitation images open web pages without a login check; they are
            // only made visible when logged in, except iv_yaoqing, which init never hides.
            case R.id.iv_signin:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", CommonUtlis.mUrl(ConstantUtlis.SIGN_IN_URL));
                startActivity(intent);
                break;
            case R.id.iv_yaoqing:
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("url", CommonUtlis.mUrl(ConstantUtlis.YAOQINGHAOYOU_URL));
                startActivity(intent1);
                break;
        }
    }

    /**
     * The order screen picks its starting tab from the 显示页面 extra, and the value must be one of
     * the five strings listed in the trailing comment.
     */
    private void startWodedingdanActivity(String type) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("显示页面", type);//全部 待付款 待发货 待收货 待评价
        startActivityForResult(intent, 666);
    }

    /**
     * Calls the base implementation first, then handles each request by its result code; codes not
     * listed, including 11, do nothing here.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject response, int failureType) throws JSONException {
        super.requestSuccess(requestCode, response, failureType);
        switch (requestCode) {
            // The profile reply refreshes every header figure: reward account name, facilitator
            // flag, grade, balances, order counts and the four summary counters.
            case 142:
                MemoryVariableUtlis.accountName = JSONUtlis.getString(response, "打赏账户");
                // The grade icon is made visible before the role switch, so role 0 hides it again
                // while other roles keep it shown.
                ivGrade.setVisibility(View.VISIBLE);
                isFacilitator = "是".equals(JSONUtlis.getString(response, "服务商"));

                // Roles 4 to 7 and 10 set an icon and label; a missing role reads as 0 and hides
                // the grade; any other value leaves the icon and text from the previous reply
                // unchanged.
                switch (JSONUtlis.getInt(response, "角色权限", 0)) {
                    case 0:
                        ivGrade.setVisibility(View.GONE);
                        tvGrade.setVisibility(View.GONE);
                        tvGrade.setText("");
                        break;
                    case 4://铜卡会员
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade1));
                        tvGrade.setText("铜卡会员");
                        break;
                    case 5:// 银卡会员
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade2));
                        tvGrade.setText("银卡会员");
                        break;
                    case 6:// 金卡会员
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade3));
                        tvGrade.setText("金卡会员");
                        break;
                    case 7:// 钻石会员
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade4));
                        tvGrade.setText("钻石卡会员");
                        break;
                    case 10:// 市代理商
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_facilitator));
                        tvGrade.setText("市代理商");
                        break;
                }
                tvMyMoney1.setText(JSONUtlis.getString(response, "oil", "0.00"));
                tvMyMoney2.setText(JSONUtlis.getString(response, "cash", "0.00"));
                tvMyMoney3.setText(JSONUtlis.getString(response, "bean", "0.00"));

                // All four badges are hidden first and reshown below only for non-zero counts, so
                // a count that drops to 0 hides its badge on the next reply.
                bt_dingdan_daifukuan.setVisibility(View.GONE);
                bt_dingdan_daifahuo.setVisibility(View.GONE);
                bt_dingdan_daishouhuo.setVisibility(View.GONE);
                bt_dingdan_daipingjia.setVisibility(View.GONE);
                bt_dingdan_daifukuan.setText(JSONUtlis.getString(response, "待付款数量", "0"));
                bt_dingdan_daifahuo.setText(JSONUtlis.getString(response, "待发货数量", "0"));
                bt_dingdan_daishouhuo.setText(JSONUtlis.getString(response, "待收货数量", "0"));
                bt_dingdan_daipingjia.setText(JSONUtlis.getString(response, "待评价数量", "0"));

                tv_shoucang.setText(JSONUtlis.getString(response, "我的收藏", "0"));
                tv_guanzhudianpu.setText(JSONUtlis.getString(response, "关注店铺", "0"));
                tv_coupon.setText(JSONUtlis.getString(response, "历史记录", "0"));
                tv_bankcard.setText(JSONUtlis.getString(response, "银行卡", "0"));// 银行卡

                // Reads each count again as an integer; a count of 3 makes its badge visible
                // showing "3", while 0 keeps it hidden.
                if (JSONUtlis.getInt(response, "待付款数量") != 0)
                    bt_dingdan_daifukuan.setVisibility(View.VISIBLE);
                if (JSONUtlis.getInt(response, "待发货数量") != 0)
                    bt_dingdan_daifahuo.setVisibility(View.VISIBLE);
                if (JSONUtlis.getInt(response, "待收货数量") != 0)
                    bt_dingdan_daishouhuo.setVisibility(View.VISIBLE);
                if (JSONUtlis.getInt(response, "待评价数量") != 0)
                    bt_dingdan_daipingjia.setVisibility(View.VISIBLE);
                break;
            case 11:
                break;
            // Stores 是 so the WeChat grid entry later reports the account as already bound.
            case 200:  // 关联微信
                editor.putString("SP_SHIFOUBANGDINGWX", "是").commit();
                MToast.showToast("关联成功");
                break;
            // Stores 否, which lets the WeChat grid entry start authorization again.
            case 201:
                editor.putString("SP_SHIFOUBANGDINGWX", "否").commit();
                MToast.showToast("解除关联成功");
                break;
            case 1000: // 商家店铺列表
                // The store-type list arrives as a JSON string inside the reply and is parsed with
                // Gson into ShopBean objects.
                List<ShopBean> arrayList = new Gson().fromJson(JSONUtlis.getString(response, "店铺类别列表"),
                        new TypeToken<List<ShopBean>>() {
                        }.getType());
                // 商城商家跳转判断。
                for (ShopBean bean : arrayList) {
                    // Only entries whose explain text is 商城 act; an empty business state opens
                    // shop creation, otherwise the shop home opens with that entry's type, id and
                    // type name. One activity starts for each matching entry.
                    if (bean.getExplain().equals("商城"))//第一级
                        if (TextUtils.isEmpty(bean.getBusinessState()))//第二级
                            startActivity(new Intent(mContext, CreatShopActivity.class).putExtra("ShopInfoBean", new ShopInfoBean("商城")));
                        else
                            startActivity(new Intent(mContext, ShopHomeActivity.class).putExtra("shopType", bean.getExplain())
                                    .putExtra("shopId", bean.getShopId()).putExtra("shopTypeName", bean.getShopTypeName()));
                }
                break;
            case 401://生成二维码url
                // The dialog helper hands back its views and this callback fills them: nickname,
                // circular avatar, prompt text and a generated QR image.
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView nickname, ImageView head_portrait, ImageView imageViewQRCode, TextView prompt, TextView deadline) {
                        String id = JSONUtlis.getString(response, "关联id");
                        JSONObject jsonObject = new JSONObject();
                        // The payload tags the code as a friend code carrying the logged-in
                        // account and the returned link id; if a put throws, the stack trace is
                        // printed and the partly built object is still encoded.
                        try {
                            jsonObject.put("type", "friend");
                            jsonObject.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            jsonObject.put("codeId", id);
                            jsonObject.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        nickname.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext
                                , preferences.getString("SP_USERIMG", ""), head_portrait);
                        prompt.setText("扫一扫二维码，加我为好友");
                        // Encodes the payload's JSON text into a 400 by 400 pixel bitmap.
                        Bitmap bitmap = CodeUtils.createImage(jsonObject.toString(), 400, 400, null);
                        imageViewQRCode.setImageBitmap(bitmap);
                    }
                });
                break;
        }
    }

    /**
     * Every error reply shows its 状态 text as a toast; for the profile request the figures are also
     * set to "--" so stale numbers are not left on screen.
     */
    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        switch (requestCode) {
            case 142:
                tvMyMoney1.setText("--");
                tvMyMoney2.setText("--");
                tvMyMoney3.setText("--");
                tv_shoucang.setText("--");
                tv_guanzhudianpu.setText("--");
                tv_coupon.setText("--");
                tv_bankcard.setText("--");
                break;
        }
    }

    /**
     * Network failures for the profile request reset the same seven figures to "--" as the error
     * path, but without a toast from this method.
     */
    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int httpStatus) {
        super.onFailure(requestCode, jsonObject, httpStatus);
        switch (requestCode) {
            case 142:
                tvMyMoney1.setText("--");
                tvMyMoney2.setText("--");
                tvMyMoney3.setText("--");
                tv_shoucang.setText("--");// 收藏
                tv_guanzhudianpu.setText("--");// 关注店铺
                tv_coupon.setText("--"); // 记录
                tv_bankcard.setText("--");// 银行卡
                break;
        }
    }

    /**
     * Appends the stored onlyID and a fixed version to a URL, choosing the separator by whether a
     * query is already present: a.html becomes a.html?onlyID=X&version=3.1.1, while a.html?p=1
     * becomes a.html?p=1&onlyID=X&version=3.1.1.
     */
    private String mUrl(String url) {
        if (url.contains("?")) {
            url = url + "&onlyID=" + preferences.getString("SP_ONLYID", "") +
                    "&version=3.1.1";
        } else {
            url = url + "?onlyID=" + preferences.getString("SP_ONLYID", "") +
                    "&version=3.1.1";
        }
        return url;
    }

    /**
     * One grid cell: an icon resource and the title that onItemClick matches. The fields are
     * private but read directly by the adapter, which Java allows inside the enclosing class.
     */
    public class MyFragmentBean {
        private int ImageResources;
        private String title;

        public MyFragmentBean(int imageResources, String title) {
            ImageResources = imageResources;
            this.title = title;
        }
    }


    /**
     * banLocation mirrors the per-account stored refusal; banLocation2 marks that a location fix
     * has already been handled by this instance.
     */
    private boolean banLocation, banLocation2;

    //--------------------绑定微信-------------------------------

    public void getWxInfo() {
        // Shows the loading dialog, then asks the WeChat SDK for user-info authorization through
        // the app-wide API object; init later either sends the resulting stored code or dismisses
        // this dialog.
        LoadDialog.show(mContext);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_authorization";
        App.getInstance().wxapi.sendReq(req);
    }

    // 解除微信关联确认
    public void showDialog() {
        // Cancel only closes the dialog; confirming closes it and queues the unbind request, whose
        // success stores 否 for the WeChat binding flag.
        DialogUtlis.twoBtnNormal(getmDialog(), "提示", "您是否要解除关联？\n解除后无法使用该微信登录博学子", true,
                "取消", "解除关联", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        requestHandleArrayList.add(requestAction.WXUnbind(MyFragment.this));
                    }
                });
    }


    // 连点相关

    static final long CLICK_DURATION = 3000;//连点间隔（毫秒）
    /**
     * Sets how many recent tap times are kept; the hidden entry opens when this many taps fall
     * within CLICK_DURATION.
     */
    static final int ClICK_COUNTS = 7; // 点击次数
    /**
     * Ordered oldest to newest: the grid handler shifts the array left one slot and writes the
     * newest tap time into the last slot.
     */
    long[] mHits = new long[ClICK_COUNTS];


}

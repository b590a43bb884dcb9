/*
 * Provides the common base for screens: lifecycle setup, network callbacks, login and profile
 * checks, and permission requests. onCreate reads preferences, creates a RequestAction and
 * registers the activity in App's stack. It then inflates the layout from initResource, binds
 * views and calls initData. As the OnDataListener, it shows or hides the loading dialog by
 * loadType and routes each response on its "状态" field, either to requestSuccess, to a re-login
 * dialog, or to the error callback or a toast. checkPermission stores the listener and the
 * permissions, and the EasyPermissions callbacks call the listener once all of them are granted.
 * onDestroy cancels tracked requests and unregisters the screen.
 */
package com.bramevan.bxz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.bramevan.bxz.R;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.loopj.android.http.RequestHandle;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.socket.SocketListener;
import com.selvonix.wlwsdk.autolayout.AutoLayoutActivity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AutoLayoutActivity implements OnDataListener, EasyPermissions.PermissionCallbacks {


    /**
     * Read only after initData in onCreate, so a subclass must set it before or during initData to
     * keep rotation enabled.
     */
    protected boolean canLand;//是否引用横竖屏切换

    protected RequestAction requestAction;
    protected RequestErrorCallback requestErrorCallback;

    /**
     * Handles added here are cancelled in onDestroy, and this list is passed to LoadDialog.show.
     */
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    /**
     * BaseActivity
     */
    private static final String TAG = "BaseActivity";
    public Context mContext;
    protected Bundle savedInstanceState;
    /**
     * SharedPreferences
     */
    protected SharedPreferences.Editor editor;
    protected SharedPreferences preferences;
    protected String myUserId;

    /**
     * Static, so one timestamp is shared by every screen: a tap on one screen within the delay
     * makes a tap on another screen count as a repeat.
     */
    private static long lastTime = 0;
    private long delay = 1000;//防止连击的响应间隔
    protected MDialog mDialog;

    @Override
    public void onCancel(int requestTag, int loadType) {

    }


    /**
     * 依赖请求失败
     */
    public interface RequestErrorCallback {
        /**
         * Called from onSuccess only when the status is neither "成功" nor "随机码不正确"; anything thrown
         * here is caught there and shown as "数据异常2".
         */
        void requestErrorcallback(int action, JSONObject response) throws Exception;
    }

    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        this.requestErrorCallback = requestErrorCallback;
    }

    /**
     * 初始化布局文件
     *
     * @return 布局文件id
     */
    public abstract int initResource();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Created on first use and reused afterwards; onDestroy dismisses it.
     */
    public MDialog getmDialog() {
        if (mDialog != null) return mDialog;
        mDialog = new MDialog(this);
        return mDialog;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public RequestAction getRequestAction() {
        return requestAction;
    }

    public ArrayList<RequestHandle> getRequestHandleArrayList() {
        return requestHandleArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        editor = preferences.edit();
        mContext = this;
        requestAction = new RequestAction();
        // Registered before the layout is set, so App.getLastContext can reach this screen during
        // initData.
        App.getInstance().mActivityStack.addActivity(this);
        // The layout must exist before ButterKnife.bind, and binding happens before initData, so
        // bound views are ready there.
        setContentView(initResource());
        ButterKnife.bind(this);
        String phoneName = preferences.getString("SP_PHENENAME", "");
        // A stored phone name containing "vivo" or "Vivo" gives a grey status bar; anything else,
        // including a missing value (""), gives white.
        if (phoneName.contains("vivo") || phoneName.contains("Vivo")) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#B4B4B4"), true);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"), true);
        }
        // Re-read in onResume and onRestart as well, so a login or logout on another screen is
        // picked up on return.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
        initData();
        if (!canLand){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled before the screen leaves the activity stack, and the
        // listeners are released.
        cancelRequestHandle();
        requestErrorCallback = null;
        App.getInstance().mActivityStack.removeActivity(this);
        mListener = null;
        mPerms = null;
        dismissDialog();
    }


    @Override
    public void onStart(int requestTag, int loadType) {
        L.d(TAG, "onStart: " + requestTag);
        // loadType 0 shows the loader here and hides it in onSuccess; 1 only shows it; 2 only
        // hides it.
        if (loadType == 0 || loadType == 1) {
            LoadDialog.show(mContext, requestHandleArrayList);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadType) {
        L.d(TAG, "requestTag: " + requestTag + " onSuccess: " + response);
        L.e(TAG, "requestTag: " + requestTag + " onSuccess: " + response);
        if (loadType == 0 || loadType == 2) {
            LoadDialog.dismiss(mContext);
        }

        try {
            // The "状态" field decides the route; only the exact value "成功" reaches requestSuccess.
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                // Tag 10000 also dismisses the dialog and opens the login screen before
                // requestSuccess runs.
                if (requestTag == 10000) {
                    dismissDialog();
                    loginOut();
                }
                requestSuccess(requestTag, response, loadType);
            } else {
                if (JSONUtlis.getString(response, "状态").equals("随机码不正确")) {
                    // Does nothing unless the stored login state is "成功". Otherwise it clears
                    // personal data, refreshes contacts and messages, and shows a two-button
                    // dialog.
                    if (!"成功".equals(preferences.getString("SP_LOGINTYPE","")))return;
                    CommonUtlis.clearPersonalData();
                    BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                    BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                    DialogUtlis.twoBtnNormal(getmDialog(), "提示", "该账号在其他设备登录\n请重新登录", false, "取消",
                            "冻结账户", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    loginOut();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The ban request handle is tracked so that onDestroy can
                                    // cancel it.
                                    requestHandleArrayList.add(requestAction.banacc(BaseActivity.this));
                                }
                            });
                } else {
                    // A screen with a registered error callback handles failures itself; otherwise
                    // the status text is shown as a toast.
                    if (requestErrorCallback != null) {
                        requestErrorCallback.requestErrorcallback(requestTag, response);
                    } else {
                        MToast.showToast(JSONUtlis.getString(response, "状态"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.e("数据异常 -" + requestTag + " JSONException " + e);

            MToast.showToast("数据异常1：-" + requestTag);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("数据异常 -" + requestTag + " Exception " + e);
            MToast.showToast("数据异常2：-" + requestTag);
        }
    }

    public void loginOut() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task; the chat
        // socket is signed out after the screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        SocketListener.getInstance().signoutRenZheng();
        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
    }


    /**
     * 请求返回状态为“成功” 执行释放方法
     *
     * @param requestTag 序列
     * @param response   返回JSON
     * @throws JSONException 处理异常
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        L.e(TAG, "onFailure: " + requestTag + " errorResponse: " + errorResponse);
        // Every failure hides the loader regardless of loadType; tags 338 and 142 skip the timeout
        // toast.
        if (requestTag != 338) {
            if (requestTag != 142) {
                MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
            }
        }
        LoadDialog.dismiss(mContext);
    }


    /**
     * 取消网络请求
     */
    public void cancelRequestHandle() {
        // Each tracked handle is cancelled with interruption allowed.
        if (requestHandleArrayList.size() == 0) {
            return;
        }
        for (int i = 0; i < requestHandleArrayList.size(); i++) {
            requestHandleArrayList.get(i).cancel(true);
        }
    }

    /**
     * 判断是否登录
     */
    public boolean check_login() {
        // True only when SP_LOGINTYPE equals "成功"; a missing key reads as "" and gives false.
        boolean isChecLigin = preferences.getString("SP_LOGINTYPE", "").equals("成功");
        if (isChecLigin) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否登录 如果没有登陆就跳转到登录界面
     */
    public boolean check_login_tiaozhuang() {
        // Same test as check_login, but a logged-out user is also sent to LoginActivity without
        // clearing any screens.
        boolean isChecLigin = preferences.getString("SP_LOGINTYPE", "").equals("成功");
        if (isChecLigin) {
            return true;
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            return false;
        }
    }

    /**
     * 点击事件防连击
     */
    public boolean onMoreClick(View v) {
        // Returns true when called within delay ms of the previous call, meaning the tap should be
        // ignored. lastTime is updated even for ignored taps, so with taps at 0, 600 and 1200 ms
        // both later taps return true, because each gap is 600 ms.
        long thisTime = System.currentTimeMillis();
        boolean isClick = thisTime - lastTime < delay;
        lastTime = System.currentTimeMillis();
        return isClick;
    }

    /**
     * 检查是否设置了密码 没设置就提示去设置密码
     */
    public boolean checkIsSetPwd() {
        // Only the stored value "是" counts as having a password; otherwise the set-password prompt
        // is shown.
        boolean isSetPwd = preferences.getString("SP_MYPWD", "").equals("是");
        if (isSetPwd) {
            return true;
        } else {
            CommonUtlis.toSetPwd(mContext, getmDialog());
            return false;
        }
    }

    /**
     * 检查是否实名认证 没有就提示去认证
     */
    public boolean checkCertification() {
        // Only "已认证" counts as verified.
        boolean isCertification = preferences.getString("SP_USERSMRZ", "").equals("已认证");
        if (isCertification) {
            return true;
        } else {
            CommonUtlis.toSetCertification(mContext, getmDialog());
            return false;
        }
    }

    /**
     * 检查是否实名认证 没有就提示去认证
     */
    public boolean checkCertification(String certificationName) {
        boolean isCertification = preferences.getString("SP_USERSMRZ", "").equals("已认证");
        if (isCertification) {
            return true;
        } else {
            // A null or empty name uses the generic certification prompt.
            if (TextUtils.isEmpty(certificationName)) {
                CommonUtlis.toSetCertification(mContext, getmDialog());
            } else {
                CommonUtlis.toSetCertification(mContext, getmDialog(), certificationName);
            }
            return false;
        }
    }

    /**
     * 判断是否绑定了手机号
     */
    public boolean check_bindingPhone() {
        String isBindingPhone = preferences.getString("SP_BANGDINGPHONE", "");
        // A missing or empty stored phone number shows a one-button dialog leading to
        // BindingPhoneActivity.
        if (TextUtils.isEmpty(isBindingPhone)) {
            DialogUtlis.oneBtnNormal(getmDialog(), "请先绑定手机号！", "去绑定", false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
                        }
                    });
            return false;
        } else {
            return true;
        }
    }


    //***************************权限申请
    private CheckPermListener mListener;//接口申明
    /**
     * Kept so that later callbacks can recheck the full set and call the listener; both are
     * cleared in onDestroy.
     */
    private String[] mPerms;

    public interface CheckPermListener {
        public void superPermission();
    }

    public void checkPermission(CheckPermListener listener, int rationale, String... perms) {
        mListener = listener;
        mPerms = perms;
        // If everything is already granted, the listener runs at once. Otherwise the system
        // request uses code 123 and the rationale string resource.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (mListener != null)
                mListener.superPermission();
        } else {
            EasyPermissions.requestPermissions(this, getString(rationale), 123, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen rechecks the whole stored set, not just the
        // permission that was denied.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (mContext == null || mPerms == null || mPerms.length == 0)
                return;
            // Back from the app settings screen
            if (EasyPermissions.hasPermissions(mContext, mPerms)) {
                if (mListener != null)
                    mListener.superPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Grants can arrive one at a time, so the listener runs only once every stored permission
        // is held; requestCode is not checked.
        if (mContext == null || mPerms == null || mPerms.length == 0)
            return;
        // Some permissions have been granted
        if (EasyPermissions.hasPermissions(mContext, mPerms)) {
            if (mListener != null)
                mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("设置")
                    .setRationale(R.string.perm_tip)
                    .build()
                    .show();
        }
    }
}

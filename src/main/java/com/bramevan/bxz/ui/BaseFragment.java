/*
 * Gives each fragment screen shared handling for network replies, login state and runtime
 * permissions. onAttach sets the context, preferences, a RequestAction and the stored account
 * before subclasses send requests. Requests sent with this fragment as OnDataListener come back to
 * onStart, onSuccess or onFailure. onSuccess passes replies whose "状态" is "成功" to requestSuccess,
 * which subclasses override. Subclasses add the handles of sent requests to requestHandleArrayList
 * so onDestroy can cancel them. A LazyLoad callback runs from whichever of setUserVisibleHint,
 * onHiddenChanged or onResume first finds the fragment resumed, visible and not hidden.
 */
package com.bramevan.bxz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.loopj.android.http.RequestHandle;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.socket.SocketListener;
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

/**
 * The fragment twin of BaseActivity: the same fields, reply rules, login and permission checks.
 * Subclasses inflate their own layout in onCreateView and keep it in {@link #view}.
 */
public abstract class BaseFragment extends Fragment implements OnDataListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "BaseFragment";

    public View view;
    public Context mContext;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected String myUserId;
    protected RequestAction requestAction;
    protected RequestErrorCallback requestErrorCallback;
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected MDialog mDialog;

    /**
     * Static, so every fragment instance shares one click time: a click on one screen can throttle
     * the next click on another.
     */
    private static long lastTime = 0;
    private long delay = 1000;//防止连击的响应间隔

    private LazyLoad lazyLoad;
    /**
     * Set once lazyLoadData has run; only setLazyLoad clears it again.
     */
    private boolean isLazyLoaded;

    /**
     * 依赖请求失败
     */
    public interface RequestErrorCallback {
        /**
         * Receives each reply whose "状态" is neither "成功" nor "随机码不正确". A JSONException it throws
         * becomes a "数据异常1" toast in onSuccess, and any other exception a "数据异常2" toast.
         */
        void requestErrorcallback(int action, JSONObject response) throws Exception;
    }

    /**
     * 第一次对用户可见时加载数据
     */
    public interface LazyLoad {
        void lazyLoadData();
    }

    public void setRequestErrorCallback(RequestErrorCallback requestErrorCallback) {
        this.requestErrorCallback = requestErrorCallback;
    }

    /**
     * lazyLoadData runs once, the first time this fragment is resumed while it is the page the
     * user sees (a pager's other pages get a false visible hint until they are swiped to).
     */
    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
        // Clearing the flag lets a newly set callback run once, even if an earlier callback
        // already ran.
        isLazyLoaded = false;
    }

    private void tryLazyLoad() {
        // Each caller sees only one of these changes. A page can become visible before it is
        // resumed, or be resumed while hidden or off-screen, so every caller checks all four and
        // the last change to arrive triggers the load.
        if (lazyLoad != null && !isLazyLoaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the call, so a visibility change caused inside lazyLoadData
            // cannot run it a second time.
            isLazyLoaded = true;
            lazyLoad.lazyLoadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreateView, which subclasses use to send their first requests.
        mContext = context;
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        editor = preferences.edit();
        requestAction = new RequestAction();
        // Empty string when no account is stored.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login or logout on another screen can change the stored account while this one is away.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
        tryLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequestHandle();
        requestErrorCallback = null;
        // Dropping the permission listener and list means a permission result that arrives later
        // finds null and runs nothing.
        mListener = null;
        mPerms = null;
        dismissDialog();
    }

    /**
     * Created on first use and reused, so every prompt of this fragment shares one MDialog.
     */
    public MDialog getmDialog() {
        if (mDialog != null) return mDialog;
        mDialog = new MDialog(mContext);
        return mDialog;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(int requestTag, int loadType) {
        L.d(TAG, "onStart: " + requestTag);
        // Type 0 shows the loading dialog here and hides it in onSuccess; type 1 only shows it and
        // type 2 only hides it.
        if (loadType == 0 || loadType == 1) {
            LoadDialog.show(mContext, requestHandleArrayList);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadType) {
        L.d(TAG, "requestTag: " + requestTag + " onSuccess: " + response);
        if (loadType == 0 || loadType == 2) {
            LoadDialog.dismiss(mContext);
        }
        try {
            // A JSONException thrown while reading the reply lands in the first catch as "数据异常1".
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                // For tag 10000 any prompt is closed and the login screen is opened, and
                // requestSuccess still runs for the reply afterwards.
                if (requestTag == 10000) {
                    dismissDialog();
                    loginOut();
                }
                requestSuccess(requestTag, response, loadType);
            } else if (JSONUtlis.getString(response, "状态").equals("随机码不正确")) {
                // The session is torn down only when it was logged in; otherwise the reply is
                // dropped without a toast.
                if (!"成功".equals(preferences.getString("SP_LOGINTYPE", ""))) return;
                CommonUtlis.clearPersonalData();
                // Both refresh broadcasts go out after the personal data is cleared.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                // The first listener closes the prompt and logs out. The second sends banacc with
                // this fragment as listener, so its reply comes back through onSuccess, and a "成功"
                // status reaches requestSuccess.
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
                                requestHandleArrayList.add(requestAction.banacc(BaseFragment.this));
                            }
                        });
            } else if (requestErrorCallback != null) {
                // A set callback replaces the default toast of the status text.
                requestErrorCallback.requestErrorcallback(requestTag, response);
            } else {
                MToast.showToast(JSONUtlis.getString(response, "状态"));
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
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task has the screens
        // above it finished instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        SocketListener.getInstance().signoutRenZheng();
        // mContext is the host passed to onAttach; the transition applies only when that host is
        // an Activity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
        }
    }

    /**
     * 请求返回状态为“成功” 执行释放方法
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        L.e(TAG, "onFailure: " + requestTag + " errorResponse: " + errorResponse);
        // Tags 338 and 142 fail without a toast. The loading dialog is hidden for every tag and
        // every loadType.
        if (requestTag != 338 && requestTag != 142) {
            MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        }
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadType) {
    }

    /**
     * 取消网络请求
     */
    public void cancelRequestHandle() {
        for (int i = 0; i < requestHandleArrayList.size(); i++) {
            requestHandleArrayList.get(i).cancel(true);
        }
    }

    /**
     * 判断是否登录
     */
    public boolean check_login() {
        // A missing key reads as an empty string, so no stored value means not logged in.
        return preferences.getString("SP_LOGINTYPE", "").equals("成功");
    }

    /**
     * 判断是否登录 如果没有登陆就跳转到登录界面
     */
    public boolean check_login_tiaozhuang() {
        if (check_login()) {
            return true;
        }
        // Uses the fragment's own startActivity, which needs the fragment to be attached.
        startActivity(new Intent(mContext, LoginActivity.class));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }
        return false;
    }

    /**
     * 点击事件防连击: true when the click comes within a second of the last one.
     */
    public boolean onMoreClick(View v) {
        long thisTime = System.currentTimeMillis();
        // The first call compares against a lastTime of 0, so it returns false. At 5000 ms and
        // then 5600 ms the gap is 600, under 1000, so the second call returns true.
        boolean isClick = thisTime - lastTime < delay;
        // Updated on every call, whether blocked or not. Clicks every 600 ms keep returning true,
        // because each is measured from the one just before it.
        lastTime = thisTime;
        return isClick;
    }

    /**
     * 检查是否设置了密码 没设置就提示去设置密码
     */
    public boolean checkIsSetPwd() {
        // Only the value "是" counts as set; anything else makes CommonUtlis.toSetPwd prompt
        // through the shared dialog.
        if (preferences.getString("SP_MYPWD", "").equals("是")) {
            return true;
        }
        CommonUtlis.toSetPwd(mContext, getmDialog());
        return false;
    }

    /**
     * 判断是否绑定了手机号
     */
    public boolean check_bindingPhone() {
        // Any non-empty stored phone counts as bound.
        if (!TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", ""))) {
            return true;
        }
        DialogUtlis.oneBtnNormal(getmDialog(), "请先绑定手机号！", "去绑定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
            }
        });
        return false;
    }

    //***************************权限申请
    private CheckPermListener mListener;
    private String[] mPerms;

    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * Runs the listener at once when every permission is granted, otherwise asks for them
     * (request code 123) and runs it once they all are.
     */
    public void checkPermission(CheckPermListener listener, int rationale, String... perms) {
        // Kept so that onPermissionsGranted, or a return from the settings screen, can rerun the
        // same listener for the same permissions.
        mListener = listener;
        mPerms = perms;
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (mListener != null)
                mListener.superPermission();
        } else {
            // rationale is a string resource id; 123 is the request code EasyPermissions reports
            // back.
            EasyPermissions.requestPermissions(this, getString(rationale), 123, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen opened from onPermissionsDenied returns with this code. The stored
        // permissions are checked again because the user may have changed them there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (mContext == null || mPerms == null || mPerms.length == 0)
                return;
            if (EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
                mListener.superPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (mContext == null || mPerms == null || mPerms.length == 0)
            return;
        // Re-checks the whole stored set, because this callback can report only part of the
        // request as granted. The listener runs only when all of them are held.
        if (EasyPermissions.hasPermissions(mContext, mPerms) && mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and
        // a later checkPermission asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("设置")
                    .setRationale(R.string.perm_tip)
                    .build()
                    .show();
        }
    }
}

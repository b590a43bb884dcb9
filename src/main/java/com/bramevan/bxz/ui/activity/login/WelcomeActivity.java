/*
 * Shows the launch screen: it refreshes stored device and request info, loads remote images for
 * the logo, text, background and button, and routes the user onward. setData runs from initData,
 * again on every resume after the first, and when a request fails. It rewrites the phone-info maps
 * when the stored version is not 3.1.1 or the stored map or phone id is empty. Then, if the
 * agreement flag is saved, it queues next() after 1.5 s. Otherwise the user must tick the checkbox
 * and tap the button, which saves the flag and opens MainActivity directly.
 */
package com.bramevan.bxz.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.DeviceUtils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;

import java.util.HashMap;

import org.json.JSONObject;

public  class WelcomeActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_click)
    ImageView ivClick;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.ic_bg)
    ImageView icBg;
    @BindView(R.id.check)
    CheckBox check;
    /**
     * Counts onResume calls so that setData is repeated only from the second resume onward, since
     * initData already calls it once.
     */
    private int resumeCount = 0;

    /**
     * Set once the delayed next() has been queued, so it is queued only once.
     */
    private boolean nextScheduled = false;

    /**
     * 非首次进入时重新设置数据
     */

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        if (resumeCount > 1) {
            setData();
        }
    }


    @Override
    public void initData() {
        tvVersion.setText("版本:3.1.1");
        StatusBarUtil.transparencyBar(this);//状态栏透明
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT the screen closes at once and
        // skips every step below.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {//当前页面是否已打开
            finish();
            return;
        }
        //主要是网络请求之前一些参数
        requestAction.getPayWebUrl(this, -1, 3);
        setData();
        // The callback's array follows the order of the requested names: index 0 text, 1 logo, 2
        // background, 3 button. Each load falls back to a bundled mipmap.
        ResourceController.getInstance(mContext).getResource(new String[]{"启动页字体", "启动页logo", "启动页背景图", "启动页按钮"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] objects) {
                super.getSuccess(objects);
                PictureUtlis.loadImageWithWidth(mContext, objects[1], R.mipmap.ic_default_round, ivLogo);
                PictureUtlis.loadImageWithWidth(mContext, objects[0], R.mipmap.bg_welcom_text, ivText);
                PictureUtlis.loadImageWithWidth(mContext, objects[3], R.mipmap.ic_default_round, ivClick);
                PictureUtlis.loadImageWithWidth(mContext, objects[2], R.mipmap.bg_welcom_text, icBg);

            }
        });
    }

    @Override
    public void onSuccess(int id, JSONObject response, int code) {
        super.onSuccess(id, response, code);
        // Only responses with id 10086 are stored; the three values are committed to preferences
        // together.
        if (id == 10086) {
                editor.putString("WEB_JS", JSONUtlis.getString(response, "内容"));

                editor.putString("WEBPAY_URL", JSONUtlis.getString(response, "webpay_url"));
                editor.putString("WEBCASHIER_URL", JSONUtlis.getString(response, "webcashier_url"));
                editor.commit();

        }

    }

    /**
     * A failed request shows nothing; it just reruns setData, which may queue next() if the
     * agreement flag is saved.
     */
    @Override
    public void onFailure(int id, JSONObject response, int code) {

        setData();

    }

    /**
     * The rewrite branch runs, for example, when SP_VERSION holds "3.0.0", or when it holds
     * "3.1.1" but the saved phone-info map has no entries or SP_PHENEID is empty. After the
     * rewrite all three checks pass, so later calls skip the branch.
     */
    private void setData() {
        // 判断版本
        if (!preferences.getString("SP_VERSION", "").equals("3.1.1") || CommonUtlis.loadMap("SP_PHONEINFO_JSON").size() == 0 || preferences.getString("SP_PHENEID", "").isEmpty()) {

            String phoneId = DeviceUtils.buildDeviceUUID(mContext);
            String phoneName = android.os.Build.BRAND;
            String phoneVersion = android.os.Build.MODEL;
            editor.putString("SP_PHENEID", phoneId);
            editor.putString("SP_PHENENAME", phoneName);
            editor.putString("SP_VERSION", "3.1.1");
            editor.putString("SP_PHENEID", DeviceUtils.buildDeviceUUID(mContext));
            editor.commit();
            HashMap<String, Object> phoneInfoMap = new HashMap<>();
            phoneInfoMap.put("手机ID", phoneId);
            phoneInfoMap.put("手机名称", phoneName);
            phoneInfoMap.put("手机型号", phoneVersion);
            phoneInfoMap.put("版本号", "3.1.1");
            phoneInfoMap.put("versionCode", "311");
            phoneInfoMap.put("appName", ConstantUtlis.AppName);
            CommonUtlis.saveMap("SP_PHONEINFO_JSON", phoneInfoMap);

            // Built after the phone info is saved, so the reloaded map adds the fresh device
            // values next to the account and random code.
            HashMap<String, Object> requestInfoMap = new HashMap<>();
            requestInfoMap.put("账号", preferences.getString("SP_USERPHONE", ""));
            requestInfoMap.put("随机码", preferences.getString("SP_RANDOMCODE", ""));
            requestInfoMap.putAll(CommonUtlis.loadMap("SP_PHONEINFO_JSON"));
            CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfoMap);


        }
        // The checkbox mirrors the saved flag. nextScheduled keeps the repeated calls from
        // onResume and onFailure from queuing next() more than once per instance.
        check.setChecked(preferences.getBoolean("勾选协议", false));
        if (preferences.getBoolean("勾选协议", false) && !nextScheduled) {
            nextScheduled = true;
            // new Handler() binds to the calling thread's looper; next() runs there 1500 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    next();
                }
            }, 1500);

        }

    }


    private void next() {
        // A non-empty "msg" extra sends the user to the goods detail page with the "id" extra,
        // which may be null. Otherwise MainActivity opens with selectFlag 0. Both paths close this
        // screen.
        String msg = getIntent().getStringExtra("msg");
        String id = getIntent().getStringExtra("id");
        if (msg != null && !msg.isEmpty()) {
            startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", id));
            finish();
        } else {
            startActivity(new Intent(mContext, MainActivity.class).putExtra("跳转", "welcome").putExtra("selectFlag", 0));
            finish();

        }
    }


    /**
     * 由欢迎页跳转到功能引导页。
     */
    private void goGuide(String msg, String id) {
        // Forwards the launching msg and id extras to GuideActivity, then closes this screen.
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, GuideActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is KEYCODE_BACK. Returning false without calling super skips the default back
        // handling, so back does not leave this screen from here.
        if (paramInt == 4) {
            return false;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }


    @OnClick({R.id.iv_click, R.id.user_agreement, R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_click:

                // Without the box ticked, the tap only shows a toast and the user stays on this
                // screen.
                if (!check.isChecked()) {
                    MToast.showToast("请同意《用户服务协议》及《用户隐私协议》");

                    return;
                }
                // Saving the flag lets later launches skip this tap: setData then queues next() on
                // its own.
                editor.putBoolean("勾选协议", true);
                editor.commit();

                startActivity(new Intent(mContext, MainActivity.class).putExtra("跳转", "welcome").putExtra("selectFlag", 0));
                finish();
                break;
            case R.id.user_agreement:
                // Both links open WebActivity, each with its own protocol URL from ConstantUtlis.
                startActivity(new Intent(this, WebActivity.class).putExtra("url", ConstantUtlis.PROTOCOL_URL1));
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", ConstantUtlis.PROTOCOL_URL2));

                break;
        }
    }

    @Override
    public int  initResource() {
        // Layout id handed to BaseActivity to inflate.
        return R.layout.activity_welcome;
    }
}

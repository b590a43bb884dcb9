package com.bramevan.bxz.ui.activity;

import android.graphics.Bitmap;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ScanController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.zxing.activity.CaptureFragment;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

public class ScanActivity extends BaseActivity implements CodeUtils.AnalyzeCallback {

    private CaptureFragment captureFragment;

    @Override
    public int initResource() {
        return R.layout.activity_saomiao;
    }

    @Override
    public void initData() {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        CommonUtlis.setTitleBar(this, "扫一扫");
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        new ScanController(mContext, getIntent().getExtras(), result);
    }

    @Override
    public void onAnalyzeFailed() {
        MToast.showToast("解析二维码失败");
        finish();
    }

}

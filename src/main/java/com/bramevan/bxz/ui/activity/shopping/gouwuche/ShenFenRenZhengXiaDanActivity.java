/*
 * Collects the receiver's ID card photos before a cross-border order is settled. Each side is
 * picked, cropped and uploaded, and its returned URL is stored in photos by side. Next opens
 * SettlementActivity with the incoming "order" and "remarks" once both sides are set, then closes
 * this screen.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.payment.SettlementActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.MPictureSelector;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证下单: the receiver's ID card, front and back, photographed and uploaded before a
 * cross-border order is settled (the placed "order" and "remarks" are handed on).
 */
public class ShenFenRenZhengXiaDanActivity extends BaseActivity {
    ImageView mIvShouchi;
    ImageView ivSfPhotoFan;

    /**
     * Uploaded URLs by side, 0 for the front and 1 for the back. Each stays null until that side's
     * upload succeeds.
     */
    private final String[] photos = new String[2];

    @Override
    public int initResource() {
        return R.layout.activity_shen_fen_ren_zheng_xia_dan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "身份认证");
    }

    private void pick(final int side, final ImageView imageView) {
        // Crops at a 3 by 2 ratio; an empty result ends without an upload.
        MPictureSelector.SingleCrop(this, 3, 2, new MPictureSelector.Callback() {
            @Override
            public void onResult(List<LocalMedia> list) {
                if (list.isEmpty())
                    return;
                // Uploads the cropped file, not the original image.
                new UploadResources(mContext).setDatas(list.get(0).getCutPath())
                        .setCallBack(new UploadResources.CallBack() {
                            @Override
                            public void uploadSuccess(final ArrayList<String> picUrls, ArrayList<String> videoUrls, int type) {
                                // Storing the URL and drawing the view go through runOnUiThread,
                                // so the view is touched on the main thread whatever thread the
                                // callback runs on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        photos[side] = picUrls.get(0);
                                        PictureUtlis.loadImageViewHolder(mContext, picUrls.get(0), R.drawable.default_image, imageView);
                                    }
                                });
                            }
                        }).start();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sfz_photo:
                pick(0, mIvShouchi);
                break;
            case R.id.iv_sf_photo_fan:
                pick(1, ivSfPhotoFan);
                break;
            case R.id.btn_next:
                // Picking a side again replaces its URL; both sides must be uploaded before going
                // on.
                if (photos[0] == null || photos[1] == null) {
                    MToast.showToast("请上传身份证正反面照片");
                    return;
                }
                // order and remarks pass through unchanged from the confirm screen.
                startActivity(new Intent(mContext, SettlementActivity.class)
                        .putExtra("order", getIntent().getStringExtra("order"))
                        .putExtra("remarks", getIntent().getStringExtra("remarks")));
                finish();
                break;
        }
    }
}

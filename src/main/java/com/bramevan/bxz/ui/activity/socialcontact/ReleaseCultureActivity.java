/*
 * Collects a video, a type, a title and content, then publishes them. initData asks Trad_get_init
 * for the types of the page named by the type extra, and reply 450 fills the chooser. The video
 * comes from the gallery under request code 188 and is previewed. The submit button checks the
 * fields and starts the upload, whose success callback sends Trad_issue_video; reply 458 closes
 * the screen.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureTypeBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.GlideEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a culture video (extra type, the culture page): one video, its type, title and
 * content. The video and its cover go up through UploadResources, then Trad_issue_video.
 */
public class ReleaseCultureActivity extends BaseActivity {
    private ImageView ivVideo;
    private TextView tvType;
    private LinearLayout llType;
    private EditText etTitle;
    private EditText etContent;

    /**
     * Local path of the picked video; it stays empty until onActivityResult sets it.
     */
    private String videoPath;
    /**
     * Type names shown by the chooser, kept in the same order as cultureTypeBeans so that one
     * chosen position indexes both lists.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private List<CultureTypeBean> cultureTypeBeans = new ArrayList<>();
    /**
     * Index into cultureTypeBeans of the chosen type. -1 means none is chosen, which blocks
     * submission.
     */
    private int typePosition = -1;

    @Override
    public int initResource() {
        return R.layout.activity_release_culture;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_video));
        ivVideo = findViewById(R.id.iv_video);
        tvType = findViewById(R.id.tv_type);
        llType = findViewById(R.id.ll_type);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        // All three views share one click handler that switches on the view id.
        for (View v : new View[]{ivVideo, tvType, findViewById(R.id.btn)}) {
            v.setOnClickListener(this::onViewClicked);
        }
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
    }

    public void onViewClicked(View view) {
        // When onMoreClick reports a repeated click, the click is dropped with a toast.
        if (onMoreClick(view)) {
            MToast.showToast("请勿重复点击");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_video:
                // Opens the gallery with videos only, one item and no camera. The pick returns to
                // onActivityResult under code 188.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .forResult(188);
                break;
            case R.id.tv_type:
                // The dialog lists typeList. The tapped index is kept for the publish request, and
                // the dialog is closed.
                DialogUtlis.customListView(getmDialog(), getString(R.string.Culture_choose_type), typeList, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String content, int position) {
                        tvType.setText(content);
                        typePosition = position;
                        dismissDialog();
                    }
                });
                break;
            case R.id.btn:
                // Checks run in order and stop at the first missing item. With a video but no
                // type, only the choose-type toast shows.
                if (TextUtils.isEmpty(videoPath)) {
                    MToast.showToast(getString(R.string.Culture_choose_video));
                } else if (typePosition == -1) {
                    MToast.showToast(getString(R.string.Culture_choose_type));
                } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    MToast.showToast(getString(R.string.Culture_input_title_toast));
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    MToast.showToast(getString(R.string.Culture_input_content_toast));
                } else {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        new UploadResources(mContext).setProgressDialogTitle("视频上传中，请稍候...").setDatas(videoPath).setVideo(true)
                .setCallBack(new UploadResources.OnUploadCallBack() {
                    @Override
                    public void uploadSuccess(ArrayList<String> urls, ArrayList<String> videoPics, int line) {
                        // Only the first uploaded url and the first cover are sent; with no cover
                        // an empty string goes instead, and line is passed through unchanged. The
                        // request is posted to the UI thread.
                        runOnUiThread(() -> requestHandleArrayList.add(requestAction.Trad_issue_video(ReleaseCultureActivity.this,
                                cultureTypeBeans.get(typePosition).getId(), etTitle.getText().toString(), etContent.getText().toString(),
                                urls.get(0), videoPics.isEmpty() ? "" : videoPics.get(0), line)));
                    }

                    @Override
                    public void uploadFailure(int index) {
                    }
                }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // An empty selection keeps the previously picked video.
            if (!media.isEmpty()) {
                videoPath = media.get(0).getPath();
                PictureUtlis.loadImageViewHolder(mContext, videoPath, R.mipmap.bg_spxq_shibaitu, ivVideo);
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestCode, response, loadType);
        switch (requestCode) {
            case 450:
                // Replaces the type beans and rebuilds typeList from them, so both lists stay in
                // the same order.
                cultureTypeBeans = new Gson().fromJson(JSONUtlis.getString(response, "data"), new TypeToken<List<CultureTypeBean>>() {
                }.getType());
                typeList.clear();
                for (CultureTypeBean bean : cultureTypeBeans) {
                    typeList.add(bean.getName());
                }
                // With exactly one type, the chooser row is hidden and that type is preselected,
                // so the type check passes without any choice.
                if (cultureTypeBeans.size() == 1) {
                    llType.setVisibility(View.GONE);
                    typePosition = 0;
                }
                break;
            case 458:
                // 458 is the publish reply. The screen closes after the toast.
                MToast.showToast("发布成功");
                finish();
                break;
        }
    }
}

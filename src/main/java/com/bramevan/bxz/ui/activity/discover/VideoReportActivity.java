/*
 * Collects a report about a release. It fetches problem options and lets the user toggle them in a
 * two-column grid, attach up to maxPhoto pictures, and type a description and a contact, then
 * submits. Submission either sends the report at once or first uploads the pictures through
 * UploadResources, whose success posts to mHandler so the report goes out with the returned URLs.
 * photoPathList feeds the picture strip and, while fewer than maxPhoto pictures are chosen, ends
 * with an empty-string entry used as the add cell. selectList holds the same pictures in the same
 * order for the picker.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoReportProblemBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.ReleaseGoodsAdapter;
import com.bramevan.bxz.ui.activity.discover.adapter.VideoReportProblemAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoReportActivity extends BaseActivity {
    @BindView(R.id.activity_video_report_problem)
    RecyclerView rvProblem;
    @BindView(R.id.activity_video_report_describe)
    EditText etDescribe;
    @BindView(R.id.activity_video_report_picture)
    RecyclerView rvPicture;
    @BindView(R.id.activity_video_report_contact)
    EditText etContact;
    @BindView(R.id.activity_video_report_describe_num)
    TextView tvDescribeNum;

    /**
     * Paths shown in the picture strip; for example two picks give [p1, p2, ""], and four picks
     * give four paths with no trailing entry.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();
    /**
     * URLs returned by the upload, serialized to JSON for the report; nothing fills it when no
     * picture is attached.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Kept aligned by index with the real entries of photoPathList, so preview and delete can use
     * the same position in both lists.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt on each submit from the chosen options and sent as a JSON array.
     */
    private List<String> problemList = new ArrayList<>();
    private List<VideoReportProblemBean> problemBeanList = new ArrayList<>();
    private ReleaseGoodsAdapter pictureAdapter;
    private VideoReportProblemAdapter problemAdapter;

    private int maxPhoto = 4;
    private String type, releaseId;
    /**
     * True until the first failed option fetch, so that failure toast appears only once.
     */
    private boolean flag = true;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.report_title));
        // Starts the option fetch; its reply is handled in requestSuccess or onFailure.
        requestHandleArrayList.add(requestAction.shop_find_report_list(this));
        releaseId = getIntent().getStringExtra("releaseId");
        // type falls back to an empty string when the extra is absent.
        type = getIntent().getExtras().getString("type", "");
        initPictureAdapter();
        initProblemAdapter();

        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length through the format string; typing 12 characters shows
                // 12.
                tvDescribeNum.setText(String.format(getString(R.string.report_describe_num), s.length()));
            }
        });
    }

    @OnClick(R.id.activity_video_report_submit)
    public void onViewClicked() {
        // Cleared first so repeated submit taps do not collect duplicate entries.
        problemList.clear();
        for (int i = 0; i < problemBeanList.size(); i++) {
            if (problemBeanList.get(i).isChoose()) {
                problemList.add(problemBeanList.get(i).getProblemContent());
            }
        }
        // At least one option must be chosen; otherwise only a toast is shown and nothing is sent.
        if (problemList != null && problemList.size() > 0) {
            // the last entry is an empty placeholder for the "add" button
            if (photoPathList.size() > 1) {
                // Uploads first; the report itself is sent later from mHandler once the URLs are
                // known.
                startRelease();
            } else {
                // Only the add cell is present here, so no upload is needed and photoUrlList is
                // serialized as it stands.
                requestHandleArrayList.add(requestAction.shop_find_report(this, releaseId, new Gson().toJson(photoUrlList),
                        new Gson().toJson(problemList), etDescribe.getText().toString(), etContact.getText().toString(),
                        type));
            }
        } else {
            MToast.showToast("请选择举报内容问题");
        }
    }

    private void initProblemAdapter() {
        problemAdapter = new VideoReportProblemAdapter(R.layout.item_video_report_problem, problemBeanList);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProblem.setLayoutManager(manager);
        rvProblem.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the choice, and notifyItemChanged redraws only that cell.
                if (problemBeanList.get(position).isChoose()) {
                    problemBeanList.get(position).setChoose(false);
                } else {
                    problemBeanList.get(position).setChoose(true);
                }
                problemAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initPictureAdapter() {
        // Mirrors any existing paths into selectList before the add cell is appended, so the two
        // lists line up by index.
        for (int i = 0; i < photoPathList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(photoPathList.get(i));
            selectList.add(localMedia);
        }
        // The empty entry is the add cell and sits last in the list.
        photoPathList.add("");
        pictureAdapter = new ReleaseGoodsAdapter(R.layout.item_release_goods, photoPathList);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_goods_add:
                        // Full means four entries with a non-empty last one, e.g. [p1,p2,p3,p4];
                        // [p1,p2,p3,""] still has an add cell, so the picker opens.
                        if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto - 1).equals("")) {
                            MToast.showToast("最多上传" + maxPhoto + "张");
                        } else {
                            addPhoto();
                        }
                        break;
                    case R.id.item_release_goods_img:
                        try {
                            // Previews from selectList at the tapped position, which matches
                            // because the add cell is last and has no selectList entry; any
                            // exception from the picker is dropped.
                            PictureSelector.create(VideoReportActivity.this).externalPicturePreview(position, selectList, 0);
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.item_release_goods_delete:
                        // After removal the add cell comes back if the list was full: deleting p2
                        // from [p1,p2,p3,p4] gives [p1,p3,p4,""].
                        photoPathList.remove(position);
                        if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                            photoPathList.add("");
                        }
                        // Removes the same position from selectList, keeping it aligned with the
                        // remaining real paths.
                        selectList.remove(position);
                        pictureAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(manager);
        rvPicture.setAdapter(pictureAdapter);
    }

    private void addPhoto() {
        // The gallery opens only from the inner callback, so the camera check runs first and the
        // read-storage check runs after it.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        // Preselects the current picks and caps the selection at maxPhoto; the
                        // result returns to onActivityResult under request code 188, which must
                        // match there.
                        PictureSelector.create(VideoReportActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewVideo(true)
                                .openClickSound(true)
                                .maxSelectNum(maxPhoto)
                                .isGif(true)
                                .previewEggs(true)
                                .previewImage(false)
                                .selectionMedia(selectList)
                                .forResult(188);
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    private void startRelease() {
        // Drops the add cell so that only real paths are uploaded.
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        new UploadResources(mContext).setDatas(photoPathList).setCallBack(new UploadResources.OnUploadCallBack() {
            @Override
            public void uploadSuccess(ArrayList<String> list, ArrayList<String> dataTypes, int tag) {
                photoUrlList.clear();
                photoUrlList.addAll(list);
                // Hands off to mHandler, whose handleMessage sends the report; the message value
                // is not read.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void uploadFailure(int index) {
                // The add cell that startRelease took away comes back, as after a pick.
                runOnUiThread(() -> {
                    // Four real paths leave no room, so no add cell is appended then; the update
                    // is posted to the UI thread because the adapter must be notified there.
                    if (photoPathList.size() < maxPhoto) {
                        photoPathList.add("");
                    }
                    pictureAdapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestHandleArrayList.add(requestAction.shop_find_report(VideoReportActivity.this, releaseId, new Gson().toJson(photoUrlList),
                    new Gson().toJson(problemList), etDescribe.getText().toString(), etContact.getText().toString(),
                    type));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code passed to forResult in addPhoto.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // The picker returns the whole selection, including earlier picks passed through
            // selectionMedia, so both lists are replaced rather than appended to.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // An empty result leaves photoPathList as it was.
            if (selectList.size() > 0) {
                photoPathList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    photoPathList.add(selectList.get(i).getPath());
                }
                // Three picks give [p1,p2,p3,""]; four give no add cell.
                if (photoPathList.size() < maxPhoto) {
                    photoPathList.add("");
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int id) throws JSONException {
        super.requestSuccess(what, object, id);
        switch (what) {
            case 364:
                // The "list" field is a JSON array of option strings; each becomes an unchosen
                // bean, replacing any earlier options.
                List<String> stringList = new Gson().fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<String>>() {
                }.getType());
                problemBeanList.clear();
                for (int i = 0; i < stringList.size(); i++) {
                    VideoReportProblemBean bean = new VideoReportProblemBean();
                    bean.setChoose(false);
                    bean.setProblemContent(stringList.get(i));
                    problemBeanList.add(bean);
                }
                problemAdapter.notifyDataSetChanged();
                break;
            case 365:
                // Shows a success toast and closes the screen.
                MToast.showToast("提交成功！");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int what, JSONObject object, int id) {
        super.onFailure(what, object, id);
        if (what == 364) {
            // Repeats the option fetch after every failure of this request, while the toast
            // appears only the first time.
            requestHandleArrayList.add(requestAction.shop_find_report_list(this));
            if (flag) {
                MToast.showToast("问题选项获取失败，正在重新获取");
                flag = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the submit click through
        // VideoReportActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_video_report;
    }
}

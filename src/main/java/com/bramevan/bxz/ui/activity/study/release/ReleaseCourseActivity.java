/*
 * Collects the details of a course video and publishes it. On opening, the screen launches a
 * single-video gallery picker and reads preset course, video-type and group values from the
 * launching intent. Clicks open sub-screens or list dialogs whose results are written to shared
 * fields. The class lists are fetched once and then reused. On release, the fields are validated;
 * the video is uploaded first if no cover URL exists yet, and then a handler message builds the
 * description JSON and sends the add-video request. A success reply closes the screen.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.BindingGroupBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.bean.StudyClassBean;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoClassBean;
import com.bramevan.bxz.ui.activity.study.bean.TeacherBean;
import com.bramevan.bxz.ui.activity.study.group.BindingGroupActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ts.chatsdk.utlis.TimeUtils;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MoneyTextWatcher;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCourseActivity extends BaseActivity {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_catalog)
    TextView tvCourseCatalog;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_associated_group)
    TextView tvAssociatedGroup;
    @BindView(R.id.tv_class1)
    TextView tvClass1;
    @BindView(R.id.tv_class2)
    TextView tvClass2;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.et_price2)
    EditText etPrice2;
    /**
     * Holds the local path of the picked video until an upload succeeds, then the uploaded paths;
     * only index 0 is submitted.
     */
    private ArrayList<String> videoPathList = new ArrayList<>();
    private ArrayList<String> className = new ArrayList<>();
    /**
     * Each entry's class id becomes class1Id when the same index is picked from className, so both
     * lists must stay parallel.
     */
    private List<StudyClassBean> classList = new ArrayList<>();
    private ArrayList<String> videoClassName = new ArrayList<>();
    private ArrayList<StudyVideoClassBean> videoClassList = new ArrayList<>();
    private ArrayList<String> watchPermissionList = new ArrayList<>();
    private ArrayList<String> picList = new ArrayList<>();
    private ArrayList<TeacherBean> teacherBeans = new ArrayList<>();
    private String catalogId;
    /**
     * groupId ends up as a comma-joined list of accounts from the group picker, or as the intent's
     * value when opened from a group; the release check rejects it when empty.
     */
    private String groupId = "", videoTypeId = "", class1Id = "", class2Id = "", courseId;
    @BindView(R.id.tv_watch_permission)
    TextView tvWatchPermission;
    private ArrayList<BindingGroupBean> groupIds = new ArrayList<>();
    private boolean isGroup;
    /**
     * showType starts at "群成员", the same value the second watch-permission choice sets. videoImg
     * stays empty until an upload returns a cover, which is what startRelease checks.
     */
    private String videoImg, videoDuration, showType = "群成员";
    /**
     * Filled only by the upload callback and passed through unchanged to the add-video request.
     */
    private int uploadLine;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                // Each teacher is added as a Gson-serialized string, not as a nested JSON object,
                // so the "介绍" array holds strings.
                for (int i = 0; i < teacherBeans.size(); i++) {
                    jsonArray.put(new Gson().toJson(teacherBeans.get(i)));
                }
                object.put("介绍", jsonArray);
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i < picList.size(); i++) {
                    jsonArray1.put(picList.get(i));
                }
                object.put("图片", jsonArray1);

                String description = object.toString();
                // When opened from a group with a preset video type, that type id is sent;
                // otherwise class2Id is sent. Only the part of groupId before the first underscore
                // goes out: "g1_x" becomes "g1", and "a,b" has no underscore, so it is sent whole.
                // Validation has already ensured groupId is not empty.
                requestHandleArrayList.add(requestAction.study_add_study_video(ReleaseCourseActivity.this,
                        isGroup && !TextUtils.isEmpty(videoTypeId) ? videoTypeId : class2Id, courseId, catalogId, groupId.split("_")[0],
                        showType, videoImg, videoPathList.get(0), etTitle.getText().toString(),
                        description, isGroup ? "group" : "", class1Id, videoDuration, etPrice1.getText().toString(), etPrice2.getText().toString(), uploadLine));
            } catch (JSONException e) {
                e.printStackTrace();
                MToast.showToast("提交失败");
            }
        }
    };

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release_course_title));
        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_release_course, ivVideoImg);
        // Opens the video picker as soon as the screen starts, so the user chooses a video first.
        addVideo();
        etPrice1.addTextChangedListener(new MoneyTextWatcher(etPrice1));
        etPrice2.addTextChangedListener(new MoneyTextWatcher(etPrice2));
        try {
            // Missing extras leave these fields null; the TextUtils.isEmpty checks here and at
            // release treat null as empty.
            groupId = getIntent().getStringExtra("groupId");
            videoTypeId = getIntent().getStringExtra("视频类别id");
            courseId = getIntent().getStringExtra("课程id");
            // A preset video type locks the level-2 class and the course name. chooseClass relies
            // on this disabled state to keep the preset level-2 text.
            if (!TextUtils.isEmpty(videoTypeId)) {
                tvClass2.setEnabled(false);
                tvCourseName.setEnabled(false);
                tvClass2.setText(getIntent().getStringExtra("视频类别"));
                tvCourseName.setText(getIntent().getStringExtra("课程名称"));
            }
            // Coming from a group hides the group chooser and sets isGroup, which changes the type
            // id submitted and the "group" flag in the request.
            if (!TextUtils.isEmpty(groupId)) {
                llGroup.setVisibility(View.GONE);
                isGroup = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addVideo() {
        // The picker runs only after read-storage permission is granted. Request code 188 matches
        // the branch in onActivityResult.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                //添加视频
                PictureSelector.create(ReleaseCourseActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .previewVideo(true)
                        .openClickSound(true)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(188);
            }
        }, R.string.perm_readstorage, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @OnClick({R.id.activity_release_course_release, R.id.tv_course_name, R.id.tv_course_catalog,
            R.id.tv_associated_group, R.id.tv_class1, R.id.tv_class2, R.id.tv_watch_permission, R.id.iv_video_img,
            R.id.tv_course_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_teacher:
                Intent intent = new Intent(this, AddTeacherIntroductionActivity.class);
                intent.putStringArrayListExtra("picList", picList);
                intent.putExtra("teacherBeans", teacherBeans);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_watch_permission:
                setTvWatchPermission();
                break;
            case R.id.iv_video_img:
                addVideo();
                break;
            case R.id.activity_release_course_release:
                // When onMoreClick returns true, the click is ignored and nothing is validated or
                // sent.
                if (onMoreClick(view)) return;
                // The checks run in order, and only the first failing one shows its toast; release
                // starts only when every check passes.
                if (videoPathList.size() == 0) {
                    MToast.showToast(getString(R.string.choose_video));
                } else if (TextUtils.isEmpty(etTitle.getText())) {
                    MToast.showToast(getString(R.string.input_study_video_title));
                } else if (TextUtils.isEmpty(tvClass1.getText())) {
                    MToast.showToast(getString(R.string.choose_class));
                } else if (TextUtils.isEmpty(tvClass2.getText())) {
                    MToast.showToast(getString(R.string.choose_video_class));
                } else if (TextUtils.isEmpty(tvCourseName.getText())) {
                    MToast.showToast(getString(R.string.choose_course_name));
                } else if (TextUtils.isEmpty(tvCourseCatalog.getText())) {
                    MToast.showToast(getString(R.string.choose_course_catalog));
                } else if (TextUtils.isEmpty(groupId)) {
                    MToast.showToast(getString(R.string.choose_course_associated_group));
                } else if (TextUtils.isEmpty(etPrice1.getText().toString())) {
                    MToast.showToast(getString(R.string.release_course_price1_hint));
                } else if (TextUtils.isEmpty(etPrice2.getText().toString())) {
                    MToast.showToast(getString(R.string.release_course_price2_hint));
                } else {
                    startRelease();
                }
                break;
            case R.id.tv_associated_group:
                intent = new Intent(this, BindingGroupActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("groupId", groupId);
                intent.putExtra("courseId", courseId);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_class1:
                // The class list is fetched only on first use; the reply handler fills it and
                // opens the dialog itself.
                if (classList.size() > 0) {
                    chooseClass();
                } else {
                    requestHandleArrayList.add(requestAction.study_query_class_type(this));
                }
                break;
            case R.id.tv_class2:
                // Level-2 choices are filtered by class1Id, so a level-1 class must be chosen
                // first.
                if (TextUtils.isEmpty(class1Id)) {
                    MToast.showToast(getString(R.string.choose_class));
                    return;
                }
                if (videoClassList.size() > 0) {
                    chooseVideoClass();
                } else {
                    requestHandleArrayList.add(requestAction.study_query_video_type(this));
                }
                break;
            case R.id.tv_course_catalog:
                // The catalog screen receives courseId, so a course name must be chosen first.
                if (TextUtils.isEmpty(tvCourseName.getText())) {
                    MToast.showToast(getString(R.string.choose_course_name));
                } else {
                    intent = new Intent(this, CourseCatalogActivity.class);
                    intent.putExtra("courseId", courseId);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.tv_course_name:
                intent = new Intent(this, CourseNameActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void startRelease() {
        // Skips the upload when a cover URL already exists, for example on a second release after
        // an earlier upload. Picking a new video clears videoImg, so that video is uploaded again.
        if (!TextUtils.isEmpty(videoImg) && videoPathList.size() > 0) {
            mHandler.sendEmptyMessage(0);
        } else {
            new UploadResources(mContext).setProgressDialogTitle("视频上传中，请稍候...").setDatas(videoPathList).setVideo(true).setCallBack(new UploadResources.OnUploadCallBack() {
                @Override
                public void uploadSuccess(ArrayList<String> ossPathList, ArrayList<String> ossVideoImg, int uploadLine1) {
                    uploadLine = uploadLine1;
                    // Only the first returned cover is kept, and the local paths are replaced by
                    // the uploaded ones before the submit message is sent.
                    videoImg = ossVideoImg.get(0);
                    videoPathList.clear();
                    videoPathList.addAll(ossPathList);
                    mHandler.sendEmptyMessage(0);
                }

                @Override
                public void uploadFailure(int errorCode) {
                }
            }).start();
        }
    }

    /**
     * 选择一级分类
     */
    private void chooseClass() {
        DialogUtlis.customListView(getmDialog(), getString(R.string.choose_class), className, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String item, int position) {
                tvClass1.setText(item);
                // position indexes classList directly, which works because className was built
                // from classList in the same order.
                class1Id = classList.get(position).getClassId();
                // The level-2 options depend on class1Id, so any earlier level-2 choice is
                // cleared unless it was preset.
                if (tvClass2.isEnabled()) {
                    tvClass2.setText("");
                    class2Id = "";
                }
            }
        });
    }

    private void chooseVideoClass() {
        final ArrayList<String> videoClassNameList = new ArrayList<>();
        final ArrayList<String> videoClassId = new ArrayList<>();
        // Builds parallel name and id lists limited to entries whose class id matches class1Id.
        // For example, with entries (A,class 1), (B,class 2) and (C,class 1) and class1Id 1, the
        // dialog shows A and C, and picking position 1 yields C's id.
        for (int i = 0; i < videoClassList.size(); i++) {
            if (videoClassList.get(i).getClass_id().equals(class1Id)) {
                videoClassNameList.add(videoClassList.get(i).getClassName());
                videoClassId.add(videoClassList.get(i).getClassId());
            }
        }
        DialogUtlis.customListView(getmDialog(), getString(R.string.choose_video_class), videoClassNameList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String item, int position) {
                tvClass2.setText(item);
                class2Id = videoClassId.get(position);
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int jsonType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, jsonType);
        switch (requestCode) {
            case 378:
                // Clears first so that overlapping fetches cannot add names twice.
                className.clear();
                // The whole list is replaced by the parsed "数据" array, and the names are rebuilt
                // from it before the dialog opens.
                classList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<StudyClassBean>>() {
                }.getType());
                for (int i = 0; i < classList.size(); i++) {
                    className.add(classList.get(i).getClassName());
                }
                chooseClass();
                break;
            case 379:
                // Replaces the cached level-2 list; chooseVideoClass filters it by the current
                // class1Id, so one fetch serves every level-1 choice.
                videoClassList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<StudyVideoClassBean>>() {
                }.getType());
                for (int i = 0; i < videoClassList.size(); i++) {
                    videoClassName.add(videoClassList.get(i).getClassName());
                }
                chooseVideoClass();
                break;
            case 384:
                MToast.showToast("发布成功");
                finish();
                break;
        }
    }

    private void setTvWatchPermission() {
        // The list is rebuilt on each call, so repeated opens never show duplicate options.
        watchPermissionList.clear();
        watchPermissionList.add("公开");
        watchPermissionList.add("所关联群的群成员");
        DialogUtlis.customListView(getmDialog(), getString(R.string.live_type_default), watchPermissionList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String item, int position) {
                // Members-only viewing needs at least one associated group; without one, the
                // choice is refused and showType keeps its earlier value.
                if (position == 1 && TextUtils.isEmpty(tvAssociatedGroup.getText()))
                    MToast.showToast(getString(R.string.choose_course_associated_group_));
                else {
                    tvWatchPermission.setText(item);
                    if (position == 0) showType = "公开";
                    else showType = "群成员";
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored, so the earlier values stay.
        if (resultCode == RESULT_OK && data != null)
            switch (requestCode) {
                case 188:
                    // A new video invalidates the previous cover and duration, which forces
                    // startRelease to upload again.
                    videoImg = "";
                    videoDuration="";
                    List<LocalMedia> selectList = new ArrayList<>();
                    videoPathList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    videoPathList.add(selectList.get(0).getPath());
                    if (selectList.size() > 0) {
                        PictureUtlis.loadImageViewHolder(mContext, videoPathList.get(0), R.mipmap.ic_release_add_photo, ivVideoImg);
                        // The duration comes from the local file; when it cannot be read,
                        // getLocalVideoDuration yields 0.
                        videoDuration = TimeUtils.convertSecToTimeString(ParseUtils.parseLong("" + getLocalVideoDuration(selectList.get(0).getPath())));
                    } else {
                        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_release_course, ivVideoImg);
                    }
                    break;
                case 1:
                    // Only a different course name resets things. The catalog text and the
                    // associated groups belong to the old course and are cleared (unless opened
                    // from a group), so they have to be picked again before release passes validation.
                    if (!tvCourseName.getText().toString().equals(data.getStringExtra("courseName"))) {
                        // The new courseId also scopes the catalog screen and the group picker
                        // opened afterwards.
                        courseId = data.getStringExtra("courseId");
                        tvCourseName.setText(data.getStringExtra("courseName"));
                        tvCourseCatalog.setText("");
                        if (!isGroup) {
                            tvAssociatedGroup.setText("");
                            groupId = "";
                        }
                    }
                    break;
                case 2:
                    catalogId = data.getStringExtra("catalogId");
                    tvCourseCatalog.setText(data.getStringExtra("courseCatalog"));
                    break;
                case 3:
                    // Rebuilds groupId from scratch: accounts "a" and "b" give "a,b", and an empty
                    // result gives "", which fails the release check.
                    groupId = "";
                    groupIds = data.getParcelableArrayListExtra("groupIds");
                    if (groupIds.size() == 0) {
                        tvAssociatedGroup.setText("");
                    } else {
                        // The label shows the count of chosen groups, not their names.
                        tvAssociatedGroup.setText(String.format(getString(R.string.release_course_associated_group_text), groupIds.size() + ""));
                    }
                    for (int i = 0; i < groupIds.size(); i++) {
                        if (TextUtils.isEmpty(groupId)) {
                            groupId = groupIds.get(i).getAccount();
                        } else {
                            groupId += "," + groupIds.get(i).getAccount();
                        }
                    }
                    break;
                case 4:
                    // Both lists are replaced by what the teacher screen returned, and they are
                    // passed back to it on the next open.
                    picList = data.getStringArrayListExtra("picList");
                    teacherBeans = data.getParcelableArrayListExtra("teacherBeans");
                    tvCourseTeacher.setText("已添加");
                    break;
            }
    }

    /**
     * Reads the duration metadata of a local file and returns 0 if any step throws, including a
     * missing file or a missing or non-numeric duration value. The retriever is always released,
     * and a failure there is only logged.
     */
    public static int getLocalVideoDuration(String videoPath) {
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);

            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public int initResource() {
        return R.layout.activity_release_course;
    }
}

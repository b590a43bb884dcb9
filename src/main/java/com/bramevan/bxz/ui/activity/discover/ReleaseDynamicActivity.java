/*
 * Lets the user compose a post of text, up to nine pictures or one video, choose its visibility
 * and, for pictures, an album, then publish it. photoPathList holds the picked paths and is also
 * the grid adapter's data; a blank entry in it shows as the add tile. selectList keeps the
 * matching LocalMedia objects for previews. A text-only post is sent at once; with media,
 * startRelease uploads the files and the upload callback signals mHandler, which builds the
 * picture list and sends the publish request. Replies reach requestSuccess, which either fills the
 * album list or closes the screen after a post.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.AlbumListBean;
import com.bramevan.bxz.bean.PictureBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.ReleasePhotoAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.GlideEngine;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//发布动态
public class ReleaseDynamicActivity extends BaseActivity {

    @BindView(R.id.activity_release_dynamic_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.activity_release_dynamic_content)
    EditText etContent;
    @BindView(R.id.activity_release_dynamic_permissions_type)
    TextView tvPermissionsType;//权限类型
    @BindView(R.id.activity_release_dynamic_upload_to_name)
    TextView tvUploadToName;//上传到
    @BindView(R.id.activity_release_dynamic_upload_to)
    LinearLayout llUploadTo;

    /**
     * URLs from the last successful upload, in upload order; mHandler turns them into pictureList.
     */
    private List<String> photoUrlList = new ArrayList<>();
    private ReleasePhotoAdapter photoAdapter;
    /**
     * A blank string is the add tile: it sits alone at index 0 when nothing is picked, otherwise
     * last while the count is below the cap.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();//多媒体
    /**
     * Index-aligned with the non-blank entries of photoPathList; used for previews and to
     * preselect images when the picker reopens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//图片视频
    private List<PictureBean> pictureList = new ArrayList<>();//附图
    /**
     * Same order as albumList, so one dialog position indexes both lists.
     */
    private List<String> albumNameList = new ArrayList<>();
    private List<AlbumListBean> albumList = new ArrayList<>();

    private String albumId = "";
    private String permissionsType = "";//权限类型
    /**
     * Matches the maxSelectNum(9) passed to the picker; used to decide whether an add tile still
     * fits.
     */
    private int maxPhoto = 9;//最大照片
    private int maxVideo = 1;//最大视频
    /**
     * Set from the first picked path in onActivityResult; it decides how deletion, preview, upload
     * and the thumbnail are handled.
     */
    private boolean isVideo;//视频
    /**
     * Taken from the upload callback and sent with the publish request; stays 0 for text-only
     * posts.
     */
    private int uploadLine;//上传线路
    private String videoPic;//视频缩略图
    private String type;//类型 文字 、图片、视频、图文、视文

    @Override
    public int initResource() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.release_dynamics));
        initPhotoAdapter();

    }
    //初始化图片适配器
    private void initPhotoAdapter() {
        // Seeds the grid with one blank entry, so it starts as a single add tile.
        photoPathList.add("");
        photoAdapter = new ReleasePhotoAdapter(R.layout.item_release_photo, photoPathList);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_photo_add://添加图片视频

                        // A blank first entry means nothing is picked yet, so a mixed gallery
                        // opens for images or one video; once media exist, addPhoto reopens a
                        // picker of the same kind.
                        if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0))) {
                            PictureSelector.create(ReleaseDynamicActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .previewVideo(true)
                                    .openClickSound(true)//音效
                                    .maxSelectNum(9)
                                    .maxVideoSelectNum(1)
                                    .videoMaxSecond(120)
                                    .recordVideoSecond(120)
                                    .isGif(true)
                                    .previewImage(false)
                                    .forResult(188);
                        } else {
                            // A full grid has nine entries and a real path last, leaving no add
                            // tile; nine picked images give size 9 with index 8 non-blank.
                            if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto-1).equals("")){
                                MToast.showToast("最多上传9张");
                            }else {
                                addPhoto();
                            }
                        }
                        break;
                    case R.id.item_release_photo_delete://删除图片视频
                        // A video post holds only one item, so deleting it resets the grid to the
                        // lone add tile.
                        if (isVideo) {
                            photoPathList.clear();
                            photoPathList.add("");
                        } else {
                            // A full grid has no trailing tile, so one is appended before the
                            // removal. Example: with nine images, deleting index 3 takes the size
                            // to 10, then back to 9, now ending with the add tile.
                            if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                                photoPathList.add("");
                            }
                            photoPathList.remove(position);
                        }
                        // The same index leaves selectList so that it stays aligned with the
                        // paths.
                        selectList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_photo_img:
                        try {
                            // A video preview plays the first selection; an image preview opens at
                            // the tapped position within selectList.
                            if (isVideo) {
                                PictureSelector.create(ReleaseDynamicActivity.this).externalPictureVideo(selectList.get(0).getPath());
                            } else {
                                PictureSelector.create(ReleaseDynamicActivity.this).externalPicturePreview(position, selectList, 0);
                            }
                        }catch (Exception e){

                        }
                        break;
                }
            }
        });

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setAdapter(photoAdapter);

    }

    @OnClick({R.id.activity_release_dynamic_permissions, R.id.activity_release_dynamic_btn, R.id.activity_release_dynamic_upload_to})
    public void onViewClicked(View view) {
        /**防止两次点击*/
        if (onMoreClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_release_dynamic_permissions://权限类型
                List<String> list = new ArrayList<>();
                list.add("公开");
                list.add("仅自己可见");
                list.add("仅好友可见");
                DialogUtlis.customListView(getmDialog(), "提示", list, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String str, int position) {
                        tvPermissionsType.setText(str);
                        // The stored value is chosen by the dialog position, not by the label:
                        // position 0 is public, 1 is only self, and any other position is only
                        // friends.
                        if (position == 0) {
                            permissionsType = "公开";
                        } else if (position == 1) {
                            permissionsType = "仅自己";
                        } else {
                            permissionsType = "仅好友";
                        }
                    }
                });
                break;
            case R.id.activity_release_dynamic_btn://发布动态
                // The first entry is blank only when no media are picked; if the text is also
                // empty, there is nothing to post.
                if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0)) && TextUtils.isEmpty(etContent.getText())) {//没有内容不允许发布
                    MToast.showToast("请输入内容或选择视频图片");
                } else if (photoPathList.size() > 0 && TextUtils.isEmpty(photoPathList.get(0))) {//上传文字
                    // pictureList is emptied, so the request carries an empty JSON array and no
                    // upload runs.
                    type = "文字";
                    pictureList.clear();
                    requestHandleArrayList.add(requestAction.p_publish_Talk(this, albumId, permissionsType, type, etContent.getText().toString(), new Gson().toJson(pictureList),uploadLine));
                } else if (TextUtils.isEmpty(etContent.getText())) {//仅图片或视频
                    // Media with no text: publishing happens later, after the upload, through
                    // mHandler.
                    type = isVideo ? "视频" : "图片";
                    startRelease();
                } else {//图片上传并附带文字
                    type = isVideo ? "视文" : "图文";
                    startRelease();
                }
                break;
            case R.id.activity_release_dynamic_upload_to:
                // Album names are fetched on the first tap and requestSuccess then opens the
                // dialog; later taps reuse the cached names.
                if (albumNameList.size() > 0) {
                    showAlbumName();
                }else {
                    requestHandleArrayList.add(requestAction.shop_Myalbum_list(this));
                }
                break;
        }
    }
    private void showAlbumName(){
        DialogUtlis.customListView(getmDialog(), "选择相册", albumNameList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String str, int position) {
                tvUploadToName.setText(str);
                albumId = albumList.get(position).getId();
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isVideo) {
                // The thumbnail URL is put ahead of the uploaded URLs, so it becomes the first
                // picture of the post.
                photoUrlList.add(0, videoPic);
            }
            pictureList.clear();
            for (int i = 0; i < photoUrlList.size(); i++) {
                // Blank URLs are skipped so they never reach the JSON.
                if (!TextUtils.isEmpty(photoUrlList.get(i))) {
                    PictureBean bean = new PictureBean();
                    bean.setPictureUrl(photoUrlList.get(i));
                    pictureList.add(bean);
                }
            }
            requestHandleArrayList.add(requestAction.p_publish_Talk(ReleaseDynamicActivity.this, albumId, permissionsType, type, etContent.getText().toString(), new Gson().toJson(pictureList),uploadLine));
        }
    };

    //开始上传
    private void startRelease() {
        // Drops the trailing add tile so only real file paths are handed to the uploader.
        if (photoPathList.get(photoPathList.size() - 1).equals("")) {
            photoPathList.remove(photoPathList.size() - 1);
        }
        new UploadResources(mContext)
                .setProgressDialogTitle((isVideo ? "视频" : "图片") + "上传中，请稍候...")
                .setDatas(photoPathList)
                .setVideo(isVideo)
                .setCallBack(new UploadResources.OnUploadCallBack() {
                    @Override
                    public void uploadSuccess(ArrayList<String> list, ArrayList<String> pics, int line) {
                        // The line the files went up on is kept for the publish request.
                        uploadLine = line;
                        if (isVideo) {
                            // For a video, the first of pics is kept as the thumbnail that
                            // mHandler places first.
                            videoPic = pics.get(0);
                        }
                        photoUrlList.clear();
                        photoUrlList.addAll(list);
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void uploadFailure(int line) {
                        // The add tile that startRelease took away comes back, as after a pick.
                        runOnUiThread(() -> {
                            // The cap check mirrors onActivityResult, so a single video gets no
                            // tile back.
                            if (photoPathList.size() < (isVideo ? maxVideo : maxPhoto)) {
                                photoPathList.add("");
                            }
                            photoAdapter.notifyDataSetChanged();
                        });
                    }
                })
                .start();
    }

    private void addPhoto() {
        // Camera permission is checked first, then storage inside its callback; the picker opens
        // only from the inner callback.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        // A video-only gallery without the camera, capped at one clip of 15
                        // seconds, where the first mixed pick allows 120.
                        if (isVideo) {
                            PictureSelector.create(ReleaseDynamicActivity.this).openGallery(PictureMimeType.ofVideo())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .previewVideo(true)
                                    .openClickSound(true)//音效
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .videoMaxSecond(15)
                                    .recordVideoSecond(15)
                                    .forResult(188);
                        } else {
                            // Reopens with the current selectList preselected, so the result
                            // replaces the whole set instead of adding to it.
                            PictureSelector.create(ReleaseDynamicActivity.this).openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .previewVideo(true)
                                    .openClickSound(true)//音效
                                    .maxSelectNum(9)
                                    .isGif(true)
                                    .previewEggs(true)
                                    .previewImage(false)
                                    .selectionMedia(selectList)
                                    .forResult(188);
                        }
                    }
                },R.string.perm_readstorage,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        },R.string.perm_camera,Manifest.permission.CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that every picker call here passes to forResult.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() > 0) {
                // photoPathList is rebuilt only for a non-empty result, while selectList is
                // replaced in either case.
                photoPathList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    photoPathList.add(selectList.get(i).getPath());
                }
                // The type comes only from the first path's file type: a video type, such as .mp4
                // or .mov, is a video, and any other path counts as a picture.
                String mimeType = URLConnection.guessContentTypeFromName(photoPathList.get(0));
                isVideo = mimeType != null && mimeType.startsWith("video/");
                // The album choice applies only to picture posts, so its row is hidden for a
                // video.
                if(isVideo){
                    llUploadTo.setVisibility(View.GONE);
                }else {
                    llUploadTo.setVisibility(View.VISIBLE);
                }
                if (isVideo) {
                    // The add tile is added only below the cap. Four images give 4 < 9, so a
                    // fifth, blank entry appears; nine images, or one video (1 < 1 is false), get
                    // none.
                    if (photoPathList.size() < maxVideo) {
                        photoPathList.add("");
                    }
                } else {
                    if (photoPathList.size() < maxPhoto)
                        photoPathList.add("");
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int status) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, status);
        switch (requestCode){
            case 512://查询相册
                albumList.clear();
                // Parses the reply's list field; each name is appended to albumNameList before the
                // dialog opens, and an empty list shows a hint to create an album first.
                List<AlbumListBean> albumListBeans = new Gson().fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<AlbumListBean>>() {
                }.getType());
                if(albumListBeans.size() > 0){
                    albumList.addAll(albumListBeans);
                    for (int i = 0; i < albumList.size(); i++) {
                        albumNameList.add(albumList.get(i).getName());
                    }
                    showAlbumName();
                }else {
                    MToast.showToast("暂无相册请先创建相册!");
                }
                break;
            case 517://发布动态
                MToast.showToast("发表成功");
                finish();
                break;
        }
    }
}

/*
 * One screen with two modes, chosen by the type extra. Create mode shows a name field and posts a
 * new album name. Upload mode loads the user's albums, lets the user pick one from a list dialog
 * and choose photos in a three-column grid, uploads the photos, then publishes their URLs into
 * that album. onClick sends the album label to showAlbums and the button to the create check or
 * the upload chain. Response 512 fills albumList, 513 and 517 toast and close the screen.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.AlbumListBean;
import com.bramevan.bxz.bean.PictureBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.SelectPicAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The album buttons of one's profile (extra type): "create" names a new album
 * (shop_Myalbum_add); "upload_choose" picks one of one's albums (shop_Myalbum_list) and photos,
 * uploads them and publishes them into it as a picture post (p_publish_Talk with the album id).
 */
public class CreateAlbumActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAlbumName;
    private TextView tvAlbumName;
    private SelectPicAdapter photoAdapter;
    /**
     * Filled by the album-list response; until it arrives, or if the user has no albums,
     * showAlbums only shows a toast.
     */
    private List<AlbumListBean> albumList = new ArrayList<>();
    /**
     * Empty means no album chosen yet; the upload path will not start until showAlbums sets it.
     */
    private String albumId = "";
    /**
     * Fixed in initData; any type other than create means upload mode.
     */
    private boolean isCreate;

    @Override
    public int initResource() {
        return R.layout.activity_create_album;
    }

    @Override
    public void initData() {
        isCreate = "create".equals(getIntent().getStringExtra("type"));
        CommonUtlis.setTitleBar(this, getString(isCreate ? R.string.create_album_title : R.string.create_album_photos));
        etAlbumName = findViewById(R.id.et_album_name);
        tvAlbumName = findViewById(R.id.tv_album_name);
        RecyclerView rvPhotos = findViewById(R.id.rv_album_photos);
        etAlbumName.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        tvAlbumName.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        rvPhotos.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        // The adapter and the album request exist only in upload mode, so photoAdapter stays null
        // in create mode, which onActivityResult checks for.
        if (!isCreate) {
            photoAdapter = new SelectPicAdapter(new ArrayList<>());
            rvPhotos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvPhotos.setAdapter(photoAdapter);
            requestHandleArrayList.add(requestAction.shop_Myalbum_list(this));
        }
        tvAlbumName.setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // onMoreClick gets the click first; when it returns true the click counts as handled.
        if (onMoreClick(view)) return;
        if (view.getId() == R.id.tv_album_name) {
            showAlbums();
        } else if (isCreate) {
            // The name is trimmed both for the empty check and for the request, so a name of only
            // spaces counts as empty.
            if (TextUtils.isEmpty(etAlbumName.getText().toString().trim())) {
                MToast.showToast(getString(R.string.create_album_name_hint));
            } else {
                requestHandleArrayList.add(requestAction.shop_Myalbum_add(this, etAlbumName.getText().toString().trim()));
            }
        } else if (TextUtils.isEmpty(albumId)) {
            MToast.showToast("请选择相册");
        } else if (photoAdapter.getDatas().isEmpty()) {
            MToast.showToast("请选择图片");
        } else {
            new UploadResources(mContext).setProgressDialogTitle("图片上传中，请稍候...").setDatas(photoAdapter.getDatas())
                    .setCallBack(new UploadResources.OnUploadCallBack() {
                        @Override
                        public void uploadSuccess(ArrayList<String> urls, ArrayList<String> videoPics, int line) {
                            List<PictureBean> pictures = new ArrayList<>();
                            for (String url : urls) {
                                PictureBean bean = new PictureBean();
                                bean.setPictureUrl(url);
                                pictures.add(bean);
                            }
                            // The publish request is issued from the UI thread instead of the
                            // thread that runs the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Publishes a public (公开) picture (图片) post into albumId, with
                                    // empty text and the pictures as a JSON array.
                                    requestHandleArrayList.add(requestAction.p_publish_Talk(CreateAlbumActivity.this, albumId, "公开", "图片", "",
                                            new Gson().toJson(pictures), line));
                                }
                            });
                        }

                        @Override
                        public void uploadFailure(int index) {
                        }
                    }).start();
        }
    }

    private void showAlbums() {
        // With no albums loaded the dialog is not shown; the toast asks the user to create an
        // album first.
        if (albumList.isEmpty()) {
            MToast.showToast("暂无相册请先创建相册!");
            return;
        }
        List<String> names = new ArrayList<>();
        for (AlbumListBean album : albumList) names.add(album.getName());
        // Names are listed in albumList order, so the clicked position indexes straight back into
        // albumList to get the id.
        DialogUtlis.customListView(getmDialog(), getString(R.string.release_upload_to), names, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String name, int position) {
                tvAlbumName.setText(name);
                albumId = albumList.get(position).getId();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the photo adapter in upload mode.
        if (photoAdapter != null) photoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestCode, response, loadType);
        switch (requestCode) {
            // Replaces albumList wholesale with the parsed list.
            case 512:
                albumList = new Gson().fromJson(JSONUtlis.getString(response, "list"), new TypeToken<List<AlbumListBean>>() {
                }.getType());
                break;
            case 513:
                MToast.showToast("创建成功");
                finish();
                break;
            case 517:
                MToast.showToast("上传成功");
                finish();
                break;
        }
    }
}

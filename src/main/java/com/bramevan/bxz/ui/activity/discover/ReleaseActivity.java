/*
 * Lets the user compose a post from picked photos or one video, optional linked goods, and an
 * optional bounty of red envelopes, then uploads the media and submits the post. The photo and
 * goods grids each show a list whose trailing empty string is an add slot; the grid handlers, the
 * picker results and the upload step all add or drop that slot. Submitting validates the form and,
 * when a bounty amount is set, checks the balance and verifies the payment password before
 * uploading. After the upload callback returns URLs, mHandler builds the request on the main
 * thread, and a 324 response closes the screen.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseGoodsBean;
import com.bramevan.bxz.bean.PictureBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.adapter.ReleaseGoodsAdapter;
import com.bramevan.bxz.ui.activity.discover.adapter.ReleasePhotoAdapter;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.study.LikeTypeActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.autolayout.AutoLinearLayout;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:发布
 */
public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.activity_release_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.activity_release_content)
    EditText etContent;
    @BindView(R.id.activity_release_goods)
    RecyclerView rvGoods;
    @BindView(R.id.activity_release_type)
    TextView tvType;
    @BindView(R.id.activity_release_ll_bounty)
    LinearLayout llBounty;
    @BindView(R.id.activity_release_bounty_money)
    EditText etBountyMoney;
    @BindView(R.id.activity_release_bounty_number)
    EditText etBountyNumber;
    @BindView(R.id.activity_release_ll_goods)
    AutoLinearLayout llGoods;
    @BindView(R.id.activity_release_tv_bounty)
    TextView tvBounty;
    @BindView(R.id.activity_release_remit_money)
    TextView tvRemitMoney;
    @BindView(R.id.rl_video_type)
    RelativeLayout rlVideoType;

    /**
     * Renders photoPathList, so every edit to that list must be followed by notifyDataSetChanged.
     */
    private ReleasePhotoAdapter photoAdapter;
    /**
     * Remote URLs returned by the upload; for a video, index 0 is the video URL sent with the
     * request.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Local media paths plus an optional trailing "" add slot; a "" at index 0 means nothing has
     * been picked yet, which the submit check relies on.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();

    private ReleaseGoodsAdapter goodsAdapter;
    /**
     * Goods image URLs plus a trailing "" add slot, index-aligned with chooseList so a delete can
     * remove the same position from both.
     */
    private List<String> goodsUrlList = new ArrayList<>();

    /**
     * Goods chosen on ChooseGoodsActivity; it is sent back there to preselect items, and
     * serialized to JSON in the submit request.
     */
    private List<ChooseGoodsBean> chooseList = new ArrayList<>();
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * LocalMedia entries matching the picked paths; they feed the previewer and preselect the
     * gallery, so the picker result replaces the whole set.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private String videoPic;
    /**
     * Value reported by the upload callback, passed unchanged to the submit request.
     */
    private int uploadLine;

    private int maxPhoto = 6;
    private int maxVideo = 1;
    private int maxGoods = 4;

    private boolean isVideo;

    private String type;
    private String videoType;
    private String videoTypeId;
    /**
     * Balance string from the 350 response; it starts at "0" so a bounty check made before that
     * response arrives compares against zero.
     */
    private String remitCoin = "0";
    private boolean isBounty = false;

    @Override
    public int initResource() {
        return R.layout.activity_release;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the balance again on return to this screen, for example after topping up via the
        // recharge button.
        requestHandleArrayList.add(requestAction.shop_find_Money(this));
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release));
        // Shows placeholder balance text until the 350 response replaces it.
        tvRemitMoney.setText(String.format(getString(R.string.envelope_pay_account_remit2), String.format(getString(R.string.NewFriendInfo_duohuibi1))));
        requestHandleArrayList.add(requestAction.shop_find_Money(this));
        //输入金额
        etBountyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals, for example "12.345" becomes "12.34" with the cursor
                // moved to the end; setText re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etBountyMoney.setText(s);
                        etBountyMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor goes after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etBountyMoney.setText(s);
                    etBountyMoney.setSelection(2);
                }

                // Blocks leading zeros that are not followed by a dot: "05" collapses to "0",
                // while "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etBountyMoney.setText(s.subSequence(0, 1));
                        etBountyMoney.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The "discover" extra decides the layout: linked goods are offered and the bounty section
        // is hidden; any other value shows the bounty and hides goods.
        String isDiscover = getIntent().getStringExtra("isDiscover");
        if ("discover".equals(isDiscover)) {
            llGoods.setVisibility(View.VISIBLE);
            tvBounty.setVisibility(View.GONE);
            llBounty.setVisibility(View.GONE);
        } else {
            llGoods.setVisibility(View.GONE);
            tvBounty.setVisibility(View.VISIBLE);
            llBounty.setVisibility(View.VISIBLE);
        }
        initPhotoAdapter();
        initGoodsAdapter();
    }

    private void initPhotoAdapter() {
        // The caller must supply the "data" path list, because addAll would throw if the extra
        // were missing.
        photoPathList.addAll(getIntent().getStringArrayListExtra("data"));
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        rlVideoType.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Builds one LocalMedia per incoming path so preview works before the gallery is ever
        // reopened.
        for (int i = 0; i < photoPathList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(photoPathList.get(i));
            selectList.add(localMedia);
        }
        if (isVideo) {
            // The category string is fixed by mode here and sent as the post type on submit.
            type = "小视频";
            // With maxVideo = 1, one preset video leaves no add slot, while an empty list gets
            // one.
            if (photoPathList.size() < maxVideo) {
                photoPathList.add("");
            }
            etContent.setMaxLines(30);
        } else {
            type = "生活";
            if (photoPathList.size() < maxPhoto) {
                photoPathList.add("");
            }
            etContent.setMaxLines(300);
        }

        photoAdapter = new ReleasePhotoAdapter(R.layout.item_release_photo, photoPathList);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_photo_delete:
                        // Deleting the video resets the grid to a single add slot, which makes the
                        // submit check ask for media again.
                        if (isVideo) {
                            photoPathList.clear();
                            photoPathList.add("");
                        } else {
                            // Appends an add slot before removing when the grid was full: with 6
                            // photos, position 2 is removed and the list becomes 5 paths plus "".
                            if (!photoPathList.get(photoPathList.size() - 1).equals("")) {
                                photoPathList.add("");
                            }
                            photoPathList.remove(position);
                        }
                        selectList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_photo_img:
                        try {
                            if (isVideo) {
                                PictureSelector.create(ReleaseActivity.this).externalPictureVideo(selectList.get(0).getPath());
                            } else {
                                PictureSelector.create(ReleaseActivity.this).externalPicturePreview(position, selectList, 0);
                            }
                        } catch (Exception e) {
                        }

                        break;

                    case R.id.item_release_photo_add:
                        // The grid counts as full only when it holds 6 entries and the last is a
                        // real path, not the add slot.
                        if (photoPathList.size() == maxPhoto && !photoPathList.get(maxPhoto - 1).equals("")) {
                            MToast.showToast("最多上传" + maxPhoto + "张");
                        } else {
                            addPhoto();
                        }
                        break;
                }
            }
        });
        // Three columns for photos.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        rvPhoto.setLayoutManager(manager);
        rvPhoto.setAdapter(photoAdapter);
    }

    private void initGoodsAdapter() {
        // The goods grid starts with only the add slot.
        goodsUrlList.add("");
        goodsAdapter = new ReleaseGoodsAdapter(R.layout.item_release_goods, goodsUrlList);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_release_goods_delete:
                        goodsUrlList.remove(position);
                        // After removal, an add slot is restored if the remaining last entry is a
                        // real goods image, as happens when the grid was full at 4.
                        if (!goodsUrlList.get(goodsUrlList.size() - 1).equals("")) {
                            goodsUrlList.add("");
                        }

                        chooseList.remove(position);

                        goodsAdapter.notifyDataSetChanged();
                        break;
                    case R.id.item_release_goods_add:
                        Intent intent = new Intent(ReleaseActivity.this, ChooseGoodsActivity.class);
                        intent.putExtra("chooseList", (Serializable) chooseList);
                        // Request code 0 is handled in onActivityResult, which rebuilds both goods
                        // lists from the returned selection.
                        startActivityForResult(intent, 0);
                        break;
                }
            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        rvGoods.setLayoutManager(manager);
        rvGoods.setAdapter(goodsAdapter);

    }

    @OnClick({R.id.activity_release_type, R.id.activity_release_btn, R.id.activity_release_go_recharge})
    public void onViewClicked(View view) {
        // Returns early whenever onMoreClick reports true for this view.
        if (onMoreClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_release_type:
                // Request code 1 returns the video type title and id used by the video-type check
                // on submit.
                startActivityForResult(new Intent(mContext, LikeTypeActivity.class).putExtra("type", 1), 1);
                break;
            case R.id.activity_release_btn:
                // The checks run in order and only the first failure is shown, so media comes
                // before type, bounty fields, goods and video type.
                if (photoPathList.get(0).equals("")) {
                    MToast.showToast("请添加" + (isVideo ? "视频" : "图片"));
                } else if (TextUtils.isEmpty(type)) {
                    MToast.showToast("请选择类型");
                } else if (TextUtils.isEmpty(etBountyMoney.getText()) && !TextUtils.isEmpty(etBountyNumber.getText())) {
                    MToast.showToast("请设置赏金红包金额");
                } else if (!TextUtils.isEmpty(etBountyMoney.getText()) && TextUtils.isEmpty(etBountyNumber.getText())) {
                    MToast.showToast("请设置红包个数");
                } else if ("discover".equals(getIntent().getStringExtra("isDiscover")) && chooseList.size() <= 0) {
                    MToast.showToast("请选择关联商品");
                } else if (isVideo && TextUtils.isEmpty(videoTypeId)) {
                    MToast.showToast("请选择视频类型");
                } else {
                    // Without a bounty the upload starts at once; with one, the balance check and
                    // password dialog come first, and the upload waits for the 140 response.
                    if (TextUtils.isEmpty(etBountyMoney.getText())) {
                        startRelease();
                    } else {
                        if (!CommonUtlis.checkMoney(remitCoin, etBountyMoney.getText().toString()))
                            return;
                        if (!checkIsSetPwd())
                            return;
                        DialogUtlis.customPwd(getmDialog(), etBountyMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String contect) {
                                // Passwords shorter than six characters are rejected locally;
                                // longer ones are MD5-hashed and sent with the stored SP_ONLYID
                                // value for verification.
                                if (!TextUtils.isEmpty(contect) && contect.length() >= 6) {
                                    requestHandleArrayList.add(requestAction.VerifyPaypwd(ReleaseActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(contect)));
                                } else {
                                    MToast.showToast("请输入支付密码");
                                }
                            }
                        });
                    }

                }
                break;
            case R.id.activity_release_go_recharge:
                startActivity(new Intent(mContext, BeansRechargeActivity.class));
                break;
            default:
                break;
        }
    }

    //上传完成后提交发布
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the thread whose Looper this Handler was created with, so the upload callback
        // can post here and the views are read on the main thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pictureList.clear();
            // Skips empty URLs so pictureList holds only uploaded images for the JSON payload.
            for (int j = 0; j < photoUrlList.size(); j++) {
                if (!TextUtils.isEmpty(photoUrlList.get(j))) {
                    PictureBean pictureBean = new PictureBean();
                    pictureBean.setPictureUrl(photoUrlList.get(j));
                    pictureList.add(pictureBean);
                }
            }
            // A bounty is sent only when at least one field is filled; the submit checks already
            // ensure both are filled together.
            if (TextUtils.isEmpty(etBountyMoney.getText()) && TextUtils.isEmpty(etBountyNumber.getText())) {
                isBounty = false;
            } else {
                isBounty = true;
            }
            Gson gson = new Gson();
            // A video post sends the cover URL, the first uploaded URL and videoTypeId; a photo
            // post sends pictureList as JSON instead.
            if (isVideo) {
                requestHandleArrayList.add(requestAction.shop_user_shareWithfind_goods(ReleaseActivity.this,
                        etContent.getText().toString(), type, gson.toJson(chooseList), videoPic, photoUrlList.get(0), isBounty, etBountyMoney.getText().toString(), etBountyNumber.getText().toString(), uploadLine, videoTypeId));
            } else {
                requestHandleArrayList.add(requestAction.shop_user_shareWithfind_goods(ReleaseActivity.this,
                        etContent.getText().toString(), type, gson.toJson(chooseList), gson.toJson(pictureList), isBounty, etBountyMoney.getText().toString(), etBountyNumber.getText().toString(), uploadLine));
            }
        }
    };

    /**
     * 上传
     */
    private void startRelease() {
        // Drops the trailing add slot so only real paths are uploaded; uploadFailure restores it.
        if (photoPathList.get(photoPathList.size() - 1).equals(""))
            photoPathList.remove(photoPathList.size() - 1);
        new UploadResources(mContext).setProgressDialogTitle((isVideo ? "视频" : "图片") + "上传中，请稍候...").setDatas(photoPathList).setVideo(isVideo).setCallBack(new UploadResources.OnUploadCallBack() {
            @Override
            public void uploadSuccess(ArrayList<String> urlList, ArrayList<String> videoPicList, int line) {
                // Stores the upload results in fields because mHandler reads them when it builds
                // the request.
                uploadLine = line;
                if (isVideo) {
                    videoPic = videoPicList.get(0);
                }
                photoUrlList.clear();
                photoUrlList.addAll(urlList);
                // Passes the work to mHandler instead of building the request inside the callback.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void uploadFailure(int completedNumber) {
                // The add-slot that was dropped for the upload comes back, as after a pick.
                runOnUiThread(() -> {
                    // Re-adds the slot only if the list is below the mode's limit, so a full photo
                    // list gets no extra entry.
                    if (photoPathList.size() < (isVideo ? maxVideo : maxPhoto)) {
                        photoPathList.add("");
                    }
                    photoAdapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    private void addPhoto() {
        // Asks for camera permission first and storage permission second; the picker opens only
        // after both succeed.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        if (isVideo) {
                            // Video mode picks a single gallery video of up to 15 seconds, with
                            // the camera option turned off.
                            PictureSelector.create(ReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .videoMaxSecond(15)
                                    .recordVideoSecond(15)
                                    .forResult(188);
                        } else {
                            // Image mode allows up to 6 images, preselecting selectList so the
                            // returned set replaces the current one.
                            PictureSelector.create(ReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .previewVideo(true)
                                    .openClickSound(true)
                                    .maxSelectNum(6)
                                    .isGif(true)
                                    .previewEggs(true)
                                    .previewImage(false)
                                    .selectionMedia(selectList)
                                    .forResult(188);
                        }
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    chooseList.clear();
                    goodsUrlList.clear();
                    // Rebuilds both goods lists in the same order so positions stay aligned for
                    // delete.
                    chooseList.addAll((List<ChooseGoodsBean>) data.getSerializableExtra("chooseList"));
                    for (int i = 0; i < chooseList.size(); i++) {
                        goodsUrlList.add(chooseList.get(i).getGoodsImg());
                    }
                    // An add slot is appended unless all 4 goods are chosen; for example 2 goods
                    // give 3 entries.
                    if (goodsUrlList.size() != maxGoods)
                        goodsUrlList.add("");
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    videoType = data.getStringExtra("title");
                    videoTypeId = data.getStringExtra("id");
                    // videoTypeId set here is what lets the video submission pass validation.
                    tvType.setText(videoType);
                    break;
                case 188:
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // An empty picker result leaves the current paths in place.
                    if (selectList.size() > 0) {
                        photoPathList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            photoPathList.add(selectList.get(i).getPath());
                        }
                        if (isVideo) {
                            rlVideoType.setVisibility(View.VISIBLE);
                            // Re-adds the add slot under the same limits used in initPhotoAdapter.
                            if (photoPathList.size() < maxVideo) {
                                photoPathList.add("");
                            }
                        } else {
                            rlVideoType.setVisibility(View.GONE);
                            if (photoPathList.size() < maxPhoto) {
                                photoPathList.add("");
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(int RequestCode, JSONObject msg, int ServiceCode) throws JSONException {
        super.requestSuccess(RequestCode, msg, ServiceCode);
        switch (RequestCode) {
            // Code 350 carries the balance, which fills remitCoin and the balance text.
            case 350:
                remitCoin = JSONUtlis.getString(msg, "金豆");
                tvRemitMoney.setText(String.format(getString(R.string.envelope_pay_account_remit), remitCoin));
                break;
            // Code 140 starts the upload, the same step taken directly when no bounty is set.
            case 140:
                startRelease();
                break;
            // Code 324 confirms the post and closes the screen.
            case 324:
                MToast.showToast("上传成功");
                finish();
                break;
        }
    }

}

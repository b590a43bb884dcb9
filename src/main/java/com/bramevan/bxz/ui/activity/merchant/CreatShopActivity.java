/*
 * Screen for creating or editing a shop: it reads a ShopInfoBean from the launching intent, treats
 * a non-empty id as edit mode, and shows or hides form rows according to the shop type string.
 * Click handlers and activity results write the user's choices (uploaded images, country, address,
 * freight, location) straight into the shared shopInfoBean, while the name, phone and category
 * text are copied into it only inside checkData. The submit button runs checkData and then sends
 * either an edit or a create request, and requestSuccess closes the screen when that request
 * reports success. setWithType must run before checkData, because the isShow flags it sets decide
 * which fields are required.
 */
package com.bramevan.bxz.ui.activity.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.citychoice.CityChoiceActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopInfoBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.MPictureSelector;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺创建
 */

public class CreatShopActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife from activity_creat_shop; the rl_* rows below are the
     * containers whose visibility setWithType switches per shop type.
     */
    @BindView(R.id.ll_shop_bg)
    LinearLayout llShopBg;
    @BindView(R.id.btn_creat_shop)
    Button btnCreatShop;

    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.tv_shop_country)
    TextView tvShopCountry;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.iv_shop_bg)
    ImageView ivShopBg;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_shop_category)
    TextView tvShopCategory;
    @BindView(R.id.tv_shop_freight)
    TextView tvShopFreight;
    @BindView(R.id.tv_shop_position)
    TextView tvShopPosition;
    @BindView(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @BindView(R.id.rl_shop_country)
    RelativeLayout rlShopCountry;
    @BindView(R.id.rl_shop_category)
    RelativeLayout rlShopCategory;
    @BindView(R.id.rl_shop_freight)
    RelativeLayout rlShopFreight;
    @BindView(R.id.rl_shop_position)
    RelativeLayout rlShopPosition;

    /**
     * The one mutable record behind the whole form: every picker, upload and result handler writes
     * into it, and the create or edit request sends it as is.
     */
    private ShopInfoBean shopInfoBean;
    /**
     * True when the incoming bean already has an id; it selects the title, the button text, the
     * request kind and whether the category can still be changed.
     */
    private boolean isEdit = false;
    /**
     * Options for the category dialog, filled only by the shop types that have categories; for the
     * other types it stays null.
     */
    private String[] categorys;
    /**
     * Set by setWithType and read again in checkData, so a hidden row is never required;
     * isShowPosition is also recomputed when the country changes.
     */
    private boolean isShowCategory, isShowAddress, isShowFreight, isShowPosition;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * city, map and freight results apart.
     */
    public final int FOR_RESULT_CITY = 100;
    public final int FOR_RESULT_MAP = 200;
    public final int FOR_RESULT_FREIGHT = 300;

    @Override
    public void initData() {
        // The caller must put a "ShopInfoBean" extra with a non-null id; an empty id string means
        // a new shop.
        shopInfoBean = getIntent().getParcelableExtra("ShopInfoBean");
        isEdit = !shopInfoBean.getId().isEmpty();
        if (isEdit) {
            CommonUtlis.setTitleBar(this, getString(R.string.Shop_edit));
            btnCreatShop.setText(getString(R.string.save));
            // The background image row appears only when editing, so a new shop is created without
            // a background.
            llShopBg.setVisibility(View.VISIBLE);
            //显示商铺相关信息
            initShopInfo();
        } else {
            CommonUtlis.setTitleBar(this, getString(R.string.Shop_creat));
            btnCreatShop.setText(getString(R.string.Shop_creat));
            llShopBg.setVisibility(View.GONE);
        }
        // Runs in both modes, after initShopInfo in edit mode, so the type text and row visibility
        // always follow the bean's type.
        setWithType();
    }

    private void initShopInfo() {
        tvShopType.setText(shopInfoBean.getType());
        tvShopCategory.setText(shopInfoBean.getCagetory());
        etShopName.setText(shopInfoBean.getName());
        PictureUtlis.loadImageViewHolder(mContext, shopInfoBean.getIcon(), R.mipmap.ic_default_round, ivShopPic);
        PictureUtlis.loadImageViewHolder(mContext, shopInfoBean.getBg(), R.mipmap.ic_default_logo, ivShopBg);
        etShopPhone.setText(shopInfoBean.getPhone());
        tvShopCountry.setText(shopInfoBean.getRegionType());
        // Province, city and district are joined with no separator, e.g. "A", "B", "C" shows as
        // "ABC"; the same joining is used when the domestic city picker returns.
        tvShopAddress.setText(shopInfoBean.getProvice().concat(shopInfoBean.getCity()).concat(shopInfoBean.getDistrict()));
        etShopAddress.setText(shopInfoBean.getDetailAddress());
        // In edit mode the freight row shows a fixed "added" label without reading the bean's
        // freight.
        tvShopFreight.setText("已添加");
    }

    private void setWithType() {
        // A type string matching no case leaves all four flags at their earlier values (false on
        // the first call) and categorys null, so every optional row is hidden.
        switch (shopInfoBean.getType()) {
            case "商城":
                isShowCategory = false;
                isShowAddress = false;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "小铺":
                isShowCategory = false;
                isShowAddress = true;
                isShowFreight = true;
                // The location row appears only when the region type is exactly "国内"; any other
                // value, including an international "country-city" string, hides it.
                isShowPosition = shopInfoBean.getRegionType().equals("国内");
                break;
            case "社区":
                categorys = new String[]{"医疗保健",};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = true;
                isShowPosition = shopInfoBean.getRegionType().equals("国内");
                break;
            case "旅游":
                isShowCategory = false;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "酒店":
                categorys = new String[]{"经济型酒店", "家庭旅社", "青年旅社", "公寓", "客栈", "商务酒店", "主题酒店"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "美食":
                categorys = new String[]{"自助餐", "火锅", "聚餐宴请", "西餐", "甜品饮品"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = shopInfoBean.getRegionType().equals("国内");
                break;
            case "休闲娱乐":
                categorys = new String[]{"娱乐", "美容", "养生", "运动健身"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = shopInfoBean.getRegionType().equals("国内");
                break;
        }
        // The type label is rewritten here, so create mode shows the type even though initShopInfo
        // did not run.
        tvShopType.setText(shopInfoBean.getType());
        rlShopCategory.setVisibility(isShowCategory ? View.VISIBLE : View.GONE);
        // The country row, the address row and the detail edit text share isShowAddress, so they
        // always appear or disappear together.
        rlShopCountry.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        rlShopAddress.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        etShopAddress.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        rlShopFreight.setVisibility(isShowFreight ? View.VISIBLE : View.GONE);
        rlShopPosition.setVisibility(isShowPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int initResource() {
        return R.layout.activity_creat_shop;
    }

    @OnClick({R.id.tv_shop_country, R.id.tv_shop_address, R.id.tv_shop_category, R.id.rl_shop_position,
            R.id.iv_shop_pic, R.id.iv_shop_bg, R.id.btn_creat_shop, R.id.tv_shop_freight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_creat_shop:
                if (checkData()) {
                    // The handle from requestAction is kept in requestHandleArrayList, and the
                    // server reply comes back through requestSuccess.
                    if (isEdit) {
                        //编辑
                        requestHandleArrayList.add(requestAction.editStore(this, shopInfoBean));
                    } else {
                        requestHandleArrayList.add(requestAction.creatStore(this, shopInfoBean));
                    }
                }
                break;
            case R.id.iv_shop_pic:
                //图标
                MPictureSelector.SingleCrop(this, 1, 1, new MPictureSelector.Callback() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // An empty selection, e.g. after the picker is cancelled, ends the flow
                        // without uploading or changing the bean.
                        if (list.isEmpty()) {
                            return;
                        }
                        // Only the cropped file of the first selected item is uploaded.
                        new UploadResources(mContext).setDatas(list.get(0).getCutPath())
                                .setCallBack(new UploadResources.CallBack() {
                                    @Override
                                    public void uploadSuccess(final ArrayList<String> picUrls, ArrayList<String> videoUrls, int type) {
                                        // The view and bean update is posted with runOnUiThread
                                        // because it touches views from inside the upload
                                        // callback.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Storing the uploaded URL is what makes the icon
                                                // check in checkData pass.
                                                shopInfoBean.setIcon(picUrls.get(0));
                                                PictureUtlis.loadImageViewHolder(mContext, picUrls.get(0), R.mipmap.ic_default_round, ivShopPic);
                                            }
                                        });
                                    }
                                }).start();
                    }
                });
                break;
            // Same upload flow as the icon, but the URL goes into the bean's background field,
            // which checkData does not require.
            case R.id.iv_shop_bg:
                //背景
                MPictureSelector.SingleCrop(this, 3, 1, new MPictureSelector.Callback() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        if (list.isEmpty()) {
                            return;
                        }
                        new UploadResources(mContext).setDatas(list.get(0).getCutPath())
                                .setCallBack(new UploadResources.CallBack() {
                                    @Override
                                    public void uploadSuccess(final ArrayList<String> picUrls, ArrayList<String> videoUrls, int type) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                shopInfoBean.setBg(picUrls.get(0));
                                                PictureUtlis.loadImageViewHolder(mContext, picUrls.get(0), R.mipmap.ic_default_logo, ivShopBg);
                                            }
                                        });
                                    }
                                }).start();
                    }
                });
                break;
            // The category can only be picked while creating; in edit mode a click does nothing
            // and the loaded category stays.
            case R.id.tv_shop_category:
                //分类
                if (!isEdit) {
                    DialogUtlis.customListView(getmDialog(), "请选择店铺类型", categorys, new MDialogInterface.ListViewOnClickInter() {
                        @Override
                        public void onItemClick(String item, int position) {
                            shopInfoBean.setCagetory(item);
                            tvShopCategory.setText(item);
                        }
                    });
                }
                break;
            case R.id.tv_shop_country:
                //国家
                DialogUtlis.customListView(getmDialog(), "店铺所属国家", new String[]{"国内", "国际/港澳台"}, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String item, int position) {
                        // Only these four types tie the location row to the country; for the other
                        // types isShowPosition stays false.
                        switch (shopInfoBean.getType()) {
                            case "小铺":
                            case "美食":
                            case "社区":
                            case "休闲娱乐":
                                //是否显示定位
                                isShowPosition = item.equals("国内");
                                rlShopPosition.setVisibility(isShowPosition ? View.VISIBLE : View.GONE);
                                break;
                        }

                        tvShopCountry.setText(item);
                        // Stores the plain choice; a later international city pick overwrites it
                        // with "country-city".
                        shopInfoBean.setRegionType(item);
                    }
                });
                break;
            // A missing freight is replaced by an empty Freight only to fill the extras; the bean
            // keeps null until SetFreightActivity returns.
            case R.id.tv_shop_freight:
                //运费
                ShopInfoBean.Freight current = shopInfoBean.getFreight() == null ? new ShopInfoBean.Freight() : shopInfoBean.getFreight();
                startActivityForResult(new Intent(mContext, SetFreightActivity.class)
                        .putExtra("full", current.getFull())
                        .putExtra("cost", current.getCost())
                        .putExtra("free", current.getFree()), FOR_RESULT_FREIGHT);

                break;
            // The country text must be set first, because it decides between the domestic picker
            // and the international city screen.
            case R.id.tv_shop_address:
                //地址
                if (TextUtils.isEmpty(tvShopCountry.getText().toString())) {
                    MToast.showToast("请先选择店铺所属国家");
                    return;
                }
                // After an international city pick the region type becomes "country-city", which
                // never equals "国内", so a later click opens CityChoiceActivity again.
                if (shopInfoBean.getRegionType().equals("国内")) {
                    // The picker opens on the bean's current province, city and district, and its
                    // result overwrites all three.
                    DialogUtlis.cityPickerView(mContext, shopInfoBean.getProvice(), shopInfoBean.getCity(), shopInfoBean.getDistrict(), new MDialogInterface.CityPickerInter() {
                        @Override
                        public void data(String province, String city, String district, String code) {
                            shopInfoBean.setProvice(province);
                            shopInfoBean.setCity(city);
                            shopInfoBean.setDistrict(district);
                            tvShopAddress.setText(province.concat(city).concat(district));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    startActivityForResult(new Intent(this, CityChoiceActivity.class), FOR_RESULT_CITY);
                }
                break;
            // This handler only asks for location permission and passes success to the base
            // callback; it changes no bean field or view.
            case R.id.rl_shop_position:
                //定位
                PermissionUtil.location(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int permissionType) {
                        super.onRequestPermissionSuccess(permissionType);
                    }
                });
                break;
        }
    }
    //检查数据

    private boolean checkData() {
        // Each failing check overwrites errStr, so only the message of the last failing check in
        // this order is shown; e.g. a missing icon and a missing name show the name message.
        String errStr = "";
        // Typed values enter the bean only here, trimmed, so they are current just before a
        // request is sent.
        shopInfoBean.setName(etShopName.getText().toString().trim());
        shopInfoBean.setPhone(etShopPhone.getText().toString().trim());
        // The category comes from the label text, so a category loaded in edit mode survives even
        // though its dialog is locked.
        shopInfoBean.setCagetory(tvShopCategory.getText().toString());
        if (isShowCategory && TextUtils.isEmpty(shopInfoBean.getCagetory())) {
            errStr = "请选择店铺类型";
        }
        if (TextUtils.isEmpty(shopInfoBean.getIcon())) {
            errStr = "请设置店铺图标";
        }
        if (TextUtils.isEmpty(shopInfoBean.getName())) {
            errStr = "请设置店铺名称";
        }
        if (isShowFreight && shopInfoBean.getFreight() == null) {
            errStr = "请设置运费";
        }
        if (isShowPosition && TextUtils.isEmpty(shopInfoBean.getRegionType())) {
            errStr = "请先选择店铺所属国家";
        }
        // "-1" is the latitude written when the map result had no coordinates, so a failed
        // location counts the same as no location.
        if (isShowPosition && (TextUtils.isEmpty(shopInfoBean.getLatitude()) || "-1".equals(shopInfoBean.getLatitude()))) {
            errStr = "请定位当前位置";
        }
        if (isShowPosition && TextUtils.isEmpty(shopInfoBean.getProvice())) {
            errStr = "请重新定位当前位置";
        }
        // District is filled by the domestic city picker or by a map result. An international
        // address has no district, so the picked city text is checked instead.
        if (isShowAddress && ("国内".equals(shopInfoBean.getRegionType())
                ? TextUtils.isEmpty(shopInfoBean.getDistrict())
                : TextUtils.isEmpty(tvShopAddress.getText().toString()))) {
            errStr = "请选择店铺地址";
        }
        // Checked against the bean, which gets its detail address from the map result or from the
        // loaded shop.
        if (isShowPosition && TextUtils.isEmpty(shopInfoBean.getDetailAddress())) {
            errStr = "请填写详细地址";
        }
        // Any non-empty message stops submission; true means every check for the visible rows
        // passed.
        if (!TextUtils.isEmpty(errStr)) {
            MToast.showToast(errStr);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or a result other than RESULT_OK is ignored, so cancelling a child screen
        // leaves the bean unchanged.
        if (null == data) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FOR_RESULT_CITY:
                //国际位置
                tvShopAddress.setText(data.getStringExtra("city"));
                // The international region is stored as country and city joined by "-", e.g.
                // country "X" and city "Y" give "X-Y", while only the city is shown.
                shopInfoBean.setRegionType(data.getStringExtra("country") + "-" + data.getStringExtra("city"));
                break;
            case FOR_RESULT_MAP:
                //重定位
                double latitude = data.getDoubleExtra("latitude", -1);
                double longitude = data.getDoubleExtra("longitude", -1);
                // Both coordinates must differ from -1; then position, province, city, district
                // and detail address are all replaced together from the result.
                if (longitude != -1 && latitude != -1) {
                    shopInfoBean.setLatitude(String.valueOf(latitude));
                    shopInfoBean.setLongitude(String.valueOf(longitude));
                    shopInfoBean.setCity(data.getStringExtra("city"));
                    shopInfoBean.setProvice(data.getStringExtra("province"));
                    shopInfoBean.setDetailAddress(data.getStringExtra("detailedAddress"));
                    shopInfoBean.setDistrict(data.getStringExtra("district"));
                    tvShopPosition.setText(shopInfoBean.getDetailAddress());
                } else {
                    // The "-1" strings written here are what checkData's location check detects.
                    tvShopPosition.setText("未定位");
                    shopInfoBean.setLatitude("-1");
                    shopInfoBean.setLongitude("-1");
                }
                break;
            case FOR_RESULT_FREIGHT:
                // A fresh Freight built from the three string extras replaces any earlier one, and
                // setting it satisfies the freight check.
                ShopInfoBean.Freight freight = new ShopInfoBean.Freight();
                freight.setFull(data.getStringExtra("full"));
                freight.setCost(data.getStringExtra("cost"));
                freight.setFree(data.getStringExtra("free"));
                shopInfoBean.setFreight(freight);
                tvShopFreight.setText("已设置");
                break;
        }
    }

    @Override
    public void requestSuccess(int code, JSONObject response, int position) throws JSONException {
        // The base handling runs first; here only codes 1002 and 1003 close the screen.
        super.requestSuccess(code, response, position);
        switch (code) {
            // Code 1002 is handled as a finished creation; the screen closes without setting a
            // result.
            case 1002:
                //创建商铺
                MToast.showToast("创建成功");
                finish();
                break;
            case 1003:
                //编辑商铺
                MToast.showToast("编辑成功");
                // Only the edit path reports RESULT_OK, so the caller can tell a saved edit from a
                // back press.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}

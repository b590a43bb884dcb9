/*
 * Shows one goods item of the mall and turns taps into cart, order, collect, share, comment, shop
 * and chat actions. initData reads the goods id from the intent and asks for its details.
 * requestSuccess fills the page from the 1018 reply and keeps the parsed ProductBean, the raw
 * goodsDetails object, the spec list and the first picture as state that the later actions share.
 * setSpec records which spec is chosen, and chosenGoods builds a GoodsBean from that choice for
 * the cart or the order screen. Several onClick cases wait until goodsDetails or productBean is
 * set, because they read from it.
 */
package com.bramevan.bxz.ui.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.ProductBean;
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean;
import com.bramevan.bxz.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheController;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.GlideImageLoader;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.bramevan.bxz.utlis.dialog.ShareParameter;
import com.bramevan.bxz.utlis.dialog.ShareWeChatDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.StickyScrollView;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 of the goods "id": pictures, name, price and specs, freight and ship-from area, the
 * details, and from here the cart, buying, collecting (700), sharing, the comments (705), the shop
 * and a chat with its owner. The goods come from the goods-details reply 1018 (goodsDetails with
 * its shop: 店铺id, 店铺名称, 店铺图标, the owner's userId; 是否收藏, shareLink; goods_property).
 */
public class ShangPinXiangQingActivity extends BaseActivity {
    Button btn_gouwuche_jiaru;
    Button btn_gouwuche_liji_goumai;
    LinearLayout ll_jiaru_goumai;
    Banner banner_detail;
    TextView tv_shangpin_dianpyu_mingcheng;
    ImageView img_xin;
    TextView tv_jiage;
    TextView tv_exchange_price1;
    TextView tv_exchange_price2;
    TextView tv_shangpin_dianpyu_kuaidi;
    TextView tv_shangpin_dianpyu_dizhi;
    TextView textView3;
    RelativeLayout rl_shangpin_xiangqing_xuanze;
    TextView tv_shangpin_xiangqing_pingjia;
    TextView tv_shangpin_xiangqing_pingjiashu;
    RelativeLayout rl_shangpin_xiangqing_pingjia_top;
    ListView listview_shangpin_xiangqing_pinglun;
    ImageView img_shangpin_xiangqing_dianpuxinxi;
    TextView tv_shangpin_xiangqing_dianpuxinxi;
    TextView tv_shangpin_xiangqing_guanzhurenshu;
    TextView tv_shangpin_xiangqing_shangpinshu;
    TextView tv_shangpin_xiangqing_dianpuxiaoshou;
    RelativeLayout rl_shangpin_xiangqing_lianximaijia;
    LinearLayout llXin;
    LinearLayout ll_button_all;
    RelativeLayout relativeLayout4;
    ImageView imageView20;
    RelativeLayout rlShangpinXiangqingPingjia;
    LinearLayout llShangpinXiangqingXiangxixinxi;
    RelativeLayout rlShangpinXiangqingDianpuxinxi;
    ImageView toptitleBack;
    TextView tvYixiajia;
    TextView tvJianyilingshoujia;
    WebView wv_shop;
    TextView mGoods;
    TextView mDetails;
    LinearLayout llContent;
    LinearLayout frameLayout;
    StickyScrollView stickyScrollView;

    /**
     * Goods id taken from the "id" extra. It is sent with the details, collect and comment
     * requests, and is put into each GoodsBean and each chat card.
     */
    private String id;
    private ProductBean productBean;
    private List<SpecsBean> specs = new ArrayList<>();
    /**
     * Index into specs of the chosen spec, or -1 while none is chosen. chosenGoods refuses to
     * build an order line at -1.
     */
    private int specIndex = -1;
    /**
     * First banner picture, or empty when 缩略图 has none. It serves as the cart picture, the chat
     * card icon and the share picture.
     */
    private String pic = "";
    /**
     * Raw goodsDetails object of the 1018 reply. It stays null until that reply arrives, and
     * onClick checks it before the shop, chat, collect and share actions.
     */
    private JSONObject goodsDetails;
    /**
     * Whether the user has collected the goods. It is read from 是否收藏 and flipped on each 700
     * reply.
     */
    private boolean collected;

    @Override
    public int initResource() {
        return R.layout.activity_shang_pin_xiang_qing;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The reply to this request is handled in requestSuccess under tag 1018.
        requestHandleArrayList.add(requestAction.m_selectCommodityDetails(this, id));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // The collect request sends 收藏 or 取消收藏 based on the current state, so a success reply only
        // has to flip the flag. Nothing in this class changes collected when the request fails.
        if (requestTag == 700) {
            collected = !collected;
            img_xin.setSelected(collected);
            MToast.showToast(collected ? "收藏成功" : "已取消收藏");
        } else if (requestTag == 705) {
            showComments(response);
        }
        // Replies 700 and 705 stop here, and only the details reply goes on to fill the page.
        if (requestTag != 1018)
            return;
        // The same goodsDetails object is read twice: once into ProductBean for the name, freight
        // and area, and once as raw JSON for the Chinese-keyed shop and picture fields.
        productBean = new Gson().fromJson(JSONUtlis.getString(response, "goodsDetails"), ProductBean.class);
        goodsDetails = JSONUtlis.getJSONObject(response, "goodsDetails");
        // Only the exact string 是 counts as collected; any other value reads as not collected.
        collected = "是".equals(JSONUtlis.getString(goodsDetails, "是否收藏"));
        img_xin.setSelected(collected);
        tv_shangpin_xiangqing_dianpuxinxi.setText(JSONUtlis.getString(goodsDetails, "店铺名称"));
        PictureUtlis.loadImage(mContext, JSONUtlis.getString(goodsDetails, "店铺图标"), img_shangpin_xiangqing_dianpuxinxi);
        tv_shangpin_dianpyu_mingcheng.setText(productBean.getName());
        tv_shangpin_dianpyu_kuaidi.setText(productBean.getFreightName());
        tv_shangpin_dianpyu_dizhi.setText(productBean.getProvinceName() + " " + productBean.getCityName());
        // 缩略图 is a JSON array of {"图片": url}; the first picture stands for the goods in the cart.
        JSONArray picArray = JSONUtlis.getJSONArray(JSONUtlis.getString(goodsDetails, "缩略图"));
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < picArray.length(); i++)
            pics.add(JSONUtlis.getString(picArray.getJSONObject(i), "图片"));
        // An empty picture list gives an empty pic instead of failing at get(0).
        pic = pics.isEmpty() ? "" : pics.get(0);
        banner_detail.setImages(pics).setImageLoader(new GlideImageLoader()).start();
        // goods_property holds the specs. Gson returns null for a null input, which is why the
        // empty-list fallback follows.
        specs = new Gson().fromJson(JSONUtlis.getString(response, "goods_property"), new TypeToken<List<SpecsBean>>() {
        }.getType());
        if (specs == null)
            specs = new ArrayList<>();
        // A single spec is chosen at once, so buying needs no dialog. With several specs, or none,
        // the page asks for a choice and shows the lowest price.
        setSpec(specs.size() == 1 ? 0 : -1);
        // Goods without any spec in stock cannot be bought.
        boolean inStock = false;
        for (SpecsBean spec : specs)
            inStock |= !TextUtils.isEmpty(spec.getStock()) && Integer.parseInt(spec.getStock()) > 0;
        // When no spec is in stock, the 已下架 label takes the place of the add and buy buttons.
        tvYixiajia.setVisibility(inStock ? View.GONE : View.VISIBLE);
        ll_jiaru_goumai.setVisibility(inStock ? View.VISIBLE : View.GONE);
        // 内容 is {"列表":[{"图片列表":[{"图片": url}], "描述": text}]}.
        llContent.removeAllViews();
        JSONArray contents = JSONUtlis.getJSONArray(JSONUtlis.getJSONObject(JSONUtlis.getString(goodsDetails, "内容")), "列表");
        // Each entry adds its text first and then its pictures in order, so the detail section
        // reads top to bottom in list order.
        for (int i = 0; i < contents.length(); i++) {
            TextView text = new TextView(mContext);
            text.setText(JSONUtlis.getString(contents.getJSONObject(i), "描述"));
            llContent.addView(text);
            JSONArray contentPics = JSONUtlis.getJSONArray(contents.getJSONObject(i), "图片列表");
            for (int j = 0; j < contentPics.length(); j++) {
                ImageView image = new ImageView(mContext);
                // Lets the ImageView keep the picture's aspect ratio once it loads.
                image.setAdjustViewBounds(true);
                PictureUtlis.loadImageWithWidth(mContext, JSONUtlis.getString(contentPics.getJSONObject(j), "图片"), R.drawable.default_image, image);
                llContent.addView(image);
            }
        }
    }

    /**
     * Shows the chosen spec (-1: none yet) with its price; without a choice the lowest price shows.
     */
    private void setSpec(int index) {
        specIndex = index;
        // A chosen spec shows its own price2 string exactly as given.
        if (index >= 0) {
            SpecsBean spec = specs.get(index);
            textView3.setText("已选：" + specName(spec));
            tv_jiage.setText("¥" + spec.getPrice2());
        } else {
            textView3.setText("请选择规格");
            // Starting at MAX_VALUE lets the first parsed price replace it. For example, prices
            // 12.5 and 9.9 give low = 9.9, which is shown as ¥9.90.
            double low = Double.MAX_VALUE;
            for (SpecsBean spec : specs)
                low = Math.min(low, Double.parseDouble(spec.getPrice2()));
            // With no specs, low stays at MAX_VALUE, so the price is left blank instead of
            // formatting that value.
            tv_jiage.setText(specs.isEmpty() ? "" : "¥" + new DecimalFormat("######0.00").format(low));
        }
        tvJianyilingshoujia.setText("建议零售价");
    }

    /**
     * Uses the specs text when it is present. When it is empty, color and size are joined by a
     * space, for example 红 and XL give "红 XL".
     */
    private String specName(SpecsBean spec) {
        return TextUtils.isEmpty(spec.getSpecs()) ? spec.getColor() + " " + spec.getSize() : spec.getSpecs();
    }

    /**
     * The chosen goods as a cart or order line; null (with a prompt to choose) while no spec is
     * chosen.
     */
    private GoodsBean chosenGoods() {
        if (specIndex < 0) {
            MToast.showToast("请选择规格");
            // Opens the spec dialog straight away, so the user can choose and then tap add or buy
            // again.
            chooseSpec();
            return null;
        }
        GoodsBean goodsBean = new GoodsBean();
        // The GoodsBean id is the spec's price id, while the goods id goes into goodsId. Quantity
        // starts at 1, and the fee and home/abroad fields are fixed values.
        goodsBean.setId(specs.get(specIndex).getPriceId());
        goodsBean.setGoodsId(id);
        goodsBean.setGoodsName(productBean.getName());
        goodsBean.setGoodsPic(pic);
        goodsBean.setGoodsSpec(specName(specs.get(specIndex)));
        goodsBean.setGoodsPrice(specs.get(specIndex).getPrice2());
        goodsBean.setGoodsNum("1");
        goodsBean.setExpressFee("0.00");
        goodsBean.setHomeOrAbroad("国内");
        goodsBean.setShopId(JSONUtlis.getString(goodsDetails, "店铺id"));
        goodsBean.setShopName(JSONUtlis.getString(goodsDetails, "店铺名称"));
        return goodsBean;
    }

    /** The comments reply: 评价数 and 列表 [{头像, 昵称, 内容, 时间}], listed under the heading. */
    private void showComments(JSONObject response) throws JSONException {
        tv_shangpin_xiangqing_pingjiashu.setText("（" + JSONUtlis.getString(response, "评价数") + "）");
        // The adapter's rows are the JSONObjects that ShopGoodsAdapter.rows returns for the 列表 key
        // of the reply.
        listview_shangpin_xiangqing_pinglun.setAdapter(new CommonAdapter<JSONObject>(mContext, R.layout.item_comment, ShopGoodsAdapter.rows(response, "列表")) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                PictureUtlis.loadImage(mContext, JSONUtlis.getString(item, "头像"), (ImageView) holder.getView(R.id.iv_comment_portrait));
                holder.setText(R.id.tv_comment_name, JSONUtlis.getString(item, "昵称"))
                        .setText(R.id.tv_comment_content, JSONUtlis.getString(item, "内容"))
                        .setText(R.id.tv_comment_time, JSONUtlis.getString(item, "时间"));
            }
        });
        // Runs after setAdapter so the list height is worked out from the new rows.
        CommonUtlis.setListViewHeightBasedOnChildren(listview_shangpin_xiangqing_pinglun);
    }

    /** The chat with the shop's owner, the goods card on top of it to send. */
    private void contactSeller() {
        Bundle card = new Bundle();
        card.putString("topType", "goods");
        card.putString("id", id);
        card.putString("icon", pic);
        card.putString("title", productBean.getName());
        // The price comes from the shown text with ¥ removed. It is therefore the chosen spec's
        // price, or the lowest price when no spec is chosen.
        card.putString("money", tv_jiage.getText().toString().replace("¥", ""));
        // The chat partner is the owner's userId, and the shop name is used as the display name.
        startActivity(new Intent(mContext, ConversationActivity.class).putExtra("receiverId", JSONUtlis.getString(goodsDetails, "userId"))
                .putExtra("receiverName", JSONUtlis.getString(goodsDetails, "店铺名称")).putExtra("data", card));
    }

    /**
     * Each line shows name, price and stock. Because names is built in specs order, the tapped
     * position is the index into specs.
     */
    private void chooseSpec() {
        List<String> names = new ArrayList<>();
        for (SpecsBean spec : specs)
            names.add(specName(spec) + "  ¥" + spec.getPrice2() + "  库存" + spec.getStock());
        DialogUtlis.customListView(getmDialog(), "选择规格", names, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String item, int position) {
                setSpec(position);
            }
        });
    }

    public void onClick(View v) {
        GoodsBean goodsBean;
        switch (v.getId()) {
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.rl_shangpin_xiangqing_xuanze:
                if (productBean != null)
                    chooseSpec();
                break;
            case R.id.btn_gouwuche_jiaru:
                // Adding and buying both need check_login_tiaozhuang() to pass and a chosen spec.
                // The assignment inside the condition keeps the built GoodsBean for the body.
                if (check_login_tiaozhuang() && (goodsBean = chosenGoods()) != null) {
                    GouWuCheController.add(goodsBean);
                    MToast.showToast("已加入购物车");
                }
                break;
            case R.id.btn_gouwuche_liji_goumai:
                if (check_login_tiaozhuang() && (goodsBean = chosenGoods()) != null) {
                    ArrayList<GoodsBean> goods = new ArrayList<>();
                    goods.add(goodsBean);
                    // The order screen takes the goods as an ArrayList extra, here holding one
                    // item.
                    startActivity(new Intent(mContext, QQGQueRenDingDanActivity.class).putExtra("goods", goods));
                }
                break;
            case R.id.rl_shangpinxiangqing_gouwuche:
                if (check_login_tiaozhuang())
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                break;
            case R.id.ll_store:
                if (goodsDetails != null)
                    startActivity(new Intent(mContext, ShangJiaDianPuActivity.class).putExtra("id", JSONUtlis.getString(goodsDetails, "店铺id")));
                break;
            case R.id.ll_xiaoxi:
            case R.id.rl_shangpin_xiangqing_lianximaijia:
                if (goodsDetails != null && check_login_tiaozhuang())
                    contactSeller();
                break;
            case R.id.ll_xin:
                if (goodsDetails != null && check_login_tiaozhuang())
                    requestHandleArrayList.add(requestAction.shop_goods_collect(this, id, collected ? "取消收藏" : "收藏"));
                break;
            case R.id.tv_share:
                if (goodsDetails != null)
                    new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl(JSONUtlis.getString(goodsDetails, "shareLink")),
                            productBean.getName(), tv_jiage.getText().toString(), pic), new ShareWeChatDialog.ShareOnClickListener() {
                        @Override
                        public void onClick(int state) {
                        }
                    }).show();
                break;
            case R.id.rl_shangpin_xiangqing_pingjia_top:
                // Comments load only when the heading is tapped, and the 705 reply fills the list.
                requestHandleArrayList.add(requestAction.shop_goods_comment(this, id));
                break;
            case R.id.tv_yixiajia:
                MToast.showToast("商品已下架，不能购买");
                break;
            case R.id.goods_details_goods:
                stickyScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.goods_details_details:
                // getTop is the details section's offset within its parent, so the scroll brings
                // that section to the top.
                stickyScrollView.smoothScrollTo(0, llShangpinXiangqingXiangxixinxi.getTop());
                break;
        }
    }
}

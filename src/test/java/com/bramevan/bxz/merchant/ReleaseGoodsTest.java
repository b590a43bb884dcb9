/*
 * Covers the goods form of ReleaseShoppingMallActivity end to end. A new item is built across the
 * type, freight template, spec and details screens and sent as m_uploadGoods, and a published item
 * is reopened from GoodsManageActivity, changed and saved. Each sub-screen is reached with next,
 * filled, and closed with returned before the form is read again. The sent parameters are checked
 * as JSON, with decoded undoing the URL encoding and escaped slashes that the values carry.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.pickPicture;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static com.bramevan.bxz.merchant.MerchantScreens.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.goodsManage.GoodsManageActivity;
import com.bramevan.bxz.ui.activity.merchant.release.AddProudtcDetailsActivity;
import com.bramevan.bxz.ui.activity.merchant.release.AddSpecsActivity;
import com.bramevan.bxz.ui.activity.merchant.release.ChoiceProudtcTypeActivity;
import com.bramevan.bxz.ui.activity.merchant.release.FreightTemplateActivity;
import com.bramevan.bxz.ui.activity.merchant.release.ReleaseShoppingMallActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Publishing goods with every part of the form, and editing published goods. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseGoodsTest {

    /**
     * URL-decodes as UTF-8, then turns JSON's escaped \/ back into /, so that contains checks can
     * match plain text and the bxz.oss address; for example, both a%2Fb and a\/b become a/b.
     */
    private static String decoded(String text) throws Exception {
        return URLDecoder.decode(text, "UTF-8").replace("\\/", "/");
    }

    /**
     * Sets a spec row's field directly instead of going through type, then calls
     * MerchantScreens.idle before returning; the profit asserted after a price change is read from
     * the same row.
     */
    private static void typeInRow(RecyclerView list, int position, int id, String text) {
        ((EditText) row(list, position).findViewById(id)).setText(text);
        MerchantScreens.idle();
    }

    @Test
    public void publishesGoodsWithPhotosSpecsAndDetails() throws Exception {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 0, R.id.tv_title);
        ReleaseShoppingMallActivity release = next(home);
        // The category and address pickers fill from the screen's first requests.
        waitUntil(() -> !release.getSortDatas().isEmpty() && !release.getAddressDatas().isEmpty());
        click(release, R.id.btn_release);
        // The form with nothing filled in reports the missing picture first.
        assertEquals("请设置商品图片", toast());

        clickInRow(release.findViewById(R.id.rv_pic), 0, R.id.cl_pic);
        pickPicture(release);
        assertEquals(2, ((RecyclerView) release.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        type(release, R.id.et_name, "保温杯");
        // The counter shows the typed length over the limit: 保温杯 is three characters, hence 3/40.
        assertEquals("3/40", text(release, R.id.tv_name_size));

        click(release, R.id.tv_type);
        ChoiceProudtcTypeActivity goodsType = next(release);
        click(goodsType, R.id.rl_type2);
        click(goodsType, R.id.toptitle_more);
        returned(goodsType);
        assertEquals("电子卡券", text(release, R.id.tv_type));

        click(release, R.id.tv_sort);
        // Confirming the dialog as it opens selects 小学教材, which later reaches the server as 三级分类id
        // 111.
        dialogButton("确定");
        assertEquals("小学教材", text(release, R.id.tv_sort));
        click(release, R.id.tv_address);
        dialogButton("确定");

        click(release, R.id.tv_express);
        FreightTemplateActivity templates = next(release);
        RecyclerView templateList = templates.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(templateList) == 2);
        clickInRow(templateList, 0, R.id.cl_content);
        // The template is picked by tapping row 0 and then backing out; its name 全国包邮 shows on the
        // form, and its id f1 is sent with the goods.
        templates.onBackPressed();
        returned(templates);
        assertEquals("全国包邮", text(release, R.id.tv_express));

        click(release, R.id.tv_spec);
        AddSpecsActivity specs = next(release);
        click(specs.findViewById(R.id.tag_00).findViewById(R.id.btn_add));
        ((EditText) specs.findViewById(R.id.tag_00).findViewById(R.id.et_add)).setText("500ml");
        click(specs, R.id.radio_01);
        RecyclerView prices = specs.findViewById(R.id.rv_add);
        typeInRow(prices, 0, R.id.et_price1, "60");
        typeInRow(prices, 0, R.id.et_price2, "50");
        typeInRow(prices, 0, R.id.et_stock, "100");
        click(specs, R.id.btn_save);
        // A supply price of 60 above a suggested retail price of 50 is refused. et_price1 is the
        // supply price and et_price2 the retail price, as the sent 供货价 60 and 建议零售价 80 confirm.
        assertEquals("建议零售价必须大于供货价", toast());
        typeInRow(prices, 0, R.id.et_price2, "80");
        assertEquals("55.20", ((TextView) row(prices, 0).findViewById(R.id.tv_profit)).getText().toString());
        click(specs, R.id.btn_save);
        returned(specs);
        assertEquals("已添加", text(release, R.id.tv_spec));

        click(release, R.id.tv_details);
        AddProudtcDetailsActivity details = next(release);
        type(details, R.id.et_content, "双层真空，保温12小时");
        click(details, R.id.iv_add_pic);
        pickPicture(details);
        click(details, R.id.btn_save);
        uploaded();
        waitUntil(details::isFinishing);
        // Saving the details first uploads the picked picture, and the wait on isFinishing covers
        // the time until the screen closes.
        returned(details);
        assertEquals("已添加", text(release, R.id.tv_details));

        click(release, R.id.checkbox);
        click(release, R.id.btn_release);
        // The photo is uploaded first; the goods follow on the main thread.
        waitUntil(() -> String.valueOf(BackendServer.lastParams("m_uploadGoods").get("product")).contains("电子卡券"));
        // The wait above has already matched a product naming 电子卡券, so lastParams now holds that
        // request and not an earlier m_uploadGoods call.
        Map<String, String> sent = BackendServer.lastParams("m_uploadGoods");
        JsonObject product = JsonParser.parseString(sent.get("product")).getAsJsonObject();
        assertEquals("保温杯", product.get("商品名称").getAsString());
        assertEquals("电子卡券", product.get("商品类型").getAsString());
        assertEquals("111", product.get("三级分类id").getAsString());
        assertEquals("f1", product.get("运费模板id").getAsString());
        // Once decoded, the photo's URL contains the bxz.oss system property, which shows that the
        // goods carry the uploaded address.
        assertTrue(decoded(product.get("imageUrl").getAsString()).contains(System.getProperty("bxz.oss")));
        assertTrue(decoded(product.get("details").getAsString()).contains("双层真空"));
        String added = decoded(sent.get("addSpecs"));
        assertTrue(added.contains("\"规格\":\"500ml\"") && added.contains("\"供货价\":\"60\"") && added.contains("\"建议零售价\":\"80\""));
        // The success toast is read only after the form finishes.
        waitUntil(release::isFinishing);
        assertEquals("商品发布成功", toast());
    }

    @Test
    public void editsPublishedGoodsAndTheirSpecs() throws Exception {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 1, R.id.tv_title);
        GoodsManageActivity manage = next(home);
        RecyclerView onSale = MerchantScreens.page(manage, 0, 5);
        // Row 0 of the first page's on-sale list opens the edit form.
        clickInRow(onSale, 0, R.id.tv_edit);
        ReleaseShoppingMallActivity edit = next(manage);
        waitUntil(() -> "保温杯".equals(text(edit, R.id.et_name)));
        assertEquals("水杯", text(edit, R.id.tv_sort));
        // In edit mode the release button reads 保存, and the category is locked: a tap on it gives
        // a toast instead of a dialog.
        assertEquals("保存", text(edit, R.id.btn_release));
        click(edit, R.id.tv_sort);
        assertEquals("该信息不可修改", toast());

        click(edit, R.id.tv_spec);
        AddSpecsActivity specs = next(edit);
        RecyclerView prices = specs.findViewById(R.id.rv_add);
        // The spec screen opens with the item's two price rows already loaded, and only row 1's
        // stock is changed.
        assertEquals(2, prices.getAdapter().getItemCount());
        typeInRow(prices, 1, R.id.et_stock, "70");
        click(specs, R.id.btn_save);
        returned(specs);

        click(edit, R.id.btn_release);
        // sent is given a predicate so that the edit of item 501 is taken and not some other
        // m_uploadGoods request.
        Map<String, String> sent = sent("m_uploadGoods", p -> p.containsKey("product") && p.get("product").contains("\"id\":\"501\""));
        // Specs the server holds go as edits: the changed stock with its ids.
        String edited = decoded(sent.get("addSpecs"));
        assertTrue(edited.contains("\"库存\":\"70\"") && edited.contains("\"价格id\":\"q2\""));
        // Saving an edit finishes the form and shows 商品保存成功 rather than the publish message.
        waitUntil(edit::isFinishing);
        assertEquals("商品保存成功", toast());
    }
}

/*
 * Reopens the 小铺 shop's CreatShopActivity from the shop home in edit mode, where the form is
 * prefilled and its button reads 保存. The background is uploaded, the freight cost is changed on
 * SetFreightActivity, and the country is switched abroad so that the city comes from
 * CityChoiceActivity. The editStore request then carries all three in its shop JSON.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogPick;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.pickPicture;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static com.bramevan.bxz.merchant.MerchantScreens.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.citychoice.CityChoiceActivity;
import com.bramevan.bxz.ui.activity.merchant.CreatShopActivity;
import com.bramevan.bxz.ui.activity.merchant.SetFreightActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing the shop from the shop home: background, freight and a city abroad, saved as an edit. */
@RunWith(RobolectricTestRunner.class)
public class ShopEditTest {

    @Test
    public void editsBackgroundFreightAndCityOfTheShop() {
        ShopHomeActivity home = MerchantScreens.shopHome("小铺");
        click(home, R.id.view_edit);
        CreatShopActivity edit = next(home);
        assertEquals("保存", text(edit, R.id.btn_creat_shop));
        assertEquals("小明的小铺", text(edit, R.id.et_shop_name));
        // The edit form loads the saved name and shows the background row that the upload below
        // fills.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_shop_bg).getVisibility());

        click(edit, R.id.iv_shop_bg);
        pickPicture(edit);
        uploaded();

        click(edit, R.id.tv_shop_freight);
        SetFreightActivity freight = next(edit);
        // The freight screen opens with the shop's saved threshold of 99, so only the cost is
        // retyped.
        assertEquals("99", text(freight, R.id.et_full));
        type(freight, R.id.et_cost, "8");
        click(freight, R.id.btn_save);
        returned(freight);
        assertEquals("已设置", text(edit, R.id.tv_shop_freight));

        click(edit, R.id.tv_shop_country);
        dialogPick("国际/港澳台");
        // Choosing 国际/港澳台 hides rl_shop_position and sends the address tap to the city list.
        assertEquals(View.GONE, edit.findViewById(R.id.rl_shop_position).getVisibility());
        click(edit, R.id.tv_shop_address);
        CityChoiceActivity city = next(edit);
        ListView cities = city.findViewById(R.id.lv_city);
        cities.performItemClick(null, 3, 3);
        returned(city);
        assertEquals("东京", text(edit, R.id.tv_shop_address));

        click(edit, R.id.btn_creat_shop);
        // The freight goes as a nested 运费设置 object whose 运费 is the new 8, and the country field
        // goes as 日本-东京 while the form shows only 东京.
        JsonObject shop = JsonParser.parseString(sent("editStore", p -> p.containsKey("shop")).get("shop")).getAsJsonObject();
        assertTrue(shop.get("店铺背景").getAsString().startsWith(System.getProperty("bxz.oss")));
        assertEquals("8", shop.getAsJsonObject("运费设置").get("运费").getAsString());
        assertEquals("日本-东京", shop.get("所属国家").getAsString());
        // 编辑成功 is read after the form finishes.
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功", toast());
    }
}

/*
 * Checks shop creation in CreatShopActivity along two entry paths. An account without a 商城 shop
 * reaches it from the 我的 tab after signing in, while create opens it for a chosen type from
 * ShopListActivity. Dialogs set the country, region and category, SetFreightActivity sets freight,
 * and CityChoiceActivity sets a city abroad; each returns to the form before the form is read. The
 * finished shop is sent as the JSON shop parameter of creatStore, which the tests pick out by its
 * name with sent.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogPick;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.pickPicture;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static com.bramevan.bxz.merchant.MerchantScreens.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.citychoice.CityChoiceActivity;
import com.bramevan.bxz.ui.activity.merchant.CreatShopActivity;
import com.bramevan.bxz.ui.activity.merchant.SetFreightActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a shop: the 商城 shop from the start (icon, name, phone); city, category and freight of another type. */
@RunWith(RobolectricTestRunner.class)
public class ShopCreateTest {

    /** The creation screen of the shop type in this row of the shop types. */
    private static CreatShopActivity create(int row) {
        AppTestSupport.login();
        ShopListActivity types = MerchantScreens.open(ShopListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShopListActivity.class));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // The list holds six shop types once loaded, and the row index passed in chooses the type.
        waitUntil(() -> rows(list) == 6);
        // Tapping the row's sb_check opens the creation screen for that type, which next returns.
        clickInRow(list, row, R.id.sb_check);
        return next(types);
    }

    /** 13800000002 has no 商城 shop: 我的 → 商城商家 opens its creation, from the main screen the sign-in opens. */
    @Test
    public void anAccountWithoutAMallShopCreatesItFromTheMyTab() {
        MainActivity main = MerchantScreens.open(MainActivity.class, AppTestSupport.signIn("13800000002", "123456"));
        AppTestSupport.tab(main, "我的");
        CreatShopActivity create = MerchantScreens.merchant(main, CreatShopActivity.class);
        assertEquals("创建店铺", text(create, R.id.btn_creat_shop));

        click(create, R.id.iv_shop_pic);
        pickPicture(create);
        uploaded();
        click(create, R.id.btn_creat_shop);
        // Here the icon is uploaded but the name is empty, so the name check is what blocks
        // creation.
        assertEquals("请设置店铺名称", toast());

        type(create, R.id.et_shop_name, "小红书店");
        type(create, R.id.et_shop_phone, "13800000002");
        click(create, R.id.btn_creat_shop);
        // The shop sent is matched on its name, and its 类型 comes out as 商城 even though this path
        // never picked a type.
        JsonObject shop = JsonParser.parseString(sent("creatStore", p -> String.valueOf(p.get("shop")).contains("小红书店")).get("shop")).getAsJsonObject();
        assertEquals("小红书店", shop.get("店铺名称").getAsString());
        assertEquals("商城", shop.get("类型").getAsString());
        // The icon field holds the uploaded address, which starts with the bxz.oss system
        // property.
        assertTrue(shop.get("店铺图标").getAsString().startsWith(System.getProperty("bxz.oss")));
        waitUntil(create::isFinishing);
        assertEquals("创建成功", toast());
    }

    @Test
    public void aNewShopTakesItsFreightBeforeItHasAny() {
        CreatShopActivity create = create(5);// 社区
        // The freight row shows for the 社区 type, and with no freight saved yet the freight screen
        // opens with et_full empty.
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_shop_freight).getVisibility());
        click(create, R.id.tv_shop_country);
        dialogPick("国内");
        // For 国内 the address opens a region dialog confirmed with 确定, while the abroad test shows
        // 国际/港澳台 opening CityChoiceActivity instead.
        click(create, R.id.tv_shop_address);
        dialogButton("确定");
        assertFalse(text(create, R.id.tv_shop_address).isEmpty());
        click(create, R.id.tv_shop_category);
        dialogPick("医疗保健");
        assertEquals("医疗保健", text(create, R.id.tv_shop_category));
        click(create, R.id.tv_shop_freight);
        SetFreightActivity freight = next(create);
        assertEquals("", text(freight, R.id.et_full));
        type(freight, R.id.et_full, "99");
        type(freight, R.id.et_cost, "6");
        click(freight, R.id.btn_save);
        returned(freight);
        // After 99 and 6 are saved, the form shows 已设置 rather than the amounts.
        assertEquals("已设置", text(create, R.id.tv_shop_freight));
    }

    @Test
    public void aShopAbroadIsCreatedWithItsCity() {
        CreatShopActivity create = create(5);// 社区
        click(create, R.id.iv_shop_pic);
        pickPicture(create);
        uploaded();
        type(create, R.id.et_shop_name, "东京药房");
        click(create, R.id.tv_shop_category);
        dialogPick("医疗保健");
        click(create, R.id.tv_shop_freight);
        SetFreightActivity freight = next(create);
        type(freight, R.id.et_full, "99");
        type(freight, R.id.et_cost, "6");
        click(freight, R.id.btn_save);
        returned(freight);
        click(create, R.id.tv_shop_country);
        dialogPick("国际/港澳台");
        click(create, R.id.tv_shop_address);
        CityChoiceActivity city = next(create);
        ((ListView) city.findViewById(R.id.lv_city)).performItemClick(null, 3, 3);
        returned(city);

        click(create, R.id.btn_creat_shop);
        JsonObject shop = JsonParser.parseString(sent("creatStore", p -> String.valueOf(p.get("shop")).contains("东京药房")).get("shop")).getAsJsonObject();
        assertEquals("日本-东京", shop.get("所属国家").getAsString());
        waitUntil(create::isFinishing);
        assertEquals("创建成功", toast());
    }
}

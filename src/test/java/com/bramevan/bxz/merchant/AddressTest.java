/*
 * Drives the shop's return-address screens against BackendServer. It opens the address list from
 * the shop home's manage grid, adds an address through the details screen, edits the second row,
 * marks it default from its checkbox and deletes the first row. Steps are checked by what the
 * screens show and by the last m_oper_ateReturnAdress request, whose type field names the
 * operation (add, edit, show, del) and whose address field carries the address as JSON.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.address.AddressDetailsActivity;
import com.bramevan.bxz.ui.activity.merchant.address.AddressListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The shop's return addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Parses the address JSON of the latest m_oper_ateReturnAdress request only, so a later
     * request of the same func, such as the list reload, replaces what it returns.
     */
    private static JsonObject sentAddress() {
        return JsonParser.parseString(BackendServer.lastParams("m_oper_ateReturnAdress").get("address")).getAsJsonObject();
    }

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        // Position 4 of the manage grid is the entry that opens the address list.
        clickInRow(home.findViewById(R.id.rv_manage), 4, R.id.tv_title);
        AddressListActivity addresses = next(home);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // BackendServer's list holds two addresses, and the first comes checked as the default.
        waitUntil(() -> rows(list) == 2);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb)).isChecked());

        click(addresses, R.id.btn_add);
        AddressDetailsActivity add = next(addresses);
        // Saving an empty form only shows a validation toast; the screen stays open.
        click(add, R.id.btn_save);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_name, "小李");
        type(add, R.id.et_phone, "13800000005");
        click(add, R.id.tv_area);
        // Confirming the area dialog with its preset choice fills tv_area, which the next line
        // checks.
        dialogButton("确定");
        assertFalse(text(add, R.id.tv_area).isEmpty());
        type(add, R.id.et_address, "前海路3号");
        // Choosing default before saving makes the sent address's 状态 read 默认地址, as checked below.
        click(add, R.id.tv_default);
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        assertEquals("add", BackendServer.lastParams("m_oper_ateReturnAdress").get("type"));
        assertEquals("小李", sentAddress().get("姓名").getAsString());
        assertEquals("默认地址", sentAddress().get("状态").getAsString());
        // Handing the result back makes the list ask for its addresses again, seen as a request of
        // type show.
        returned(add);
        waitUntil(() -> "show".equals(BackendServer.lastParams("m_oper_ateReturnAdress").get("type")));

        clickInRow(list, 1, R.id.tv_edit);
        AddressDetailsActivity edit = next(addresses);
        // The edit screen is filled from the tapped row before anything is typed.
        assertEquals("仓库", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "东莞仓库");
        click(edit, R.id.btn_save);
        waitUntil(edit::isFinishing);
        assertEquals("edit", BackendServer.lastParams("m_oper_ateReturnAdress").get("type"));
        // The edit request carries the row's id, d2 for the second address.
        assertEquals("d2", sentAddress().get("id").getAsString());
        returned(edit);
        // After the result is handed back, the reloaded row shows the new name.
        assertEquals("东莞仓库", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());

        // No looper run before the check: the reply would send the next request (the list again) at once.
        row(list, 1).findViewById(R.id.cb).performClick();
        sent("m_oper_ateReturnAdress", p -> "edit".equals(p.get("type")) && p.get("address").contains("\"状态\":\"默认地址\""));
        // The list is loaded again; the stand-in's list still has the first address as the default.
        waitUntil(() -> !((CheckBox) row(list, 1).findViewById(R.id.cb)).isChecked());

        clickInRow(list, 0, R.id.tv_del);
        dialogButton("确定");
        // Confirming the delete reloads the list down to one row; the request names the first
        // row's id, d1.
        waitUntil(() -> rows(list) == 1);
        assertEquals("del", BackendServer.lastParams("m_oper_ateReturnAdress").get("type"));
        assertEquals("d1", sentAddress().get("id").getAsString());
    }
}

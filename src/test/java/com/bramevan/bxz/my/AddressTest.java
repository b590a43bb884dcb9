/*
 * Drives the delivery-address screens against the test backend in one test that must run in order:
 * set a new default, delete, add, then edit. It logs in, opens the address list and uses the
 * MyScreens helpers to wait for rows, tap views inside rows and open the screens those taps start.
 * Each step checks the screen and also the parameters the backend last received for
 * ShouhuoAddress. The last step's row 1 is whichever address is left after the delete.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.confirm;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.shopping.dizhi.BianjiShouhuoDizhiActivity;
import com.bramevan.bxz.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** The buyer's delivery addresses: list, set the default, delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressesAreListedMadeDefaultDeletedAddedAndEdited() {
        AppTestSupport.login();
        // open starts the activity with an empty intent and runs it through Robolectric's full
        // setup, as a launch would.
        ShouhuoDizhiActivity addresses = open(ShouhuoDizhiActivity.class);
        // Row 0 is the notice header, then the two addresses, then the 新增地址 footer.
        RecyclerView rows = list(addresses, R.id.rv_recyclerview, 2);
        // rowText lays the list out again until a holder exists at that adapter position, so a row
        // is read only after it is bound.
        assertEquals("默认地址", MyScreens.rowText(rows, 1, R.id.tv_checkbox_set_default));
        assertEquals("设为默认", MyScreens.rowText(rows, 2, R.id.tv_checkbox_set_default));

        // Tapping the second address's default area moves the label: the wait holds until row 2
        // reads 默认地址, and row 1 must then read 设为默认, so only one address is the default at a time.
        tapRow(rows, 2, R.id.rl_checkbox_set_default);
        waitUntil(() -> "默认地址".equals(MyScreens.rowText(rows, 2, R.id.tv_checkbox_set_default)));
        assertEquals("设为默认", MyScreens.rowText(rows, 1, R.id.tv_checkbox_set_default));
        // The change goes out as type edit, and its address parameter is JSON text; the substring
        // check does not depend on the order of fields in it.
        Map<String, String> sent = BackendServer.lastParams("ShouhuoAddress");
        assertEquals("edit", sent.get("type"));
        assertTrue(sent.get("address").contains("\"defaultAddress\":\"是\""));

        // Deleting asks first, and confirm presses the dialog's right-hand button. The count then
        // drops from four items (header, two addresses, footer) to three.
        tapRow(rows, 1, R.id.tv_delete);
        confirm();
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("del", BackendServer.lastParams("ShouhuoAddress").get("type"));

        // The footer is the last adapter item, so its position is taken from the count after the
        // delete rather than fixed.
        tapRow(rows, rows.getAdapter().getItemCount() - 1, R.id.btn_bottom);
        BianjiShouhuoDizhiActivity add = follow(addresses, BianjiShouhuoDizhiActivity.class);
        // An empty form is refused with the name prompt. With name and phone filled, the next
        // refusal is the area prompt, so the name is checked before the area.
        tap(add, R.id.toptitle_more);
        toast("请输入收货人姓名");
        type(add, R.id.et_xiugai_shouhuo_dizhi_name, "小红");
        type(add, R.id.et_xiugai_shouhuo_dizhi_phone, "13800000002");
        tap(add, R.id.toptitle_more);
        toast("请选择所在地区");
        // pickCity opens the picker and presses 确定, taking whatever place the picker shows first.
        MyScreens.pickCity(add, R.id.tv_xiugai_shouhuo_dizhi_area);
        type(add, R.id.et_xiugai_shouhuo_dizhi_dizhi, "人民路8号");
        tap(add, R.id.toptitle_more);
        toast("保存成功");
        sent = BackendServer.lastParams("ShouhuoAddress");
        assertEquals("add", sent.get("type"));
        assertTrue(sent.get("address").contains("人民路8号"));

        // Row 1 now holds the address that survived the delete; its edit screen opens prefilled,
        // with the area shown as province, city and district separated by spaces.
        tapRow(rows, 1, R.id.tv_edit);
        BianjiShouhuoDizhiActivity edit = follow(addresses, BianjiShouhuoDizhiActivity.class);
        assertEquals("上海市 上海市 浦东新区", text(edit, R.id.tv_xiugai_shouhuo_dizhi_area));
        assertEquals("世纪大道100号", text(edit, R.id.et_xiugai_shouhuo_dizhi_dizhi));
    }
}

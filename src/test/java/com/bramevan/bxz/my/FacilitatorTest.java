package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.my.MyScreens.toast;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.UpgradeFacilitatorBean;
import com.bramevan.bxz.ui.activity.my.facilitator.FacilitatorInfoActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.FacilitatorSalesRecordActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.RegisterFacilitatorActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** Registering as a facilitator (inviter, location, bean deduction, the cashier) and the sales records. */
@RunWith(RobolectricTestRunner.class)
public class FacilitatorTest {

    @Test
    public void registerWithBeansGoesToTheCashier() throws Exception {
        AppTestSupport.login();
        UpgradeFacilitatorBean offer = new Gson().fromJson("{\"referrerAccount\":\"\",\"referrerName\":\"\",\"price\":\"100.00\","
                + "\"bean\":500,\"proportion\":10,\"explain\":\"金豆可抵扣\",\"voucherNum\":0}", UpgradeFacilitatorBean.class);
        RegisterFacilitatorActivity register = open(RegisterFacilitatorActivity.class, new Intent().putExtra("bean", offer));
        assertEquals("确认升级（¥100.00）", text(register, R.id.activity_register_facilitator_btn));
        tap(register, R.id.activity_register_facilitator_btn);
        toast("请设置服务商位置");
        MyScreens.pickCity(register, R.id.activity_register_facilitator_address);
        waitUntil(() -> text(register, R.id.activity_register_facilitator_address).length() > 0);
        type(register, R.id.activity_register_facilitator_referrer_account, "13800000002");
        tap(register, R.id.activity_register_facilitator_referrer_name);
        waitUntil(() -> "*红".equals(text(register, R.id.activity_register_facilitator_referrer_name)));
        tap(register, R.id.activity_register_facilitator_switch);
        assertEquals("¥50.00", text(register, R.id.activity_register_facilitator_unpaid));
        tap(register, R.id.activity_register_facilitator_agree);
        tap(register, R.id.activity_register_facilitator_btn);
        waitUntil(register::isFinishing);
        Map<String, String> sent = BackendServer.lastParams("S_service_order");
        assertEquals("50.00", sent.get("price"));
        assertEquals("金豆", sent.get("deductType"));
        assertEquals("13800000002", sent.get("inviterAccount"));
        follow(register, WebActivity.class);
    }

    @Test
    public void salesRecordsFromTheFacilitatorPage() {
        AppTestSupport.login();
        FacilitatorInfoActivity info = open(FacilitatorInfoActivity.class);
        tap(info, R.id.toptitle_more);
        FacilitatorSalesRecordActivity records = follow(info, FacilitatorSalesRecordActivity.class);
        list(records, R.id.activity_facilitator_sales_record_recycler_view, 2);
        assertEquals("0", BackendServer.lastParams("S_sales_list").get("page"));
    }
}

/*
 * Fixes how three CommonUtlis helpers behave. checkMoney accepts an amount only when it is
 * numeric, not zero and within the balance, and toasts the reason for any refusal. mUrl and mUrl2
 * append the login's onlyID and the version, and mUrl2 also adds the account. clearPersonalData
 * empties the login fields but keeps the device fields of the saved request map.
 */
package com.bramevan.bxz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The money, link and account rules that paying, sharing and logging out rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtlisTest {

    @Test
    public void checkMoneyPassesOnlyAmountsTheBalanceCovers() {
        // Values compare as numbers, so 10.50 against 10.5 passes, and an amount equal to the
        // balance is enough.
        assertTrue(CommonUtlis.checkMoney("10.50", "10.5"));
        assertTrue(CommonUtlis.checkMoney("100", "0.01"));

        assertFalse(CommonUtlis.checkMoney("10", "10.01"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // A balance that never arrived counts as nothing.
        assertFalse(CommonUtlis.checkMoney("", "1"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // A zero amount and text with a unit are both refused as wrong amounts, not as a short
        // balance.
        assertFalse(CommonUtlis.checkMoney("10", "0"));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonUtlis.checkMoney("10", "1元"));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLinksCarryTheUserAndVersion() {
        AppTestSupport.login();
        // A link without a query gets ? before the added parameters, while one that already has a
        // query gets &.
        assertEquals("http://h/p?onlyID=" + AppTestSupport.ONLY_ID + "&version=3.1.1", CommonUtlis.mUrl("http://h/p"));
        assertEquals("http://h/p?a=1&onlyID=" + AppTestSupport.ONLY_ID + "&version=3.1.1", CommonUtlis.mUrl("http://h/p?a=1"));
        assertEquals("http://h/p?onlyID=" + AppTestSupport.ONLY_ID + "&version=3.1.1&account=" + AppTestSupport.ACCOUNT,
                CommonUtlis.mUrl2("http://h/p"));
    }

    @Test
    public void loggingOutForgetsTheAccountButKeepsThePhoneInfo() {
        HashMap<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("手机ID", "phone-1");
        requestInfo.put("版本号", "3.1.1");
        // The map is saved before login, and login writes 账号 into the same stored map.
        CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfo);
        AppTestSupport.login();
        assertEquals(AppTestSupport.ACCOUNT, CommonUtlis.loadMap("SP_REQUESTINFO_JSON").get("账号"));

        CommonUtlis.clearPersonalData();

        SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        assertEquals("", preferences.getString("SP_LOGINTYPE", ""));
        assertEquals("", preferences.getString("SP_ONLYID", ""));
        HashMap<String, Object> after = CommonUtlis.loadMap("SP_REQUESTINFO_JSON");
        // The account and random code stay as keys holding empty strings, while the phone id saved
        // earlier survives.
        assertEquals("", after.get("账号"));
        assertEquals("", after.get("随机码"));
        assertEquals("phone-1", after.get("手机ID"));
    }
}

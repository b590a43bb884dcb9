/*
 * Covers three sign-in paths: password sign-in through LoginActivity, the forced sign-out when the
 * account is used on another device, and WelcomeActivity's start for a returning user. The first
 * test checks the refusals and then every preference a good sign-in stores, including the request
 * map saved under SP_REQUESTINFO_JSON. The second changes the random code in that map so the next
 * request is refused. The third makes getPayWebUrl fail and checks that MainActivity is still
 * started exactly once.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.activity.login.WelcomeActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signsInWithTheStandInsAccountAndRefusesAWrongPassword() {
        LoginActivity login = Ui.open(LoginActivity.class, new Intent());
        Ui.tap(login, R.id.btn_login);
        // With no account typed, the screen toasts before checking the password.
        AppTestSupport.toast("请输入账号");

        Ui.type(login, R.id.et_account, AppTestSupport.ACCOUNT);
        Ui.type(login, R.id.et_password, "654321");
        Ui.tap(login, R.id.btn_login);
        AppTestSupport.toast("账号或密码错误");
        // A wrong password keeps the user on the sign-in screen.
        assertFalse(login.isFinishing());

        // Only the password is retyped; the account typed earlier stays in its field.
        Ui.type(login, R.id.et_password, AppTestSupport.PASSWORD);
        Ui.tap(login, R.id.btn_login);
        AppTestSupport.waitUntil(login::isFinishing);
        // The sign-in request carries the plain password as typed.
        assertEquals(AppTestSupport.PASSWORD, BackendServer.lastParams("login").get("password"));
        SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        assertEquals("成功", preferences.getString("SP_LOGINTYPE", ""));
        assertEquals(AppTestSupport.ACCOUNT, preferences.getString("SP_LOGINZHANHAO", ""));
        assertEquals(AppTestSupport.RANDOM_CODE, preferences.getString("SP_RANDOMCODE", ""));
        assertEquals(AppTestSupport.ONLY_ID, preferences.getString("SP_ONLYID", ""));
        assertEquals(AppTestSupport.NICKNAME, preferences.getString("SP_NICKNAME", ""));
        assertEquals(AppTestSupport.ACCOUNT, preferences.getString("SP_BANGDINGPHONE", ""));
        // Later requests carry the signed-in account.
        assertTrue(CommonUtlis.loadMap("SP_REQUESTINFO_JSON").containsValue(AppTestSupport.RANDOM_CODE));
    }

    @Test
    public void aSignInElsewhereLeadsBackToTheSignInScreen() {
        AppTestSupport.login();
        // The account signed in on another phone, which got a new random code.
        HashMap<String, Object> requestInfo = CommonUtlis.loadMap("SP_REQUESTINFO_JSON");
        // The stored random code is replaced with "r-old", which differs from RANDOM_CODE, so the
        // next request made with this map is refused.
        requestInfo.put("随机码", "r-old");
        CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfo);
        GroupInfoActivity screen = Ui.open(GroupInfoActivity.class, new Intent().putExtra("groupId", "20001_group"));
        // The test waits until the dialog's left button exists, which shows the refusal has
        // reached the screen.
        AppTestSupport.waitUntil(() -> screen.getmDialog().findViewById(R.id.btn_dialog_left) != null);
        assertEquals("该账号在其他设备登录\n请重新登录", ((TextView) screen.getmDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // The left button leads to LoginActivity and clears SP_LOGINTYPE, so the next start is
        // treated as signed out.
        screen.getmDialog().findViewById(R.id.btn_dialog_left).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getInstance().getSharedPreferences().getString("SP_LOGINTYPE", ""));
    }

    @Test
    public void aReturningUserReachesTheMainScreenOnceThoughTheStartRequestFails() throws Exception {
        // commit writes the flag synchronously, so the welcome page sees it as soon as it opens.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putBoolean("勾选协议", true).commit();
        // No reply of the stand-in's for it: the request fails with a server error.
        File failing = AppTestSupport.reply("main", "getPayWebUrl", "\"\"");
        try {
            WelcomeActivity welcome = Ui.open(WelcomeActivity.class, new Intent());
            // For about 2000 ms of real time, the looper is advanced 100 ms per step with a 10 ms
            // real sleep between steps, so both background replies and delayed posts get to run.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            int mains = 0;
            // Every started intent is drained and counted, rather than only the first, so a second
            // MainActivity start would fail the assertion.
            for (Intent started = Ui.next(welcome); started != null; started = Ui.next(welcome)) {
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) mains++;
            }
            assertEquals(1, mains);
        } finally {
            failing.delete();
        }
    }
}

package com.bramevan.bxz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

import standin.BackendServer;
import standin.chat.ChatServer;
import standin.oss.OssServer;

/**
 * Shared test support. The stand-in servers start once per JVM, before the app is created
 * (ui.TestApp calls start()), so ConstantUtlis points at them. login() writes what the sign-in
 * screen writes for a test account of stubs/standin/backend/accounts.json. loopj answers on its own
 * threads and posts back to the main looper, which waitUntil keeps running.
 */
public class AppTestSupport {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String RANDOM_CODE = "r-13800000001";
    public static final String ONLY_ID = "10001";
    public static final String NICKNAME = "小明";

    public static void start() {
        BackendServer.start();
        ChatServer.start();
        try {
            OssServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For a test under a plain Application (@Config(application = Application.class)): what
     * App.onCreate sets up for requests, after the stand-ins.
     */
    public static void setUpRequests() {
        start();
        SharedPreferencesUtils.init(ApplicationProvider.getApplicationContext(), "bxz");
        HttpManager.init(ConstantUtlis.URL);
    }

    /** Also sets 账号 and 随机码 in the request info every request carries (SP_REQUESTINFO_JSON). */
    public static void login() {
        SharedPreferences preferences = ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("SP_LOGINTYPE", "成功")
                .putString("SP_LOGINZHANHAO", ACCOUNT)
                .putString("SP_USERPHONE", ACCOUNT)
                .putString("SP_RANDOMCODE", RANDOM_CODE)
                .putString("SP_ONLYID", ONLY_ID)
                .putString("SP_NICKNAME", NICKNAME)
                .putString("SP_USERIMG", System.getProperty("bxz.backend") + "/web/img/head_" + ONLY_ID + ".png")
                .commit();
        try {
            JSONObject requestInfo = new JSONObject(preferences.getString("SP_REQUESTINFO_JSON", "{}"));
            requestInfo.put("账号", ACCOUNT);
            requestInfo.put("随机码", RANDOM_CODE);
            preferences.edit().putString("SP_REQUESTINFO_JSON", requestInfo.toString()).commit();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMillis. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10000);
    }
}

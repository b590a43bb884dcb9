package com.bramevan.bxz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.server.network.HttpManager;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    /** Where reply() writes; the backend stand-in reads it only once a test has set bxz.backend.replies. */
    public static final File REPLIES = new File("target/test-replies");

    /**
     * Signs in through the sign-in screen (where 登录/注册 leads) with an account of accounts.json;
     * returns what it then starts: the main screen, opened afresh.
     */
    public static Intent signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Taps the main screen's bottom tab with this title, once the backend has listed the tabs. */
    public static void tab(Activity main, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_bottom)).getChildAt(0);
        waitUntil(() -> find(tabs, title) != null);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (find(tabs.getChildAt(i), title) != null) tabs.getChildAt(i).performClick();
        }
        waitUntil(() -> true);
    }

    /**
     * Has the backend stand-in answer func with this reply: a file of the test's own, read before
     * stubs/standin/backend/*.json, that the caller deletes when done.
     */
    public static File reply(String area, String func, String json) throws IOException {
        REPLIES.mkdirs();
        System.setProperty("bxz.backend.replies", REPLIES.getAbsolutePath());
        File replies = new File(REPLIES, area + ".json");
        Files.write(replies.toPath(), ("{\"" + func + "\": " + json + "}").getBytes(StandardCharsets.UTF_8));
        return replies;
    }

    /** Runs the main looper until the condition holds; fails after timeoutMillis. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            NullPointerException notThereYet = null;
            try {
                if (condition.getAsBoolean()) return;
            } catch (NullPointerException e) {
                notThereYet = e; // a view the condition looks up is not there yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMillis + " ms", notThereYet);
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

    /** Waits for the code's toast with exactly this text. */
    public static void toast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; the last one: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The first view under root, itself included, that shows exactly this text. */
    public static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the gallery's choice back to the screen that opened it. */
    public static void picked(Activity screen, String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia item = new LocalMedia();
            item.setPath(path);
            media.add(item);
        }
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the gallery was not opened", gallery);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("picture_selector_result", media));
        waitUntil(() -> true);
    }
}

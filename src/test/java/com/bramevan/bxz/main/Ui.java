package com.bramevan.bxz.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bramevan.bxz.AppTestSupport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Small steps the main part's tests share: start a screen, type, tap, read toasts. */
class Ui {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), screen));
        return controller.setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view; the bindings' debounce lets the next tap through once the looper ran. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs in through the sign-in screen, which also connects the chat link. */
    static void signIn() {
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
    }

    /** Another account's app sends this request (fields name, value, ...) to the backend stand-in. */
    static void as(String account, String func, String... fields) {
        try {
            StringBuilder form = new StringBuilder("func=" + func + "&" + URLEncoder.encode("账号", "UTF-8") + "=" + account
                    + "&" + URLEncoder.encode("随机码", "UTF-8") + "=r-" + account);
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("bxz.backend")).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!reply.contains("\"状态\":\"成功\"")) throw new AssertionError(func + ": " + reply);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent peek(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

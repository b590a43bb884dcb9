package com.bramevan.bxz.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bramevan.bxz.AppTestSupport;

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

    static Intent peek(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

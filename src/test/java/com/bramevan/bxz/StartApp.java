/*
 * Robolectric test that drives the launch path and records each screen. start resolves and builds
 * the launcher activity, moves to MainActivity with the intent the welcome screen asked for, then
 * clicks every bottom tab. settle advances the main looper's clock while real time passes. show
 * renders a screen, prints its visible texts through collect, and saves a PNG numbered by shot.
 */
package com.bramevan.bxz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.ui.activity.MainActivity;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, in Robolectric (README: mvn -B test -Dtest=StartApp): the
 * stand-in servers come up with the application (ui.TestApp), the launcher activity opens, the
 * agreement is ticked and the enter image tapped, and the main page opens with the tabs the
 * backend lists; every tab is visited. Each screen's visible texts are printed and its picture
 * saved as target/start/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    /**
     * Counts saved screenshots; it is pre-incremented, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first activity answering MAIN/LAUNCHER is the one started; if none is declared,
        // get(0) throws and the test fails.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(context, found.get(0).activityInfo.name);
        Activity welcome = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        settle(1500);
        show(welcome, "welcome");

        welcome.findViewById(R.id.check).performClick();
        settle(300);
        welcome.findViewById(R.id.iv_click).performClick();
        // Robolectric does not launch the next screen by itself; the intent the welcome screen
        // asked to start is read back here and used to build MainActivity.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        ViewGroup tabViews = (ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tl_bottom)).getChildAt(0);
        // The tab strip fills only after the backend answers, so without this wait the loop below
        // could see zero children.
        AppTestSupport.waitUntil(() -> tabViews.getChildCount() > 0);
        for (int i = 0; i < tabViews.getChildCount(); i++) {
            tabViews.getChildAt(i).performClick();
            settle(1500);
            show(main, "tab" + i);
        }
        controller.pause().stop().destroy();
    }

    /** Lets the app run for a while: the main looper goes on while the stand-ins answer. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 20 ms and runs what falls due, while the sleep
            // gives background threads real time to answer; 1500 ms is about 75 such rounds.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of failing the test.
                return;
            }
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Drawing runs the pager's scroll to its end, as the screen's frames would.
        for (int i = 0; i < 3; i++) {
            // Before layout the decor view may be 0 by 0, and createBitmap rejects a zero size, so
            // each side is kept at least 1.
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
            settle(100);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + "): " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // For example, the third screenshot, named tab2, becomes target/start/03-tab2.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one with no on-screen part, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen's texts print on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.bramevan.bxz.discover;

import static com.bramevan.bxz.AppTestSupport.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * What the discover tests do on the screens: open one as the app opens it, follow the screen a tap
 * started, tap, type, read the code's toasts and dialogs, hand back a picker's choice.
 */
class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(ApplicationProvider.getApplicationContext(), screen)).setup().get();
    }

    /** Opens the screen the last tap started, with the extras it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = started(from, expected);
        return open(expected, next);
    }

    /** The screen of this class the tap started, once it is (what else was started on the way aside). */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The 首页 tab of the main page once it is shown (its views, apart from the other tabs'). */
    static View home(Activity main) {
        AppTestSupport.waitUntil(() -> main.findViewById(com.bramevan.bxz.R.id.viewPage_home) != null);
        return (View) main.findViewById(com.bramevan.bxz.R.id.viewPage_home).getParent();
    }

    /** The activity's fragment of this class once its view is there. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        AppTestSupport.waitUntil(() -> first(activity, type) != null && first(activity, type).getView() != null);
        return first(activity, type);
    }

    private static <F extends Fragment> F first(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static long lastGuardedTap;

    /**
     * Taps a view whose screen drops a second tap within a second (onMoreClick, on the wall
     * clock): waits until a second has passed since the last such tap.
     */
    static void tapGuarded(View view) {
        long wait = lastGuardedTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastGuardedTap = System.currentTimeMillis();
        tap(view);
    }

    static void tapGuarded(Activity activity, int id) {
        tapGuarded(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    /** Lets the app's clock run on (timers, countdowns) while the stand-ins answer. */
    static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppTestSupport.waitUntil(() -> true);
    }

    /** Waits until the list shows at least this many rows and lays them out. */
    static RecyclerView rows(RecyclerView list, int rows) {
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && (list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? count(list) : list.getAdapter().getItemCount()) >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row + " is not laid out", holder);
        return holder.itemView;
    }

    /** The dialog on screen that holds this view (the loader and earlier dialogs aside). */
    static Dialog dialog(int id) {
        AppTestSupport.waitUntil(() -> showing(id, null) != null);
        return showing(id, null);
    }

    /** The dialog on screen that shows this text. */
    static Dialog dialogSaying(String text) {
        AppTestSupport.waitUntil(() -> showing(0, text) != null);
        return showing(0, text);
    }

    private static Dialog showing(int id, String text) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (!dialog.isShowing()) continue;
            View root = dialog.getWindow().getDecorView();
            if (id != 0 ? root.findViewById(id) != null : find(root, text) != null) return dialog;
        }
        return null;
    }

    /** Taps the view (or the list row) showing this text in the dialog on screen that shows it. */
    static void tapInDialog(String text) {
        View found = find(dialogSaying(text).getWindow().getDecorView(), text);
        if (found.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) found.getParent();
            int position = list.getPositionForView(found);
            list.performItemClick(found, position, list.getItemIdAtPosition(position));
            AppTestSupport.waitUntil(() -> true);
        } else {
            tap(found);
        }
    }

    /** The rows of a list's data (a load-more row aside). */
    static int count(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A picture file on the device, as the gallery would hand it over. */
    static String picture(String name) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}

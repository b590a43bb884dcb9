package com.bramevan.bxz.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the study tests do on the screens: open the 学咖 tab as the app shows it, follow the screen a
 * tap started, tap, type, read the code's toasts and dialogs, hand back a picker's choice, and have
 * the backend stand-in answer one action otherwise for a test.
 */
class Study {
    /** What reply() writes, read by the backend stand-in before study.json. */
    private static final File REPLIES = new File(AppTestSupport.REPLIES, "study.json");

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(ApplicationProvider.getApplicationContext(), screen)).setup().get();
    }

    /** MainActivity with its 学咖 tab shown; the tab's fragment. */
    static StudyFragment studyTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tl_bottom)).getChildAt(0);
        AppTestSupport.waitUntil(() -> tabs.getChildCount() > 1);
        tap(tabs.getChildAt(1));
        StudyFragment study = fragment(main.getSupportFragmentManager(), StudyFragment.class);
        AppTestSupport.waitUntil(() -> study.getView() != null);
        return study;
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        AppTestSupport.waitUntil(() -> find(manager.getFragments(), type) != null);
        return find(manager.getFragments(), type);
    }

    static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** Opens the screen the last tap started, with the extras it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    static Intent started(Activity from, Class<? extends Activity> expected) {
        ShadowActivity shadow = shadowOf(from);
        try {
            AppTestSupport.waitUntil(() -> {
                // A permission prompt of the system is started with no screen of the app's in it.
                while (shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() == null) {
                    shadow.getNextStartedActivity();
                }
                return shadow.peekNextStartedActivity() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("nothing was started");
        }
        Intent next = shadow.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands a screen's result back to the one that started it for a result. */
    static void back(Activity from, Intent started, Activity to) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppTestSupport.waitUntil(() -> true);
    }

    static void tap(View view) {
        view.performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static long lastGuardedTap;

    /** Taps a view whose screen drops a second tap within a second (onMoreClick). */
    static void tapGuarded(Activity activity, int id) {
        long wait = lastGuardedTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastGuardedTap = System.currentTimeMillis();
        tap(activity, id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Waits until the list holds at least this many rows of data (not its empty or load-more row) and lays them out. */
    static RecyclerView rows(RecyclerView list, int rows) {
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && count(list) >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The rows of data the list holds (without a load-more row). */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row + " is not laid out", holder);
        return holder.itemView;
    }

    /** The dialog the code showed last. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The showing dialog that holds this view (a loading dialog may have come after it). */
    static Dialog dialogWith(int id) {
        AppTestSupport.waitUntil(() -> showingWith(id) != null);
        return showingWith(id);
    }

    private static Dialog showingWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** Taps the view showing this text in a showing dialog (the latest that has it); in a list, its row. */
    static void tapInDialog(String text) {
        AppTestSupport.waitUntil(() -> inDialog(text) != null);
        View found = inDialog(text);
        View row = found;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            AppTestSupport.waitUntil(() -> true);
        } else {
            tap(found);
        }
    }

    private static View inDialog(String text) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View decor = dialogs.get(i).getWindow().getDecorView();
            // Lays the dialog out, so that a list in it has its rows.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            View found = AppTestSupport.find(decor, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The backend stand-in answers this action with this reply until clearReplies(). */
    static void reply(String func, String json) throws IOException {
        AppTestSupport.reply("study", func, json);
    }

    /** The reply study.json holds for this action, to be changed and given with reply(). */
    static JSONObject standInReply(String func) throws IOException, JSONException {
        String all = new String(Files.readAllBytes(new File("stubs/standin/backend/study.json").toPath()), StandardCharsets.UTF_8);
        return new JSONObject(all).getJSONObject(func);
    }

    static void clearReplies() {
        REPLIES.delete();
    }
}

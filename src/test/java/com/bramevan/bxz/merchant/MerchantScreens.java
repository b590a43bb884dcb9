package com.bramevan.bxz.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Walks the merchant screens as a user does: opens the screen a tap starts, hands a screen's result
 * back to the one that asked for it, answers dialogs and reads toasts. Replies come from the
 * backend stand-in (stubs/standin/backend/merchant.json).
 */
class MerchantScreens {
    private static final Map<Activity, Activity> PARENTS = new HashMap<>();
    private static final Map<Activity, Intent> FOR_RESULT = new HashMap<>();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The home of an open shop, with the extras MyFragment's 商城商家 (商城) and the shop list (others) pass. */
    static ShopHomeActivity shopHome(String shopType) {
        AppTestSupport.login();
        ShopHomeActivity home = open(ShopHomeActivity.class, new Intent(ApplicationProvider.getApplicationContext(), ShopHomeActivity.class)
                .putExtra("shopType", shopType).putExtra("shopId", "商城".equals(shopType) ? "1" : "2")
                .putExtra("shopTypeName", "商城".equals(shopType) ? "商城店铺" : shopType));
        TextView name = home.findViewById(R.id.tv_name);
        AppTestSupport.waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** The screen the last tap on from started (with or without a result wanted). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        idle();
        ShadowActivity shadow = shadowOf(from);
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            shadow.getNextStartedActivityForResult();
            PARENTS.put(activity, from);
            FOR_RESULT.put(activity, forResult.intent);
        }
        idle();
        return activity;
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    static void returned(Activity child) {
        idle();
        Activity parent = PARENTS.remove(child);
        if (parent == null) return;
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(FOR_RESULT.remove(child), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /**
     * Picks the gallery's one picture in the picture screen the last tap opened and hands it back
     * (to the screen's listener, or as its result).
     */
    static void pickPicture(Activity caller) {
        if (GalleryProvider.picture == null) {
            GalleryProvider.holdPicture(caller.getCacheDir());
            Robolectric.setupContentProvider(GalleryProvider.class, "media");
            shadowOf(caller.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity gallery = next(caller);
        android.widget.GridView grid = (android.widget.GridView) findType(gallery.getWindow().getDecorView(), android.widget.GridView.class);
        int last = grid.getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        idle();
        click(findStart(gallery.getWindow().getDecorView(), "完成"));
        returned(gallery);
    }

    /** Waits until an upload begun by the last tap has ended (its progress dialog came and went). */
    static void uploaded() {
        AppTestSupport.waitUntil(() -> progress() != null);
        AppTestSupport.waitUntil(() -> !progress().isShowing());
    }

    private static Dialog progress() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog) found = dialog;
        }
        return found;
    }

    static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findStart(View root, String start) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findStart(group.getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays out a list so its rows exist, then returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The rows of a list's adapter (a load-more row is not one). */
    static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void clickInRow(RecyclerView list, int position, int id) {
        click(row(list, position).findViewById(id));
    }

    /**
     * Waits, without running the main looper, until the backend stand-in has received a request of
     * func that passes the check, so a reply that sends the next request cannot overwrite it first.
     */
    static Map<String, String> sent(String func, java.util.function.Predicate<Map<String, String>> check) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Map<String, String> params = standin.BackendServer.lastParams(func);
            if (check.test(params)) return params;
            if (System.currentTimeMillis() > end) throw new AssertionError(func + " not sent as expected: " + params);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The latest open dialog that shows this text (the loading spinner may have opened since). */
    static Dialog dialogWith(String text) {
        idle();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        throw new AssertionError("no open dialog shows " + text);
    }

    /** Taps the button with this text in the open dialog that has one. */
    static void dialogButton(String text) {
        click(find(dialogWith(text).getWindow().getDecorView(), text));
    }

    /** Picks an entry of the open list dialog. */
    static void dialogPick(String item) {
        AdapterView<?> list = dialogWith(item).findViewById(R.id.lv_dialog_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

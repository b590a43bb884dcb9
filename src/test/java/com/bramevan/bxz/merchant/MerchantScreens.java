package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopListActivity;
import com.bramevan.bxz.ui.fragment.MyFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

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

    /**
     * Sets 酒店 (the third shop type) paid for in the backend stand-in, by a reply file that the
     * test alone writes (the payment stand-in never pays); the caller deletes the file returned.
     */
    static File paidHotel() throws IOException {
        JsonObject reply = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/backend/merchant.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("m_storetype_list");
        reply.getAsJsonArray("店铺类别列表").get(2).getAsJsonObject().addProperty("店铺状态", "已支付");
        return AppTestSupport.reply("merchant", "m_storetype_list", reply.toString());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The home of an open shop, reached as a user reaches it: the 商城 shop through the 我的 page's
     * 商城商家, any other through the list of shop types.
     */
    static ShopHomeActivity shopHome(String shopType) {
        AppTestSupport.login();
        ShopHomeActivity home;
        if ("商城".equals(shopType)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
            home = merchant(host, ShopHomeActivity.class);
        } else {
            ShopListActivity types = open(ShopListActivity.class, new Intent(ApplicationProvider.getApplicationContext(), ShopListActivity.class));
            RecyclerView list = types.findViewById(R.id.recyclerView);
            AppTestSupport.waitUntil(() -> rows(list) == 6);
            clickInRow(list, 1, R.id.sb_check);// 小铺
            home = next(types);
        }
        assertEquals(shopType, home.getIntent().getStringExtra("shopType"));
        TextView name = home.findViewById(R.id.tv_name);
        AppTestSupport.waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** Taps 商城商家 on the 我的 page shown in host and opens the screen it leads to. */
    static <T extends Activity> T merchant(Activity host, Class<T> expected) {
        GridView grid = host.findViewById(R.id.rv_my_fragment_list);
        int merchant = 0;
        while (find(grid.getAdapter().getView(merchant, null, grid), "商城商家") == null) merchant++;
        grid.performItemClick(null, merchant, merchant);
        // The page may start other screens of its own (a location prompt); the one wanted is kept.
        AppTestSupport.waitUntil(() -> {
            Intent started = shadowOf(host).peekNextStartedActivity();
            if (started != null && (started.getComponent() == null
                    || !expected.getName().equals(started.getComponent().getClassName()))) {
                shadowOf(host).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        return next(host);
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
        GalleryProvider.holdPicture(caller.getCacheDir());
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        shadowOf(caller.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity gallery = next(caller);
        GridView grid = (GridView) find(gallery.getWindow().getDecorView(), v -> v instanceof GridView);
        int last = grid.getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        idle();
        click(find(gallery.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")));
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

    /** Shows a page of a screen's pager and returns its list once rows have loaded. */
    static RecyclerView page(Activity activity, int position, int rows) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        idle();
        RecyclerView list = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> rows(list) == rows);
        return list;
    }

    static void clickInRow(RecyclerView list, int position, int id) {
        click(row(list, position).findViewById(id));
    }

    /**
     * Waits, without running the main looper, until the backend stand-in has received a request of
     * func that passes the check, so a reply that sends the next request cannot overwrite it first.
     */
    static Map<String, String> sent(String func, Predicate<Map<String, String>> check) {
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

    /** The latest open dialog that shows this text (the loading spinner may have opened since). */
    static Dialog dialogWith(String text) {
        idle();
        Dialog dialog = openDialogWith(text);
        if (dialog == null) throw new AssertionError("no open dialog shows " + text);
        return dialog;
    }

    static Dialog openDialogWith(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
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
}

package com.bramevan.bxz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.ui.fragment.MyFragment;
import com.bramevan.bxz.ui.activity.my.order.OrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * What the tests of the my area do on the screens: open one as the app opens it, tap, read the
 * code's toasts, answer its dialogs.
 */
public class MyScreens {

    /** The 我的 tab, as the main screen shows it. */
    public static FragmentActivity myPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    /** Taps the item of the 我的 grid with this title. */
    static void tapGrid(Activity myPage, String title) {
        GridView grid = myPage.findViewById(R.id.rv_my_fragment_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppTestSupport.find(grid.getAdapter().getView(i, null, grid), title) != null) {
                grid.performItemClick(null, i, i);
                AppTestSupport.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Taps the item of the 我的 grid with this title and opens the screen it started. */
    static <T extends Activity> T fromGrid(Activity myPage, String title, Class<T> screen) {
        tapGrid(myPage, title);
        return follow(myPage, screen);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(ApplicationProvider.getApplicationContext(), screen)).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen that the last tap started, with the extras it was given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        AppTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the backend stand-in got func with this parameter. */
    public static void sent(String func, String key, String value) {
        AppTestSupport.waitUntil(() -> value.equals(BackendServer.lastParams(func).get(key)));
    }

    /** Waits for the code's mall toast (MToastUtils.showShopToast) with exactly this text. */
    public static void shopToast(String text) {
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString()));
    }

    public static RecyclerView list(Activity activity, int id, int rows) {
        return list((RecyclerView) activity.findViewById(id), rows);
    }

    /** Waits for the rows (of data, where the adapter tells them from its empty or load-more row) and lays them out. */
    public static RecyclerView list(RecyclerView list, int rows) {
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && (list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount()) >= rows);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row at this position, laid out again if the list changed since. */
    private static View row(RecyclerView list, int row) {
        AppTestSupport.waitUntil(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    public static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** The order list of the tab of 我的订单 with this title. */
    public static RecyclerView orders(OrderActivity screen, String title) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments())
            if (title.equals(fragment.getArguments().getString("title")))
                return list(fragment.getView().findViewById(R.id.rv_wodedingdan), 3);
        throw new AssertionError("no tab " + title);
    }

    /** Taps a view of a row of a list. */
    public static void tapRow(RecyclerView list, int row, int id) {
        View item = row(list, row);
        (id == 0 ? item : item.findViewById(id)).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    /** The open dialog of the code (pay password, confirm, choice). */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Waits for the code's dialog whose message holds this text. */
    public static void dialogSays(String text) {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains(text));
    }

    /** Types the pay password into the code's password dialog and confirms. */
    public static void payPassword(String password) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_pwd)).setText(password);
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    /** Opens the city picker from this view and takes the place it shows first. */
    public static void pickCity(Activity activity, int id) {
        tap(activity, id);
        click(dialog().getWindow().getDecorView(), "确定");
        AppTestSupport.waitUntil(() -> true);
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.performClick();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (click(((android.view.ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The right-hand button (是 / 确定) of the code's two-button dialog. */
    public static void confirm() {
        dialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(() -> true);
    }
}

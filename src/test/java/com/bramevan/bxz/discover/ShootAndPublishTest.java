/*
 * Drives two publishing flows through the real screens. One starts at the home page's goods
 * button, the other at a ChooseTakePVActivity opened with type "study" for a bounty. shootFrom is
 * the path both share: it opens the shooting screen, hands it pictures through the album tab and
 * follows on to ReleaseActivity. Each test first taps publish while the input is incomplete and
 * checks the refusal toast. It then completes the input and reads the parameters
 * BackendServer.lastParams recorded for shop_user_shareWithfind_goods. Publish taps go through
 * tapGuarded because that screen drops a second tap within a second.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.dialog;
import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.AppTestSupport.picked;
import static com.bramevan.bxz.discover.Screens.picture;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapGuarded;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseGoodsActivity;
import com.bramevan.bxz.ui.activity.discover.ChooseTakePVActivity;
import com.bramevan.bxz.ui.activity.discover.ReleaseActivity;
import com.bramevan.bxz.ui.activity.discover.TakePicturesActivity;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** Shooting a work and publishing it: with goods from 首页's goods button, or with a bounty envelope. */
@RunWith(RobolectricTestRunner.class)
public class ShootAndPublishTest {

    /**
     * Runs before each test: logs in and grants camera, audio, storage and location before any
     * screen is opened.
     */
    @Before
    public void logIn() {
        AppTestSupport.login();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The album tab of the shooting screen hands the picked pictures to the publish screen. */
    private static ReleaseActivity shootFrom(ChooseTakePVActivity choose, String... pictures) {
        // tv_choose_first starts TakePicturesActivity, and follow opens it with the extras that
        // tap put on it.
        tap(choose, R.id.tv_choose_first);
        TakePicturesActivity take = follow(choose, TakePicturesActivity.class);
        // The tab strip is child 0 of cl_tab, and its child 0 is the album tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) take.findViewById(R.id.cl_tab)).getChildAt(0);
        tap(tabs.getChildAt(0));
        // picked returns the picture paths to the shooting screen as a picker's result, which then
        // starts ReleaseActivity.
        picked(take, pictures);
        return follow(take, ReleaseActivity.class);
    }

    @Test
    public void picturesArePublishedWithTheChosenGoods() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The home goods button is tapped with tapGuarded as well, so it keeps the one-second
        // spacing between guarded taps.
        tapGuarded(Screens.home(main).findViewById(R.id.iv_add_goods));
        ChooseTakePVActivity choose = follow(main, ChooseTakePVActivity.class);
        ReleaseActivity release = shootFrom(choose, picture("p1.jpg"), picture("p2.jpg"));
        // The goods-button path marks the release with the isDiscover extra "discover".
        assertEquals("discover", release.getIntent().getStringExtra("isDiscover"));

        // With no goods chosen yet, publish must stop at the toast 请选择关联商品.
        tapGuarded(release, R.id.activity_release_btn);
        toast("请选择关联商品");
        // Before anything is chosen, the goods list holds a single row whose add button opens
        // ChooseGoodsActivity.
        RecyclerView goods = rows(release.findViewById(R.id.activity_release_goods), 1);
        tap(row(goods, 0).findViewById(R.id.item_release_goods_add));
        // The launching intent is kept so that receiveResult below can be matched to this request.
        Intent pick = started(release, ChooseGoodsActivity.class);
        ChooseGoodsActivity chooseGoods = open(ChooseGoodsActivity.class, pick);
        RecyclerView offered = rows(chooseGoods.findViewById(R.id.recycler_view), 2);
        // Two goods are selected; toptitle_more then sets the chooser's result.
        tap(row(offered, 0));
        tap(row(offered, 1));
        tap(chooseGoods, R.id.toptitle_more);
        // Each activity is built on its own, so the chooser's result code and intent are fed to
        // the publish screen by hand.
        shadowOf(release).receiveResult(pick, shadowOf(chooseGoods).getResultCode(), shadowOf(chooseGoods).getResultIntent());
        // The two chosen goods are added to the one row the list had before, so count reaches 3.
        AppTestSupport.waitUntil(() -> Screens.count(goods) == 3);

        type(release.findViewById(R.id.activity_release_content), "新到的字帖");
        tapGuarded(release, R.id.activity_release_btn);
        // With goods and text present, the second publish must succeed.
        toast("上传成功");
        Map<String, String> sent = BackendServer.lastParams("shop_user_shareWithfind_goods");
        assertEquals("生活", sent.get("type"));
        assertEquals("false", sent.get("bounty"));
        // The goods parameter is a JSON array of the two picks, the first being id 501, 书法字帖.
        JSONArray chosen = new JSONArray(sent.get("goods"));
        assertEquals(2, chosen.length());
        assertEquals("501", chosen.getJSONObject(0).getString("id"));
        assertEquals("书法字帖", chosen.getJSONObject(0).getString("goodsName"));
        JSONArray pictures = new JSONArray(sent.get("pictures"));
        assertEquals(2, pictures.length());
        // Each picture URL must begin with the bxz.oss system property plus "/", meaning the
        // picture was uploaded before the publish call.
        assertTrue(pictures.getJSONObject(0).getString("pictureUrl").startsWith(System.getProperty("bxz.oss") + "/"));
    }

    @Test
    public void bountyEnvelopeNeedsTheBalanceAndThePayPassword() throws Exception {
        // Opening ChooseTakePVActivity directly with type "study" leads to the bounty form; one
        // picture is enough here.
        ReleaseActivity release = shootFrom(open(ChooseTakePVActivity.class, new Intent().putExtra("type", "study")), picture("p3.jpg"));
        // The remit money field showing 100 is the balance the bounty is measured against.
        AppTestSupport.waitUntil(() -> text(release.findViewById(R.id.activity_release_remit_money)).contains("100"));
        EditText money = release.findViewById(R.id.activity_release_bounty_money);
        // 200 is more than the balance of 100, so publish must stop at 余额不足.
        type(money, "200");
        type(release.findViewById(R.id.activity_release_bounty_number), "2");
        tapGuarded(release, R.id.activity_release_btn);
        toast("余额不足");

        type(money, "50");
        // These parameters are kept so the test can show that cancelling sends no VerifyPaypwd
        // request.
        Map<String, String> before = BackendServer.lastParams("VerifyPaypwd");
        tapGuarded(release, R.id.activity_release_btn);
        // While SP_MYPWD is unset, publish shows a dialog, and cancelling it must leave
        // VerifyPaypwd unchanged.
        tapInDialog("取消");
        assertEquals(before, BackendServer.lastParams("VerifyPaypwd"));

        // Once SP_MYPWD holds 是, publish asks for the pay password in a dialog holding
        // et_dialog_pwd.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
        tapGuarded(release, R.id.activity_release_btn);
        // dialog is looked up again for each step because it waits for the showing dialog that
        // holds that view.
        type(dialog(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd), "123456");
        tap(dialog(R.id.et_dialog_pwd).findViewById(R.id.btn_dialog_right));
        toast("上传成功");
        // The password reaches VerifyPaypwd as MD5Utlis.Md5 of the typed digits, not as the digits
        // themselves.
        assertEquals(MD5Utlis.Md5("123456"), BackendServer.lastParams("VerifyPaypwd").get("password"));
        Map<String, String> sent = BackendServer.lastParams("shop_user_shareWithfind_goods");
        // The publish request carries the bounty: the flag true, 50 as the money and 2 as the
        // number.
        assertEquals("true", sent.get("bounty"));
        assertEquals("50", sent.get("bountyMoney"));
        assertEquals("2", sent.get("bountyNumber"));
    }
}

/*
 * Covers six forms and lists reached from the 我的 grid. Before each test, the setup logs in, opens
 * the private bxz preferences and builds a fresh my page, and every test opens its screen by grid
 * title through fromGrid. The forms share the ids btn_my_form, et_my_form_1 and et_my_form_2, so
 * signIn fills the unlock form and the agent login alike. Most form tests first send an empty form
 * and check the prompt, then fill in the fields and send, checking the success toast and the
 * parameter the backend received.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.fromGrid;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.myPage;
import static com.bramevan.bxz.my.MyScreens.sent;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.ui.activity.my.ServiceCenterActivity;
import com.bramevan.bxz.ui.activity.my.agent.LoginAgentActivity;
import com.bramevan.bxz.ui.activity.my.invite.MyInviteActivity;
import com.bramevan.bxz.ui.activity.my.invite.YaoQingMaActivity;
import com.bramevan.bxz.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma01Activity;
import com.bramevan.bxz.ui.activity.my.zhifubao.WoDeZhiFuBaoActivity;
import com.bramevan.bxz.ui.activity.problem.unlock.UnlockAccountActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The forms and lists of the 我的 grid: 解封账户, 代理商登录, 客服中心, 填写邀请码, 关联手机号, 关联支付宝. */
@RunWith(RobolectricTestRunner.class)
public class MyGridTest {
    /**
     * Host activity of the 我的 fragment, rebuilt for each test by openMyPage.
     */
    private Activity my;
    /**
     * The bxz preferences file: some tests preset values in it, others read back what the screens
     * stored.
     */
    private SharedPreferences preferences;

    @Before
    public void openMyPage() {
        AppTestSupport.login();
        preferences = ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE);
        my = myPage();
    }

    /** Fills in the account form of the screen and sends it. */
    private void signIn(Activity form) {
        // On a form that refuses empty input, this first tap only shows its prompt again. The tap
        // after typing is the one that sends.
        tap(form, R.id.btn_my_form);
        type(form, R.id.et_my_form_1, AppTestSupport.ACCOUNT);
        type(form, R.id.et_my_form_2, AppTestSupport.PASSWORD);
        tap(form, R.id.btn_my_form);
    }

    @Test
    public void unlockSendsTheAccountAndShowsTheReply() {
        UnlockAccountActivity unlock = fromGrid(my, "解封账户", UnlockAccountActivity.class);
        tap(unlock, R.id.btn_my_form);
        toast("请输入账号和登录密码");
        signIn(unlock);
        // sent waits until unbanacc receives the account. The screen has finished itself by then.
        toast("账户已解封，请重新登录");
        sent("unbanacc", "account", AppTestSupport.ACCOUNT);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void theServiceCentreOpensTheAgentLoginAfterSevenQuickTaps() {
        // The clock moves forward 10 seconds before the first tap. The seven taps that follow come
        // with no clock time between them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // A single tap only shows 该功能暂未开放！. Six more make seven in all, and only then is the agent
        // login started.
        MyScreens.tapGrid(my, "服务中心");
        toast("该功能暂未开放！");
        for (int i = 0; i < 6; i++) MyScreens.tapGrid(my, "服务中心");
        LoginAgentActivity agent = follow(my, LoginAgentActivity.class);
        tap(agent, R.id.btn_my_form);
        toast("请输入代理商账号和密码");
        signIn(agent);
        toast("代理商登录成功");
        sent("agent_login", "account", AppTestSupport.ACCOUNT);
    }

    @Test
    public void customerServiceListsTheServiceAccountsAndOpensTheChat() {
        // The list needs two service accounts. Tapping row 1 starts the chat with that account's
        // receiverId and receiverName as extras.
        ServiceCenterActivity service = fromGrid(my, "客服中心", ServiceCenterActivity.class);
        tapRow(list(service, R.id.rv_my_list, 2), 1, 0);
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu02_service", chat.getStringExtra("receiverId"));
        assertEquals("账户客服", chat.getStringExtra("receiverName"));
    }

    @Test
    public void anInviteCodeIsFilledInThenTheInvitesAreShown() {
        YaoQingMaActivity fill = fromGrid(my, "填写邀请码", YaoQingMaActivity.class);
        tap(fill, R.id.btn_my_form);
        toast("请输入邀请码");
        type(fill, R.id.et_my_form_1, "13800000002");
        tap(fill, R.id.btn_my_form);
        toast("绑定成功");
        sent("shop_exchange_binder", "id", "13800000002");
        // The value stored under YAOQINGMA is 10002, not the typed phone 13800000002.
        assertEquals("10002", preferences.getString("YAOQINGMA", ""));
        assertTrue(fill.isFinishing());

        // With the code now stored, the same grid title opens the invite list instead of the
        // fill-in form.
        MyInviteActivity invites = fromGrid(my, "填写邀请码", MyInviteActivity.class);
        assertEquals("已填写的邀请码：10002", text(invites, R.id.tv_my_list));
        list(invites, R.id.rv_my_list, 1);
    }

    @Test
    public void aBoundPhoneIsChangedInTwoSteps() {
        // commit writes synchronously, so the number is stored before step 1 reads it and shows
        // it.
        preferences.edit().putString("SP_BANGDINGPHONE", AppTestSupport.ACCOUNT).commit();
        GenghuanShoujiHaoma01Activity step1 = fromGrid(my, "关联手机号", GenghuanShoujiHaoma01Activity.class);
        assertEquals("当前绑定手机号：" + AppTestSupport.ACCOUNT, text(step1, R.id.tv_my_form));
        tap(step1, R.id.btn_my_form);
        BindingPhoneActivity step2 = follow(step1, BindingPhoneActivity.class);
        // A seven-digit number is refused with binding_phone_error. The eleven-digit one is
        // accepted and ends up in SP_BANGDINGPHONE, which the wait polls.
        type(step2, R.id.et_phone, "1390000");
        tap(step2, R.id.btn_binding);
        toast(step2.getString(R.string.binding_phone_error));
        type(step2, R.id.et_phone, "13900000009");
        tap(step2, R.id.btn_binding);
        waitUntil(() -> "13900000009".equals(preferences.getString("SP_BANGDINGPHONE", "")));
    }

    @Test
    public void alipayIsLinkedUnderTheLinkedAccounts() {
        WoDeZhiFuBaoActivity alipay = fromGrid(my, "关联支付宝", WoDeZhiFuBaoActivity.class);
        // Two linked accounts must be listed before a new one is added.
        list(alipay, R.id.rv_my_form, 2);
        tap(alipay, R.id.btn_my_form);
        toast("请输入支付宝账号和真实姓名");
        type(alipay, R.id.et_my_form_1, "13700000007");
        type(alipay, R.id.et_my_form_2, "王小明");
        tap(alipay, R.id.btn_my_form);
        toast("关联成功");
        sent("shop_bind_alipay", "trueName", "王小明");
    }
}

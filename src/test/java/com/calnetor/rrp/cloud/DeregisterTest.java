/*
 * Drives the deregistration screens against the login server: DeregisterActivity sends a text
 * message code, shows a warning dialog and posts the code, then a notice dialog signs the user
 * out; DeregisterNoticeActivity enables its next button only after a reading countdown and a
 * ticked box; DeregisterCancelActivity withdraws a pending deregistration. Each test signs in
 * first, and countdowns move only when the TestScheduler from LoginTestSupport.setUp is advanced.
 * Server replies come on other threads, so results are awaited with LoginTestSupport.waitFor,
 * which drains the main looper between checks. The countdown singleton is reset before and after
 * each test.
 */
package com.calnetor.rrp.cloud;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.deregister.DeregisterActivity;
import com.calnetor.rrp.cloud.user.deregister.DeregisterCancelActivity;
import com.calnetor.rrp.cloud.user.deregister.DeregisterNoticeActivity;
import com.calnetor.rrp.cloud.user.security.AccountSecurityActivity;
import com.tencent.smtt.sdk.WebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.RadioButton;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deregistering the signed-in account: a text message code, the warning, the request, then the
 * notice that ends the session. The notice screen that the security screen opens first, and the
 * screen that withdraws a deregistration.
 */
@RunWith(RobolectricTestRunner.class)
public class DeregisterTest {

    /**
     * A class rule, so its recorded requests add up across tests; counts are taken before acting
     * where that matters.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;
    /**
     * Installed as RxJava's computation scheduler by LoginTestSupport.setUp; the code and reading
     * countdowns move only when it is advanced.
     */
    private TestScheduler time;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        time = LoginTestSupport.setUp(app);
        // The countdown singleton may still run from an earlier test; the code button must start
        // from 60.
        SmsTimerUtils.INSTANCE.resetCountdown();
        // blockingFirst completes the sign-in before any screen opens, so each test starts with a
        // signed-in user.
        UserManager.INSTANCE.sendLogin("zhangsan", "secret", "", "personal").blockingFirst();
        assertTrue(User.INSTANCE.isLogin());
    }

    @After
    public void tearDown() throws Exception {
        SmsTimerUtils.INSTANCE.resetCountdown();
        LoginTestSupport.tearDown();
    }

    @Test
    public void accountIsDeregisteredWithTheCode() throws Exception {
        DeregisterActivity screen = Robolectric.buildActivity(DeregisterActivity.class).setup().get();
        TextView getCode = screen.findViewById(R.id.tv_btn_get);
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        // Confirm stays disabled until a code is typed.
        assertFalse(confirm.isEnabled());

        getCode.performClick();
        LoginTestSupport.waitFor("the code", () -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A zero advance runs the countdown's first tick, which writes 60 into the button.
        time.advanceTimeBy(0, TimeUnit.SECONDS);
        LoginTestSupport.waitFor("the countdown", () -> getCode.getText().toString().equals("重新获取(60s)"));
        assertFalse(getCode.isEnabled());

        ((EditText) screen.findViewById(R.id.et_code)).setText("112233");
        // Typing the code enables confirm; its click opens the warning dialog rather than sending
        // anything.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("注意", ((TextView) warning.findViewById(R.id.dialog_title)).getText().toString());
        warning.findViewById(R.id.dialog_btn_positive).performClick();

        // The request's reply replaces the warning with a new dialog, so once it changes the POST
        // is on the server's record.
        LoginTestSupport.waitFor("the request", () -> ShadowDialog.getLatestDialog() != warning);
        JsonObject body = JsonParser.parseString(
                server.requests("POST", "/passport/deregister").get(0).bodyText()).getAsJsonObject();
        assertEquals("112233", body.get("validateCode").getAsString());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
        // The notice's positive button ends the session: the screen finishes and the user is
        // signed out.
        notice.findViewById(R.id.dialog_btn_positive).performClick();
        LoginTestSupport.waitFor("the logout", screen::isFinishing);
        assertFalse(User.INSTANCE.isLogin());
    }

    /** A code of spaces is not sent: 确认注销 says so and the confirm button opens the warning again, as it does after the warning's ×. */
    @Test
    public void aBlankCodeIsRefusedAndTheWarningOpensAgain() throws Exception {
        DeregisterActivity screen = Robolectric.buildActivity(DeregisterActivity.class).setup().get();
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        // Counted first because the class-wide server may already hold deregister posts from
        // another test.
        int sent = server.requests("POST", "/passport/deregister").size();
        ((EditText) screen.findViewById(R.id.et_code)).setText("   ");
        confirm.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The × only hides the warning; the next confirm shows that same dialog object again.
        warning.findViewById(R.id.dialog_close_btn).performClick();
        assertFalse(warning.isShowing());
        confirm.performClick();
        assertTrue(warning.isShowing());

        warning.findViewById(R.id.dialog_btn_positive).performClick();
        // A code of spaces is refused on the warning's positive button with a toast, and confirm
        // stays enabled for another try.
        assertEquals("验证码异常，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(warning.isShowing());
        // The count is unchanged, so the blank code never reached the server.
        assertEquals(sent, server.requests("POST", "/passport/deregister").size());
    }

    @Test
    public void securityScreenOpensTheNoticeWhichLeadsOnOnceReadAndAgreed() throws Exception {
        // navigation(app) only starts an intent; openStarted drains started intents until one
        // names AccountSecurityActivity and builds it.
        ARouter.getInstance().build("/dycloud/account/security").navigation(app);
        AccountSecurityActivity security = LoginTestSupport.openStarted(app, AccountSecurityActivity.class);
        security.findViewById(R.id.clDeregisterLayout).performClick();
        DeregisterNoticeActivity notice = LoginTestSupport.openStarted(app, DeregisterNoticeActivity.class);
        TextView next = notice.findViewById(R.id.tv_next);
        RadioButton rule = notice.findViewById(R.id.rb_rule);
        assertFalse(next.isEnabled());

        // Before the page has loaded and the box is ticked, next only explains itself with a
        // toast.
        notice.findViewById(R.id.fl_btn_next).performClick();
        assertEquals("请先阅读并同意注销须知", ShadowToast.getTextOfLatestToast());
        // The notice page has loaded: the ten-second reading time starts.
        WebView page = notice.getStatusWebView().getWebView();
        // Calling the client's onPageFinished by hand starts the ten-second reading countdown on
        // the test clock, as a loaded page would.
        page.getWebViewClient().onPageFinished(page, page.getUrl());
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        // Five of the ten seconds gone leaves the label at 5秒.
        LoginTestSupport.waitFor("the countdown", () -> "5秒".equals(((TextView) notice.findViewById(R.id.tv_count_down)).getText().toString()));
        notice.findViewById(R.id.ll_checkbox).performClick();
        assertTrue(rule.isChecked());
        // Ticking the box is not enough: next waits for the countdown to end as well.
        assertFalse(next.isEnabled());
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        LoginTestSupport.waitFor("the end of the countdown", next::isEnabled);

        notice.findViewById(R.id.fl_btn_next).performClick();
        assertEquals(DeregisterActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        // Going on finishes the notice, so back does not return to it.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void deregisteringAccountWithdrawsItOnTheCancelScreen() throws Exception {
        // As a login refused for an account in its deregistering period leaves it.
        Oauth2TokenBean token = User.INSTANCE.getTokenBean();
        token.setDeregisterInProcess(true);
        // The token is written back so User holds the deregistering flag the cancel screen works
        // from.
        User.INSTANCE.setTokenBean(token);
        // Any activity serves as the context; the cancel screen it opens is picked up from the
        // application's started intents.
        LoginHelper.showDeregisterNotice(Robolectric.buildActivity(Activity.class).setup().get());
        DeregisterCancelActivity screen = LoginTestSupport.openStarted(app, DeregisterCancelActivity.class);
        TextView tips = screen.findViewById(R.id.tv_tips);
        // The tips text comes from a server reply on another thread, hence the wait.
        LoginTestSupport.waitFor("the request's date", () -> tips.getText().toString().startsWith("于2025年12月14日申请注销"));

        screen.findViewById(R.id.tv_deregister_confirm).performClick();
        LoginTestSupport.waitFor("the withdrawal", screen::isFinishing);
        assertEquals("撤回注销申请成功！您可以继续正常使用示例应用账号！", ShadowToast.getTextOfLatestToast());
        // The form body carries appId=9, the same value LoginTestSupport.setUp gives Cloud as
        // product id.
        assertEquals("appId=9", server.requests("POST", "/passport/deregister/cancel").get(0).bodyText());
        assertFalse(User.INSTANCE.getTokenBean().isDeregisterInProcess());
        // Withdrawing clears the flag on the stored token and keeps the user signed in.
        assertTrue(User.INSTANCE.isLogin());
    }
}

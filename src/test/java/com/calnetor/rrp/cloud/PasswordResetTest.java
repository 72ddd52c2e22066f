/*
 * Walks a forgotten password through MobileInputActivity, SwipeCaptchaActivity and
 * PasswordResetActivity against the login server, then checks the reset request: number, code, and
 * a password that LoginTestSupport.decrypt reads back from its RSA form. ActivityStackManager is
 * registered for activity lifecycle callbacks during each test, so it sees every screen created,
 * and the earlier screens are checked to be finishing after a successful reset. A second test
 * checks that the number typed for password login is handed on to the forget-password screen. The
 * countdown singleton is reset around each test so the code can be sent at once.
 */
package com.calnetor.rrp.cloud;

import android.app.Application;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.base.ActivityStackManager;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;
import com.calnetor.rrp.cloud.user.password.PasswordResetActivity;
import com.calnetor.rrp.cloud.user.verify.SwipeCaptchaActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password: the number, the picture captcha, then the new password with the text
 * message code on the password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginTestSupport.setUp(app);
        // Registered so the stack manager sees each screen this test creates; unregistered in
        // tearDown so it does not carry into the next test's application.
        app.registerActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
        // A countdown left by another test could keep the reset screen from sending its code.
        SmsTimerUtils.INSTANCE.resetCountdown();
    }

    @After
    public void tearDown() throws Exception {
        app.unregisterActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
        SmsTimerUtils.INSTANCE.resetCountdown();
        LoginTestSupport.tearDown();
    }

    @Test
    public void forgottenPasswordIsSetAgainWithTheCode() throws Exception {
        // Without a context, navigation goes to the application that LoginTestSupport.setUp handed
        // to Screens.routeTo.
        ARouter.getInstance().build("/dycloud/mobile/input")
                .withString("processType", EProcessType.FORGET_PWD.name())
                .withString("phoneNumber", "13912345678")
                .navigation();
        MobileInputActivity input = LoginTestSupport.openStarted(app, MobileInputActivity.class);
        assertEquals("13912345678", ((EditText) input.findViewById(R.id.et_phoneNumber)).getText().toString());
        input.findViewById(R.id.tv_login).performClick();

        SwipeCaptchaActivity captcha = LoginTestSupport.openStarted(app, SwipeCaptchaActivity.class);
        SeekBar slider = captcha.findViewById(R.id.sb_captcha);
        // The slider is enabled once the puzzle has come from the server, on another thread.
        LoginTestSupport.waitFor("the puzzle", slider::isEnabled);
        slider.setProgress(30);
        // setProgress alone does not call onStopTrackingTouch, so it is called by hand to submit
        // the position of 30.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        PasswordResetActivity reset = LoginTestSupport.openStarted(app, PasswordResetActivity.class);
        assertEquals("13912345678", ((TextView) reset.findViewById(R.id.tvMobile)).getText().toString());
        // The number is checked to be registered before the code is sent to it.
        LoginTestSupport.waitFor("the code", () -> !server.requests("POST", "/passport/slider/sms").isEmpty());
        // Before the code request the number is looked up with a GET whose token query parameter
        // is the number itself.
        assertEquals("13912345678", server.requests("GET", "/account/mobile/user").get(0).queryParameter("token"));

        TextView done = ((com.calnetor.common_view.widget.DYTitleBar) reset.findViewById(R.id.common_title_bar)).getRightTextView();
        ((EditText) reset.findViewById(R.id.et_password_01)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.et_password_02)).setText("abc12399");
        // Done is enabled once both password fields are filled, even when they differ; the
        // mismatch is only reported on click.
        assertTrue(done.isEnabled());
        done.performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.et_password_02)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.etCode)).setText("135790");
        done.performClick();
        // The screen finishes once the reset request has its reply.
        LoginTestSupport.waitFor("the new password", reset::isFinishing);

        JsonObject body = JsonParser.parseString(
                server.requests("POST", "/passport/v3/password/reset").get(0).bodyText()).getAsJsonObject();
        assertEquals("13912345678", body.get("mobile").getAsString());
        assertEquals("135790", body.get("validateCode").getAsString());
        // The password is not sent in plain text; decrypting it with the private key of the
        // server's public key gives back what was typed.
        assertEquals("abc12345", LoginTestSupport.decrypt(body.get("password").getAsString()));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing());
        // A successful reset also finishes the number input and captcha screens behind it.
        assertTrue(captcha.isFinishing());
    }

    /** In password login, a number typed into the account field goes on to the forget-password screen. */
    @Test
    public void forgetPasswordTakesTheNumberTypedForPasswordLogin() throws Exception {
        ARouter.getInstance().build("/dycloud/mobile/input")
                .withString("processType", EProcessType.ACCOUNT_LOGIN.name())
                .navigation();
        MobileInputActivity login = LoginTestSupport.openStarted(app, MobileInputActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800001111");
        // The forget link starts a second MobileInputActivity carrying the typed account.
        login.findViewById(R.id.tv_forget_password).performClick();

        // openStarted drains started intents until one matches; the first input screen's intent
        // was taken earlier, so this picks the new one.
        MobileInputActivity forget = LoginTestSupport.openStarted(app, MobileInputActivity.class);
        assertEquals("13800001111", ((EditText) forget.findViewById(R.id.et_phoneNumber)).getText().toString());
    }
}

package com.calnetor.rrp.cloud;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_view.base.ActivityStackManager;
import com.calnetor.irr.rrp_api.login.ILoginService;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.common.LoginServiceImpl;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;
import com.calnetor.rrp.cloud.user.verify.SwipeCaptchaActivity;
import com.calnetor.rrp.cloud.user.verify.VerifyCodeInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with a phone number and a text message code: the one-tap login of the login service
 * takes no number here, so the app falls back to the phone screen, then the picture captcha, then
 * the code, which logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * As a class rule, one server serves both tests of the class rather than one per test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;
    /**
     * Virtual clock from LoginTestSupport.setUp; the countdown check moves it by hand.
     */
    private TestScheduler time;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        time = LoginTestSupport.setUp(app);
        app.registerActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
        // Cleared before and after each test, so a countdown left running elsewhere cannot change
        // the resend text or its enabled state checked below.
        SmsTimerUtils.INSTANCE.resetCountdown();
        // ARouter keeps one login service for the JVM: an earlier class's program start fetched the
        // token through it (preFetchAuthToken), which takes up the ten minutes of one-tap asks.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        // The map is reached by reflection; removing the entry makes the next navigation to the
        // login service build and init a new instance.
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).remove(LoginServiceImpl.class);
    }

    @After
    public void tearDown() throws Exception {
        app.unregisterActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
        SmsTimerUtils.INSTANCE.resetCountdown();
        LoginTestSupport.tearDown();
    }

    @Test
    public void signInWithPhoneAndCode() throws Exception {
        ILoginService login = ARouter.getInstance().navigation(ILoginService.class);
        List<Boolean> oneTap = new ArrayList<>();
        // The callback collects each answer; singletonList(false) right after the call means
        // exactly one answer, false, had arrived by then, which sends the user to the phone
        // screen.
        login.doPreLogin(usable -> {
            oneTap.add(usable);
            return Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList(false), oneTap);
        assertFalse(login.checkLoginStatus());

        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
        // Navigating by route only starts the activity; openStarted hands back the started
        // instance to work with.
        MobileInputActivity input = LoginTestSupport.openStarted(app, MobileInputActivity.class);
        TextView confirm = input.findViewById(R.id.tv_login);
        assertEquals("获取验证码", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        ((EditText) input.findViewById(R.id.et_phoneNumber)).setText("13912345678");
        // Typing the number enables the button; the privacy box is ticked before the tap.
        assertTrue(confirm.isEnabled());
        ((CheckBox) input.findViewById(R.id.cb_privacy)).setChecked(true);
        confirm.performClick();

        SwipeCaptchaActivity captcha = LoginTestSupport.openStarted(app, SwipeCaptchaActivity.class);
        SeekBar slider = captcha.findViewById(R.id.sb_captcha);
        // The slider stays disabled until the puzzle has loaded, so the test waits before moving
        // it.
        LoginTestSupport.waitFor("the puzzle", slider::isEnabled);
        slider.setProgress(42);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // by hand, as a finger lifting would; that release sends progress 42 as the check's
        // position.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        VerifyCodeInputActivity codeScreen = LoginTestSupport.openStarted(app, VerifyCodeInputActivity.class);
        assertEquals("42", LoginTestSupport.form(server.requests("POST", "/passport/slider/check").get(0).bodyText()).get("position"));

        LoginTestSupport.waitFor("the code", () -> !server.requests("POST", "/passport/slider/sms").isEmpty());
        Map<String, String> sms = LoginTestSupport.form(server.requests("POST", "/passport/slider/sms").get(0).bodyText());
        assertEquals("13912345678", sms.get("conCode"));
        // The same 42 comes back as the SMS request's type, so the slider result is carried into
        // the code request.
        assertEquals("42", sms.get("type"));
        TextView resend = codeScreen.findViewById(R.id.tv_send_code);
        // Advancing by zero seconds runs only tasks due at the current virtual instant, so the
        // countdown shows its first value and never ticks further.
        LoginTestSupport.waitFor("the countdown", () -> {
            time.advanceTimeBy(0, TimeUnit.SECONDS);
            return resend.getText().length() > 0;
        });
        assertEquals("60秒后重新获取", resend.getText().toString());
        assertFalse(resend.isEnabled());

        ((EditText) codeScreen.findViewById(R.id.et_code)).setText("246810");

        LoginTestSupport.waitFor("the login", codeScreen::isFinishing);
        assertTrue(User.INSTANCE.isLogin());
        Map<String, String> token = LoginTestSupport.form(server.requests("POST", "/oauth2/token").get(0).bodyText());
        assertEquals("mobile", token.get("grant_type"));
        // The number and code travel encrypted as username and password; decrypt recovers them for
        // comparison.
        assertEquals("13912345678", LoginTestSupport.decrypt(token.get("username")));
        assertEquals("246810", LoginTestSupport.decrypt(token.get("password")));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", LoginHelper.getCacheAccount());
        // The login screens close down to (and with) the phone screen.
        assertTrue(codeScreen.isFinishing());
        assertTrue(captcha.isFinishing());
        assertTrue(input.isFinishing());
    }

    @Test
    public void oneTapNumberIsAskedForAtMostOnceInTenMinutes() {
        List<Boolean> answers = new ArrayList<>();
        // Built directly rather than through ARouter, so this test does not depend on the cache
        // removal in setUp.
        LoginServiceImpl service = new LoginServiceImpl();
        service.init(app);
        service.doPreLogin(usable -> {
            answers.add(usable);
            return Unit.INSTANCE;
        });
        service.doPreLogin(usable -> {
            answers.add(usable);
            return Unit.INSTANCE;
        });
        // Two asks on one instance give one answer: the second is not answered at all.
        assertEquals(Collections.singletonList(false), answers);

        // The token fetched at the app's start counts as the ask of these ten minutes.
        LoginServiceImpl started = new LoginServiceImpl();
        started.init(app);
        started.preFetchAuthToken();
        started.doPreLogin(usable -> {
            answers.add(usable);
            return Unit.INSTANCE;
        });
        // The count stays at one: after preFetchAuthToken this instance's ask got no answer.
        assertEquals(1, answers.size());
    }
}

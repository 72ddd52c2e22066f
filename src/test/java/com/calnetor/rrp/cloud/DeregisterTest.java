package com.calnetor.rrp.cloud;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.deregister.DeregisterActivity;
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

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Deregistering the signed-in account: a text message code, the warning, the request, then the
 * notice that ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class DeregisterTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;
    private TestScheduler time;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        time = LoginTestSupport.setUp(app);
        SmsTimerUtils.INSTANCE.resetCountdown();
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
        assertFalse(confirm.isEnabled());

        getCode.performClick();
        LoginTestSupport.waitFor("the code", () -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        time.advanceTimeBy(0, TimeUnit.SECONDS);
        LoginTestSupport.waitFor("the countdown", () -> getCode.getText().toString().equals("重新获取(60s)"));
        assertFalse(getCode.isEnabled());

        ((EditText) screen.findViewById(R.id.et_code)).setText("112233");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("注意", ((TextView) warning.findViewById(R.id.dialog_title)).getText().toString());
        warning.findViewById(R.id.dialog_btn_positive).performClick();

        LoginTestSupport.waitFor("the request", () -> ShadowDialog.getLatestDialog() != warning);
        JsonObject body = JsonParser.parseString(
                server.requests("POST", "/passport/deregister").get(0).bodyText()).getAsJsonObject();
        assertEquals("112233", body.get("validateCode").getAsString());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
        notice.findViewById(R.id.dialog_btn_positive).performClick();
        LoginTestSupport.waitFor("the logout", screen::isFinishing);
        assertFalse(User.INSTANCE.isLogin());
    }
}

/*
 * Robolectric tests of sign-in, logout and token refresh, run against a StandInServer that serves
 * server/account. The test instance listens on the app-wide bus and records LoginEvent and
 * LogoutEvent; before reading them, the test idles the main looper. setUp lifts every other
 * listener off the bus through reflection and tearDown puts them back, so only this test reacts to
 * the events. Both methods clear the user, so each test starts and ends signed out.
 */
package com.calnetor.common_cloud;

import android.os.Looper;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common.net.error.ServiceBusyException;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.BaseContentBean;
import com.calnetor.common_cloud.user.bean.DeregisterInfoBean;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's account state: a password sign-in against the account service stores the token and
 * the account (fetched with that token), tells the app, and a logout clears both.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * One server serves both tests and its request log grows across them, which is why the second
     * test counts token calls before it acts.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/account");

    /**
     * Events are stored in the order they arrive, and the tests look only at the last one.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Holds the listeners removed in setUp until tearDown adds them back.
     */
    private final List<Object> othersOnTheBus = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        Utils.init(RuntimeEnvironment.getApplication());
        Cloud.INSTANCE.setProductId("9");
        User.INSTANCE.clearUserInfo();
        // Screens left on the app-wide bus by earlier tests refresh the account when they hear
        // LoginEvent, and such a refresh could store the account after the logout below: this
        // test runs with no one else listening, and puts them back afterwards.
        List<Object> listeners = listeners();
        // Copying comes before clearing, so none of the other listeners is lost before tearDown
        // restores them.
        synchronized (listeners) {
            othersOnTheBus.addAll(listeners);
            listeners.clear();
        }
        // Registering only after the clear makes this test the sole listener.
        BusManager.getBus().register(this);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listeners() throws ReflectiveOperationException {
        // Reaches the bus's private subscription list by its field name; if that field is missing,
        // setUp and tearDown throw.
        java.lang.reflect.Field field = BusManager.getBus().getClass().getDeclaredField("mSubscriptions");
        field.setAccessible(true);
        return (List<Object>) field.get(BusManager.getBus());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Unregistering comes before the others are restored, so this instance is not left on the
        // bus for later tests.
        BusManager.getBus().unregister(this);
        User.INSTANCE.clearUserInfo();
        List<Object> listeners = listeners();
        synchronized (listeners) {
            listeners.addAll(othersOnTheBus);
        }
    }

    @Test
    public void signInKeepsTokenAndAccountAndLogoutClearsThem() {
        // The first and fourth arguments come back joined as the principal name, "name@domain".
        AccountBean account = UserManager.INSTANCE
                .sendLogin("zhangsan", "secret", "", "personal")
                .blockingFirst();

        assertTrue(User.INSTANCE.isLogin());
        assertEquals("tok-1001", User.INSTANCE.getTokenBean().getAccess_token());
        assertEquals("zhangsan@personal", UserInfoManager.INSTANCE.getPrincipalName());
        assertEquals("小张", account.getProfile().getNickName());
        assertEquals("13800000000", UserInfoManager.INSTANCE.getBindMobile());
        assertTrue(UserInfoManager.INSTANCE.hasPassword());
        assertFalse(User.INSTANCE.isZuHu());
        // The account was fetched with the new token.
        assertEquals("Bearer tok-1001",
                server.requests("GET", "/account/v2/rrp/info").get(0).header("Authorization"));
        // Idling the main looper delivers the events still queued on it; only then is the last one
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.get(events.size() - 1) instanceof LoginEvent);

        // Logout clears the token and both account beans at once, before any idling; only the
        // event needs the looper.
        UserManager.INSTANCE.loginOut();

        assertFalse(User.INSTANCE.isLogin());
        assertNull(User.INSTANCE.getTokenBean());
        assertNull(User.INSTANCE.getAccountBean());
        assertNull(User.INSTANCE.getAccountBeanV2());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.get(events.size() - 1) instanceof LogoutEvent);
    }

    @Test
    public void expiredSignInIsRefreshedOnceAndBusyServerFailsTheCall() {
        UserManager.INSTANCE.sendLogin("zhangsan", "secret", "", "personal").blockingFirst();
        // Counts the token calls made so far (sign-in included), so the refresh shows as exactly
        // one more.
        int tokenCalls = server.requests("POST", "/oauth2/token").size();

        // "Need login" for a signed-in user: the token is refreshed and the call sent once more.
        BaseContentBean<DeregisterInfoBean> answer = UserManager.INSTANCE.requestDeregisterInfo().blockingFirst();
        assertEquals(-403, answer.getCode());
        assertEquals(tokenCalls + 1, server.requests("POST", "/oauth2/token").size());
        // formField returns the whole "name=value" pair, so the refresh is checked to send the
        // refresh token received at sign-in.
        assertEquals("refresh_token=ref-1001", formField(server.requests("POST", "/oauth2/token")
                .get(tokenCalls).bodyText(), "refresh_token"));
        // Two requests are the original and the single resend; the answer is still -403, yet there
        // is no second refresh.
        assertEquals(2, server.requests("GET", "/passport/deregister/info").size());
        // The call sent once more keeps the app's headers.
        assertNotNull(server.requests("GET", "/passport/deregister/info").get(1).header("irrDeviceId"));
        // A refused resend does not sign the user out.
        assertTrue(User.INSTANCE.isLogin());

        // "service busy" fails the call.
        try {
            UserManager.INSTANCE.requestSliderImageInfo(1).blockingFirst();
            fail("a busy server must fail the call");
        } catch (RuntimeException e) {
            // blockingFirst wraps the checked IOException
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ServiceBusyException);
        }
    }

    /**
     * Splits the body on "&" and returns the first pair that starts with name and "=", or null if
     * none does; values are not URL-decoded.
     */
    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair;
            }
        }
        return null;
    }
}

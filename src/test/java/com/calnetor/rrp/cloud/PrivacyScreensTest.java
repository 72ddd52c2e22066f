package com.calnetor.rrp.cloud;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.base.ActivityLifecycle;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.privacy.AppPrivacyManager;
import com.calnetor.irr.launch.splash.SplashActivity;
import com.calnetor.irr.rrp_api.privacy.PrivacyService;
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.browse.BrowseSettingActivity;
import com.calnetor.rrp.cloud.user.privacy.GlobalPersonalPrivacyActivity;
import com.calnetor.rrp.cloud.user.privacy.update.PrivacyUpdateHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy terms: the consent asked at the first start and, refused, the offer of browse mode
 * with its settings screen; the page listing the personal information collected; the dialog of
 * updated terms. The privacy service the route tables give tells whether the terms are agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginTestSupport.setUp(app);
        // As the cloud module's start does: the dialogs are shown on the last opened screen.
        app.registerActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        // A new install: nothing agreed and no browse mode yet (the manager keeps what it read).
        Field agreed = AppPrivacyManager.class.getDeclaredField("isAgreed");
        // The agreement is cleared through reflection and browse mode through its setter, both
        // back to null.
        agreed.setAccessible(true);
        agreed.set(AppPrivacyManager.INSTANCE, null);
        AppPrivacyManager.INSTANCE.setOpenBrowseMode(null);
    }

    @After
    public void tearDown() throws Exception {
        app.unregisterActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        LoginTestSupport.tearDown();
    }

    /**
     * Runs every task queued on the main looper, which Robolectric keeps paused, so posted dialog
     * shows, fragment transactions and navigations take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedConsentOffersBrowseModeWhichTheStartThenOpens() throws Exception {
        PrivacyService privacy = ARouter.getInstance().navigation(PrivacyService.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is shown through a posted transaction and is found only after idling.
        idle();
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        consent.requireView().findViewById(R.id.btnDisagree).performClick();
        idle();
        // Refusing consent replaces it with the stay dialog, found by its own tag.
        DialogFragment stay = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("UserStayDialogFragment");
        assertNotNull("refusing offers to stay", stay);
        stay.requireView().findViewById(R.id.tv_browse_mode).performClick();

        // Robolectric only records the started intent; the settings screen is built from it by
        // hand.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseSettingActivity.class.getName(), settings.getComponent().getClassName());
        BrowseSettingActivity screen = Robolectric.buildActivity(BrowseSettingActivity.class, settings).setup().get();
        View enter = screen.findViewById(R.id.tv_browse_mode);
        // The enter button is hidden until browse mode is switched on.
        assertEquals(View.GONE, enter.getVisibility());
        // Switched on, the mode is offered with its prompt.
        screen.findViewById(R.id.switchBtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group_bottom_bar).getVisibility());
        // The group shows its views at the next layout.
        View page = screen.getWindow().getDecorView();
        // Laying out the decor view by hand at a fixed exact size runs that layout, after which
        // the enter view turns visible.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals("进入仅浏览模式", ((TextView) enter).getText().toString());
        enter.performClick();
        idle();

        // Entering browse mode closes the settings screen and the splash behind it, without
        // counting as agreement to the terms, and the browse home is started next.
        assertTrue(screen.isFinishing());
        assertTrue(AppPrivacyManager.INSTANCE.checkOpenBrowseMode());
        assertFalse(privacy.checkPrivacyStatus());
        assertTrue(splash.isFinishing());
        assertEquals("com.calnetor.irr.home.browse.BrowseModeHomeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingInTheCommonConsentDialogIsToldOnce() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger told = new AtomicInteger();
        // An anonymous subscriber counts PrivacyAgreeEvent posts; one click on agree must give
        // exactly one.
        Object listener = new Object() {
            @Subscribe
            public void onAgreed(PrivacyAgreeEvent event) {
                told.incrementAndGet();
            }
        };
        BusManager.getBus().register(listener);
        // The bus is shared across tests, so the listener is unregistered in finally even when an
        // assertion fails.
        try {
            // The dialog is asked for directly from the manager, on a bare activity, not through
            // the splash.
            AppPrivacyManager.INSTANCE.checkOpenPrivacyDialog(home.getSupportFragmentManager(), null);
            idle();
            DialogFragment consent = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
            // The agree button's id comes from the common module's R class, not this module's.
            consent.requireView().findViewById(com.calnetor.iia.module_common.R.id.btnAgree).performClick();
            idle();
            assertTrue(AppPrivacyManager.INSTANCE.checkUserIsAgree());
            assertEquals(1, told.get());
        } finally {
            BusManager.getBus().unregister(listener);
        }
    }

    @Test
    public void collectedInformationPageGetsTheUserAndDeviceItAsksFor() throws Exception {
        // blockingFirst waits for the login to finish, so a user with a nickname exists before the
        // page asks for it.
        UserManager.INSTANCE.sendLogin("zhangsan", "secret", "", "personal").blockingFirst();
        // The page address is built on the irr.server system property and must match the web
        // view's URL exactly.
        String page = System.getProperty("irr.server") + "/h5/privacy/collect.html";
        ARouter.getInstance().build("/dycloud/privacy/collect_list").withString("url", page).navigation(app);
        GlobalPersonalPrivacyActivity screen = LoginTestSupport.openStarted(app, GlobalPersonalPrivacyActivity.class);
        BaseX5WebView webView = screen.findViewById(com.calnetor.iia.module_common.R.id.common_webview);
        assertEquals(page, webView.getUrl());

        // Stands in for the page calling the bridge with request id 17; the native answer is
        // loaded into the web view as a javascript: URL, which getUrl then returns.
        webView.callWithTypeAndParameterAndExtraParameter("needPageContext", "{\"_requestId\":\"17\"}", null);
        idle();
        String call = webView.getUrl();
        assertTrue(call, call.startsWith("javascript:window._roboApp.nativeCallback(17,{"));
        // The JSON is cut from the first '{' to the last '}', e.g.
        // nativeCallback(17,{"nickName":"x"}) yields {"nickName":"x"}.
        JSONObject context = new JSONObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
        assertEquals(User.INSTANCE.getAccountBeanV2().getNickName(), context.getString("nickName"));
        assertFalse(context.getString("nickName").isEmpty());
        // Both values must be non-empty, the nickname matching the logged-in user's.
        assertFalse(context.getString("deviceId").isEmpty());
    }

    @Test
    public void updatedTermsAreAskedOnceAndTheAgreedVersionIsKept() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger goneOn = new AtomicInteger();
        PrivacyUpdateHelper.INSTANCE.checkPrivacyUpdate(home, "privacyInfo", () -> {
            goneOn.incrementAndGet();
            return null;
        });
        // The terms come from the server's config, so the dialog appears only after that request
        // answers.
        LoginTestSupport.waitFor("the update dialog", () -> home.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog") != null);
        DialogFragment update = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog");
        String content = ((TextView) update.requireView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains("隐私政策第3版：新增了设备信息的使用说明。"));
        // While the dialog is open the screen does not go on.
        assertEquals(0, goneOn.get());

        // Refused once, the terms are asked again in the retaining dialog; agreed there.
        update.requireView().findViewById(R.id.btnDisagree).performClick();
        idle();
        DialogFragment retain = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog");
        // The retaining dialog is a new fragment under the same tag.
        assertTrue(retain != update);
        retain.requireView().findViewById(R.id.btnAgree).performClick();
        idle();
        // Agreeing there lets the screen go on, once.
        assertEquals(1, goneOn.get());

        // The agreed version is not asked again.
        PrivacyUpdateHelper.INSTANCE.checkPrivacyUpdate(home, "privacyInfo", () -> {
            goneOn.incrementAndGet();
            return null;
        });
        // The second check goes on by itself; waitFor stops when the count reaches two.
        LoginTestSupport.waitFor("the screen to go on", () -> goneOn.get() == 2);
        assertEquals("privacyInfo", server.requests("GET", "/rrp_mammon/mobile/whitelist/config").get(1).queryParameter("key"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog"));
    }

    @Test
    public void updatedTermsAreAskedAgainWhenTheScreenIsTurned() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        PrivacyUpdateHelper.INSTANCE.checkPrivacyUpdate(screen.get(), "privacyInfo", () -> null);
        LoginTestSupport.waitFor("the update dialog", () -> screen.get().getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog") != null);
        // recreate destroys and rebuilds the activity as a rotation would; the fragment manager
        // brings the dialog back under its tag, so it is looked up again on the new instance.
        screen.recreate();
        DialogFragment update = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog");
        String content = ((TextView) update.requireView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains("隐私政策第3版：新增了设备信息的使用说明。"));

        // Refused, the retaining dialog asks; it too comes back on the turned screen, and agreeing keeps the version.
        update.requireView().findViewById(R.id.btnDisagree).performClick();
        idle();
        // The retaining dialog must survive a second recreate too.
        screen.recreate();
        DialogFragment retain = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog");
        retain.requireView().findViewById(R.id.btnAgree).performClick();
        idle();
        // The agreed version, 3, is stored in SPUtils under privacyUpdateVersionKey; 0 is read
        // when nothing was stored.
        assertEquals(3, SPUtils.getInstance().get(app, "privacyUpdateVersionKey", 0, ModuleCommon.INSTANCE));
    }
}

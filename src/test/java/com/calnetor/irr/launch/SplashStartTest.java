package com.calnetor.irr.launch;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.calnetor.iia.module_common.privacy.AppPrivacyManager;
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4Activity;
import com.calnetor.irr.MainActivity;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.home.browse.BrowseModeHomeActivity;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;
import com.calnetor.irr.launch.splash.SplashActivity;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user makes it: the launcher (MainActivity) hands on to SplashActivity, which asks
 * for the privacy consent on the first start; agreeing asks the router for the main screen's route.
 * On a later start a deep link given to the launcher reaches the router after the main screen's
 * route. The main screen opens by its route, then the screen that the link's route names on top.
 * A start in browse mode opens the browse-mode home, whose full mode asks for the consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class SplashStartTest {

    /** No data: the browse-mode home's feed gets a 404, and nothing reaches an outside address. */
    @ClassRule
    public static final StandInServer server = new StandInServer("");

    private final RouteLog router = new RouteLog();

    @Before
    public void newInstall() throws Exception {
        // ARouter keeps the application of its first start for the whole JVM; screens opened
        // without a context go to this test's application.
        Screens.routeTo(RuntimeEnvironment.getApplication());
        ARouter.setLogger(router);
        forgetConsent();
    }

    /**
     * Nothing agreed, no browse mode and no browse-mode home shown yet (the privacy manager and the
     * splash keep what they knew for the JVM).
     */
    static void forgetConsent() throws ReflectiveOperationException {
        Field agreed = AppPrivacyManager.class.getDeclaredField("isAgreed");
        agreed.setAccessible(true);
        agreed.set(AppPrivacyManager.INSTANCE, null);
        AppPrivacyManager.INSTANCE.setOpenBrowseMode(null);
        Field shown = SplashActivity.class.getDeclaredField("browseModeShown");
        shown.setAccessible(true);
        shown.set(null, false);
    }

    @After
    public void restoreLogger() {
        ARouter.setLogger(new DefaultLogger());
    }

    @Test
    public void launcherAsksConsentThenOpensTheMainRouteAndRoutesDeepLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof IrrApplication);

        SplashActivity splash = startFromLauncher(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

        Fragment consent = splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        assertNotNull("the privacy consent is shown on the first start", consent);
        assertFalse(router.asked(SplashActivity.MAIN_PATH));

        View agree = consent.requireView().findViewById(R.id.btnAgree);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPrivacyManager.INSTANCE.checkUserIsAgree());
        assertMainScreenOpened();
        assertTrue(splash.isFinishing());

        // The next start comes from a deep link: the consent is remembered, so no dialog; the main
        // screen's route, then the link, go to the router. The link has the old company page's
        // path, which the StockMarket module (registered at start) rewrites to the stock detail.
        router.warnings.clear();
        Uri link = Uri.parse("datayesrrpapp://m.example/company/companyMarketDetail?ticker=000001");
        splash = startFromLauncher(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(null, splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment"));
        // The link's page is started last, so it is on top of the main screen (Robolectric hands
        // the latest started screen first).
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(router.warnings.toString(), detail);
        assertEquals(StockDetailV4Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("000001", detail.getStringExtra("ticker"));
        assertMainScreenOpened();
    }

    @Test
    public void browseModeStartsOnTheBrowseHomeWhoseFullModeAsksForTheConsent() {
        // The browse mode chosen on an earlier start (BrowseSettingActivity saves it).
        AppPrivacyManager.INSTANCE.restoreBrowseMode(true);
        SplashActivity splash = startFromLauncher(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(null, splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment"));
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowseModeHomeActivity.class.getName(), browse.getComponent().getClassName());

        BrowseModeHomeActivity home = Robolectric.buildActivity(BrowseModeHomeActivity.class, browse).setup().get();
        home.findViewById(R.id.btn_open_full_mode).performClick();
        assertTrue(home.isFinishing());
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), full.getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashActivity.class, full).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment consent = splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        assertNotNull("full mode asks for the consent", consent);
        consent.requireView().findViewById(R.id.btnAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertMainScreenOpened();
    }

    /** The main screen's route resolves: the splash starts MenuIrrActivityV2 and the router logs no miss for it. */
    private void assertMainScreenOpened() {
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the splash opens the main screen", main);
        assertEquals(MenuIrrActivityV2.class.getName(), main.getComponent().getClassName());
        assertFalse(router.warnings.toString(), router.asked(SplashActivity.MAIN_PATH));
    }

    /** Opens the activity the manifest gives the intent (MainActivity) and the SplashActivity it starts. */
    static SplashActivity startFromLauncher(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), launcher);
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("MainActivity hands on to the splash", next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(intent.getData(), next.getData());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Notes what ARouter logs: a route that no built table holds is logged with its path. */
    static class RouteLog implements ILogger {
        final List<String> warnings = new ArrayList<>();

        boolean asked(String path) {
            for (String warning : warnings) {
                if (warning.contains("[" + path + "]")) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void warning(String tag, String message) {
            warnings.add(message);
        }

        @Override
        public void showLog(boolean isShowLog) {
        }

        @Override
        public void showStackTrace(boolean isShowStackTrace) {
        }

        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void error(String tag, String message) {
        }

        @Override
        public void error(String tag, String message, Throwable e) {
        }

        @Override
        public void monitor(String message) {
        }

        @Override
        public boolean isMonitorMode() {
            return false;
        }

        @Override
        public String getDefaultTag() {
            return "ARouter";
        }
    }
}

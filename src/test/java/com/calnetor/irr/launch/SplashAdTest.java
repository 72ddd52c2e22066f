package com.calnetor.irr.launch;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.common_storage.SPUtils;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.balance.vip.VipCenterActivity;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;
import com.calnetor.irr.launch.splash.SplashActivity;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The day's launch ad on the start (SplashAdBgWrapper through SplashActivity): the first start
 * fetches the configured ad (balance's activity info) and caches its picture; a later start shows
 * it with its skip button before the main screen. A tap on it opens the main screen and the ad's
 * page on top; skip opens the main screen, and that ad is not shown again that day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class SplashAdTest {

    /** The activity-info reply (jumpUrl: the VIP centre) and the ad's picture. */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/splash-ad");

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private Application app;

    @Before
    public void firstStartCachesTheAd() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        SplashStartTest.forgetConsent();
        SplashActivity splash = SplashStartTest.startFromLauncher(new Intent(LAUNCHER));
        splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment").requireView()
                .findViewById(R.id.btnAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing cached yet: the main screen opens at once while the ad and its picture are fetched.
        assertOpened(MenuIrrActivityV2.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        Screens.waitFor(() -> !cachedPicture().isEmpty());
        assertEquals("robo", server.requests("GET", "/rrp_oddeye/homeconfig/published").get(0).queryParameter("app"));
    }

    @Test
    public void aCachedAdShowsOnTheNextStartAndItsTapOpensItsPageOnTopOfTheMainScreen() {
        SplashActivity splash = SplashStartTest.startFromLauncher(new Intent(LAUNCHER));
        ImageView ad = splash.findViewById(R.id.iv_splash_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getDrawable());
        assertEquals("跳过 5", ((TextView) splash.findViewById(R.id.tv_splash_skip)).getText().toString());
        assertNull("the main screen waits while the ad shows", shadowOf(app).getNextStartedActivity());

        ad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands the latest started screen first: the ad's page is on top of the main screen.
        assertOpened(VipCenterActivity.class);
        assertOpened(MenuIrrActivityV2.class);
    }

    @Test
    public void skipOpensTheMainScreenAndHidesThatAdForTheRestOfTheDay() {
        SplashActivity splash = SplashStartTest.startFromLauncher(new Intent(LAUNCHER));
        splash.findViewById(R.id.tv_splash_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(MenuIrrActivityV2.class);
        assertNull(shadowOf(app).getNextStartedActivity());

        splash = SplashStartTest.startFromLauncher(new Intent(LAUNCHER));
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash_ad).getVisibility());
        assertOpened(MenuIrrActivityV2.class);
    }

    /** The ad picture's file that the first start stored (SplashAdBgWrapper's cache). */
    private String cachedPicture() {
        return (String) SPUtils.getInstance().get(app, "SPLASH_AD_BALANCE_ACTIVITY_BITMAP_FILE_PATH", "", ModuleCommon.INSTANCE);
    }

    private void assertOpened(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " is opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}

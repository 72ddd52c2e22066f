/*
 * Checks the settings screen of a signed-out user, its back arrow and its cache clearing through
 * Robolectric, against the StandInServer class rule. The version test follows a click from the
 * settings row to the started VersionActivity and polls until the newest version appears. The
 * cache test seeds the home-entry record service through ARouter, clears the cache, and reads the
 * stored entries back through the private usedEntries helper.
 */
package com.calnetor.irr.my.simplepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.common.view.MineItemViewV2;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.home.enter.HomeRecordEnum;
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen of a guest shows the installed version and hides the account rows and the
 * logout; its version row opens the version screen, which shows the newest version that the server
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * One instance serves all three tests of the class, but only the version test reads its
     * requests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/my");

    @Test
    public void theVersionRowOpensTheNewestVersion() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MineItemViewV2 version = settings.findViewById(R.id.item_check_version);
        // The installed version is shown as the row's side text.
        assertEquals("v3.154.0.12", version.getItemOtherText());
        assertEquals(View.GONE, settings.findViewById(R.id.item_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_login_state).getVisibility());

        // The click starts the next screen from the activity, so its intent is taken from the
        // settings screen's shadow after the main looper has run.
        version.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), next.getComponent().getClassName());
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class, next).setup().get();
        MineItemViewV2 newest = screen.findViewById(R.id.item_new);
        // Polls while the newest-version text is empty, for up to 500 rounds of 20 ms (about 10
        // seconds), idling the main looper each time.
        for (int i = 0; i < 500 && newest.getItemOtherText().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("v3.160.0", newest.getItemOtherText());
        // Exactly one request for the latest version means the screen asked the server once.
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/app/version/latest").size());
    }

    /** The settings layout holds its own title bar, which leaves the back button out; the screen shows it, and it closes the screen. */
    @Test
    public void theTitleBarsBackArrowClosesTheSettings() {
        // This test builds the screen without registering routes or starting the router; only
        // Utils is set up first.
        Utils.init(RuntimeEnvironment.getApplication());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView back = settings.findViewById(R.id.dy_left_button);
        assertTrue("the title bar shows the back button", back.isShown());
        // Index 0 of getCompoundDrawables is the left drawable, in the order left, top, right,
        // bottom.
        assertNotNull("with its arrow", back.getCompoundDrawables()[0]);
        back.performClick();
        assertTrue(settings.isFinishing());
    }

    /** 清除缓存 forgets the home entries used so far: the next one used is then the only one kept. */
    @Test
    public void clearingTheCacheForgetsTheRecentlyUsedEntries() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The record service is looked up through ARouter, which needs the tables registered and
        // the router started just above.
        IHomeRecordService records = ARouter.getInstance().navigation(IHomeRecordService.class);
        // Seeding one entry makes the store non-empty, so a clear that did nothing would leave
        // WATCH_REPORT in the stored list.
        records.insertNewRecord(HomeRecordEnum.WATCH_REPORT);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_clean_cache).performClick();
        // Polls for up to 100 rounds of 20 ms (about 2 seconds) until the stored value equals the
        // default that usedEntries passes, which a removed key and an emptied value both give.
        for (int i = 0; i < 100 && !"".equals(usedEntries(app)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        records.insertNewRecord(HomeRecordEnum.STOCK_DIAGNOSE);
        // The stored value is a JSON array of entry names; an array holding only STOCK_DIAGNOSE
        // shows the earlier WATCH_REPORT was forgotten.
        assertEquals("[\"STOCK_DIAGNOSE\"]", usedEntries(app));
    }

    /**
     * Reads the key latestAccessHomeEnter through SPUtils with ModuleCommon.INSTANCE, returning
     * the given default when the key is missing.
     */
    private static Object usedEntries(Application app) {
        return SPUtils.getInstance().get(app, "latestAccessHomeEnter", "", ModuleCommon.INSTANCE);
    }
}

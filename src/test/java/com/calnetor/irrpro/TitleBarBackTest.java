/*
 * Builds each of six title-bar screens through Robolectric's full lifecycle, one after another.
 * For each, it finds the view showing 返回 under the window's decor view, clicks it, and checks that
 * the screen is finishing. The app-wide setup of utils, route tables, ARouter and Screens.routeTo
 * runs once before the loop.
 */
package com.calnetor.irrpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.foresight.main.MagicLampActivity;
import com.calnetor.irr.balance.qa.QACenterActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystSearchActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.permission.EnterpriseGuideActivity;
import com.calnetor.irr.my.simplepage.FontSettingsActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.browse.BrowseSettingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Screens whose code wires their title bar's left button to close them (my, cloud, balance, stock
 * market, gongyong, and gongyong's search bar) show it, 返回, and a tap on it closes the screen.
 * No data: every request gets a 404.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarBackTest {

    @ClassRule
    public static final StandInServer server = new StandInServer(null);

    @Test
    public void eachScreensBackShowsAndClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Route tables are registered before ARouter.init, the same order the other screen tests
        // here use.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        for (Class<? extends Activity> type : Arrays.asList(FontSettingsActivity.class, BrowseSettingActivity.class,
                QACenterActivity.class, MagicLampActivity.class, EnterpriseGuideActivity.class, AnalystSearchActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            // Draining the main looper runs work that setup posted, so the title bar's views exist
            // before the search.
            shadowOf(Looper.getMainLooper()).idle();
            // Screens.find yields null when no view shows the text, and assertNotNull then reports
            // which screen lacked it.
            View back = Screens.find(screen.get().getWindow().getDecorView(), "返回");
            assertNotNull(type.getSimpleName() + " shows 返回", back);
            back.performClick();
            // isFinishing turns true once the click handler has asked the activity to finish.
            assertTrue(type.getSimpleName() + " closes", screen.get().isFinishing());
            // Each screen is torn down before the next one is built, so only one is alive at a
            // time.
            screen.pause().stop().destroy();
        }
    }
}

/*
 * Opens the analyst research filter through an explicit Intent and checks that controls reading
 * 关闭, 重置 and 确定 are found by their text with a real size, and that clicking 关闭 finishes the
 * activity. The server is started with an empty data path, and the @After method destroys the
 * controller and idles the main looper.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The analyst research filter (AnalystResearchFilterActivity): its close, reset and OK controls
 * were plain Views one pixel high; they now read 关闭, 重置 and 确定, and 关闭 closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalystResearchFilterScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("");

    /**
     * Set inside the test so close() can destroy it; it stays null when the test fails before
     * building the screen.
     */
    private ActivityController<AnalystResearchFilterActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFiltersControlsShowTheirWordsAndCloseCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        screen = Robolectric.buildActivity(AnalystResearchFilterActivity.class, new Intent(app, AnalystResearchFilterActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        // The checks below run only once 关闭 can be found in the decor view.
        Screens.waitFor(() -> Screens.find(root, "关闭") != null);

        for (String word : new String[] {"关闭", "重置", "确定"}) {
            View control = Screens.find(root, word);
            // A height above 1 pixel and a width above 0 reject controls laid out as thin lines.
            assertTrue(word + " shown", control != null && control.getHeight() > 1 && control.getWidth() > 0);
        }
        Screens.find(root, "关闭").performClick();
        assertTrue(screen.get().isFinishing());
    }
}

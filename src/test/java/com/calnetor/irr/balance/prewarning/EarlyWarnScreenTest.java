/*
 * Navigates the prewarning route, takes the intent the route started and builds EarlyWarnActivity
 * from it. It then waits until both cards show their content. Finally it checks the update line,
 * the stock names, scores and ranks, and the order of the texts around the watch list card's
 * score.
 */
package com.calnetor.irr.balance.prewarning;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 超能预警 (route /balance/prewarning/main): its layout places the two cards that read the
 * screen's view model, the high-risk top 10 and the watch list's stocks on the risk list.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlyWarnScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/early-warn");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // Ties routing to this test's Application, whose shadow later reports the screen the route
        // started.
        Screens.routeTo(app);
    }

    @Test
    public void theRouteShowsTheTop10AndTheWatchListsRiskStocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/balance/prewarning/main").navigation(app);
        // Robolectric records the started intent but does not launch it, so the activity is built
        // from that intent explicitly below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EarlyWarnActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(EarlyWarnActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();

        // the watch list's card shows the score without the top 10's unit
        Screens.waitFor(() -> Screens.shownTexts(root).contains("高风险个股TOP 2")
                && Screens.shownTexts(root).contains("86.40"));
        List<String> shown = Screens.shownTexts(root);
        assertTrue(shown.toString(), shown.contains("05-17 15:00更新 有1只自选上榜"));
        // The top 10 card shows the score with its unit ("86.40 分"), while the watch list's card
        // shows it bare ("86.40").
        assertTrue(shown.toString(), shown.containsAll(List.of("宁德时代", "86.40 分", "TOP 1", "中芯国际", "TOP 2")));
        // indexOf finds the first exact "86.40", which is the watch list's bare score. The slice
        // runs from two texts before it to one after: if it sits at index 10, subList(8, 12) holds
        // the name, the change, the score and the sector.
        assertEquals(shown.toString(), List.of("宁德时代", "-6.12%", "86.40", "电力设备"),
                shown.subList(shown.indexOf("86.40") - 2, shown.indexOf("86.40") + 2));
    }
}

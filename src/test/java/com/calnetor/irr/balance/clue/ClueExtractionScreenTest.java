/*
 * Routes to "/rrpclue/home" against "server/clue-extraction" and waits until texts from all three
 * cards are shown. It then clicks the second stock's tab, waits for that stock's clue, and checks
 * that the first stock's clue is gone. Exactly two stock-data requests must have been sent, one
 * for each stock loaded.
 */
package com.calnetor.irr.balance.clue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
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
 * 线索萃取 (route /rrpclue/home, the home entry's and the my page's link): its layout places the
 * three cards that read ClueExtractionViewModel: the stocks with the most clues (the first stock
 * loaded, a tab the next), the AI clue columns and the weekly rank list.
 */
@RunWith(RobolectricTestRunner.class)
public class ClueExtractionScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/clue-extraction");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // Screens.routeTo runs after ARouter.init, and the route below is built after both.
        Screens.routeTo(app);
    }

    @Test
    public void theRouteShowsTheTop5StocksTheColumnsAndTheWeeksRanks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrpclue/home").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ClueExtractionActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ClueExtractionActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();

        // The expected texts come from three cards; containsAll checks them in any order.
        List<String> cards = List.of("入选线索最多个股TOP2", "入选 12 条线索", "茅台一季度营收同比增长18%", // top 5
                "利好神器", "龙虎榜追踪",                                                    // columns
                "「跑赢大盘」最高线索类", "+62.50%");                                          // weekly ranks
        Screens.waitFor(() -> Screens.shownTexts(root).containsAll(cards));
        List<String> shown = Screens.shownTexts(root);
        assertTrue(shown.toString(), shown.containsAll(cards));

        // the second tab loads the second stock
        View tab = Screens.find(root, "宁德时代");
        // Climbs from the tab's label to its nearest clickable ancestor. If no View up the chain
        // is clickable, the cast fails once the parent is not a View.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        Screens.waitFor(() -> Screens.shownTexts(root).contains("宁德时代发布新一代电池"));
        shown = Screens.shownTexts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("入选 7 条线索", "宁德时代发布新一代电池")));
        // The first stock's clue must leave the screen, not stay beside the second's.
        assertTrue(shown.toString(), !shown.contains("茅台一季度营收同比增长18%"));
        // Two requests: one for the first stock at start and one after the tab click.
        assertEquals(2, server.requests("GET", "/rrp_mammon/mobile/whitelist/feed/extract/stock/data").size());
    }
}

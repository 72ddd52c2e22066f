/*
 * Opens the accuracy screen by route and checks the table by on-screen position: each index label
 * and its three percentages are found by text in the window's view tree. Once 54%, the last value
 * the loop checks, appears, every row must sit below the header. Each value must share its index
 * label's top coordinate and lie further right than the one before, from day to week to month.
 */
package com.calnetor.iia.stockmarket.foresight.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The index model's accuracy (/rrpforesight/score, the index foresight screen's 准确率): the header
 * 预测准确率（日/周/月） stands above the indices, each index one row of its day, week and month
 * precision in that order (server/foresight-score, predictRecord).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexForesightScoreScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/foresight-score");

    @Test
    public void eachIndexIsOneRowUnderTheHeaderInDayWeekMonthOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        ARouter.getInstance().build("/rrpforesight/score").navigation(app);
        ActivityController<IndexForesightScoreActivity> screen =
                Robolectric.buildActivity(IndexForesightScoreActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View root = screen.get().getWindow().getDecorView();
        // 54% is the month value of the last row in the loop, so the wait ends only once that row
        // is shown.
        Screens.waitFor(() -> Screens.find(root, "54%") != null);

        int headerY = at(root, "预测准确率（日/周/月）")[1];
        for (String[] row : new String[][] {{"沪深300", "61%", "62%", "63%"}, {"上证50", "64%", "65%", "66%"},
                {"中证500", "57%", "58%", "59%"}, {"创业板指", "52%", "53%", "54%"}}) {
            int[] index = at(root, row[0]);
            assertTrue(row[0] + " stands under the header", index[1] > headerY);
            // x starts at the index label's left edge, so the day value must also lie to the right
            // of the label.
            int x = index[0];
            for (int i = 1; i <= 3; i++) {
                int[] value = at(root, row[i]);
                // The same top coordinate as the label is what the test counts as lying on the
                // index's row.
                assertEquals(row[0] + ": " + row[i] + " on the index's row", index[1], value[1]);
                assertTrue(row[0] + ": " + row[i] + " right of the one before (day, week, month)", value[0] > x);
                x = value[0];
            }
        }
        screen.pause().stop().destroy();
    }

    /**
     * Returns the view's left and top in screen coordinates. A text that is not shown makes find
     * return null, and the call then throws, failing the test.
     */
    private static int[] at(View root, String text) {
        int[] place = new int[2];
        Screens.find(root, text).getLocationOnScreen(place);
        return place;
    }
}

package com.calnetor.iia.stockmarket.marketv2.moneyflow;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market money-flow screen (no route: the market tab's entrance card opens it by class): its
 * chart draws the Shanghai index's total and main net flows and the index from the server's
 * minutes; the Shenzhen tab asks for its own index.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyFlowScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-moneyflow");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MarketMoneyFlowActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        screen = Robolectric.buildActivity(MarketMoneyFlowActivity.class,
                new Intent(app, MarketMoneyFlowActivity.class)).setup();
        return screen.get();
    }

    private ActivityController<MarketMoneyFlowActivity> screen;

    /** The screen's view model polls the money flow until the screen is destroyed. */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void chartDrawsTheShanghaiMoneyFlowFromTheServerMinutes() throws Exception {
        MarketMoneyFlowActivity activity = open();
        CombinedChart chart = activity.findViewById(R.id.cc_combinded_chart);
        LinearLayout stocksIn = activity.findViewById(R.id.ll_in_container);
        waitFor(() -> chart.getData() != null && chart.getData().getLineData() != null
                && stocksIn.getChildCount() > 0);

        LineData lines = chart.getData().getLineData();
        assertEquals(3, lines.getDataSetCount());
        // a trading day of 241 minutes: five from the server, the rest empty
        assertEquals(241, lines.getDataSetByIndex(0).getEntryCount());
        assertEquals(-2.35e9f, lines.getDataSetByIndex(0).getEntryForIndex(4).getY(), 1f);
        assertEquals(-1.5e9f, lines.getDataSetByIndex(1).getEntryForIndex(4).getY(), 1f);
        assertEquals(3052.6f, lines.getDataSetByIndex(2).getEntryForIndex(4).getY(), 1e-3f);
        assertTrue(Float.isNaN(lines.getDataSetByIndex(0).getEntryForIndex(5).getY()));
        assertEquals("更新时间: 09:35",
                ((TextView) activity.findViewById(R.id.tv_chart_desc)).getText().toString());
        assertEquals("000001.XSHG", server.requests("GET",
                "/rrp_market_adv/mobile/whitelist/index/moneyFlow").get(0).queryParameter("secId"));
        assertTrue(server.outsideCalls().isEmpty());
        // the title bar's way back, its word beside its arrow
        assertNotNull(Screens.find(activity.getWindow().getDecorView(), "返回"));
    }

    @Test
    public void theShenzhenTabAsksItsIndexAndAFailedReplyKeepsTheChart() throws Exception {
        MarketMoneyFlowActivity activity = open();
        CombinedChart chart = activity.findViewById(R.id.cc_combinded_chart);
        waitFor(() -> chart.getData() != null && chart.getData().getLineData() != null);

        // tab 1 is the Shenzhen index, which the data folder does not answer (404)
        activity.getViewModel().setCurChartTab(1);
        waitFor(() -> server.requests("GET", "/rrp_market_adv/mobile/whitelist/index/moneyFlow").stream()
                .anyMatch(r -> "399001.XSHE".equals(r.queryParameter("secId"))));
        // the reply is handled on the main thread after the request is recorded
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-2.35e9f, chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 1f);
    }

    /** The back arrow (common_theme_ic_nav_back, which the evening paper's dark bar shows too) can be seen on this white bar, and closes the screen. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBackArrowShowsOnTheWhiteBar() {
        MarketMoneyFlowActivity activity = open();
        TextView back = (TextView) Screens.find(activity.getWindow().getDecorView(), "返回");
        com.calnetor.irrpro.Contrast.assertVisible(back.getCompoundDrawables()[0], back);
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

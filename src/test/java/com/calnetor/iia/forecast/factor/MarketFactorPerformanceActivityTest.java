package com.calnetor.iia.forecast.factor;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market factor screen (opened by class, as no route names it): one request brings every
 * period; the day's factors and conclusion show first, and a period tab shows that period's from
 * what was fetched, the default conclusion where it has none. Data: server/market-factor.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFactorPerformanceActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-factor");

    private ActivityController<MarketFactorPerformanceActivity> screen;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // the tracking helper asks ARouter, which an earlier test class in the JVM may or may not have started
        RouteTables.INSTANCE.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        // the app starts its tracking at launch; this screen records its exposure through it
        AppTracking.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // the tracking helper listens on the app-wide bus and its store is opened once for the JVM:
        // take it off the bus and let the next test's application open its own store
        AppTracking.stop();
    }

    @Test
    public void theDaysFactorsShowThenAnotherPeriodsFromTheSameReply() throws Exception {
        screen = Robolectric.buildActivity(MarketFactorPerformanceActivity.class).setup();
        TextView conclusion = screen.get().findViewById(R.id.tv_conclusion);
        long end = System.currentTimeMillis() + 10_000;
        while (!conclusion.getText().toString().startsWith("结论：北向") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("结论：北向资金流入，成交放量，利多大盘", conclusion.getText().toString());
        // 30dp a bar, three factors
        assertEquals(3 * Math.round(30 * screen.get().getResources().getDisplayMetrics().density),
                screen.get().findViewById(R.id.chart_wrapper).getLayoutParams().height);

        ((RadioButton) screen.get().findViewById(R.id.btn_week)).setChecked(true);
        end = System.currentTimeMillis() + 10_000;
        while (conclusion.getText().toString().startsWith("结论：北向") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(screen.get().getString(R.string.forecast_market_factor_conclusion), conclusion.getText().toString());
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/intelligentWatch/close/factorPerformance").size());
    }
}

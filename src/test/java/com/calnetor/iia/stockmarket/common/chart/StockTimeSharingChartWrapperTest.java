/*
 * Starts the intraday chart on a plain host activity and counts its statistics requests, showing
 * that a failed reply does not end the polling. All computation-scheduler work goes to one
 * TestScheduler, so the test fires the first tick with triggerActions and the next one by
 * advancing five virtual seconds. Real sleeps and main-looper idling let the failed reply be
 * handled in between. The time zone, the scheduler hook and the host activity are restored or torn
 * down in finally, whatever the outcome.
 */
package com.calnetor.iia.stockmarket.common.chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The intraday chart that loads its own data (common/chart StockTimeSharingChartWrapper): in
 * market time it asks every 5 s. The app's clock (IiaTimeManager, instrumented) starts at the
 * epoch, a Thursday, 08:00 in Shanghai; the ticks run on a test scheduler. No data folder: every
 * reply fails.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTimeSharingChartWrapperTest {

    @ClassRule
    public static final StandInServer server = new StandInServer(null);

    @Test
    @Config(instrumentedPackages = "com.calnetor.iia.module_common.manager.time")
    public void theChartAsksAgainAfterAFailedReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // The stock database session is cleared by reflection so ServiceStock.init opens a fresh
        // one for this run.
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        TimeZone zone = TimeZone.getDefault();
        TestScheduler time = new TestScheduler();
        // The handler returns this single TestScheduler for the computation scheduler, so the
        // chart's timers move only when the test triggers or advances them.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            // The Shanghai zone plus two hours past the clock's 08:00 start puts the app at ten
            // o'clock, inside market time, where the chart polls.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            ShadowSystemClock.advanceBy(Duration.ofHours(2));
            StockTimeSharingChartWrapper chart = new StockTimeSharingChartWrapper(host.get());
            chart.start("600000.XSHG");
            IntSupplier asked = () -> server.requests("GET", "/foresight/mobile/whitelist/market/stock/statistics").size();
            // triggerActions runs only the actions already due, starting the first request without
            // moving virtual time.
            Screens.waitFor(() -> {
                time.triggerActions();
                return asked.getAsInt() > 0;
            });
            // Exactly one request before time moves, so the second one counted below comes from
            // the five-second tick alone.
            assertEquals("the statistics are asked", 1, asked.getAsInt());
            // The sleep and idle let the failed reply be handled first, so the next request is a
            // retry after a failure.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            // Five virtual seconds is one polling interval, so exactly one more request is
            // expected.
            time.advanceTimeBy(5, TimeUnit.SECONDS);
            Screens.waitFor(() -> asked.getAsInt() > 1);
            assertEquals(2, asked.getAsInt());
            // Polling stops here, before finally removes the scheduler hook and restores the zone.
            chart.stop();
        } finally {
            // A null handler gives later code the normal computation scheduler back.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            TimeZone.setDefault(zone);
            host.pause().stop().destroy();
        }
    }
}

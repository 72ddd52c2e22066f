/*
 * These tests drive PlateDetailV3Activity under Robolectric against a class-wide server that
 * answers from the plate-detail fixture and records every request. setUp starts the app the way
 * its launch does, after copying the needed provider paths and the screen's route into ARouter's
 * static Warehouse tables. tearDown winds the screen down and removes those routes, the services
 * cached for this application and the tracking store, so each test starts from the same tables.
 * The first test opens the screen by its route and polls the shown texts until the quote and the
 * stock rows appear. The second test replaces RxJava's computation scheduler with a TestScheduler,
 * steps the stocks poll tick by tick and counts the requests for its own plate.
 */
package com.calnetor.iia.stockmarket.marketv3.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.servicestock.service.stocktable.StockTableServiceImpl;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.superpose.TimeShareSuperposeServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The plate detail screen opened by its route (/market/plate/detail, as the industry cards open
 * it): the title names the plate, the quote panel shows its change and the constituent-stock tab
 * lists the plate's stocks from the plate service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateDetailScreenTest {

    /**
     * A class rule keeps one server for both tests, so recorded requests pile up across them; this
     * is why the polling test counts only requests whose ticker is 010002.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/plate-detail");

    /**
     * Paths that the group tables give: the stockmarket providers (ARouter$$Group$$stockmarket does
     * not build yet) and the route of the screen (ARouter$$Group$$market still waits for the
     * landscape plate screen and the segment screen; the line is the table's own).
     */
    private static final String[] STOCKMARKET_PROVIDER_PATHS = {
            "/stockmarket/kline/settings/service", "/stockmarket/timeshare/superpose/service", "/stockmarket/segment",
    };
    private static final String ROUTE = "/market/plate/detail";

    /**
     * Stays null until a test builds the screen; tearDown checks this so a test that fails before
     * building it does not throw again.
     */
    private ActivityController<PlateDetailV3Activity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the JVM; its providers get this one
        Screens.routeTo(app);
        // The services are dropped before the modules start, so ARouter makes them again for this
        // test's application instead of handing back those bound to an earlier one.
        forgetServices();
        // providersIndex is keyed by interface name and holds each provider's RouteMeta with its
        // path; putting a matching meta into routes under that path lets build(path) find it. For
        // example, the meta whose path is /stockmarket/kline/settings/service goes in under that
        // path, and a listed path that the index lacks is simply not added.
        Map<String, RouteMeta> index = warehouse("providersIndex");
        Map<String, RouteMeta> routes = warehouse("routes");
        for (RouteMeta meta : index.values()) {
            if (List.of(STOCKMARKET_PROVIDER_PATHS).contains(meta.getPath())) {
                routes.put(meta.getPath(), meta);
            }
        }
        // The arguments are the activity type, its class, the path, the group market, a null map
        // of extra types (so withString values reach the intent as plain strings), priority -1 and
        // extra Integer.MIN_VALUE.
        routes.put(ROUTE, RouteMeta.build(RouteType.ACTIVITY, PlateDetailV3Activity.class, ROUTE, "market", null, -1, Integer.MIN_VALUE));
        // Clearing the static session makes ServiceStock.init open the database afresh for this
        // application rather than reuse the previous test's session.
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // Tracking starts before the modules, the same order the other screen tests of this
        // program use.
        AppTracking.start(app);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        StockMarket.INSTANCE.init(app, Environment.PRD, false);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Running the work the destroyed screen posted happens before its services are forgotten,
        // so nothing queued still reaches them.
        shadowOf(Looper.getMainLooper()).idle();
        forgetServices();
        // The tracking helper listens on the app-wide bus; leaving it registered would carry this
        // application's helper into the next test.
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        // DaoManager's session is static; nulling it makes the next AppTracking.start open a store
        // for its own application.
        Field trackSession = DaoManager.class.getDeclaredField("sDaoSession");
        trackSession.setAccessible(true);
        trackSession.set(null, null);
        // Each path setUp put into routes is taken out again, so the next test's setUp adds them
        // afresh.
        Map<String, RouteMeta> routes = warehouse("routes");
        for (String path : STOCKMARKET_PROVIDER_PATHS) {
            routes.remove(path);
        }
        routes.remove(ROUTE);
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /** Takes the services made for this test's application out of ARouter's cache and off the bus. */
    private static void forgetServices() throws Exception {
        Map<Class<?>, Object> providers = warehouse("providers");
        for (Class<?> service : List.of(StockTableServiceImpl.class, KLineSettingsServiceImpl.class,
                TimeShareSuperposeServiceImpl.class, PlateMarketServiceImpl.class)) {
            // remove gives null for a service this test never created; only an instance that was
            // created is taken off the bus.
            Object instance = providers.remove(service);
            if (instance != null) {
                try {
                    BusManager.getBus().unregister(instance);
                } catch (RuntimeException notRegistered) {
                    // only the stock table service listens on the bus
                }
            }
        }
    }

    /**
     * Runs at most 200 rounds of a 50 ms sleep plus 50 ms of main-looper time, roughly 10 s, and
     * returns quietly when the time runs out; the caller's assertions then report what is missing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Walks the tree depth-first and collects the text of each TextView that isShown (that is,
     * visible along with all its ancestors), in layout order, so indexOf on the result compares
     * on-screen order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theRouteOpensThePlateWithItsQuoteAndItsStocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE)
                .withString("id", "010001")
                .withString("type", "industry")
                .withString("market", "银行")
                .navigation(app);
        // the router hands the intent to the main thread (after its interceptors, if any)
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            // The router may post the start from another thread: this polls up to 100 times, 20 ms
            // apart, running the main looper after each sleep.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route starts no screen", started);
        assertEquals(PlateDetailV3Activity.class.getName(), started.getComponent().getClassName());
        // setup takes the screen through create, start, resume and visible, so its loads begin.
        controller = Robolectric.buildActivity(PlateDetailV3Activity.class, started).setup();
        View root = controller.get().getWindow().getDecorView();

        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            // texts appends, so the list is cleared on each round before it is collected again.
            shown.clear();
            texts(root, shown);
            return shown.contains("+0.81%") && shown.contains("招商银行");
        });
        // The title joins the market extra and the id extra: 银行 and 010001 give 银行(010001).
        assertEquals("银行(010001)", ((TextView) root.findViewById(R.id.tvNavTitle)).getText().toString());
        assertTrue(shown.toString(), shown.contains("+0.81%"));
        // the constituent tab: the plate's stocks in the server's order, price and change
        assertTrue(shown.toString(), shown.contains("招商银行"));
        assertTrue(shown.toString(), shown.contains("+1.23%"));
        assertTrue(shown.toString(), shown.indexOf("招商银行") < shown.indexOf("浦发银行"));
        // get(0) takes the first stocks request that was recorded and throws if the screen asked
        // none.
        RecordedRequest stocks = server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/plate/stockMkt").get(0);
        assertEquals("industry", stocks.queryParameter("type"));
        assertEquals("0", stocks.queryParameter("begin"));
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    /**
     * A failed reply of the plate's stocks (code 0, no data) is skipped and the poll goes on: in
     * market time the next tick asks again. The app's clock (IiaTimeManager, instrumented) starts
     * at the epoch, a Thursday, 08:00 in Shanghai; the poll's ticks run on a test scheduler.
     */
    @Test
    @Config(instrumentedPackages = "com.calnetor.iia.module_common.manager.time")
    public void theStocksArePolledAgainAfterAFailedReply() throws Exception {
        // The default zone is saved so the finally block can put it back for the later tests in
        // the JVM.
        TimeZone zone = TimeZone.getDefault();
        TestScheduler time = new TestScheduler();
        // Every request for the computation scheduler now gets the test scheduler, so poll ticks
        // fire only on triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            // The epoch is 08:00 in Shanghai; adding 2 h puts the app's clock at 10:00 on the
            // Thursday, which is within market time, so the poll keeps asking.
            ShadowSystemClock.advanceBy(Duration.ofHours(2));
            // The intent is built directly rather than by route; the three extras carry the same
            // keys the route uses.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlateDetailV3Activity.class)
                    .putExtra("id", "010002").putExtra("type", "industry").putExtra("market", "银行");
            controller = Robolectric.buildActivity(PlateDetailV3Activity.class, intent).setup();
            IntSupplier asked = () -> (int) server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/plate/stockMkt")
                    .stream().filter(r -> "010002".equals(r.queryParameter("ticker"))).count();
            // triggerActions runs what is due at the current scheduler time without moving it, so
            // the first request can go out while the looper idles.
            waitFor(() -> {
                time.triggerActions();
                return asked.getAsInt() > 0;
            });
            assertEquals("the plate's stocks are asked", 1, asked.getAsInt());
            // Letting the failed reply arrive and be handled makes the next request come from the
            // following tick, not from the first load.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            // Five seconds of scheduler time bring one more tick, and with it a second request for
            // the plate.
            time.advanceTimeBy(5, TimeUnit.SECONDS);
            waitFor(() -> asked.getAsInt() > 1);
            assertEquals(2, asked.getAsInt());
        } finally {
            // Both global changes are undone even when an assertion fails, so later tests get real
            // schedulers and their own time zone.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            TimeZone.setDefault(zone);
        }
    }
}

package com.calnetor.iia.stockmarket.marketv3.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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
import com.calnetor.iia.stockmarket.marketv2.MarketMainV3Fragment;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.superpose.TimeShareSuperposeServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An index's constituent stocks: a tap on 上证指数 in the market tab opens its detail screen
 * (/stock/index/detail), whose first tab lists the index's stocks from the stock service, sorted
 * by change, the first window of 20.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexStocksScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-tab");

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the JVM; its providers get this one
        Screens.routeTo(app);
        forgetServices();
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // the app's start: tracking, then the modules; the stock table (with the indices) is seeded
        // from the bundled table
        AppTracking.start(app);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        StockMarket.INSTANCE.init(app, Environment.PRD, false);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        forgetServices();
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        Field trackSession = DaoManager.class.getDeclaredField("sDaoSession");
        trackSession.setAccessible(true);
        trackSession.set(null, null);
    }

    /** Takes the services made for this test's application out of ARouter's cache and off the bus. */
    private static void forgetServices() throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        field.setAccessible(true);
        Map<?, ?> providers = (Map<?, ?>) field.get(null);
        for (Class<?> service : List.of(StockTableServiceImpl.class, KLineSettingsServiceImpl.class,
                TimeShareSuperposeServiceImpl.class)) {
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

    @Test
    public void aTapOnAnIndexListsItsConstituentStocks() throws Exception {
        ActivityController<IndexDetailV3Activity> detail = open(tap("上证指数", marketTabIndices()));
        controllers.add(detail);
        View root = detail.get().getWindow().getDecorView();

        Screens.waitFor(() -> Screens.shownTexts(root).contains("中国银行"));
        List<String> shown = Screens.shownTexts(root);
        // the stocks in the server's order: name, code, price, change (the 资讯 page beside them, with no
        // reply here, shows its failure state)
        assertEquals(shown.toString(), List.of("贵州茅台", "600519", "1725.00", "+3.12%", "浦发银行", "600000", "10.35",
                "+0.00%", "中国银行", "601988", "4.56", "-0.87%"), shown.subList(shown.indexOf("贵州茅台"), shown.indexOf("贵州茅台") + 12));
        RecordedRequest stocks = server.requests("GET", "/foresight/mobile/whitelist/market/index/stockMkt").get(0);
        assertEquals("000001.ZICN", stocks.queryParameter("indexId"));
        assertEquals("changePct", stocks.queryParameter("sortKey"));
        assertEquals("1", stocks.queryParameter("sortType"));
        assertEquals("0", stocks.queryParameter("from"));
        assertEquals("20", stocks.queryParameter("to"));
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    /** Every index the market tab shows (index/six) is in the stock table the app fills at its start, so each opens. */
    @Test
    public void everyIndexOfTheMarketTabOpens() throws Exception {
        View indices = marketTabIndices();
        for (String index : List.of("上证指数(000001)", "深证成指(399001)", "创业板指(399006)", "沪深300(000300)",
                "上证50(000016)", "科创50(000688)")) {
            ActivityController<IndexDetailV3Activity> detail = open(tap(index.substring(0, index.indexOf('(')), indices));
            assertFalse(index, detail.get().isFinishing());
            assertTrue(index, Screens.shownTexts(detail.get().getWindow().getDecorView()).contains(index));
            detail.pause().stop().destroy();
        }
    }

    /** An index the stock table lacks: the screen says so and closes, and asks nothing for it. */
    @Test
    public void anIndexTheTableLacksEndsAtItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/stock/index/detail").withString("secId", "000905.ZICN").navigation(app);
        ActivityController<IndexDetailV3Activity> detail = open(shadowOf(app).getNextStartedActivity());

        assertEquals("指数信息不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.get().isFinishing());
        assertTrue(server.requests().toString(), server.requests().stream().noneMatch(r -> (r.path + "?" + r.query).contains("000905")));
        // a screen that finishes in onCreate is destroyed without being paused
        detail.destroy();
    }

    /** The market tab, hosted as the main screen hosts it, once its index cards show. */
    private View marketTabIndices() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        controllers.add(host);
        MarketMainV3Fragment tab = new MarketMainV3Fragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.start().resume().visible();
        View indexPager = tab.getView().findViewById(R.id.vp_content);
        Screens.waitFor(() -> Screens.find(indexPager, "上证指数") != null);
        return indexPager;
    }

    /** Taps the index card (the clickable view around its name) and returns the screen it starts. */
    private static Intent tap(String name, View indices) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View card = Screens.find(indices, name);
        assertNotNull(name + " is not shown", card);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap starts no screen", started);
        return started;
    }

    private static ActivityController<IndexDetailV3Activity> open(Intent started) {
        assertEquals(IndexDetailV3Activity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IndexDetailV3Activity.class, started).setup();
    }
}

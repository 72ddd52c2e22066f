package com.calnetor.iia.stockmarket.marketv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean;
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineMarkerView;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.CallAuctionLineDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.ComparingDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.servicestock.service.stocktable.StockTableServiceImpl;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.EquityShareHoldersCardView;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.common.f10service.F10ServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.StockKlineChart;
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.FiveDaysTimeSharingChartWrapper;
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.StockTimeSharingChartWrapper;
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RealTimeFundsCard;
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailV3LandActivity;
import com.calnetor.iia.stockmarket.marketv3.superpose.TimeShareSuperposeServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.superpose.search.TimeShareSuperposeSearchActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.TimeSharingService;
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysBean;
import com.calnetor.irr.rrp_api.servicestock.setting.CallAuctionEnum;
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart;
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService;
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/**
 * The stock detail screen of 600000, opened by its route: its stock comes from the stock table the
 * app seeds at start, the quote panel and the intraday chart (call auction, price, average and a
 * comparing stock the user superposed) fill from the server, its five-day tab draws the five days
 * of minutes and its day K-line tab the candles with their volume; the funds tab draws the
 * real-time flows; the chart's landscape button
 * opens the landscape chart screen, drawn landscape with its chart tabs and quote figures readable.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailChartsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-chart");

    /**
     * Paths of the providers that ARouter$$Providers$$stockmarket indexes; their group table
     * (ARouter$$Group$$stockmarket) does not build yet: it names 16 screens still excluded (README).
     */
    private static final String[] STOCKMARKET_PROVIDER_PATHS = {
            "/stockmarket/kline/settings/service", "/stockmarket/timeshare/superpose/service", "/stockmarket/f10",
    };

    /**
     * The routes of group "stock" these tests take, as ARouter$$Group$$stock maps them; that table
     * does not build yet (it names the index detail screen, which waits for its tab fragments), so
     * they go in by hand when the table is not on the class path.
     */
    private static final String[] STOCK_ROUTE_PATHS = {"/stock/detail", "/stock/detail/land"};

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
        // the providers come from the program's own table; their paths go in as the group table would
        Map<String, RouteMeta> index = warehouse("providersIndex");
        Map<String, RouteMeta> routes = warehouse("routes");
        for (RouteMeta meta : index.values()) {
            if (List.of(STOCKMARKET_PROVIDER_PATHS).contains(meta.getPath())) {
                routes.put(meta.getPath(), meta);
            }
        }
        assertEquals(KLineSettingsServiceImpl.class, index.get(KLineSettingsService.class.getName()).getDestination());
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        if (!groups.containsKey("stock")) {
            try {
                groups.put("stock", Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$stock"));
            } catch (ClassNotFoundException notBuilt) {
                routes.put("/stock/detail", RouteMeta.build(RouteType.ACTIVITY, StockDetailV4Activity.class,
                        "/stock/detail", "stock", new HashMap<>(Map.of("ticker", 8, "id", 8, "tickers", 8)), -1, Integer.MIN_VALUE));
                routes.put("/stock/detail/land", RouteMeta.build(RouteType.ACTIVITY, StockDetailV3LandActivity.class,
                        "/stock/detail/land", "stock", new HashMap<>(Map.of("ticker", 8, "tab", 3, "id", 8)), -1, Integer.MIN_VALUE));
            }
        }
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // the app's start: tracking (the screen records its exposure), then the modules; the stock
        // table is seeded from the bundled table
        AppTracking.start(app);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        StockMarket.INSTANCE.init(app, Environment.PRD, false);
        // the user's chart settings: the call auction always shown, 贵州茅台 superposed on 600000
        ARouter.getInstance().navigation(KLineSettingsService.class).changeCallAuctionSettings(CallAuctionEnum.KEEP_OPEN);
        assertTrue(ARouter.getInstance().navigation(TimeShareSuperposeService.class)
                .putRelativeStock("600000", "stock", "600519.XSHG").blockingFirst());
    }

    @After
    public void tearDown() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the superposed stock is kept in the stock market store, which outlives the test
        TimeShareSuperposeService superpose = ARouter.getInstance().navigation(TimeShareSuperposeService.class);
        superpose.removeRelativeStock("600000", "stock", "600519.XSHG").blockingFirst();
        superpose.removeSuperpose("600000", "stock").blockingFirst();
        // so is the sub chart a test picked under the day K-line
        ARouter.getInstance().navigation(KLineSettingsService.class).setCurKlineSubChartType(EKlineSubChart.VOLUME);
        forgetServices();
        // the tracking helper listens on the app-wide bus and its store belongs to this application
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        Field trackSession = DaoManager.class.getDeclaredField("sDaoSession");
        trackSession.setAccessible(true);
        trackSession.set(null, null);
        Map<String, RouteMeta> routes = warehouse("routes");
        for (String path : STOCKMARKET_PROVIDER_PATHS) {
            routes.remove(path);
        }
        for (String path : STOCK_ROUTE_PATHS) {
            routes.remove(path);
        }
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
                TimeShareSuperposeServiceImpl.class, F10ServiceImpl.class)) {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<ILineDataSet> lineSets(View chart) {
        CombinedData data = chart == null ? null : ((CombinedChart) chart).getData();
        return data == null || data.getLineData() == null ? List.of() : data.getLineData().getDataSets();
    }

    /** The entries with a value in the line data sets of that type. */
    private static int entries(List<ILineDataSet> sets, Class<?> type) {
        int count = 0;
        for (ILineDataSet set : sets) {
            if (type.isInstance(set)) {
                // the price lines keep a slot for every minute of the day: the minutes quoted count
                for (int i = 0; i < set.getEntryCount(); i++) {
                    if (!Float.isNaN(set.getEntryForIndex(i).getY())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** Opens the activity the last navigation started, as Android would. */
    private <T extends android.app.Activity> T openStarted(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(type.getSimpleName() + " started", started[0]);
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The pager page (a chart wrapper of that type) that holds the view. */
    private static <T extends View> T page(View view, Class<T> type) {
        View page = view;
        while (!type.isInstance(page)) {
            page = (View) page.getParent();
        }
        return type.cast(page);
    }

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
    public void theQuoteAndTheIntradayAndFiveDayChartsFillFromTheServer() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();

        waitFor(() -> entries(lineSets(root.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class) > 0);
        List<ILineDataSet> intraday = lineSets(root.findViewById(R.id.time_sharing_chart));
        assertEquals(intraday.toString(), 30, entries(intraday, TimeSharingDataSet.class));
        assertEquals(30, entries(intraday, AverageDataSet.class));
        assertEquals(5, entries(intraday, CallAuctionLineDataSet.class));
        assertEquals(30, entries(intraday, ComparingDataSet.class));
        assertNotNull(server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/callAuction").get(0));
        assertEquals("600000.stock,600519.stock", server.requests("GET",
                "/rrp_market_adv/mobile/whitelist/market/timeSharing/batch").get(0).queryParameter("secIds"));

        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            texts(root, shown);
            return shown.contains("10.35");
        });
        assertTrue(shown.toString(), shown.contains("浦发银行(600000)"));
        assertTrue(shown.toString(), shown.contains("10.35"));
        // the industry and score row over the quote reads on the white page
        waitFor(() -> Screens.find(root, "88分") != null);
        Contrast.assertReadable(Screens.find(root, "银行"));
        Contrast.assertReadable(Screens.find(root, "88分"));
        // so do the intraday chart's volume row: its sub-chart button and the volume figures, the
        // day's 4650手, or in the call auction by the clock (09:15-09:30 of a weekday) the auction's 150手
        View[] figure = new View[1];
        waitFor(() -> (figure[0] = Screens.find(root, TimeSharingDataHelper.INSTANCE.judgeInCallAuction() ? "150手" : "4650手")) != null);
        Contrast.assertReadable(Screens.find(root, "成交量"));
        Contrast.assertReadable(figure[0]);

        // the chart tabs: 分时, 五日, then the K-lines
        CommonTabLayout tabs = root.findViewById(R.id.tlChart);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> entries(lineSets(root.findViewById(R.id.five_days_chart)), TimeSharingDataSet.class) > 0);
        List<ILineDataSet> fiveDays = lineSets(root.findViewById(R.id.five_days_chart));
        // four earlier days and today, three minutes each
        assertEquals(fiveDays.toString(), 15, entries(fiveDays, TimeSharingDataSet.class));
        View page = page(root.findViewById(R.id.five_days_chart), FiveDaysTimeSharingChartWrapper.class);
        CombinedData sub = ((CombinedChart) page.findViewById(R.id.trading_chart)).getData();
        assertNotNull(sub);
        int bars = 0;
        for (IBarDataSet set : sub.getBarData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (!Float.isNaN(set.getEntryForIndex(i).getY())) {
                    bars++;
                }
            }
        }
        // the volume bars of the same minutes, in the five days' slots
        assertEquals(sub.getBarData().getEntryCount() + " slots", 15, bars);

        // 日K: the day bars of market/kline, candles over their moving averages, volume below
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> candles(root) != null && candles(root).getEntryCount() > 0);
        assertEquals("DAY", server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/kline").get(0).queryParameter("period"));
        ICandleDataSet candles = candles(root);
        assertEquals(30, candles.getEntryCount());
        StockKlineChart kline = page(root.findViewById(R.id.kline_main_chart), StockKlineChart.class);
        CombinedData volume = kline.getSubChart().getData();
        assertEquals(30, volume.getBarData().getEntryCount());
        // a highlight on the last candle: the marker gives its date
        CombinedChart main = kline.findViewById(R.id.kline_main_chart);
        MPPointD last = main.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(
                candles.getEntryForIndex(29).getX(), 10.35f);
        Highlight highlight = main.getHighlightByTouchPoint((float) last.x, (float) last.y);
        assertNotNull(highlight);
        main.highlightValue(highlight, true);
        main.draw(new Canvas(Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888)));
        KlineMarkerView marker = (KlineMarkerView) main.getMarker();
        assertEquals("2026-12-11", marker.getTimeText());
        assertEquals("2026-12-11", ((KLineBean) candles.getEntryForIndex(29).getData()).getDate());
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    /** A stock on its first day, with no earlier days, after 600000: its five days hold none of 600000's. */
    @Test
    public void aFirstDaysFiveDaysHoldNoneOfTheStockBefore() {
        TimeSharingService service = ARouter.getInstance().navigation(TimeSharingService.class);
        service.getFiveDaysTimeSharingData("600000", "20261211", "stock").blockingFirst();
        FiveDaysBean firstDay = service.getFiveDaysTimeSharingData("600001", "20261211", "stock").blockingFirst();
        assertEquals(Map.of(), firstDay.getHistoryMap());
        assertEquals(12.0, firstDay.getTodayMap().get("today").get(0).getClosePrice(), 1e-9);
    }

    @Test
    public void theDayKLinesMacdAndBollSubChartsDrawTheBarsValues() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        ((ViewGroup) ((CommonTabLayout) root.findViewById(R.id.tlChart)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> candles(root) != null && candles(root).getEntryCount() > 0);
        StockKlineChart kline = page(root.findViewById(R.id.kline_main_chart), StockKlineChart.class);
        for (String sub : List.of("MACD", "BOLL")) {
            // picked from the sub chart button's list, as a finger would
            kline.findViewById(R.id.btn_change_sub_type).performClick();
            PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Screens.waitFor(() -> Screens.find(list.getContentView(), sub) != null);
            View item = Screens.find(list.getContentView(), sub);
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the last bar's figures read, and the lines have points
            String figures = ((TextView) kline.findViewById(R.id.tv_sub_des)).getText().toString();
            assertFalse(sub + ": " + figures, figures.contains("--"));
            assertTrue(sub, entries(lineSets(kline.getSubChart()), ILineDataSet.class) > 0);
        }
    }

    private static ICandleDataSet candles(View root) {
        View chart = root.findViewById(R.id.kline_main_chart);
        CombinedData data = chart == null ? null : ((CombinedChart) chart).getData();
        return data == null || data.getCandleData() == null || data.getCandleData().getDataSetCount() == 0
                ? null : data.getCandleData().getDataSetByIndex(0);
    }

    @Test
    public void theFundsTabsLineChartFillsFromTheServer() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.modulecommon_tab_layout)).getChildAt(0);

        // 资金: the real-time card's common line chart, the price and the main net flow of each minute
        tabs.getChildAt(1).performClick();
        View funds = find(root, RealTimeFundsCard.class).findViewById(R.id.chartView);
        waitFor(() -> entries(lineSets(funds), ILineDataSet.class) > 0);
        List<ILineDataSet> flows = lineSets(funds);
        assertEquals(flows.toString(), 2, flows.size());
        assertEquals(20, entries(flows, ILineDataSet.class));
        assertEquals("股价", flows.get(1).getLabel());
        assertEquals(10.35f, flows.get(1).getEntryForIndex(9).getY(), 1e-6);
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    @Test
    public void theBriefTabsHoldingsChartFillsFromTheServer() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.modulecommon_tab_layout)).getChildAt(0);

        // 简况: the holdings card comes into sight as the page scrolls to it, then asks for its data
        tabs.getChildAt(5).performClick();
        EquityShareHoldersCardView card = find(root, EquityShareHoldersCardView.class);
        waitFor(() -> card != null && card.getHeight() > 0);
        ((View) card.getParent().getParent()).scrollTo(0, card.getTop());
        View chart = card.findViewById(R.id.chart_wrapper);
        waitFor(() -> ((CombinedChart) chart).getData() != null && ((CombinedChart) chart).getData().getEntryCount() > 0);
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/stock/f10/equInsSh").size());
        // a bar of the institutions' ratio for each of the three report periods
        assertEquals(3, ((CombinedChart) chart).getData().getBarData().getEntryCount());
    }

    /** 股东户数 picked before the holdings card comes into sight: once both replies come, its chart holds the holder counts. */
    @Test
    public void theHoldingsCardKeepsTheHolderCountTabPickedBeforeItsReplies() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.modulecommon_tab_layout)).getChildAt(0);
        tabs.getChildAt(5).performClick();
        EquityShareHoldersCardView card = find(root, EquityShareHoldersCardView.class);
        waitFor(() -> card != null && card.getHeight() > 0);
        View holderCounts = Screens.find(card, "股东户数");
        while (!holderCounts.isClickable()) {
            holderCounts = (View) holderCounts.getParent();
        }
        holderCounts.performClick();
        ((View) card.getParent().getParent()).scrollTo(0, card.getTop());
        CombinedChart chart = card.findViewById(R.id.chart_wrapper);
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/stock/f10/equInsSh").size() == 1
                && server.requests("GET", "/rrp_adventure/mobile/whitelist/stock/f10/equSh").size() == 1
                && chart.getData() != null && chart.getData().getEntryCount() > 0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("股东人数(万户)", ((TextView) card.findViewById(R.id.tv_legend_01)).getText().toString());
        // a bar for each of the three counts of equShNumList
        assertEquals("股东人数(万户)", chart.getData().getBarData().getDataSetByIndex(0).getLabel());
        assertEquals(3, chart.getData().getBarData().getEntryCount());
    }

    /**
     * What the code colours and pictures by skin name (SkinColorUtils): the title bar's and the bottom
     * bar's watch-list pictures, and the titles of the 资讯, 公告 and 研报 rows, readable on the page; a
     * 公告 row shows its date (publishDate) at its bottom right.
     */
    @Test
    public void theWatchListPicturesShowAndTheTabsRowTitlesRead() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        ImageView add = root.findViewById(R.id.ivNavAddStock);
        waitFor(add::isShown);
        assertNotNull("the title bar's 加自选 has a picture", add.getDrawable());
        TextView stock = root.findViewById(R.id.btnStock);
        assertNotNull("加自选 has its picture", stock.getCompoundDrawables()[1]);
        Contrast.assertReadable(stock);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.modulecommon_tab_layout)).getChildAt(0);
        String[][] rows = {{"0", "银行板块走强，浦发银行涨近1%"}, {"2", "浦发银行：2026年第三季度报告"}, {"3", "浦发银行：息差企稳，资产质量改善"}};
        for (String[] row : rows) {
            tabs.getChildAt(Integer.parseInt(row[0])).performClick();
            waitFor(() -> Screens.find(root, row[1]) != null);
            Contrast.assertReadable(Screens.find(root, row[1]));
            if (row[0].equals("2")) {
                TextView date = ((View) Screens.find(root, row[1]).getParent()).findViewById(R.id.tv_bottom_right);
                assertTrue(date.getText() + " at " + date.getLeft(), date.getText().toString().contains("10-30")
                        && date.getLeft() > ((View) date.getParent()).getWidth() / 2);
            }
        }
    }

    /** The first view of that type under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theIntradayChartsLandscapeButtonOpensTheLandscapeChartScreen() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        waitFor(() -> entries(lineSets(root.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class) > 0);

        View landscape = page(root.findViewById(R.id.time_sharing_chart), StockTimeSharingChartWrapper.class).findViewById(R.id.iv_detail_land);
        assertTrue(landscape.isShown());
        landscape.performClick();
        StockDetailV3LandActivity land = openStarted(StockDetailV3LandActivity.class);
        View landRoot = land.getWindow().getDecorView();

        // the intraday page, as the portrait screen showed it, without a landscape button of its own
        waitFor(() -> entries(lineSets(landRoot.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class) > 0);
        assertEquals(30, entries(lineSets(landRoot.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class));
        assertFalse(landRoot.findViewById(R.id.iv_detail_land).isShown());
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            texts(landRoot, shown);
            return shown.contains("10.35");
        });
        assertTrue(shown.toString(), shown.contains("浦发银行"));
        assertTrue(shown.toString(), shown.contains("10.35"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChartButtonsSayWhatTheyDo() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        waitFor(() -> entries(lineSets(root.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class) > 0);
        IconWord.assertSays("横屏", page(root.findViewById(R.id.time_sharing_chart), StockTimeSharingChartWrapper.class).findViewById(R.id.iv_detail_land));
        // 日K, then 展开: the zoom and move buttons beside 横屏, portrait and on the landscape screen
        ((ViewGroup) ((CommonTabLayout) root.findViewById(R.id.tlChart)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> candles(root) != null && candles(root).getEntryCount() > 0);
        View kline = page(root.findViewById(R.id.kline_main_chart), StockKlineChart.class);
        IconWord.assertSays("横屏", kline.findViewById(R.id.iv_detail_land));
        assertSigns(kline);
        kline.findViewById(R.id.iv_detail_land).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        View landRoot = openStarted(StockDetailV3LandActivity.class).getWindow().getDecorView();
        waitFor(() -> Screens.find(landRoot, "日K") != null);
        ((ViewGroup) ((CommonTabLayout) landRoot.findViewById(R.id.tlChart)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> candles(landRoot) != null && landRoot.findViewById(R.id.iv_detail_zhankai).isShown());
        assertSigns(page(landRoot.findViewById(R.id.kline_main_chart), StockKlineChart.class));
    }

    /** After 展开, the zoom and move buttons show their signs. */
    private static void assertSigns(View kline) {
        kline.findViewById(R.id.iv_detail_zhankai).performClick();
        int[] buttons = {R.id.iv_detail_zoom_in, R.id.iv_detail_zoom_out, R.id.iv_detail_move_left, R.id.iv_detail_move_right};
        String[] signs = {"+", "−", "<", ">"};
        for (int i = 0; i < buttons.length; i++) {
            ImageView button = kline.findViewById(buttons[i]);
            assertTrue(signs[i] + " shown", button.isShown());
            IconWord.assertSays(signs[i], button);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLandscapeChartScreensTabsAndQuoteFiguresCanBeReadAndItsDayKLineTapped() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        waitFor(() -> entries(lineSets(root.findViewById(R.id.time_sharing_chart)), TimeSharingDataSet.class) > 0);
        page(root.findViewById(R.id.time_sharing_chart), StockTimeSharingChartWrapper.class).findViewById(R.id.iv_detail_land).performClick();
        // the manifest declares the screen landscape: the device turns, as the start command turns it
        RuntimeEnvironment.setQualifiers("+land");
        View landRoot = openStarted(StockDetailV3LandActivity.class).getWindow().getDecorView();
        waitFor(() -> Screens.find(landRoot, "12-11 10:31:05") != null);
        assertTrue(landRoot.getWidth() + "x" + landRoot.getHeight(), landRoot.getWidth() > landRoot.getHeight());

        // the chart tabs read on the white screen
        for (String tab : List.of("分时", "五日", "日K", "周K", "月K", "更多")) {
            Contrast.assertReadable(Screens.find(landRoot, tab));
        }
        // the quote strip's six figures: each key and value whole on one line, on the screen, none over another
        List<Rect> figures = new ArrayList<>();
        for (int id : new int[] {R.id.kv_1, R.id.kv_2, R.id.kv_3, R.id.kv_4, R.id.kv_5, R.id.kv_6}) {
            ViewGroup figure = landRoot.findViewById(id);
            for (int i = 0; i < figure.getChildCount(); i++) {
                TextView text = (TextView) figure.getChildAt(i);
                int[] at = new int[2];
                text.getLocationOnScreen(at);
                Rect shown = new Rect(at[0], at[1], at[0] + text.getWidth(), at[1] + text.getHeight());
                assertTrue(text.getText() + " whole on one line: " + shown, text.getLineCount() == 1
                        && text.getLayout().getLineWidth(0) <= text.getWidth() && text.getRight() <= figure.getWidth()
                        && shown.right <= landRoot.getWidth());
                for (Rect other : figures) {
                    assertFalse(text.getText() + " " + shown + " over " + other, Rect.intersects(shown, other));
                }
                figures.add(shown);
            }
        }

        // 日K: a finger's tap on its title selects it and shows the day candles
        View dayK = Screens.find(landRoot, "日K");
        while (!dayK.isClickable()) {
            dayK = (View) dayK.getParent();
        }
        dayK.performClick();
        waitFor(() -> candles(landRoot) != null && candles(landRoot).getEntryCount() > 0);
        assertEquals(2, ((CommonTabLayout) landRoot.findViewById(R.id.tlChart)).getCurrentTab());
        assertTrue(landRoot.findViewById(R.id.kline_main_chart).isShown());
        assertEquals(30, candles(landRoot).getEntryCount());
        // BOLL, among the sub-chart options below the screen's foot, scrolls into the screen
        View boll = landRoot.findViewById(R.id.tv_change_boll);
        waitFor(boll::isShown);
        boll.requestRectangleOnScreen(new Rect(0, 0, boll.getWidth(), boll.getHeight()), true);
        Rect seen = new Rect();
        assertTrue(seen.toString(), boll.getGlobalVisibleRect(seen) && seen.height() == boll.getHeight());
    }

    @Test
    public void theLastStockOfItsListOpensOnTheLastPageAndStaysOnASwipeOn() throws Exception {
        // as the clue list opens a row: the stock and every ticker of the list, this one last
        ARouter.getInstance().build("/stock/detail").withString("ticker", "300750")
                .withString("tickers", "600519,600000,300750").navigation(RuntimeEnvironment.getApplication());
        StockDetailV4Activity activity = openStarted(StockDetailV4Activity.class);
        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        StockDetailV4ViewModel model = new ViewModelProvider(activity).get(StockDetailV4ViewModel.class);

        assertEquals(2, pager.getCurrentItem());
        // a swipe on past the last stock finds no page and keeps its stock
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(model.getCurStockData());
        assertEquals("300750", model.getCurStockData().getCode());
    }

    /** 浦发银行 has a relation map: its tab comes once, also when the screen comes back and asks again. */
    @Test
    public void theRelationMapTabComesOnceWhenTheScreenComesBack() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        View root = openStarted(StockDetailV4Activity.class).getWindow().getDecorView();
        SlidingTabLayout tabs = root.findViewById(R.id.modulecommon_tab_layout);
        IntSupplier relationTabs = () -> {
            int count = 0;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                count += "关系图谱".equals(tabs.getTitleView(i).getText().toString()) ? 1 : 0;
            }
            return count;
        };
        waitFor(() -> relationTabs.getAsInt() > 0);

        int asked = server.requests("GET", "/rrp_adventure/mobile/whitelist/relationMap/exist").size();
        controllers.get(controllers.size() - 1).pause().resume();
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/relationMap/exist").size() > asked);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("asked again", server.requests("GET", "/rrp_adventure/mobile/whitelist/relationMap/exist").size() > asked);
        assertEquals(1, relationTabs.getAsInt());
    }

    /**
     * 叠加's add button opens the superpose search; the stock added there (宁德时代) comes back as
     * the superposed one, named on the button.
     */
    @Test
    public void aStockAddedInTheSuperposeSearchIsNamedOnTheButton() throws Exception {
        ARouter.getInstance().build("/stock/detail").withString("ticker", "600000")
                .navigation(RuntimeEnvironment.getApplication());
        StockDetailV4Activity screen = openStarted(StockDetailV4Activity.class);
        TextView button = screen.findViewById(R.id.btn_composition);
        waitFor(() -> "贵州茅台".equals(button.getText().toString()));
        button.performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TimeShareSuperposeDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("TimeShareSuperposeDialog").getView() != null
                && screen.getSupportFragmentManager().findFragmentByTag("TimeShareSuperposeDialog").getView().findViewById(R.id.btnAddSuperpose) != null);
        screen.getSupportFragmentManager().findFragmentByTag("TimeShareSuperposeDialog").getView().findViewById(R.id.btnAddSuperpose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TimeShareSuperposeSearchActivity.class.getName(), search.getComponent().getClassName());

        TimeShareSuperposeService superpose = ARouter.getInstance().navigation(TimeShareSuperposeService.class);
        try {
            // what the search screen does on 叠加: the stock joins the list and is superposed
            assertTrue(superpose.putRelativeStock("600000", "stock", "300750.XSHE").blockingFirst());
            shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("result", true));
            waitFor(() -> "宁德时代".equals(button.getText().toString()));
            assertEquals("宁德时代", button.getText().toString());
        } finally {
            superpose.removeRelativeStock("600000", "stock", "300750.XSHE").blockingFirst();
        }
    }
}

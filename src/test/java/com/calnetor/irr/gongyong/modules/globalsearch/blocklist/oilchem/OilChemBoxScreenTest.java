package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1.ExpressIndustryLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateFineActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket.SuperMarketLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.SearchMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The oil chemicals' box (石油化工, OilChemView) on the global search's 综合 tab
 * (/rrphome/search/global_search, searched 行业数据): its 横屏 control opens the box's landscape chart.
 * The boxes' charts (aviation index, oil, supermarket) and the landscape screens' have room for their
 * five axis labels, and those screens open landscape; the supermarket screen's filter text shows whole
 * (texts measured as drawn, so they wrap as on the screen).
 * The 月度经营数据 box's chart has room and its 横屏 opens its landscape chart; its 更多 and the table box's open the table.
 * The 快递行业 box's industry choice popup says 确定 and 关闭, which do their jobs, and hides the market for the index.
 * The 民航景气指数 box's filter shows each group's title over its choices; the operating data tables' values stand
 * in their rows under their months.
 * Data: server/search-slotchart (GlobalSearchScreenTest's data has no such box).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OilChemBoxScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-slotchart");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
    }

    @After
    public void tearDown() throws Exception {
        SearchHistoryManager.INSTANCE.clearAllHistory();
        AppTracking.stop();
    }

    @Test
    public void theChartsHaveRoomForTheirAxisAndTheLandscapeControlsOpenLandscapeCharts() throws Exception {
        // as on a device opened by a tap: no view takes the focus on its own (the search bar would show the history)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "行业数据").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();
        // the box once its two chemicals are compared
        Screens.waitFor(() -> Screens.find(root, "乙烯、丙烯") != null);
        View box = Screens.find(root, "乙烯、丙烯");
        while (box.findViewById(R.id.iv_jump_land) == null) {
            box = (View) box.getParent();
        }
        ImageView land = box.findViewById(R.id.iv_jump_land);
        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        List<BlockIndicChart> charts = new ArrayList<>();
        // the three boxes' charts (aviation index, oil, supermarket), each shown once its box has its reply,
        // and the supermarket's legend, once its indicators (which its 横屏 screen reads) are in
        Screens.waitFor(() -> {
            charts.clear();
            charts(pager, charts);
            return charts.size() == 3 && Screens.find(root, "同比增长率(右轴)") != null;
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(3, charts.size());
        for (BlockIndicChart chart : charts) {
            assertRoomForAxisLabels(chart);
        }
        Screens.find(root, "横屏").performClick();
        SuperMarketLandActivity supermarket = turned(SuperMarketLandActivity.class);
        // its foot as the indicators' data fills it (server/search-chartbox, whose two replies race: README),
        // which leaves the filter text two lines
        ((TextView) supermarket.findViewById(R.id.sourceValue)).setText("商超监测");
        ((TextView) supermarket.findViewById(R.id.freqValue)).setText("月");
        ((TextView) supermarket.findViewById(R.id.dateValue)).setText("2026-11-27");
        Screens.waitFor(() -> !supermarket.getWindow().getDecorView().isLayoutRequested());
        assertWhole(supermarket.findViewById(R.id.filterBtnValue));
        assertRoomForAxisLabels(supermarket.findViewById(R.id.view_chart));
        pager.findViewById(R.id.changeLandBtn).performClick();
        turned(AviationIndexLandActivity.class);

        assertEquals("横屏", String.valueOf(land.getContentDescription()));
        assertNotNull("the control has no picture", land.getDrawable());
        assertTrue("the control is " + land.getWidth() + "x" + land.getHeight(),
                land.isShown() && land.getWidth() > 0 && land.getHeight() > 0);
        land.performClick();
        OilChemLandActivity landscape = turned(OilChemLandActivity.class);
        Screens.waitFor(() -> Screens.find(landscape.getWindow().getDecorView(), "柱状图") != null);
        assertNotNull(Screens.shownTexts(landscape.getWindow().getDecorView()).toString(),
                Screens.find(landscape.getWindow().getDecorView(), "柱状图"));
        assertRoomForAxisLabels(landscape.findViewById(R.id.view_chart));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBoxesLandscapeControlsSay横屏() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "行业数据").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // the oil box's control and the aviation index box's (the supermarket's 横屏 is a text)
        Screens.waitFor(() -> Screens.find(root, "乙烯、丙烯") != null && root.findViewById(R.id.changeLandBtn) instanceof ImageView);
        View box = Screens.find(root, "乙烯、丙烯");
        while (box.findViewById(R.id.iv_jump_land) == null) {
            box = (View) box.getParent();
        }
        IconWord.assertSays("横屏", box.findViewById(R.id.iv_jump_land));
        IconWord.assertSays("横屏", root.findViewById(R.id.changeLandBtn));
    }

    /** The 月度经营数据 box (MonthOperateSimpleView, searched 星辰航空): its chart has room, its 横屏 says so and opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMonthOperateBoxsChartHasRoomAndIts横屏OpensTheLandscapeChart() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰航空").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "612.40万人次") != null);
        SearchChart chart = ((SearchChartContainer) root.findViewById(R.id.products_chart)).getChart();
        assertTrue(chart.getHeight() + " px high for labels of " + chart.getAxisLeft(0).getTextSize() + " px",
                chart.getHeight() >= 8 * chart.getAxisLeft(0).getTextSize());
        ImageView land = root.findViewById(R.id.iv_jump_land);
        IconWord.assertSays("横屏", land);
        assertTrue("the control is " + land.getWidth() + "x" + land.getHeight(), land.isShown() && land.getHeight() > 0);
        land.performClick();
        turned(MonthOperateLandActivity.class);
    }

    /**
     * A 月度经营数据 series that falls below 0 (星辰航空增速, a growth rate of -4.1% to 3.5%): the box's chart
     * and the landscape chart its 横屏 opens reach below -4.1 (their axes started at 0, clipping it).
     */
    @Test
    public void theMonthOperateChartsShowNegativeValues() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰航空增速").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.waitFor(() -> root.findViewById(R.id.products_chart) != null
                && ((SearchChartContainer) root.findViewById(R.id.products_chart)).getChart().getData() != null);
        SearchChart chart = ((SearchChartContainer) root.findViewById(R.id.products_chart)).getChart();
        assertTrue("the box's axis starts at " + chart.getAxisLeft(0).getAxisMinimum(), chart.getAxisLeft(0).getAxisMinimum() <= -4.1f);
        root.findViewById(R.id.iv_jump_land).performClick();
        MonthOperateLandActivity land = turned(MonthOperateLandActivity.class);
        Screens.waitFor(() -> ((SearchChartContainer) land.findViewById(R.id.products_chart)).getChart().getData() != null);
        SearchChart landChart = ((SearchChartContainer) land.findViewById(R.id.products_chart)).getChart();
        assertTrue("the landscape axis starts at " + landChart.getAxisLeft(0).getAxisMinimum(), landChart.getAxisLeft(0).getAxisMinimum() <= -4.1f);
    }

    /**
     * The 月度经营数据 boxes' 更多: the chart box (星辰航空) hands its ticker, the table box (星辰航空运营)
     * its rows, to the operating data table, whose column heads' texts were not in its header's layout.
     * The table box and the table stood every head and value in one column: each value stands
     * in its row, under its month.
     */
    @Test
    public void theMonthOperateBoxesMoreOpenTheTableWithItsHeads() throws Exception {
        for (String[] box : new String[][]{{"星辰航空", "612.40万人次"}, {"星辰航空运营", "旅客运输量"}}) {
            View searched = searched(box[0], box[1]);
            if (box[1].equals("旅客运输量")) {
                assertInRowUnderMonth(searched, "旅客运输量", "2024-10", "612.40");
            }
            View more = Screens.find(searched, "更多");
            while (!more.isClickable()) {
                more = (View) more.getParent();
            }
            more.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MonthOperateFineActivity.class.getName(), opened.getComponent().getClassName());
            View table = Robolectric.buildActivity(MonthOperateFineActivity.class, opened).setup().get().getWindow().getDecorView();
            Screens.waitFor(() -> Screens.find(table, "2024-09") != null);
            List<String> texts = Screens.shownTexts(table);
            assertTrue(texts.toString(), texts.containsAll(List.of("指标名称", "2024-10", "2024-09", "旅客运输量", "612.40")));
            assertInRowUnderMonth(table, "旅客运输量", "2024-10", "612.40");
            assertInRowUnderMonth(table, "旅客运输量", "2024-09", "598.10");
        }
    }

    /** The value beside its row's name (right of it, on its line) and under its month's head. */
    private static void assertInRowUnderMonth(View screen, String name, String month, String value) {
        int[] n = at(Screens.find(screen, name)), m = at(Screens.find(screen, month)), v = at(Screens.find(screen, value));
        String where = value + " at " + v[0] + "," + v[1] + " (" + v[2] + "x" + v[3] + "), " + name + " at " + n[0] + ","
                + n[1] + " (" + n[2] + "x" + n[3] + "), " + month + " at " + m[0] + "," + m[1] + " (" + m[2] + "x" + m[3] + ")";
        assertTrue(where, v[0] >= n[0] + n[2] && Math.abs(v[1] + v[3] / 2 - n[1] - n[3] / 2) < n[3] / 2);
        assertTrue(where, v[1] >= m[1] + m[3] && v[0] < m[0] + m[2] && m[0] < v[0] + v[2]);
    }

    /** A view's place in its window and its size: x, y, width, height. */
    private static int[] at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new int[]{xy[0], xy[1], view.getWidth(), view.getHeight()};
    }

    /**
     * Clicked controls that had no word: the 快递行业 box's 筛选 (searched 快递行业) opens the
     * industry choice popup (ExpressIndustryPopWindow), whose 确定 sends the chosen indicator and market and
     * closes it, and whose 关闭 closes it; both say their word, readable, with room to tap. The same on
     * the landscape chart its 横屏 opens (ExpressIndustryLandActivity, the popup's landscape layout).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIndustryPopupsConfirmAndCloseSayTheirWords() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "快递行业").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // the box once its indicator is in (its 筛选 line reads the indicator and market)
        Screens.waitFor(() -> Screens.find(root, "业务收入；同城业务") != null);
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, "业务收入；同城业务"));
        int asked = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size();

        PopupWindow popup = openChoice(root.findViewById(R.id.ll_choose_line), 1080);
        View sure = Screens.find(popup.getContentView(), "确定");
        assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), sure);
        assertTappable(sure);
        sure.performClick();
        PopupWindow confirmed = popup;
        Screens.waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size() > asked
                && !confirmed.isShowing());
        assertTrue("确定 closes the popup", !popup.isShowing());
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data");
        assertEquals(asked + 1, sent.size());
        assertEquals("业务收入", sent.get(sent.size() - 1).queryParameter("indicType"));
        assertEquals("同城业务", sent.get(sent.size() - 1).queryParameter("market"));

        popup = openChoice(root.findViewById(R.id.ll_choose_line), 1080);
        View close = Screens.find(popup.getContentView(), "关闭");
        assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), close);
        assertTappable(close);
        close.performClick();
        PopupWindow closing = popup;
        Screens.waitFor(() -> !closing.isShowing());
        assertTrue("关闭 closes the popup", !popup.isShowing());
        assertEquals("关闭 sends nothing", asked + 1, server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size());

        // the box's 横屏: the landscape chart's 筛选 opens the landscape popup (pop_express_industry_land)
        root.findViewById(R.id.iv_jump_land).performClick();
        ExpressIndustryLandActivity land = turned(ExpressIndustryLandActivity.class);
        View landRoot = land.getWindow().getDecorView();
        popup = openChoice(landRoot.findViewById(R.id.rl_chooseLayout), 1920);
        close = Screens.find(popup.getContentView(), "关闭");
        assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), close);
        assertTappable(close);
        close.performClick();
        PopupWindow landClosing = popup;
        Screens.waitFor(() -> !landClosing.isShowing());
        assertTrue("关闭 closes the popup", !popup.isShowing());
        int landAsked = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size();
        popup = openChoice(landRoot.findViewById(R.id.rl_chooseLayout), 1920);
        sure = Screens.find(popup.getContentView(), "确定");
        assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), sure);
        assertTappable(sure);
        sure.performClick();
        PopupWindow landConfirmed = popup;
        Screens.waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size() > landAsked
                && !landConfirmed.isShowing());
        assertTrue("确定 closes the popup", !popup.isShowing());
        assertEquals(landAsked + 1, server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size());
    }

    /**
     * The 快递行业 box's choices were plain 1px Views beside their empty RadioGroups, so 确定
     * only sent the preselected pair again: 业务量 and 异地业务 chosen, 确定 asks for them.
     * 服务品牌集中度指数, which has no market, hides the market row (ll_frequency was a 1px View
     * beside it, so the row stayed), and 业务量 shows it again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIndustryPopupsChoicesAreAskedFor() throws Exception {
        View root = searched("快递行业", "业务收入；同城业务");
        PopupWindow popup = openChoice(root.findViewById(R.id.ll_choose_line), 1080);
        Screens.find(popup.getContentView(), "服务品牌集中度指数").performClick();
        assertNull("the market row stays: " + Screens.shownTexts(popup.getContentView()), Screens.find(popup.getContentView(), "同城业务"));
        for (String word : new String[]{"业务量", "异地业务", "确定"}) {
            View choice = Screens.find(popup.getContentView(), word);
            assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), choice);
            assertTappable(choice);
            choice.performClick();
        }
        String path = "/rrp_adventure/mobile/whitelist/express/data";
        Screens.waitFor(() -> server.requests("GET", path).stream().anyMatch(r -> "异地业务".equals(r.queryParameter("market"))));
        List<RecordedRequest> sent = server.requests("GET", path);
        assertEquals("异地业务", sent.get(sent.size() - 1).queryParameter("market"));
        assertEquals("业务量", sent.get(sent.size() - 1).queryParameter("indicType"));
    }

    /** On the 快递行业 box's landscape chart, a tap on the industry popup's background (ll_bgview) closes it and asks for nothing. */
    @Test
    public void theLandscapeIndustryPopupClosesOnItsBackground() throws Exception {
        View root = searched("快递行业", "业务收入；同城业务");
        root.findViewById(R.id.iv_jump_land).performClick();
        ExpressIndustryLandActivity land = turned(ExpressIndustryLandActivity.class);
        int asked = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size();
        PopupWindow popup = openChoice(land.getWindow().getDecorView().findViewById(R.id.rl_chooseLayout), 1920);
        popup.getContentView().findViewById(R.id.ll_bgview).performClick();
        Screens.waitFor(() -> !popup.isShowing());
        assertTrue("the background closes the popup", !popup.isShowing());
        assertEquals(asked, server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size());
    }

    /** A box of 异地业务 (its block's market): 确定 with nothing changed asks for 异地业务 again (it switched to 同城业务). */
    @Test
    public void theIndustryPopupStartsOnTheBoxsMarket() throws Exception {
        View root = searched("异地快递", "业务量；异地业务");
        int asked = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size();
        PopupWindow popup = openChoice(root.findViewById(R.id.ll_choose_line), 1080);
        Screens.find(popup.getContentView(), "确定").performClick();
        Screens.waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data").size() > asked);
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/express/data");
        assertEquals("异地业务", sent.get(sent.size() - 1).queryParameter("market"));
        assertEquals("业务量", sent.get(sent.size() - 1).queryParameter("indicType"));
    }

    /**
     * The 民航景气指数 box's filter row and its popup's 确定 (bottomBtn) were plain Views with
     * no size: 周 chosen, 确定 asks the indicators for 周 and closes the popup.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAviationFilterConfirmsTheChosenFrequency() throws Exception {
        View root = searched("行业数据", "国内；月");
        String indics = "/rrp_adventure/mobile/whitelist/kmap/aviation/getIndics";
        View row = root.findViewById(R.id.filterBtnLayout);
        float density = row.getResources().getDisplayMetrics().density;
        assertTrue("the filter row is " + row.getWidth() + "x" + row.getHeight(), row.isShown() && row.getHeight() >= 32 * density);
        PopupWindow popup = openChoice(row, 1080);
        // each group's title above its choices (not under them)
        int[] tops = {at(Screens.find(popup.getContentView(), "航线类型"))[1], at(Screens.find(popup.getContentView(), "国内"))[1],
                at(Screens.find(popup.getContentView(), "频度"))[1], at(Screens.find(popup.getContentView(), "月"))[1]};
        assertTrue("航线类型 国内 频度 月 at " + java.util.Arrays.toString(tops), tops[0] < tops[1] && tops[1] < tops[2] && tops[2] < tops[3]);
        Screens.find(popup.getContentView(), "周").performClick();
        View sure = Screens.find(popup.getContentView(), "确定");
        assertNotNull("the popup shows " + Screens.shownTexts(popup.getContentView()), sure);
        assertTappable(sure);
        sure.performClick();
        Screens.waitFor(() -> !popup.isShowing() && server.requests("GET", indics).stream().anyMatch(r -> "周".equals(r.queryParameter("frequency"))));
        assertTrue("确定 closes the popup", !popup.isShowing());
        List<RecordedRequest> sent = server.requests("GET", indics);
        assertEquals("周", sent.get(sent.size() - 1).queryParameter("frequency"));
        assertEquals("国内", sent.get(sent.size() - 1).queryParameter("location"));
    }

    /** The global search's 综合 tab for that keyword, once it shows that text. */
    private View searched(String keyword, String shows) throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", keyword).navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, shows) != null);
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, shows));
        return root;
    }

    /** Taps a 筛选 control and returns the popup it shows, laid out on the screen's width. */
    private PopupWindow openChoice(View choose, int width) throws Exception {
        choose.performClick();
        // the popup the tap shows (the earlier ones are closed)
        Screens.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("筛选 opened nothing", popup);
        assertTrue("筛选 opened nothing", popup.isShowing());
        View content = popup.getContentView();
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        return popup;
    }

    /** Readable on what is behind it and tall enough for a finger (32dp at least). */
    private static void assertTappable(View control) {
        Contrast.assertReadable(control);
        float density = control.getResources().getDisplayMetrics().density;
        assertTrue(((TextView) control).getText() + " is " + control.getWidth() + "x" + control.getHeight() + " px",
                control.getWidth() > 0 && control.getHeight() >= 32 * density);
    }

    /** The screen just started, declared landscape, opened on the device turned as its manifest entry asks. */
    private <T extends Activity> T turned(Class<T> screen) throws Exception {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the control opened nothing", opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                app.getPackageManager().getActivityInfo(opened.getComponent(), 0).screenOrientation);
        RuntimeEnvironment.setQualifiers("+land");
        T shown = Robolectric.buildActivity(screen, opened).setup().get();
        Screens.waitFor(() -> shown.getWindow().getDecorView().getWidth() > 0);
        return shown;
    }

    /** Five labels from the axis's top to its foot, two labels' height apart at least. */
    private static void assertRoomForAxisLabels(BlockIndicChart chart) {
        float label = chart.getAxisLeft(0).getTextSize();
        assertTrue(chart.getHeight() + " px high for labels of " + label + " px", chart.getHeight() >= 8 * label);
    }

    /** The text's laid-out lines within its view, and the view within the screen. */
    private static void assertWhole(TextView text) {
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int lines = text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom();
        assertTrue("\"" + text.getText() + "\": " + lines + " px of lines in " + text.getHeight() + " px from " + at[1]
                        + " on a screen " + text.getRootView().getHeight() + " px high",
                lines <= text.getHeight() && at[1] + text.getHeight() <= text.getRootView().getHeight());
    }

    private static void charts(View view, List<BlockIndicChart> out) {
        if (view instanceof BlockIndicChart && view.isShown()) {
            out.add((BlockIndicChart) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                charts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

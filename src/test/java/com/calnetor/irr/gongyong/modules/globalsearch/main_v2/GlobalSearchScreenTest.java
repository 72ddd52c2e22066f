package com.calnetor.irr.gongyong.modules.globalsearch.main_v2;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.v2.clue.ClueSearchFragment;
import com.calnetor.iia.search.v2.fund.FundsSearchFragment;
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager;
import com.calnetor.iia.search.v2.video.VideoSearchFragment;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint.ViewpointActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.SearchDataFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.typecast.SearchTypeCastFragment;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The global search screen (/rrphome/search/global_search) opened with a keyword: the tabs of
 * TabWrapper, the overall tab's boxes from the complex search (the stock box with its related
 * securities), and the clue, video and fund tabs'
 * results from their searches, and the data tab's two pages. Data: server/global-search.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/global-search");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app starts its tracking at launch; the search history and the tabs record through it
        AppTracking.start(app);
    }

    /** The tracking helper listens on the app-wide bus and its store is opened once for the JVM; the history is kept. */
    @After
    public void tearDown() throws Exception {
        // the searched keyword went into the search history kept on the device
        SearchHistoryManager.INSTANCE.clearAllHistory();
        AppTracking.stop();
    }

    @Test
    public void aKeywordShowsItsTabsWithTheirResults() throws Exception {
        // as on a device opened by a tap: no view takes the focus on its own
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰汽车").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), started.getComponent().getClassName());
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, started).setup().get();

        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("综合", "线索", "视频", "基金", "数据", "券商研报", "信息", "公告"), titles);

        // opened with a keyword: the results, not the history
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.historyLayout).getVisibility());
        // 综合: one box per block of the complex search
        SearchTypeCastFragment overall = page(activity, pager, 0, SearchTypeCastFragment.class);
        LinearLayout boxes = overall.getView().findViewById(R.id.ll_content);
        // the stock box (stockInfo): its quote (stock/ticker), then its most related securities
        // from the stock service, a coefficient of zero or less shown as --; then the car models' and
        // the medicine type's boxes, gongyong's, on the search's head box layout
        waitFor(() -> boxes.getChildCount() == 3 && texts(boxes).contains("东海零部件") && texts(boxes).contains("星途S7"));
        assertTrue(texts(boxes).toString(), texts(boxes).containsAll(List.of("主营车型", "星途S7", "化药类型", "抗感染药")));
        assertEquals("星辰汽车", last("/rrp_adventure/mobile/whitelist/kmap/init").queryParameter("input"));
        List<String> stockBox = texts(boxes);
        assertEquals(stockBox.toString(), List.of("星辰汽车", "600999", "18.56", "+0.42", "+2.32%"), stockBox.subList(0, 5));
        assertEquals(List.of("汽车整车指数", "相关系数：0.91", "北辰动力", "相关系数：0.84", "远航电池", "相关系数：0.77",
                "东海零部件", "相关系数：--"), stockBox.subList(stockBox.indexOf("汽车整车指数"), stockBox.indexOf("汽车整车指数") + 8));
        assertEquals("600999", last("/rrp_market_adv/mobile/whitelist/market/stock/coefficient").queryParameter("ticker"));

        // 线索: the column, then the clues
        // the columns and the clues are two answers, each shown as it comes: the column, the divider, two clues
        RecyclerView clues = results(page(activity, pager, 1, ClueSearchFragment.class), 4);
        assertEquals("星辰汽车", last("/rrp_adventure/mobile/whitelist/search/feed").queryParameter("query"));
        List<String> clueTexts = texts(clues);
        assertTrue(clueTexts.toString(), clueTexts.containsAll(List.of("星辰汽车产业链观察", "+关注",
                "星辰汽车11月交付量同比增长46%", "新车型贡献过半增量", "整车厂价格战缓和，毛利率有望修复")));
        assertTrue(clueTexts.indexOf("+关注") < clueTexts.indexOf("星辰汽车11月交付量同比增长46%"));
        // the rows' second texts (introduction, summary, time) read on the white page
        assertReadable(clues, "新能源整车与零部件的每日线索", "新车型贡献过半增量", "2025-12-13");

        // 视频: the live shows, then the videos
        RecyclerView videos = results(page(activity, pager, 2, VideoSearchFragment.class), 2);
        List<String> videoTexts = texts(videos);
        assertTrue(videoTexts.toString(), videoTexts.containsAll(List.of("直播", "星辰汽车年度策略会", "视频",
                "星辰汽车新工厂探访", "汽车视频局", "星辰汽车", "智能驾驶")));
        // the live show's time (the first tv_time) and the video's
        TextView liveTime = videos.findViewById(com.calnetor.iia.search.R.id.tv_time);
        assertReadable(videos, liveTime.getText().toString(), "2025-12-13");

        // 基金: the best match in full, the other fund on one line
        RecyclerView funds = results(page(activity, pager, 3, FundsSearchFragment.class), 2);
        assertEquals("星辰汽车", last("/rrp_fund/mobile/whitelist/fund/search").queryParameter("input"));
        assertEquals(List.of("基金", "星辰新能源车混合", "501057", "混合型", "1.4567", "净值 12-11", "+1.25%", "日涨跌",
                        "+18.32%", "近一年", "星辰智能汽车指数", "501058", "指数型"),
                texts(funds));
        assertReadable(funds, "501057", "净值 12-11", "日涨跌", "近一年", "501058");
    }

    /** The video tab paged away from, so far that its page's view goes, and back: its results show again. */
    @Test
    public void theVideoTabShowsItsResultsAgainAfterPagingAway() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰汽车").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        results(page(activity, pager, 2, VideoSearchFragment.class), 2);
        // a jump to 券商研报: the pager lets the far pages go (a smooth scroll would keep them until it ends)
        pager.setCurrentItem(5, false);
        RecyclerView videos = results(page(activity, pager, 2, VideoSearchFragment.class), 2);
        assertTrue(texts(videos).toString(), texts(videos).contains("星辰汽车新工厂探访"));
    }

    /** The fund tab paged away from, so far that its page's view goes, and back: its results show again, not its loading. */
    @Test
    public void theFundTabShowsItsResultsAgainAfterPagingAway() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰汽车").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        results(page(activity, pager, 3, FundsSearchFragment.class), 2);
        pager.setCurrentItem(6, false);
        FundsSearchFragment funds = page(activity, pager, 3, FundsSearchFragment.class);
        waitFor(() -> !spinning(funds.getView()));
        assertTrue(texts(results(funds, 2)).contains("星辰新能源车混合"));
    }

    /** The overall tab given the keyword before it was added, then again once added: it searches it and shows its boxes. */
    @Test
    public void theOverallTabSearchesAKeywordGivenBeforeItWasAdded() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰汽车").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SearchTypeCastFragment overall = new SearchTypeCastFragment();
        overall.doSearch("星辰汽车");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overall).commitNow();
        overall.doSearch("星辰汽车");
        LinearLayout boxes = overall.getView().findViewById(R.id.ll_content);
        waitFor(() -> boxes.getChildCount() == 3);
    }

    /**
     * A stock the stock service has no related securities for (no coefficient reply): its box
     * hides the related-security lines, placeholders and all; the page's loading is gone once the
     * box shows.
     */
    @Test
    public void aStockWithoutRelatedSecuritiesShowsNoSuchLines() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "600998").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.modulecommon_tab_viewpage);
        View overall = page(activity, pager, 0, SearchTypeCastFragment.class).getView();
        LinearLayout boxes = overall.findViewById(R.id.ll_content);

        waitFor(() -> boxes.findViewById(R.id.ll_coefficient) != null
                && boxes.findViewById(R.id.ll_coefficient).getVisibility() == View.GONE);
        assertEquals("600998", last("/rrp_market_adv/mobile/whitelist/market/stock/coefficient").queryParameter("ticker"));
        assertTrue(texts(boxes).toString(), texts(boxes).contains("600998"));
        assertTrue(texts(boxes).toString(), texts(boxes).stream().noneMatch(text -> text.startsWith("相关系数")));
        assertFalse(spinning(overall));
    }

    /** A complex search answered with what the app cannot read (as a failed one): the overall tab says it failed, readable on its white page. */
    @Test
    public void aFailedSearchSaysSoReadably() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "CPI").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View overall = page(activity, activity.findViewById(R.id.modulecommon_tab_viewpage), 0, SearchTypeCastFragment.class).getView();
        waitFor(() -> Screens.find(overall, "加载失败，请点击重试") != null);
        Contrast.assertReadable(Screens.find(overall, "加载失败，请点击重试"));
    }

    /**
     * The 数据 tab's two pages, 指标数据 and 研报数据: its RadioButtons sit in the group whose listener
     * turns its pager (they stood outside it, and the group never heard them), the indicator page
     * lists the indicators and the report page the report data (v2/researchTable).
     */
    @Test
    public void theDataTabSwitchesBetweenIndicatorAndReportData() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // the app's old gongyong database, as the application opens it at start (the indicator page reads the data groups)
        IrrOldSqlitManager.INSTANCE.init(app);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "CPI").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View data = page(activity, activity.findViewById(R.id.modulecommon_tab_viewpage), 4, SearchDataFragment.class).getView();
        ViewPager pages = data.findViewById(R.id.modulecommon_tab_viewpage);
        waitFor(() -> Screens.find(data, "CPI:当月同比") != null);

        data.findViewById(R.id.btn_research_data).performClick();
        waitFor(() -> pages.getCurrentItem() == 1 && Screens.find(data, "宏观月报：CPI温和回升") != null);
        assertEquals("CPI", last("/rrp_adventure/mobile/whitelist/v2/researchTable").queryParameter("input"));
        data.findViewById(R.id.btn_target_data).performClick();
        waitFor(() -> pages.getCurrentItem() == 0);
    }

    /**
     * An analyst's 观点精选 box (app_bigV_viewpoint) and the list its 更多 opens
     * (/search/analyst/viewpoint/list): each row shows its title, its statements with one colon,
     * and under them, side by side, its date, source and type (the row layout held no view for
     * these three, and the labels' own colon doubled the code's).
     */
    @Test
    public void anAnalystsViewpointsShowTheirDateSourceAndType() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "李晓峰").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View overall = page(activity, activity.findViewById(R.id.modulecommon_tab_viewpage), 0, SearchTypeCastFragment.class).getView();
        waitFor(() -> Screens.find(overall, "整车行业2025年展望") != null);
        List<String> rows = List.of("整车行业2025年展望", "预测：明年乘用车销量增速放缓至5%左右", "解读：价格战趋缓，龙头利润率回升",
                "2024-06-10", "晓峰研究", "行业", "信用债的配置窗口", "解读：中高等级信用利差仍有压缩空间", "2024-05-29", "东方固收", "债券");
        assertShownAsRows(overall, rows);

        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the search started on opening
        }
        Screens.find(overall, "更多").performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewpointActivity.class.getName(), list.getComponent().getClassName());
        View listScreen = Robolectric.buildActivity(ViewpointActivity.class, list).setup().get().getWindow().getDecorView();
        waitFor(() -> Screens.find(listScreen, "整车行业2025年展望") != null);
        assertShownAsRows(listScreen, rows);
    }

    /** The texts stand in that order; the last row's date, source and type side by side on one line under its statement. */
    private static void assertShownAsRows(View root, List<String> rows) {
        List<String> shown = texts(root);
        int first = shown.indexOf(rows.get(0));
        assertTrue(shown.toString(), first >= 0 && shown.size() >= first + rows.size());
        assertEquals(rows, shown.subList(first, first + rows.size()));
        View source = Screens.find(root, "东方固收");
        int[] statement = top(Screens.find(root, "解读：中高等级信用利差仍有压缩空间"));
        int[] date = top(Screens.find(root, "2024-05-29"));
        int[] type = top(Screens.find((View) source.getParent(), "债券"));
        assertTrue(date[1] > statement[1] && date[1] == top(source)[1] && type[1] == date[1]
                && date[0] < top(source)[0] && top(source)[0] < type[0]);
    }

    private static int[] top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** Shows the tab and returns its page once the pager has made it. */
    private static <T extends Fragment> T page(SearchMainActivity activity, ViewPager pager, int position, Class<T> type)
            throws InterruptedException {
        pager.setCurrentItem(position);
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag))
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** The tab's result list once it holds that many rows at least, laid out. */
    private static RecyclerView results(Fragment page, int rows) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(com.calnetor.iia.search.R.id.rv_result);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The visible texts under the view, in order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                found.add(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** Whether a progress bar shows under the view. */
    private static boolean spinning(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (spinning(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Each text under the list has a WCAG contrast of 4.5 at least against the nearest opaque colour behind it. */
    private static void assertReadable(View list, String... texts) {
        for (String shown : texts) {
            Contrast.assertReadable(Screens.find(list, shown));
        }
    }

    /** The newest request to path. */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

package com.calnetor.irr.gongyong.modules.report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * The report lists' rows stood their columns one under another and the hot research list's column
 * titles came below its rows: the report home (推荐's hot stocks, 排行's analysts), the hot research
 * tab and the announcement list show each row's texts side by side, titles above (server/report-lists).
 * The report rows of the analyst's 研报 tab, the global search's 券商研报 and the related reports stood
 * seven bare lines at the screen's edge: each report's title stands over its details and its date.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListsReadAsRowsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-lists");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the global search records its keyword and tabs through the app's tracking
        AppTracking.start(app);
    }

    @After
    public void tearDown() throws Exception {
        SearchHistoryManager.INSTANCE.clearAllHistory();
        AppTracking.stop();
    }

    @Test
    public void rowsStandSideBySideUnderTheirTitles() throws Exception {
        View home = open(app, "/research/report/main", "+5.23%", "23.33%");
        assertRow(home, "个股名称", "研报数", "机构数", "周期涨跌幅");
        assertRow(home, "贵州茅台", "32篇", "18家", "+5.23%");
        assertRow(home, "排名", "分析师", "评价股票", "平均涨幅", "超预期涨幅数");
        assertRow(home, "张伟", "12", "23.33%", "9");

        View hot = open(app, "/report_rrp/hot/research/tab", "32篇");
        assertRow(hot, "贵州茅台", "32篇", "18家", "+5.23%");
        assertTrue("the hot list's titles stand above its rows", top(Screens.find(hot, "研报数")) < top(Screens.find(hot, "32篇")));

        View announcements = open(app, "/rrphome/announce/list", "重要");
        assertRow(announcements, "贵州茅台：关于回购公司股份的公告", "重要");
    }

    @Test
    public void reportRowsShowTheirTitleOverTheirDetails() throws Exception {
        // as on a device opened by a tap: the search box does not take the focus (and show the history)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        View analyst = open(app, "/contact/analyst/detail?authorId=5001&authorName=李晓峰", "研报");
        View search = open(app, "/rrphome/search/global_search?searchkey=李晓峰", "券商研报");
        for (View root : Arrays.asList(analyst, search, open(app, "/report_rrp/relation/list?tickerCode=600519", "8页"))) {
            View tab = Screens.find(root, root == analyst ? "研报" : "券商研报");
            while (tab != null && !tab.isClickable()) {
                tab = (View) tab.getParent();
            }
            if (tab != null) {
                tab.performClick();
            }
            Screens.waitFor(() -> Screens.shownTexts(root).contains("2024-11-26"));
            View title = Screens.find(root, "贵州茅台：高端白酒龙头，业绩稳健增长");
            assertRow(root, "公司", "晓峰研究", "24页", "买入", "2024-12-03");
            assertRow(root, "行业", "星辰证券", "李晓峰等", "8页", "--", "2024-11-26");
            assertTrue("the title stands over its details, off the screen's edge",
                    top(title) + title.getHeight() <= top(Screens.find(root, "公司")) && left(title) > 0);
        }
    }

    @Test
    public void aSearchedReportWithoutAnInstitutionStillShowsItsRow() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        View search = open(app, "/rrphome/search/global_search?searchkey=内需回暖", "券商研报");
        showTab(search, "券商研报");
        Screens.waitFor(() -> Screens.shownTexts(search).contains("王芳：宏观月报，内需回暖"));
        assertRow(search, "公司", "王芳", "12页", "增持", "2024-11-26");
    }

    @Test
    public void aColumnSortedBeforeStartsAgainDescending() throws Exception {
        View root = open(app, "/research/report/ranking/main", "张伟", "评价股票");
        // the analysts' page: the nearest parent of 张伟's row that holds the column titles
        View ranking = Screens.find(root, "张伟");
        while (Screens.find(ranking, "评价股票") == null) {
            ranking = (View) ranking.getParent();
        }
        // each tap asks for the analysts sorted by that column (the report home, if open, asks too)
        String query = null;
        for (String[] column : new String[][] {{"评价股票", "gradeTickerCount"}, {"平均涨幅", "changeRate"}, {"评价股票", "gradeTickerCount"}}) {
            int before = server.requests("GET", RANKING).size();
            Screens.find(ranking, column[0]).performClick();
            Screens.waitFor(() -> sortedBy(before, column[1]) != null);
            query = sortedBy(before, column[1]);
        }
        ResReportRankingFilterManager.INSTANCE.resetOrders();
        assertTrue(query, query != null && query.contains("sortOrder=desc"));
    }

    private static final String RANKING = "/rrp_adventure/mobile/whitelist/analyst/getAnalystRanking";

    /** The first ranking request from the given one on that sorts by the field, or null. */
    private static String sortedBy(int from, String field) {
        List<RecordedRequest> asked = server.requests("GET", RANKING);
        for (RecordedRequest request : asked.subList(from, asked.size())) {
            if (request.query.contains("sortField=" + field)) {
                return request.query;
            }
        }
        return null;
    }

    private static void showTab(View root, String name) {
        View tab = Screens.find(root, name);
        while (tab != null && !tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        if (tab != null) {
            tab.performClick();
        }
    }

    private static View open(Application app, String route, String... texts) throws Exception {
        ARouter.getInstance().build(Uri.parse(route)).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(route + " starts its screen", started);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.shownTexts(root).containsAll(Arrays.asList(texts)));
        return root;
    }

    /** Each text stands right of the one before it, on the first one's line. */
    private static void assertRow(View root, String... texts) {
        View first = Screens.find(root, texts[0]);
        assertNotNull(texts[0] + " is shown", first);
        View before = first;
        for (int i = 1; i < texts.length; i++) {
            View next = Screens.find(root, texts[i]);
            assertNotNull(texts[i] + " is shown", next);
            int middle = top(next) + next.getHeight() / 2;
            assertTrue(texts[i] + " stands right of " + texts[i - 1] + " on " + texts[0] + "'s row",
                    left(next) > left(before) && middle > top(first) && middle < top(first) + first.getHeight());
            before = next;
        }
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}

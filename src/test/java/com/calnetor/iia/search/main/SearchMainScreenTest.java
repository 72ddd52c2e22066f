/*
 * Drives the complex search screen through SearchMainActivity.navigation, then checks the requests
 * it sends and the boxes it builds. open captures the started Intent, builds the activity from it,
 * and keeps the ActivityController in a field for tearDown to destroy. tearDown also empties the
 * search history so the next test starts with none. Requests are read through last, which takes
 * the newest one to a path. The screen is polled with waitFor, which advances the main looper in
 * 50 ms steps and fails after about ten seconds. find walks a view tree depth-first and returns
 * the first view of a given type.
 */
package com.calnetor.iia.search.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.common.chart.baidu.BaiduIndexChartWrapper;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The complex search screen (/searchv2/main): the typed keyword is sent to the complex search, one
 * box is built for each block type the reply names (an unknown type is skipped), and the Baidu
 * index box draws the matched person's daily index. Data: server/search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainScreenTest {

    /**
     * Static, so one server answers every test of the class from server/search.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search");

    private Application app;
    /**
     * JUnit makes a new instance for each test, so this stays null until open runs; tearDown
     * checks for that.
     */
    private ActivityController<SearchMainActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    /** The search history lives in the app's storage: it is emptied again. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void aTypedKeywordFillsTheResultsWithOneBoxPerKnownBlock() throws Exception {
        // A null keyword opens the screen empty, so the typed text is what gets searched, and the
        // request below carries autoAddHistory true.
        SearchMainActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("林晓");

        LinearLayout results = activity.findViewById(R.id.ll_contener);
        // The first box turning visible shows that the init reply has been turned into boxes.
        waitFor(() -> results.getChildCount() > 0 && results.getChildAt(0).getVisibility() == View.VISIBLE);
        RecordedRequest request = last("/rrp_adventure/mobile/whitelist/kmap/init");
        assertEquals("林晓", request.queryParameter("input"));
        assertEquals("true", request.queryParameter("autoAddHistory"));
        // six blocks, one of a type the app does not know: news, Baidu index, announcements, data,
        // broker reports
        assertEquals(5, results.getChildCount());
        // blockingFirst takes the first list emitted. Its entry 0 is the only one here, because
        // tearDown empties the history after each test.
        assertEquals("林晓", GlobalSearchHistoryDataManager.INSTANCE.sendGetSearchHistoryList().blockingFirst().get(0));

        // the news box lists the news the search for its block's input gives, highlight marks removed
        assertTrue(server.requests("GET", "/rrp_adventure/mobile/whitelist/v2/search").stream()
                .anyMatch(r -> "NEWS".equals(r.queryParameter("type")) && "林晓".equals(r.queryParameter("query"))));
        // find returns the first LinearLayoutListView inside the news box; its direct children are
        // the rows, one for each of the reply's two news items.
        LinearLayoutListView rows = find(results.getChildAt(0), LinearLayoutListView.class);
        assertEquals(2, rows.getChildCount());
        assertEquals("林晓新片定档", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("影视快讯", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_source)).getText().toString());

        // the data box: a percentage keeps its sign, any other unit follows a slash
        waitFor(() -> results.getChildAt(3).getVisibility() == View.VISIBLE);
        LinearLayoutListView data = find(results.getChildAt(3), LinearLayoutListView.class);
        // 5.2% keeps its unit attached, while 1200 with unit 万人次 gets a slash between number and
        // unit.
        assertEquals("最新值:5.2%", ((TextView) data.getChildAt(0).findViewById(R.id.tv_value_2)).getText().toString());
        assertEquals("最新值:1200/万人次", ((TextView) data.getChildAt(1).findViewById(R.id.tv_value_2)).getText().toString());

        // the broker report box: the type code becomes its label (an unknown one, or a missing
        // broker, shows no data), and the last row has no divider
        waitFor(() -> results.getChildAt(4).getVisibility() == View.VISIBLE);
        LinearLayoutListView reports = find(results.getChildAt(4), LinearLayoutListView.class);
        assertEquals(2, reports.getChildCount());
        assertEquals("行业", text(reports.getChildAt(0), R.id.tv_mark));
        assertEquals("24页", text(reports.getChildAt(0), R.id.tv_page));
        assertEquals("增持", text(reports.getChildAt(0), R.id.tv_grade));
        // Of the two rows, only the last has its bottom line GONE; the first keeps it VISIBLE.
        assertEquals(View.VISIBLE, reports.getChildAt(0).findViewById(R.id.v_bottom_line).getVisibility());
        assertEquals("--", text(reports.getChildAt(1), R.id.tv_mark));
        assertEquals("--", text(reports.getChildAt(1), R.id.tv_source));
        assertEquals("--", text(reports.getChildAt(1), R.id.tv_grade));
        assertEquals(View.GONE, reports.getChildAt(1).findViewById(R.id.v_bottom_line).getVisibility());
    }

    @Test
    public void theBaiduIndexBoxDrawsTheDailyIndexOfTheMatchedPerson() throws Exception {
        // With a keyword the search starts without typing, and the box at index 1, the index
        // chart, is waited for.
        SearchMainActivity activity = open("林晓");

        LinearLayout results = activity.findViewById(R.id.ll_contener);
        waitFor(() -> results.getChildCount() > 1 && results.getChildAt(1).getVisibility() == View.VISIBLE);
        RecordedRequest request = last("/rrp_adventure/mobile/whitelist/kmap/baidu/index");
        assertEquals("林晓", request.queryParameter("input"));
        assertEquals(8, request.queryParameter("beginDate").length());
        // opened with a keyword: the search is not added to the history
        assertEquals("false", last("/rrp_adventure/mobile/whitelist/kmap/init").queryParameter("autoAddHistory"));
        // The first list emitted must be empty, since a search opened with a keyword adds no
        // history entry.
        assertTrue(GlobalSearchHistoryDataManager.INSTANCE.sendGetSearchHistoryList().blockingFirst().isEmpty());

        BaiduIndexChartWrapper wrapper = find(results.getChildAt(1), BaiduIndexChartWrapper.class);
        assertNotNull(wrapper);
        LineData data = wrapper.getChart().getData();
        assertNotNull(data);
        ILineDataSet line = data.getDataSetByIndex(0);
        assertEquals(5, line.getEntryCount());
        Entry last = line.getEntryForIndex(4);
        assertEquals(3120f, last.getY(), 0.01f);
        // getData returns Object, so the expected long is boxed; the entry's data must be a Long
        // equal to it, not an Integer or a Date.
        assertEquals(1733443200000L, last.getData());
        // The left axis top must be at least 3120, the last point's value, so that point is inside
        // the chart.
        assertTrue(wrapper.getChart().getAxisLeft(0).getAxisMaximum() >= 3120f);
    }

    @Test
    public void aPersonWithoutABirthdayShowsNoDataForIt() throws Exception {
        // A person whose reply has no birthday; that row shows "--" after its label.
        SearchMainActivity activity = open("周岚");

        LinearLayout results = activity.findViewById(R.id.ll_contener);
        waitFor(() -> results.getChildCount() > 0 && results.getChildAt(0).getVisibility() == View.VISIBLE);
        LinearLayoutListView rows = find(results.getChildAt(0), LinearLayoutListView.class);
        assertEquals("经纪公司：星光传媒", text(rows.getChildAt(0), R.id.tv_content));
        assertEquals("出生日期：--", text(rows.getChildAt(1), R.id.tv_content));
    }

    private SearchMainActivity open(String keyword) {
        // The shadow application keeps the Intent that navigation starts, and that Intent must
        // name SearchMainActivity.
        SearchMainActivity.navigation(keyword, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start, resume and visible, so views exist and are attached before the
        // test reads them.
        screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        return screen.get();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row has no view with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The newest request to path (the stand-in keeps the requests of every test of the class). */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        // Fails with the path in the message instead of an IndexOutOfBoundsException when nothing
        // was recorded.
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock ahead 50 ms each round, so delayed posts
            // come due; plain idle would run only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The loop ends at ten seconds without failing. After one last idle, this assertion turns
        // a timeout into a failure.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static <T> T find(View view, Class<T> type) {
        // The root is checked first, so a view of the type is itself returned. The method returns
        // null when nothing matches, and callers then assert on the result or use it directly.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

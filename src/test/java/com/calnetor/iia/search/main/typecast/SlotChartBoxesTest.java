/*
 * Runs an industry search and a single-month search through SearchMainActivity, and checks the
 * chart boxes they build. The checks cover each box's filter row text, the number of entries its
 * chart holds and the parameters of the requests its filters led to. Each test builds the search
 * screen from the intent that navigation recorded, and waitFor advances the main looper until the
 * result container has its boxes. The supermarket test also opens the filter popup, picks a type,
 * confirms it, and waits for the request that choice sends. last reads GET requests back from the
 * class-rule server, while the oil pair is checked on POST bodies.
 */
package com.calnetor.iia.search.main.typecast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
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

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An industry search whose blocks are the data-slot chart boxes: the aviation index, an airline's
 * on-time indicators, the oil chemicals compared and the supermarket category each show their
 * server filters on the filter row and the chart of the indicators those filters give, loaded
 * from the slot service. Data: server/search-slotchart.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotChartBoxesTest {

    /**
     * One server serves every test in the class from server/search-slotchart, keeping the GET and
     * POST requests it receives.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-slotchart");

    private Application app;
    /**
     * Holds the running test's search screen. It stays null until the test builds it, which lets
     * tearDown skip it.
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

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Clears the GlobalSearchHistoryDataManager singleton so that one test's searches do not
        // carry into the next test.
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void theChartBoxesShowTheirFiltersAndCharts() throws Exception {
        SearchMainActivity.navigation("行业数据", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        SearchMainActivity activity = screen.get();

        LinearLayout results = activity.findViewById(R.id.ll_contener);
        // Ready only when all four boxes exist and every one is visible. Any missing or hidden box
        // keeps the wait going.
        waitFor(() -> {
            if (results.getChildCount() != 4) {
                return false;
            }
            for (int i = 0; i < 4; i++) {
                if (results.getChildAt(i).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });

        // the aviation index: its first route type and frequency, then its indicators for them
        assertEquals("国内；月", filter(results.getChildAt(0)));
        // The filter row joins the first route type and the frequency with ；, and the index
        // request sends the same two values as location and frequency.
        RecordedRequest index = last("/rrp_adventure/mobile/whitelist/kmap/aviation/getIndics");
        assertEquals("83000101", index.queryParameter("input"));
        assertEquals("国内", index.queryParameter("location"));
        assertEquals("月", index.queryParameter("frequency"));
        // entries reads the entry count the chart's data reports, which is six for each box here.
        assertEquals(6, entries(results.getChildAt(0)));

        // the airline's on-time indicators: the first direction and indicator
        assertEquals("出港；准点率", filter(results.getChildAt(1)));
        // The on-time request carries the airline and the first direction.
        RecordedRequest ontime = last("/rrp_adventure/mobile/whitelist/kmap/aviation/getOntimeIndic");
        assertEquals("东方航空", ontime.queryParameter("airline"));
        assertEquals("出港", ontime.queryParameter("direction"));
        assertEquals(6, entries(results.getChildAt(1)));

        // the oil chemicals: the first two compared
        assertEquals("乙烯、丙烯", filter(results.getChildAt(2)));
        assertEquals(6, entries(results.getChildAt(2)));

        // the supermarket category: the choices the server marks, and the indicators of that choice
        assertEquals("销量；全部；当期值；同比增长率；", filter(results.getChildAt(3)));
        // The supermarket filter text lists four chosen values, each followed by ；. The request
        // sends the category as input and the first value as indicType.
        RecordedRequest indics = last("/rrp_adventure/mobile/whitelist/supermarket/indics");
        assertEquals("6001", indics.queryParameter("input"));
        assertEquals("销量", indics.queryParameter("indicType"));
        assertEquals(6, entries(results.getChildAt(3)));

        // The oil chemicals ask for their data by POST. Any one body naming both S5400001 and
        // S5400002 passes, and |= keeps a match once one is found.
        boolean askedForTheOilPair = false;
        for (RecordedRequest request : server.requests("POST", "/rrp_adventure/mobile/whitelist/data/default")) {
            askedForTheOilPair |= request.bodyText().contains("S5400001") && request.bodyText().contains("S5400002");
        }
        assertTrue(askedForTheOilPair);
    }

    @Test
    public void theSupermarketFilterAsksTheChosenIndicatorType() throws Exception {
        SearchMainActivity.navigation("行业数据", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        LinearLayout results = screen.get().findViewById(R.id.ll_contener);
        // Waits only for the fourth box, the one this test works with.
        waitFor(() -> results.getChildCount() == 4 && results.getChildAt(3).getVisibility() == View.VISIBLE);
        View supermarket = results.getChildAt(3);

        // A tap on the filter row shows a popup, and getLatestPopupWindow returns the last popup
        // shown.
        supermarket.findViewById(R.id.ll_filter).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The popup content is measured at 1080 px wide with free height and then laid out, so its
        // lists place their item views before find looks for 销售额.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        // Picks 销售额 in the data type list, then okBtn confirms the choice.
        find((ViewGroup) content.findViewById(R.id.rvDataType), "销售额").performClick();
        content.findViewById(R.id.okBtn).performClick();

        // Polls last until the newest indics request carries 销售额 as indicType, which shows the
        // choice was sent.
        waitFor(() -> "销售额".equals(last("/rrp_adventure/mobile/whitelist/supermarket/indics").queryParameter("indicType")));
        RecordedRequest indics = last("/rrp_adventure/mobile/whitelist/supermarket/indics");
        // The brand and portion values from before stay the same in the new request.
        assertEquals("全部", indics.queryParameter("brand"));
        assertEquals("当期值", indics.queryParameter("portion"));
        // The filter row now leads with the new type, and its last value reads 当期值.
        assertEquals("销售额；全部；当期值；当期值；", filter(supermarket));
        assertEquals(6, entries(supermarket));
    }

    /** An operating data box of one month: its head has two columns and each row one value, under it. */
    @Test
    public void anOperatingDataBoxOfOneMonthShowsItsValues() throws Exception {
        // Searches for a single month's operating data. The one box must show the column head
        // 国内航线, the month and a value, each as a whole text.
        SearchMainActivity.navigation("星辰航空单月", null);
        screen = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LinearLayout results = screen.get().findViewById(R.id.ll_contener);
        waitFor(() -> results.getChildCount() == 1 && find(results, "国内航线") != null);
        assertTrue(find(results, "2024-10") != null);
        assertTrue(find(results, "540") != null);
    }

    /**
     * Searches group's descendants depth-first, but not group itself. Returns the first TextView
     * whose text is exactly text, or null.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the text of the box's tv_filter_content, which holds the joined filter values.
     */
    private static String filter(View box) {
        return ((TextView) box.findViewById(R.id.tv_filter_content)).getText().toString();
    }

    /**
     * Finds the box's chart_wrapper and returns the entry count its chart's data reports.
     */
    private static int entries(View box) {
        IndicChartWrapper chart = box.findViewById(R.id.chart_wrapper);
        return chart.getChart().getData().getEntryCount();
    }

    /**
     * Returns the newest recorded GET for path, and fails with the path in the message when there
     * is none.
     */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /**
     * Waits up to 10 seconds of real time. Each pass advances the main looper 50 ms and sleeps 20
     * ms so replies from other threads arrive. A closing idle runs due work before the "timed out"
     * check.
     */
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

/*
 * Opens the list screens and the shareholders page straight from hand-built intents, without going
 * through a search. Each test checks that the screen shows the server's rows and asked with the id
 * from its extra. open puts the extras on an intent, builds the activity through setup and returns
 * its decor view, which shows then searches as a whole. waitFor advances the main looper until the
 * text appears, and last reads the screen's request back from the class-rule server. The herb
 * chart test builds its bean by hand, sets up routing itself, and only waits for the chart to stop
 * loading.
 */
package com.calnetor.iia.search.main.typecast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.chinesemedical.ChineseMedicalChartWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount.detail.BigvOfficiallaAccountActivity;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.detail.BigvViewPointActivity;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.bid.detail.ChineseMedicalBidActivity;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper.detail.ChineseMedicinalUpperChartActivity;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share.ShareHolderFragment;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate.list.CompanyRelativeListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.FragmentHost;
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

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "more" screens of the related companies, Chinese medicine bids, official account and
 * viewpoints boxes, each opened with its box's extra, and the company's shareholders page, showing
 * the server's rows; a herb's chart whose data does not come stops loading. Data:
 * server/search-boxlists.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBoxListScreensTest {

    /**
     * One server serves the whole class, answering from server/search-boxlists and keeping the
     * requests it gets.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-boxlists");

    private Application app;
    /**
     * Uses a wildcard type because each test opens a different activity class. There is one screen
     * per test, and the field is null until open or the herb test sets it.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only the utils are readied here. The routing is set up inside the one test that calls
        // it.
        Utils.init(app);
    }

    @After
    public void tearDown() {
        // Skipped when a test failed before opening a screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theRelatedCompaniesList() throws Exception {
        // The extra key and its value go in as a pair. The party id 9101 must reappear as the
        // request's partyID.
        View root = open(CompanyRelativeListActivity.class, "BUNDLE_PART_KEY", "9101");
        waitFor(() -> shows(root, "康宁生物(300333)"));
        assertTrue(shows(root, "235.00"));
        assertEquals("9101", last("/rrp_adventure/mobile/whitelist/kmap/company/relatedOperation").queryParameter("partyID"));
    }

    @Test
    public void theBidsList() throws Exception {
        // The medicine id given as ID_KEY is sent as the bids request's entityID.
        View root = open(ChineseMedicalBidActivity.class, "ID_KEY", "7001");
        waitFor(() -> shows(root, "百草堂药业有限公司"));
        assertTrue(shows(root, "15.20"));
        assertEquals("7001", last("/rrp_adventure/mobile/whitelist/kmap/medicine/getChineseMedicineBidInfo").queryParameter("entityID"));
    }

    @Test
    public void theOfficialAccountsArticles() throws Exception {
        // The account id given as WECHART_ID_KEY is sent to searchInfo as siteName.
        View root = open(BigvOfficiallaAccountActivity.class, "WECHART_ID_KEY", "xiaofeng_research");
        waitFor(() -> shows(root, "新能源车渗透率突破五成后的三个判断"));
        assertEquals("xiaofeng_research", last("/rrp_adventure/mobile/whitelist/searchInfo").queryParameter("siteName"));
    }

    @Test
    public void theAnalystsViewpoints() throws Exception {
        // The author id is sent as authorId. The test looks for a title and a longer viewpoint
        // text, and each is matched whole.
        View root = open(BigvViewPointActivity.class, "AUTHOR_ID_KEY", "5001");
        waitFor(() -> shows(root, "整车行业2025年展望"));
        assertTrue(shows(root, "解读：城区领航功能将成为中端车型标配"));
        assertEquals("5001", last("/rrp_adventure/mobile/whitelist/statement/getStatements").queryParameter("authorId"));
    }

    @Test
    public void theShareholdersPage() throws Exception {
        // FragmentHost takes the fragment's class name in the fragment extra and the page's party
        // id in partyId, so the two pairs give two extras.
        View root = open(FragmentHost.class, "fragment", ShareHolderFragment.class.getName(), "partyId", "9101");
        waitFor(() -> shows(root, "十大流通股东"));
        assertTrue(shows(root, "香港中央结算有限公司"));
        assertTrue(shows(root, "12000.00"));
        RecordedRequest request = last("/rrp_adventure/mobile/whitelist/kmap/company/mainSH");
        assertEquals("9101", request.queryParameter("partyID"));
        // The page asks with shType 3 alongside the party id.
        assertEquals("3", request.queryParameter("shType"));
    }

    @Test
    public void aHerbChartThatFailsToLoadStopsLoading() throws Exception {
        // Only this test sets up routing, in this order, before it builds the chart screen.
        Screens.routeTo(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The herb bean carries a one-entry indicator list and is passed whole as the
        // bundle_medicine_info extra.
        UpperMedicinalItem indic = new UpperMedicinalItem();
        indic.setIndicID("M0020001");
        indic.setIndicName("当归价格");
        UpperMedicinalBean herb = new UpperMedicinalBean();
        herb.setName("当归");
        herb.setIndicDataList(Collections.singletonList(indic));
        Intent intent = new Intent(app, ChineseMedicinalUpperChartActivity.class).putExtra("bundle_medicine_info", herb);
        screen = Robolectric.buildActivity(ChineseMedicinalUpperChartActivity.class, intent).setup();
        // The test has no assertion of its own: waitFor's "timed out" assertion fails it if
        // isLoading never turns false.
        ChineseMedicalChartWrapper chart = screen.get().findViewById(R.id.chart_wrapper);
        // the data folder has no chart data for the indicator: the request fails
        waitFor(() -> !chart.isLoading());
    }

    /**
     * Reads extras as key, value, key, value. The loop stops when no value follows a key, so an
     * odd last key is dropped. For ("fragment", name, "partyId", "9101") it puts two string
     * extras. Returns the decor view so that the whole window is searched, not only the content.
     */
    private View open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        screen = Robolectric.buildActivity(type, intent).setup();
        return screen.get().getWindow().getDecorView();
    }

    /**
     * Walks view and its children depth-first and answers whether any TextView's full text equals
     * text. Partial matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the most recent GET the server recorded for path, and fails with "no request to" and
     * the path when the list is empty.
     */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /**
     * Waits up to 10 seconds of real time. Each pass moves the main looper on by 50 ms and then
     * sleeps 20 ms so replies from other threads can land. A closing idle runs due work before the
     * final check.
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

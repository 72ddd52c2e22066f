/*
 * Runs complex searches for company names through SearchMainActivity and checks the boxes they
 * build and the requests those boxes send. Each test calls SearchMainActivity.navigation, takes
 * the intent it started from the Robolectric application shadow, and builds the activity from that
 * intent. waitFor then advances the main looper until the result container ll_contener holds the
 * expected boxes. The last helper reads back the newest request the class-rule server recorded for
 * a path, so a test can check the parameters a box asked with. setUp readies the utils and routing
 * before each test, and tearDown destroys the screen and empties the search history singleton.
 */
package com.calnetor.iia.search.main.typecast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.main.SearchMainActivity;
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
 * A company found by the complex search: its stock box shows the quote the stock search gives for
 * the block's ticker, its car box the maker's models under their column heads, and its western
 * medicine type box the block's category. Data: server/search-company.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchBoxesTest {

    /**
     * One server serves every test in the class. It answers from the server/search-company folder
     * and keeps the requests it gets, which last reads back.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-company");

    private Application app;
    /**
     * Holds the search screen of the running test. It stays null until a test builds it, so
     * tearDown skips it when a test fails before that.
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
            // Runs the activity down through pause, stop and destroy, in lifecycle order.
            screen.pause().stop().destroy();
        }
        // Empties the GlobalSearchHistoryDataManager singleton so that what one test's search left
        // there does not carry into the next test.
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void theCompanyBlocksShowTheQuoteTheCarModelsAndTheMedicineType() throws Exception {
        // navigation starts the search by intent, and Robolectric only records that intent without
        // creating the activity. The test therefore builds SearchMainActivity from the recorded
        // intent itself.
        SearchMainActivity.navigation("星辰汽车", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        SearchMainActivity activity = screen.get();

        LinearLayout results = activity.findViewById(R.id.ll_contener);
        // Waits only for the first two boxes to turn visible. The third box's visibility is
        // asserted below without a wait of its own.
        waitFor(() -> results.getChildCount() == 3
                && results.getChildAt(0).getVisibility() == View.VISIBLE
                && results.getChildAt(1).getVisibility() == View.VISIBLE);

        // the stock box: the quote of the block's ticker
        RecordedRequest quote = last("/rrp_adventure/mobile/whitelist/v2/search");
        // The stock box asks the stock search with type STOCK, passing the block's ticker as
        // query.
        assertEquals("STOCK", quote.queryParameter("type"));
        assertEquals("600999", quote.queryParameter("query"));
        View stock = results.getChildAt(0);
        assertEquals("星辰汽车", text(stock, R.id.tv_stock_name));
        assertEquals("600999", text(stock, R.id.tv_stock_ticker));
        assertEquals("12.34", text(stock, R.id.tv_stock_price));
        // Only the sign is checked: a rise shows with a leading plus.
        assertTrue(text(stock, R.id.tv_stock_change).startsWith("+"));
        assertEquals("12.50", text(stock, R.id.tv_highest_price));

        // the car box: the maker's models by its party id, under the column heads
        RecordedRequest cars = last("/rrp_adventure/mobile/whitelist/kmap/automobile/getMainModels");
        // The car models are asked for by the maker's party id, with inputType set to partyID.
        assertEquals("9001", cars.queryParameter("input"));
        assertEquals("partyID", cars.queryParameter("inputType"));
        View car = results.getChildAt(1);
        // shows matches a TextView's whole text, so the column head 车型, each model name and the
        // number must each be a text of their own somewhere inside the box.
        assertTrue(shows(car, "车型"));
        assertTrue(shows(car, "星途S7"));
        assertTrue(shows(car, "12850"));
        assertTrue(shows(car, "星途L3"));

        // the western medicine type box: the block's category and sub-category
        View medicine = results.getChildAt(2);
        assertEquals(View.VISIBLE, medicine.getVisibility());
        assertEquals("抗感染药", text(medicine, R.id.tv_content_2));
        assertEquals("头孢类", text(medicine, R.id.tv_content_3));
    }

    /** A film company's works box: a tap on a row (the company request's items) searches its work. */
    @Test
    public void aCompanyWorksRowTakesATap() throws Exception {
        SearchMainActivity.navigation("星辰影业", null);
        screen = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LinearLayout results = screen.get().findViewById(R.id.ll_contener);
        // The box counts as ready once it shows the 电影 head. By then the media list request has
        // been made with the company's party id.
        waitFor(() -> results.getChildCount() == 1 && shows(results.getChildAt(0), "电影"));
        assertEquals("9002", last("/rrp_adventure/mobile/whitelist/kmap/media/list").queryParameter("partyID"));

        ((ViewGroup) results.getChildAt(0).findViewById(R.id.lllv_body)).getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), started.getComponent().getClassName());
        // The new search carries the work's name as its keyword extra.
        assertEquals("长河", started.getStringExtra("keyword"));
    }

    /** A film company's works box: a row shows its work's name and box office (万元) from the company request's items. */
    @Test
    public void aCompanyWorksRowShowsItsWork() throws Exception {
        SearchMainActivity.navigation("星辰影业", null);
        screen = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LinearLayout results = screen.get().findViewById(R.id.ll_contener);
        waitFor(() -> results.getChildCount() == 1 && shows(results.getChildAt(0), "电影"));
        assertTrue(shows(results.getChildAt(0), "长河"));
        // The box office appears as one text with two decimals.
        assertTrue(shows(results.getChildAt(0), "12345.68"));
    }

    /**
     * Throws instead of returning when id is missing from box (null view) or when its view is not
     * a TextView.
     */
    private static String text(View box, int id) {
        return ((TextView) box.findViewById(id)).getText().toString();
    }

    /**
     * Searches view and its descendants depth-first for a TextView whose whole text equals text.
     * Any other view, or a group with no matching descendant, gives false.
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
     * Returns the newest GET the server recorded for path, so a later request to the same path
     * wins over earlier ones. Fails the test when there is none.
     */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /**
     * Polls condition for up to 10 seconds of wall time. Each pass advances the main looper 50 ms
     * so posted and delayed work runs, then sleeps 20 ms so work on other threads, such as the
     * server's replies, can arrive. The sleeps alone cap the loop near 500 passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs whatever is due now, so the final check sees the state after it. If the
        // time ran out, the assertion fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

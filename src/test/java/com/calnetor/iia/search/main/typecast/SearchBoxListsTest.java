/*
 * Follows the complex search from its boxes into the screens that their "more" links and rows
 * open, for an executive, a company with a medicine, and an analyst. search starts
 * SearchMainActivity through navigation and returns its result container. open then takes each
 * next intent the app recorded, checks its target class and builds that activity, so a test can
 * walk from screen to screen. Every built controller goes into screens, which tearDown destroys
 * newest first before clearing the search history singleton. find, shows and contains walk view
 * trees for text, and last reads requests back from the class-rule server.
 */
package com.calnetor.iia.search.main.typecast;

import android.app.Activity;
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
import com.calnetor.iia.search.main.typecast.blocklist.executive.event.listdetail.PartEventListActivity;
import com.calnetor.iia.search.main.typecast.blocklist.executive.list.listdetail.ExecutiveListActivity;
import com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo.PersonInfoDetailActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The complex search's boxes whose "more" opens a list screen: an executive's boxes (the person
 * and the listed companies, whose "more" lists them all and whose row opens the person's details
 * with the share events behind them), a company's related companies and a medicine's bids, and an
 * analyst's official account and selected viewpoints. Data: server/search-boxlists.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBoxListsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-boxlists");

    private Application app;
    /**
     * Holds every controller a test builds, in opening order, and tearDown relies on that order.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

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
        // Destroys from the end of the list, so a screen opened from another one is destroyed
        // before the screen that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        // Empties the GlobalSearchHistoryDataManager singleton so that one test's searches do not
        // carry into the next test.
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void anExecutiveShowsThePersonAndTheCompaniesAndTheirScreens() throws Exception {
        LinearLayout results = search("张明远");
        // Waits for both boxes and for the companies box's content. The person box gets a separate
        // wait below.
        waitFor(() -> results.getChildCount() == 2 && shows(results.getChildAt(1), "远航电子"));

        // The executive list is asked for by the searched name together with the ticker 600999.
        RecordedRequest list = last("/rrp_adventure/mobile/whitelist/executive/getExecutiveList");
        assertEquals("张明远", list.queryParameter("name"));
        assertEquals("600999", list.queryParameter("ticker"));
        View person = results.getChildAt(0);
        // The person box's 3/10 text gets a wait of its own, because the wait above does not cover
        // that box.
        waitFor(() -> shows(person, "3/10"));
        assertEquals("张明远", ((TextView) person.findViewById(R.id.tv_person_name)).getText().toString());
        assertTrue(shows(person, "星辰汽车"));
        assertTrue(shows(person, "董事长"));
        // Matched as an exact text, so the share count with two decimals and its unit 万股 sit in
        // one TextView.
        assertTrue(shows(person, "2500.00万股"));
        View companies = results.getChildAt(1);
        assertTrue(shows(companies, "所属公司"));
        assertTrue(shows(companies, "硕士"));

        // "more": every listed company with an executive of the name
        companies.findViewById(R.id.tv_right).performClick();
        // The tap on tv_right only records an intent. open checks that the intent targets
        // ExecutiveListActivity and builds that screen.
        Activity listScreen = open(ExecutiveListActivity.class);
        waitFor(() -> shows(listScreen.getWindow().getDecorView(), "远航电子"));
        assertTrue(shows(listScreen.getWindow().getDecorView(), "1975"));

        // a company's row: the person's details, and from there the share events
        clickText(listScreen.getWindow().getDecorView(), "星辰汽车");
        // clickText above tapped the row holding 星辰汽车. The person's details screen it started is
        // built the same way.
        Activity details = open(PersonInfoDetailActivity.class);
        waitFor(() -> shows(details.getWindow().getDecorView(), "3/10"));
        assertEquals("张明远", ((TextView) details.findViewById(R.id.person_name)).getText().toString());
        // The tap on tv_share_event starts the events list, which asks for the executive's events
        // with the company's ticker.
        details.findViewById(R.id.tv_share_event).performClick();
        Activity events = open(PartEventListActivity.class);
        waitFor(() -> shows(events.getWindow().getDecorView(), "增持"));
        assertTrue(shows(events.getWindow().getDecorView(), "减持"));
        assertEquals("600999", last("/rrp_adventure/mobile/whitelist/executive/getExecutiveEvent").queryParameter("ticker"));
    }

    @Test
    public void aCompanyShowsItsRelatedCompaniesAndAMedicineItsBids() throws Exception {
        LinearLayout results = search("星辰制药");
        // The related companies box must come first and the bids box second.
        waitFor(() -> results.getChildCount() == 2 && shows(results.getChildAt(0), "康宁生物(300333)")
                && shows(results.getChildAt(1), "百草堂药业有限公司"));
        assertEquals("9101", last("/rrp_adventure/mobile/whitelist/kmap/company/relatedOperation").queryParameter("partyID"));
        assertTrue(shows(results.getChildAt(0), "235.00"));
        assertEquals("7001", last("/rrp_adventure/mobile/whitelist/kmap/medicine/getChineseMedicineBidInfo").queryParameter("entityID"));
        assertTrue(shows(results.getChildAt(1), "14.80"));
    }

    @Test
    public void anAnalystShowsTheOfficialAccountAndTheViewpoints() throws Exception {
        LinearLayout results = search("李晓峰");
        // Both waits match whole texts: an article title of the account in the first box and a
        // viewpoint title in the second.
        waitFor(() -> results.getChildCount() == 2 && shows(results.getChildAt(0), "汽车零部件：出海的第二阶段")
                && shows(results.getChildAt(1), "智能驾驶的商业化节奏"));
        assertEquals("xiaofeng_research", last("/rrp_adventure/mobile/whitelist/searchInfo").queryParameter("siteName"));
        assertEquals("5001", last("/rrp_adventure/mobile/whitelist/statement/getStatements").queryParameter("authorId"));
        assertTrue(shows(results.getChildAt(0), "晓峰研究"));
        // contains matches part of a text, for a viewpoint that sits inside a longer text.
        assertTrue(contains(results.getChildAt(1), "明年国内乘用车销量增速放缓至5%左右"));
    }

    /**
     * Starts a search for keyword and builds SearchMainActivity from the intent that navigation
     * recorded. It keeps the controller for tearDown and returns the result container ll_contener.
     */
    private LinearLayout search(String keyword) {
        SearchMainActivity.navigation(keyword, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        screens.add(screen);
        return screen.get().findViewById(R.id.ll_contener);
    }

    /**
     * Builds the screen the last tap started. It takes the next recorded intent, fails unless that
     * intent targets type, then builds, keeps and returns the activity. Calls must follow the
     * order in which taps started screens.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Finds the first TextView showing exactly text, then climbs to the nearest view, itself or a
     * parent, that has a click listener and clicks it. That way, tapping a row's label reaches the
     * row's own listener.
     */
    private static void clickText(View view, String text) {
        View found = find(view, text);
        assertTrue("no " + text, found != null);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /**
     * Searches depth-first, checking the view itself before its children. Returns the first
     * TextView whose whole text equals text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Works like shows but matches part of a TextView's text. A TextView that does not contain the
     * text ends that branch with false.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the latest GET the server recorded for path. An empty list fails the test with the
     * path in the message.
     */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /**
     * Loops until condition holds or 10 seconds of wall time pass. Each pass advances the main
     * looper 50 ms, then sleeps 20 ms for replies handled on other threads. A final idle runs due
     * work before the "timed out" assertion.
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

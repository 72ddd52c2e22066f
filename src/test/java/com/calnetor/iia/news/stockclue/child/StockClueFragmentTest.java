/*
 * Asks ARouter for the stock clue fragment with a ticker and name, then attaches it to a bare
 * AppCompatActivity built in setUp. It polls until both a signal tag and a news headline render.
 * It then checks the shown texts, that the signals come before the news in the view tree, and the
 * query parameters of the first request to each of two endpoints. The texts/collect/waitFor
 * helpers work as in the news-section test: a depth-first walk of visible non-empty texts, and
 * bounded polling that advances the main looper and sleeps.
 */
package com.calnetor.iia.news.stockclue.child;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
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
 * The clue tab of a stock's page (route /news/stock/clue/fragment, as the stock page asks for it
 * with the ticker and name): the stock's investment signals, its market-watch tags and its news
 * from the server (server/news-stock-clue).
 */
@RunWith(RobolectricTestRunner.class)
public class StockClueFragmentTest {

    /**
     * One static server for the whole class, recording every request made by the fragment.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-stock-clue");

    /**
     * Host for the fragment; it is always built in setUp, so tearDown destroys it without a null
     * check.
     */
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // The host must be created and resumed before the test adds the fragment into its content
        // frame.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheSignalsTheWatchTagsAndTheNewsOfTheStock() {
        // For a fragment route, navigation() returns the new instance instead of starting a
        // screen, hence the Object type and the cast below.
        Object page = ARouter.getInstance().build("/news/stock/clue/fragment")
                .withString("ticker", "600519")
                .withString("name", "贵州茅台")
                .navigation();
        // The message prints whatever came back if the route gave something other than the
        // fragment.
        assertTrue(String.valueOf(page), page instanceof StockClueFragment);
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (Fragment) page).commitNow();
        View root = ((Fragment) page).requireView();

        // Signals and news arrive from separate requests, so the test waits for one text of each.
        waitFor(() -> texts(root).contains("白酒板块午后拉升，龙头股涨超3%") && texts(root).contains("业绩预增"));
        List<String> rows = texts(root);
        assertTrue(rows.toString(), rows.contains("业绩预增"));
        assertTrue(rows.toString(), rows.contains("公司发布年度业绩预告，预计净利润同比增长35%至45%"));
        assertTrue(rows.toString(), rows.contains("主力资金净流入"));
        // Because texts lists views in tree order, a smaller index means the signal section sits
        // above the news.
        assertTrue(rows.toString(), rows.indexOf("业绩预增") < rows.indexOf("白酒板块午后拉升，龙头股涨超3%"));

        // get(0) reads the first recorded request and throws if the fragment never asked.
        assertEquals("600519", server.requests("GET", "/rrp_info/mobile/whitelist/stock/clue/home/list")
                .get(0).queryParameter("ticker"));
        // The news list starts from page 1.
        assertEquals("1", server.requests("GET", "/rrp_adventure/mobile/whitelist/stock/article")
                .get(0).queryParameter("pageNow"));
    }

    /**
     * Same depth-first text walk as in the news-section test.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Bounded to 500 rounds of 20 ms on the looper plus 20 ms of sleep, so about 10 s at most.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

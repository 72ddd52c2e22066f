/*
 * Opens a company's commodity products list through ARouter, waits for its rows, taps the first
 * one and checks the detail screen that starts. On that screen the title must name the product,
 * and a price request for that product must be sent. setUp prepares the app, the route tables,
 * ARouter and Screens before each test. The class rule serves replies from server/search-lists and
 * records the requests the test reads back. waitFor is this file's own polling loop for work that
 * finishes on other threads.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.detail.CommodityDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.more.CommodityProductMoreActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A company's commodity products (/searchv2/commodity/more): a row's tap hands the row itself to
 * /searchv2/commodity/detail as an object extra, which ARouter carries through the app's
 * SerializationService; the detail shows that product and asks for its prices. Data:
 * server/search-lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailScreenTest {

    /**
     * A class rule: one server for the whole class, whose recorded requests last across every step
     * of a test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-lists");

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each navigation finds the routes registered and ARouter ready.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @Test
    public void aRowTapOpensTheProductsPriceChart() throws Exception {
        ARouter.getInstance().build("/searchv2/commodity/more").withString("partyId", "9002")
                .withInt("type", 1).withString("ticker", "600019").withString("tickerName", "宝钢股份")
                .navigation();
        // Robolectric records started activities but does not launch them, so the list screen is
        // built by hand from its intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        CommodityProductMoreActivity list = Robolectric.buildActivity(CommodityProductMoreActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.common_recyclerview);
        // A RecyclerView creates rows only when it is measured and laid out, so each poll sizes it
        // to 1080×1920; two child rows mean the reply has been bound.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() >= 2;
        });

        // The first row's tap starts the detail and carries that product in the intent.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // Checked before building, so a wrong route fails with the class names instead of a later
        // crash.
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommodityDetailActivity screen = Robolectric.buildActivity(CommodityDetailActivity.class, detail).setup().get();
        DYTitleBar titleBar = screen.findViewById(R.id.common_title_bar);
        assertEquals("螺纹钢", titleBar.getTitleTextView().getText().toString());
        // The price request is sent after the screen starts, so the test polls for it and then
        // reads the newest one; 7001 must be the tapped product's entity.
        waitFor(() -> !server.requests("GET", "/rrp_adventure/mobile/whitelist/kmap/bulkCommodity/product/price").isEmpty());
        List<RecordedRequest> prices = server.requests("GET", "/rrp_adventure/mobile/whitelist/kmap/bulkCommodity/product/price");
        assertEquals("7001", prices.get(prices.size() - 1).queryParameter("entityID"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time bound the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs main-looper tasks due within the next 50 ms and sleeps 20 ms of real
            // time, so work on other threads can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs anything still queued, then the condition is checked once more. For
        // example, if it turns true on the third check, two rounds ran and the assertion passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

/*
 * Routes to the AI report main screen under Robolectric and checks the rows its stock card builds
 * from the server rule's replies. setUp prepares the utilities, the route tables and ARouter, so
 * that navigating by path resolves to an activity. The test captures the intent that navigation
 * starts and builds the activity from it. It then runs the main looper until the card's container
 * holds three rows, and checks their texts and the page size the card asked for.
 */
package com.calnetor.iia.report.ai.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.ai.main.stockcard.AiReportStockCard;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI report card's "more" opens /outreport/ai/main: its stock card lists the server's AI stock
 * reports (homepage/briefResearchReport, three rows) with stock, code and report title, and asks
 * for three.
 */
@RunWith(RobolectricTestRunner.class)
public class AiReportMainScreenTest {

    /**
     * A class rule, so one server serves every test in the class; it records each request so the
     * test can read its query parameters afterwards.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-ai");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theStockCardListsTheServersReports() throws Exception {
        // Robolectric runs no real activity here: the start is captured by the application's
        // shadow and read back by getNextStartedActivity.
        ARouter.getInstance().build("/outreport/ai/main").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AiReportMainActivity.class.getName(), started.getComponent().getClassName());

        // Passing the captured intent hands the route's extras to the activity; setup() carries it
        // through create, start and resume, so the card is inflated and its request sent.
        AiReportMainActivity activity = Robolectric.buildActivity(AiReportMainActivity.class, started).setup().get();
        AiReportStockCard card = activity.findViewById(R.id.arsc_card);
        LinearLayout rows = card.findViewById(R.id.common_ll_container);
        // Rows arrive only after the reply is handled on the main looper, so they are polled for;
        // waitFor gives up silently after ten seconds, and the count assertion below then reports
        // what was seen.
        waitFor(() -> rows.getChildCount() == 3);

        assertEquals(3, rows.getChildCount());
        assertEquals("示例电子", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("600001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        assertEquals("示例研报：新药获批在即", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // The first recorded GET to this path carries pageSize=3.
        assertEquals("3", server.requests("GET", "/rrp_adventure/mobile/whitelist/homepage/briefResearchReport").get(0).queryParameter("pageSize"));
    }

    /**
     * Polls every 20 ms, and for at most 10,000 ms, idling the main looper each round so posted
     * callbacks run; it never fails on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs work posted in the same round that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

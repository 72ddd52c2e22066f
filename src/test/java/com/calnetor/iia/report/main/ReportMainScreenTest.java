/*
 * Routes to the report main screen under Robolectric and waits for its header and recommend page
 * to show server data. setUp prepares the utilities, the route tables, ARouter and Screens.routeTo
 * before any navigation. The test builds the activity from the started intent and repeatedly lays
 * out its window, collecting the visible texts until both expected strings appear. It then checks
 * how the search request was sorted. The waitFor here advances the looper clock on each round and
 * fails if the condition never holds.
 */
package com.calnetor.iia.report.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report main screen (/report/main/feed), bound through data binding: its header shows the
 * goods cards of report/config/v4, and it opens on the recommend page with the hot reports.
 * Data: server/report-main.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMainScreenTest {

    /**
     * A class rule serving every test; it records requests so their query parameters can be
     * checked.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-main");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @Test
    public void theRouteShowsTheHeaderAndTheRecommendedReports() throws Exception {
        // With no context given, ARouter starts the activity from the application it was
        // initialized with, so the application's shadow captures the intent.
        ARouter.getInstance().build("/report/main/feed").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportMainActivity.class.getName(), started.getComponent().getClassName());
        ReportMainActivity screen = Robolectric.buildActivity(ReportMainActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();

        // Each poll measures and lays out the whole window at a fixed 1080×1920, so views that
        // create their children only during layout show newly arrived data before the texts are
        // collected.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            List<String> texts = texts(root);
            // Both the goods card price and a hot report title must be on screen; either alone
            // means only part of the page has filled.
            return texts.contains("19.90/月") && texts.contains("示例研报：新药获批在即");
        });
        // The first recorded search request asked for the reports sorted by qualityScore.
        assertEquals("qualityScore", server.requests("GET", "/rrp_adventure/mobile/whitelist/v4/searchExReport")
                .get(0).queryParameter("sortField"));
    }

    /**
     * Collects texts depth first. A view that is INVISIBLE or GONE is skipped together with its
     * whole subtree, so a hidden group's labels never count as shown.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the paused looper clock 50 ms ahead on each round, so delayed posts
            // also run, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the other waitFor helpers, this one fails the test if the condition still does
        // not hold after ten seconds.
        assertTrue("timed out", condition.getAsBoolean());
    }
}

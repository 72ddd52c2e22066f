/*
 * Drives the market forecast screen opened through its ARouter path and checks what each tab shows
 * once the server's replies arrive. setUp registers routes and starts ARouter and the tracking
 * helper. Each test then navigates, builds the activity from the started intent, picks a tab with
 * onNavChanged and polls with waitFor until the views settle. card and find search the window's
 * whole view tree for the first view of a type, so summary cards are found wherever the tab places
 * them. tearDown takes the activity down before tracking stops.
 */
package com.calnetor.iia.forecast.main.v4;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.main.summary.newcards.IntroduceView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary01.ProportionView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary02.TechSummaryView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.FundSummaryView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary04.HotspotSummaryView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary05.MessageSummaryView;
import com.calnetor.iia.forecast.robotinfo.RobotInfoMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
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

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market forecast screen (/robotforecast/main): its header shows the robot's fans, and its
 * intraday watch tab (盘中盯盘) asks for the Shanghai index's snapshot and the day's rise/fall
 * distribution and shows the index's price and change and the rise, fall, limit-up and limit-down
 * counts; its closing summary tab (复盘总结) shows the technique, fund, hot spot and message cards
 * from their replies. Data: server/forecast-main.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastMainActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/forecast-main");

    private Application app;
    private ActivityController<ForecastMainActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app starts its tracking at launch; the screen's tabs record their switches
        AppTracking.start(app);
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // the tracking helper listens on the bus and its store is opened once for the JVM
        AppTracking.stop();
    }

    @Test
    public void theIntradayWatchShowsTheIndexAndTheCounts() throws Exception {
        ARouter.getInstance().build("/robotforecast/main").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ForecastMainActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ForecastMainActivity.class, started).setup();
        ForecastMainActivity activity = screen.get();
        // The tab is chosen by calling the activity directly, not by tapping the navigation bar,
        // and 1 is the index the intraday checks below rely on.
        activity.onNavChanged(1);

        TextView fans = activity.findViewById(R.id.tvRobotFans);
        // tv_stop_up is null-checked because it belongs to the tab's content, which may not be in
        // the tree on the first passes. The counts are waited on until they no longer end in the
        // -- placeholder.
        waitFor(() -> fans.getText().toString().endsWith("粉丝") && activity.findViewById(R.id.tv_stop_up) != null
                && !text(R.id.tv_stop_up).endsWith("--") && !text(R.id.tv_distribution_up).endsWith("--"));
        assertEquals("1w+ 粉丝", fans.getText().toString());
        assertEquals("3045.12", text(R.id.tv_index_title));
        assertEquals("+12.30 +0.41%", text(R.id.tv_index_content));
        assertEquals("涨 3120", text(R.id.tv_distribution_up));
        assertEquals("跌 1650", text(R.id.tv_distribution_down));
        assertEquals("涨停 58", text(R.id.tv_stop_up));
        assertEquals("跌停 7", text(R.id.tv_stop_down));
    }

    @Test
    public void theClosingSummaryShowsItsCards() throws Exception {
        ARouter.getInstance().build("/robotforecast/main").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(ForecastMainActivity.class, started).setup();
        ForecastMainActivity activity = screen.get();
        activity.onNavChanged(2);

        // Each card is looked up again on every pass, because cards may be missing early. The
        // condition waits for tech text, a turnover and first hot spot other than --, and at least
        // one message group.
        waitFor(() -> card(TechSummaryView.class) != null && card(MessageSummaryView.class) != null
                && !text(card(TechSummaryView.class), R.id.tv_desc).isEmpty()
                && !text(card(FundSummaryView.class), R.id.tv_sh_turnover_value).equals("--")
                && !text(card(HotspotSummaryView.class), R.id.tv_name_1).equals("--")
                && ((ViewGroup) card(MessageSummaryView.class).findViewById(R.id.common_ll_container)).getChildCount() > 0);
        View tech = card(TechSummaryView.class);
        assertEquals("上证指数站上20日均线，历史相似K线走势偏强。", text(tech, R.id.tv_desc));
        // Only the start is checked, so whatever the view appends after the value does not matter.
        assertTrue(text(tech, R.id.tv_value).startsWith("+2.35"));
        View fund = card(FundSummaryView.class);
        assertEquals("3567亿元", text(fund, R.id.tv_sh_turnover_value));
        assertEquals("较上一日放量210亿元", text(fund, R.id.tv_sh_turnover_desc));
        assertEquals("电子", text(card(HotspotSummaryView.class), R.id.tv_name_1));
        ViewGroup groups = card(MessageSummaryView.class).findViewById(R.id.common_ll_container);
        assertEquals(2, groups.getChildCount());
        assertEquals("热门", text(groups.getChildAt(0), R.id.tv_title));
        assertEquals("1. 芯片板块午后拉升", text(groups.getChildAt(0), R.id.tv_subtitle));
    }

    @Test
    public void theClosingSummaryBearsRepliesWithoutData() throws Exception {
        // the robot's comment and the break counts answer code 0 with no data
        String breaks = "/rrp_adventure/mobile/whitelist/intelligentWatch/close/break";
        // The count is taken before the screen opens so that requests from an earlier test,
        // recorded by the shared server, do not satisfy the wait below.
        int asked = server.requests("GET", breaks).size();
        // a throw in a reply's handler ends the app on a device; here the main thread reports it
        List<Throwable> crashes = new ArrayList<>();
        // Robolectric runs the main looper's tasks on the test thread, so a throw in a reply
        // handler reaches this thread's handler. The old handler is put back in finally so later
        // tests keep the usual behaviour.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ARouter.getInstance().build("/robotforecast/main").navigation();
            screen = Robolectric.buildActivity(ForecastMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            screen.get().onNavChanged(2);
            waitFor(() -> card(IntroduceView.class) != null && server.requests("GET", breaks).size() > asked
                    && card(IntroduceView.class).findViewById(R.id.tv_introduce).getVisibility() == View.GONE);
            // A condition that is never met turns this into a fixed half-second of idling, so
            // handlers for late replies also run while the crash handler is installed.
            waitFor(() -> false, 500);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Comparing the list's text puts any caught throwables into the failure message.
        assertEquals("[]", crashes.toString());
        assertEquals(View.GONE, card(IntroduceView.class).findViewById(R.id.tv_introduce).getVisibility());
        // The proportion cell keeps its -- placeholder when its reply carries no data.
        assertEquals("--", text(card(ProportionView.class).findViewById(R.id.cell_high), R.id.tv_count));
    }

    @Test
    public void theRobotPageShowsTheFans() throws Exception {
        ARouter.getInstance().build("/robotforecast/main").navigation();
        screen = Robolectric.buildActivity(ForecastMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> text(R.id.tvRobotFans).endsWith("粉丝"));
        // A tap on the header starts the robot page, which is built from that intent and writes
        // the same fan count in its own format, 1万+, where the header shows 1w+.
        screen.get().findViewById(R.id.topLayout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        RobotInfoMainActivity robot = Robolectric.buildActivity(RobotInfoMainActivity.class, started).setup().get();
        assertEquals("1万+", ((TextView) robot.findViewById(R.id.tv_fans_count)).getText().toString());
    }

    /**
     * Callers check the result for null while waiting, because a card may not have been added yet.
     */
    private View card(Class<? extends View> type) {
        return find(screen.get().getWindow().getDecorView(), type);
    }

    /**
     * The view itself is checked before its children, depth first, so a card that is a ViewGroup
     * is returned rather than something inside it. The result is null when nothing matches.
     */
    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private interface Condition {
        boolean met();
    }

    /**
     * The default ten-second bound serves every wait except the fixed half-second idle.
     */
    private void waitFor(Condition condition) throws InterruptedException {
        waitFor(condition, 10_000);
    }

    /**
     * A timeout does not fail here, and the assertions after the call report it.
     * theClosingSummaryBearsRepliesWithoutData relies on this with a condition that is never true.
     */
    private void waitFor(Condition condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

package com.calnetor.irr.gongyong.modules.slot.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Contrast;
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
import java.util.function.BooleanSupplier;

/**
 * The slot detail in portrait (/datacenter/mine/slot, as the data monitor's lists open a slot: its
 * bean and the user's mark): the slot's title, its indicator's data source and its line chart of
 * the last year's months, from the slot's info and the indicator's data (server/slot-detail); a tap on
 * its period picks another period for the chart,
 * one on its chart type another type.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotDetailsScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/slot-detail");

    private ActivityController<SlotDetailsActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app's old gongyong database, as the application opens it at start (the slot groups live there)
        IrrOldSqlitManager.INSTANCE.init(app);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSlotOfTheListsOpensWithItsIndicator() throws Exception {
        Activity activity = openSlot();
        assertEquals("居民消费价格", text(activity, R.id.tv_slotName));
        assertEquals("国家统计局", text(activity, R.id.tv_sourceValue));
        assertFalse(text(activity, R.id.tv_value_latest_land).isEmpty());
        assertEquals("M0000612", server.requests("GET", "/rrp_adventure/mobile/whitelist/data").get(0).queryParameter("indicID"));
        // the line chart takes the screen's room with the year's 13 months; the years' stepper is for the multi-year charts
        DataSlotChart chart = activity.findViewById(R.id.chart);
        assertTrue("the chart is " + chart.getWidth() + "x" + chart.getHeight(), chart.getWidth() > 0 && chart.getHeight() > 0);
        assertEquals(13, chart.getData().getEntryCount());
        assertFalse(activity.findViewById(R.id.btn_time_left).isShown());
    }

    @Test
    public void aFingerOnThePeriodPicksTheLastThreeYears() throws Exception {
        Activity activity = openSlot();
        // a finger on 近一年 opens the period list (its row, ll_rightFilter, takes the tap); 近三年 in it
        // draws the chart again with all 23 months since January 2024
        tap(activity, Screens.find(activity.getWindow().getDecorView(), "近一年"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no period list opened", popup != null && popup.isShowing());
        View row = Screens.find(popup.getContentView(), "近三年");
        assertNotNull("the period list shows " + Screens.shownTexts(popup.getContentView()), row);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("近三年", text(activity, R.id.tv_period_type));
        assertEquals(23, ((DataSlotChart) activity.findViewById(R.id.chart)).getData().getEntryCount());
    }

    @Test
    public void aFingerOnTheChartTypePicksTheBars() throws Exception {
        Activity activity = openSlot();
        // a finger on 折线图 opens the chart-type list with the indicator's types (line and bars);
        // 柱状图 in it draws the year's 13 months as bars
        tap(activity, Screens.find(activity.getWindow().getDecorView(), "折线图"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no chart-type list opened", popup != null && popup.isShowing());
        View bars = Screens.find(popup.getContentView(), "柱状图");
        assertNotNull("the chart-type list shows " + Screens.shownTexts(popup.getContentView()), bars);
        assertNull(Screens.find(popup.getContentView(), "面积图"));
        ((View) bars.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals("柱状图", text(activity, R.id.tv_chart_type));
        DataSlotChart chart = activity.findViewById(R.id.chart);
        assertEquals(4, chart.getCurChartType());
        assertEquals(13, chart.getData().getBarData().getEntryCount());
    }

    @Test
    public void theYearsStepperShowsItsArrowsAndStepsBackFiveYears() throws Exception {
        // an indicator of ten years (2016-2025, as /slotindic/M0001234 opens it) in the multi-year
        // line chart: the stepper starts on the last five years, the arrow to the earlier ones enabled
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = openIndicator("M0001234");
        // opened by the indicator alone, the page names no source (--): its data is in once the chart has it
        waitFor(() -> ((DataSlotChart) activity.findViewById(R.id.chart)).getData() != null);
        tap(activity, Screens.find(activity.getWindow().getDecorView(), "折线图"));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((View) Screens.find(popup.getContentView(), "多年折线图").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2021-2025", text(activity, R.id.tv_time_qujian));

        TextView earlier = activity.findViewById(R.id.btn_time_left);
        TextView later = activity.findViewById(R.id.btn_time_right);
        assertEquals("◀", earlier.getText().toString());
        assertEquals("▶", later.getText().toString());
        assertTrue("the arrow is " + earlier.getWidth() + "x" + earlier.getHeight(),
                earlier.isShown() && earlier.isEnabled() && earlier.getWidth() > 0 && earlier.getHeight() > 0);
        Contrast.assertReadable(earlier);
        tap(activity, earlier);
        assertEquals("2016-2020", text(activity, R.id.tv_time_qujian));
        // still the multi-year chart: a line for each of the five years
        assertEquals(5, ((DataSlotChart) activity.findViewById(R.id.chart)).getData().getDataSetCount());
    }

    @Test
    public void anIndicatorWithNoReplyShowsNoYearsStepper() throws Exception {
        // no reply for M0009999: the page says 暂无数据, with no stepper (its ◀ had no data to step through)
        Activity activity = openIndicator("M0009999");
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/data").stream()
                .anyMatch(request -> "M0009999".equals(request.queryParameter("indicID"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.btn_time_left).isShown());
    }

    @Test
    public void aSlotWhoseIndicatorHidesItsCurveStillDrawsIt() throws Exception {
        // the first indicator is always drawn, its curve mark off or on: with nothing cached, its
        // data is asked for and the chart shows the year's 13 months
        DataMonitoringDetailsCache.INSTANCE.clearSlotChartCache();
        Activity activity = openSlot(false);
        waitFor(() -> ((DataSlotChart) activity.findViewById(R.id.chart)).getData() != null);
        assertEquals(13, ((DataSlotChart) activity.findViewById(R.id.chart)).getData().getEntryCount());
    }

    /** The slot detail of an indicator alone, as /slotindic/<id> opens it. */
    private Activity openIndicator(String indicId) throws Exception {
        ARouter.getInstance().build("/datacenter/mine/slot").withString("indicId", indicId).navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(SlotDetailsActivity.class, started[0]).setup();
        return screen.get();
    }

    /** A finger's down and up on the middle of a view of the screen. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slot as the data monitor's lists hold it (its slot info, as the group manager reads it), opened the way their rows open it. */
    private Activity openSlot() throws Exception {
        return openSlot(true);
    }

    private Activity openSlot(boolean firstCurve) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataSlotBean[] slot = new DataSlotBean[1];
        DataGroupManager.INSTANCE.fetchSlotInfoRequest(5001L).subscribe(bean -> slot[0] = bean);
        waitFor(() -> slot[0] != null);
        if (!firstCurve) {
            slot[0].getIndics().get(0).setShowCurve(false);
        }
        ARouter.getInstance().build("/datacenter/mine/slot")
                .withSerializable("bundle_slot_bean", slot[0])
                .withBoolean("bundle_slot_is_user", true)
                .navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);

        screen = Robolectric.buildActivity(SlotDetailsActivity.class, started[0]).setup();
        waitFor(() -> "国家统计局".equals(text(screen.get(), R.id.tv_sourceValue)));
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

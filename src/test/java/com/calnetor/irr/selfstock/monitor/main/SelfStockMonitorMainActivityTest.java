package com.calnetor.irr.selfstock.monitor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCard;
import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCardInfo;
import com.calnetor.irrpro.server.StandInServer;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The watch-list monitor screen: the head card with the day's strong signal, then the day's cards
 * from the server (profit forecasts, margin balance, industry moves) and, once the list is all
 * loaded, the card that opens the previous trading day.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfStockMonitorMainActivityTest {

    /**
     * A class rule, so one server serves both tests and is stopped after the last.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/selfstock-monitor");

    /**
     * Runs before each test, so the utilities and the router are set up again for each test's
     * Robolectric application.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void showsTheDaysCardsAndOpensThePreviousTradingDay() throws Exception {
        SelfStockMonitorMainActivity screen = Robolectric.buildActivity(SelfStockMonitorMainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.common_recyclerview);
        // head card, three server cards and the previous-day card (the adapter counts one more row
        // after them), and the head card's strong signal, an answer of its own beside the list's
        SelfStockMonitorViewModel model = new ViewModelProvider(screen).get(SelfStockMonitorViewModel.class);
        // waitFor gives up after ten seconds without failing, so a missing reply shows up in the
        // assertions below rather than here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5
                && model.getStrongSignalResource().getValue() != null);
        // on a phone's screen the floating title bar (status bar, 返回) ends above the head card's date line
        View decor = screen.getWindow().getDecorView();
        // Exact measure specs give the views real sizes, so getLocationInWindow and getHeight
        // below read laid-out values.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
        View bar = screen.findViewById(R.id.common_title_bar);
        int[] barAt = new int[2];
        int[] dateAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.findViewById(R.id.tv_date).getLocationInWindow(dateAt);
        // Compares vertical window coordinates: with the bar at y 0 and 56 pixels tall, the date
        // line must start at y 56 or lower.
        assertTrue("the date line starts at " + dateAt[1] + ", the title bar ends at " + (barAt[1] + bar.getHeight()),
                dateAt[1] >= barAt[1] + bar.getHeight());
        // The 20000-pixel height lets the RecyclerView bind every row, so row 4 exists for
        // findViewByPosition below and its texts are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        // contains matches whole strings exactly, so each expected text must equal one TextView's
        // full text, spacing included.
        texts(list, texts);
        assertTrue(texts.toString(), texts.contains("已监控到3条动态"));
        assertTrue(texts.toString(), texts.contains("融资余额环比增长5.20%"));
        assertTrue(texts.toString(), texts.contains("贵州茅台 三家机构上调全年盈利预测"));
        assertTrue(texts.toString(), texts.contains("万科A  融资余额环比增长 -3.10%"));
        assertTrue(texts.toString(), texts.contains("银行"));

        // the card's own layout takes the tap
        View previousDay = ((ViewGroup) list.getLayoutManager().findViewByPosition(4)).getChildAt(0);
        assertTrue(texts.toString(), texts.contains("查看上一交易日盯盘"));
        previousDay.performClick();
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null and the next line throws.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelfStockMonitorMainActivity.class.getName(), next.getComponent().getClassName());
        // 2026-12-11 15:00 in China
        assertEquals("20261211", next.getStringExtra("date"));
    }

    @Test
    public void anAnnouncementCardShownAgainForADayWithoutAnnouncementsListsNone() {
        SelfStockMonitorMainActivity screen = Robolectric.buildActivity(SelfStockMonitorMainActivity.class).setup().get();
        // The card is built on its own, outside any list, so onDataChanged is the only thing
        // filling it.
        AnnounceEvenCard card = new AnnounceEvenCard(screen);
        MonitorBean noon = new MonitorBean();
        noon.setAnnounceCardInfo(new AnnounceEvenCardInfo(List.<MultiItemEntity>of(
                new AnnounceEvenCardInfo.StockHeaderItem("000001", "平安银行"),
                new AnnounceEvenCardInfo.ReportItem("年度报告", 1L))));
        card.onDataChanged(noon);
        RecyclerView rows = card.findViewById(R.id.rv_announce_even);
        // One header row and one report row.
        assertEquals(2, rows.getAdapter().getItemCount());

        // the list's card is used again for a day that has none
        card.onDataChanged(new MonitorBean());
        // A bean with no announcement info must leave the reused adapter empty, not keep the
        // earlier two rows.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Depth-first walk that appends texts in view-tree order into out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on the main looper, and the short sleep gives background
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last drain after success or timeout, so tasks posted during the final check still
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

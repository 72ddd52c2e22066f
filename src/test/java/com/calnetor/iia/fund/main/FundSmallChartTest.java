/*
 * Hosts the fund home fragment in a bare AppCompatActivity, lets its cards load from the class's
 * server and checks the drawn charts and list rows. The first test reads each row's CombinedChart
 * line data: entry count, first and last values, the KlineData attached to each entry and the line
 * colour. It also checks that the head's search box fits inside the head. The second test removes
 * one theme from the view model's AI data and switches tab to show the empty row. find walks the
 * view tree for a card by type, and waitFor fails the test if its condition is not met within ten
 * seconds.
 */
package com.calnetor.iia.fund.main;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.fund.R;
import com.calnetor.iia.fund.common.beans.HomeFundBean;
import com.calnetor.iia.fund.main.ai.FundAiSelectCard;
import com.calnetor.iia.fund.main.golden.FundGoldenSelectCard;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The small chart (SmallChartController) as the fund home page (FundMainFragment) shows it: the
 * golden and AI cards of its layout draw each fund's line from the replies of server/fund-small-chart,
 * oldest point first, red for a fund up this year and #165987 for one down.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSmallChartTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/fund-small-chart");

    @Test
    public void theFundCardsDrawEachFundsLineFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FundMainFragment fragment = FundMainFragment.Companion.newInstance(false);
        // commitNow adds the fragment synchronously, so requireView on the next line already has
        // the view.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView golden = find(fragment.requireView(), FundGoldenSelectCard.class).findViewById(R.id.rv_funds);
        RecyclerView ai = find(fragment.requireView(), FundAiSelectCard.class).findViewById(R.id.rv_funds);
        // Waits for three golden rows and two AI rows, and for line data on the last golden chart
        // and the first AI chart, because the charts may still be empty when the rows first
        // appear.
        waitFor(() -> golden.getChildCount() == 3 && ai.getChildCount() == 2
                && chart(golden, 2).getLineData() != null && chart(ai, 0).getLineData() != null);

        ILineDataSet up = chart(golden, 0).getLineData().getDataSetByIndex(0);
        assertEquals("稳健成长混合", ((TextView) golden.getChildAt(0).findViewById(R.id.tv_funds_name)).getText().toString());
        // Eight points running from 1.00 up to 1.15, oldest first, so the line rises and matches
        // the red of a fund up this year.
        assertEquals(8, up.getEntryCount());
        assertEquals(1.00f, up.getEntryForIndex(0).getY(), 1e-4f);
        assertEquals(1.15f, up.getEntryForIndex(7).getY(), 1e-4f);
        // Each entry carries its source KlineData as data, and the first entry is the oldest
        // trading day.
        assertEquals("2024-12-02", ((HomeFundBean.ItemFund.KlineData) up.getEntryForIndex(0).getData()).getTradeDate());
        assertEquals(app.getColor(R.color.color_R7), up.getColor());
        // The third golden fund is the one down this year, hence the fixed #165987.
        assertEquals(Color.parseColor("#165987"), chart(golden, 2).getLineData().getDataSetByIndex(0).getColor());
        assertEquals(6, chart(ai, 0).getLineData().getDataSetByIndex(0).getEntryCount());
        assertTrue(server.requests("GET", "/rrp_fund/mobile/whitelist/fund/tab/ai").size() > 0);
        // the head shows the whole search box 搜索基金 (below the status bar), not its upper half
        View head = fragment.requireView().findViewById(R.id.ll_top_title_container);
        View search = fragment.requireView().findViewById(R.id.search_view);
        // The message gives both numbers, so a failure shows how far the box sticks out. The
        // head's bottom padding is not counted as room.
        assertTrue("搜索基金 ends at " + search.getBottom() + " in a head " + head.getHeight() + " high",
                search.getBottom() <= head.getHeight() - head.getPaddingBottom());
        // There is no @After here, so each test takes down its own activity.
        screen.pause().stop().destroy();
    }

    /** A theme tab that the server sent no funds for shows the empty row, not the funds of the tab before it. */
    @Test
    public void anAiTabWithoutFundsShowsItsEmptyRow() {
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FundMainFragment fragment = FundMainFragment.Companion.newInstance(false);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FundAiSelectCard card = find(fragment.requireView(), FundAiSelectCard.class);
        RecyclerView ai = card.findViewById(R.id.rv_funds);
        waitFor(() -> ai.getChildCount() == 2);

        // Taken from the activity's ViewModel store, the owner the card must also read from for
        // the change below to reach it.
        FundsMainViewModel model = new ViewModelProvider(screen.get()).get(FundsMainViewModel.class);
        // The map is copied before the edit so the value the LiveData already holds is not changed
        // in place, and setValue then delivers a new object.
        Map<String, HomeFundBean> themes = new HashMap<>(model.getAiFundResource().getValue());
        themes.remove("经典价值");
        model.getAiFundResource().setValue(themes);
        ((ViewGroup) card.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // One child holding tv_empty shows the empty row replaced the previous tab's rows instead
        // of keeping them.
        waitFor(() -> ai.getChildCount() == 1 && ai.getChildAt(0).findViewById(R.id.tv_empty) != null);
        screen.pause().stop().destroy();
    }

    private static CombinedChart chart(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.chart_view);
    }

    /**
     * Generic over the card type so callers need no cast. It searches depth first, checks the view
     * itself before its children, and returns null if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the waits in the other classes, this one asserts at the end, so a timeout fails here
     * with its own message. The condition is checked once more after the loop, so a change made by
     * the last idle still counts. An interrupt becomes an AssertionError because this method
     * declares no checked exceptions.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the fund cards did not draw in time", condition.getAsBoolean());
    }
}

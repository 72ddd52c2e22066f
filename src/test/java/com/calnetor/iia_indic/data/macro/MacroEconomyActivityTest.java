/*
 * Starts MacroEconomyActivity against "server/indic-macro" and polls until the list on the pager's
 * first page shows "-2.50%". It re-lays out the window each round so the pager and list create
 * their views. It then checks the tab titles, that a single tree request with type "1" was made,
 * and the first row's texts and chart. Last, it checks that some POST asked for both of the first
 * tab's indicator codes. The view helpers come from DiscoveryCardsTest.
 */
package com.calnetor.iia_indic.data.macro;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia_indic.data.discovery.DiscoveryCardsTest;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.charts.LineChart;

import com.calnetor.common_utils.Utils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The macro economy screen: one tab per category of the server's macro indicators; a tab asks for
 * its indicators' data and lists each with its newest value, time, source and a line of its
 * history.
 */
@RunWith(RobolectricTestRunner.class)
public class MacroEconomyActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-macro");

    @Test
    public void tabsAndIndicatorChartsComeFromTheServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        MacroEconomyActivity activity = Robolectric.buildActivity(MacroEconomyActivity.class).setup().get();
        View content = activity.findViewById(com.calnetor.iia.module_common.R.id.modulecommon_tab_viewpage);
        // both tabs ask for the same reply: wait for the first tab's own rows, not the first "-2.50%"
        for (int i = 0; i < 200 && !DiscoveryCardsTest.texts(firstTabList(content)).contains("-2.50%"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Until layout, firstTabList returns null and texts(null) is empty, so the loop keeps
            // waiting rather than failing.
            DiscoveryCardsTest.layout(activity);
        }
        List<String> tabs = DiscoveryCardsTest.texts(activity.findViewById(com.calnetor.iia.module_common.R.id.modulecommon_tablayout));
        assertEquals(List.of("价格", "货币"), tabs);
        // Both tabs come from this one tree request; each tab then sends its own data request.
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/data/indicator").size());
        assertEquals("1", server.requests("GET", "/rrp_adventure/mobile/whitelist/data/indicator").get(0).queryParameter("type"));

        RecyclerView list = firstTabList(content);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> row = DiscoveryCardsTest.texts(list.getChildAt(0));
        assertEquals("CPI:当月同比", row.get(0));
        // Index 0 of the row is the name, 1 the newest value with %, and 3 the source; index 2 is
        // not checked.
        assertEquals("0.30%", row.get(1));
        assertEquals("来源:国家统计局", row.get(3));
        LineChart chart = list.getChildAt(0).findViewById(com.calnetor.iia_indic.R.id.indic_chart);
        // The history has three points, and the last one (index 2) equals the row's 0.30%, so the
        // newest value is plotted last.
        assertEquals(3, chart.getData().getEntryCount());
        assertEquals(0.3f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 1e-6f);

        boolean askedForTheFirstTab = false;
        // Both tabs POST to this path, so the flag is ORed over every request. It is true if any
        // single body holds both codes.
        for (RecordedRequest request : server.requests("POST", "/rrp_adventure/mobile/whitelist/data/default")) {
            askedForTheFirstTab |= request.bodyText().contains("M0000545") && request.bodyText().contains("M0001227");
        }
        assertTrue(askedForTheFirstTab);
    }

    /**
     * Takes the pager's first child view, which is null before the pager has added any page; the
     * wait loop relies on that null.
     */
    private static RecyclerView firstTabList(View pager) {
        View page = ((ViewPager) pager).getChildAt(0);
        return page == null ? null : page.findViewById(com.calnetor.iia_indic.R.id.rv_list);
    }
}

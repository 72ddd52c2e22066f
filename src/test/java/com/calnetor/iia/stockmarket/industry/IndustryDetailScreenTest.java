/*
 * Opens the industry detail screen through its route with four string extras and waits for the
 * analysis tab's funding side to fill from the server. The test loads the rotation group from its
 * generated group class into a map and copies it into ARouter's private Warehouse routes by
 * reflection. tearDown removes the same keys, leaving the router's shared table as other tests
 * expect. After navigating, the test polls for the started intent, builds the activity, and loops
 * until the chart has data and the first funding value is no longer the placeholder.
 */
package com.calnetor.iia.stockmarket.industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$rotation;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The industry detail screen opened by its route (/rotation/industry/detail, as the forecast list
 * opens it): the industry's name, score and date from the extras, and the analysis tab's funding
 * side (its two scores and the money-flow chart) from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryDetailScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/industry-detail");

    /**
     * Holds the routes this test adds, so tearDown removes exactly those keys.
     */
    private final Map<String, RouteMeta> group = new HashMap<>();
    private ActivityController<IndustryDetailActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Idling after destroy runs callbacks posted during teardown now, not during a later test.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the keys added here are removed, and every other route in the static table stays.
        warehouse("routes").keySet().removeAll(group.keySet());
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        // Warehouse fields are static, hence field.get(null). A name that matches no field makes
        // getDeclaredField throw.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    @Test
    public void theRouteOpensTheIndustryAndItsFundingSide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // the module's root table (ARouter$$Root$$stockmarket) waits for the stock groups: the
        // rotation group goes in as that table would hand it over
        new ARouter$$Group$$rotation().loadInto(group);
        warehouse("routes").putAll(group);

        ARouter.getInstance().build("/rotation/industry/detail")
                .withString("industry", "银行")
                .withString("ticker", "801780")
                .withString("score", "86")
                .withString("updateDate", "12月11日")
                .navigation(app);
        // the router hands the intent to the main thread (after its interceptors, if any)
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route starts no screen", started);
        controller = Robolectric.buildActivity(IndustryDetailActivity.class, started).setup();
        View root = controller.get().getWindow().getDecorView();

        View funds = root.findViewById(R.id.fundSideTable);
        CombinedChart chart = root.findViewById(R.id.fundsChart);
        // Up to 200 rounds of a 50 ms sleep and 50 ms of looper time, about ten seconds. The loop
        // ends once the chart has data and tvValue1 no longer shows --.
        for (int i = 0; i < 200 && (chart.getData() == null
                || "--".equals(((TextView) funds.findViewById(R.id.tvValue1)).getText().toString())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("86", ((TextView) root.findViewById(R.id.tvScore)).getText().toString());
        // The hint is the updateDate extra followed by fixed text, so a different extra changes
        // this line.
        assertEquals("12月11日看多指数值", ((TextView) root.findViewById(R.id.tvScoreHint)).getText().toString());
        assertEquals("主力资金连续3日净流入", ((TextView) funds.findViewById(R.id.tvValue1)).getText().toString());
        assertEquals("北向资金近5日净买入12.3亿", ((TextView) funds.findViewById(R.id.tvValue2)).getText().toString());
        // the money flow and the industry index, one point a day
        LineData lines = chart.getData().getLineData();
        // Two line sets: the money flow and the industry index named in the comment above.
        assertEquals(2, lines.getDataSetCount());
        assertEquals(5, lines.getDataSetByIndex(0).getEntryCount());
        // Index 4 is the fifth and last daily point of the index set, and the 1e-3 tolerance
        // absorbs float rounding.
        assertEquals(1523.5f, lines.getDataSetByIndex(1).getEntryForIndex(4).getY(), 1e-3);
        // The range label spans five natural days, one for each of the five entries counted above.
        assertEquals("12/07~12/11 (自然日)", ((TextView) root.findViewById(R.id.tvFinanceDate)).getText().toString());
        RecordedRequest request = server.requests("GET", "/rrp_mammon/mobile/industryRotation/detail/analyse").get(0);
        assertEquals("801780", request.queryParameter("ticker"));
        // aspect=funds selects the funding side of the analysis, which is the part this test
        // checks.
        assertEquals("funds", request.queryParameter("aspect"));
        // Any call that bypassed the class-rule server would be listed in outsideCalls, so an
        // empty list means the screen used only the server's paths.
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }
}

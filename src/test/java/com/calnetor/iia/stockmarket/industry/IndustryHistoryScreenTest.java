package com.calnetor.iia.stockmarket.industry;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.industry.history.IndustryHistoryActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The industry rotation history screen: its week tab draws the equal-weight and top-5 return lines
 * from the server's record and lists the top industries. It is opened by its route,
 * /rotation/industry/history, as the program's route tables give it.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryHistoryScreenTest {

    /**
     * As a class rule this one server serves every test of the class, so its recorded requests can
     * be read back in the assertions.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-charts");

    @Test
    public void weekTabDrawsTheRotationChartAndTheTopIndustries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Both the route tables and the router are set up before build(...) is called, so the path
        // can be looked up when navigation runs.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ARouter.getInstance().build("/rotation/industry/history").navigation(app);
        // Navigating with the application context only records the start in Robolectric's shadow
        // application. If nothing was started this returns null and the next line throws.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IndustryHistoryActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible in one call.
        IndustryHistoryActivity activity = Robolectric.buildActivity(IndustryHistoryActivity.class, started).setup().get();
        CombinedChart chart = activity.findViewById(R.id.cc_combinded_chart);
        TextView top = activity.findViewById(R.id.v_increase_1).findViewById(R.id.tv_change);
        TextView frequent = activity.findViewById(R.id.v_frequency_1).findViewById(R.id.tv_count);
        // This loop runs at most 200 rounds of 50 ms, about 10 s. It stops once the chart has
        // data, the top row has left its "--" placeholder and the frequency row reads "4次". On a
        // timeout it ends silently and the assertions below report the failure.
        for (int i = 0; i < 200 && (chart.getData() == null || "--".equals(top.getText().toString())
                || !"4次".equals(frequent.getText().toString())); i++) {
            Thread.sleep(50);
            // idle() runs the tasks already posted to the main thread, which is where the replies
            // reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }

        LineData lines = chart.getData().getLineData();
        assertEquals(2, lines.getDataSetCount());
        // Index 9 is the last of the ten entries, so the checks below read the end of each line.
        assertEquals(10, lines.getDataSetByIndex(0).getEntryCount());
        // the first line is the equal-weight return, the second the top-5 return (ratios)
        assertEquals(0.021f, lines.getDataSetByIndex(0).getEntryForIndex(9).getY(), 1e-6);
        assertEquals(0.042f, lines.getDataSetByIndex(1).getEntryForIndex(9).getY(), 1e-6);
        assertEquals("近5天-预测走强行业累计收益率一览",
                ((TextView) activity.findViewById(R.id.tv_title_1)).getText().toString());
        assertEquals("+8.52%", top.getText().toString());
        // two frequent industries: the third row shows the no-data text
        View third = activity.findViewById(R.id.v_frequency_3);
        assertEquals("--", ((TextView) third.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("4次", frequent.getText().toString());
        // Only the first recorded GET is read, and it must ask for period=week because the week
        // tab is the one that loads here.
        assertEquals("week", server.requests("GET", "/rrp_mammon/mobile/industryRotation/record/ret").get(0).queryParameter("period"));
        assertTrue(server.outsideCalls().isEmpty());
    }
}

/*
 * Drives the five-day price chart and its volume sub chart from the same five lists of minutes:
 * four full days of 241 and a fifth of 100, each day opening 0.1 above the one before. The price
 * controller gets its Price first and its TimeSharingData second. The sub controller gets
 * TradingData built from the same lists. The test then reads back the axis range, the limit line,
 * the latest bean, a drawn pixel, the bar colours, the total volume and the axis labels.
 */
package com.calnetor.common_chart_v2;

import android.graphics.Color;

import com.calnetor.common_chart_v2.controller_calnetor.fivedays.FiveDaysChartController;
import com.calnetor.common_chart_v2.controller_calnetor.fivedays.FiveDaysSubChartController;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingData;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.trading.HidingDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData;
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingDataSet;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The five-day chart and its volume sub chart as the five-day screen drives them: five days of
 * quote minutes, each day 241 slots wide, on a price axis centred on the previous close, and the
 * volume bars coloured by each minute's rise or fall with the days' dates under them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiveDaysChartTest {

    /**
     * Runs before each test, since Robolectric hands every test a new Application.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fiveDaysOfQuotesDrawOnBothCharts() {
        List<List<TimeSharingBean>> days = new ArrayList<>();
        for (int d = 0; d < 5; d++) {
            // Day d opens at 10.0 + 0.1·d, and only the last day stops after 100 minutes.
            days.add(ChartTestSupport.minutes(d == 4 ? 100 : 241, 10.0 + d * 0.1, "2024-05-1" + (3 + d)));
        }
        // The last minute of day 5 falls.
        TimeSharingBean falling = days.get(4).get(99);
        // Raising its open 0.05 above its close turns the rising minute into a falling one.
        falling.setOpenPrice(falling.getClosePrice() + 0.05);

        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(chart, 720, 360);
        FiveDaysChartController controller = new FiveDaysChartController(chart);
        controller.setPrice(new TimeSharingChartData.Price("", 12.0, 9.8, 10.5, 0.0, 0.0));
        TimeSharingData data = new TimeSharingData();
        data.setFiveDaysBean(new TimeSharingDataSet(days.get(0), 0, 0), new TimeSharingDataSet(days.get(1), 1, 0),
                new TimeSharingDataSet(days.get(2), 2, 0), new TimeSharingDataSet(days.get(3), 3, 0),
                new TimeSharingDataSet(days.get(4), 4, 0),
                new AverageDataSet(days.get(0), 0, 0), new AverageDataSet(days.get(1), 1, 0),
                new AverageDataSet(days.get(2), 2, 0), new AverageDataSet(days.get(3), 3, 0),
                new AverageDataSet(days.get(4), 4, 0));
        controller.setData(data);
        // 12.0 is 1.5 above the close 10.5, so the axis runs 9.0 .. 12.0.
        assertEquals(12f, chart.getAxisRight(0).getAxisMaximum(), 1e-4);
        assertEquals(9f, chart.getAxisRight(0).getAxisMinimum(), 1e-4);
        // The previous close of 10.5 is drawn as the left axis's first limit line.
        assertEquals(10.5f, chart.getAxisLeft(0).getLimitLines().get(0).getLimit(), 1e-4);
        // The latest bean must be the very object at index 99 of the fifth day, not a copy.
        assertSame(days.get(4).get(99), controller.getLatestBean());
        // Pixel (360, 340) is 20 px above the bottom of the 360 px chart, in the middle. It is
        // expected to be covered by the blue price fill.
        assertTrue(ChartTestSupport.isBlueish(ChartTestSupport.draw(chart).getPixel(360, 340)));

        CombinedChart subChart = new CombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(subChart, 720, 160);
        FiveDaysSubChartController sub = new FiveDaysSubChartController(subChart);
        TradingData trading = new TradingData();
        trading.setFiveDaysBean(new TradingDataSet(days.get(0), 0, 0), new TradingDataSet(days.get(1), 1, 0),
                new TradingDataSet(days.get(2), 2, 0), new TradingDataSet(days.get(3), 3, 0),
                new TradingDataSet(days.get(4), 4, 0),
                new HidingDataSet(days.get(0), 0, 0), new HidingDataSet(days.get(1), 1, 0),
                new HidingDataSet(days.get(2), 2, 0), new HidingDataSet(days.get(3), 3, 0),
                new HidingDataSet(days.get(4), 4, 0));
        sub.setData(trading);
        // Data set 4 holds the fifth day's volume bars.
        BaseBarDataSet lastDay = (BaseBarDataSet) trading.getBarData().getDataSetByIndex(4);
        assertEquals(Color.parseColor("#FF4439"), lastDay.getColor(0));
        assertEquals(Color.parseColor("#1AAD19"), lastDay.getColor(99));
        // Minute 0 rises and shows red; minute 99 falls and shows green. Index 100, past the fifth
        // day's last minute, is expected in the default colour.
        assertEquals(Color.parseColor("#7E7E7E"), lastDay.getColor(100));
        // 100 shares a minute: 4 full days and 100 minutes.
        assertEquals(100.0 * (4 * 241 + 100), sub.getTotalVolume(), 1e-6);
        XAxis xAxis = subChart.getXAxis();
        // x = 241 + 10 is minute 10 of the second day and gets that day's date. 5 × 241 + 3 = 1208
        // lies past all five days and gets an empty label.
        assertEquals("05-14", xAxis.getValueFormatter().getFormattedValue(241 + 10, xAxis));
        assertEquals("", xAxis.getValueFormatter().getFormattedValue(5 * 241 + 3, xAxis));
        ChartTestSupport.draw(subChart);
    }
}

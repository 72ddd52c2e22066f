/*
 * Robolectric tests of gongyong's chart helpers, each building its input by hand and checking one
 * result. They cover HeatMoveChart's x-axis labels for a short series, DataChartUtils turning a
 * slot's indicators into entry lists from the cached details, ChartTool assigning axes to a slot's
 * indicators, and the colours KLineChart draws its candles with. The chart tests call Utils.init
 * first because the charts are built on the test application. The slot test fills
 * DataMonitoringDetailsCache before analysing the slot, because the slot's indicator beans carry
 * only IDs.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto.DataDetailNew;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto.DataDetailNewList;
import com.calnetor.common_chart_v2.ChartTestSupport;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.HeatMoveChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.KLineChart;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils.EMonthType;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * gongyong's chart helpers: the heat chart's month labels, a slot's shared axis of several indicators,
 * the spread of a slot's indicators over the two axes and the K line's candles.
 */
@RunWith(RobolectricTestRunner.class)
public class GongyongChartsTest {

    @Test
    public void theHeatChartShowsFewerThanTwelveMonths() {
        // five months: the chart labels those of its fixed slots (0, 4, 7, 11) that it has
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
        HeatMoveChart chart = new HeatMoveChart(RuntimeEnvironment.getApplication());
        List<BarEntry> values = new ArrayList<>();
        // Five bars at x 0 to 4 with heights 1 to 5, one for each label.
        for (int i = 0; i < 5; i++) {
            values.add(new BarEntry(i, i + 1));
        }
        chart.setLabels(Arrays.asList("1月", "2月", "3月", "4月", "5月"));
        // The line list is set to an empty list rather than left unset, so the chart has no lines
        // to draw.
        chart.setLines(new ArrayList<>());
        chart.setBars(Arrays.asList(new MPBar.Builder().setValues(values)
                .setDependency(YAxis.AxisDependency.LEFT).setDependencyIndex(0).build()));
        // show builds the chart from the labels, lines and bars set before it, so it is called
        // last.
        chart.show();

        BaseXAxis xAxis = (BaseXAxis) chart.getXAxis();
        assertEquals(2, xAxis.getLabels().size());
        assertEquals("1月", xAxis.getLabels().get(0));
        assertEquals("5月", xAxis.getLabels().get(4));
    }

    @Test
    public void aSlotKeepsTheIndicatorAfterOneWithoutData() {
        // the slot's first indicator has no data yet, its second two months: the second's line
        // holds both points, on the slot's shared axis
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
        // Caches the parsed details of S0000043, two monthly points, 3.0 and then 2.9; M0000042 is
        // never cached, and that is what leaves the first indicator empty.
        DataMonitoringDetailsCache.INSTANCE.addDataDetailToCache(DataChartUtils.analysisDataChartEntry(
                DataDetailNewList.newBuilder().setIndicId("S0000043").setName("社会消费品零售总额").setFrequency("月")
                        .addDataDetail(DataDetailNew.newBuilder().setDataValue(3.0).setTimestamp(1759161600000L))
                        .addDataDetail(DataDetailNew.newBuilder().setDataValue(2.9).setTimestamp(1761840000000L))
                        .build(), EMonthType.ALL_TYPE));
        DataDetailBean notLoaded = new DataDetailBean();
        notLoaded.setIndicID("M0000042");
        DataDetailBean loaded = new DataDetailBean();
        loaded.setIndicID("S0000043");
        DataSlotBean slot = new DataSlotBean();
        slot.setIndics(new ArrayList<>(Arrays.asList(notLoaded, loaded)));

        // Entry lists follow the slot's indicator order: index 0 is the uncached indicator with no
        // points, and index 1 holds the cached one's two points, the second being 2.9 from the
        // second detail added.
        DataChartUtils.DataSlotChartBean chart = DataChartUtils.analysisSlotBean(slot, EMonthType.ALL_TYPE);
        assertEquals(2, chart.getEntryList().size());
        assertEquals(0, chart.getEntryList().get(0).size());
        assertEquals(2, chart.getEntryList().get(1).size());
        assertEquals(2.9f, chart.getEntryList().get(1).get(1).getY(), 1e-6f);
    }

    @Test
    public void aSlotOnlyOnTheSecondAxisGetsAnIndicatorOnTheFirst() {
        // the second indicator sits on axis 1, the first on none: the first goes to axis 0
        DataDetailBean first = new DataDetailBean();
        // first never gets an axis index set, so it keeps the bean's default.
        DataDetailBean second = new DataDetailBean();
        second.setAxisIndex(1);
        DataSlotBean slot = new DataSlotBean();
        slot.setIndics(new ArrayList<>(Arrays.asList(first, second)));

        // handleMultiAxisData changes the beans in place, so the indexes are read back from the
        // same objects.
        ChartTool.handleMultiAxisData(slot);
        assertEquals(0, first.getAxisIndex());
        assertEquals(1, second.getAxisIndex());
    }

    @Test
    public void aKLineDayThatClosesAtItsOpenIsDrawnInItsDayColour() {
        // the middle day opens and closes at 10: its candle is a line in its colour from the list
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
        KLineChart chart = new KLineChart(RuntimeEnvironment.getApplication());
        // Left axis set with 12 and 8, the highest high and lowest low among the three candles.
        chart.setLeftAxisValue(0, 12f, 8f, null);
        chart.setLabels(Arrays.asList("1", "2", "3"));
        chart.setLines(new ArrayList<>());
        // CandleEntry takes x, high, low, open and close, so day 0 rises from 9 to 11, day 1 opens
        // and closes at 10, and day 2 falls from 11 to 9; BLUE is the middle day's colour.
        chart.setCandle(new MPCandle.Builder().setColors(new int[]{ChartConstant.COLOR_RED, Color.BLUE, ChartConstant.COLOR_GREEN})
                .setValues(Arrays.asList(new CandleEntry(0, 12, 8, 9, 11), new CandleEntry(1, 11, 9, 10, 10),
                        new CandleEntry(2, 12, 8, 11, 9))).build());
        chart.show();
        // Gives the chart a 600 by 300 size so it has an area to draw in; the bitmap below has the
        // same size.
        ChartTestSupport.layout(chart, 600, 300);

        List<Integer> lineColors = new ArrayList<>();
        // A Canvas subclass records each drawLine call's paint colour before drawing it, so the
        // test can check that a line came out in the middle day's BLUE.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineColors.add(paint.getColor());
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        });
        assertTrue(lineColors.contains(Color.BLUE));
    }
}

/*
 * Builds a finance reply with Gson, has DiagnoseFinanceChartModel turn it into chart data, and
 * hands that data to DiagnoseChartController, which draws it on a Robolectric CombinedChart. Each
 * test then reads the result back from chart.getData() and the chart's axes. setUp makes a fresh
 * chart, controller, model and bean before every test. Only the model's report type and the reply
 * vary from test to test.
 */
package com.calnetor.iia.stockmarket.stockdiagnose;

import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.data.CommonLineEntry;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceBean;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseChartController;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseFinanceChartModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stock diagnosis finance card's chart, from the finance reply to the chart: a year's value
 * as bars with the year-on-year line (the forecast year as its own bar set), and the single-quarter
 * report as four quarter bar sets per year.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseFinanceChartTest {

    /**
     * Three years: 2022 and 2023 are reported, and 2024 is flagged as forecast through
     * isConSec=true.
     */
    private static final String REPLY = "{\"comment\":\"净利润稳步增长\",\"data\":[{\"apiKey\":\"nIncomeAttrP\",\"valueType\":\"\",\"menu\":\"净利润\",\"data\":["
            + year(2022, 1.2e9, 0.10, false)
            + "," + year(2023, 1.5e9, 0.25, false)
            + "," + year(2024, 1.8e9, 0.20, true) + "]}]}";

    /**
     * Builds one year's JSON. The annual yoy is written as a percent (0.25 becomes 25.0), while
     * each quarter keeps the raw fraction. Quarter q gets value/4 + q*1e7, so Q4 of 2023 is
     * 1.5e9/4 + 4e7 = 4.15e8, which makes the four quarters differ.
     */
    private static String year(int year, double value, double yoy, boolean forecast) {
        StringBuilder quarters = new StringBuilder();
        for (int q = 1; q <= 4; q++) {
            // Q1 has no leading comma, so the quarter map stays valid JSON.
            quarters.append(q == 1 ? "" : ",").append("\"Q").append(q).append("\":{\"value\":").append(value / 4 + q * 1e7)
                    .append(",\"yoy\":").append(yoy).append("}");
        }
        return "{\"year\":" + year + ",\"interval\":\"" + year + "\",\"value\":" + value + ",\"yoy\":" + yoy * 100
                + ",\"isConSec\":" + forecast + ",\"quarterlyData\":{" + quarters + "}}";
    }

    private CombinedChart chart;
    private DiagnoseChartController controller;
    private DiagnoseFinanceChartModel model;
    private DiagnoseFinanceBean bean;

    @Before
    public void setUp() {
        // Utils is initialised before the chart is built on the same application context.
        Utils.init(RuntimeEnvironment.getApplication());
        chart = new CombinedChart(RuntimeEnvironment.getApplication());
        controller = new DiagnoseChartController(chart);
        model = new DiagnoseFinanceChartModel();
        // The index type equals the reply's apiKey, nIncomeAttrP.
        model.setIndexType("nIncomeAttrP");
        bean = new Gson().fromJson(REPLY, DiagnoseFinanceBean.class);
    }

    /**
     * 2022 and 2023 fill the first bar set and the forecast 2024 forms the second. The forecast
     * label is 1.8e9 in units of 亿 (1e8), which gives 18.00. Line entry 1 is 2023, whose yoy of
     * 0.25 was written as 25.0.
     */
    @Test
    public void latestReportDrawsYearBarsWithTheYearOnYearLine() {
        controller.setData(model.onNetAnalysisChart("NetProfit", bean));

        CombinedData data = chart.getData();
        BarData bars = data.getBarData();
        // reported years, then the forecast year in its own (dashed) set
        assertEquals(2, bars.getDataSetCount());
        assertEquals(2, bars.getDataSetByIndex(0).getEntryCount());
        assertEquals(1, bars.getDataSetByIndex(1).getEntryCount());
        CommonBarEntry forecast = (CommonBarEntry) bars.getDataSetByIndex(1).getEntryForIndex(0);
        assertEquals("2024", forecast.getxStr());
        assertEquals("18.00亿", forecast.getyStr());
        CommonLineEntry yoy = (CommonLineEntry) data.getLineData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals(25f, yoy.getY(), 1e-4);
        assertEquals("25.00%", yoy.getyStr());
    }

    /**
     * With SINGLE, there is one set per quarter, labelled Q1 to Q4. Each set holds one entry per
     * year (the forecast year included), and no line data is built.
     */
    @Test
    public void singleQuarterReportDrawsFourQuarterBarSets() {
        model.setReportType("SINGLE");
        controller.setData(model.onNetAnalysisChart("NetProfit", bean));

        BarData bars = chart.getData().getBarData();
        assertEquals(4, bars.getDataSetCount());
        for (int q = 0; q < 4; q++) {
            IBarDataSet set = bars.getDataSetByIndex(q);
            assertEquals("Q" + (q + 1), set.getLabel());
            assertEquals(3, set.getEntryCount());
        }
        CommonBarEntry q4of2023 = (CommonBarEntry) bars.getDataSetByIndex(3).getEntryForIndex(1);
        assertEquals("2023", q4of2023.getxStr());
        // The tolerance of 1e3 absorbs float rounding of a value near 4.15e8.
        assertEquals(1.5e9f / 4 + 4e7f, q4of2023.getY(), 1e3);
        assertEquals(null, chart.getData().getLineData());
    }

    /**
     * Covers two edge cases: one year on its own, and years whose values and yoy are all negative.
     * The bar range must sit within left axis 0 and the yoy line's range within right axis 0.
     * These replies omit comment and valueType.
     */
    @Test
    public void aSingleYearOrALossEveryYearLiesInsideTheAxes() {
        String single = year(2024, 1.8e9, 0.20, false);
        String losses = year(2022, -3.0e9, -0.30, false) + "," + year(2023, -1.0e9, -0.10, false);
        for (String years : new String[]{single, losses}) {
            controller.setData(model.onNetAnalysisChart("NetProfit", new Gson().fromJson(
                    "{\"data\":[{\"apiKey\":\"nIncomeAttrP\",\"menu\":\"净利润\",\"data\":[" + years + "]}]}",
                    DiagnoseFinanceBean.class)));
            CombinedData data = chart.getData();
            assertInside(chart.getAxisLeft(0), data.getBarData().getYMin(), data.getBarData().getYMax());
            assertInside(chart.getAxisRight(0), data.getLineData().getYMin(), data.getLineData().getYMax());
        }
    }

    /**
     * The failure message prints the data range next to the axis range.
     */
    private static void assertInside(YAxis axis, float min, float max) {
        String shown = min + ".." + max + " on " + axis.getAxisMinimum() + ".." + axis.getAxisMaximum();
        assertTrue(shown, axis.getAxisMinimum() <= min && max <= axis.getAxisMaximum());
    }
}

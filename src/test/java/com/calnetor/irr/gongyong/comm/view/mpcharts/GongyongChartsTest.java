package com.calnetor.irr.gongyong.comm.view.mpcharts;

import static org.junit.Assert.assertEquals;

import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.HeatMoveChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * gongyong's chart helpers: the heat chart's month labels.
 */
@RunWith(RobolectricTestRunner.class)
public class GongyongChartsTest {

    @Test
    public void theHeatChartShowsFewerThanTwelveMonths() {
        // five months: the chart labels those of its fixed slots (0, 4, 7, 11) that it has
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
        HeatMoveChart chart = new HeatMoveChart(RuntimeEnvironment.getApplication());
        List<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            values.add(new BarEntry(i, i + 1));
        }
        chart.setLabels(Arrays.asList("1月", "2月", "3月", "4月", "5月"));
        chart.setLines(new ArrayList<>());
        chart.setBars(Arrays.asList(new MPBar.Builder().setValues(values)
                .setDependency(YAxis.AxisDependency.LEFT).setDependencyIndex(0).build()));
        chart.show();

        BaseXAxis xAxis = (BaseXAxis) chart.getXAxis();
        assertEquals(2, xAxis.getLabels().size());
        assertEquals("1月", xAxis.getLabels().get(0));
        assertEquals("5月", xAxis.getLabels().get(4));
    }
}

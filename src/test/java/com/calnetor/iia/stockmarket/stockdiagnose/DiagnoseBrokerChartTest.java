/*
 * Parses a fixed diagnose reply with Gson and builds the institutions chart from it. It checks the
 * label and formatted value of one bar entry and one line entry, then checks that a reply whose
 * price list is empty gives no chart at all.
 */
package com.calnetor.iia.stockmarket.stockdiagnose;

import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.data.CommonLineEntry;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.common.bean.DiagnoseOrgHoldBean;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.DiagnosePointCardChartModel;
import com.github.mikephil.charting.data.CombinedData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The stock diagnosis point card's institutions chart: the holding ratio as bars and the share
 * price as a line, each labelled with its report (年报, 中报...).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseBrokerChartTest {

    /**
     * Each series has two report points. The test expects month 12 to be labelled as that year's
     * 年报 and month 06 as 中报, with both values given two decimals.
     */
    private static final String REPLY = "{\"chartDisplay\":{\"comment\":\"机构持股比例上升\","
            + "\"price\":[{\"x\":\"2023-12\",\"y\":12.5},{\"x\":\"2024-06\",\"y\":14.2}],"
            + "\"ratio\":[{\"x\":\"2023-12\",\"y\":31.2},{\"x\":\"2024-06\",\"y\":35.8}]}}";

    @Test
    public void holdingRatioBarsWithThePriceLine() {
        Utils.init(RuntimeEnvironment.getApplication());
        DiagnosePointCardChartModel model = new DiagnosePointCardChartModel();
        DiagnoseOrgHoldBean bean = new Gson().fromJson(REPLY, DiagnoseOrgHoldBean.class);

        CombinedData data = model.getBrokerChart(bean);

        // Entry 1 of the first bar set is the second ratio point (2024-06, 35.8), so 35.8 is
        // expected as 35.80%.
        CommonBarEntry ratio = (CommonBarEntry) data.getBarData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("2024中报", ratio.getxStr());
        assertEquals("35.80%", ratio.getyStr());
        // Entry 0 of the first line set is the first price point (2023-12, 12.5).
        CommonLineEntry price = (CommonLineEntry) data.getLineData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals("2023年报", price.getxStr());
        assertEquals("12.50元", price.getyStr());
        // no price points: no chart
        assertNull(model.getBrokerChart(new Gson().fromJson("{\"chartDisplay\":{\"price\":[]}}", DiagnoseOrgHoldBean.class)));
    }
}

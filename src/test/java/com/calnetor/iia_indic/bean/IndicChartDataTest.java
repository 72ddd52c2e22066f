package com.calnetor.iia_indic.bean;

import com.calnetor.iia_indic.SlotDataLoader;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.calnetor.irrpro.server.StandInServer;
import com.github.mikephil.charting.data.Entry;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The indicator charts' data: the slot loader turns the server's data items into chart beans
 * (values oldest first as entries, the newest value, max and min per range, line or bars), several
 * beans share one time axis, and a long line is thinned without losing its extremes.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicChartDataTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-loader");

    @Test
    public void loaderTurnsDataItemsIntoChartEntries() {
        List<DataChartBean> beans = new SlotDataLoader()
                .getDefaultIndicatorChart(Arrays.asList("M0001385", "S0027907"))
                .blockingFirst();
        assertTrue(server.requests("POST", "/rrp_adventure/mobile/whitelist/data/default").get(0)
                .bodyText().contains("\"indicId\":\"S0027907\""));
        assertEquals(2, beans.size());

        DataChartBean m2 = beans.get(0);
        assertEquals("M2:同比", m2.getName());
        assertEquals("M2:同比(%)", m2.getTag());
        assertEquals(EChartType.LINE, m2.getChartType());
        // the reply's values come unsorted: the chart gets them oldest first, x 0..n-1
        List<Float> ys = new ArrayList<>();
        for (Entry e : m2.getSingleLine().getYVals()) {
            ys.add(e.getY());
            assertEquals(ys.size() - 1, e.getX(), 0f);
        }
        assertEquals(Arrays.asList(8.6f, 10.1f, 8.3f, 7.2f), ys);
        assertEquals(7.2, m2.getLastData().getDataValue(), 1e-9);
        assertEquals(-5.2, m2.getTongBi(), 1e-9);
        // one year back from the newest value holds 8.3 and 7.2; the whole history 7.2..10.1
        assertEquals("8.30", m2.getDataMaxMin().getMaxByType(EMonthType.ONE_YEAR_TYPE));
        assertEquals("7.20", m2.getDataMaxMin().getMinByType(EMonthType.ONE_YEAR_TYPE));
        assertEquals("10.10", m2.getDataMaxMin().getMaxByType(EMonthType.ALL_TYPE));
        // the default range follows the frequency: three years for monthly data (from 2021-04),
        // five years for quarterly data (from 2019-04, so 2020-03's 10.1 is in)
        assertEquals("8.30", m2.getDataMaxMin().getDefaultMax("月"));
        assertEquals("10.10", m2.getDataMaxMin().getDefaultMax("季"));
        assertEquals("7.20", m2.getDataMaxMin().getDefaultMin("季"));

        DataChartBean cars = beans.get(1);
        assertEquals(EChartType.BAR, cars.getChartType());
        assertTrue("one value has no change", Double.isNaN(cars.getTongBi()) && Double.isNaN(cars.getHuanBi()));

        DataSlotChartBean slot = new DataSlotChartBean(beans);
        assertEquals(4, slot.getXLongVals().size());
        // the car value (2024-03-31) sits at the axis index of that date, the third of four
        assertEquals(2f, slot.getBarEntryList().get(1).get(0).getX(), 0f);
        assertEquals(250f, slot.getBarEntryList().get(1).get(0).getY(), 0f);
        assertEquals(4, slot.getEntryList().get(0).size());
    }

    @Test
    public void longLineIsThinnedButKeepsItsExtremes() {
        DataSingleLine<Entry> line = new DataSingleLine<>();
        for (int i = 0; i < 1001; i++) {
            line.mYVals.add(new Entry(i, i == 500 ? 99f : i == 700 ? -99f : 1f));
        }
        line.mTotalMax = 99f;
        line.mTotalMin = -99f;
        List<Entry> thinned = line.getLimitYVals();
        // 1001 values give a step of 3: indexes 0, 3, ... 999 (334 of them) plus the max at 500
        // and the min at 700
        assertEquals(336, thinned.size());
        assertTrue(thinned.contains(line.mYVals.get(500)) && thinned.contains(line.mYVals.get(700)));

        DataSingleLine<Entry> shortLine = new DataSingleLine<>();
        shortLine.mYVals.add(new Entry(5, 1f));
        assertEquals(1, shortLine.getLimitYVals().size());
    }
}

/*
 * Builds the old chart package's loaders from small Gson-parsed quote samples and checks the
 * entries, colours and value ranges they return. It then drives a multiple marker view through its
 * row, empty and single modes. Every loader reads colours through the application context that the
 * @Before hook hands to Utils, so that call comes before each construction. The expected numbers
 * are worked out by hand from the sample data, as the inline arithmetic shows.
 */
package com.calnetor.iia.module_chart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.marker.EMarkerType;
import com.calnetor.common_chart.marker.MultipleMarkerView;
import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_chart.moneyflow.MoneyFlowDataLoader;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.FundFlowBean;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The old chart package's data side: a loader turns quote data into entries and value ranges
 * once, and its multiple marker shows the highlighted point's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChartDataTest {

    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void intradayLoaderFillsTheSessionAndRangesSkipEmptySlots() {
        TimeSharingBean bean = new Gson().fromJson("{\"data\":{"
                + "\"price\":{\"prevClosePrice\":10.0,\"highPrice\":10.6,\"lowPrice\":9.8},"
                + "\"points\":[{\"closePrice\":10.2,\"totalVolume\":10,\"totalValue\":100,\"barTime\":\"09:30\"},"
                + "{\"closePrice\":10.6,\"totalVolume\":20,\"totalValue\":210,\"barTime\":\"09:31\"},"
                + "{\"closePrice\":9.8,\"totalVolume\":30,\"totalValue\":300,\"barTime\":\"09:32\"}]}}",
                TimeSharingBean.class);
        // With 5 and three points, the three price entries are followed by 5 − 3 = 2 NaN entries,
        // the first at x = 3.
        TimeSharingDataLoader loader = new TimeSharingDataLoader(context, bean, 5);

        assertEquals(3, loader.getEntries().size());
        assertEquals(2, loader.getNaNEntries().size());
        assertEquals(3f, loader.getNaNEntries().get(0).getX(), 0f);
        // the average line is the running value over the running volume: 100/10, 310/30, 610/60
        assertEquals(10f, loader.getAvgEntries().get(0).getY(), 1e-4f);
        // 310/30 ≈ 10.333, that is (100 + 210) / (10 + 20).
        assertEquals(310f / 30f, loader.getAvgEntries().get(1).getY(), 1e-4f);
        // The last entry is the last point's close, 9.8.
        assertEquals(9.8f, loader.getLastEntry().getY(), 1e-4f);

        // prices and averages together, the NaN padding left out
        MPMaxMinPairs all = loader.getAllMaxMin();
        // The third average, 610/60 ≈ 10.167, lies inside the price range, so the prices alone set
        // 10.6 and 9.8.
        assertEquals(10.6f, all.getMax(), 1e-4f);
        assertEquals(9.8f, all.getMin(), 1e-4f);
        // Index 1 is the average line: its largest value is 10.333 and its smallest the first, 10.
        assertEquals(310f / 30f, loader.getMaxMin(1).getMax(), 1e-4f);
        assertEquals(10f, loader.getMaxMin(1).getMin(), 1e-4f);
        // The ceiling of 10.6 is 11 and the floor of 9.8 is 9.
        assertEquals(11f, all.getCeilMax(), 0f);
        assertEquals(9f, all.getFloorMin(), 0f);

        // the axis is symmetric around the previous close, the wider side wins
        MPMaxMinPairs axis = loader.calculateMaxMin(10f, 10.6f, 9.8f, false);
        // The close is 10, the high is 0.6 away and the low 0.2, so 0.6 is used on both sides,
        // giving 10.6 and 9.4.
        assertEquals(10.6f, axis.getMax(), 1e-4f);
        assertEquals(9.4f, axis.getMin(), 1e-4f);
        MPMaxMinPairs percent = loader.calculateMaxMin(10f, 10.6f, 9.8f, true);
        // In percent mode the same 0.6 is divided by the close of 10, giving ±0.06.
        assertEquals(0.06f, percent.getMax(), 1e-4f);
        assertEquals(-0.06f, percent.getMin(), 1e-4f);
    }

    @Test
    public void moneyFlowLoaderColoursBarsByDirection() {
        FundFlowBean bean = new Gson().fromJson("{\"large\":5.0,\"big\":-2.0,\"middle\":0,\"small\":1.5}", FundFlowBean.class);
        MoneyFlowDataLoader loader = new MoneyFlowDataLoader(context, bean);

        assertEquals(4, loader.getBarEntries().size());
        // Index 1 holds the big field, so the bars follow the order large, big, middle, small.
        assertEquals(-2f, loader.getBarEntries().get(1).getY(), 0f);
        int red = context.getColor(com.calnetor.iia.module_chart.R.color.color_R3_80alpha);
        int green = context.getColor(com.calnetor.iia.module_chart.R.color.color_G3_80alpha);
        assertEquals(red, (int) loader.getColors().get(0));
        assertEquals(green, (int) loader.getColors().get(1));
        // The middle value 0 takes green like the negative flow; only the positive value checked
        // here takes red.
        assertEquals(green, (int) loader.getColors().get(2));
        assertEquals(5f, loader.getAllMaxMin().getMax(), 0f);
        assertEquals(-2f, loader.getAllMaxMin().getMin(), 0f);
    }

    @Test
    public void kLineLoaderColoursCandlesAndSkipsUndefinedAverages() {
        // Gson's fromJson reads leniently, which lets the bare NaN literals through as double NaN.
        List<KLineBean.DataBean> bars = new Gson().fromJson("["
                + "{\"date\":\"2024-05-06\",\"open\":10,\"high\":11.2,\"low\":9.9,\"close\":11,\"preClose\":10,\"ma5\":NaN,\"ma10\":NaN,\"ma20\":NaN},"
                + "{\"date\":\"2024-05-07\",\"open\":11,\"high\":11.1,\"low\":10.2,\"close\":10.5,\"preClose\":11,\"ma5\":10.75,\"ma10\":NaN,\"ma20\":NaN},"
                + "{\"date\":\"2024-05-08\",\"open\":10.5,\"high\":10.8,\"low\":10.3,\"close\":10.5,\"preClose\":10.5,\"ma5\":10.67,\"ma10\":NaN,\"ma20\":NaN}]",
                new TypeToken<List<KLineBean.DataBean>>() { }.getType());
        // With 4 and three bars, one NaN entry follows the candles, and the extras list has 4
        // items, the last with timestamp 0.
        KLineDataLoader loader = new KLineDataLoader(context, bars, 4);

        assertEquals(3, loader.getCandleEntries().size());
        assertEquals(2, loader.getMA5Entries().size());
        // The first bar's ma5 is NaN and skipped, so the MA5 line starts at x = 1; ma10 is NaN
        // throughout, leaving that line empty.
        assertEquals(1f, loader.getMA5Entries().get(0).getX(), 0f);
        assertEquals(0, loader.getMA10Entries().size());
        assertEquals(1, loader.getNaNEntries().size());
        assertEquals(4, loader.getExtras().size());
        assertEquals(0L, loader.getExtras().get(3).getTimeStamp());
        assertTrue(loader.getExtras().get(0).getTimeStamp() != 0);
        // rise red, fall green, unchanged against the previous close the third colour
        int red = context.getColor(com.calnetor.iia.module_chart.R.color.color_R3_80alpha);
        int green = context.getColor(com.calnetor.iia.module_chart.R.color.color_G3_80alpha);
        int white = context.getColor(com.calnetor.iia.module_chart.R.color.color_W1_80Alpha);
        // A close of 11 over the previous 10 is red, 10.5 under 11 is green, and 10.5 against 10.5
        // takes the white colour.
        assertEquals(red, (int) loader.getColors().get(0));
        assertEquals(green, (int) loader.getColors().get(1));
        assertEquals(white, (int) loader.getColors().get(2));
        // candles count with their high and low
        assertEquals(11.2f, loader.getMaxMin(0).getMax(), 1e-4f);
        assertEquals(9.9f, loader.getMaxMin(0).getMin(), 1e-4f);
        // Index 1 is MA5, where 10.75 beats 10.67.
        assertEquals(10.75f, loader.getMaxMin(1).getMax(), 1e-4f);
    }

    @Test
    public void multipleMarkerShowsTheHighlightedRows() {
        MultipleMarkerView marker = new MultipleMarkerView(context, R.layout.marker_multiple);
        MPMarkerInfo info = new MPMarkerInfo();
        info.setTitle("2024.05");
        ArrayList<MPMarkerInfo.MarkerInnerItemInfo> items = new ArrayList<>();
        // A coloured row with a name shows the name and value joined by a space, plus a left
        // drawable.
        items.add(new MPMarkerInfo.MarkerInnerItemInfo(0xFFE53935, "CPI", "0.3%"));
        // With colour 0 and a null name, the row is the value alone, with no left drawable.
        items.add(new MPMarkerInfo.MarkerInnerItemInfo(0, null, "12.5"));
        info.setItemList(items);
        marker.setMarkerInfo(info);
        Entry entry = new Entry(4, 0.3f);
        marker.refreshContent(entry, new Highlight(4, 0.3f, 0));

        TextView time = marker.findViewById(R.id.tv_time);
        LinearLayout rows = marker.findViewById(R.id.tv_content);
        assertEquals("2024.05", time.getText().toString());
        assertEquals(2, rows.getChildCount());
        TextView first = (TextView) rows.getChildAt(0);
        assertEquals("CPI 0.3%", first.getText().toString());
        assertTrue(first.getCompoundDrawables()[0] != null);
        TextView second = (TextView) rows.getChildAt(1);
        assertEquals("12.5", second.getText().toString());
        assertTrue(second.getCompoundDrawables()[0] == null);

        // no rows: the single value shows "--"; a null title hides the time
        info.setTitle(null);
        // The same info object is changed in place, and the next refresh shows the change without
        // another setMarkerInfo call.
        info.setItemList(new ArrayList<>());
        marker.refreshContent(entry, new Highlight(4, 0.3f, 0));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals("--", ((TextView) marker.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(View.GONE, rows.getVisibility());

        // a single marker shows the info's value
        marker.setType(EMarkerType.MARKER_SINGLE);
        // The value is set after the type change; the refresh below reads it from the same info.
        info.setValue("10.20");
        marker.refreshContent(entry, new Highlight(4, 0.3f, 0));
        assertEquals("10.20", ((TextView) marker.findViewById(R.id.tv_value)).getText().toString());
    }
}

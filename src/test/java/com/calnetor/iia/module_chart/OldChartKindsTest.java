/*
 * Builds data the way the chart module's cards do and checks what three chart kinds make of it.
 * Area change: minute prices and timed messages go through AreaChangeDataLoader, then into
 * AreaChangeChart, which becomes a price line with arrow tags at message minutes. Trading:
 * time-sharing volumes go through TradingWithTimeSharingDataLoader into TradingChart as bars. Pie:
 * beans go through CommonPieDataLoader into CommonPieChart as slices. In each test the loader is
 * built first, its results are handed to the chart's setters, and show() comes before the chart's
 * data or axes are read.
 */
package com.calnetor.iia.module_chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.data.MPPie;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_chart.areachange.AreaChangeBean;
import com.calnetor.iia.module_chart.areachange.AreaChangeChart;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.iia.module_chart.areachange.TagArrowBottomView;
import com.calnetor.iia.module_chart.areachange.TagArrowLeftView;
import com.calnetor.iia.module_chart.areachange.TagArrowRightView;
import com.calnetor.iia.module_chart.pie.CommonPieChart;
import com.calnetor.iia.module_chart.pie.CommonPieDataLoader;
import com.calnetor.iia.module_chart.trading.TradingChart;
import com.calnetor.iia.module_chart.trading.TradingWithTimeSharingDataLoader;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The chart module's area change, trading (volume) and pie charts as their card wrappers drive
 * them (the wrappers sit in other parts' files): data in through the module's loaders, then the
 * chart's entries, axis range and tag or slice content.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChartKindsTest {

    /**
     * Runs before every test method, so each loader or chart built in a test finds Utils already
     * holding the Application.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The Robolectric Application, shared by every loader and chart this class builds.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Minute i of a session starting at 09:00 today (local time, as the loader formats it). */
    private static long minute(int i) {
        // Takes today's date and keeps it, so the point bar times and the message timestamps fall
        // on the same day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        // Setting 20 seconds does not move the minute once formatted as HH:mm: minute(100) is
        // 09:00:20 plus 6,000,000 ms, which is 10:40:20 and prints "10:40".
        c.set(Calendar.SECOND, 20);
        c.set(Calendar.MILLISECOND, 0);
        // Because 60_000L is a long, i is widened before the multiply and the product is a long.
        return c.getTimeInMillis() + i * 60_000L;
    }

    /**
     * One message as JSON: its timestamp is minute(minute), its subCardType is passed in, and the
     * text sits under key "a" of socketAreaMsg, which later comes back as a tag's value.
     */
    private static String msg(int minute, String text, int subCardType) {
        return "{\"ts\":" + minute(minute) + ",\"subCardType\":" + subCardType
                + ",\"socketAreaMsg\":{\"a\":\"" + text + "\"}}";
    }

    @Test
    public void areaChangeEventsBecomeTagsAtTheirMinutesAndTheAxisIsSymmetric() {
        // Writes each point's barTime as a 24-hour HH:mm string.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        StringBuilder points = new StringBuilder();
        // 210 minutes closing at 10.2, except minute 100 at 9.5, so the points match the 10.2 high
        // and 9.5 low given in the price block.
        for (int i = 0; i < 210; i++) {
            double close = i == 100 ? 9.5 : 10.2;
            points.append(i == 0 ? "" : ",").append("{\"barTime\":\"").append(hhmm.format(minute(i)))
                    .append("\",\"closePrice\":").append(close).append('}');
        }
        // The previous close of 10.0 sits between that high and low, so the minute-100 dip lies
        // below it.
        TimeSharingBean ts = new Gson().fromJson("{\"data\":{\"price\":{\"prevClosePrice\":10.0,"
                + "\"highPrice\":10.2,\"lowPrice\":9.5},\"points\":[" + points + "]}}", TimeSharingBean.class);
        // Six messages: A1 at minute 1, A2 at 2, B1 at 100, a subCardType 19 one at 150, R1 at 205
        // and an empty text at 206.
        List<NewAreaMsg> msgs = new Gson().fromJson("[" + msg(1, "A1", 0) + "," + msg(2, "A2", 0) + ","
                + msg(100, "B1", 0) + "," + msg(150, "hidden", 19) + "," + msg(205, "R1", 0) + ","
                + msg(206, "", 0) + "]", new TypeToken<List<NewAreaMsg>>() { }.getType());
        AreaChangeBean bean = new AreaChangeBean();
        bean.setTimeSharingBean(ts);
        bean.setNewAreaMsgs(msgs);

        AreaChangeDataLoader loader = new AreaChangeDataLoader(context, bean);
        // One entry per point, in point order.
        assertEquals(210, loader.getEntries().size());
        // 210 real points plus 31 empty slots give 241 x positions.
        assertEquals(31, loader.getNaNEntries().size());
        // A2 falls within 30 minutes of A1, the card type 19 message is filtered, the empty one shown nowhere
        List<Entry> tags = loader.getHighlightEntries();
        // Left are A1, B1 and R1, in time order, each at its message's minute as x.
        assertEquals(3, tags.size());
        assertEquals(1f, tags.get(0).getX(), 0f);
        // The tag nearest the start uses the left arrow view and the one near the end uses the
        // right arrow view.
        assertTrue(tags.get(0).getView() instanceof TagArrowLeftView);
        assertEquals(100f, tags.get(1).getX(), 0f);
        assertTrue(tags.get(1).getView() instanceof TagArrowBottomView);   // below the previous close
        assertEquals(205f, tags.get(2).getX(), 0f);
        assertTrue(tags.get(2).getView() instanceof TagArrowRightView);
        // The tag's marker info holds the message text as its value, and the message object
        // itself, the very same instance, as its object.
        assertEquals("B1", ((MPMarkerInfo) tags.get(1).getData()).getValue());
        assertSame(msgs.get(2), ((MPMarkerInfo) tags.get(1).getData()).getObject());

        // the chart as the stare card draws it: the axis mirrors the farther extreme about the close
        AreaChangeChart chart = new AreaChangeChart(context);
        // Close 10, high 10.2, low 9.5: the low lies 0.5 away and the high 0.2, so the farther 0.5
        // is mirrored, giving 9.5 to 10.5.
        MPMaxMinPairs left = loader.calculateMaxMin(10f, loader.getHighValue(), loader.getLowValue(), false);
        // The close goes in as the last argument, next to the mirrored bounds.
        chart.setLeftAxisValue(0, left.getMax(), left.getMin(), 10f);
        // The price line takes no highlight; the second line carries the tag entries and takes
        // highlights.
        chart.setLines(new ArrayList<>(Arrays.asList(
                new MPLine.Builder().setName("开始").setValues(loader.getEntries()).setHighlightEnable(false).build(),
                new MPLine.Builder().setName("高亮").setValues(loader.getHighlightEntries()).setHighlightEnable(true).build())));
        // The axis range set above is only applied to the chart by show(); the assertions below
        // read it back.
        chart.show();
        assertEquals(10.5f, chart.getAxisLeft(0).getAxisMaximum(), 1e-4f);
        assertEquals(9.5f, chart.getAxisLeft(0).getAxisMinimum(), 1e-4f);

        // Exact 600 by 300 specs and a matching layout give the chart a real size before drawing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        // Drawing into an ARGB bitmap runs the renderers, including the pass that puts text into
        // each tag view.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
        // drawing filled each tag with its event text
        TextView right = ((View) tags.get(2).getView()).findViewById(com.calnetor.common_chart.R.id.tv_value);
        // The right-hand tag's tv_value now reads R1, the text of the message at minute 205.
        assertEquals("R1", right.getText().toString());
    }

    @Test
    public void tradingChartDrawsVolumesColouredByDirectionWithHeadroom() {
        // Minute one rises from 10.0 to 10.2 on volume 500; minute two falls from 10.2 to 10.1 on
        // volume 1000.
        TimeSharingBean ts = new Gson().fromJson("{\"data\":{\"points\":["
                + "{\"openPrice\":10.0,\"closePrice\":10.2,\"totalVolume\":500},"
                + "{\"openPrice\":10.2,\"closePrice\":10.1,\"totalVolume\":1000}]}}", TimeSharingBean.class);
        // With 4 slots, the 2 points become 2 bars and the 2 slots left over become empty entries.
        TradingWithTimeSharingDataLoader loader = new TradingWithTimeSharingDataLoader(context, ts, 4);
        assertEquals(2, loader.getBarEntries().size());
        assertEquals(2, loader.getNaNEntries().size());

        TradingChart chart = new TradingChart(context, ChartTheme.THEME_LIGHT);
        // A fifth of headroom above the largest volume: 1000 * 1.2 = 1200, which the axis check
        // below reads back.
        float volumeMax = loader.getAllMaxMin().getMax() * 1.2f;
        List<MPBar> bars = new ArrayList<>();
        // The loader's colour list follows the bar entries one to one, so each bar keeps its own
        // colour.
        bars.add(new MPBar.Builder().setName("默认柱状图").setValues(loader.getBarEntries())
                .setColorList(loader.getColors()).build());
        // The empty entries form a second set with highlight off.
        bars.add(new MPBar.Builder().setName("空点").setValues(loader.getNaNEntries()).setHighlightEnable(false).build());
        // The volume axis starts at 0 and is given no base value.
        chart.setLeftAxisValue(0, volumeMax, 0f, null);
        chart.setBars(bars);
        chart.setCheckNaNPosition(true);
        chart.show();

        // The axis maximum is the 1200 worked out above, not the raw 1000.
        assertEquals(1200f, chart.getAxisLeft(0).getAxisMaximum(), 1e-3f);
        IBarDataSet volumes = chart.getData().getBarData().getDataSetByIndex(0);
        assertEquals(2, volumes.getEntryCount());
        // Both colours are read from the module's resources through the same context the loader
        // was given.
        int red = context.getColor(com.calnetor.iia.module_chart.R.color.color_R3_80alpha);
        int green = context.getColor(com.calnetor.iia.module_chart.R.color.color_G3_80alpha);
        assertEquals(red, volumes.getColor(0));     // rising minute
        assertEquals(green, volumes.getColor(1));   // falling minute
    }

    @Test
    public void pieSlicesKeepTheirColoursAndSkipBeansWithoutValue() {
        // Three beans; the middle one gets a label and a colour but no value.
        List<CommonPieBean> beans = new ArrayList<>();
        beans.add(new CommonPieBean.Builder().setLabel("预增").setValue(30f).setColor(0xFFFF0000).build());
        beans.add(new CommonPieBean.Builder().setLabel("未知").setColor(0xFF00FF00).build());
        beans.add(new CommonPieBean.Builder().setLabel("预减").setValue(10f).setColor(0xFF0000FF).build());
        // The loader turns the beans into pie entries and a colour list.
        CommonPieDataLoader loader = new CommonPieDataLoader(context, beans);

        CommonPieChart chart = new CommonPieChart(context, null);
        // Colours and entries go in from the same loader, so they stay in step with each other.
        chart.setPie(new MPPie.Builder().setColorList(loader.getColors()).setValues(loader.getPieEntries()).build());
        chart.show();

        PieDataSet set = (PieDataSet) chart.getData().getDataSet();
        // The middle bean, which has no value, is dropped, leaving two slices.
        assertEquals(2, set.getEntryCount());
        // With the middle bean gone, index 1 is the third bean, and its own blue colour moved down
        // with it.
        assertEquals("预减", set.getEntryForIndex(1).getLabel());
        assertEquals(0xFF0000FF, set.getColor(1));
        // The slice total is 30 + 10 = 40, with nothing added for the skipped bean.
        assertEquals(40f, chart.getData().getYValueSum(), 0f);
        // A chart that is never given a pie or shown has no data.
        assertNull(new CommonPieChart(context, null).getData());
    }
}

/*
 * Builds each DY chart wrapper in a Robolectric activity the way cards do: init with a settings
 * object, lay out at 600 by 400 through ChartTestSupport, then show a manager built from raw data.
 * A manager turns its data into series through createLine, createBar or createBubble, and into x
 * labels through createExtra. It sets axis ranges in afterMaxMinInit from the min and max it found
 * for each series. The tests read back the MPAndroidChart data sets, axis bounds and labels, send
 * a long press to check highlighting and markers, and draw the chart to count or probe pixel
 * colours.
 */
package com.calnetor.common_chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calnetor.common_chart.common.chart.bar.DYBarChart;
import com.calnetor.common_chart.common.chart.bar.DYBarChartWrapper;
import com.calnetor.common_chart.common.chart.bubble.DYBubbleChart;
import com.calnetor.common_chart.common.chart.bubble.DYBubbleChartWrapper;
import com.calnetor.common_chart.common.chart.horizontalbar.DYHorizontalBarChartWrapper;
import com.calnetor.common_chart.common.chart.line.DYLineChart;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_chart.common.components.data.DefaultBar;
import com.calnetor.common_chart.common.components.data.DefaultBubble;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.highlight.DefaultChartHighlighter;
import com.calnetor.common_chart.common.components.manager.BaseBarChartManager;
import com.calnetor.common_chart.common.components.manager.BaseBubbleChartManager;
import com.calnetor.common_chart.common.components.manager.BaseHorizontalBarChartManager;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.common_chart.common.components.settings.HorizontalBarChartSettings;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IBubble;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPBubble;
import com.calnetor.common_chart.data.MPDataUtils;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.IBarLineChartHighlightListener;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.DrawableMarkerView;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.IBarLineMarkerView;
import com.calnetor.common_chart.marker.MultipleMarkerView;
import com.calnetor.common_chart_v2.ChartTestSupport;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import android.graphics.Bitmap;
import com.calnetor.common_chart.common.chart.horizontalbar.DYHorizontalBarChart;
import com.github.mikephil.charting.utils.MPPointD;
import org.robolectric.annotation.GraphicsMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The DY charts as the announcement, morning-paper and forecast cards use them: a wrapper
 * initialised with its settings is shown a manager fed the card's list, and draws its series,
 * axis ranges, x labels, and the markers of a long-pressed point.
 */
@RunWith(RobolectricTestRunner.class)
public class DYChartsTest {

    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Built as each test instance is created, so every test's wrappers and managers get a fresh
     * activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Like the good-news card: price on the left axis with a marker per day, a score on the right. */
    static class PriceScoreManager extends BaseLineChartManager<float[][]> {

        /**
         * Filled by the marker factory's createMarkerView, which returns this same list; the line
         * test reads the two markers from it.
         */
        final List<BaseMarkerView> mMarkers = new ArrayList<>();

        PriceScoreManager(Context context, float[][] priceAndScore) {
            super(context, priceAndScore);
        }

        @Override
        protected ILine createLine(float[][] data) {
            List<Entry> price = new ArrayList<>();
            List<Entry> score = new ArrayList<>();
            // data[0] holds prices and data[1] scores at the same index, so data[1] must be at
            // least as long as data[0].
            for (int i = 0; i < data[0].length; i++) {
                MPMarkerInfo info = new MPMarkerInfo();
                // The title appends the one-based index, e.g. index 1 gives "2023-01-02", the
                // title the line test asserts; the single-digit pattern holds for up to nine
                // points.
                info.setTitle("2023-01-0" + (i + 1));
                ArrayList<MPMarkerInfo.MarkerInnerItemInfo> items = new ArrayList<>();
                items.add(new MPMarkerInfo.MarkerInnerItemInfo(Color.RED, "股价", String.valueOf(data[0][i])));
                info.setItemList(items);
                info.setDrawable(new ColorDrawable(Color.RED));
                // Only price entries carry marker info; setMarkerData casts it back, and the score
                // line has highlighting off, so no marker is asked for a score.
                price.add(new Entry(i, data[0][i], info));
                score.add(new Entry(i, data[1][i]));
            }
            List<MPLine> lines = new ArrayList<>();
            lines.add(new MPLine.Builder().setValues(price).setColor(Color.RED).setHighlightEnable(true).build());
            // Bound to the right axis, so its range is the right pair set in afterMaxMinInit.
            lines.add(new MPLine.Builder().setValues(score).setColor(Color.BLUE).setHighlightEnable(false)
                    .setDependency(YAxis.AxisDependency.RIGHT).build());
            return new DefaultLine(lines);
        }

        @Override
        public IExtra createExtra(float[][] data) {
            List<MPExtra> extras = new ArrayList<>();
            for (int i = 0; i < data[0].length; i++) {
                // One label per x index, e.g. x 1 gives "1-02", which the line test reads back.
                extras.add(new MPExtra(i, "1-0" + (i + 1)));
            }
            return new DefaultExtra(extras);
        }

        @Override
        protected void afterMaxMinInit() {
            // Series 0 is the price line: prices 10.2, 11.7 and 9.5 give a ceiled max of 12, so
            // the left axis runs from 0 to 12.
            setLeftMinMax(new MPMaxMinPairs(getMaxMin(0).getCeilMax(), 0f));
            // Series 1 is the score line: scores -0.5, 0.8 and 0.3 give a ceiled max of 1 and a
            // floored min of -1, the right range the test asserts.
            setRightMinMax(new MPMaxMinPairs(getMaxMin(1).getCeilMax(), getMaxMin(1).getFloorMin()));
        }

        @Override
        public IBarLineChartHighlightListener createHighlightListener() {
            return new DefaultChartHighlighter();
        }

        @Override
        public IBarLineMarkerView<BaseMarkerView> createMarketView() {
            return new IBarLineMarkerView<BaseMarkerView>() {
                // createMarkerView needs config to have run first, since it builds the marker
                // views with this context.
                private Context mContext;

                @Override
                public void config(BarLineChartBase chartBase) {
                    mContext = chartBase.getContext();
                }

                @Override
                public List<BaseMarkerView> createMarkerView() {
                    MultipleMarkerView multiple = new MultipleMarkerView(mContext, R.layout.marker_multiple);
                    // The multiple marker is placed at the centre position; the drawable marker
                    // keeps its default.
                    multiple.setMarkerPosition(EMarkerPosition.MARKER_POS_CENTER);
                    DrawableMarkerView dot = new DrawableMarkerView(mContext, R.layout.marker_drawable);
                    mMarkers.add(multiple);
                    mMarkers.add(dot);
                    // Index 0 is the multiple marker and index 1 the drawable one, the order in
                    // which the line test casts them.
                    return mMarkers;
                }

                @Override
                public void setMarkerData(BaseMarkerView markerView, Entry entry) {
                    markerView.setMarkerInfo((MPMarkerInfo) entry.getData());
                }

                @Override
                public void setMarkerPosition(BaseMarkerView markerView, Canvas canvas, float[] pos) {
                    // Each marker draws at the highlighted point's pixel, pos[0] as x and pos[1]
                    // as y.
                    markerView.draw(canvas, pos[0], pos[1]);
                }
            };
        }
    }

    /** Like the industry distribution card: one bar per item, the axis from 0 to the ceiled max. */
    static class ScoreBarManager extends BaseBarChartManager<List<Float>> {

        ScoreBarManager(Context context, List<Float> scores) {
            super(context, scores);
        }

        @Override
        protected IBar createBar(List<Float> data) {
            List<BarEntry> entries = new ArrayList<>();
            // x counts up from 0, so bars sit at 0, 1 and 2 in list order.
            int x = 0;
            for (Float score : data) {
                entries.add(new BarEntry(x++, score));
            }
            DefaultBar bar = new DefaultBar();
            bar.setBar(new MPBar.Builder().setValues(entries).setColor(Color.BLUE).build());
            return bar;
        }

        @Override
        public IExtra createExtra(List<Float> data) {
            List<MPExtra> extras = new ArrayList<>();
            for (int x = 0; x < data.size(); x++) {
                extras.add(new MPExtra(x, "行业" + x));
            }
            return new DefaultExtra(extras);
        }

        @Override
        protected void afterMaxMinInit() {
            // Scores 3.2, 7.4 and 5 give a ceiled max of 8 over all series, so the axis runs from
            // 0 to 8.
            setLeftMinMax(new MPMaxMinPairs(getAllMaxMin().getCeilMax(), 0f));
        }
    }

    @Test
    public void lineChartShowsBothAxesRangesLabelsAndTheMarkerOfALongPressedDay() {
        DYLineChartWrapper wrapper = new DYLineChartWrapper(mActivity);
        DefaultBarLineSettings settings = new DefaultBarLineSettings();
        // Turned off here, so the left axis draws no zero line; the bar test keeps the default and
        // sees it on.
        settings.setShowZeroLimitLine(false);
        wrapper.init(settings);
        settings.setLeftYAxis((index, axis) -> axis.setTextColor(Color.RED));
        // Gives the wrapper a 600 by 400 size; the pixel conversions and drawing below rely on a
        // laid-out chart.
        ChartTestSupport.layout(wrapper, 600, 400);
        // Loading is shown first so the test can check that show() ends it.
        wrapper.showLoading();

        PriceScoreManager manager = new PriceScoreManager(mActivity, new float[][]{{10.2f, 11.7f, 9.5f}, {-0.5f, 0.8f, 0.3f}});
        wrapper.show(manager);
        DYLineChart chart = wrapper.getChart();
        assertFalse(wrapper.isLoading());
        // Two data sets: the price line and the score line.
        assertEquals(2, chart.getLineData().getDataSetCount());
        assertEquals(12f, chart.getAxisLeft(0).getAxisMaximum(), 0.001f);
        assertEquals(0f, chart.getAxisLeft(0).getAxisMinimum(), 0.001f);
        assertEquals(1f, chart.getAxisRight(0).getAxisMaximum(), 0.001f);
        assertEquals(-1f, chart.getAxisRight(0).getAxisMinimum(), 0.001f);
        assertTrue(chart.getAxisRight(0).isEnabled());
        assertFalse(chart.getAxisLeft(0).isDrawZeroLineEnabled());
        // A settings callback given after init styles the axes at once.
        assertEquals(Color.RED, chart.getAxisLeft(0).getTextColor());
        // The label at index 1 is the second MPExtra's text.
        assertEquals("1-02", ((BaseXAxis) chart.getXAxis()).getLabels().get(1));

        // A long press on the second day highlights its price and draws its marker.
        float[] px = new float[]{1f, 11.7f};
        // Converts the second day's price point to screen pixels in place through the left-axis
        // transformer, so the touch lands on that point.
        chart.getTransformer(YAxis.AxisDependency.LEFT, 0).pointValuesToPixel(px);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; advancing the main looper's clock by 800 ms while it is held
        // makes it a long press.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px[0], px[1], 0));
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(chart.valuesToHighlight());
        // The highlighted x is 1, the second day.
        assertEquals(1f, chart.getHighlighted()[0].getX(), 0.001f);
        // Drawing the chart runs the markers, which receive the entry's marker info through
        // setMarkerData.
        ChartTestSupport.draw(chart);
        MultipleMarkerView marker = (MultipleMarkerView) manager.mMarkers.get(0);
        DrawableMarkerView dot = (DrawableMarkerView) manager.mMarkers.get(1);
        // The drawable marker holds the price entry's info, whose drawable is the red
        // ColorDrawable set in createLine.
        assertEquals(Color.RED, ((ColorDrawable) dot.getMarkerInfo().getDrawable()).getColor());
        TextView title = marker.findViewById(R.id.tv_time);
        assertEquals("2023-01-02", title.getText().toString());

        // Lifting the finger clears the highlight.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, px[0], px[1], 0));
        assertFalse(chart.valuesToHighlight());
    }

    @Test
    public void barChartHoldsOneBarPerItemFromZeroToTheCeiledMax() {
        DYBarChartWrapper wrapper = new DYBarChartWrapper(mActivity);
        DefaultBarLineSettings settings = new DefaultBarLineSettings();
        wrapper.init(settings);
        ChartTestSupport.layout(wrapper, 600, 400);

        ScoreBarManager manager = new ScoreBarManager(mActivity, Arrays.asList(3.2f, 7.4f, 5f));
        wrapper.show(manager);
        DYBarChart chart = (DYBarChart) wrapper.getChart();
        // Entry count over all data sets: three bars from three scores.
        assertEquals(3, chart.getBarData().getEntryCount());
        // Index 1 is the second score, 7.4, at x 1.
        assertEquals(7.4f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(8f, chart.getAxisLeft(0).getAxisMaximum(), 0.001f);
        assertEquals(0f, chart.getAxisLeft(0).getAxisMinimum(), 0.001f);
        assertEquals("行业2", ((BaseXAxis) chart.getXAxis()).getLabels().get(2));
        assertTrue(chart.getAxisLeft(0).isDrawZeroLineEnabled());
        // More than 100 blue pixels shows the bars were drawn in their set colour, not only laid
        // out.
        assertTrue(ChartTestSupport.countColor(ChartTestSupport.draw(chart), Color.BLUE) > 100);
    }

    /**
     * Native graphics mode, so getPixel below reads what was actually rasterised at each probed
     * point.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void horizontalBarChartLaysItsBarsAcrossFromZeroOnTheRightAxisOnly() {
        DYHorizontalBarChartWrapper wrapper = new DYHorizontalBarChartWrapper(mActivity);
        HorizontalBarChartSettings settings = new HorizontalBarChartSettings();
        wrapper.init(settings);
        settings.setRightYAxis((index, axis) -> axis.setLabelCount(7, false));
        ChartTestSupport.layout(wrapper, 600, 400);

        // The anonymous manager supplies only createBar, with its one data set bound to the right
        // axis.
        wrapper.show(new BaseHorizontalBarChartManager<List<Float>>(mActivity, Arrays.asList(0.4f, -0.3f)) {
            @Override
            protected IBar createBar(List<Float> data) {
                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    entries.add(new BarEntry(i, data.get(i)));
                }
                return new DefaultBar(Arrays.asList(new MPBar.Builder().setValues(entries).setColor(Color.RED)
                        .setDependency(YAxis.AxisDependency.RIGHT).build()));
            }
        });
        DYHorizontalBarChart chart = wrapper.getChart();
        assertEquals(2, chart.getBarData().getEntryCount());
        assertTrue(chart.getAxisRight(0).isEnabled());
        assertFalse(chart.getAxisLeft(0).isEnabled());
        assertEquals(7, chart.getAxisRight(0).getLabelCount());
        // No fixed range: the right axis fits the values.
        assertTrue(chart.getAxisRight(0).getAxisMinimum() <= -0.3f);
        assertTrue(chart.getAxisRight(0).getAxisMaximum() >= 0.4f);

        // The x positions run up the chart, the values across it from the zero line.
        MPPointD zeroOfFirst = chart.getPixelForValues(0f, 0f, YAxis.AxisDependency.RIGHT, 0);
        MPPointD endOfFirst = chart.getPixelForValues(0f, 0.4f, YAxis.AxisDependency.RIGHT, 0);
        MPPointD endOfSecond = chart.getPixelForValues(1f, -0.3f, YAxis.AxisDependency.RIGHT, 0);
        // The same x gives the same screen y, within half a pixel.
        assertEquals(zeroOfFirst.y, endOfFirst.y, 0.5);
        assertTrue(endOfFirst.x > zeroOfFirst.x);
        // The larger x is higher up, with a smaller screen y.
        assertTrue(endOfSecond.y < zeroOfFirst.y);
        // The negative value ends left of zero.
        assertTrue(endOfSecond.x < zeroOfFirst.x);
        Bitmap bitmap = ChartTestSupport.draw(chart);
        // x 0 and 1 are the ends of the x range, so each bar shows its inner half.
        int firstY = (int) zeroOfFirst.y - 5;
        int secondY = (int) endOfSecond.y + 5;
        // The probe columns lie halfway between zero and each bar's end, inside the bar on that
        // side.
        int rightOfZero = (int) ((zeroOfFirst.x + endOfFirst.x) / 2);
        int leftOfZero = (int) ((zeroOfFirst.x + endOfSecond.x) / 2);
        assertEquals(Color.RED, bitmap.getPixel(rightOfZero, firstY));
        assertEquals(Color.RED, bitmap.getPixel(leftOfZero, secondY));
        // Each bar stays on its own side of zero: the first row is not red left of zero, and the
        // second is not red right of it.
        assertFalse(bitmap.getPixel(leftOfZero, firstY) == Color.RED);
        assertFalse(bitmap.getPixel(rightOfZero, secondY) == Color.RED);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bubbleChartDrawsOneSeriesPerBubbleInAWidenedRange() {
        DYBubbleChartWrapper wrapper = new DYBubbleChartWrapper(mActivity);
        wrapper.init(new DefaultBarLineSettings());
        ChartTestSupport.layout(wrapper, 600, 400);

        // Each point is {x, y}; a y above 0 is drawn red, otherwise green, so the set at index 1
        // (y -12) is green.
        float[][] points = {{1f, 45f}, {2f, -12f}, {3f, 20f}};
        wrapper.show(new BaseBubbleChartManager<float[][]>(mActivity, points) {
            @Override
            protected IBubble createBubble(float[][] data) {
                List<MPBubble> bubbles = new ArrayList<>();
                for (float[] point : data) {
                    bubbles.add(new MPBubble.Builder()
                            .setValues(new ArrayList<>(Arrays.asList(new BubbleEntry(point[0], point[1], 0.5f))))
                            .setColor(point[1] > 0 ? Color.RED : Color.GREEN)
                            .setNormalizeSize(false)
                            .build());
                }
                return new DefaultBubble(bubbles);
            }

            @Override
            protected void afterMaxMinInit() {
                // Widens the range past the ceiled max and floored min by ten to the power given
                // by getPower of the max; for values from -12 to 45 the test expects 55 and -22, a
                // margin of ten on each side.
                double pow = MPDataUtils.getPower(getAllMaxMin().getCeilMax());
                setLeftMinMax(new MPMaxMinPairs((float) (getAllMaxMin().getCeilMax() + Math.pow(10, pow)),
                        (float) (getAllMaxMin().getFloorMin() - Math.pow(10, pow))));
            }
        });
        DYBubbleChart chart = wrapper.getChart();
        // Three data sets, because createBubble builds one set per point.
        assertEquals(3, chart.getBubbleData().getDataSetCount());
        IBubbleDataSet second = chart.getBubbleData().getDataSetByIndex(1);
        assertEquals(Color.GREEN, second.getColor());
        assertFalse(second.isNormalizeSizeEnabled());
        assertEquals(55f, chart.getAxisLeft(0).getAxisMaximum(), 0.001f);
        assertEquals(-22f, chart.getAxisLeft(0).getAxisMinimum(), 0.001f);
        // Circles are only rasterised in native graphics mode (the legacy mode leaves them transparent).
        Bitmap bitmap = ChartTestSupport.draw(chart);
        // Both colours appear, so the positive and negative bubbles were both drawn.
        assertTrue(ChartTestSupport.countColor(bitmap, Color.GREEN) > 100);
        assertTrue(ChartTestSupport.countColor(bitmap, Color.RED) > 100);
    }

    @Test
    public void managerRangesCountLinesBeforeBarsAndCentreOnZero() {
        // A NaN in the last slot; the ranges are read right after construction, with no wrapper or
        // show call.
        BaseLineChartManager<float[]> manager = new BaseLineChartManager<float[]>(mActivity, new float[]{-2f, 5f, Float.NaN}) {
            @Override
            protected ILine createLine(float[] data) {
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    entries.add(new Entry(i, data[i]));
                }
                return new DefaultLine(Arrays.asList(new MPLine.Builder().setValues(entries).build()));
            }

            @Override
            protected IBar createBar(float[] data) {
                return new DefaultBar(Arrays.asList(new MPBar.Builder()
                        .setValues(Arrays.asList(new BarEntry(0, 9f), new BarEntry(1, 1f))).build()));
            }

            @Override
            protected void afterMaxMinInit() {
                // Centre-zero pairs make the range symmetric about zero from the largest magnitude
                // over all series: 9 from the bars gives 9 to -9, wider than the line's -2 to 5.
                setLeftMinMax(getAllCenterZeroPairs());
            }
        };
        // Series 0 is the line (NaN slots left out), series 1 the bars.
        assertEquals(5f, manager.getMaxMin(0).getMax(), 0.001f);
        assertEquals(-2f, manager.getMaxMin(0).getMin(), 0.001f);
        // The bar series min is 1, from bars 9 and 1.
        assertEquals(1f, manager.getMaxMin(1).getMin(), 0.001f);
        assertEquals(9f, manager.getLeftMinMax().getMax(), 0.001f);
        assertEquals(-9f, manager.getLeftMinMax().getMin(), 0.001f);
    }
}

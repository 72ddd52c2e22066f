/*
 * Sets up and drives bar and line charts built on MPAndroidChart's BarLineChartBase. When
 * constructed, initSet turns off drag and scaling, shows only the first left Y axis, sets a border
 * colour and width with zero minimum offset, and installs its own touch listener and highlighter.
 * Chained setters then swap axis renderers, borders, markers and grid styles, and the highlight
 * helpers turn a data entry into a pixel-placed Highlight. zoomByCount resets the zoom, then zooms
 * X so about showZoomCount entries fill the view. initOnEntryXAxisLabels has to run before
 * refreshBarXAxisLabels, which does nothing until that renderer exists.
 */
package com.calnetor.common_chart_v2.controller;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.R;
import com.calnetor.common_chart_v2.components.MarkerColorBall;
import com.calnetor.common_chart_v2.components.MarkerMultipleBall;
import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.formatter.TimeFormatter;
import com.calnetor.common_chart_v2.highlight.ChartHighlighterV2;
import com.calnetor.common_chart_v2.listener.DefaultBarLineChartTouchListener;
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer;
import com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class BaseBarLineController<T extends BarLineChartBase> extends BaseChartController<T>
{
    public boolean isLightTheme = false;
    public String leftUnit = "";
    public String rightUnit = "";

    protected boolean isAutoTheme;
    //自动缩放
    public int showZoomCount = -1;

    /**
     * Created lazily by initOnEntryXAxisLabels; while it is null, refreshBarXAxisLabels returns
     * without doing anything.
     */
    protected PositionOnEntryXAxisRenderer onEntryXAxisRenderer;

    public BaseBarLineController(BarLineChartBase chart)
    {
        super(chart);
    }

    @Override
    protected void initSet()
    {
        super.initSet();
        // Drag and scaling start off; openHighlight turns drag back on, and zoomByCount turns on X
        // scaling.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);


        // Walks every Y axis index. Each right axis is disabled and only left axis 0 stays
        // enabled, so extra axes must be enabled by the caller.
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++)
        {
            mChart.getAxisRight(i).setEnabled(false);
            mChart.getAxisLeft(i).setEnabled(i == 0);
        }

        // Only sets the border's look; the border is drawn only once setBorder or openBorder
        // switches drawing on.
        mChart.setBorderWidth(1f);
        mChart.setBorderColor(ChartConstant.COLOR_H3);

        //不留空
        mChart.setMinOffset(0);

        // Replaces the chart's default touch handling, giving the new listener the viewport
        // handler's touch matrix.
        mChart.setOnTouchListener(new DefaultBarLineChartTouchListener(mChart, mChart.getViewPortHandler().getMatrixTouch(), 3f));
        // The cast holds because BarLineChartBase implements this data provider interface.
        mChart.setHighlighter(new ChartHighlighterV2((BarLineScatterCandleBubbleDataProvider) mChart));
    }

    /**
     * Returns the base controller type, so methods of this class are not reachable later in the
     * same call chain.
     */
    public BaseChartController setXAxis(XAxisRenderer xAxisRenderer)
    {
        mChart.setXAxisRenderer(xAxisRenderer);
        return this;
    }

    public BaseChartController setYAxisLeft(YAxisRenderer yAxisLeftRenderer)
    {
        mChart.setRendererLeftYAxis(yAxisLeftRenderer, 0);
        return this;
    }

    public BaseChartController setYAxisRight(YAxisRenderer yAxisRightRenderer)
    {
        mChart.setRendererRightYAxis(yAxisRightRenderer, 0);
        return this;
    }

    /**
     * idx picks which of the chart's several left axes gets the renderer; the two-argument forms
     * above always use index 0.
     */
    public BaseChartController setYAxisLeft(YAxisRenderer yAxisLeftRenderer, int idx)
    {
        mChart.setRendererLeftYAxis(yAxisLeftRenderer, idx);
        return this;
    }

    public BaseChartController setYAxisRight(YAxisRenderer yAxisRightRenderer, int idx)
    {
        mChart.setRendererRightYAxis(yAxisRightRenderer, idx);
        return this;
    }

    //设置坐标轴最小值为0
    public void setLeftStartAtZero(int idx)
    {
        // Fixes only the minimum at 0; the maximum still follows the data or earlier settings.
        mChart.getAxisLeft(idx).setAxisMinimum(0f);
    }

    public BaseBarLineController setBorder(int color, int width)
    {
        mChart.setDrawBorders(true);
        mChart.setBorderColor(color);
        mChart.setBorderWidth(width);

        return this;
    }

    public BaseChartController openBorder()
    {
        mChart.setDrawBorders(true);
        mChart.setBorderColor(ChartConstant.COLOR_H7);
        mChart.setBorderWidth(ChartConstant.DP_STROKE_DEFAULT);
        return this;
    }

    /**
     * Uses the transformer for the data set's own axis and axis index to map the entry to pixels.
     * A NaN y is placed at 0, so an entry (3, NaN) gets the pixel for (3, 0), while the Highlight
     * keeps the original NaN y. index is passed as the data set index.
     */
    public Highlight buildHighlightByEntry(Entry entry, IDataSet data, int index)
    {
        MPPointD position = mChart.getTransformer(data.getAxisDependency(), data.getAxisDependencyIndex()).getPixelForValues(entry.getX(), Float.isNaN(entry.getY()) ? 0f : entry.getY());
        return new Highlight(
                entry.getX(),
                entry.getY(),
                (float) position.x,
                (float) position.y,
                index,
                data.getAxisDependency());
    }

    /**
     * highlightValue is called with false, so the chart's value-selected listener is not notified.
     */
    public void showChartHighLight(Entry entry, IDataSet data, int index)
    {
        Highlight highlight = buildHighlightByEntry(entry, data, index);
        mChart.highlightValue(highlight, false);
    }


    public BaseBarLineController setGridBackground(int color)
    {
        mChart.setGridBackgroundColor(color);
        mChart.setDrawGridBackground(true);
        return this;
    }

    public BaseBarLineController setAutoScaleMinMaxEnabled(boolean enabled)
    {
        mChart.setAutoScaleMinMaxEnabled(enabled);
        return this;
    }

    /**
     * Takes no flag and always turns pinch zoom off.
     */
    public BaseBarLineController setPinchZoom()
    {
        mChart.setPinchZoom(false);
        return this;
    }

    public BaseBarLineController setDoubleTapToZoomEnabled(boolean enable)
    {
        mChart.setDoubleTapToZoomEnabled(enable);
        return this;
    }

    /**
     * Converts a touch point to chart values using the transformer of left axis 0, so the result
     * is in that axis's scale even when the data sits on another axis.
     */
    public MPPointD getPosByXy(float x, float y)
    {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT, 0).getValuesByTouchPoint(x, y);
    }

    public BaseBarLineController setXTimeFormmater(String format)
    {
        mChart.getXAxis().setValueFormatter(new TimeFormatter(format));
        return this;
    }

    /**
     * The X renderer is set every time, while a null Y renderer is skipped and the renderer
     * already installed for that axis stays.
     */
    public BaseBarLineController setAxisRenderer(XAxisRenderer xAxisRenderer, YAxisRenderer yAxisLeftRenderer, YAxisRenderer yAxisRightRenderer)
    {
        mChart.setXAxisRenderer(xAxisRenderer);

        if (yAxisLeftRenderer != null)
        {
            mChart.setRendererLeftYAxis(yAxisLeftRenderer, 0);
        }
        if (yAxisRightRenderer != null)
        {
            mChart.setRendererRightYAxis(yAxisRightRenderer, 0);
        }

        return this;
    }

    /**
     * Element i goes to axis index i on each side. A shorter or null array leaves the renderers at
     * the other indices as they were.
     */
    public BaseBarLineController setAxisRenderer(XAxisRenderer xAxisRenderer, YAxisRenderer[] yAxisLeftRenderer, YAxisRenderer[] yAxisRightRenderer)
    {
        mChart.setXAxisRenderer(xAxisRenderer);

        if (yAxisLeftRenderer != null)
        {
            for (int i = 0; i < yAxisLeftRenderer.length; i++) {
                mChart.setRendererLeftYAxis(yAxisLeftRenderer[i], i);
            }
        }
        if (yAxisRightRenderer != null)
        {
            for (int i = 0; i < yAxisRightRenderer.length; i++) {
                mChart.setRendererRightYAxis(yAxisRightRenderer[i], i);
            }
        }

        return this;
    }

    /**
     * Only a BaseXAxisRenderer takes the entry list; with any other renderer the data is ignored.
     */
    public void notifyXAxisDataChanged(List<Entry> data)
    {
        XAxisRenderer xAxisRenderer = mChart.getRendererXAxis();
        if (xAxisRenderer instanceof BaseXAxisRenderer) {
            ((BaseXAxisRenderer) xAxisRenderer).setEntryList(data);
        }
    }

    /**
     * Turns on touch and drag but turns off tap-to-highlight, so a single tap no longer selects a
     * value.
     */
    public void openHighlight()
    {
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
    }

    /**
     * Each openMarker method replaces any marker set before and turns on marker drawing.
     */
    public void openMarkerColorBall()
    {
        mChart.setDrawMarkers(true);
        mChart.setMarker(new MarkerColorBall(mChart.getContext()));
    }

    public void openMarkerColorBall(int ballColor)
    {
        mChart.setDrawMarkers(true);
        mChart.setMarker(new MarkerColorBall(mChart.getContext(), ballColor));
    }

    public void openMarkerMultipleColorBall()
    {
        mChart.setDrawMarkers(true);
        mChart.setMarker(new MarkerMultipleBall(mChart));
    }

    /**
     * Dash pattern is 8 on and 4 off with no phase offset; the grid colour comes from the skin's
     * chart_limitline colour.
     */
    public void setYAxisGridDashedLine(YAxis leftAxis)
    {
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_limitline"));
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{  8, 4}, 0));
    }
    /**
     * Same dash as setYAxisGridDashedLine but uses the fixed light-theme colour resource instead
     * of the skin colour.
     */
    public void setYAxisGridDashedLineLight(YAxis leftAxis)
    {
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_limitline_light));
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{  8, 4}, 0));
    }

    public void openDrawZeroLine(YAxis leftAxis)
    {
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.parseColor("#333333"));
    }


    /**
     * Does nothing when there is no data or showZoomCount is zero or negative; with its default of
     * -1, zooming stays off until the field is set.
     */
    public void zoomByCount()
    {
        if ((getChart()).getData() == null || showZoomCount <= 0)
        {
            return;
        }

        (getChart()).setScaleXEnabled(true);
        // Counts entries in the data set that has the most entries, so the widest series sets the
        // zoom.
        int total = (getChart()).getData().getMaxEntryCountSet().getEntryCount();

        // Resets any earlier zoom first, so repeated calls do not multiply the zoom.
        mChart.fitScreen();

        // With total 120 and showZoomCount 30 the X zoom is 4x and Y stays 1x. When total is at or
        // below showZoomCount the chart stays fully fitted.
        if (total > showZoomCount)
        {

            mChart.zoom(total / (float)showZoomCount, 1f, 2000000, 0);

        }
    }

    /**
     * Builds and installs the renderer only once; later calls keep the existing instance even if
     * setXAxis has since installed a different renderer.
     */
    protected void initOnEntryXAxisLabels() {
        if (onEntryXAxisRenderer == null) {
            onEntryXAxisRenderer = new PositionOnEntryXAxisRenderer(mChart) {
                @Override
                protected void initDefault(XAxis xAxis) {
                    super.initDefault(xAxis);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setTextSize(10);
                    xAxis.setTextColor(ContextCompat.getColor(BaseBarLineController.this.mChart.getContext(), R.color.chart_axis_light));
                    xAxis.setAxisLineColor(ContextCompat.getColor(BaseBarLineController.this.mChart.getContext(), R.color.chart_border_light));
                }
            };

            setXAxis(onEntryXAxisRenderer);
        }

    }

    /**
     * Takes labels only from the first bar data set, as (x, label) pairs. Entries that are not
     * CommonBarEntry get no pair, so those x positions have no label.
     */
    protected void refreshBarXAxisLabels(CombinedData combinedData) {
        if (onEntryXAxisRenderer == null)
            return;

        // Missing bar data or a first set that is not a BarDataSet throws here; the exception is
        // printed and the previous labels stay as they were.
        try {
            List<BarEntry> barEntryList = ((BarDataSet) combinedData.getBarData().getDataSetByIndex(0)).getEntries();
            List<Pair<Float, String>> list = new ArrayList<>(barEntryList.size());
            for (int i = 0; i < barEntryList.size(); i++) {
                BarEntry entry = barEntryList.get(i);
                if (entry instanceof CommonBarEntry) {
                    list.add(new Pair<>(entry.getX(), ((CommonBarEntry)entry).getxStr()));
                }
            }

            onEntryXAxisRenderer.setXLabels(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

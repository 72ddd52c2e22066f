/*
 * Configures and styles a combined candlestick-and-line price chart and acts as its own line,
 * candle, marker and highlight provider. onSettings applies a light or dark settings object chosen
 * by theme, then registers this instance in those four roles. Line and candle models are held in
 * fields and turned into styled library data sets by the two setDataSetWithStyle overloads, while
 * setAxisExtra places date labels from the label list and pads the x range. Two markers, a date
 * along the bottom and a close price on the left, are filled from the KLineBean.DataBean attached
 * to the touched entry, and highlights are mirrored onto related charts.
 */
package com.calnetor.iia.module_chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.ICandle;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPCandle;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.IMarkerView;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class KLineChart extends BaseCombinedChart<SimpleMarkerView> implements ILine, ICandle, IMarkerView<SimpleMarkerView>, OnChartHighlightListener {

    /**
     * Date labels, one per x slot; setLabels replaces this by reference and may set it to null,
     * which setAxisExtra tolerates.
     */
    private List<MPExtra> mLabels = new ArrayList<>();
    /**
     * Starts as a private list, but setLines swaps in the caller's list, after which setLine
     * clears and refills that caller-owned list.
     */
    private List<MPLine> mLines = new ArrayList<>();
    /**
     * Null until setCandle is called.
     */
    private MPCandle mCandle;

    public KLineChart(Context context) {
        super(context);
    }

    public KLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KLineChart(Context context, ChartTheme theme) {
        super (context, theme);
    }

    @Override
    protected void onSettings() {
        // Any theme other than THEME_LIGHT falls through to the dark settings.
        if (getTheme() == ChartTheme.THEME_LIGHT) {
            LightSettings lightSettings = new LightSettings(this);
            lightSettings.initSettings();
        } else {
            DarkSettings darkSettings = new DarkSettings(this);
            darkSettings.initSettings();
        }
        // Registers this chart in each of the four roles it implements, after the theme settings
        // have run.
        setLineImp(this);
        setCandleImp(this);
        setMarkerView(this);
        setOnChartHighlightListener(this);
    }

    @Override
    protected Description refreshDescription() {
        return null;
    }

    @Override
    protected void setAxisExtra() {
        // Keys are absolute x values, so position i is shifted by the first label's index; labels
        // built by KLineDataLoader start at index 0, so there the key equals the slot number.
        SparseArray<String> labels = new SparseArray<>();
        if (mLabels != null && mLabels.size() > 0) {
            int index = mLabels.get(0).getIndex();
            // Only the positions chosen by ChartTool get a label; the size check drops any
            // position past the list end, and a zero timestamp, which the loader gives to padding
            // slots, yields no label.
            for (int i : ChartTool.getShowingLabelsPosition(mLabels.size(), 3, 0)) {
                if (mLabels.size() > i && mLabels.get(i).getTimeStamp() != 0) {
                    labels.put(i + index, ChartHelper.getFormatTime(mLabels.get(i).getTimeStamp(),
                            "yyyy-MM-dd"));
                }
            }
        }
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        xAxis.setLabels(labels);
        // Half a slot of margin on each side so the outer candles sit inside the axis range; with
        // bar data present the margin is half the bar width instead. Example: x from 0 to 59 with
        // no bars gives an axis from -0.425 to 59.425.
        float xOffset = 0.425f;
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            xOffset = mData.getBarData().getBarWidth() / 2;
        }
        xAxis.setAxisMaximum(mData.getXMax() + xOffset);
        xAxis.setAxisMinimum(mData.getXMin() - xOffset);
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] yLeftRenderer, YAxisRenderer[] yRightRenderer) {
        // Both loops give every left and right y-axis renderer the same look; each one must be a
        // BaseYAxisRenderer or the cast throws ClassCastException.
        YAxisRenderer renderer;
        int size = yLeftRenderer.length;
        for (int i = 0; i < size; i++) {
            renderer = yLeftRenderer[i];
            ((BaseYAxisRenderer) renderer).setAlpha(123);
            ((BaseYAxisRenderer) renderer).setForStock(false);
            ((BaseYAxisRenderer) renderer).setForStockColor(false);
            ((BaseYAxisRenderer) renderer).setLabelBackground(false);
            ((BaseYAxisRenderer) renderer).setCommonLabelColor(ContextCompat.getColor(getContext(), R.color.color_W1_50Alpha));
        }
        size = yRightRenderer.length;
        for (int i = 0; i < size; i++) {
            renderer = yRightRenderer[i];
            ((BaseYAxisRenderer) renderer).setAlpha(123);
            ((BaseYAxisRenderer) renderer).setForStock(false);
            ((BaseYAxisRenderer) renderer).setForStockColor(false);
            ((BaseYAxisRenderer) renderer).setLabelBackground(false);
            ((BaseYAxisRenderer) renderer).setCommonLabelColor(ContextCompat.getColor(getContext(), R.color.color_W1_50Alpha));
        }
    }

    @Override
    public List<SimpleMarkerView> createMarkerView() {
        // The two markers share one layout and differ only in position, which setMarkerData and
        // setMarkerPosition switch on.
        SimpleMarkerView verticalMarkerView = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        SimpleMarkerView horizontalMarkerView = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        verticalMarkerView.setMarkerPosition(EMarkerPosition.MARKER_POS_BOTTOM);
        horizontalMarkerView.setMarkerPosition(EMarkerPosition.MARKER_POS_LEFT);
        List<SimpleMarkerView> list = new ArrayList<>();
        list.add(verticalMarkerView);
        list.add(horizontalMarkerView);
        return list;
    }

    @Override
    public void setMarkerData(SimpleMarkerView markerView, Entry entry) {
        MPMarkerInfo markerInfo = markerView.getMarkerInfo();
        // Only candle entries built by KLineDataLoader carry their DataBean, so moving-average
        // entries, which have no data, leave the marker value unchanged.
        if (entry.getData() != null) {
            KLineBean.DataBean dataBean = (KLineBean.DataBean) entry.getData();
            switch (markerView.getMarkerPosition()) {
                case MARKER_POS_BOTTOM:
                    markerInfo.setValue(dataBean.getDate());
                    break;
                case MARKER_POS_LEFT:
                    markerInfo.setValue(String.valueOf(dataBean.getClose()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setMarkerPosition(SimpleMarkerView markerView, Canvas canvas, float[] valuePoints) {
        float top = mViewPortHandler.contentHeight();
        float right = mViewPortHandler.contentWidth();
        float offsetTop = Utils.convertPixelsToDp(mViewPortHandler.offsetTop());
        float offsetBottom = Utils.convertPixelsToDp(mViewPortHandler.offsetBottom());
        float offsetLeft = Utils.convertPixelsToDp(mViewPortHandler.offsetLeft());
        float offsetRight = Utils.convertPixelsToDp(mViewPortHandler.offsetRight());
        float xAxisYOffset = Utils.convertPixelsToDp(mXAxis.getYOffset());
        float extraBottom = Utils.convertPixelsToDp(getExtraBottomOffset());
        switch (markerView.getMarkerPosition()) {
            case MARKER_POS_BOTTOM:
                // If the right half of a centred marker would leave the content area it is
                // right-aligned to the touch x, if the left half would leave it the marker starts
                // at x, otherwise it is centred. Example: width 100 at x 20 near the left edge is
                // drawn from x 20. The y is contentHeight plus the extra bottom offset, just under
                // the content area.
                if (!mViewPortHandler.isInBounds(valuePoints[0] + markerView.getWidth() / 2, valuePoints[1])) {
                    markerView.draw(canvas, (valuePoints[0] - markerView.getWidth()), top + extraBottom);
                } else if (!mViewPortHandler.isInBounds(valuePoints[0] - markerView.getWidth() / 2, valuePoints[1])) {
                    markerView.draw(canvas, valuePoints[0], top + extraBottom);
                } else {
                    markerView.draw(canvas, (valuePoints[0] - markerView.getWidth() / 2), top + extraBottom);
                }
                break;
            case MARKER_POS_LEFT:
                // Vertical counterpart: near the top the marker hangs below the point, near the
                // bottom it sits above it, otherwise it is centred on the point; x stays pinned at
                // the left offset.
                if (!mViewPortHandler.isInBounds(valuePoints[0], valuePoints[1] - markerView.getHeight() / 2)) {
                    markerView.draw(canvas, offsetLeft + 0, valuePoints[1]);
                } else if (!mViewPortHandler.isInBounds(valuePoints[0], valuePoints[1] + markerView.getHeight() / 2)) {
                    markerView.draw(canvas, offsetLeft + 0, valuePoints[1] - markerView.getHeight());
                } else {
                    markerView.draw(canvas, offsetLeft + 0, valuePoints[1] - markerView.getHeight() / 2);
                }
                break;
            case MARKER_POS_RIGHT:
                // Same vertical rule, with x set so the marker's right edge meets the content
                // width plus the right offset.
                if (!mViewPortHandler.isInBounds(valuePoints[0], valuePoints[1] - markerView.getHeight() / 2)) {
                    markerView.draw(canvas, mViewPortHandler.contentWidth() - markerView.getWidth() + offsetRight, valuePoints[1]);
                } else if (!mViewPortHandler.isInBounds(valuePoints[0], valuePoints[1] + markerView.getHeight() / 2)) {
                    markerView.draw(canvas, mViewPortHandler.contentWidth() - markerView.getWidth() + offsetRight, valuePoints[1] - markerView.getHeight());
                } else {
                    markerView.draw(canvas, mViewPortHandler.contentWidth() - markerView.getWidth() + offsetRight, valuePoints[1] - markerView.getHeight() / 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int itemIndex) {
        // A null or empty array still reaches highlightValues, but related charts are only updated
        // when a first highlight exists, using its x and y.
        highlightValues(highlights);
        if (highlights != null && highlights.length > 0) {
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), highlights[0].getX(), highlights[0].getY()));
        }
    }

    @Override
    public void onLongPressEnd() {
        // Clears this chart's highlight and those of the related charts together.
        highlightValues(null);
        setRelationChartsHighlight(null);
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight, boolean selection, int itemIndex) {
        // Deselection clears both; selection rebuilds highlights for this chart and the related
        // charts from the same entry so they stay in step.
        if (!selection) {
            highlightValues (null);
            setRelationChartsHighlight(null);
        } else {
            highlightValues(HighlightHelper.getHighlightsForEvent(this, e));
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), e));
        }
    }

    public void setLabels(List<MPExtra> labels) {
        this.mLabels = labels;
    }

    @Override
    public List<MPLine> getLines() {
        return mLines;
    }

    @Override
    public void setLine (MPLine line) {
        // Replaces any existing lines with this single one, in whichever list mLines currently
        // references.
        mLines.clear();
        mLines.add(line);
    }

    @Override
    public void setLines(List<MPLine> lines) {
        this.mLines = lines;
    }

    @Override
    public LineDataSet setDataSetWithStyle(MPLine line) {
        // Each call builds a fresh data set from the line model.
        LineDataSet dataSet = new LineDataSet(line.getValues(), line.getName());
        dataSet.setColor(line.getColor());
        dataSet.setDrawCircles(line.isDrawCircle());
        // LineDataSet.setLineWidth converts its dp argument back to pixels, so passing 3 px
        // expressed in dp yields a 3-pixel stroke on any screen density.
        dataSet.setLineWidth(Utils.convertPixelsToDp(3f));
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        dataSet.setMode(line.getMode());
        dataSet.setDrawFilled(line.isFill());
        dataSet.setAxisDependency(line.getDependency());
        dataSet.setAxisDependencyIndex(line.getDependencyIndex());
        // Highlighting is off for line sets, so touch highlights come only from the candle set.
        dataSet.setHighlightEnabled(false);
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setDrawHorizontalHighlightIndicator(line.isDrawHorizontalHighlightIndicator());
        dataSet.setFillColor(line.getFillColor());
        dataSet.setFillAlpha(51);
        return dataSet;
    }

    @Override
    public MPCandle getCandle() {
        return mCandle;
    }

    @Override
    public void setCandle(MPCandle candle) {
        this.mCandle = candle;
    }

    @Override
    public CandleDataSet setDataSetWithStyle(MPCandle candle) {
        CandleDataSet candleDataSet = new CandleDataSet(candle.getValues(), candle.getName());
        candleDataSet.setDrawValues(false);
        candleDataSet.setDrawHighlightIndicators(true);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // If both colour sources are set, the colour list is applied second and wins.
        if (candle.getColors() != null) {
            candleDataSet.setColors(candle.getColors());
        }
        if (candle.getColorList() != null) {
            candleDataSet.setColors(candle.getColorList());
        }
        // This value is the chart library's "no colour", so a candle that closes at its open takes
        // its own colour from the lists above.
        candleDataSet.setNeutralColor(0x112233);
        // Same red and green that KLineDataLoader assigns to rising and falling candles.
        candleDataSet.setIncreasingColor(ContextCompat.getColor(getContext(), R.color.color_R3_80alpha));
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingColor(ContextCompat.getColor(getContext(), R.color.color_G3_80alpha));
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        // Shadows (wicks) take the candle's own colour.
        candleDataSet.setShadowColorSameAsCandle(true);
        candleDataSet.setDrawHorizontalHighlightIndicator(candle.isDrawHorizontalHighlightIndicator());
        return candleDataSet;
    }

}

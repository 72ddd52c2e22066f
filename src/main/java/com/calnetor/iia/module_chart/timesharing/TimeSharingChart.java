/*
 * Draws an intraday price chart whose X axis is labelled from 09:30 to 15:00, with a left Y axis
 * for price and a right Y axis for percent change against a base value. onSettings applies a
 * theme-specific settings object and then registers the chart itself as line styler, marker
 * provider and highlight listener, which is how setDataSetWithStyle, createMarkerView,
 * setMarkerData and setMarkerPosition reach the base chart. The suspension flag set through
 * setSuspension is read by show, setAxisExtra and refreshDescription. When it is true, the axes
 * are disabled, values are cleared and a centred "停牌" description is returned. Long presses and
 * selections copy the highlight onto the related charts.
 */
package com.calnetor.iia.module_chart.timesharing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.common_chart.base.BaseLineChart;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.drawable.IndicatorDrawable;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.IMarkerView;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingChart extends BaseLineChart<SimpleMarkerView> implements ILine, IMarkerView<SimpleMarkerView>, OnChartHighlightListener {

    /**
     * 是否停牌
     */
    private boolean mIsSuspension = false;
    /**
     * Series handed to the base chart through getLines; setLine empties and refills this list,
     * while setLines swaps in the caller's list object itself.
     */
    private List<MPLine> mLines = new ArrayList<>();

    public TimeSharingChart(Context context) {
        super(context);
    }

    public TimeSharingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSharingChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeSharingChart(Context context, ChartTheme theme) {
        super(context, theme);
    }

    @Override
    protected void onSettings() {

        // Any theme other than THEME_LIGHT falls through to the dark settings.
        if (getTheme() == ChartTheme.THEME_LIGHT) {

            LightSettings settings = new LightSettings(this);
            settings.initSettings();
        } else {

            DarkSettings settings = new DarkSettings(this);
            settings.initSettings();
        }

        // Registration runs after the theme settings, so the chart's own styling, marker and
        // highlight callbacks are the ones left in place.
        setLineImp(this);
        setMarkerView(this);
        setOnChartHighlightListener(this);
    }

    @Override
    public void show() {
        super.show();

        if (mIsSuspension) {
            // Runs after the base show, so a suspended chart drops whatever values it was given
            // and is left with only the description from refreshDescription.
            clearValues();
        }
    }

    @Override
    protected void setAxisExtra() {

        //---- X轴 ----//
        BaseXAxis xAxis = (BaseXAxis)getXAxis();
        xAxis.setEnabled(!mIsSuspension);
        // The axis labels come from the sparse array below, keyed by x index; 11:30/13:00 sits at
        // 120, halfway between 0 and 240, so each index stands for one session minute.
        xAxis.setLabelCount(3, true);
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "09:30");
        // Indices 60 and 180 get empty strings, so positions are defined there but no text is
        // shown.
        labels.put(60, "");
        labels.put(120, "11:30/13:00");
        labels.put(180, "");
        labels.put(240, "15:00");
        xAxis.setLabels(labels);

        //---- Y轴 (左) ----//
        if (mAxisLeft.length > 0 && mAxisLeft[0] != null) {
            YAxis leftYAxis = mAxisLeft[0];
            // All left-axis settings, not just the base line, are applied only when a left base
            // value array exists.
            if (getLeftBaseValue() != null) {
                // Old limit lines are removed first so that repeated calls leave a single base
                // line instead of stacking one per refresh.
                leftYAxis.removeAllLimitLines();
                Float baseValue = getLeftBaseValue()[0];
                // A null or NaN base value skips the dashed line but still lets the axis settings
                // below run.
                if (baseValue != null && !Float.isNaN(baseValue)) {
                    LimitLine lineBase = new LimitLine(baseValue, "");
                    lineBase.setLineWidth(Utils.convertPixelsToDp(1));
                    lineBase.setLineColor(getLineColor());
                    // Dash pattern is 8 drawn, 4 blank, with no phase shift.
                    lineBase.enableDashedLine(8f, 4f, 0f);
                    leftYAxis.addLimitLine(lineBase);
                }
                leftYAxis.setEnabled(!mIsSuspension);
                leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                leftYAxis.setLabelCount(5, true);
                leftYAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL));
            }
        }

        //---- Y轴 (右) ----//
        if (mAxisRight.length > 0 && mAxisRight[0] != null) {
            YAxis rightYAxis = mAxisRight[0];
            rightYAxis.setEnabled(!mIsSuspension);
            rightYAxis.setDrawLabels(true);
            // Only two forced labels, so the right axis shows the top and bottom percent of its
            // range.
            rightYAxis.setLabelCount(2, true);
            rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            rightYAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT));
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer renderer, YAxisRenderer[] leftRenders, YAxisRenderer[] rightRenders) {

        // Left and right renderers get identical settings: theme alpha, stock red/green label
        // colouring from the color_R7 and color_G3 resources, and no label background.
        for (YAxisRenderer render : leftRenders) {
            BaseYAxisRenderer baseYAxisRenderer = (BaseYAxisRenderer)render;
            baseYAxisRenderer.setAlpha(getTextAlpha());
            baseYAxisRenderer.setForStock(true);
            //是否开启标签的颜色
            baseYAxisRenderer.setForStockColor(true);
            //是否开启标签的背景色
            baseYAxisRenderer.setLabelBackground(false);
            baseYAxisRenderer.setRed(ContextCompat.getColor(getContext(), R.color.color_R7));
            baseYAxisRenderer.setGreen(ContextCompat.getColor(getContext(), R.color.color_G3));
            baseYAxisRenderer.setCommonLabelColor(getLineColor());
        }

        for (YAxisRenderer render : rightRenders) {
            BaseYAxisRenderer baseYAxisRenderer = (BaseYAxisRenderer)render;
            baseYAxisRenderer.setAlpha(getTextAlpha());
            baseYAxisRenderer.setForStock(true);
            //是否开启标签的颜色
            baseYAxisRenderer.setForStockColor(true);
            //是否开启标签的背景色
            baseYAxisRenderer.setLabelBackground(false);
            baseYAxisRenderer.setRed(ContextCompat.getColor(getContext(), R.color.color_R7));
            baseYAxisRenderer.setGreen(ContextCompat.getColor(getContext(), R.color.color_G3));
            baseYAxisRenderer.setCommonLabelColor(getLineColor());
        }
    }

    @Override
    protected Description refreshDescription() {
        //当停牌时增加提示
        if (mIsSuspension) {
            // A fresh Description is built on each call, centred on the current content area, so
            // it follows layout changes; null is returned when trading is not suspended.
            Description description = new Description();
            description.setText("停牌");
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextSize(24);
            description.setTextColor(getTextColor());
            description.setPosition(getViewPortHandler().getContentCenter().x, getViewPortHandler().getContentCenter().y);
            return description;
        }
        return null;
    }

    public void setSuspension(boolean isSuspension) {
        // Only stores the flag; it takes effect the next time show, setAxisExtra or
        // refreshDescription runs.
        mIsSuspension = isSuspension;
    }

    @Override
    public List<MPLine> getLines() {
        return mLines;
    }

    @Override
    public void setLine(MPLine line) {
        // Clears the current list in place, so after setLines it also empties the list the caller
        // passed in.
        mLines.clear();
        mLines.add(line);
    }

    @Override
    public void setLines(List<MPLine> lines) {
        mLines = lines;
    }

    public void twinkle(IndicatorDrawable drawable) {
        mAnimator.twinkle(drawable);
    }

    @Override
    public LineDataSet setDataSetWithStyle(MPLine line) {
        // Entry values and the name come straight from the MPLine; the line width is 3 pixels
        // converted to dp.
        LineDataSet dataSet = new LineDataSet(line.getValues(), line.getName());
        dataSet.setColor(line.getColor());
        dataSet.setDrawCircles(line.isDrawCircle());
        dataSet.setLineWidth(Utils.convertPixelsToDp(3));
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9);
        dataSet.setMode(line.getMode());
        dataSet.setDrawFilled(line.isFill());
        dataSet.setHighlightEnabled(line.isHighlightEnable());
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setDrawHorizontalHighlightIndicator(line.isDrawHorizontalHighlightIndicator());
        dataSet.setAxisDependency(line.getDependency());
        dataSet.setAxisDependencyIndex(line.getDependencyIndex());
        dataSet.setDrawFilled(line.isFill());
        // The fill drawable is used only on API 18 or later with the light theme; the dark theme
        // and older APIs fall back to a flat fill colour with alpha.
        if (Utils.getSDKInt() >= 18 && getTheme() == ChartTheme.THEME_LIGHT) {
            dataSet.setFillDrawable(line.getFillDrawable());
        } else {
            dataSet.setFillColor(line.getFillColor());
            dataSet.setFillAlpha(line.getFillAlpha());
        }
        return dataSet;
    }

    @Override
    public List<SimpleMarkerView> createMarkerView() {
        // All three markers inflate the same layout and differ only in the edge they are placed
        // against.
        SimpleMarkerView markerBottom = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        SimpleMarkerView markerLeft = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        SimpleMarkerView markerRight = new SimpleMarkerView(getContext(), R.layout.marker_simple);

        markerBottom.setMarkerPosition(EMarkerPosition.MARKER_POS_BOTTOM);
        markerLeft.setMarkerPosition(EMarkerPosition.MARKER_POS_LEFT);
        markerRight.setMarkerPosition(EMarkerPosition.MARKER_POS_RIGHT);

        List<SimpleMarkerView> markers = new ArrayList<>();
        markers.add(markerBottom);
        markers.add(markerLeft);
        markers.add(markerRight);
        return markers;
    }

    @Override
    public void setMarkerData(SimpleMarkerView marker, Entry e) {
        MPMarkerInfo markerInfo = marker.getMarkerInfo();
        Object object = e.getData();
        // Entries without attached data leave the marker info untouched; any other data is cast to
        // PointsBean, which is what TimeSharingDataLoader stores in each close-price entry.
        if (object != null) {
            TimeSharingBean.DataBean.PointsBean data = (TimeSharingBean.DataBean.PointsBean)e.getData();
            switch (marker.getMarkerPosition()) {
                case MARKER_POS_BOTTOM: {
                    markerInfo.setValue(data.getBarTime());
                    break;
                }
                case MARKER_POS_LEFT: {
                    markerInfo.setValue(ChartHelper.anyNumber2StringWithUnit(data.getClosePrice()));
                    break;
                }
                case MARKER_POS_RIGHT: {
                    // Percent change is (close − base) / base, using the first left base value.
                    // For example, close 10.5 with base 10 gives 0.05.
                    float baseValue = getLeftBaseValue()[0];
                    markerInfo.setValue(ChartHelper.anyNumber2StringWithPercent((float) (((data.getClosePrice() - baseValue) / baseValue))));
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void setMarkerPosition(SimpleMarkerView marker, Canvas canvas, float[] pos) {

        float height = mViewPortHandler.contentHeight();
        float width = mViewPortHandler.contentWidth();
        float offsetTop = Utils.convertPixelsToDp(mViewPortHandler.offsetTop());
        float offsetBottom = Utils.convertPixelsToDp(mViewPortHandler.offsetBottom());
        float offsetLeft = Utils.convertPixelsToDp(mViewPortHandler.offsetLeft());
        float offsetRight = Utils.convertPixelsToDp(mViewPortHandler.offsetRight());
        float offsetBase = Utils.convertPixelsToDp(mXAxis.getYOffset());
        float offsetExtraBottom = Utils.convertPixelsToDp(getExtraBottomOffset());

        switch (marker.getMarkerPosition()) {
            case MARKER_POS_BOTTOM: {

                // The bottom marker sits below the content area at content height plus the extra
                // bottom offset. If its right half would leave the viewport, its right edge is
                // placed at pos[0]; if its left half would leave, its left edge is placed there;
                // otherwise it is centred. For example, width 80 at x 300 is drawn from 260.
                if (!mViewPortHandler.isInBounds(pos[0] + marker.getWidth() / 2, pos[1])) {
                    marker.draw(canvas, pos[0] - marker.getWidth(), height + offsetExtraBottom);
                } else if (!mViewPortHandler.isInBounds(pos[0] - marker.getWidth() / 2, pos[1])) {
                    marker.draw(canvas, pos[0], height + offsetExtraBottom);
                } else {
                    marker.draw(canvas, pos[0] - marker.getWidth() / 2, height + offsetExtraBottom);
                }
                break;
            }
            case MARKER_POS_LEFT: {

                // The left marker stays at the left offset. If its top half would leave the
                // viewport, its top is placed at pos[1]; if its bottom half would leave, its
                // bottom is placed there; otherwise it is centred vertically.
                if (!mViewPortHandler.isInBounds(pos[0], pos[1] - marker.getHeight() / 2)) {
                    marker.draw(canvas, 0f + offsetLeft, pos[1]);
                } else if (!mViewPortHandler.isInBounds(pos[0], pos[1] + marker.getHeight() / 2)) {
                    marker.draw(canvas, 0f + offsetLeft, pos[1] - marker.getHeight());
                } else {
                    marker.draw(canvas, 0f + offsetLeft, pos[1] - marker.getHeight() / 2);
                }
                break;
            }
            case MARKER_POS_RIGHT: {

                if (!mViewPortHandler.isInBounds(pos[0], pos[1] - marker.getHeight() / 2)) {
                    // The right marker uses the same vertical rules, with its right edge aligned
                    // to the content width plus the right offset.
                    marker.draw(canvas, width - marker.getWidth() + offsetRight, pos[1]);
                } else if (!mViewPortHandler.isInBounds(pos[0], pos[1] + marker.getHeight() / 2)) {
                    marker.draw(canvas, width - marker.getWidth() + offsetRight, pos[1] - marker.getHeight());
                } else {
                    marker.draw(canvas, width - marker.getWidth() + offsetRight, pos[1] - marker.getHeight() / 2);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLongPressStart(Highlight[] hs, int touchDownAt) {
        // Applies the long-press highlights here first; related charts are matched only by the x
        // and y of the first highlight.
        highlightValues(hs);
        // 重置其他图表的 Highlights
        if (hs != null && hs.length > 0) {
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), hs[0].getX(), hs[0].getY()));
        }
    }

    @Override
    public void onLongPressEnd() {
        // Passing null for both this chart and its related charts hides every highlight when the
        // press ends.
        highlightValues(null);
        setRelationChartsHighlight(null);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean showPopup, int event) {
        if (showPopup) {
            // 拿到高亮所在的字图
            highlightValues(HighlightHelper.getHighlightsForEvent(this, e));
            // 重置其他图表的 Highlights
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), e));
        } else {
            // 空的会隐藏
            highlightValues(null);
            setRelationChartsHighlight(null);
        }
    }

    private int getLineColor() {

        // The light theme uses color_H7 for lines and the dark theme uses color_W1_50Alpha; this
        // colour is shared by the base limit line and the axis label colour.
        return getTheme() == ChartTheme.THEME_LIGHT ? ContextCompat.getColor(getContext(), R.color.color_H7) : ContextCompat.getColor(getContext(), R.color.color_W1_50Alpha);
    }

    private int getTextColor() {

        // Description text colour: color_H7 in the light theme, color_W1_10Alpha in the dark
        // theme.
        return getTheme() == ChartTheme.THEME_LIGHT ? ContextCompat.getColor(getContext(), R.color.color_H7) : ContextCompat.getColor(getContext(), R.color.color_W1_10Alpha);
    }

    private int getTextAlpha() {

        // Axis label alpha: fully opaque (255) in the light theme, 123 in the dark theme.
        return getTheme() == ChartTheme.THEME_LIGHT ? 255 : 123;
    }

}

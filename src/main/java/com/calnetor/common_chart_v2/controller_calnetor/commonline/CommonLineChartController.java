/*
 * Sets up a combined line chart on top of BaseCombinedController. The constructors record the
 * colour mode, run the beforeInit hook, can install the default marker, and then install X, left
 * and right axis renderers whose initDefault sets text size, label count, formatters and colours.
 * Colours come from skin attributes when isAutoTheme is on; otherwise they come from fixed
 * resources chosen by isLightTheme. Every setData variant ends in setData(CombinedData), which
 * refreshes the X labels, hands the data to the base class, refreshes the chart and zooms by
 * count. The variants add, in turn, a zoom to a visible entry count, a Y animation on first load,
 * or recolouring of the first three line sets.
 */
package com.calnetor.common_chart_v2.controller_calnetor.commonline;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart_v2.controller.BaseCombinedController;
import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.data.CommonLineEntry;
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2;
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2;
import com.calnetor.common_chart_v2.utils.NumberFormatUtils;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class CommonLineChartController extends BaseCombinedController<CombinedChart> {

    /** Without the default marker (highlighting can be opened later with openHighlight()). */
    public CommonLineChartController(CombinedChart chart) {
        this(chart, false);
    }

    public CommonLineChartController(CombinedChart chart, boolean showMarker) {
        // With autoLineColor defaulting to true, axis and line colours come from skin attributes.
        this(chart, showMarker, true);
    }

    public CommonLineChartController(CombinedChart chart, boolean showMarker, boolean autoLineColor) {
        super(chart);
        // Set before beforeInit and the axis setup below, so the colour choices made during
        // construction see the caller's value.
        this.isAutoTheme = autoLineColor;
        // Subclass hook; because it runs inside the constructor, a subclass's own field
        // initialisers have not run yet when it is called.
        beforeInit();
        if (showMarker) {
            openDefaultMarker();
        }
        if (chart != null) {
            onSetXAxis(chart.getXAxis());
            onSetYAxis();
        }
    }

    @Override
    public void setData(CombinedData data) {

        // Runs on the incoming data before the base class stores it; after storing, the chart is
        // refreshed and then zoomed.
        refreshBarXAxisLabels(data);

        super.setData(data);
        refresh();
        zoomByCount();
    }

    public void setDataByMaxCount(CombinedData data, float maxCount) {
        if (data != null) {
            setData(data);
            try {
                mChart.setScaleXEnabled(true);
                // The zoom factor is the entry count of the largest set divided by maxCount: 240
                // entries with maxCount 60 gives 4, so about 60 entries fit the view. fitScreen
                // resets the earlier zoom first, so the factor is not multiplied onto an older
                // one.
                float scale = ((IBarLineScatterCandleBubbleDataSet) data.getMaxEntryCountSet()).getEntryCount() / maxCount;
                mChart.fitScreen();
                mChart.zoom(scale, 1f, 20000f, 0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDataWithAnimateY(CombinedData data) {
        // The previous data is read before setData replaces it, so the 300 ms Y animation plays
        // only when the chart had no data before.
        CombinedData lastData = mChart.getData();
        setData(data);
        if (null == lastData) {
            mChart.animateY(300);
        }
    }

    protected void onSetXAxis(XAxis xAxis) {
        setXAxis(new BaseXAxisRenderer2(mChart) {
            @Override
            protected void initDefault(XAxis xAxis) {
                super.initDefault(xAxis);
                xAxis.setTextSize(10f);
                // Forcing three labels places them evenly from axis minimum to maximum, so the
                // formatter is asked for the first, middle and last positions.
                xAxis.setLabelCount(3, true);
                xAxis.setValueFormatter(getXValueFormatter());
                if (isAutoTheme) {
                    xAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_axis"));
                    xAxis.setAxisLineColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
                }else {
                    if (isLightTheme) {
                        xAxis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis_light));
                        xAxis.setAxisLineColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_border_light));
                    } else {
                        xAxis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis));
                        xAxis.setAxisLineColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_border));
                    }
                }
            }
        });
    }

    protected void onSetYAxis() {
        setYAxisLeft(new BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT) {
            @Override
            protected void initDefault(YAxis axis) {
                super.initDefault(axis);
                axis.setTextSize(10f);
                axis.setXOffset(0f);
                axis.setDrawGridLines(false);
                axis.setDrawAxisLine(false);
                // Four forced labels, with no grid lines or axis line drawn on this axis.
                axis.setLabelCount(4, true);
                axis.setValueFormatter(getYValueFormatter());
                if (isAutoTheme) {
                    axis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_axis"));
                    axis.setGridColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
                } else {
                    if (isLightTheme) {
                        axis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis_light));
                        axis.setGridColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_border_light));
                    } else {
                        axis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis));
                        axis.setGridColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_border));
                    }
                }
                // Clears any fixed minimum, so the axis range follows the data again.
                axis.resetAxisMinimum();
            }
        });

        // Same setup as the left axis, except that no grid colour is set.
        setYAxisRight(new BaseYAxisRenderer2(mChart, YAxis.AxisDependency.RIGHT) {
            @Override
            protected void initDefault(YAxis axis) {
                super.initDefault(axis);
                axis.setTextSize(10f);
                axis.setXOffset(0f);
                axis.setDrawGridLines(false);
                axis.setDrawAxisLine(false);
                axis.setLabelCount(4, true);
                axis.setValueFormatter(getYValueFormatter());
                if (isAutoTheme) {
                    axis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_axis"));
                } else {
                    if (isLightTheme) {
                        axis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis_light));
                    } else {
                        axis.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_axis));
                    }
                }
                axis.resetAxisMinimum();
            }
        });

        getChart().getXAxis().removeAllLimitLines();

        // Applied after both Y renderers are installed, to the left axis only.
        setYAxisGridDashedLine(getChart().getAxisLeft(0));
    }

    public void openDefaultMarker() {
        openHighlight();
        // openHighlight runs at once, while the marker is created later on the UI thread through
        // the chart's message queue, after the current work such as this constructor has finished.
        getChart().post(new Runnable() {
            @Override
            public void run() {
                getChart().setMarker(new CommonLineMarker(getChart()));
            }
        });
    }


    protected IAxisValueFormatter getXValueFormatter() {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is cut to an index (12.7 becomes 12). Lookup order is the line entry
                // at that index, then the nearest line entry, then the nearest bar entry; the
                // first CommonLineEntry or CommonBarEntry found supplies its xStr. If none is
                // found or an error occurs, the index digits are shown.
                int index = (int) value;
                try {
                    Entry lineEntry = getLineEntryByIndex(index);
                    if (lineEntry == null) {
                        lineEntry = getLineEntryByClosest(value);
                    }
                    if (lineEntry == null) {
                        lineEntry = getBarEntryByClosest(value);
                    }
                    if (lineEntry instanceof CommonLineEntry) {
                        CommonLineEntry lineEntry1 = (CommonLineEntry) lineEntry;
                        return lineEntry1.getxStr();
                    }
                    if (lineEntry instanceof CommonBarEntry) {
                        CommonBarEntry barEntry = (CommonBarEntry) lineEntry;
                        return barEntry.getxStr();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return String.valueOf(index);
            }
        };
    }

    protected IAxisValueFormatter getYValueFormatter() {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The unit is chosen by axis side; an axis that is not a YAxis gets no unit.
                String yUnit = "";
                if (axis instanceof YAxis) {
                    YAxis yAxis = (YAxis) axis;
                    if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                        yUnit = leftUnit;
                    } else {
                        yUnit = rightUnit;
                    }
                }

                // Values above 100000000 are shown in units of 亿 without the axis unit. "000" is
                // appended so that at least two digits follow the point before the cut: if the
                // rounding gives "2.5", the padding makes "2.5000" and the cut keeps "2.50".
                if (value > 100000000) {
                    String number2Round = NumberFormatUtils.number2Round(value / 100000000f) + "000";
                    String yStr = number2Round.substring(0, number2Round.indexOf(".") + 3);
                    return yStr + "亿";
                }
                // Smaller values, zero and negatives go through the general formatter, with the
                // axis unit appended.
                String yStr = NumberFormatUtils.anyNumber2StringWithUnit(value);
                return yStr + yUnit;
            }
        };
    }

    public void setXAxisFixedThreeValue(String leftXLabel, String middleXLabel, String rightXLabel) {
        if (mChart != null) {
            // This replaces the formatter set in the X renderer's initDefault; labels are chosen
            // by position within the first line set instead of from entries.
            mChart.getXAxis().setValueFormatter((value, axis) -> {
                try {
                    LineData lineData = mChart.getLineData();
                    if (lineData != null) {
                        LineDataSet dataSetByIndex = (LineDataSet) lineData.getDataSetByIndex(0);
                        if (dataSetByIndex != null) {
                            int index = (int) value;
                            float count = dataSetByIndex.getEntryCount();
                            // With 240 entries, indices below 60 get the left label, indices above
                            // 180 get the right label, and the rest get the middle one. With no
                            // line data or no first set, the label is empty.
                            if (index < (int) (count * 0.25f)) {
                                return leftXLabel;
                            }
                            if (index > (int) (count * 0.75f)) {
                                return rightXLabel;
                            }
                            return middleXLabel;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            });
        }
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    protected void beforeInit() {}

    public void setData(CombinedData data, boolean changeLineColor) {

        // Line sets are recoloured by position, and only the first three; any further sets keep
        // their own colour. The colour source follows isAutoTheme in the same way as the axes.
        if (changeLineColor) {
            try {
                LineData lineData = data.getLineData();
                if (lineData != null) {
                    int dataSetCount = lineData.getDataSetCount();
                    for (int i = 0; i < dataSetCount; i++) {
                        LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);
                        if (dataSet != null) {
                            if (i == 0) {
                                if (isAutoTheme) {
                                    dataSet.setColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_line_0"));
                                } else {
                                    dataSet.setColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_line_0));
                                }
                            } else if (i == 1) {
                                if (isAutoTheme) {
                                    dataSet.setColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_line_1"));
                                } else {
                                    dataSet.setColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_line_1));
                                }
                            } else if (i == 2) {
                                if (isAutoTheme) {
                                    dataSet.setColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_line_2"));
                                } else {
                                    dataSet.setColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_line_2));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setData(data);
    }
}

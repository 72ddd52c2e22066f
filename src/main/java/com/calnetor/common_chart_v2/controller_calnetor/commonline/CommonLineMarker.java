/*
 * Builds a chart marker that shows an x-label line plus one colour-keyed value row per bar or line
 * data set, drawn beside the highlighted point. On each highlight, refreshContent first makes sure
 * there is a tagged TextView row for every data set, and then lets the wrapped
 * MarkerMultipleBallV2 refresh. The anonymous subclass's callbacks fill those rows, looking each
 * one up by the tag from getTvTag. The marker then re-measures through the superclass. During
 * drawing, the ball marker paints first and the text box is drawn over it.
 * getOffsetForDrawingAtPoint keeps the box inside the chart's width.
 */
package com.calnetor.common_chart_v2.controller_calnetor.commonline;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.R;
import com.calnetor.common_chart_v2.components.MarkerMultipleBallV2;
import com.calnetor.common_chart_v2.data.BaseBarData;
import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.data.CommonLineEntry;
import com.calnetor.common_chart_v2.utils.NumberFormatUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * 线数据条目（CommonLineEntry）所使用
 *
 * @see CommonBarEntry
 */

public class CommonLineMarker extends MarkerView {

    /**
     * Supplies the context, the chart size used for placement, and the chart handed to the ball
     * marker.
     */
    private final BarLineChartBase mChart;
    /**
     * Holds the value rows created by getTextView; rows are added and reused but never removed.
     */
    private final LinearLayout mContainer;
    private final TextView mTvTime;
    private final MarkerMultipleBallV2 mColorBallMarker;

    public CommonLineMarker(BarLineChartBase chart) {
        super(chart.getContext(), R.layout.common_chart_deault_marker_black );
        mChart = chart;
        mContainer = findViewById(R.id.ll_common_chart_marker_container);
        mTvTime = findViewById(R.id.tv_time);
        mTvTime.setText("--");

        // Hooks of the ball marker that write text into this marker's rows, found by the same tag
        // scheme that getTextView uses.
        mColorBallMarker = new MarkerMultipleBallV2(mChart) {

            @Override
            public void refreshContent(int markerViewIndex, Entry e, int sizeIndex, String markerViewName) {

                // Line rows use the "line_" tag, so a line value with index 0 goes to
                // "line_marker_value_0".
                String tag = getTvTag(markerViewIndex, false);
                String content;
                try {
                    if (e instanceof CommonLineEntry) {
                        CommonLineEntry entry = (CommonLineEntry) e;

                        if (mTvTime.getText() != entry.getxStr()) {
                            mTvTime.setText(entry.getxStr());
                        }
                        mTvTime.setVisibility(View.VISIBLE);

                        // For example, the name "MA5" and the y string "12.30" give "MA5: 12.30".
                        content = markerViewName + ": " + entry.getyStr();
                    } else if (e instanceof CommonBarEntry) {
                        CommonBarEntry entry = (CommonBarEntry) e;

                        if (mTvTime.getText() != entry.getxStr()) {
                            mTvTime.setText(entry.getxStr());
                        }
                        mTvTime.setVisibility(View.VISIBLE);

                        content = markerViewName + ": " + entry.getyStr();
                    } else {
                        // Other entry types are not CommonLineEntry or CommonBarEntry, so they
                        // have no preformatted string; the raw y value is rounded instead, and the
                        // time label is left unchanged.
                        content = markerViewName + ": " + NumberFormatUtils.number2Round(e.getY());
                    }

                    // The lookup searches the whole marker rather than only mContainer. If no row
                    // has this tag, tv is null and the resulting exception is caught and printed
                    // below.
                    TextView tv = CommonLineMarker.this.findViewWithTag(tag);
                    if (tv.getText() != content) {
                        tv.setVisibility(View.VISIBLE);

                        tv.setText(content);
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void refreshBarContent(int markerViewIndex, Entry e, int sizeIndex, String markerViewName) {
                // Bar rows use the "bar_" prefix, so bar index 0 and line index 0 never share a
                // row.
                String tag = getTvTag(markerViewIndex, true);
                String content;
                if (e instanceof CommonBarEntry) {
                    CommonBarEntry entry = (CommonBarEntry) e;

                    if (mTvTime.getText() != entry.getxStr()) {
                        mTvTime.setText(entry.getxStr());
                    }
                    mTvTime.setVisibility(View.VISIBLE);

                    content = markerViewName + ": " + entry.getyStr();
                } else {
                    content = markerViewName + ": " + NumberFormatUtils.number2Round(e.getY());
                }

                TextView tv = CommonLineMarker.this.findViewWithTag(tag);
                // Unlike refreshContent, this hook has no try block and relies on the null check
                // when a row is missing.
                if (tv != null && tv.getText() != content) {
                    tv.setVisibility(View.VISIBLE);

                    tv.setText(content);
                }
            }

            @Override
            public void hideChildren() {
                hideContainerChildren();
            }

        };

    }


    /**
     * Order matters here: the rows must exist before the ball marker refreshes. The superclass
     * call comes last, so the MarkerView measures and lays out after the text has changed.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        initMarkerContainer();

        mColorBallMarker.refreshContent(e, highlight);
        super.refreshContent(e, highlight);
    }


    /**
     * Creates or recolours one row per bar data set and one per line data set. When bars are
     * grouped, only a single bar row is kept; for example, three grouped bar sets yield just
     * "bar_marker_value_0". Null data sets are skipped, but their index is still consumed.
     */
    private void initMarkerContainer() {
        if (mColorBallMarker != null) {
            LineData chartData = mColorBallMarker.getChartData();
            BarData chartBarData = mColorBallMarker.getChartBarData();

            if (chartBarData != null) {
                int colorIndex = chartBarData.getDataSetCount();
                if (colorIndex > 1 && chartBarData instanceof BaseBarData) {
                    if (((BaseBarData) chartBarData).isGroupBars()) {
                        colorIndex = 1;
                    }
                }

                for (int i = 0; i < colorIndex; i++) {
                    int color;
                    IBarDataSet dataSet = chartBarData.getDataSetByIndex(i);
                    if (dataSet == null) {
                        continue;
                    }
                    color = dataSet.getColor();
                    getTextView(color, i, true);
                }
            }


            if (chartData != null) {
                int colorIndex = chartData.getDataSetCount();
                for (int i = 0; i < colorIndex; i++) {
                    int color;
                    ILineDataSet dataSet = chartData.getDataSetByIndex(i);
                    if (dataSet == null) {
                        continue;
                    }
                    color = dataSet.getColor();

                    getTextView(color, i, false);
                }
            }

        }

    }

    /**
     * Sets every row to GONE; the refresh hooks make visible again only the rows they fill, so
     * rows for absent data stay hidden.
     */
    private void hideContainerChildren() {
        try {
            int childCount = mContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mContainer.getChildAt(i);
                childAt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ball marker is painted first, so the text box is drawn on top of it.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        mColorBallMarker.draw(canvas, posX, posY);
        super.draw(canvas, posX, posY);
    }

    /**
     * Explicit bounds are required because setCompoundDrawables uses the drawable's own bounds.
     * Bars get a 20x20 px square and lines a 20x6 px strip, both with 2dp corners.
     */
    private Drawable getColorDrawable(int color, boolean isBar) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(Utils.convertDpToPixel(2));
        if (isBar) {
            shape.setBounds(0, 0, 20, 20);
        } else {
            shape.setBounds(0, 0, 20, 6);
        }
        return shape;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // ch is half the chart width and decides which side of the point the box goes on.
        float ch = (float) mChart.getWidth() / 2;
        // The box top ends up at (chartHeight - markerHeight)/2 - 40, whatever posY is; a 600 px
        // chart with a 200 px marker puts it at 160.
        float offsetY = -posY + ((float) mChart.getHeight() - getHeight()) / 2 - 40;
        float offsetX;

        // With chart width 1000 and marker width 300: posX 800 overflows and gets offset -100,
        // putting the box at 700-1000; posX 600 gets +20; posX 400 gets -320, putting the box left
        // of the point; posX 200 gets -200, pinning it to the left edge.
        if (posX > ch) {
            if (posX + getWidth()+20 > mChart.getWidth()) {
                offsetX = -getWidth() + mChart.getWidth() - posX;
            } else {
                offsetX = 20;
            }
        } else {
            if (posX < getWidth() + 20) {
                offsetX = -posX;
            } else {
                offsetX = -(getWidth() + 20);
            }
        }

        return new MPPointF(offsetX, offsetY);
    }


    /**
     * Returns an existing row with the given tag, or builds and appends a new one. Either way, its
     * leading swatch is replaced with the current colour.
     */
    private TextView getTextView(int color, int index, boolean isBar) {
        String tvTag = getTvTag(index, isBar);
        TextView tvContent = mContainer.findViewWithTag(tvTag);
        try {
            if (tvContent == null) {
                tvContent = new AppCompatTextView(mChart.getContext());
                tvContent.setTag(tvTag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ChartTool.dp2px(3);
                tvContent.setLayoutParams(layoutParams);
                tvContent.setText("--");
                tvContent.setMaxLines(1);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                // The swatch-to-text gap is copied from the time label so that all rows line up.
                tvContent.setCompoundDrawablePadding(mTvTime.getCompoundDrawablePadding());
                tvContent.setTextColor(ContextCompat.getColor(mChart.getContext(), R.color.color_W1));

                mContainer.addView(tvContent);
            }

            tvContent.setCompoundDrawables(getColorDrawable(color, isBar), null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tvContent;
    }

    /**
     * Produces tags such as "bar_marker_value_2" or "line_marker_value_0"; both writers and
     * readers must use this method.
     */
    private String getTvTag(int index, boolean isBar) {
        return (isBar ? "bar_" : "line_") + "marker_value_" + index;
    }
}

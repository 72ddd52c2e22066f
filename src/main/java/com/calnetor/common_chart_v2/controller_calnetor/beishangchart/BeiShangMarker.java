/*
 * Shows a popup for a combined capital-flow and index chart: a time row and two value rows, each
 * value row led by a small rounded colour swatch taken from skin colours. The rows are filled by
 * an anonymous MarkerMultipleBall subclass, which receives the highlighted entries and chooses
 * text by the type of each entry's data payload. The outer refreshContent and draw forward to that
 * ball marker before running MarkerView's own behaviour. getOffsetForDrawingAtPoint keeps the
 * popup beside the touch point and at a fixed height in the chart.
 */
package com.calnetor.common_chart_v2.controller_calnetor.beishangchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart_v2.components.MarkerMultipleBall;
import com.calnetor.common_chart_v2.utils.NumberFormatUtils;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.calnetor.irr.rrp_api.servicestock.bean.PrevLimitChgEntry;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 北上资金图 marker
 */
public class BeiShangMarker extends MarkerView {

    private final TextView mTvTime;
    private final TextView mTvValue0;
    private final TextView mTvValue1;
    /**
     * Owns the text-filling logic; its anonymous subclass writes straight into the three TextViews
     * above, so they must be assigned before it is created.
     */
    private final MarkerMultipleBall mColorBallMarker;
    private final BarLineChartBase mChart;

    public BeiShangMarker(BarLineChartBase chart) {
        super(chart.getContext(), R.layout.stockmarket_market_v2_hs_chart_marker);
        mTvTime = findViewById(R.id.tv_time);
        // The time row is never reset on refresh, so after the first highlight it keeps the last
        // time seen until another entry supplies one.
        mTvTime.setText("--");
        mTvValue0 = findViewById(R.id.tv_value_0);
        mTvValue1 = findViewById(R.id.tv_value_1);
        // The swatch colours use the same skin keys as the first two line data sets in
        // CommonLineChartController.
        mTvValue0.setCompoundDrawables(getColorDrawable(chart.getContext(), "chart_line_0"), null, null, null);
        mTvValue1.setCompoundDrawables(getColorDrawable(chart.getContext(), "chart_line_1"), null, null, null);
        mChart = chart;
        mColorBallMarker = new MarkerMultipleBall(chart) {
            @Override
            public void refreshContent(List<Entry> highlights) {
                super.refreshContent(highlights);
                // Both value rows go back to "--" on every refresh, so a row whose data type is
                // absent from the highlights shows a placeholder instead of stale text.
                mTvValue0.setText("北上资金: --");
                mTvValue1.setText("上证指数: --");
                if (highlights == null || highlights.isEmpty()) {
                    return;
                }
                // Entries are handled in list order, and later ones overwrite earlier text; a
                // PrevLimitChgEntry and an HkCapitalFlow both write row 0, so whichever comes last
                // wins.
                for (int i = 0; i < highlights.size(); i++) {
                    Entry entry = highlights.get(i);
                    if (entry.getData() instanceof HkCapitalFlow) {
                        HkCapitalFlow hkCapitalFlow = (HkCapitalFlow) entry.getData();
                        if (hkCapitalFlow != null) {
                            mTvTime.setText(hkCapitalFlow.getBarTime());

                            // Zero counts as positive and gets no sign; the absolute value is
                            // formatted, index 0 of the result is used as the number text and
                            // index 1 is appended after it, with "-" put in front for negatives.
                            boolean netValuePositive = hkCapitalFlow.getNetValue() >= 0;
                            String[] moneyStArray = NumberFormatUtils.number2StringArray(Math.abs(hkCapitalFlow.getNetValue()));
                            String value0 = "北上资金: " + (netValuePositive ? moneyStArray[0] : "-" + moneyStArray[0]) + moneyStArray[1];
                            mTvValue0.setText(value0);

                            // A close price of exactly 0 is treated as missing, so the index row
                            // keeps "--".
                            if (hkCapitalFlow.getClosePrice() != 0) {
                                String value1 = "上证指数: " + NumberFormatUtils.number2Round(hkCapitalFlow.getClosePrice());
                                mTvValue1.setText(value1);
                            }

                        }
                    } else if (entry.getData() instanceof TimeSharingBean.DataBean.PointsBean) {
                        TimeSharingBean.DataBean.PointsBean pointsBean = (TimeSharingBean.DataBean.PointsBean) entry.getData();
                        if (pointsBean != null) {
                            mTvTime.setText(pointsBean.getBarTime());
                            String value1 = "上证指数: " + NumberFormatUtils.number2Round(pointsBean.getClosePrice());
                            mTvValue1.setText(value1);
                        }
                    } else if (entry.getData() instanceof PrevLimitChgEntry) {
                        PrevLimitChgEntry prevLimitChgBean = (PrevLimitChgEntry) entry.getData();
                        if (prevLimitChgBean != null) {
                            String value0 = "今日表现: " + NumberFormatUtils.number2Round(prevLimitChgBean.getPrevLimitChg()) + "%";
                            mTvValue0.setText(value0);
                        }
                    }
                }
            }
        };
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Offsets are relative to the touch point. Vertically, adding offsetY to posY gives a top
        // of (chartHeight - markerHeight) / 2 - 40 wherever the touch is: chart 600, marker 200
        // puts the top at 160.
        float toX = posX;
        float toY = posY;

        // 中间线
        float width = mChart.getWidth() / 2f;

        // 纵向居中于图表，再上移 40px
        float offsetY = -toY + (mChart.getHeight() - getHeight()) / 2f - 40f;

        float offsetX;

        // Right half: the popup sits 20px right of the point, unless it would overflow. Chart
        // 1000, marker 300, posX 800: 300 + 800 + 20 > 1000, so offsetX = 1000 - 300 - 800 = -100
        // and the popup spans 700 to 1000.
        if (toX > width) {
            offsetX = 20f;
            // 超出右边界时贴齐右边
            if (getWidth() + toX + 20f > mChart.getWidth())
                offsetX = mChart.getWidth() - getWidth() - toX;
        } else {
            // Left half: the popup sits to the left with a 20px gap; when there is not enough room
            // (posX < width + 20), offsetX = -posX pins it to the chart's left edge.
            if (toX < getWidth() + 20)
                offsetX = -toX;
            else
                offsetX = -(getWidth() + 20);
        }

        return new MPPointF(offsetX, offsetY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The ball marker goes first so the row text is already set when MarkerView's refresh
        // measures and lays out the view.
        mColorBallMarker.refreshContent(e, highlight);
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The balls are drawn first so the popup is painted over them.
        mColorBallMarker.draw(canvas, posX, posY);
        super.draw(canvas, posX, posY);
    }

    private Drawable getColorDrawable(Context context, String attrKey) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int skinColor = SkinColorUtils.getSkinColor(context, attrKey);
        gradientDrawable.setColor(skinColor);
        gradientDrawable.setCornerRadius(Utils.convertDpToPixel(2));
        // setCompoundDrawables uses the drawable's existing bounds, so they are fixed here at 28
        // by 6 pixels, while the corner radius is converted from dp.
        gradientDrawable.setBounds(0, 0, 28, 6);
        return gradientDrawable;
    }
}

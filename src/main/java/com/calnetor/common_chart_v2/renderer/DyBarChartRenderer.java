/*
 * drawDataSet defers to the library unless the set is a BaseBarDataSet that has styles or a dashed
 * outline. In that case it fills the shared bar buffer itself, turns it into pixels, and draws
 * each bar as a rectangle with one reused paint. The paint's style, colour and dash effect are set
 * per bar.
 */
package com.calnetor.common_chart_v2.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Bar renderer that honours a BaseBarDataSet's per-bar paint styles (a hollow, outlined bar for
 * Paint.Style.STROKE) and its dashed outline; other sets are drawn as usual.
 */
public class DyBarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    /**
     * One paint is shared by every bar. Its 1dp stroke width also sets how far outlined bars are
     * inset.
     */
    private final Paint mStylePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DyBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mStylePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        if (!(dataSet instanceof BaseBarDataSet)) {
            super.drawDataSet(c, dataSet, index);
            return;
        }
        BaseBarDataSet set = (BaseBarDataSet) dataSet;
        List<Paint.Style> styles = set.getBarPaintStyles();
        if ((styles == null || styles.isEmpty()) && !set.isDashedLineEnabled()) {
            super.drawDataSet(c, dataSet, index);
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        mStylePaint.setPathEffect(set.getDashPathEffect());
        // The buffer holds four floats per bar (left, top, right, bottom), so j / 4 is the bar
        // index, e.g. j = 8 is bar 2.
        for (int j = 0; j < buffer.size(); j += 4) {
            if (Float.isNaN(buffer.buffer[j + 1]) || Float.isNaN(buffer.buffer[j + 3])) {
                continue;
            }
            // Bars whose right edge lies left of the view are skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            // The loop stops at the first bar whose left edge lies beyond the view's right edge.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            int bar = j / 4;
            // Bars past the end of the style list, or every bar when there is no list, are filled.
            Paint.Style style = styles != null && bar < styles.size() ? styles.get(bar) : Paint.Style.FILL;
            mStylePaint.setStyle(style);
            mStylePaint.setColor(dataSet.getColor(bar));
            // A stroke is centred on the outline, so insetting by half its width keeps it inside
            // the bar, e.g. 3px stroke gives 1.5px on each side.
            float half = style == Paint.Style.STROKE ? mStylePaint.getStrokeWidth() / 2 : 0f;
            // Min and max put top above bottom, since buffer[j + 1] can lie below buffer[j + 3]
            // for negative values or an inverted axis.
            c.drawRect(buffer.buffer[j] + half, Math.min(buffer.buffer[j + 1], buffer.buffer[j + 3]) + half,
                    buffer.buffer[j + 2] - half, Math.max(buffer.buffer[j + 1], buffer.buffer[j + 3]) - half, mStylePaint);
        }
    }
}

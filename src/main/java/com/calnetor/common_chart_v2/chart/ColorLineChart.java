/*
 * Line chart whose init installs a renderer that reads per-entry colours. For each data set the
 * renderer paints background bands behind ColorEntry points first. For a ColorLineDataSet it then
 * fills between the line and zero, and it draws the line last, so the line lies on top. When no
 * entry has a non-zero line colour, the library's own line drawing is used. Otherwise each segment
 * is stroked by hand. All drawing shares one Paint, and its style and colour are reset before each
 * use.
 */
package com.calnetor.common_chart_v2.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calnetor.common_chart_v2.data.ColorEntry;
import com.calnetor.common_chart_v2.data.ColorLineDataSet;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line chart that draws what ColorEntry and ColorLineDataSet carry: a band in the entry's
 * background colour behind each entry (one x unit wide), the line towards an entry in the entry's
 * own colour, and a ColorLineDataSet's area to the zero line in its above-zero and below-zero fill
 * colours.
 */
public class ColorLineChart extends LineChart {

    public ColorLineChart(Context context) {
        super(context);
    }

    public ColorLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // This must follow super.init(), which installs the stock renderer that this assignment
        // replaces.
        mRenderer = new ColorLineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    static class ColorLineChartRenderer extends LineChartRenderer {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        @Override
        protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
            // Pixel y of value 0 on this set's axis; it is the base of the zero fill.
            float[] zero = new float[]{0f, 0f};
            trans.pointValuesToPixel(zero);
            // Only pts[0] and pts[2] are read for bands, so the y slots may hold old values there.
            float[] pts = new float[4];
            boolean ownColours = false;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                if (!(e instanceof ColorEntry)) {
                    continue;
                }
                ColorEntry entry = (ColorEntry) e;
                // Colour 0 means no band. A band spans half a unit on each side, so x=3 covers 2.5
                // to 3.5, from the content's top to its bottom.
                if (entry.getBackGroundColor() != 0) {
                    pts[0] = e.getX() - 0.5f;
                    pts[2] = e.getX() + 0.5f;
                    trans.pointValuesToPixel(pts);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(entry.getBackGroundColor());
                    c.drawRect(pts[0], mViewPortHandler.contentTop(), pts[2], mViewPortHandler.contentBottom(), mPaint);
                }
                // One entry with its own colour switches the whole set to hand-drawn segments.
                ownColours |= entry.getColor() != 0;
            }
            if (dataSet instanceof ColorLineDataSet) {
                drawZeroFill(c, (ColorLineDataSet) dataSet, trans, zero[1]);
            }
            if (!ownColours) {
                // The library path keeps the set's line mode; the loop below draws straight
                // segments only.
                super.drawDataSet(c, dataSet);
                return;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dataSet.getLineWidth());
            for (int i = 1; i < dataSet.getEntryCount(); i++) {
                Entry from = dataSet.getEntryForIndex(i - 1);
                Entry to = dataSet.getEntryForIndex(i);
                // A NaN at either end skips the segment and leaves a gap.
                if (Float.isNaN(from.getY()) || Float.isNaN(to.getY())) {
                    continue;
                }
                pts[0] = from.getX();
                // Y is scaled by the animation phase so that the line grows with animateY.
                pts[1] = from.getY() * mAnimator.getPhaseY();
                pts[2] = to.getX();
                pts[3] = to.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pts);
                // A segment takes the colour of the entry it ends at. Entries A, B (red) and C (no
                // colour) give a red A–B and a B–C in the set's colour.
                int colour = to instanceof ColorEntry && ((ColorEntry) to).getColor() != 0 ? ((ColorEntry) to).getColor() : dataSet.getColor();
                mPaint.setColor(colour);
                c.drawLine(pts[0], pts[1], pts[2], pts[3], mPaint);
            }
        }

        private void drawZeroFill(Canvas c, ColorLineDataSet dataSet, Transformer trans, float zeroY) {
            float[] pts = new float[4];
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 1; i < dataSet.getEntryCount(); i++) {
                Entry from = dataSet.getEntryForIndex(i - 1);
                Entry to = dataSet.getEntryForIndex(i);
                if (Float.isNaN(from.getY()) || Float.isNaN(to.getY())) {
                    continue;
                }
                // The mean of the two ends picks the side. From 2 to -4 the mean is -1, so the
                // whole segment uses the below-zero colour. A colour of 0 draws nothing.
                int colour = (from.getY() + to.getY()) / 2 >= 0 ? dataSet.getMoreThan0FillColor() : dataSet.getLessThan0FillColor();
                if (colour == 0) {
                    continue;
                }
                pts[0] = from.getX();
                pts[1] = from.getY() * mAnimator.getPhaseY();
                pts[2] = to.getX();
                pts[3] = to.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pts);
                // Each segment is its own shape from zeroY up to its two points, so neighbouring
                // segments can differ in colour.
                android.graphics.Path path = new android.graphics.Path();
                path.moveTo(pts[0], zeroY);
                path.lineTo(pts[0], pts[1]);
                path.lineTo(pts[2], pts[3]);
                path.lineTo(pts[2], zeroY);
                path.close();
                mPaint.setColor(colour);
                c.drawPath(path, mPaint);
            }
        }
    }
}

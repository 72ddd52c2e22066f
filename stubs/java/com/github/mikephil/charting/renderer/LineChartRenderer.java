/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws line data sets: each run of entries without NaN values becomes one path (straight,
 * stepped or curved by the set's mode), optionally filled down to the fill line, with circles on
 * the points and the values above them.
 */
public class LineChartRenderer extends LineRadarRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected Path mLinePath = new Path();
    protected Path mFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        // Each visible set is drawn straight onto the given canvas, whereas MPAndroidChart first
        // draws the sets into a cached bitmap the size of the chart and then draws that bitmap.
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible()) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) {
            return;
        }
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        mXBounds.set(mChart, dataSet);
        for (List<float[]> run : visibleRuns(dataSet)) {
            float[] pts = toPixels(trans, run);
            buildPath(mLinePath, dataSet, pts);
            if (dataSet.isDrawFilledEnabled() && pts.length >= 4) {
                drawFill(c, dataSet, trans, run, pts);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(mLinePath, mRenderPaint);
        }
        mRenderPaint.setPathEffect(null);
    }

    /** The visible entries as runs of (x, y * phaseY) values, broken at NaN values. */
    protected List<List<float[]>> visibleRuns(ILineDataSet dataSet) {
        List<List<float[]>> runs = new ArrayList<>();
        List<float[]> current = null;
        float phaseY = mAnimator.getPhaseY();
        int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
        for (int j = mXBounds.min; j <= last; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getY())) {
                current = null;
                continue;
            }
            if (current == null) {
                current = new ArrayList<>();
                runs.add(current);
            }
            current.add(new float[]{e.getX(), e.getY() * phaseY});
        }
        return runs;
    }

    private float[] toPixels(Transformer trans, List<float[]> run) {
        float[] pts = new float[run.size() * 2];
        for (int i = 0; i < run.size(); i++) {
            pts[i * 2] = run.get(i)[0];
            pts[i * 2 + 1] = run.get(i)[1];
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    /** Joins the pixel points as the set's mode says. */
    protected void buildPath(Path path, ILineDataSet dataSet, float[] pts) {
        path.reset();
        if (pts.length < 2) {
            return;
        }
        path.moveTo(pts[0], pts[1]);
        if (pts.length == 2) {
            path.lineTo(pts[0] + 0.01f, pts[1]);
            return;
        }
        LineDataSet.Mode mode = dataSet.getMode();
        int n = pts.length / 2;
        for (int i = 1; i < n; i++) {
            float prevX = pts[(i - 1) * 2];
            float prevY = pts[(i - 1) * 2 + 1];
            float curX = pts[i * 2];
            float curY = pts[i * 2 + 1];
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(curX, prevY);
                path.lineTo(curX, curY);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = prevX + (curX - prevX) / 2f;
                path.cubicTo(midX, prevY, midX, curY, curX, curY);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float intensity = dataSet.getCubicIntensity();
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, n - 1);
                float prevDx = (curX - pts[before * 2]) * intensity;
                float prevDy = (curY - pts[before * 2 + 1]) * intensity;
                float curDx = (pts[after * 2] - prevX) * intensity;
                float curDy = (pts[after * 2 + 1] - prevY) * intensity;
                path.cubicTo(prevX + prevDx, prevY + prevDy, curX - curDx, curY - curDy, curX, curY);
            } else {
                path.lineTo(curX, curY);
            }
        }
    }

    /** The y value the area under the line reaches down (or up) to. */
    protected float getFillLinePosition(ILineDataSet dataSet) {
        // This stub works out the fill line itself and ignores the set's fill formatter, whereas
        // MPAndroidChart takes this value from that formatter.
        YAxis axis = mChart.getAxis(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        float axisMin = axis == null ? 0f : axis.getAxisMinimum();
        float axisMax = axis == null ? 0f : axis.getAxisMaximum();
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            return 0f;
        }
        return dataSet.getYMin() >= 0 ? axisMin : axisMax;
    }

    private void drawFill(Canvas c, ILineDataSet dataSet, Transformer trans, List<float[]> run, float[] pts) {
        float fillMin = getFillLinePosition(dataSet) * mAnimator.getPhaseY();
        float[] base = new float[]{run.get(0)[0], fillMin, run.get(run.size() - 1)[0], fillMin};
        trans.pointValuesToPixel(base);
        mFillPath.reset();
        mFillPath.addPath(mLinePath);
        mFillPath.lineTo(base[2], base[3]);
        mFillPath.lineTo(base[0], base[1]);
        mFillPath.close();
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, mFillPath, drawable);
        } else {
            drawFilledPath(c, mFillPath, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) {
                valOffset = valOffset / 2;
            }
            mXBounds.set(mChart, dataSet);
            int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
            for (int j = mXBounds.min; j <= last; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getY())) {
                    continue;
                }
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                float x = (float) p.x;
                float y = (float) p.y;
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                // Entry icons are never drawn here, unlike MPAndroidChart, which also draws each
                // entry's icon when the set has icons enabled.
                drawValue(c, dataSet.getValueFormatter(), e.getY(), e, i, x, y - valOffset,
                        dataSet.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getCircleColorCount() == 0) {
                continue;
            }
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
            mXBounds.set(mChart, dataSet);
            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && circleHoleRadius < circleRadius && circleHoleRadius > 0.f;
            int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
            for (int j = mXBounds.min; j <= last; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getY())) {
                    continue;
                }
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * phaseY);
                float x = (float) p.x;
                float y = (float) p.y;
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                mRenderPaint.setColor(dataSet.getCircleColor(j % dataSet.getCircleColorCount()));
                c.drawCircle(x, y, circleRadius, mRenderPaint);
                if (drawHole) {
                    c.drawCircle(x, y, circleHoleRadius, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            MPPointD pix = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}

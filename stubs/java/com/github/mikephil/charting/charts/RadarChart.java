/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A radar (spider web) chart: one spoke per entry index, rings at the y axis' label values, and
 * each data set drawn as a polygon whose corners sit at the entries' values along the spokes.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private float mWebLineWidth;
    private float mInnerWebLineWidth;
    private int mWebColor;
    private int mWebColorInner;
    private int mWebAlpha;
    private boolean mDrawWeb;
    private YAxis mYAxis;
    private Paint mWebPaint;
    private Paint mRenderPaint;
    private Paint mLabelPaint;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mWebLineWidth = Utils.convertDpToPixel(1.5f);
        mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
        mWebColor = Color.rgb(122, 122, 122);
        mWebColorInner = Color.rgb(122, 122, 122);
        mWebAlpha = 150;
        mDrawWeb = true;
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mYAxis.setLabelCount(5, false);
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData.getMaxEntryCountSet() == null) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.calculate(0, mData.getMaxEntryCountSet().getEntryCount());
    }

    /** Label values of the y axis from its minimum; the last one is the web's outer ring. */
    private float[] ringValues() {
        int count = mYAxis.getLabelCount();
        float min = mYAxis.getAxisMinimum();
        float max = mYAxis.getAxisMaximum();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            // Rings are spaced evenly from the axis minimum to the maximum; for example, 5 labels
            // over 0..100 give 0, 25, 50, 75, 100. The library's radar y axis renderer instead
            // rounds the step to a readable number.
            values[i] = count == 1 ? max : min + (max - min) * i / (count - 1);
        }
        mYAxis.mEntries = values;
        mYAxis.mEntryCount = count;
        return values;
    }

    /** Pixels per y unit from the centre. */
    public float getFactor() {
        // A zero range counts as 1 here, which keeps the factor finite. The library divides by the
        // range as it stands.
        float range = mYAxis.mAxisRange == 0f ? 1f : mYAxis.mAxisRange;
        return getRadius() / range;
    }

    /** The angle between two spokes. */
    public float getSliceAngle() {
        int count = mData == null || mData.getMaxEntryCountSet() == null ? 1 : mData.getMaxEntryCountSet().getEntryCount();
        return 360f / Math.max(count, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getMaxEntryCountSet() == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
        float[] rings = ringValues();
        float sliceAngle = getSliceAngle();
        float factor = getFactor();
        float rotation = getRotationAngle();
        MPPointF center = getCenterOffsets();
        int spokes = mData.getMaxEntryCountSet().getEntryCount();

        if (mDrawWeb) {
            mWebPaint.setStrokeWidth(mWebLineWidth);
            mWebPaint.setColor(mWebColor);
            mWebPaint.setAlpha(mWebAlpha);
            float outer = (mYAxis.mAxisMaximum - mYAxis.mAxisMinimum) * factor;
            for (int i = 0; i < spokes; i++) {
                MPPointF p = Utils.getPosition(center, outer, sliceAngle * i + rotation);
                canvas.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
            }
            mWebPaint.setStrokeWidth(mInnerWebLineWidth);
            mWebPaint.setColor(mWebColorInner);
            mWebPaint.setAlpha(mWebAlpha);
            for (float ring : rings) {
                float r = (ring - mYAxis.mAxisMinimum) * factor;
                for (int i = 0; i < spokes; i++) {
                    MPPointF p1 = Utils.getPosition(center, r, sliceAngle * i + rotation);
                    MPPointF p2 = Utils.getPosition(center, r, sliceAngle * (i + 1) + rotation);
                    canvas.drawLine(p1.x, p1.y, p2.x, p2.y, mWebPaint);
                }
            }
        }

        float phaseY = mAnimator.getPhaseY();
        for (IRadarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path surface = new Path();
            boolean first = true;
            for (int j = 0; j < set.getEntryCount(); j++) {
                RadarEntry e = set.getEntryForIndex(j);
                float value = Float.isNaN(e.getY()) ? mYAxis.mAxisMinimum : e.getY();
                MPPointF p = Utils.getPosition(center, (value - mYAxis.mAxisMinimum) * factor * phaseY,
                        sliceAngle * j + rotation);
                if (first) {
                    surface.moveTo(p.x, p.y);
                    first = false;
                } else {
                    surface.lineTo(p.x, p.y);
                }
            }
            surface.close();
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                canvas.drawPath(surface, mRenderPaint);
            }
            if (set.getLineWidth() > 0f) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setColor(set.getColor());
                canvas.drawPath(surface, mRenderPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mLabelPaint.setTextSize(set.getValueTextSize());
                for (int j = 0; j < set.getEntryCount(); j++) {
                    RadarEntry e = set.getEntryForIndex(j);
                    MPPointF p = Utils.getPosition(center, (e.getY() - mYAxis.mAxisMinimum) * factor * phaseY,
                            sliceAngle * j + rotation);
                    mLabelPaint.setColor(set.getValueTextColor(j));
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler),
                            p.x, p.y - mLabelPaint.getTextSize() / 2f, mLabelPaint);
                }
            }
        }

        // Only the spoke labels are drawn here. The library also draws the y axis' ring labels
        // when that axis is enabled and marks highlighted values, and this stub does neither.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mData.getLabels() != null) {
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float outer = (mYAxis.mAxisMaximum - mYAxis.mAxisMinimum) * factor + mLabelPaint.getTextSize();
            for (int i = 0; i < spokes && i < mData.getLabels().size(); i++) {
                MPPointF p = Utils.getPosition(center, outer, sliceAngle * i + rotation);
                canvas.drawText(mData.getLabels().get(i), p.x, p.y + mLabelPaint.getTextSize() / 3f, mLabelPaint);
            }
        }
        drawDescription(canvas);
    }

    /** The spoke under the touch point, highlighted in the first data set. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0 || distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = Utils.getNormalizedAngle(getAngleForPoint(x, y) - getRotationAngle());
        int index = Math.round(angle / getSliceAngle()) % Math.max(1, mData.getMaxEntryCountSet().getEntryCount());
        // Only the first data set is looked at here. The library's highlighter makes a highlight
        // for each data set at that spoke and keeps the one closest to the touch.
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width (dp) of the spokes. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    /** Alpha (0 to 255) of the web's lines; 0 hides them. */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }
}

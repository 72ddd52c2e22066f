/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A pie (ring) chart: each entry's slice takes its share of the full circle, drawn clockwise from
 * the rotation angle, with a hole in the middle and optional labels and values.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private final RectF mCircleBox = new RectF();
    private boolean mDrawEntryLabels;
    private boolean mDrawHole;
    private boolean mDrawCenterText;
    private CharSequence mCenterText;
    private float mHoleRadiusPercent;
    private Paint mRenderPaint;
    private Paint mHolePaint;
    private Paint mLabelPaint;
    private Paint mCenterTextPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawEntryLabels = true;
        mDrawHole = true;
        mDrawCenterText = true;
        mCenterText = "";
        mHoleRadiusPercent = 50f;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        MPPointF c = getCenterOffsets();
        float radius = getRadius();
        // Unlike the library, which shrinks the circle by the data set's selection shift, this box
        // fills the full radius. A highlighted slice pushed outward can therefore reach past the
        // content area.
        mCircleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calculateOffsets();
        IPieDataSet set = mData.getDataSet();
        if (set == null || !set.isVisible()) {
            return;
        }
        float total = mData.getYValueSum();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float angle = getRotationAngle();
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        float[] mid = new float[set.getEntryCount()];
        float[] sweeps = new float[set.getEntryCount()];
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float value = Float.isNaN(e.getY()) ? 0f : Math.abs(e.getY());
            float sweep = total == 0f ? 0f : value / total * 360f * phaseY;
            sweeps[j] = sweep;
            mid[j] = angle + sweep / 2f;
            if (sweep > 0f) {
                float shift = isHighlighted(j) ? set.getSelectionShift() : 0f;
                RectF box = new RectF(mCircleBox);
                if (shift > 0f) {
                    float dx = (float) Math.cos(Math.toRadians(mid[j])) * shift;
                    float dy = (float) Math.sin(Math.toRadians(mid[j])) * shift;
                    box.offset(dx, dy);
                }
                mRenderPaint.setColor(set.getColor(j));
                float space = set.getSliceSpace() > 0f && sweep < 360f ? Math.min(sweep, set.getSliceSpace() / radius * 57.3f) : 0f;
                canvas.drawArc(box, angle + space / 2f, (sweep - space) * phaseX, true, mRenderPaint);
            }
            angle += sweep;
        }
        // Only the hole is drawn here. By default the library also draws a half-transparent ring
        // just outside the hole, and this stub has no setting for it.
        if (mDrawHole) {
            canvas.drawCircle(center.x, center.y, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            // The text is drawn as one plain line, so spans and line breaks in the CharSequence
            // are lost. The library lays it out over several lines inside the hole.
            canvas.drawText(mCenterText.toString(), center.x, center.y + mCenterTextPaint.getTextSize() / 3f, mCenterTextPaint);
        }
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (sweeps[j] <= 0f) {
                continue;
            }
            PieEntry e = set.getEntryForIndex(j);
            MPPointF p = Utils.getPosition(center, labelRadius, mid[j]);
            float y = p.y;
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), p.x, y, mLabelPaint);
                y += mLabelPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                Paint values = new Paint(mLabelPaint);
                values.setColor(set.getValueTextColor(j));
                values.setTextSize(set.getValueTextSize());
                // The raw y value is always formatted here. This stub has no percent mode like the
                // library's setUsePercentValues.
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler);
                canvas.drawText(text, p.x, y, values);
            }
        }
        drawDescription(canvas);
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under the touch point. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        if (distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = Utils.getNormalizedAngle(getAngleForPoint(x, y) - getRotationAngle());
        IPieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float start = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            float value = Math.abs(set.getEntryForIndex(j).getY());
            float sweep = total == 0f || Float.isNaN(value) ? 0f : value / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(j, set.getEntryForIndex(j).getY(), 0);
            }
            start += sweep;
        }
        return null;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterText() {
        return mDrawCenterText;
    }

}

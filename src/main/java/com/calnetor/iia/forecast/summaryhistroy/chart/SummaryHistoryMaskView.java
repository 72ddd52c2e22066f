package com.calnetor.iia.forecast.summaryhistroy.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.R;
import com.github.mikephil.charting.utils.MPPointD;

/**
 * The overlay of the summary history chart: the days to come right of the last real point are
 * shaded, with a boundary line and the label of the last point's day ("当天" or
 * "上一交易日"); when the right axis is shown the shade stops at the content's right edge as well.
 */
public class SummaryHistoryMaskView extends View {

    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mShade = new RectF();
    private float mBoundaryX = -1;
    private String mDesc;
    private boolean mRightAxisVisible;

    public SummaryHistoryMaskView(Context context) {
        super(context);
        mShadePaint.setColor(ContextCompat.getColor(context, R.color.color_H2));
        mShadePaint.setAlpha(128);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.color_H8));
        mLinePaint.setStrokeWidth(ScreenUtils.dp2px(1));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_H9));
        mTextPaint.setTextSize(ScreenUtils.dp2px(10));
    }

    public void setRightAxisVisibility(boolean visible) {
        mRightAxisVisible = visible;
    }

    /** The boundary (pointD, in the chart's pixels), the content area and the label. */
    public void refresh(MPPointD pointD, RectF contentRect, String desc) {
        mBoundaryX = (float) pointD.x;
        mDesc = desc;
        mShade.set(mBoundaryX, contentRect.top, contentRect.right, contentRect.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBoundaryX < 0) {
            return;
        }
        canvas.drawRect(mShade.left, mShade.top, mRightAxisVisible ? mShade.right : getWidth(),
                mShade.bottom, mShadePaint);
        canvas.drawLine(mBoundaryX, mShade.top, mBoundaryX, mShade.bottom, mLinePaint);
        if (mDesc != null) {
            float width = mTextPaint.measureText(mDesc);
            float x = Math.max(mShade.left - width - ScreenUtils.dp2px(4), 0);
            canvas.drawText(mDesc, x, mShade.top + mTextPaint.getTextSize(), mTextPaint);
        }
    }
}

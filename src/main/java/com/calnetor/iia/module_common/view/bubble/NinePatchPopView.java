/*
 * Draws its own dark bubble behind a single TextView child. The constructor fixes the sizes and
 * adds the text, and onMeasure forces the width given at construction. dispatchDraw builds a
 * rounded box plus an upward arrow at getArrowX and fills it before the child draws. getArrowX
 * compares this view's screen position with the anchor's each time it is called, so the arrow is
 * placed from where both views are when drawing happens.
 */
package com.calnetor.iia.module_common.view.bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.R;

/**
 * The body of a text bubble shown under a view: a dark rounded box as wide as the width given,
 * with an arrow on its top edge right under the middle of the anchor view, and the text inside.
 */
@SuppressLint("ViewConstructor")
public class NinePatchPopView extends FrameLayout {

    private final View mAnchor;
    private final int mWidth;
    private final TextView mTvContent;
    private final int mArrowSize;
    private final int mMargin;
    private final float mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mBox = new RectF();

    public NinePatchPopView(Context context, View anchor, int width) {
        super(context);
        mAnchor = anchor;
        mWidth = width;
        mArrowSize = ScreenUtils.dp2px(6f);
        mMargin = ScreenUtils.dp2px(12f);
        mRadius = ScreenUtils.dp2px(4f);
        mPaint.setColor(0xE6333333);
        setWillNotDraw(false);

        mTvContent = new TextView(context);
        mTvContent.setTextColor(ContextCompat.getColor(context, R.color.color_W1));
        mTvContent.setTextSize(13);
        int padding = ScreenUtils.dp2px(10f);
        // The left and right padding include mMargin because the box is inset by it. The top
        // padding includes the arrow size because the box starts below the arrow band.
        mTvContent.setPadding(mMargin + padding, mArrowSize + padding, mMargin + padding, padding);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(CharSequence content) {
        mTvContent.setText(content);
    }

    public CharSequence getContent() {
        return mTvContent.getText();
    }

    /**
     * X of the arrow tip in this view: the middle of the anchor, kept off the rounded corners.
     */
    public float getArrowX() {
        // With no anchor, the arrow sits at the middle of the given width.
        float x = mWidth / 2f;
        if (mAnchor != null) {
            int[] anchorLocation = new int[2];
            int[] ownLocation = new int[2];
            mAnchor.getLocationOnScreen(anchorLocation);
            getLocationOnScreen(ownLocation);
            // For example, an anchor at screen x 300 that is 80 wide, with this view at x 100,
            // puts the tip at 300 - 100 + 40 = 240.
            x = anchorLocation[0] - ownLocation[0] + mAnchor.getWidth() / 2f;
        }
        // For example, 12 + 4 + 6 = 22 px at a density of 1, so on a 300 px width the tip is kept
        // between 22 and 278.
        float min = mMargin + mRadius + mArrowSize;
        float max = mWidth - min;
        return Math.max(min, Math.min(max, x));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced by exactly mWidth, the same width getArrowX clamps
        // against. The height still follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float arrowX = getArrowX();
        mBox.set(mMargin, mArrowSize, getWidth() - mMargin, getHeight());
        mPath.reset();
        mPath.addRoundRect(mBox, mRadius, mRadius, Path.Direction.CW);
        mPath.moveTo(arrowX - mArrowSize, mArrowSize);
        mPath.lineTo(arrowX, 0);
        mPath.lineTo(arrowX + mArrowSize, mArrowSize);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.dispatchDraw(canvas);
    }
}

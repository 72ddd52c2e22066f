/*
 * Draws the bubble shape itself, behind its children. The constructor gives the fill paint its
 * colour and shadow and pads the content on every side. dispatchDraw rebuilds a single path on
 * each draw from the current size, leg side and offset. It fills that path and only then lets the
 * children draw. setBubbleParams stores the side and offset and requests a redraw, and the getters
 * let an owner read them back.
 */
package com.calnetor.iia.module_common.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * The body of a bubble: a rounded box in the bubble colour with a leg (a small triangle) on the
 * side given by setBubbleParams, at the given offset along that side; the content sits inside.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    /**
     * Leg height in pixels, and also the inset of the box from every edge, so the leg's tip
     * reaches the view's border on whichever side it points.
     */
    private final int mLegSize;
    private final float mCornerRadius;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBubblePath = new Path();
    private final RectF mBox = new RectF();
    private BubbleLegOrientation mOrientation = BubbleLegOrientation.LEFT;
    private float mLegOffset;

    public BubbleRelativeLayout(Context context, int bubbleColor) {
        super(context);
        mLegSize = ScreenUtils.dp2px(6f);
        mCornerRadius = ScreenUtils.dp2px(4f);
        mFillPaint.setColor(bubbleColor);
        mFillPaint.setShadowLayer(ScreenUtils.dp2px(2f), 0, 0, 0x33000000);
        setWillNotDraw(false);
        // The padding is the same on all four sides, whatever side the leg is on: the leg size
        // plus 2dp, for example 8dp when the leg is 6dp, so the content clears both the leg band
        // and the box edge.
        int padding = mLegSize + ScreenUtils.dp2px(2f);
        setPadding(padding, padding, padding, padding);
    }

    public BubbleLegOrientation getOrientation() {
        return mOrientation;
    }

    public float getLegOffset() {
        return mLegOffset;
    }

    /**
     * @param orientation side the leg is on
     * @param legOffset   position of the leg along that side, from the left (or top) edge
     */
    public void setBubbleParams(BubbleLegOrientation orientation, float legOffset) {
        mOrientation = orientation;
        mLegOffset = legOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The band of mLegSize left free on each edge is where the leg's triangle is drawn.
        mBox.set(mLegSize, mLegSize, w - mLegSize, h - mLegSize);
        mBubblePath.reset();
        mBubblePath.addRoundRect(mBox, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Smallest distance of the leg tip from either end of its side. For example, with a 6 px
        // leg and a 4 px radius, min is 10, so on a 100 px wide bubble an offset of 95 is drawn at
        // 90.
        float min = mLegSize + mCornerRadius;
        switch (mOrientation) {
            case TOP: {
                float x = clamp(mLegOffset, min, w - min);
                // Each leg is a triangle: a base twice the leg size along the box edge and a tip
                // on the view edge. It is a subpath of the same path as the rounded box, so one
                // fill draws both.
                mBubblePath.moveTo(x - mLegSize, mLegSize);
                mBubblePath.lineTo(x, 0);
                mBubblePath.lineTo(x + mLegSize, mLegSize);
                break;
            }
            case BOTTOM: {
                float x = clamp(mLegOffset, min, w - min);
                mBubblePath.moveTo(x - mLegSize, h - mLegSize);
                mBubblePath.lineTo(x, h);
                mBubblePath.lineTo(x + mLegSize, h - mLegSize);
                break;
            }
            case LEFT: {
                float y = clamp(mLegOffset, min, h - min);
                mBubblePath.moveTo(mLegSize, y - mLegSize);
                mBubblePath.lineTo(0, y);
                mBubblePath.lineTo(mLegSize, y + mLegSize);
                break;
            }
            case RIGHT: {
                float y = clamp(mLegOffset, min, h - min);
                mBubblePath.moveTo(w - mLegSize, y - mLegSize);
                mBubblePath.lineTo(w, y);
                mBubblePath.lineTo(w - mLegSize, y + mLegSize);
                break;
            }
            // NONE adds no triangle, so only the rounded box is filled.
            default:
                break;
        }
        mBubblePath.close();
        canvas.drawPath(mBubblePath, mFillPaint);
        // Children are drawn after the fill so they appear on top of the bubble.
        super.dispatchDraw(canvas);
    }

    /**
     * If min is larger than max, because the side is shorter than twice min, Math.min gives max
     * and Math.max then gives min, so the result is min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}

/*
 * Paints the whole view in mColor, then clears the target's rectangle with a CLEAR paint, leaving
 * a see-through hole over it.
 */
package com.calnetor.iia.module_common.guide.hole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A dimmed cover of the page with a clear hole over the highlighted view (none without one).
 */
public class HoleView extends FrameLayout {

    private final int mColor;
    private final View mHoleTarget;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HoleView(Context context, int color, View holeTarget) {
        super(context);
        mColor = color;
        mHoleTarget = holeTarget;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A FrameLayout skips onDraw by default; this turns it on.
        setWillNotDraw(false);
        // A software layer gives CLEAR a layer of this view's own to erase to transparent, so the
        // page below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Where the highlighted view is, in this view's coordinates; null without one. */
    public Rect getHoleRect() {
        if (mHoleTarget == null) {
            return null;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        mHoleTarget.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both positions are in window coordinates, so their difference places the target in this
        // view: a target at (100, 300) and this view at (0, 80) give a hole starting at (100,
        // 220).
        int left = target[0] - self[0];
        int top = target[1] - self[1];
        return new Rect(left, top, left + mHoleTarget.getWidth(), top + mHoleTarget.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mColor);
        Rect hole = getHoleRect();
        if (hole != null) {
            canvas.drawRect(hole, mClearPaint);
        }
        super.onDraw(canvas);
    }
}

// Stand-in for quicksidebar (com.bigkoo.quicksidebar), written for this build from the app's calls;
// the library is not served by Maven Central.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Shows the touched letter of a QuickSideBarView in a round bubble at the letter's height. */
public class QuickSideBarTipsView extends View {

    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mCenterY = -1;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubblePaint.setColor(Color.parseColor("#3D77C7"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** y is the letter's centre in the side bar, which is expected to share this view's top. */
    public void setText(String text, int position, float y) {
        mText = text == null ? "" : text;
        mCenterY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        radius = Math.min(radius, 30 * getResources().getDisplayMetrics().density);
        float cx = getWidth() - radius;
        float cy = Math.max(radius, Math.min(mCenterY < 0 ? getHeight() / 2f : mCenterY, getHeight() - radius));
        canvas.drawCircle(cx, cy, radius, mBubblePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}

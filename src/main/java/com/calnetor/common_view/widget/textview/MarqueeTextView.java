package com.calnetor.common_view.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls when it does not fit (the title bar's title), and can be drawn
 * medium bold (a thin stroke around the letters).
 */
public class MarqueeTextView extends SkinMarqueeTextView {

    private static final float MEDIUM_BOLD_STROKE = 0.8f;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediumBoldEnable(boolean enable) {
        Paint paint = getPaint();
        paint.setStyle(enable ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(enable ? MEDIUM_BOLD_STROKE : 0f);
        invalidate();
    }
}

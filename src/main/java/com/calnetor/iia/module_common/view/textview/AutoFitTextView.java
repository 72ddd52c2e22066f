/*
 * Keeps one line of text within the view's width by stepping its size down one pixel at a time
 * from the largest size set, down to a floor. That largest size is recorded whenever a size is set
 * from outside. Refitting runs when the text changes or the width changes and always starts again
 * from that size, so shorter text grows back.
 */
package com.calnetor.iia.module_common.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text size until the text fits its width (never below
 * MIN_TEXT_SIZE_PX), and grows it back to the size it was given when the text gets shorter.
 */
public class AutoFitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;

    private float mMaxTextSize;
    private final Paint mTestPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The fitted size is applied through super, so fitting never overwrites this maximum.
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before layout, so the first fit waits for onSizeChanged.
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }

    private void refitText(CharSequence text, int width) {
        if (width <= 0 || text == null || mMaxTextSize == 0) {
            return;
        }
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = mMaxTextSize;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // Example: with a maximum of 40 px and text too wide for the available width, the size
        // tries 40, 39, 38 and so on until the text fits or the size reaches 8.
        while (size > MIN_TEXT_SIZE_PX && mTestPaint.measureText(text, 0, text.length()) > available) {
            size -= 1f;
            mTestPaint.setTextSize(size);
        }
        // A size given below 8 px skips the loop and is raised to 8 here.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, MIN_TEXT_SIZE_PX));
    }
}

package com.calnetor.common_chart_v2.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

import com.github.mikephil.charting.utils.Utils;

/**
 * One flag drawn on a chart: a label box with text in the flag's colour joined to its point by a
 * thin line. The box sits left or right of the point (Gravity.LEFT / RIGHT) and offset pixels
 * below it (Gravity.BOTTOM) or above it (Gravity.TOP). A selected flag is filled, an unselected one
 * outlined. The same instance is reused for every flag: set colour, position, text and gravity,
 * then measureView() and draw().
 */
public class FlagView {

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final float mPadding;
    private int mColor = Color.RED;
    private float mX;
    private float mY;
    private String mText = "";
    private int mGravity = Gravity.RIGHT | Gravity.TOP;
    private int mOffset;
    private boolean mSelected;

    public FlagView(Context context) {
        mPadding = Utils.convertDpToPixel(3f);
        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public FlagView setColor(int color) {
        mColor = color;
        return this;
    }

    public FlagView setPos(float x, float y) {
        mX = x;
        mY = y;
        return this;
    }

    public FlagView setText(String text) {
        mText = text == null ? "" : text;
        return this;
    }

    public FlagView setIsSelected(boolean selected) {
        mSelected = selected;
        return this;
    }

    public FlagView setGravity(int gravity, int offset) {
        mGravity = gravity;
        mOffset = offset;
        return this;
    }

    /** The height of the label box in pixels. */
    public float getFlagHeight() {
        return Utils.calcTextHeight(mTextPaint, "机") + mPadding * 2;
    }

    /** Places the box for the current text, position and gravity. */
    public void measureView() {
        float width = Utils.calcTextWidth(mTextPaint, mText) + mPadding * 2;
        float height = getFlagHeight();
        float left = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? mX - width : mX;
        float top = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? mY + mOffset : mY - mOffset - height;
        mBox.set(left, top, left + width, top + height);
    }

    public RectF getBox() {
        return mBox;
    }

    public void draw(Canvas canvas) {
        mLinePaint.setColor(mColor);
        float boxY = mBox.top > mY ? mBox.top : mBox.bottom;
        canvas.drawLine(mX, mY, mX, boxY, mLinePaint);
        mBoxPaint.setColor(mColor);
        mBoxPaint.setStyle(mSelected ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRect(mBox, mBoxPaint);
        mTextPaint.setColor(mSelected ? Color.WHITE : mColor);
        canvas.drawText(mText, mBox.left + mPadding, mBox.bottom - mPadding, mTextPaint);
    }
}

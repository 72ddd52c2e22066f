/*
 * Draws one tag by hand: onMeasure sizes it from the shown text, paddings, an optional square
 * picture and an optional cross area, and onDraw paints the rounded background, its border, the
 * picture, the text and the cross in that order. updateText derives the shown text from the item
 * and the maximum length and asks for a new layout. Touches on a clickable tag record their x
 * position, and performClick uses it to tell a cross tap from a tap on the body. Size setters
 * request a layout; colour and border setters only redraw.
 */
package com.calnetor.common_view.widget.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * One tag of a tag container: its text in a rounded box with a border (optionally a picture before
 * the text and a cross), cut to a maximum length. A tap (or long tap) on a clickable tag tells the
 * listener its position (the view's tag) and item. Ripple settings are kept; no ripple is drawn.
 */
public class TagView extends View {

    /**
     * A tag's text and the object it stands for.
     */
    public static class TagItem {
        private final String text;
        private final Object object;

        public TagItem(String text, Object object) {
            this.text = text;
            this.object = object;
        }

        public String getText() {
            return text;
        }

        /** The tag's text (the name some callers read it by). */
        public String getTag() {
            return text;
        }

        public Object getObject() {
            return object;
        }
    }

    /**
     * Hears taps on tags.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, TagItem item);

        /**
         * Optional, so a listener for plain taps needs only onTagClick.
         */
        default void onTagLongClick(int position, TagItem item) {
        }

        /** A tap on the tag's cross (remove) mark. */
        default void onTagCrossClick(int position) {
        }
    }

    private final TagItem mItem;
    private final Drawable mImage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mBackgroundColor;
    private int mBorderColor;
    private int mTextColor;
    /**
     * Defaults are raw pixels; a TagContainerLayout replaces them with values converted from dp
     * and sp.
     */
    private int mTagMaxLength = 23;
    private float mBorderWidth = 0.5f;
    private float mBorderRadius = 15f;
    private float mTextSize = 14f;
    private int mHorizontalPadding = 10;
    private int mVerticalPadding = 8;
    private float mBdDistance;
    private boolean mIsViewClickable;
    private boolean mEnableCross;
    /**
     * Width of the strip at the right end that holds the cross and takes cross taps; it is added
     * to the measured width.
     */
    private float mCrossAreaWidth;
    private float mCrossAreaPadding;
    private int mCrossColor;
    private float mCrossLineWidth = 1f;
    private int mRippleAlpha;
    private int mRippleColor;
    private int mRippleDuration;
    private boolean mSupportLettersRTL;
    private OnTagClickListener mListener;
    private String mShownText = "";
    /**
     * -1 means no touch recorded, so a click not started by a touch counts as a tap on the body.
     */
    private float mLastTouchX = -1f;

    public TagView(Context context, TagItem item) {
        this(context, item, -1);
    }

    public TagView(Context context, TagItem item, int defaultImageId) {
        super(context);
        mItem = item;
        // An id of -1 means no picture.
        mImage = defaultImageId != -1 ? ContextCompat.getDrawable(context, defaultImageId) : null;
        updateText();
    }

    public TagItem getItem() {
        return mItem;
    }

    /** The text as shown, cut to the maximum length. */
    public String getText() {
        return mShownText;
    }

    private void updateText() {
        // A null item or text shows as empty.
        String text = mItem != null && mItem.getText() != null ? mItem.getText() : "";
        if (mTagMaxLength > 0 && text.length() > mTagMaxLength) {
            // The cut text plus the ellipsis fills exactly the maximum: with 23, a 30-character
            // text keeps 22 characters and the ellipsis. A maximum of 0 or less shows the whole
            // text.
            text = text.substring(0, mTagMaxLength - 1) + "…";
        }
        mShownText = text;
        // Width depends on the text, so a layout pass is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Font height without leading; it is also the side of the picture's square.
        float textHeight = metrics.descent - metrics.ascent;
        // For 60 px of text, 10 px padding and a 19 px font height this gives 80 px, plus 19 and
        // the gap with a picture, plus the cross width.
        float width = mPaint.measureText(mShownText) + mHorizontalPadding * 2;
        if (mImage != null) {
            width += textHeight + mBdDistance;
        }
        if (mEnableCross) {
            width += mCrossAreaWidth;
        }
        int height = (int) Math.ceil(textHeight + mVerticalPadding * 2);
        // resolveSize keeps the wanted size within the parent's limits.
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBorderWidth / 2;
        // Inset by half the border width so the stroke, centred on the edge, stays inside the
        // view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(mBorderColor);
        // Same rectangle and radius as the fill, so the border lies on the fill's edge.
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float x = mHorizontalPadding;
        if (mImage != null) {
            // The picture is centred vertically at the text's height.
            int top = (int) ((getHeight() - textHeight) / 2);
            mImage.setBounds((int) x, top, (int) (x + textHeight), (int) (top + textHeight));
            mImage.draw(canvas);
            x += textHeight + mBdDistance;
        }
        // Centres the glyph box vertically; ascent is negative, so for a 35 px height, ascent -15
        // and descent 4 the baseline is 23.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(mShownText, x, baseline, mPaint);

        if (mEnableCross && mCrossAreaWidth > 0) {
            // The cross is a square inside the right strip, inset by the padding on left and right
            // and centred vertically, drawn as two diagonals.
            float left = getWidth() - mCrossAreaWidth + mCrossAreaPadding;
            float right = getWidth() - mCrossAreaPadding;
            float top = getHeight() / 2f - (right - left) / 2;
            float bottom = getHeight() / 2f + (right - left) / 2;
            mPaint.setColor(mCrossColor);
            mPaint.setStrokeWidth(mCrossLineWidth);
            canvas.drawLine(left, top, right, bottom, mPaint);
            canvas.drawLine(left, bottom, right, top, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on a non-clickable tag keep no position.
        if (!mIsViewClickable) {
            return super.onTouchEvent(event);
        }
        mLastTouchX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A tap counts as a cross tap when it landed in the rightmost mCrossAreaWidth pixels.
        boolean onCross = mEnableCross && mCrossAreaWidth > 0 && mLastTouchX >= 0
                && mLastTouchX >= getWidth() - mCrossAreaWidth;
        // Reset so a later click without a touch isn't taken for this one.
        mLastTouchX = -1f;
        if (mIsViewClickable && mListener != null) {
            if (onCross) {
                mListener.onTagCrossClick(getPosition());
            } else {
                mListener.onTagClick(getPosition(), mItem);
            }
        }
        // The click is reported as handled even when no listener was called.
        return true;
    }

    @Override
    public boolean performLongClick() {
        // When a listener hears the long tap it is consumed; otherwise the default handling runs.
        if (mIsViewClickable && mListener != null) {
            mListener.onTagLongClick(getPosition(), mItem);
            return true;
        }
        return super.performLongClick();
    }

    private int getPosition() {
        Object tag = getTag();
        // The container sets the index as an Integer; a tag view used on its own reports -1.
        return tag instanceof Integer ? (Integer) tag : -1;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void setTagBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setTagBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setTagTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setTagMaxLength(int maxLength) {
        mTagMaxLength = maxLength;
        updateText();
    }

    public void setTypeface(Typeface typeface) {
        // The text width depends on the typeface, so a new layout is requested.
        mPaint.setTypeface(typeface);
        requestLayout();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderRadius(float radius) {
        mBorderRadius = radius;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        mTextSize = size;
        requestLayout();
    }

    public void setHorizontalPadding(int padding) {
        mHorizontalPadding = padding;
        requestLayout();
    }

    public void setVerticalPadding(int padding) {
        mVerticalPadding = padding;
        requestLayout();
    }

    public void setIsViewClickable(boolean clickable) {
        mIsViewClickable = clickable;
        // Clickable and long-clickable let the base touch handling call performClick and
        // performLongClick.
        setClickable(clickable);
        setLongClickable(clickable);
    }

    /** Space between the picture and the text. */
    public void setBdDistance(float distance) {
        mBdDistance = distance;
        requestLayout();
    }

    public void setRippleAlpha(int alpha) {
        mRippleAlpha = alpha;
    }

    public void setRippleColor(int color) {
        mRippleColor = color;
    }

    public void setRippleDuration(int duration) {
        mRippleDuration = duration;
    }

    public void setEnableCross(boolean enable) {
        mEnableCross = enable;
        requestLayout();
    }

    public void setCrossAreaWidth(float width) {
        mCrossAreaWidth = width;
        requestLayout();
    }

    public void setCrossAreaPadding(float padding) {
        mCrossAreaPadding = padding;
        invalidate();
    }

    public void setCrossColor(int color) {
        mCrossColor = color;
        invalidate();
    }

    public void setCrossLineWidth(float width) {
        mCrossLineWidth = width;
        invalidate();
    }

    public void setTagSupportLettersRTL(boolean support) {
        mSupportLettersRTL = support;
        // Turning support off, or turning it on while the text is empty, leaves the text direction
        // as it is.
        if (support && !TextUtils.isEmpty(mShownText)) {
            setTextDirection(TEXT_DIRECTION_RTL);
        }
    }
}

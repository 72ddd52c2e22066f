/*
 * Draws the spanned text as a small badge on a rounded background. getSize reserves mWidth plus
 * 6dp on the line. draw fills a rounded rectangle from the span's x to x + mWidth, then draws the
 * text at 0.7 of the paint's size, centered horizontally in that rectangle. The constructor takes
 * color resource ids and resolves them through Utils.getContext().
 */
package com.calnetor.iia.module_common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;

@Deprecated
public class RoundBackgroundColorSpan extends ReplacementSpan {
    /**
     * -1 means not yet computed. The first draw caches the scaled size and the text width, and
     * later draws reuse both.
     */
    private float textSize = -1;
    private int bgColor;
    private int textColor;
    private float mTextWidth;
    /**
     * Width of the badge in pixels. Both getSize and draw read it.
     */
    private int mWidth = 96;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = ContextCompat.getColor(Utils.getContext(), bgColor);
        this.textColor = ContextCompat.getColor(Utils.getContext(), textColor);

    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The 6dp beyond the badge leaves a gap after it on the line.
        return mWidth + ScreenUtils.dp2px(6);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(bgColor);

        float mLineHeight = ScreenUtils.dp2px(2);
        // 获取字体的高度
        Paint.FontMetrics fm = paint.getFontMetrics();
        float mCharHeight = fm.descent - fm.ascent;

        float rectPadding = mLineHeight / 2;
        // The right edge is x + mWidth, so the badge starts where the span is placed on the line.
        RectF rect = new RectF(x, top + rectPadding, x + mWidth, top + mCharHeight - rectPadding);

        canvas.drawRoundRect(rect, mLineHeight, mLineHeight, paint);

        // 文字缩小为原来的 0.7 倍
        if (this.textSize < 0) {
            textSize = paint.getTextSize() * 0.7f;
            paint.setTextSize(textSize);
            mTextWidth = paint.measureText(text, start, end);
        } else {
            paint.setTextSize(textSize);
        }

        paint.setColor(textColor);
        // Horizontal centering: with mWidth 96 and text width 40, the text starts 28px after x.
        float mLength = (mWidth - mTextWidth) / 2;
        canvas.drawText(text, start, end, x + mLength, rectPadding + (mCharHeight / 2 + (y - mCharHeight / 2) / 2), paint);


    }
}

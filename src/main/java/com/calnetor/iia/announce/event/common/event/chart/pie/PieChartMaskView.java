/*
 * Shows a label centred over the pie's hole in a single wrap-content TextView. One setText takes
 * finished styled text. The other builds two lines, name over percent, and gives each its own size
 * and colour.
 */
package com.calnetor.iia.announce.event.common.event.chart.pie;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

/**
 * The label in the pie's hole: a centred text, either given whole or as a name over a percentage,
 * each in its own size and colour.
 */
public class PieChartMaskView extends FrameLayout {

    private final TextView mTextView;

    public PieChartMaskView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setText(Spanned desc) {
        mTextView.setText(desc);
    }

    public void setText(String name,
                        String percent,
                        @DimenRes int firstStyle,
                        @DimenRes int secondStyle,
                        @ColorRes int firstColor,
                        @ColorRes int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, name, firstStyle, firstColor);
        // The newline is appended even when a part is null, so a null name leaves the percent on
        // the second line.
        builder.append("\n");
        append(builder, percent, secondStyle, secondColor);
        mTextView.setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, @DimenRes int size, @ColorRes int color) {
        // A null part adds nothing and gets no spans.
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // The size is resolved to whole pixels. Exclusive-exclusive spans cover only this part, so
        // the newline and the next part don't take on its size or colour.
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(size)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

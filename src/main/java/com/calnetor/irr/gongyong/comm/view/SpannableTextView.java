/*
 * setSpannableText wraps the text in a SpannableStringBuilder with one bold StyleSpan ending at
 * the first full-width colon, or sets plain text when there is no such colon.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 局部字体加粗：全角冒号之前的文字加粗显示
 */

public class SpannableTextView extends AppCompatTextView {

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * string must not be null. Only the first full-width colon counts, and the span end is
     * exclusive: "ab：c" bolds "ab" but not the colon. A colon at index 0 gives an empty span, so
     * nothing is bold.
     */
    public void setSpannableText(String string) {
        if (string.contains("：")) {
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(new StyleSpan(Typeface.BOLD), 0, string.indexOf("："),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(style);
        } else {
            setText(string);
        }
    }

}

/*
 * A scanner walks the text from left to right. It copies plain stretches into a
 * SpannableStringBuilder and styles each marked stretch with a new span from IRASpannableConfigs.
 * The configs hold only a colour and can be built only through searchResultSpannableStyles.
 */
package com.calnetor.iia.module_common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Text with highlighted words marked by &lt;em&gt;...&lt;/em&gt; (as search results come): the
 * marks are removed and the words drawn in the style of the configs.
 */
public class EmSpannableString {

    private static final String START = "<em>";
    private static final String END = "</em>";

    private final IRASpannableConfigs mConfigs;

    public EmSpannableString(IRASpannableConfigs configs) {
        mConfigs = configs;
    }

    public SpannableStringBuilder getSpannableText(String text) {
        // Null text gives an empty builder rather than an exception.
        if (text == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            int start = text.indexOf(START, from);
            if (start < 0) {
                break;
            }
            // The close mark is searched for only after the open mark. An open mark with no close
            // ends the loop, and the rest is appended as plain text with the marks left in.
            int end = text.indexOf(END, start + START.length());
            if (end < 0) {
                break;
            }
            builder.append(text, from, start);
            int spanStart = builder.length();
            builder.append(text, start + START.length(), end);
            // Each stretch gets a new style object, because setting the same span object again
            // would move it rather than add a second one. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge unstyled.
            builder.setSpan(mConfigs.newStyle(), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For "a<em>b</em>c": "a" is copied, "b" is styled, and from moves past "</em>" to
            // "c", which the final append copies.
            from = end + END.length();
        }
        builder.append(text, from, text.length());
        return builder;
    }

    /** The look of the highlighted words. */
    public static class IRASpannableConfigs {

        private final int mColor;

        private IRASpannableConfigs(int color) {
            mColor = color;
        }

        /** Search results: the words in the colour resource. */
        public static IRASpannableConfigs searchResultSpannableStyles(Context context, int colorRes) {
            return new IRASpannableConfigs(ContextCompat.getColor(context, colorRes));
        }

        CharacterStyle newStyle() {
            return new ForegroundColorSpan(mColor);
        }
    }
}

/*
 * Turns <em>-marked text into colored HTML, or strips those tags.
 */
package com.calnetor.iia.module_common.utils;

import android.text.Html;

public class HighlightTextUtils {

    public static CharSequence highlightEmTagText(CharSequence textOrigin, int colorValue) {
        // The mask drops the alpha byte, so 0xFF336699 becomes "#336699".
        String colorStr = String.format("#%06X", 0xFFFFFF & colorValue);
        return Html.fromHtml(String.valueOf(textOrigin)
                .replaceAll("<em>", "<font color=" + colorStr + ">")
                .replaceAll("</em>", "</font>"));
    }

    public static String removeEmTags(String str) {
        return str.replaceAll("<em>", "").replaceAll("</em>", "");
    }
}

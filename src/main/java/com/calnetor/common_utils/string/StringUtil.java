package com.calnetor.common_utils.string;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True for null or empty text.
     */
    public static boolean checkStringEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The number with one decimal, e.g. 7.46 gives "7.5".
     */
    public static String dF1(double value) {
        return format("0.0", value);
    }

    /**
     * The number with two decimals, e.g. 3.14159 gives "3.14".
     */
    public static String dF2(double value) {
        return format("0.00", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Joins the items with the separator, e.g. ["a","b"] and "," give "a,b"; null gives "".
     */
    public static String convertStringListToString(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(separator, list);
    }
}

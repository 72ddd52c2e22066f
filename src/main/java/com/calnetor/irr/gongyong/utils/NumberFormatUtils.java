/*
 * Formats numbers as display strings: fixed-decimal rounding, percentages, and magnitudes scaled
 * to ten thousand, hundred million or trillion with the unit text taken from app string resources.
 * The scaled forms pick the largest divisor whose quotient exceeds 1, round that quotient to two
 * decimals and append the unit. Below ten thousand the plain value is shown, with two decimals or
 * as an integer depending on the caller. The public unit formatters first handle NaN, negative or
 * zero input as each one requires, then apply the same scaling rule.
 */
package com.calnetor.irr.gongyong.utils;

import android.text.TextUtils;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {
    private final static double TEN_THOUSAND = 10000;
    private final static double HUNDRED_MILLION = 100000000;
    private final static double TRILLION = 1000000000000.0;

    /**
     * 数值四舍五入，保留指定位数小数
     * @param value 数值大小
     * @param fractionDigits 小数位数
     * @return String
     */
    public static String number2Round(double value, int fractionDigits) {
        // The US locale fixes the decimal point as '.', and equal min and max digits pad to
        // exactly fractionDigits, e.g. (1234.5, 2) gives "1234.50" with no grouping. The unit
        // formatters below depend on that '.'.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    public static String number2Round(double value) {
        return number2Round(value, 2);
    }

    /**
     * 数值四舍五入，为true时取整，否则保留两位小数
     * @param value 数值大小
     * @param noDecimals 是否取整
     * @return String
     */
    public static String number2Round(double value, boolean noDecimals) {
        if (noDecimals) {
            // Uses the default locale rather than US. With zero fraction digits there is no
            // decimal point, e.g. 2.5 gives "3" under HALF_UP.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            nf.setMinimumFractionDigits(0);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);
            return nf.format(value);
        }
        return number2Round(value);
    }


    public static String number2StringWithUnit(double d) {
        String result = "";
        if (Double.isNaN(d))
            return result;
        // Zero returns "0" rather than "0.00". Negative values fall through unscaled because no
        // quotient exceeds 1, e.g. -50000 gives "-50000.00".
        if (d == 0) {
            return "0";
        }
        result = getFormattedStringWithUnit(d);
        // Covers null as well as empty; the helper returns "" when it catches an exception.
        if (TextUtils.isEmpty(result))
            result = "";
        return result;
    }

    /**
     * 数值四舍五入，带单位，用于成交量
     * @param d 数字大小
     * @return String
     */
    public static String number2VolumeString(long d) {
        String result = "";
        if (d < 0)
            return result;
        // Below ten thousand the volume is rounded to an integer, e.g. 9876 gives "9876", while
        // 25000 gives "2.50" plus the ten-thousand unit.
        if (d == 0) return "0";
        return getFormattedStringWithUnit(d, false);
    }

    public static String number2StringWithPercent(double d) {
        d *= 100;
        return number2Round(d) + "%";
    }

    /**
     * With ifRound true the value is scaled by 100 and rounded to two decimals with no percent
     * sign, e.g. 0.1234 gives "12.34"; otherwise the result is "12.34%".
     */
    public static String number2StringWithPercent(double d, boolean ifRound) {
        if (ifRound) {
            return number2Round(d * 100);
        } else {
            return number2StringWithPercent(d);
        }
    }

    public static String anyNumber2StringWithPercent(double value) {
        if (value >= 0) {
            return number2StringWithPercent(value);
        } else {
            // The sign is removed before formatting and written back in front, e.g. -0.05 gives
            // "-" followed by "5.00%".
            return "-" + number2StringWithPercent(Math.abs(value));
        }
    }

    /**
     * Uses the same scaling as getFormattedStringWithUnit but returns the value and the unit
     * separately. Element 1 is "" below ten thousand, for negatives, for zero and for NaN.
     */
    public static String[] number2StringArray(double d) {
        String[] result = {"", ""};
        if (Double.isNaN(d)) {
            result[0] = "";
            result[1] = "";
            return result;
        }
        if (d == 0) {
            result[0] = "0";
            result[1] = "";
            return result;
        }
        double j = d / TRILLION;
        if (j > 1) {
            // number2Round already gives two decimals; the appended zeros keep the cut at the
            // point plus three inside the string, e.g. 1.5e12 gives "1.50" and the unit_of_wanyi
            // text.
            String tempStr = NumberFormatUtils.number2Round(j) + "000";
            result[0] = tempStr.substring(0, tempStr.indexOf(".") + 3);
            result[1] = Utils.getContext().getString(R.string.unit_of_wanyi);
            return result;
        }

        j = d / HUNDRED_MILLION;
        if (j > 1) {
            String tempStr = NumberFormatUtils.number2Round(j) + "000";
            result[0] = tempStr.substring(0, tempStr.indexOf(".") + 3);
            result[1] = Utils.getContext().getString(R.string.unit_of_billion);
            return result;
        }
        j = d / TEN_THOUSAND;
        // The test is strictly greater than 1, so an exact boundary stays in the smaller unit,
        // e.g. 10000 gives "10000.00" with no unit.
        if (j > 1) {
            String tempStr = NumberFormatUtils.number2Round(j) + "000";
            result[0] = tempStr.substring(0, tempStr.indexOf(".") + 3);
            result[1] = Utils.getContext().getString(R.string.unit_of_ten_thousand);
            return result;
        }
        String tempStr = NumberFormatUtils.number2Round(d) + "000";
        result[0] = tempStr.substring(0, tempStr.indexOf(".") + 3);
        result[1] = "";
        return result;
    }

    /**
     * 以“万亿，亿，万”为基准数值单位
     * @param d 数字大小
     * @return String
     */
    private static String getFormattedStringWithUnit(double d) {
        // Checks the divisors from largest to smallest and returns at the first quotient above 1,
        // e.g. 123456789 gives "1.23" plus the unit_of_billion text.
        double j = d / TRILLION;
        try {
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_wanyi);
                return tempStr;
            }
            j = d / HUNDRED_MILLION;
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_billion);
                return tempStr;
            }
            j = d / TEN_THOUSAND;
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_ten_thousand);
                return tempStr;
            }
            String tempStr = NumberFormatUtils.number2Round(d) + "000";
            tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
            return tempStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 以“万亿，亿，万”为基准数值单位，不足一万时取整
     * @param d 数字大小
     * @return String
     */
    private static String getFormattedStringWithUnit(double d, boolean ifTwoPoint) {
        // true reuses the two-decimal version. false differs only below ten thousand, where the
        // value is rounded to an integer, e.g. 9999.6 gives "10000" with no unit.
        if (ifTwoPoint) {
            return getFormattedStringWithUnit(d);
        }
        double j = d / TRILLION;
        try {
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_wanyi);
                return tempStr;
            }
            j = d / HUNDRED_MILLION;
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_billion);
                return tempStr;
            }
            j = d / TEN_THOUSAND;
            if (j > 1) {
                String tempStr = NumberFormatUtils.number2Round(j) + "000";
                tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                tempStr = tempStr + Utils.getContext().getString(R.string.unit_of_ten_thousand);
                return tempStr;
            }
            return NumberFormatUtils.number2Round(d, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Turns chart floats into label text for both axis labels and value labels, with the mode fixed
 * per instance by the EFormatterType passed in. Both interface methods branch the same way, except
 * that percent values on axes go through a locale number format while value labels use the shared
 * pattern format. Normal modes go through getFormattedString, which picks plain, scientific or,
 * when large values are filtered, suffixed engineering output via makePretty. Every instance
 * shares one lazily built static DecimalFormat whose pattern is reset before each use.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CommonFormatter implements IAxisValueFormatter,IValueFormatter {
    /**
     * One format shared by all instances; its pattern changes on each call, so every branch
     * applies its own pattern right before formatting.
     */
    private static DecimalFormat mFormat;

    /**
     * Indexed by the engineering exponent divided by three: exponent 3 gives "K", 6 gives "M", 12
     * gives "KB".
     */
    private static String[] SUFFIX = new String[]{"", "K", "M", "B","KB", "MB", "GB", "TB", "PB","KPB", "MPB", "GPB", "PPB"};
    /**
     * Longest text makePretty returns, counting sign, dot and suffix.
     */
    private static final int MAX_LENGTH = 5;

    private EFormatterType mType;

    public CommonFormatter(EFormatterType type) {
        mType = type;
    }

    private synchronized static DecimalFormat getFormat() {
        if (mFormat == null) {
            mFormat = new DecimalFormat("0.00");
        }
        return mFormat;
    }

    @Override
    public synchronized String getFormattedValue(float value, AxisBase axis) {
        if (mType == EFormatterType.NUMBER_NORMAL) {
            return getFormattedString(value, false);
        } else if (mType == EFormatterType.NUMBER_INTEGER) {
            // Math.round on a float rounds half up to an int, so 2.5 gives "3" and -2.5 gives
            // "-2".
            return String.valueOf(Math.round(value));
        } else if (mType == EFormatterType.NUMBER_NORMAL_WITH_FORMAT) {
            return getFormattedString(value, true);
        } else if (mType == EFormatterType.NUMBER_PERCENT) {
            // Scales a fraction to a percent with at most two decimals and locale grouping, so 0.5
            // gives "50%" and 0.1234 gives "12.34%".
            NumberFormat nt = NumberFormat.getNumberInstance();
            nt.setMaximumFractionDigits(2);
            return nt.format(value * 100) + "%";
        } else if (mType == EFormatterType.NUMBER_PERCENT_WITH_FORMAT) {
            // The value is already a percentage, so 12.5 gives "12.5%".
            NumberFormat nt = NumberFormat.getNumberInstance();
            nt.setMaximumFractionDigits(2);
            return nt.format(value) + "%";
        }
        // Types without a branch, such as the STRING_ ones, print the raw float, e.g. "3.0".
        return String.valueOf(value);
    }

    @Override
    public synchronized String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (mType == EFormatterType.NUMBER_NORMAL) {
            return getFormattedString(value, false);
        } else if (mType == EFormatterType.NUMBER_INTEGER) {
            return String.valueOf(Math.round(value));
        } else if (mType == EFormatterType.NUMBER_NORMAL_WITH_FORMAT) {
            return getFormattedString(value, true);
        } else if (mType == EFormatterType.NUMBER_PERCENT) {
            // Unlike the axis path, this always shows two decimals, so 0.5 gives "50.00%".
            getFormat().applyPattern("0.00");
            return getFormat().format(value * 100) + "%";
        } else if (mType == EFormatterType.NUMBER_PERCENT_WITH_FORMAT) {
            NumberFormat nt = NumberFormat.getNumberInstance();
            nt.setMaximumFractionDigits(2);
            return nt.format(value) + "%";
        }
        return String.valueOf(value);
    }

    /**
     * Picks a rendering by magnitude: near-zero becomes 0, nonzero values below 0.01 in size use
     * scientific notation, values above 1000 in size use the suffixed engineering form when
     * isFilterLargeValue is set, and everything else, including exactly 1000, shows two decimals.
     */
    private synchronized String getFormattedString(float value, boolean isFilterLargeValue) {

        // Snaps float noise such as 1e-7 to zero, so it prints "0.00" rather than taking the
        // scientific branch.
        if (Math.abs(value) <= 1e-6) {
            value = 0.0f;
        }

        if (value != 0 && Math.abs(value / 0.01f) < 1f) {
            getFormat().applyPattern("#.00E00");
            return getFormat().format(value);
        }

        if(Math.abs(value/1000) > 1f) {
            if(isFilterLargeValue) {
                // makePretty reads the last two characters as the exponent, so this two-digit
                // exponent pattern must be applied first.
                getFormat().applyPattern("###E00");
                return makePretty(value);
            } else {
                getFormat().applyPattern("0.00");
                return getFormat().format(value);
            }
        } else {
            getFormat().applyPattern("0.00");
            return getFormat().format(value);
        }
    }

    private synchronized String makePretty(double doubleNumber) {
        String plainNumber = getFormat().format(doubleNumber);

        // The final two characters are the exponent digits; for "E06" num3 is 6 and the suffix is
        // SUFFIX[2], "M".
        int num1 = Character.getNumericValue(plainNumber.charAt(plainNumber.length() - 1));
        int num2 = Character.getNumericValue(plainNumber.charAt(plainNumber.length() - 2));
        int num3 = Integer.valueOf(num2 + "" + num1);
        String suffix = SUFFIX[num3/3];
        plainNumber = plainNumber.replaceAll("E[0-9][0-9]", suffix);

        String currentValue = plainNumber;
        // Drops the character just before the suffix until the text fits in MAX_LENGTH and ends
        // in no dot, e.g. "12.345K" shrinks to "12.3K" and "-12.3K" to "-12K".
        while (currentValue.length() > MAX_LENGTH || currentValue.matches("-?[0-9]+\\.[A-Z]+")) {
            // cut is where the suffix begins, so the character at cut - 1 is removed; "12.345K"
            // has length 7 and cut 6, so the 5 is dropped.
            int cut = currentValue.length() - suffix.length();
            currentValue = currentValue.substring(0, cut - 1) + currentValue.substring(cut);
        }
        return currentValue;
    }
}

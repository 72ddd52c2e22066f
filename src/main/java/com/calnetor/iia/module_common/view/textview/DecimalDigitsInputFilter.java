package com.calnetor.iia.module_common.view.textview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number typed into a field to at most the given count of digits after the decimal point;
 * a point typed first becomes "0.".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int mDecimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        mDecimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (".".equals(result)) {
            return "0.";
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            if (result.indexOf('.', point + 1) >= 0) {
                return "";
            }
            if (result.length() - point - 1 > mDecimalDigits) {
                return "";
            }
        }
        return null;
    }
}

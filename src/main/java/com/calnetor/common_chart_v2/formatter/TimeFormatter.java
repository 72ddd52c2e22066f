package com.calnetor.common_chart_v2.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Axis labels for values that are times in milliseconds, written with the given date pattern
 * (for example "MM/dd").
 */
public class TimeFormatter implements IAxisValueFormatter {

    private final SimpleDateFormat mFormat;

    public TimeFormatter(String format) {
        mFormat = new SimpleDateFormat(format, Locale.CHINA);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(new Date((long) value));
    }
}

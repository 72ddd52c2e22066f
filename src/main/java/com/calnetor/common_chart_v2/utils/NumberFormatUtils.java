package com.calnetor.common_chart_v2.utils;

/**
 * Number formatting of the charts for any number type (float values from the chart, double values
 * from beans); the formatting itself is module_common's NumberFormatUtils. A null number reads
 * "--".
 */
public class NumberFormatUtils {

    private static final String EMPTY = "--";

    public static String number2Round(Number input) {
        return input == null ? EMPTY : com.calnetor.iia.module_common.utils.NumberFormatUtils.number2Round(input.doubleValue());
    }

    public static String number2StringWithPercent(Number input) {
        return input == null ? EMPTY : com.calnetor.iia.module_common.utils.NumberFormatUtils.number2StringWithPercent(input.doubleValue());
    }

    public static String anyNumber2StringWithUnit(Number input) {
        return input == null ? EMPTY : com.calnetor.iia.module_common.utils.NumberFormatUtils.anyNumber2StringWithUnit(input.doubleValue());
    }

    public static String anyNumber2StringWithPercent(Number input) {
        return input == null ? EMPTY : com.calnetor.iia.module_common.utils.NumberFormatUtils.anyNumber2StringWithPercent(input.doubleValue());
    }

    /** [0] the number, [1] its unit (万, 亿 ...). */
    public static String[] number2StringArray(Number input) {
        return input == null ? new String[]{EMPTY, ""} : com.calnetor.iia.module_common.utils.NumberFormatUtils.number2StringArray(input.doubleValue());
    }
}

/*
 * Selects how CommonFormatter renders a value; STRING_ types print via String.valueOf.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.formatter;

public enum EFormatterType {
    NUMBER_NORMAL,
    NUMBER_INTEGER,
    NUMBER_NORMAL_WITH_FORMAT,
    NUMBER_PERCENT,
    NUMBER_PERCENT_WITH_FORMAT,
    STRING_YEAR,
    STRING_QUARTER,
    STRING_MONTH,
}

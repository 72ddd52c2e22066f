package com.calnetor.iia.module_common.view.datepicker.bean;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the date pickers: year, month (1 to 12) and day, as text (yyyy-MM-dd) and as a number
 * (yyyyMMdd) that orders days.
 */
public class DateBean {

    private final int year;
    private final int month;
    private final int day;
    /** A day of the month grid that belongs to the month before or after (not shown). */
    private boolean hide;

    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public DateBean(DateBean other) {
        this(other.year, other.month, other.day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getYearStr() {
        return String.format(Locale.CHINA, "%04d", year);
    }

    public String getMonthStr() {
        return String.format(Locale.CHINA, "%02d", month);
    }

    public String getDayStr() {
        return String.format(Locale.CHINA, "%02d", day);
    }

    public String getDateStr() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    public int getDateInteger() {
        return year * 10000 + month * 100 + day;
    }

    public boolean isTheSameDay(DateBean other) {
        return other != null && other.getDateInteger() == getDateInteger();
    }

    /** The date as yyyy/MM/dd (the report list's time-range label). */
    public String getDateStrByCarve() {
        return String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day);
    }

    /** Whether the day is the last of its month. */
    public boolean isEndOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

package com.calnetor.iia.announce.event.common.event.chart;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;

/**
 * The performance-notice charts' colours (colour resources, one per series, index for index with
 * the series' legend texts) and the report-period texts of their labels.
 */
public final class Constants {

    private Constants() {
    }

    /** Market and industry overview: positive, negative, uncertain notices. */
    public static final int[] COLORS_MARKET_OVERVIEW = {R.color.color_R3, R.color.color_G3, R.color.color_H20};
    public static final String[] DESC_MARKET_OVERVIEW = {"正面", "负面", "不确定"};

    /** Net profit growth of the notices: forecast upper limit, lower limit, reported growth. */
    public static final int[] COLORS_INCREASE_OVERVIEW = {R.color.color_R3, R.color.color_B14, R.color.color_Y5};
    public static final int[] COLORS_INCREASE_OVERVIEW_LEGEND = COLORS_INCREASE_OVERVIEW;
    public static final String[] DESC_INCREASE_OVERVIEW_LEGEND = {"预告增速上限", "预告增速下限", "实际增速"};

    /** An industry's stocks: forecast growth upper limit, lower limit, last period's growth. */
    public static final int[] COLORS_INCREASE_RATE = {R.color.color_R3, R.color.color_B14, R.color.color_Y5};
    public static final String[] DESC_INCREASE_RATE_LEGEND = {"预告增速上限", "预告增速下限", "上期增速"};

    /** Industries' positive-notice rate: this period, the same period a year earlier. */
    public static final int[] COLORS_PREJOY_RATE = {R.color.color_R3, R.color.color_B14};
    public static final int[] COLORS_PREJOY_RATE_LEGEND = COLORS_PREJOY_RATE;
    public static final String[] DESC_PREJOY_RATE_LEGEND = {"本期预喜率", "去年同期预喜率"};

    /** A stock's notices over time: forecast net profit upper limit, lower limit, reported profit. */
    public static final int[] COLORS_STOCK_HISTORY = {R.color.color_R3, R.color.color_B14, R.color.color_Y5};
    public static final int[] COLORS_STOCK_HISTORY_LEGEND = COLORS_STOCK_HISTORY;
    public static final String[] DESC_STOCK_HISTORY_LEGEND = {"预告净利润上限", "预告净利润下限", "实际净利润"};

    /**
     * The colours of colorRes resolved.
     */
    public static int[] getColorArrays(Context context, int[] colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorRes[i]);
        }
        return colors;
    }

    /**
     * One colour per value: the value's series colour (index for index).
     */
    public static int[] getColorArrays(Context context, int[] colorRes, Float[] values) {
        int count = values == null ? 0 : values.length;
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = ContextCompat.getColor(context, colorRes[i % colorRes.length]);
        }
        return colors;
    }

    /**
     * A report type (Q1, S1, Q3, A) as the text after its year: "年一季报", "年中报", "年三季报",
     * "年年报".
     */
    public static String formatQn2ReportSeason(String qn) {
        if (qn == null) {
            return "";
        }
        switch (qn.toUpperCase()) {
            case "Q1":
                return "年一季报";
            case "S1":
                return "年中报";
            case "Q3":
                return "年三季报";
            case "A":
                return "年年报";
            default:
                return "";
        }
    }

    /**
     * A report period's end date (yyyy-MM-dd or yyyyMMdd) as its report: "2019年三季报".
     */
    public static String formatDate2ReportPeriod(String endDate) {
        String[] yearMonth = yearMonth(endDate);
        if (yearMonth == null) {
            return "--";
        }
        return yearMonth[0] + formatQn2ReportSeason(month2Qn(yearMonth[1]));
    }

    /**
     * A report period's end date as year and quarter: "2019Q3".
     */
    public static String formatDate2SeasonQn(String endDate) {
        String[] yearMonth = yearMonth(endDate);
        if (yearMonth == null) {
            return "--";
        }
        int month = Integer.parseInt(yearMonth[1]);
        return yearMonth[0] + "Q" + ((month + 2) / 3);
    }

    private static String month2Qn(String month) {
        switch (Integer.parseInt(month)) {
            case 3:
                return "Q1";
            case 6:
                return "S1";
            case 9:
                return "Q3";
            case 12:
                return "A";
            default:
                return "";
        }
    }

    private static String[] yearMonth(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String digits = date.replaceAll("[^0-9]", "");
        if (digits.length() < 6) {
            return null;
        }
        return new String[]{digits.substring(0, 4), digits.substring(4, 6)};
    }
}

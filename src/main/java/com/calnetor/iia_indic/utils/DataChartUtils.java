package com.calnetor.iia_indic.utils;

import com.calnetor.irr.rrp_api.indic.bean.EMonthType;

/** The indicator charts' rules that depend on the data's frequency. */
public class DataChartUtils {

    /**
     * The range a chart shows by default: the coarser the data, the longer the range. A null or
     * unknown frequency gives the whole history.
     */
    public static EMonthType analysisDefaultFrequencyMonthType(String frequency) {
        if (frequency == null) {
            return EMonthType.ALL_TYPE;
        }
        switch (frequency) {
            case "日":
            case "日(工作日)":
                return EMonthType.ONE_YEAR_TYPE;
            case "周":
            case "旬":
            case "半月":
            case "两周":
            case "月":
                return EMonthType.THREE_YEAR_TYPE;
            case "季":
                return EMonthType.FIVE_YEAR_TYPE;
            case "半年":
            case "年":
            case "不定期":
                return EMonthType.TEN_YEAR_TYPE;
            default:
                return EMonthType.ALL_TYPE;
        }
    }
}

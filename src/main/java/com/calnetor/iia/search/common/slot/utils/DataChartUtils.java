package com.calnetor.iia.search.common.slot.utils;

import com.calnetor.irr.rrp_api.indic.bean.EMonthType;

/**
 * The search's indicator lines take the indicator module's frequency rules
 * ({@link com.calnetor.iia_indic.utils.DataChartUtils}).
 */
public class DataChartUtils {

    /** The range a line shows by default for the data's frequency. */
    public static EMonthType analysisDefaultFrequencyMonthType(String frequency) {
        return com.calnetor.iia_indic.utils.DataChartUtils.analysisDefaultFrequencyMonthType(frequency);
    }
}

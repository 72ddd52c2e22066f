package com.calnetor.iia_indic.bean;

import com.calnetor.iia_indic.utils.DataChartUtils;
import com.calnetor.iia_indic.utils.SlotUtils;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;

import java.util.List;
import java.util.Locale;

/**
 * The highest and lowest value of an indicator over each time range that ends at its last value
 * (the ranges of {@link EMonthType}); "--" where the range holds no value.
 */
public class DataMaxMin {
    private final List<DataDetailBean> mDetails;

    /** @param details the indicator's values, oldest first */
    public DataMaxMin(List<DataDetailBean> details) {
        mDetails = details;
    }

    /** The highest value of the range that the frequency shows by default. */
    public String getDefaultMax(String frequency) {
        return getMaxByType(DataChartUtils.analysisDefaultFrequencyMonthType(frequency));
    }

    /** The lowest value of the range that the frequency shows by default. */
    public String getDefaultMin(String frequency) {
        return getMinByType(DataChartUtils.analysisDefaultFrequencyMonthType(frequency));
    }

    public String getMaxByType(EMonthType type) {
        return find(type, true);
    }

    public String getMinByType(EMonthType type) {
        return find(type, false);
    }

    private String find(EMonthType type, boolean max) {
        if (mDetails == null || mDetails.isEmpty()) {
            return "--";
        }
        long last = mDetails.get(mDetails.size() - 1).getTimestamp();
        int month = type == null ? -1 : type.getMonth();
        long from = month > 0 ? SlotUtils.getTimestampByMonthOffset(last, month) : Long.MIN_VALUE;
        Double found = null;
        for (DataDetailBean detail : mDetails) {
            if (detail.getTimestamp() < from) {
                continue;
            }
            double value = detail.getDataValue();
            if (found == null || (max ? value > found : value < found)) {
                found = value;
            }
        }
        return found == null ? "--" : String.format(Locale.CHINA, "%.2f", found);
    }
}

package com.calnetor.iia.stockmarket.common.utils;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;

/**
 * Small helpers for the market lists: stock codes and change percentages.
 */
public class StockUtils {

    private StockUtils() {
    }

    /**
     * The ticker of a security id: "600000.XSHG" gives "600000"; an id without a dot is returned
     * as it is.
     */
    public static String getTickerById(String secId) {
        if (secId == null) {
            return "";
        }
        int index = secId.indexOf('.');
        return index > 0 ? secId.substring(0, index) : secId;
    }

    /**
     * A change ratio as a signed percentage, 0.0123 gives "+1.23%".
     */
    public static String formatPercent(double changePct) {
        return NumberFormatUtils.anyNumber2StringWithPercent(changePct, true);
    }
}

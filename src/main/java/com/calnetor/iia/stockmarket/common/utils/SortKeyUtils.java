package com.calnetor.iia.stockmarket.common.utils;

import com.calnetor.common_view.inter.view.ISortView;

/**
 * The sort parameters of the plate lists (concept ranking, segment detail, index constituents):
 * the key the server sorts by for a column title, and the direction of a sort state ("down"/"up",
 * or 1/0 for the index constituent request). A title it does not know sorts by change percent.
 */
public class SortKeyUtils {

    private SortKeyUtils() {
    }

    public static String getSortKey(String title) {
        String text = title == null ? "" : title.replace(" ", "");
        if (text.startsWith("涨跌幅")) {
            return "chgPct";
        } else if (text.startsWith("上涨家数") || text.startsWith("涨家数")) {
            return "upCount";
        } else if (text.startsWith("下跌家数") || text.startsWith("跌家数")) {
            return "downCount";
        } else if (text.startsWith("涨速")) {
            return "chgSpeed";
        } else if (text.startsWith("成交量")) {
            return "volume";
        } else if (text.startsWith("成交额")) {
            return "value";
        } else if (text.startsWith("换手率")) {
            return "turnoverRate";
        } else if (text.startsWith("最新价") || text.startsWith("当前价")) {
            return "lastPrice";
        }
        return "chgPct";
    }

    public static String getSortType(ISortView.ESort sort) {
        return sort == ISortView.ESort.POSITIVE ? "up" : "down";
    }

    public static int getSortTypeInt(ISortView.ESort sort) {
        return sort == ISortView.ESort.POSITIVE ? 0 : 1;
    }
}

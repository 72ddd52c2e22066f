package com.calnetor.irr.selfstock.information;

import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;

import java.util.List;

/**
 * Helpers of the watch list's news and announcement pages.
 */
public class Utils {

    /** The tickers of the stocks, joined by commas; null for no stocks. */
    public static String getTickers(List<SelfStockBean> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (SelfStockBean stock : stocks) {
            if (stock == null || stock.getStockBean() == null || stock.getStockBean().getCode() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(stock.getStockBean().getCode());
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}

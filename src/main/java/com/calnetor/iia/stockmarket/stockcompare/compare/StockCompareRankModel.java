/*
 * Helpers for the comparison table that keep no state. rankData builds the rank row in the order
 * of the columns currently selected in StockComparingManager. sortField reorders the rows by the
 * figure that value reads for a column code.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare;

import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.HeaderBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Rank row and column sorting of the comparison table.
 */
class StockCompareRankModel {

    /**
     * The ranks in the order of the shown columns; "--" where the reply has none.
     */
    List<String> rankData(Map<String, String> rankInfo) {
        List<String> ranks = new ArrayList<>();
        // Follows the selection order so that rank i sits under column i; for example, selections
        // ["PE", "ROA"] with rankInfo {"PE": "3/25"} give ["3/25", "--"].
        for (String code : StockComparingManager.INSTANCE.getColumnSelections()) {
            String rank = rankInfo == null ? null : rankInfo.get(code);
            ranks.add(rank == null ? "--" : rank);
        }
        return ranks;
    }

    /**
     * Sorts the rows in place by the column's figure, largest first for DESC; NONE keeps the order.
     */
    void sortField(List<StockComparingBean.StockComparisonDataInfoBean.DataListBean> data, String code,
                   HeaderBean.ESortType type) {
        // A null list or an unsorted column leaves the rows as they are.
        if (data == null || type == HeaderBean.ESortType.NONE) {
            return;
        }
        Comparator<StockComparingBean.StockComparisonDataInfoBean.DataListBean> comparator =
                (o1, o2) -> Double.compare(value(o1, code), value(o2, code));
        // DESC reverses the ascending comparator, so figures 5, 1, 3 become 5, 3, 1 and ASC gives
        // 1, 3, 5. Collections.sort is stable, so rows with equal figures keep their earlier
        // order.
        Collections.sort(data, type == HeaderBean.ESortType.DESC ? Collections.reverseOrder(comparator) : comparator);
    }

    private double value(StockComparingBean.StockComparisonDataInfoBean.DataListBean bean, String code) {
        StockComparingBean.StockComparisonDataInfoBean.DataListBean.DataItemBean item = bean.getDataItem();
        // Rows without figures compare as 0 and so sort among the zero values.
        if (item == null) {
            return 0;
        }
        // Column codes here lack the IS_ or SUMMARY_ prefix of the field names. An unknown code
        // reads 0 for every row, and the stable sort then keeps the order unchanged.
        switch (code) {
            case "marketValue":
                return item.getMarketValue();
            case "closePrice":
                return item.getClosePrice();
            case "PE":
                // The float PE is widened to double here.
                return item.getPE();
            case "PB":
                return item.getPB();
            case "PS":
                return item.getPS();
            case "revenue":
                return item.getIS_revenue();
            case "NIncome":
                return item.getIS_NIncome();
            case "NIncomeAttrP":
                return item.getIS_NIncomeAttrP();
            case "basicEPS":
                return item.getIS_basicEPS();
            case "YYSRTB":
                return item.getSUMMARY_YYSRTB();
            case "XSMLL":
                return item.getSUMMARY_XSMLL();
            case "XSJLRL":
                return item.getSUMMARY_XSJLRL();
            case "ROETB":
                return item.getSUMMARY_ROETB();
            case "ROA":
                return item.getSUMMARY_ROA();
            default:
                return 0;
        }
    }
}

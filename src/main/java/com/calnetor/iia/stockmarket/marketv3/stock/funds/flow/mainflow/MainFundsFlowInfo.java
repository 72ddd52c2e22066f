package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow;

import java.util.List;

import kotlin.Pair;

/**
 * What the five-day main funds card shows: the total net flow as (text, colour) and one bar per
 * day. Java, because its Kotlin readers use the day's sign both as isPositive and isPositive().
 */
public class MainFundsFlowInfo {

    private final Pair<String, Integer> netFlow;
    private final List<ItemFlowInfo> itemList;

    public MainFundsFlowInfo(Pair<String, Integer> netFlow, List<ItemFlowInfo> itemList) {
        this.netFlow = netFlow;
        this.itemList = itemList;
    }

    public Pair<String, Integer> getNetFlow() {
        return netFlow;
    }

    public List<ItemFlowInfo> getItemList() {
        return itemList;
    }

    /**
     * One day: the date, the value text, the bar width 0..1 against the largest day, and whether
     * it is an inflow.
     */
    public static class ItemFlowInfo {
        private final String date;
        private final String value;
        private final double percent;
        private final boolean positive;

        public ItemFlowInfo(String date, String value, double percent, boolean positive) {
            this.date = date;
            this.value = value;
            this.percent = percent;
            this.positive = positive;
        }

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }

        public double getPercent() {
            return percent;
        }

        public boolean isPositive() {
            return positive;
        }
    }
}

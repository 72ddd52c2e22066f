package com.calnetor.irr.rrp_api.fund.bean;

import java.util.List;

/**
 * A list of funds as the fund server sends it (hot funds, fund search): the rows are in fundItems.
 */
public class FundListBean {
    private List<FundInfoBean> fundItems;

    public List<FundInfoBean> getFundItems() {
        return fundItems;
    }

    public void setFundItems(List<FundInfoBean> fundItems) {
        this.fundItems = fundItems;
    }

    /**
     * One fund row: names, type and themes, the latest net value and its date, the day's and the
     * year's change, and for a money fund its weekly yield and daily profit.
     */
    public static class FundInfoBean {
        private String fundName;
        private String fundCode;
        private String fundType;
        private List<String> fundTheme;
        private Double increaseRecentYear;
        private Double latestIncreaseValue;
        private Double latestNetValue;
        private String tradeDate;
        private Boolean isClassics;
        private Boolean monetary;
        private Double weeklyYield;
        private Double dailyProfit;

        public String getFundName() {
            return fundName;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundType() {
            return fundType;
        }

        public List<String> getFundTheme() {
            return fundTheme;
        }

        public Double getIncreaseRecentYear() {
            return increaseRecentYear;
        }

        public Double getLatestIncreaseValue() {
            return latestIncreaseValue;
        }

        public Double getLatestNetValue() {
            return latestNetValue;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public Boolean getIsClassics() {
            return isClassics;
        }

        public Boolean getMonetary() {
            return monetary;
        }

        public Double getWeeklyYield() {
            return weeklyYield;
        }

        public Double getDailyProfit() {
            return dailyProfit;
        }
    }
}

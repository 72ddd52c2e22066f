package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The close's net inflow of industries, themes and stocks (close/induThemeStockInflow).
 */
public class FundInflowBean {
    private List<IndustryBean> industry;
    private List<IndustryBean> theme;
    private List<IndustryBean> stock;

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public List<IndustryBean> getTheme() {
        return theme;
    }

    public List<IndustryBean> getStock() {
        return stock;
    }

    /**
     * One item with its net inflow (in yuan; a negative value is an outflow).
     */
    public static class IndustryBean {
        private String itemName;
        private double netInflow;

        public String getItemName() {
            return itemName;
        }

        public double getNetInflow() {
            return netInflow;
        }
    }
}

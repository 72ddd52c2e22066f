/*
 * Carries the close's break and new-high/new-low statistics as four count-and-ratio pairs with
 * getters only, so nothing in this class changes them after they are filled.
 */
package com.calnetor.iia.forecast.common.bean.response;

/**
 * The close's break and new-high/new-low statistics (close/break): counts and their share of the market.
 */
public class CloseBreakBean {
    /**
     * Each int count is paired with the double ratio of the same stem; any field never filled
     * reads 0.
     */
    private int breakIssuePriceStockNum;
    private double breakIssuePriceStockRatio;
    private int createHighStockNum;
    private double createHighStockRatio;
    private int breakNetAssetStockNum;
    private double breakNetAssetStockRatio;
    private int createLowStockNum;
    private double createLowStockRatio;

    public int getBreakIssuePriceStockNum() {
        return breakIssuePriceStockNum;
    }

    public double getBreakIssuePriceStockRatio() {
        return breakIssuePriceStockRatio;
    }

    public int getCreateHighStockNum() {
        return createHighStockNum;
    }

    public double getCreateHighStockRatio() {
        return createHighStockRatio;
    }

    public int getBreakNetAssetStockNum() {
        return breakNetAssetStockNum;
    }

    public double getBreakNetAssetStockRatio() {
        return breakNetAssetStockRatio;
    }

    public int getCreateLowStockNum() {
        return createLowStockNum;
    }

    public double getCreateLowStockRatio() {
        return createLowStockRatio;
    }
}

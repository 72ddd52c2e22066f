/*
 * Subclass of StockDetailMarketTwoFragment that sets mKineType to "2" before the parent's init
 * runs, and reports type 3.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

public class StockDetailMarketFourFragment extends StockDetailMarketTwoFragment {

    @Override
    protected void init() {
        mKineType = "2";
        super.init();
    }

    @Override
    public int getType() {
        return 3;
    }
}

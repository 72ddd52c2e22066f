/*
 * Runs the parent fragment's code with mKineType set to "1" before its init, and reports type 2.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

public class StockDetailMarketThreeFragment extends StockDetailMarketTwoFragment {
    @Override
    protected void init() {
        mKineType = "1";
        super.init();
    }

    @Override
    public int getType() {
        return 2;
    }
}

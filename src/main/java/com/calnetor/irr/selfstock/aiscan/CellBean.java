package com.calnetor.irr.selfstock.aiscan;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

/**
 * Pairs a StockBean with a row-selection flag for the import list.
 */
public class CellBean {
    private StockBean mStockBean;
    private boolean mIsSelected;

    public CellBean(StockBean t) {
        mStockBean = t;
        // New rows start selected, matching the list's default of selecting everything.
        mIsSelected = true;
    }

    public StockBean getStockBean() {
        return mStockBean;
    }


    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected (boolean isSelected) {
        this.mIsSelected = isSelected;
    }
}

/*
 * Pairs a StockBean with a flag saying whether it was added and a group text, holding all three as
 * search-list row state. The fields are set independently and unchecked, so the flag may be false
 * and the text null.
 */
package com.calnetor.irr.selfstock.common.bean;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class StockSearchBean {
    private boolean mIsAdded;
    private StockBean mStockBean;
    private String mGroupText;

    public StockBean getStockBean() {
        return mStockBean;
    }

    public void setStockBean(StockBean stockBean) {
        mStockBean = stockBean;
    }

    public boolean isAdded() {
        return mIsAdded;
    }

    public void setAdded(boolean added) {
        mIsAdded = added;
    }

    public String getGroupText() {
        return mGroupText;
    }

    public void setGroupText(String groupText) {
        mGroupText = groupText;
    }
}

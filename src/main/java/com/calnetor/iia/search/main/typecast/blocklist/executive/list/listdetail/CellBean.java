package com.calnetor.iia.search.main.typecast.blocklist.executive.list.listdetail;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A listed company of the executive (company, gender, birth year, education) with the stock id a
 * tap opens the person's details with (null: the row has no manager info).
 */
class CellBean extends HolderStringBean {

    private final String mStockId;

    CellBean(String stockId) {
        mStockId = stockId;
    }

    String getStockId() {
        return mStockId;
    }
}

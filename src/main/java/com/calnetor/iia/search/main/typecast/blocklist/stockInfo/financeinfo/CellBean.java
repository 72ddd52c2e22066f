package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.financeinfo;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * One statement table of the finance box (income, balance sheet or cash flow) with the search entity it belongs to; its "more" opens that statement for the entity's ticker.
 */
class CellBean extends TitleListBean {

    private final ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;

    CellBean(ComplexSearchBean.KMapBasicInfo kMapBasicInfo) {
        mKMapBasicInfo = kMapBasicInfo;
    }

    ComplexSearchBean.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }
}

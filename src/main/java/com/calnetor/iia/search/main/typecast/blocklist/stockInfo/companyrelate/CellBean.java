package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * The related companies table of its box, with the search entity the companies were found for.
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

package com.calnetor.iia.search.main.typecast.blocklist.media.works;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * One work category of the works box (movies, series or programs) with the search entity it was
 * found for; its "more" opens the works screen of that entity.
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

package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * A table of the sub-category sales box (the top medicines' or the top companies' sales by year): the reply it was built from and the sub-category's entity id, which its "more" opens the list of.
 */
class CellBean extends TitleListBean {

    private final ResultProto.Result mKMapBasicInfo;
    private String mEntityId;

    CellBean(ResultProto.Result kMapBasicInfo) {
        mKMapBasicInfo = kMapBasicInfo;
    }

    ResultProto.Result getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    String getmEntityId() {
        return mEntityId;
    }

    void setmEntityId(String entityId) {
        mEntityId = entityId;
    }
}

package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * A table of the western medicine sales box (the companies' or the medicines' sales by year): the reply it was built from and the entity whose sales it lists; its "more" opens the list of that entity.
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

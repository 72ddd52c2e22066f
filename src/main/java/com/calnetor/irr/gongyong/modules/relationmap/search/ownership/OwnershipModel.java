/*
 * Holds ownership search results, a hint list and an exist-info object, both null until assigned.
 * initService returns the model itself, so requests are served by this instance.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.ownership;

import com.calnetor.bdb.rrp.common.pb.bean.RelationMapProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

public class OwnershipModel extends BaseBusinessProcess implements IContract.IOwnershipSearchModel {

    private RelationMapProto.RelationMapHintList mRelationMapListInfo;

    private RelationMapProto.RelationMapExistInfo mRelationMapExistInfo;

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }

    @Override
    public RelationMapProto.RelationMapHintList getRelationMapListInfo() {
        return mRelationMapListInfo;
    }


    public RelationMapProto.RelationMapExistInfo getRelationMapExistInfo() {
        return mRelationMapExistInfo;
    }
}

/*
 * Network model for relation-map search hints. It sends the Retrofit request through the base
 * class's request manager and wraps it with observePb into an Observable of the protobuf Result. A
 * helper pulls the hint list out of a Result.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

import com.calnetor.bdb.rrp.common.pb.bean.RelationMapProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;

import io.reactivex.Observable;

public class RelationMapModel extends BaseNetModel<RelationMapService> implements IContract.ISearchModel {

    public RelationMapModel(Class<RelationMapService> clazz) {
        super(clazz);
    }

    /**
     *  图谱接口返回值中RelationMapHintList为空，代表请求没有结果
     */
    public RelationMapProto.RelationMapHintList getRelationMapHintList(ResultProto.Result result){
        RelationMapProto.RelationMapHintList list = result.getRelationMapHintList();
        // Returns null when the list is absent or has no items, so a non-null result always has at
        // least one hint.
        if (list != null && list.getHintItemList() != null && list.getHintItemList().size() > 0) {
            return result.getRelationMapHintList();
        }
        return null;
    }

    @Override
    public Observable<ResultProto.Result> requestRelationMapSearchHints(String token, String searchKey, int size){
        // Sends token as the input query and searchKey as the type query. The sub-URL from
        // CommonConfig fills the path segment.
        return observePb(mRequestManager.getService().requestRelationMapSearchHints(CommonConfig.INSTANCE.getAdventureSubUrl(), token, searchKey, size));
    }

}

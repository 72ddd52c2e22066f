/*
 * Builds the relation map keyword search for search hints through the shared proto request
 * manager.
 */
package com.calnetor.irr.gongyong.modules.relationmap;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

public class RelationMapRequestManager extends ProtoRequestManager<AppService> {

    public RelationMapRequestManager() {
        super(AppService.class);
    }

    /**
     * Asks for up to 30 "company" hints for the keyword under the search hints path; callback,
     * service setup and lifecycle provider are passed straight to start.
     */
    public void sendSearchRequest(NetCallBack callBack, NetCallBack.InitService initService, String keyword, LifecycleProvider provider) {
        start("/whitelist/relationMap/searchHints", callBack, initService,
                getService().getRelationMapSearchResult(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        30, "company", keyword), provider);
    }

}

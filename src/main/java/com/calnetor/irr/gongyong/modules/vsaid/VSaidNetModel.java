/*
 * Thin network model that calls VSaidApiService through BaseNetModel's getService and fills in the
 * sub-server prefix from CommonConfig, so callers pass only the page number and page size.
 */
package com.calnetor.irr.gongyong.modules.vsaid;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;

import io.reactivex.Observable;

class VSaidNetModel extends BaseNetModel<VSaidApiService> {
    VSaidNetModel(Class<VSaidApiService> cls) {
        super(cls);
    }

    Observable<BaseRrpBean<BigVSaidBean>> getVSaidInfoList(int pageNow, int pageSize) {
        return getService().getBigVSaidInfoList(CommonConfig.INSTANCE.getRrpInfoSubUrl(),
                pageNow, pageSize);
    }
}

package com.calnetor.irr.gongyong.modules.slot.privilege;

import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

/**
 * The data sources of the indicators and whether the user has rights to each (the reply of
 * GET .../mobile/indicatorSource, put here by the request's Result).
 */
class PrivilegeSourceService extends BaseBusinessProcess {
    private PersonalDataCenterProto.UserIndicatorSourceList mUserIndicatorSourceList;

    PersonalDataCenterProto.UserIndicatorSourceList getUserIndicatorSourceList() {
        return mUserIndicatorSourceList;
    }
}

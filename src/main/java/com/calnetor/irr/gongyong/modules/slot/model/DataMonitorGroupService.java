/*
 * Exposes the personal data center tree, its sync version and a stock list held by this
 * business-process object; the fields are only read in this class.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

import java.util.List;

public class DataMonitorGroupService extends BaseBusinessProcess {

    private PersonalDataCenterProto.PersonalDataCenter mPersonalDataCenter;
    private PersonalDataCenterProto.PersonalDataCenterSyncVersion mPersonalDataCenterSyncVersion;
    private PersonalDataCenterProto.Stocks mStocks;

    /**
     * Returns the field as is, null when unset; getPersonalDataCenter behaves the same way.
     */
    public PersonalDataCenterProto.Stocks getStocks() {
        if (mStocks != null) {
            return mStocks;
        }
        return null;
    }

    public PersonalDataCenterProto.PersonalDataCenter getPersonalDataCenter() {
        if (mPersonalDataCenter != null) {
            return mPersonalDataCenter;
        }
        return null;
    }

    /**
     * Returns the root's children rather than the root itself, or null when no root is held; a
     * root without children gives the empty list that a protobuf repeated-field getter returns.
     */
    public List<PersonalDataCenterProto.PersonalDataCenter> getPersonalDataCenterList() {
        if (mPersonalDataCenter != null) {
            return mPersonalDataCenter.getChildrenList();
        }
        return null;
    }

    public PersonalDataCenterProto.PersonalDataCenterSyncVersion getPersonalDataCenterSyncVersion() {
        return mPersonalDataCenterSyncVersion;
    }

}

package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import com.calnetor.bdb.rrp.common.pb.bean.AccountsInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

/**
 * Keeps the parsed protobuf results of the contact requests; ProtoRequestManager sets each field
 * from the reply's message of the same type.
 */
public class ContactService extends BaseBusinessProcess {

    private AccountsInfoProto.ContactInfo mContactInfo;
    private AccountsInfoProto.AccountsInfo mAccountsInfo;
    private KMapExternalReportInfoProto.KMapExternalReportBasicInfo mBasicInfo;

    public AccountsInfoProto.ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public AccountsInfoProto.AccountsInfo getAccountsInfo() {
        return mAccountsInfo;
    }

    public KMapExternalReportInfoProto.KMapExternalReportBasicInfo getBasicInfo() {
        return mBasicInfo;
    }
}

package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model;

import com.calnetor.bdb.rrp.common.pb.bean.MoblieMorningListProto;
import com.calnetor.bdb.rrp.common.pb.bean.ShareUsersListProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

/**
 * Holds a morning-meeting list and a share-users list for a business process, each returned as-is
 * by its getter and null until assigned.
 */
public class MorningMeetService extends BaseBusinessProcess {
    private MoblieMorningListProto.MoblieMorningList mMoblieMorningList;
    private ShareUsersListProto.ShareUsersList mShareUsersList;

    public MorningMeetService() {
    }

    public MoblieMorningListProto.MoblieMorningList getMoblieMorningList() {
        return mMoblieMorningList;
    }

    public ShareUsersListProto.ShareUsersList getShareUsersList() {
        return mShareUsersList;
    }
}

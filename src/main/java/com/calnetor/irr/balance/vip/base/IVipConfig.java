package com.calnetor.irr.balance.vip.base;

import com.calnetor.irr.balance.vip.bean.RightsBean;
import com.calnetor.irr.balance.vip.bean.VipInfo;

/**
 * The member data of one membership level, kept in memory once fetched.
 */
public interface IVipConfig {
    void saveMemberInfo(VipInfo data);

    VipInfo getMemberInfo();

    void saveMemberRights(RightsBean data);

    RightsBean getMemberRights();
}

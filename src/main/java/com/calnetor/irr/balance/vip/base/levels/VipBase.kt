/*
 * Holds member info and rights in memory for the base level, returning whatever was last saved,
 * and supplies zero for every theme resource and colour.
 */
package com.calnetor.irr.balance.vip.base.levels

import com.calnetor.irr.balance.vip.base.IVip
import com.calnetor.irr.balance.vip.bean.RightsBean
import com.calnetor.irr.balance.vip.bean.VipInfo

class VipBase : IVip {

    /**
     * Null until saveMemberInfo runs; the factory keeps one instance, so saved data outlives each
     * lookup.
     */
    private var memberInfo: VipInfo? = null

    private var memberRights: RightsBean? = null

    override fun saveMemberInfo(data: VipInfo?) {
        memberInfo = data
    }

    override fun getMemberInfo(): VipInfo? {
        return memberInfo
    }

    override fun saveMemberRights(data: RightsBean?) {
        memberRights = data
    }

    override fun getMemberRights(): RightsBean? {
        return memberRights
    }

    override fun vipAnnualCardBg(): Int = 0

    override fun vipLogo(): Int = 0
    override fun vipTextColor(): Int = 0
    override fun vipTipsColor(): Int = 0
}

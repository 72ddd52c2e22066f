/*
 * Keeps one member's info and rights for the silver level in two nullable in-memory fields, each
 * set by its save method and returned unchanged by its getter, and maps the silver card's
 * background, logo, text colour and tips colour to fixed resource ids.
 */
package com.calnetor.irr.balance.vip.base.levels

import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.vip.base.IVip
import com.calnetor.irr.balance.vip.bean.RightsBean
import com.calnetor.irr.balance.vip.bean.VipInfo

/**
 * The silver membership: member data in memory, and the silver card's look.
 */
class VipSilver : IVip {

    private var memberInfo: VipInfo? = null

    private var memberRights: RightsBean? = null

    /**
     * Passing null clears the stored value; nothing is persisted, so the data lives only as long
     * as this instance.
     */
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

    override fun vipAnnualCardBg(): Int = R.drawable.balance_vip_silver_card_bg

    override fun vipLogo(): Int = R.drawable.balance_vip_silver_logo

    override fun vipTextColor(): Int = R.color.balance_vip_silver_text

    override fun vipTipsColor(): Int = R.color.balance_vip_silver_tips
}

/*
 * Maps a member level to one level object, created once, and returns it as a theme or a config, so
 * both calls share its stored data.
 */
package com.calnetor.irr.balance.vip.base

import com.calnetor.irr.balance.vip.base.levels.VipBase
import com.calnetor.irr.balance.vip.base.levels.VipGold
import com.calnetor.irr.balance.vip.base.levels.VipSilver
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

object VipFactory {
    private val vipConfigs = mapOf<VipLevelEnum, IVip?>(
        VipLevelEnum.GOLD_MEMBER to VipGold(),
        VipLevelEnum.SILVER_MEMBER to VipSilver(),
        VipLevelEnum.BASE_MEMBER to VipBase(),
        VipLevelEnum.NORMAL to null
    )

    fun obtainTheme(vle: VipLevelEnum?): IVipTheme? {
        // Null falls back to NORMAL, which yields null.
        return vipConfigs[vle ?: VipLevelEnum.NORMAL]
    }

    fun obtainConfig(vle: VipLevelEnum?): IVipConfig? {
        return vipConfigs[vle ?: VipLevelEnum.NORMAL]
    }
}

/*
 * Service contract for reading and storing the recommendation on/off setting.
 */
package com.calnetor.irr.rrp_api.settings

import com.alibaba.android.arouter.facade.template.IProvider

interface ISettingService : IProvider {
    fun isRecommend(): Boolean
    fun storageRecommendSetting(enable: Boolean)
}

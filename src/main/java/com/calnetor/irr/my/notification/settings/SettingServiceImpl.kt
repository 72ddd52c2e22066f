/*
 * Stores the recommend on/off preference through SPUtils under one fixed key. init must run first:
 * without a context, isRecommend returns true and storing does nothing.
 */
package com.calnetor.irr.my.notification.settings

import android.content.Context

import com.calnetor.common_storage.SPUtils
import com.calnetor.irr.my.My
import com.calnetor.irr.rrp_api.settings.ISettingService

class SettingServiceImpl : ISettingService {
    companion object {
        private const val SP_KEY_RECOMMEND_SETTING = "SP_KEY_RECOMMEND_SETTING"
    }

    private var ctx: Context? = null

    override fun init(context: Context?) {
        // Keeps only the application context, never the context passed in.
        ctx = context?.applicationContext
    }

    override fun isRecommend(): Boolean {
        // True is the result both before init and when nothing has been stored yet.
        var recommend = true
        ctx?.let {
            recommend = SPUtils.getInstance().get(it, SP_KEY_RECOMMEND_SETTING, true, My.INSTANCE) as Boolean
        }
        return recommend
    }

    override fun storageRecommendSetting(boolean: Boolean) {
        ctx?.let {
            SPUtils.getInstance().put(it, SP_KEY_RECOMMEND_SETTING, boolean, My.INSTANCE)
        }
    }

}

package com.calnetor.iia.module_common.utils

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.manager.time.IiaTimeManager

/**
 * Once a day per key: isSameDay tells whether the key was already used today (server time) and
 * marks it used, so a prompt guarded by it shows at most once a day.
 */
object TimeLimitTool {

    @JvmStatic
    fun isSameDay(key: String): Boolean {
        val now = IiaTimeManager.getServerTimeStamp()
        val last = (SPUtils.getInstance().get(Utils.getContext(), key, 0L, ModuleCommon) as? Long) ?: 0L
        if (last > 0 && TimeUtils.isSameDay(last, now)) {
            return true
        }
        SPUtils.getInstance().put(Utils.getContext(), key, now, ModuleCommon)
        return false
    }
}

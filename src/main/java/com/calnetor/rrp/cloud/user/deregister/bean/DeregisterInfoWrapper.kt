/*
 * Holds a deregistration submit timestamp and formats it once, at construction, into a Chinese
 * year-month-day string.
 */
package com.calnetor.rrp.cloud.user.deregister.bean

import com.calnetor.iia.module_common.manager.time.IiaTimeManager

import java.util.Locale

data class DeregisterInfoWrapper(val submitTime: Long?) {

    var submitTimeStr: String? = null;

    init {
        try {
            // Any formatting failure leaves the string null.
            submitTimeStr = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyy年MM月dd日").format(submitTime);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

package com.calnetor.irr.my.notification

import com.calnetor.common_utils.Utils
import com.calnetor.common_storage.SPUtils
import com.calnetor.irr.my.My

/**
 * The push types the user has switched on in the remind settings, kept on the device (in the my
 * module's storage) once the server has taken each change.
 */
object AppPushNotificationManager {

    private const val KEY_USER_SET = "app_push_notification_user_set"

    fun addUserSet(type: String) {
        save(userSet() + type)
    }

    fun removeUserSet(type: String) {
        save(userSet() - type)
    }

    private fun userSet(): Set<String> {
        val stored = SPUtils.getInstance().get(Utils.getContext(), KEY_USER_SET, "", My.INSTANCE) as String
        return stored.split(',').filter { it.isNotEmpty() }.toSet()
    }

    private fun save(types: Set<String>) {
        SPUtils.getInstance().put(Utils.getContext(), KEY_USER_SET, types.joinToString(","), My.INSTANCE)
    }
}

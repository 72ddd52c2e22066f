package com.calnetor.common_cloud.user

import com.calnetor.common_cloud.Cloud
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import java.util.UUID

/**
 * The device id the app sends with every request: the one given to Cloud at start, else one made
 * once for this installation and kept.
 */
object DeviceManager {

    private const val DEVICE_ID_SP_KEY = "calnetor_common_device_id"

    private var generated: String? = null

    @Synchronized
    fun getCheckedDeviceId(): String {
        val given = Cloud.getDeviceId()
        if (given.isNotEmpty()) {
            return given
        }
        generated?.let { return it }
        var stored = SPUtils.getInstance().get(Utils.getContext(), DEVICE_ID_SP_KEY, "", Cloud) as String
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString().replace("-", "")
            SPUtils.getInstance().put(Utils.getContext(), DEVICE_ID_SP_KEY, stored, Cloud)
        }
        generated = stored
        return stored
    }
}

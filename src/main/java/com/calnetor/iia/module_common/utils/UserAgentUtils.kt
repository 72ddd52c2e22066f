/*
 * Builds an app user-agent from the package name and version, an optional channel, the OS level,
 * the device brand and model, and a device id. The fixed part is cached after the first read. A
 * fresh timestamp with a four-digit check value is appended on every read. One shared instance is
 * created lazily in the companion.
 */
package com.calnetor.iia.module_common.utils

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.DeviceManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.SystemInfoUtils
import com.calnetor.common_utils.sys.VersionUtil
import java.util.Locale

class UserAgentUtils private constructor() {

    private var userAgentCache: String? = null

    private var referer: String? = null
        get() {
            // If the version lookup throws, the field stays null and is retried on the next read,
            // while the agent text gets "null" in its place.
            if (field == null) {
                try {
                    field =
                        SystemInfoUtils.getPackageName(Utils.getContext()) + "/" + VersionUtil.getVersionName(Utils.getContext())
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            return field
        }

    val userAgent: String
        get() {
            if (userAgentCache == null) {
                val channel = Cloud.getAppChannel()
                val channelStr =
                    if (Cloud.isUserAgentChannelEnable && !TextUtils.isEmpty(channel)) "channel@" + channel + ";" else ""
                val osStr = "Android; OS " + Build.VERSION.SDK_INT + ";"
                val vendorStr = Build.BRAND + "/" + Build.MODEL + ";"
                val imeiStr = DeviceManager.getCheckedDeviceId() + ";"
                userAgentCache = "$referer;$channelStr$osStr$vendorStr$imeiStr"
            }
            return userAgentCache + timestampCheckInfo
        }

    @get:SuppressLint("DefaultLocale")
    private val timestampCheckInfo: String
        get() {
            val timestamp = System.currentTimeMillis()
            // Sums three slices of the milliseconds, modulo 10000: the part above the eighth digit
            // up to twelve digits, the middle four, and the last four. For example, 1700000000123
            // gives 7000+0+123, which is 7123.
            val timestampCheck =
                ((timestamp % 1000000000000L / 100000000L + timestamp % 100000000L / 10000 + timestamp % 10000L) % 10000L).toLong()
            val timestampCheckStr = String.format(Locale.CHINA, "%04d", timestampCheck)
            return "$timestamp.$timestampCheckStr;"
        }

    companion object {
        val instance by lazy { UserAgentUtils() }
    }
}

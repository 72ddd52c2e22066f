/*
 * Connects the settings screen to a KLineSettingsService resolved through ARouter, reading and
 * writing AvgLineSettingsInfo values keyed by AvgLineEnum name. Every method uses safe calls, so
 * without a service, writes, reset and restore do nothing, and reads return enum defaults.
 */
package com.calnetor.iia.stockmarket.marketv3.settings.avg

import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineEnum
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import java.util.LinkedHashMap

class AvgLineSettingsViewModel: ViewModel() {

    /**
     * Resolved once on first use; a null result is also cached by lazy, so later calls stay
     * no-ops.
     */
    private val kLineSettingsService: KLineSettingsService? by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    val avgLineSettings: Map<String, AvgLineSettingsInfo>
        get() {
            var map = kLineSettingsService?.avgLineSettings
            // fall back to the enum defaults when no stored settings are available
            if (map == null) {
                // The fallback is a fresh map that putItemSettings never writes into.
                map = LinkedHashMap()
                for (e in AvgLineEnum.values()) {
                    map[e.name] = AvgLineSettingsInfo(e.defaultOff, e.defaultMinute)
                }
            }
            return map
        }

    fun putItemSettings(enum: AvgLineEnum, isOff: Boolean, minute: Int) {
        // Writes into the map the service returns; if the service or its map is null, the value is
        // dropped.
        kLineSettingsService?.avgLineSettings?.put(enum.name, AvgLineSettingsInfo(isOff, minute))
    }

    fun reset() {
        kLineSettingsService?.resetAvgLineSettings()
    }

    fun restore() {
        kLineSettingsService?.restoreAvgLineSettings()
    }

}

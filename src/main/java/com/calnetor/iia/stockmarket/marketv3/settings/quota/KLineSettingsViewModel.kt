/*
 * Wraps the KLineSettingsService found through ARouter for the settings screen, turning tab
 * positions into enum values and giving fallbacks when no service is found. With a null service,
 * writes do nothing and changeSubChart emits false. Reads then return SMART_OPEN, BEFORE, every
 * sub-chart and a disabled average line.
 */
package com.calnetor.iia.stockmarket.marketv3.settings.quota

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.setting.CallAuctionEnum
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService

import io.reactivex.Observable

class KLineSettingsViewModel : ViewModel() {

    /**
     * Looked up once, on first use, and nullable; every method below handles null.
     */
    private val settingsService: KLineSettingsService? by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    fun changeCallAuction(index: Int) {
        // index is used as the enum ordinal; a value outside the enum's range throws.
        settingsService?.changeCallAuctionSettings(CallAuctionEnum.values()[index])
    }

    fun changeChufuquan(index: Int) {
        settingsService?.changeChufuquanSettings(ChufuquanEnum.values()[index])
    }

    fun changeSubChart(chart: EKlineSubChart, isChecked: Boolean): Observable<Boolean> {
        val success =
            settingsService?.changeKlineSubChart(chart, isChecked)
                ?: false
        // The service call has already run on the calling thread; just only wraps its result, so
        // later scheduling affects only delivery.
        return Observable.just(success)
    }

    fun getCallAuctionEnum(): CallAuctionEnum {
        return settingsService?.callAuctionSettings ?: CallAuctionEnum.SMART_OPEN
    }

    fun getChufuquanEnum(): ChufuquanEnum {
        return settingsService?.chufuquanSettings ?: ChufuquanEnum.BEFORE
    }


    fun getKLineSubChartSettings(): List<EKlineSubChart> {
        return settingsService?.klineSubChartSettings ?: EKlineSubChart.values().toMutableList()
    }

    fun avgLineEnable(): Boolean {
        return settingsService?.avgLineEnable() == true
    }

    fun switchAvgLineOff(isChecked: Boolean) {
        settingsService?.setAvgLineEnable(isChecked)
    }

}

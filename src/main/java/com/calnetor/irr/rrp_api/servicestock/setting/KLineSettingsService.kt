package com.calnetor.irr.rrp_api.servicestock.setting

import com.alibaba.android.arouter.facade.template.IProvider

interface KLineSettingsService : IProvider {

    /**
     * The K-line, time-sharing and five-day time-sharing charts each keep their own sub-chart
     * type.
     */
    var curKlineSubChartType: EKlineSubChart

    var curTimeSharingSubChartType: EKlineSubChart

    var cur5TimeSharingSubChartType: EKlineSubChart

    /**
     * 切换k线图子图
     */
    fun changeKlineSubChart(subChart: EKlineSubChart, isChecked: Boolean): Boolean

    /**
     * 切换复权
     */
    fun changeChufuquanSettings(settings: ChufuquanEnum)

    fun getChufuquanSettings(): ChufuquanEnum

    /**
     * 切换集合竞价
     */
    fun changeCallAuctionSettings(settings: CallAuctionEnum)

    fun getCallAuctionSettings(): CallAuctionEnum

    /**
     * The list is mutable, so whether edits reach the stored settings depends on the
     * implementation.
     */
    fun getKlineSubChartSettings(): List<EKlineSubChart>

    /**
     * 分时图均线
     */
    val avgLineSettings: Map<String, AvgLineSettingsInfo>

    /**
     * 重置均线图
     */
    fun resetAvgLineSettings()

    /**
     * 恢复均线图
     */
    fun restoreAvgLineSettings()

    fun setAvgLineEnable(enable: Boolean)

    fun avgLineEnable(): Boolean
}

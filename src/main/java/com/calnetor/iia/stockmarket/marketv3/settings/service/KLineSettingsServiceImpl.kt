/*
 * Keeps the stock chart display settings in memory and writes each change to preference storage
 * through SPUtils under the StockMarket instance. init must run first, because it stores the
 * context and loads every value: call auction mode, chufuquan mode, the three selected sub-chart
 * types, the enabled K-line sub-chart list and the average line map. Setters change the field and
 * then write its key, and most getters return the field. An empty average line map means average
 * lines are off; restoreAvgLineSettings writes the map as JSON, and resetAvgLineSettings refills
 * defaults and deletes the stored JSON.
 */
package com.calnetor.iia.stockmarket.marketv3.settings.service

import android.content.Context
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineEnum
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo
import com.calnetor.irr.rrp_api.servicestock.setting.CallAuctionEnum
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import org.json.JSONObject

/**
 * Every field is filled by init; the setters that use context!! throw if they run before init.
 */
class KLineSettingsServiceImpl : KLineSettingsService {
    private var context: Context? = null
    private var callAuctionSettings = CallAuctionEnum.SMART_OPEN
    private var chufuquanSettings = ChufuquanEnum.BEFORE
    /**
     * Default enabled sub-charts, replaced in init only when a non-empty list string is stored.
     */
    private var klineSubChartSettings: MutableList<EKlineSubChart> = mutableListOf(
        EKlineSubChart.VOLUME, EKlineSubChart.VALUE
        , EKlineSubChart.MACD
        , EKlineSubChart.KDJ
        , EKlineSubChart.BOLL
        , EKlineSubChart.RSI
        , EKlineSubChart.BIAS
    )
    /**
     * Keyed by AvgLineEnum name and filled in enum order, so iteration follows that order.
     */
    private val avgLineSettingsMap = LinkedHashMap<String, AvgLineSettingsInfo>()
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before init assigns
     * them.
     */
    private lateinit var curKlineSubType: EKlineSubChart
    private lateinit var curTimeSharingSubType: EKlineSubChart
    private lateinit var cur5TimeSharingSubType: EKlineSubChart

    override fun init(context: Context) {
        this.context = context
        // The stored text is parsed with valueOf, so it must be a constant name as written by
        // changeCallAuctionSettings.
        callAuctionSettings = CallAuctionEnum.valueOf(
            SPUtils.getInstance().get(context, SP_CALL_AUCTION_KEY, CallAuctionEnum.SMART_OPEN.toString(), StockMarket.INSTANCE) as String
        )
        chufuquanSettings = ChufuquanEnum.valueOf(
            SPUtils.getInstance().get(context, SP_CHUFUQUAN_KEY, ChufuquanEnum.BEFORE.toString(), StockMarket.INSTANCE) as String
        )

        curKlineSubType = EKlineSubChart.valueOf(SPUtils.getInstance().get(
            context,
            SP_CUR_SELECT_KLINE_SUB_CHART_TYPE,
            EKlineSubChart.VOLUME.toString(), StockMarket.INSTANCE
        ) as String)

        curTimeSharingSubType = EKlineSubChart.valueOf(SPUtils.getInstance().get(
            context,
            SP_CUR_SELECT_FEN_SHI_SUB_CHART_TYPE,
            EKlineSubChart.VOLUME.toString(), StockMarket.INSTANCE
        ) as String)

        cur5TimeSharingSubType = EKlineSubChart.valueOf(SPUtils.getInstance().get(
            context,
            SP_CUR_SELECT_5_DAY_FEN_SHI_SUB_CHART_TYPE,
            EKlineSubChart.VOLUME.toString(), StockMarket.INSTANCE
        ) as String)

        // 读取k线子图配置
        val settings = SPUtils.getInstance().get(context, SP_KLINE_SUB_CHART_KEY, "", StockMarket.INSTANCE) as String?
        if (settings?.isNotEmpty() == true) {
            // Names that match no constant become null and are dropped, for example
            // "VOLUME,FOO,MACD" loads as [VOLUME, MACD]; if none match, the list ends up empty.
            val ids = settings.split(",")
            val tempList = mutableListOf<EKlineSubChart?>()
            ids.forEach {
                tempList.add(try {
                    EKlineSubChart.valueOf(it)
                } catch (e: Exception) {
                    null
                })
            }
            klineSubChartSettings = tempList.filterNotNull().toMutableList()
        }
        val avgLineEnable = SPUtils.getInstance().get(context, SP_AVG_LINE_ENBALE_KEY, true, StockMarket.INSTANCE) as Boolean
        //如果均线配置可用的话，则读均线配置信息，如果配置信息为空 则用默认值，不可用均线的话，则不使用任何均线
        if (avgLineEnable) {
            // A missing or blank JSON string falls through to the enum defaults below.
            val settingsString = SPUtils.getInstance().get(context, SP_AVG_LINE_SETTINGS_KEY, "", StockMarket.INSTANCE) as String?
            if (settingsString.isNullOrBlank()) {
                AvgLineEnum.values().forEach {
                    avgLineSettingsMap[it.name] = AvgLineSettingsInfo(it.defaultOff, it.defaultMinute)
                }
            } else {
                try {
                    val jsonObject = JSONObject(settingsString)
                    AvgLineEnum.values().forEach {
                        // getJSONObject throws if any enum name is absent, which sends control to
                        // the catch, where every entry is overwritten with defaults.
                        val info = jsonObject.getJSONObject(it.name)
                        // Inside a present entry, a missing field falls back to that enum's
                        // default.
                        val settingsOff = info.optBoolean("settingsOff", it.defaultOff)
                        val settingsMinute = info.optInt("settingsMinute", it.defaultMinute)
                        avgLineSettingsMap[it.name] = AvgLineSettingsInfo(settingsOff, settingsMinute)
                    }
                } catch (e: Exception) {
                    AvgLineEnum.values().forEach {
                        avgLineSettingsMap[it.name] = AvgLineSettingsInfo(it.defaultOff, it.defaultMinute)
                    }
                }
            }
        } else {
            // Disabled average lines are shown as an empty map, which restoreAvgLineSettings turns
            // into a key removal.
            avgLineSettingsMap.clear()
        }
    }

    /**
     * Returns false and saves nothing when unchecking would leave fewer than one sub-chart. For
     * example, with [VOLUME, MACD], unchecking MACD gives [VOLUME] and, if MACD was selected,
     * VOLUME becomes selected; unchecking VOLUME next returns false.
     */
    override fun changeKlineSubChart(chart: EKlineSubChart, isChecked: Boolean): Boolean {
        if (isChecked) {
            if (klineSubChartSettings.contains(chart).not()) {
                // 新增一个子图
                klineSubChartSettings.add(chart)
            }
        } else {
            // 移除一个子图
            if (klineSubChartSettings.size > 1) {
                klineSubChartSettings.remove(chart)
                if (curKlineSubType === chart) {
                    // Keeps the selected K-line sub-chart among the enabled ones by falling back
                    // to the first remaining entry.
                    setCurKlineSubChartType(klineSubChartSettings[0])
                }
            } else {
                return false
            }
        }
        // 保存k线子图配置到sp文件
        val str = klineSubChartSettings.joinToString(",") { it.name }
        // Stored as comma-joined enum names, the same format init splits.
        SPUtils.getInstance().put(context!!, SP_KLINE_SUB_CHART_KEY, str, StockMarket.INSTANCE)
        return true
    }

    override fun avgLineEnable(): Boolean {
        // Reads storage on every call instead of a field, with true as the default.
        return SPUtils.getInstance().get(context, SP_AVG_LINE_ENBALE_KEY, true, StockMarket.INSTANCE) as Boolean
    }

    override fun changeCallAuctionSettings(callAuctionSettings: CallAuctionEnum) {
        this.callAuctionSettings = callAuctionSettings
        context?.let {
            SPUtils.getInstance().put(it, SP_CALL_AUCTION_KEY, callAuctionSettings.name, StockMarket.INSTANCE)
        }
    }

    override fun changeChufuquanSettings(chufuquanSettings: ChufuquanEnum) {
        this.chufuquanSettings = chufuquanSettings
        context?.let {
            SPUtils.getInstance().put(it, SP_CHUFUQUAN_KEY, chufuquanSettings.name, StockMarket.INSTANCE)
        }
    }

    override fun getCallAuctionSettings(): CallAuctionEnum {
        return callAuctionSettings
    }

    override fun getChufuquanSettings(): ChufuquanEnum {
        return chufuquanSettings
    }

    override fun getKlineSubChartSettings(): List<EKlineSubChart> {
        // Returns a new list in enum declaration order, so the order of checking does not matter.
        return EKlineSubChart.values().filter {
            klineSubChartSettings.contains(it)
        }
    }

    override fun getAvgLineSettings(): Map<String, AvgLineSettingsInfo> {
        // Returns the backing map itself; restoreAvgLineSettings persists whatever it holds at
        // that time.
        return avgLineSettingsMap
    }

    override fun restoreAvgLineSettings() {
        // Writes JSON shaped as {"NAME":{"settingsOff":bool,"settingsMinute":int}} for each enum
        // name that has an entry, which is the shape init parses.
        if (avgLineSettingsMap.isNotEmpty()) {
            val obj = JSONObject()
            AvgLineEnum.values().forEach {
                val settingsInfo = avgLineSettingsMap[it.name]
                if (settingsInfo != null) {
                    val settingObj = JSONObject()
                    settingObj.put("settingsOff", settingsInfo.settingsOff)
                    settingObj.put("settingsMinute", settingsInfo.settingsMinute)
                    obj.put(it.name, settingObj)
                }
            }
            // Uses Utils.getContext() instead of the context stored by init.
            SPUtils.getInstance().put(Utils.getContext(), SP_AVG_LINE_SETTINGS_KEY, obj.toString(), StockMarket.INSTANCE)
        } else {
            // With no stored JSON, a later init loads defaults if lines are enabled.
            SPUtils.getInstance().remove(Utils.getContext(), SP_AVG_LINE_SETTINGS_KEY, StockMarket.INSTANCE)
        }
    }

    override fun setAvgLineEnable(enable: Boolean) {
        // Enabling refills defaults, while disabling clears the map and removes the stored JSON,
        // so either way no older per-line values survive; the flag is written afterward.
        if (enable) {
            resetAvgLineSettings()
        } else {
            avgLineSettingsMap.clear()
            restoreAvgLineSettings()
        }
        SPUtils.getInstance().put(context, SP_AVG_LINE_ENBALE_KEY, enable, StockMarket.INSTANCE)

    }

    override fun resetAvgLineSettings() {
        // Overwrites every entry with its enum default and deletes the stored JSON, so the next
        // init rebuilds the same defaults.
        AvgLineEnum.values().forEach {
            avgLineSettingsMap[it.name] = AvgLineSettingsInfo(it.defaultOff, it.defaultMinute)
        }
        SPUtils.getInstance().remove(Utils.getContext(), SP_AVG_LINE_SETTINGS_KEY, StockMarket.INSTANCE)
    }

    override fun getCurKlineSubChartType(): EKlineSubChart {
        return curKlineSubType
    }

    override fun setCurKlineSubChartType(type: EKlineSubChart) {
        // Compares by identity, which for enum constants means it writes only when the selection
        // really changes.
        if (curKlineSubType !== type) {
            curKlineSubType = type
            SPUtils.getInstance().put(context!!, SP_CUR_SELECT_KLINE_SUB_CHART_TYPE, curKlineSubType.toString(), StockMarket.INSTANCE)
        }
    }

    override fun getCurTimeSharingSubChartType(): EKlineSubChart {
        return curTimeSharingSubType
    }

    override fun setCurTimeSharingSubChartType(type: EKlineSubChart) {
        // Same pattern as the K-line selection, under its own key for the time-sharing chart.
        if (curTimeSharingSubType !== type) {
            curTimeSharingSubType = type
            SPUtils.getInstance().put(context!!, SP_CUR_SELECT_FEN_SHI_SUB_CHART_TYPE, curTimeSharingSubType.toString(), StockMarket.INSTANCE)
        }
    }

    override fun getCur5TimeSharingSubChartType(): EKlineSubChart {
        return cur5TimeSharingSubType
    }

    override fun setCur5TimeSharingSubChartType(type: EKlineSubChart) {
        // Same pattern again, under the key for the five-day time-sharing chart.
        if (cur5TimeSharingSubType !== type) {
            cur5TimeSharingSubType = type
            SPUtils.getInstance().put(context!!, SP_CUR_SELECT_5_DAY_FEN_SHI_SUB_CHART_TYPE, cur5TimeSharingSubType.toString(), StockMarket.INSTANCE)
        }
    }

    companion object {
        // 要存储的字段键
        private const val SP_AVG_LINE_ENBALE_KEY = "avgLineEnable1"
        private const val SP_AVG_LINE_SETTINGS_KEY = "avgLineSettings1"
        private const val SP_CALL_AUCTION_KEY = "CallAuctionSettings1"
        private const val SP_CHUFUQUAN_KEY = "chufuquanSettings1"
        /**
         * The stored key text differs from the constant name; changing the text leaves earlier
         * saved values unread.
         */
        private const val SP_CUR_SELECT_KLINE_SUB_CHART_TYPE = "SP_CUR_SELECT_SUB_CHART_TYPE1"
        private const val SP_CUR_SELECT_FEN_SHI_SUB_CHART_TYPE = "SP_CUR_SELECT_FEN_SHI_SUB_CHART_TYPE1"
        private const val SP_CUR_SELECT_5_DAY_FEN_SHI_SUB_CHART_TYPE = "SP_CUR_SELECT_5_DAY_FEN_SHI_SUB_CHART_TYPE1"
        private const val SP_KLINE_SUB_CHART_KEY = "klineSubChartSettings1"
    }
}

/*
 * Landscape K-line chart that adds two radio groups on top of the base chart, one for the
 * price-adjustment mode and one for the sub-chart indicator. Checking an adjustment button stores
 * the new setting, re-syncs the group and asks the view model to reload the K-line data. Checking
 * an indicator button hands the matching KLineSubChartEnum to touchWrapper. refreshSubDes shows
 * only the indicator buttons enabled in the settings and checks the one the sub controller draws,
 * while the right bar stays invisible until hideLoading runs.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.content.Context
import android.view.View
import android.widget.TextView

import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineSubChartEnum
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType

import skin.support.widget.SkinCompatRadioGroup

class LandStockKlineChart(context: Context, klineType: EKlineType, viewModel: ChartViewModel?) : StockKlineChart(context, klineType, viewModel, 90, 300) {

    /*复权切换*/
    private var rgFuquan: SkinCompatRadioGroup? = null
    /*index切换 成交量 boll*/
    private var rgIndex: SkinCompatRadioGroup? = null

    /**
     * Indicator buttons inside rgIndex; refreshSubDes sets each to VISIBLE or GONE by whether its
     * EKlineSubChart is in the saved sub-chart settings.
     */
    private var btnChangeVolume: TextView? = null
    private var btnChangeValue: TextView? = null
    private var btnChangeMacd: TextView? = null
    private var btnChangeKdj: TextView? = null
    private var btnChangeBoll: TextView? = null
    private var btnChangeRsi: TextView? = null
    private var btnChangeBias: TextView? = null


    /*分隔线*/
    private var middleLine: View? = null

    override fun getChartLayout() = R.layout.stockmarket_detail_v3_kline_chart_land

    override fun init() {
        super.init()

        rgFuquan = findViewById(R.id.stock_rg_fuquan)
        middleLine = findViewById(R.id.v_middle_line)
        rgIndex = findViewById(R.id.stock_rg_index)
        btnChangeVolume = findViewById(R.id.tv_change_volume)
        btnChangeValue = findViewById(R.id.tv_change_value)
        btnChangeMacd = findViewById(R.id.tv_change_macd)
        btnChangeKdj = findViewById(R.id.tv_change_kdj)
        btnChangeBoll = findViewById(R.id.tv_change_boll)
        btnChangeRsi = findViewById(R.id.tv_change_rsi)
        btnChangeBias = findViewById(R.id.tv_change_bias)

        val llRightBar = findViewById<View>(R.id.ll_right_bar)
        // Hidden here and made visible again only in hideLoading, so the bar does not show while
        // data loads.
        llRightBar.setVisibility(View.INVISIBLE)
        // Transparent fill with a 1-unit border in the skin's bg_line_1px colour, so only the
        // outline of the bar is drawn.
        val shapeBuy = ShapeUtils.createRect(R.color.transparent)
        shapeBuy.setStroke(1, SkinColorUtils.getSkinColor(context, "bg_line_1px"))
        llRightBar.setBackground(shapeBuy)

        // check() calls made in refreshFuQuanBtn also fire this listener; changeFuQuan then
        // returns early because the mode already matches, so no second request is sent.
        rgFuquan?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.tv_change_qianfuquan) {
                changeFuQuan(ChufuquanEnum.BEFORE)
            } else if (checkedId == R.id.tv_change_bufuquan) {
                changeFuQuan(ChufuquanEnum.NONE)
            } else if (checkedId == R.id.tv_change_houfuquan) {
                changeFuQuan(ChufuquanEnum.AFTER)
            }
        }

        // The tv_change_value button maps to TURNOVER, not VALUE. Checks made in refreshSubDes
        // also fire this listener and pass the current type back to changeSubType.
        rgIndex?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.tv_change_volume) {
                touchWrapper?.changeSubType(KLineSubChartEnum.VOLUME)
            } else if (checkedId == R.id.tv_change_value) {
                touchWrapper?.changeSubType(KLineSubChartEnum.TURNOVER)
            } else if (checkedId == R.id.tv_change_macd) {
                touchWrapper?.changeSubType(KLineSubChartEnum.MACD)
            } else if (checkedId == R.id.tv_change_kdj) {
                touchWrapper?.changeSubType(KLineSubChartEnum.KDJ)
            } else if (checkedId == R.id.tv_change_boll) {
                touchWrapper?.changeSubType(KLineSubChartEnum.BOLL)
            } else if (checkedId == R.id.tv_change_rsi) {
                touchWrapper?.changeSubType(KLineSubChartEnum.RSI)
            } else if (checkedId == R.id.tv_change_bias) {
                touchWrapper?.changeSubType(KLineSubChartEnum.BIAS)
            }
        }
        // Brings the adjustment group in line with the stored setting, or hides it and the divider
        // when the quote is not a stock.
        refreshFuQuanBtn()
    }

    /**
     * Left empty; this chart switches sub types through the rgIndex listener instead.
     */
    override fun initBtnChangeSubType() {
    }

    /**
     * 复权切换
     */
    fun changeFuQuan(fuQuan: ChufuquanEnum) {
        val cur = settingService.chufuquanSettings
        // Picking the mode already in use does nothing, which avoids a data request for an
        // unchanged setting.
        if (cur == fuQuan) {
            return
        }
        // The setting is saved first so that refreshFuQuanBtn and the reload both read the new
        // mode.
        settingService.changeChufuquanSettings(fuQuan)
        refreshFuQuanBtn()
        viewModel?.requestKlineRequest()
    }

    private fun refreshFuQuanBtn() {
        // Only the exact type "stock" keeps the group; any other type or a null viewModel hides
        // it.
        if ("stock" == viewModel?.type) {
            // A setting outside the three modes leaves the current check unchanged.
            when (settingService.chufuquanSettings) {
                ChufuquanEnum.BEFORE -> rgFuquan?.check(R.id.tv_change_qianfuquan)
                ChufuquanEnum.NONE -> rgFuquan?.check(R.id.tv_change_bufuquan)
                ChufuquanEnum.AFTER -> rgFuquan?.check(R.id.tv_change_houfuquan)
                else -> {
                }
            }
        } else {
            rgFuquan?.visibility = View.GONE
            middleLine?.visibility = View.GONE
        }
    }


    override fun refreshSubDes(klineBean: KLineBean) {
        super.refreshSubDes(klineBean)
        // Each refresh re-reads klineSubChartSettings, so buttons turned off in settings disappear
        // on the next refresh.
        touchWrapper?.refreshBtnSubType()
        val cur = settingService.klineSubChartSettings
        btnChangeVolume?.visibility =
            if (cur.contains(EKlineSubChart.VOLUME)) View.VISIBLE else View.GONE
        btnChangeValue?.visibility =
            if (cur.contains(EKlineSubChart.VALUE)) View.VISIBLE else View.GONE

        btnChangeMacd?.visibility = if (cur.contains(EKlineSubChart.MACD)) View.VISIBLE else View.GONE
        btnChangeKdj?.visibility = if (cur.contains(EKlineSubChart.KDJ)) View.VISIBLE else View.GONE
        btnChangeBoll?.visibility = if (cur.contains(EKlineSubChart.BOLL)) View.VISIBLE else View.GONE
        btnChangeRsi?.visibility = if (cur.contains(EKlineSubChart.RSI)) View.VISIBLE else View.GONE
        btnChangeBias?.visibility = if (cur.contains(EKlineSubChart.BIAS)) View.VISIBLE else View.GONE

        // Checking the button for the chart now drawn keeps the group in step when the type
        // changes elsewhere; a null subController or unmatched type leaves the selection as it
        // was.
        when (subController?.curChartType) {
            EKlineSubChart.VOLUME -> rgIndex?.check(R.id.tv_change_volume)
            EKlineSubChart.VALUE -> rgIndex?.check(R.id.tv_change_value)
            EKlineSubChart.MACD -> rgIndex?.check(R.id.tv_change_macd)
            EKlineSubChart.KDJ -> rgIndex?.check(R.id.tv_change_kdj)
            EKlineSubChart.BOLL -> rgIndex?.check(R.id.tv_change_boll)
            EKlineSubChart.RSI -> rgIndex?.check(R.id.tv_change_rsi)
            EKlineSubChart.BIAS -> rgIndex?.check(R.id.tv_change_bias)
            else -> {
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Looked up by id again because no field holds the bar; it was made invisible in init.
        val llRightBar = findViewById<View>(R.id.ll_right_bar)
        llRightBar.setVisibility(View.VISIBLE)
    }
}

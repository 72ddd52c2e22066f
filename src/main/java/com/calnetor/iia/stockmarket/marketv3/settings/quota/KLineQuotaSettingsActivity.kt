/*
 * Shows and edits the K-line chart settings: the call-auction mode, the price adjustment mode, the
 * average-line switch and which sub-chart indicators are shown. initView first reads the current
 * values from KLineSettingsViewModel into the tab layouts and switches. Only after that does it
 * attach the switch listeners, so loading the saved state does not write it back. Each later user
 * change goes straight to the view model. Sub-chart changes return an Observable, and a false
 * result shows a toast and flips the switch back. Tab positions are passed on as enum indices, so
 * the tab order must match the declaration order of CallAuctionEnum and ChufuquanEnum.
 */
package com.calnetor.iia.stockmarket.marketv3.settings.quota

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.servicestock.setting.CallAuctionEnum
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.flyco.tablayout.listener.OnTabSelectListener

import skin.support.annotation.Skinable
import skin.support.flycotablayout.widget.SkinSegmentTabLayout
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

/**
 *@description:K线指标设置
 */
@Skinable
class KLineQuotaSettingsActivity : BaseTitleActivity() {

    /**
     * Only the value "stock" shows the time-sharing container in initView; any other value hides
     * it.
     */
    @JvmField
    var type = "stock"

    private var tlCallAuction: SkinSegmentTabLayout? = null
    private var tlChufuquan: SkinSegmentTabLayout? = null
    private var tvSmartHint: SkinCompatTextView? = null

    private var sbAvgLine: SwitchButton? = null

    private var sbVolume: SwitchButton? = null
    private var sbTurnover: SwitchButton? = null
    private var sbMACD: SwitchButton? = null
    private var sbKDJ: SwitchButton? = null
    private var sbBOLL: SwitchButton? = null
    private var sbRsi: SwitchButton? = null
    private var sbBias: SwitchButton? = null


    private val viewModel by viewModels<KLineSettingsViewModel>()

    private var ivAvgLineSettings: SkinCompatImageView? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_kline_quata_settings_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView so that injected fields are in place before initView reads them.
        ARouter.getInstance().inject(this)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        initView()
    }

    private fun initView() {

        tlCallAuction = findViewById(R.id.tlCallAuction)
        tlChufuquan = findViewById(R.id.tlChufuquan)
        tvSmartHint = findViewById(R.id.tvSmartHint)

        sbAvgLine = findViewById(R.id.sbAvgLine)

        sbVolume = findViewById(R.id.sbVolume)
        sbTurnover = findViewById(R.id.sbTurnover)
        sbMACD = findViewById(R.id.sbMACD)
        sbKDJ = findViewById(R.id.sbKDJ)
        sbBOLL = findViewById(R.id.sbBOLL)
        sbRsi = findViewById(R.id.sbRsi)
        sbBias = findViewById(R.id.sbBias)

        ivAvgLineSettings = findViewById(R.id.ivAvgLineSettings)


        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)

        //根据标的物不同显示不同样式
        findViewById<View>(R.id.ll_time_sharing_container)?.apply {
            visibility = if (type == "stock") View.VISIBLE else View.GONE
        }


        //集合竞价
        tlCallAuction?.apply {
            setTabData(arrayOf("智能开启", "保持开启", "保持关闭"))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The position is used directly as the CallAuctionEnum index in the view
                    // model.
                    viewModel.changeCallAuction(position)
                    // The hint shows only for the first tab, the same check made below when the
                    // saved value is loaded.
                    if (position == 0) {
                        tvSmartHint?.visibility = View.VISIBLE
                    } else {
                        tvSmartHint?.visibility = View.GONE
                    }
                }

                override fun onTabReselect(position: Int) {}
            })
        }


        //除复权
        tlChufuquan?.apply {
            setTabData(arrayOf("不复权", "前复权", "后复权"))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewModel.changeChufuquan(position)
                }

                override fun onTabReselect(position: Int) {}
            })
        }

        //均线
        sbAvgLine?.apply {
            // Set before the listener at the end of initView is attached, so loading this value
            // does not call switchAvgLineOff.
            isChecked = viewModel.avgLineEnable()
        }

        //集合竞价
        val callAuctionIndex = viewModel.getCallAuctionEnum().let {
            // Turns the saved enum back into a tab position, the inverse of the index lookup in
            // changeCallAuction; for example, the first declared value gives tab 0 and shows the
            // smart hint.
            CallAuctionEnum.values().indexOf(it)
        }

        tlCallAuction?.currentTab = callAuctionIndex
        if (callAuctionIndex == 0) {
            tvSmartHint?.visibility = View.VISIBLE
        } else {
            tvSmartHint?.visibility = View.GONE
        }

        //除复权
        val chufuquanIndex = viewModel.getChufuquanEnum().let {
            // Same inverse lookup as for the call auction, using ChufuquanEnum declaration order.
            ChufuquanEnum.values().indexOf(it)
        }
        tlChufuquan?.currentTab = chufuquanIndex


        //指标
        val subChartSettings = viewModel.getKLineSubChartSettings()
        // Each switch is on only if its chart is in the saved list; for example, a list holding
        // VOLUME and MACD turns on sbVolume and sbMACD and turns the other five off.
        EKlineSubChart.values().iterator().forEach {
            when (it) {
                EKlineSubChart.VOLUME -> {
                    sbVolume?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.VALUE -> {
                    sbTurnover?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.MACD -> {
                    sbMACD?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.KDJ -> {
                    sbKDJ?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.BOLL -> {
                    sbBOLL?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.RSI -> {
                    sbRsi?.isChecked = subChartSettings.contains(it)
                }
                EKlineSubChart.BIAS -> {
                    sbBias?.isChecked = subChartSettings.contains(it)
                }
            }
        }


        // The average-line detail page opens only while the switch is on; otherwise a dialog
        // offers to turn the switch on first.
        ivAvgLineSettings?.setOnClickListener {
            if (sbAvgLine?.isChecked == true) {
                ARouter.getInstance()
                    .build("/stockmarket/avg/line/settings")
                    .navigation()
            } else {
                // Confirming turns the switch on, which fires the listener attached below and so
                // saves the change through switchAvgLineOff.
                AlertDialog.Builder(this)
                    .setMessage("需要先打开均线设置开关，是否立即打开？")
                    .setPositiveButton("打开") { _, _ ->
                        sbAvgLine?.isChecked = true
                    }
                    .setNegativeButton("关闭", null)
                    .show()
            }
        }



        // These listeners are attached only after every initial state above has been set.
        sbAvgLine?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.switchAvgLineOff(isChecked)
        }
        sbVolume?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.VOLUME, isChecked)
        }
        sbTurnover?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.VALUE, isChecked)
        }
        sbMACD?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.MACD, isChecked)
        }
        sbKDJ?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.KDJ, isChecked)
        }
        sbBOLL?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.BOLL, isChecked)
        }
        sbRsi?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.RSI, isChecked)
        }
        sbBias?.setOnCheckedChangeListener { btn, isChecked ->
            setSubChartSetting(btn, EKlineSubChart.BIAS, isChecked)
        }

    }

    /**
     * btn is the switch that changed and isChecked is its new state; when the view model reports
     * failure, the switch is set back to the opposite state, and the toast asks the user to keep
     * at least one option.
     */
    private fun setSubChartSetting(btn: SwitchButton, type: EKlineSubChart, isChecked: Boolean) {
        // observableIoToMain delivers the result on the main thread, so the toast and the switch
        // update run there.
        viewModel.changeSubChart(type, isChecked)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(isSuccess: Boolean) {
                    if (!isSuccess) {

                        Toast.makeText(this@KLineQuotaSettingsActivity, "至少保持一个选项", Toast.LENGTH_SHORT).show()
                        btn.isChecked = !isChecked
                    }
                }

                override fun onError(e: Throwable) {
                    // Any error is treated like a false result: the toast shows and the switch is
                    // reverted.
                    onNext(false)
                }
            })
    }


}

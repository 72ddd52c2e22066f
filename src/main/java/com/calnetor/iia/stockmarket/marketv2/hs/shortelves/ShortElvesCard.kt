/*
 * Shows the latest short-term stock-change message as a tappable card. Tapping the background
 * opens the robot-market screen and records a click. start() loads the default messages and shows
 * the first one, opens the long connection and registers on the bus, so that each MsgEvent rebinds
 * the view. stop(), which destroy also calls, ends the connection and unregisters. bindView stores
 * the message in latestMsgBean, and refreshViewColor reads it back, so a skin change can recolor
 * the last shown message.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.shortelves

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketViewShortMarketV2Binding
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean
import com.calnetor.irr.rrp_api.robotmarket.bean.StockChangeCellBean
import com.calnetor.irr.rrp_api.robotmarket.event.MsgEvent

import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

/**
 * @description 短线精灵卡片
 */
class ShortElvesCard(context: Context, attrs: AttributeSet)
    : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    override fun getLayout() = R.layout.stockmarket_view_short_market_v2

    private var binding: StockmarketViewShortMarketV2Binding? = null
    /**
     * Both services are resolved lazily through ARouter on first use. They may be null, and then
     * every call made on them here is skipped.
     */
    private val robotMarketStockService: IRobotMarketStockService? by lazy {
        ARouter.getInstance().navigation(IRobotMarketStockService::class.java)
    }
    private val robotMarketSetService: IRobotMarketSetService? by lazy {
        ARouter.getInstance().navigation(IRobotMarketSetService::class.java)
    }

    init {
        // Registered with SkinCompatManager; applySkin below recolors from the last bound message.
        SkinCompatManager.addSkinView(context, this)

        // 拉取用户设置
        robotMarketSetService?.syncFromNet()
    }

    override fun onViewCreated(view: View?) {
        // The binding is only created when the view holds ll_container; otherwise binding stays
        // null and every text or color write is skipped.
        view?.findViewById<View>(R.id.ll_container)?.also {
            binding = StockmarketViewShortMarketV2Binding.bind(it)
        }
        binding?.llShortMarketBg?.setOnClickListener {
            ARouter.getInstance().build("/robotmarket/main").navigation()
            Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                    .setModuleId(2)
                    .setPageId(2)
                    .setName("短线精灵")
                    .setClickId(1)
                    .build()
            )
        }
    }

    fun start() {
        robotMarketStockService?.also {
            it.defaultMessages
                    .compose(RxJavaUtils.observableIoToMain<List<MsgBean>>())
                    .subscribe(object : NextErrorObserver<List<MsgBean>>() {
                        // Load errors are ignored, so the view keeps its current content until a
                        // MsgEvent arrives.
                        override fun onError(e: Throwable) {}

                        override fun onNext(t: List<MsgBean>) {
                            // Only the first default message is shown; an empty list leaves the
                            // view unchanged.
                            if (t.isNotEmpty()) {
                                bindView(t[0])
                            }
                        }
                    })
            it.startLongConnect()
        }
        // The bus registration made here is released only by stop(), which destroy calls.
        BusManager.getBus().register(this)
    }

    fun stop() {
        robotMarketStockService?.endLongConnect()
        BusManager.getBus().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onMsgReceived(event: MsgEvent) {
        bindView(event.bean)
    }

    /**
     * Null until the first bind; until then refreshViewColor, and so applySkin, does nothing.
     */
    private var latestMsgBean: MsgBean? = null
    private fun bindView(msgBean: MsgBean) {
        latestMsgBean = msgBean
        val bean = StockChangeCellBean(msgBean)
        // Time keeps its first five characters, e.g. "09:31:05" becomes "09:31"; a null or blank
        // time, or one shorter than five characters, shows "--".
        binding?.tvTime?.text = let { bean.time?.takeIf { b -> !b.isBlank() && b.length >= 5 }?.substring(0..4) } ?: "--"
        binding?.tvStockName?.text = bean.name
        binding?.tvType?.text = bean.desc
        binding?.tvChangePct?.text = bean.value
        refreshViewColor()
    }

    override fun applySkin() {
        refreshViewColor()
    }

    private fun refreshViewColor() {
        // The color key follows the sign of f: negative gives tc_market_die, zero gives
        // tc_market_default, positive gives tc_market_zhang; e.g. f = -3 picks the die color. Only
        // the type and change-percent texts are tinted.
        if (latestMsgBean != null) {
            val skinColor = SkinColorUtils.getSkinColor(context,
                    when {
                        latestMsgBean!!.f < 0 -> {
                            "tc_market_die"
                        }
                        latestMsgBean!!.f == 0 -> {
                            "tc_market_default"
                        }
                        else -> {
                            "tc_market_zhang"
                        }
                    }
            )
            binding?.tvType?.setTextColor(skinColor)
            binding?.tvChangePct?.setTextColor(skinColor)
        }
    }

    /**
     * Ends the long connection and the bus registration through stop().
     */
    override fun destroy() {
        stop()
    }
}

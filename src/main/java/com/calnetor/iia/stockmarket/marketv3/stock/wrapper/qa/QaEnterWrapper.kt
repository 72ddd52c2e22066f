/*
 * Controls a Q&A entry image for one stock ticker. It decides whether the entry shows, which image
 * it uses and where a tap leads. initData checks a config flag, then fetches the ticker's related
 * question. If a question exists, it shows mode 2 with that question's id. Otherwise it may call
 * fetchTransactionTrend, which shows mode 1 on a drop of at least 0.06. showQaEnter stores the
 * mode that the click handler reads later, and clean resets all of this shared state.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper.qa

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.network.Request
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.TransactionTrendNetBean
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.RelateQuestion
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.conformance.IConformanceService

import java.util.Date

class QaEnterWrapper(private val qaEnter: AppCompatImageView) {
    /**
     * Resolved through ARouter on first use. When it is null, initData fetches nothing.
     */
    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    private val conformanceService: IConformanceService? by lazy {
        ARouter.getInstance().navigation(IConformanceService::class.java)
    }

    private val request: Request by lazy {
        Request()
    }
    private var curTicker: String = ""
    private var curType: Int = 0

    private var lastQuestionId: Long? = null

    private val hideRunnable = Runnable { qaEnter.visibility = View.GONE }

    init {
        qaEnter.setOnClickListener {
            gotoQaPage()
        }
    }

    fun initData(ticker: String) {
        // If the conformance service is absent, the entry counts as enabled.
        val enable = conformanceService?.getConformanceConfigByKey("qaenter_enable", true) ?: true
        if (enable) {
            curTicker = ticker
            // Cleared before the fetch, so a tap before the reply arrives cannot open the previous
            // ticker's question.
            lastQuestionId = null
            balanceService?.fetchRelateQuestionByTicker(ticker)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object: NextObserver<BaseRoboBean<RelateQuestion>>() {
                    override fun onNext(t: BaseRoboBean<RelateQuestion>) {
                        // Drops replies for a ticker that is no longer current. For example, after
                        // initData("A") then initData("B"), A's reply compares "A" with "B" and
                        // returns.
                        if (ticker != curTicker) return
                        if(IiaTimeManager.isTradeDay()) {
                            if(t.data?.lastQuestionId != null) {
                                lastQuestionId = t.data!!.lastQuestionId
                                showQaEnter(2)
                            } else {
                                val nowTime = Date(IiaTimeManager.getServerTimeStamp())
                                val hour = nowTime.hours
                                // On a trade day with no question, server hours 9 to 14 show
                                // nothing. For example, 14:59 returns here, while 15:00 goes on to
                                // the trend check.
                                if(hour in 9..14) {
                                    return
                                }
                                // 交易日非交易时段 检查涨跌幅情况
                                fetchTransactionTrend()
                            }
                        } else {
                            // 如果不是交易日 检查涨跌幅情况
                            fetchTransactionTrend()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        qaEnter.visibility = View.GONE
                    }
                })
        } else {
            clean()
        }
    }

    private fun fetchTransactionTrend() {
        val observer = object: NextObserver<BaseRoboBean<TransactionTrendNetBean>>() {
            override fun onNext(t: BaseRoboBean<TransactionTrendNetBean>) {
                // Missing data counts as 0.0, which never meets the threshold. A change of -0.06
                // or lower, such as -0.07, shows mode 1.
                val percent = t.data?.changePct ?: 0.0
                if(percent <= -0.06) {
                    showQaEnter(1)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                qaEnter.visibility = View.GONE
            }
        }
        request.getTransactionTrendDataV2(curTicker, "stock")
            .compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(observer)
    }

    private fun showQaEnter(type: Int) {
        // gotoQaPage reads this mode to choose the target page.
        curType = type
        qaEnter.setImageResource(
            if(type == 1) R.drawable.stockmarket_ic_qa_enter_1
            else R.drawable.stockmarket_ic_qa_enter_2
        )
        qaEnter.visibility = View.VISIBLE
        // The entry hides itself 3 seconds after being shown. Any earlier pending hide is
        // removed first so it cannot cut a later showing short.
        qaEnter.removeCallbacks(hideRunnable)
        qaEnter.postDelayed(hideRunnable, 3000)
    }

    private fun gotoQaPage() {
        // Mode 1 opens tab 1 of the question home. Any other mode opens the detail page for
        // lastQuestionId, and does nothing when it is null.
        if(curType == 1) {
            ARouter.getInstance().build("/rrpqa/question/home")
                .withInt("tab", 1)
                .navigation()
        } else {
            lastQuestionId?.let {
                // The detail URL is built from the configured web base URL plus the question id as
                // a query parameter.
                val richUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/qa/question/detail?id=$it"
                ARouter.getInstance().build("/rrpqa/question/comment")
                    .withString("rawUrl", richUrl)
                    .navigation()
            }
        }
    }

    /**
     * Besides hiding the entry, setting curTicker to an empty value makes the ticker check in
     * onNext drop replies to earlier initData calls.
     */
    fun clean() {
        qaEnter.visibility = View.GONE
        curTicker = ""
        curType = 0
        lastQuestionId = null
    }
}

/*
 * Shows the pre-warning screen for one stock. The ticker and name arrive through ARouter
 * injection, then the title bar, name header and a row of shortcut entries are wired up. The view
 * model's result fills in the score and name. onCreate must inject before initView and initData,
 * since both read ticker and stockName. The name shown first comes from the extras and is replaced
 * by the response's name whenever a result carries one.
 */
package com.calnetor.irr.balance.prewarning.page.stock

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.SimpleFuncView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.page.score.EarlyScoresActivity

class StockPreWarningActivity : BaseTitleActivity() {

    /**
     * Filled from the "ticker" extra. It stays empty if the extra is absent, and is then passed
     * as-is to both the request and the detail route.
     */
    @JvmField
    @Autowired
    var ticker = ""

    @JvmField
    @Autowired
    var stockName = ""

    private val viewModel: StockPreWarningViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        StatusBarUtils.translucentStatusBar(this, true)
        mTitleBar?.let { StatusBarStyleUtils.autoViewMarginTop(it, false) }
        initView()
        initData()
    }

    override fun getContentLayoutRes() = R.layout.balance_activity_stock_pre_warning_layout

    private fun initView() {
        mTitleBar?.setRightTextClickListener {
            startActivity(Intent(this, EarlyScoresActivity::class.java))
        }

        val tvName = findViewById<TextView>(R.id.tv_stock_name)
        tvName?.let { textView ->
            if (!TextUtils.isEmpty(stockName)) {
                textView.text = stockName
            }
            textView.setOnClickListener {
                ARouter.getInstance().build("/stock/detail").withString("ticker", ticker).navigation()
            }
        }

        val funcView = findViewById<SimpleFuncView>(R.id.func_view)
        // Each of the five entries opens a route when tapped. The last one builds its URI from the
        // configured web base URL plus a fixed column path.
        funcView?.initFuncList(
            listOf(
                SimpleFuncView.SimpleFuncInfo(R.drawable.balance_ic_find_stock_func, "发现妖股"){
                    ARouter.getInstance().build("/box/main").withInt("tab",1).navigation()
                },
                SimpleFuncView.SimpleFuncInfo(R.drawable.balance_ic_industry_func, "看行业"){
                    ARouter.getInstance().build("/rotation/industry/main").navigation()
                },
                SimpleFuncView.SimpleFuncInfo(R.drawable.balance_ic_up_limit_func, "涨停预测"){
                    ARouter.getInstance().build("/mall/goods/detail/tools").withString("id","3").navigation()
                },
                SimpleFuncView.SimpleFuncInfo(R.drawable.balance_ic_watch_market_func, "小A看盘"){
                    ARouter.getInstance().build("/robotforecast/main").navigation()
                },
                SimpleFuncView.SimpleFuncInfo(R.drawable.balance_ic_good_msg_func, "利好神器"){
                    val uri = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/goods/detail/column?columnId=109")
                    ARouter.getInstance().build(uri).navigation()
                }
            ),
            R.drawable.balance_gradient_prewarning_func_bg
        )
    }

    private fun initData() {
        // Observing with this activity as owner ties updates to its lifecycle. A null result or
        // null fields leave the current text unchanged.
        viewModel.stockPreWarningResource.observe(this) {
            it?.riskScore?.let {
                // The score is converted to Double and formatted by NumberFormatUtils before
                // display.
                val scoreStr = NumberFormatUtils.number2StringWithUnit(it.toDouble())
                findViewById<TextView>(R.id.tv_score)?.text = scoreStr
            }

            it?.stockName?.let {
                findViewById<TextView>(R.id.tv_stock_name)?.text = it
            }
        }
        // The request starts only after the observer is attached.
        viewModel.startRequest(ticker)
    }
}

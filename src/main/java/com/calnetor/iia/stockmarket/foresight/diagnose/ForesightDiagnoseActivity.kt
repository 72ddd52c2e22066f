/*
 * Shows a stock diagnosis: the index the stock is judged to track, a correlation coefficient, a
 * summary, and day, week and month conclusions. ARouter fills ticker and name before init runs.
 * init wires the title-bar and search clicks, observes the view model's diagnoseResource, and then
 * asks the view model to fetch data for ticker. Each response rewrites the texts, and each
 * prediction goes through refreshItemView for its text and color.
 */
package com.calnetor.iia.stockmarket.foresight.diagnose

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketActivityForesightDiagnoseBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.StockDiagnoseBean

class ForesightDiagnoseActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "ticker")
    var ticker: String = ""

    @JvmField
    @Autowired(name = "name")
    var name: String = ""

    private var binding: StockmarketActivityForesightDiagnoseBinding? = null

    private val viewModel by viewModels<ForesightDiagnoseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init(), or ticker and name stay empty and requestData is
        // called with an empty ticker.
        ARouter.getInstance().inject(this)

        StatusBarUtils.setStatusBarColor(this, Color.rgb(32, 132, 246))

        // binding is bound from cl_container in the layout from getContentLayoutRes; if that view
        // is missing, binding stays null and every binding?. call below does nothing.
        findViewById<View>(R.id.cl_container)?.let {
            binding = StockmarketActivityForesightDiagnoseBinding.bind(it)
        }
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_foresight_diagnose
    }

    private fun init() {
        binding?.titleBar?.let { bar ->
            bar.setLeftButtonClickListener {
                finish()
            }
            bar.setRightTextClickListener {
                ARouter.getInstance().build("/stockmarket/stock/search").navigation()
            }
        }
        binding?.tvStock?.let {
            // "--" is a placeholder for a blank name, and secShortName from the response later
            // replaces it.
            it.text = if (name.isNullOrBlank()) "--" else name
            it.setOnClickListener {
                ARouter.getInstance().build("/stock/detail").withString("ticker", ticker)
                    .navigation()
            }
        }
        binding?.btnSearch?.setOnClickListener {
            ARouter.getInstance().build("/stockmarket/stock/search").navigation()
        }

        viewModel.diagnoseResource.observe(this) {
            // A null value comes from the failure branch in the view model; it is skipped, so the
            // texts already shown stay as they were.
            if (it != null) {
                binding?.tvStock?.text = it.secShortName
                binding?.tvIndex?.let { index ->
                    index.text = it.indexName
                    // The click captures this response's indexSecId, so a later response installs
                    // a new listener with its own id.
                    index.setOnClickListener { _ ->
                        ARouter.getInstance().build("/stock/index/detail")
                            .withString("secId", it.indexSecId).navigation()
                    }
                }
                // A null coefficient leaves tvRatio as it was, not cleared.
                it.coefficient?.let { ratio ->
                    binding?.tvRatio?.text = NumberFormatUtils.number2Round(ratio)
                }
                binding?.tvSummary?.text =
                    "该股经智能分析诊断，与 ${it.indexName} 相关性较大，有较大概率与该指数走势相似。（仅供参考）"

                // Null entries are dropped, and unknown dimensions are ignored; if two entries
                // share a dimension, the later one overwrites the earlier.
                it.predictionList?.filterNotNull()?.forEach { bean ->
                    when (bean.dimension) {
                        "day" -> refreshItemView(bean, binding?.tvDayValue)
                        "week" -> refreshItemView(bean, binding?.tvWeekValue)
                        "month" -> refreshItemView(bean, binding?.tvMonthValue)
                    }
                }
            }
        }
        // The request is sent only after the observer is registered.
        viewModel.requestData(ticker)
    }

    private fun refreshItemView(info: StockDiagnoseBean.PredictionBean, textView: TextView?) {
        // changeType 1 picks color_R7, -1 picks color_G3, and any other value, such as 0, picks
        // color_H20.
        val color = when (info.changeType) {
            1 -> R.color.color_R7
            -1 -> R.color.color_G3
            else -> R.color.color_H20
        }
        val dayColor = ContextCompat.getColor(this, color)

        textView?.let {
            it.text = info.conclusion
            it.setTextColor(dayColor)
        }
    }

}

/*
 * Shows a screen of early-warning score figures, fetched through EarlyWarnViewModel. onCreate sets
 * a translucent status bar, inflates the binding, adjusts the title bar's top margin and makes its
 * left button close the screen. initLiveData then registers an observer before showing the loading
 * state and asking the view model for data. Each emitted result hides the loading state: a null
 * result shows the failure view, and a non-null one is rendered into four cards.
 */
package com.calnetor.irr.balance.prewarning.page.score

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.ActivityEarlyScoresBinding
import com.calnetor.irr.balance.prewarning.bean.EarlyScoresBean
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnViewModel

class EarlyScoresActivity : BaseActivity() {

    private val viewModel: EarlyWarnViewModel by viewModels()

    private lateinit var binding: ActivityEarlyScoresBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)

        super.onCreate(savedInstanceState)
        binding = ActivityEarlyScoresBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        StatusBarStyleUtils.autoViewMarginTop(binding.commonTitleBar, false)
        binding.commonTitleBar.setLeftButtonClickListener {
            finish()
        }
        initLiveData()
    }

    private fun initLiveData() {
        viewModel.earlyScoresRes.observe(this) {
            hideLoading()
            binding.run {
                // The chosen visibility is assigned only after the branch has run either
                // loadFailed or render.
                groupContent.visibility = if (it == null) {
                    loadFailed()
                    View.GONE
                } else {
                    render(it)
                    View.VISIBLE
                }
            }

        }
        showLoading()
        viewModel.fetchEarlyScores()
    }

    private fun render(bean: EarlyScoresBean) {
        binding.run {
            // A null strongRiskCount shows "--" in place of the number.
            tvCard1Content.text = "总计 ${bean.strongRiskCount ?: "--"} 只强风险个股"
            tvCard2Val.text = bean.fallCountStr

            tvCard3Val.text = bean.tipsStr

            tvCard4StockName.text = bean.stockName
            // The click listener is attached only when the ticker is non-null. Inside run, this is
            // the ticker string, passed as "ticker" to the "/stock/detail" route.
            bean.maxFallStockTicker?.run {
                tvCard4StockName.setOnClickListener { v: View ->
                    ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", this).navigation()
                }
            }

            tvCard4Chg.text = bean.chgPctStr
            tvCard4Date.text = bean.selectedDateStr
        }
    }

    private fun showLoading() {
        binding.commonStatusView.showLoading()
    }

    private fun hideLoading() {
        binding.commonStatusView.hideLoading()
    }

    private fun loadFailed() {
        binding.commonStatusView.onNoDataFail()
        // After the no-data state is set, its text is recoloured with color_W1.
        binding.commonStatusView.getContentTextView().setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_W1))
    }
}

/*
 * Shows the public-opinion warning card in three columns, each with its own empty text. The layout
 * is bound through view binding from the cl_content child, then publicOpinionWarnRes is observed
 * on the shared StockPreWarningViewModel. Null data hides the overall content group, and a
 * non-null bean is split so each column shows either its values or its own empty text,
 * independently of the others.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalancePublicOpinionWarnViewBinding
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

/**
 * 预警 舆论分析预警
 */
class PublicOpinionWarnView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    private var binding: BalancePublicOpinionWarnViewBinding? = null

    private var viewModel: StockPreWarningViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_public_opinion_warn_view
    }

    override fun onViewCreated(root: View?) {
        initView(root)
        initLiveData()
    }

    private fun initView(root: View?) {
        // The binding is built from cl_content, not from root, so all bound views must lie under
        // it. If that view is missing, binding stays null and every render is skipped.
        binding = root?.findViewById<View>(R.id.cl_content)?.let {
            BalancePublicOpinionWarnViewBinding.bind(it)
        }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            val owner = context as ViewModelStoreOwner
            viewModel = ViewModelProvider(owner).get(StockPreWarningViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.publicOpinionWarnRes?.observe(context as LifecycleOwner) { data ->
                if (data != null) {
                    binding?.groupContent?.visibility = View.VISIBLE
                    render(data)
                } else {
                    // Null data only hides groupContent; the per-column empty texts are left as
                    // they were.
                    binding?.groupContent?.visibility = View.GONE
                }
            }
        }
    }

    private fun render(data: EventWarnBean.PublicOpinionWarnBean) {
        binding?.let {
            // Each column flag starts true, so a column's group stays hidden unless its branch
            // fills in content.
            var col1Gone = true
            // Column 1 shows when either grade field is non-blank. A null counterpart becomes
            // "--", but a blank one is shown blank; for example, grade "A" with gradeBroker null
            // gives title "A" and value "--".
            if (data.grade.isNullOrBlank() && data.gradeBroker.isNullOrBlank()) {
                it.tvEmpty1.visibility = View.VISIBLE
            } else {
                it.tvCol1Title.text = data.grade ?: "--"
                it.tvCol1Val.text = data.gradeBroker ?: "--"
                it.tvEmpty1.visibility = View.GONE
                col1Gone = false
            }
            it.groupCol1Content.visibility = if (col1Gone) View.GONE else  View.VISIBLE

            var col2Gone = true
            // Column 2 is tested on the raw score and rank but displays scoreStr and rankStr, so
            // how a single missing value is shown is left to the bean.
            if (data.score == null && data.rank == null) {
                it.tvEmpty2.visibility = View.VISIBLE
            } else {
                it.tvCol2Val.text = data.scoreStr
                it.tvMarketRank.text = data.rankStr
                it.tvEmpty2.visibility = View.GONE
                col2Gone = false
            }
            it.groupCol2Content.visibility = if (col2Gone) View.GONE else  View.VISIBLE

            var col3Gone = true
            if (data.forecast.isNullOrBlank()) {
                it.tvEmpty3.visibility = View.VISIBLE
            } else {
                it.tvCol3Title.text = data.forecast
                it.tvEmpty3.visibility = View.GONE
                col3Gone = false
            }
            it.groupCol3Content.visibility = if (col3Gone) View.GONE else  View.VISIBLE
        }
    }

    override fun destroy() {}
}

/*
 * Shows two capital-flow values from the shared StockPreWarningViewModel, or an empty-state text
 * when there is no data. Views are bound first, then capitalSideRes is observed through the
 * hosting context. A non-null bean fills the two value texts and reveals the content group, while
 * null hides the group and shows the empty text.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.bean.MessageSideBean
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

/**
 * 预警 资金面数据
 */
class CapitalSideView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    private var tvCol1Val: AppCompatTextView? = null
    private var tvCol2Val: AppCompatTextView? = null
    /**
     * This is a ConstraintLayout Group, so one visibility change hides or shows every view it
     * references together.
     */
    private var groupContent: Group? = null

    private var tvEmpty: AppCompatTextView? = null

    private var viewModel: StockPreWarningViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_capital_side_view
    }

    override fun onViewCreated(root: View?) {
        initView(root)
        initLiveData()
    }

    /**
     * Nothing is released here because the LiveData observer is tied to the context's lifecycle
     * and is removed when that owner is destroyed.
     */
    override fun destroy() {}

    private fun initView(root: View?) {
        root?.let {
            tvCol1Val = it.findViewById(R.id.tv_label_01_val)
            tvCol2Val = it.findViewById(R.id.tv_label_02_val)
            groupContent = it.findViewById(R.id.group_content)
            tvEmpty = it.findViewById(R.id.tv_empty)
        }
    }

    private fun initLiveData() {
        // Both casts rely on the context being the hosting component; if it is neither kind of
        // owner, the card never receives data.
        if (context is ViewModelStoreOwner) {
            val owner = context as ViewModelStoreOwner
            viewModel = ViewModelProvider(owner).get(StockPreWarningViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.capitalSideRes?.observe(context as LifecycleOwner) {
                if (it != null) {
                    render(it)
                    groupContent?.visibility = View.VISIBLE
                    tvEmpty?.visibility = View.GONE
                } else {
                    groupContent?.visibility = View.GONE
                    tvEmpty?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The text is taken from the bean as already formatted, and no conversion happens here.
     */
    private fun render(data: MessageSideBean.CapitalSideBean) {
        tvCol1Val?.text = data.mainFlowStr
        tvCol2Val?.text = data.netflowXLStr
    }
}

/*
 * Lists financial-alert entries from the shared StockPreWarningViewModel, one text row per entry,
 * with an empty-state text when the list is null or empty. initView must run before initLiveData
 * because the observer callback writes to the looked-up views. Each emission of financialAlertRes
 * swaps which part is visible and, for a non-empty list, installs a new adapter.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

/**
 * 预警 财务预警
 */
class FinancialAlertView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    private var viewRecycler: RecyclerView? = null
    private var tvEmpty: AppCompatTextView? = null

    private var viewModel: StockPreWarningViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_financial_alert_view
    }

    override fun onViewCreated(root: View?) {
        initView(root)
        initLiveData()
    }

    private fun initView(root: View?) {
        root?.let {
            viewRecycler = it.findViewById(R.id.view_recycler)
            tvEmpty = it.findViewById(R.id.tv_empty )
        }
    }

    private fun initLiveData() {
        // ViewModelProvider returns the same instance for the same owner, so this card reads
        // whatever the host and sibling cards load into it.
        if (context is ViewModelStoreOwner) {
            val owner = context as ViewModelStoreOwner
            viewModel = ViewModelProvider(owner).get(StockPreWarningViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            // Null and empty lists both show the empty text; only a list with at least one entry
            // is rendered.
            viewModel?.financialAlertRes?.observe(context as LifecycleOwner) { list ->
                if (!list.isNullOrEmpty()) {
                    render(list)
                    viewRecycler?.visibility = View.VISIBLE
                    tvEmpty?.visibility = View.GONE
                } else {
                    viewRecycler?.visibility = View.GONE
                    tvEmpty?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun render(list: List<EventWarnBean.FinancialAlertBean>) {
        // A fresh adapter replaces the old one on every emission instead of updating its data in
        // place.
        viewRecycler?.adapter = InnerAdapter(list)
    }

    override fun destroy() {}

    private class InnerAdapter(data: List<EventWarnBean.FinancialAlertBean>):
            BaseQuickAdapter<EventWarnBean.FinancialAlertBean, BaseViewHolder>(R.layout.balance_item_financial_alert, data) {
        override fun convert(helper: BaseViewHolder, item: EventWarnBean.FinancialAlertBean?) {
            // A null item leaves the row untouched.
            if (item == null) return
            helper.setText(R.id.tv_label, item.contentStr)
        }
    }
}

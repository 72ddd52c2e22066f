/*
 * Shows the list of warned risk stocks held in the shared EarlyWarnViewModel. On view creation the
 * card finds its views, observes riskStocksWarnRes, then asks the ViewModel to fetch. A non-empty
 * list gets a new adapter and shows the content group, while a null or empty list hides the group
 * and shows the empty text. Each row stripes its background by index. The stock name links to the
 * stock prewarning route, and the industry name links to the industry plate detail route.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.bean.RiskStockBean
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnViewModel

class RiskStocksWarnView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    override fun getLayout(): Int {
        return R.layout.balance_risk_stocks_warn_layout
    }

    /**
     * A constraint Group, so toggling its visibility shows or hides all of the views it references
     * together.
     */
    private var groupContext: Group? = null
    private var tvEmpty: AppCompatTextView? = null
    private var viewRecycler: RecyclerView? = null

    private var viewModel: EarlyWarnViewModel? = null

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        if (view == null) return

        // Lookups go through the inflated view passed in; a null view leaves all three fields
        // null, and the observer's updates then do nothing.
        groupContext = view.findViewById(R.id.group_content)
        tvEmpty = view.findViewById(R.id.tv_empty)
        viewRecycler = view.findViewById(R.id.view_recycler)
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(EarlyWarnViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.riskStocksWarnRes?.observe(context as LifecycleOwner, Observer<List<RiskStockBean>?> { list ->
                if (list?.isEmpty() == false) {
                    viewRecycler?.adapter = InnerAdapter(list)
                    groupContext?.visibility = View.VISIBLE
                    tvEmpty?.visibility = View.GONE
                } else {
                    groupContext?.visibility = View.GONE
                    tvEmpty?.visibility = View.VISIBLE
                }
            })
        }

        viewModel?.fetchRiskStocksWarn()
    }

    private class InnerAdapter(data: List<RiskStockBean>?)
        : BaseQuickAdapter<RiskStockBean, BaseViewHolder>(R.layout.balance_item_risk_stock_warn, data) {
        override fun convert(vh: BaseViewHolder, bean: RiskStockBean) {
            // Stripes by the bean's own index field, not the adapter position: index 0 and 2 get
            // color_W1, and index 1 gets color_FFF6F1.
            val backColorId: Int = if (bean.index % 2 == 0) {
                R.color.color_W1
            } else {
                R.color.color_FFF6F1
            }
            vh.setBackgroundColor(
                    R.id.cl_content,
                    Utils.getContext().let { ContextCompat.getColor(it, backColorId) }
            )
                    .setText(R.id.tv_label_01, bean.stockName)
                    .setText(R.id.tv_label_02, bean.accRet1wStr)
                    .setText(R.id.tv_label_03, bean.demonScoreStr)
                    .setText(R.id.tv_label_04, bean.industryName)
                    .setOnClickListener(R.id.tv_label_01) {
                        if (bean.ticker?.isBlank() == false) {
                            ARouter.getInstance()
                                    .build("/balance/prewarning/stock")
                                    .withString("ticker", bean.ticker)
                                    .withString("stockName", bean.stockName)
                                    .navigation()
                        }
                    }
                    .setOnClickListener(R.id.tv_label_04) {
                        // Needs a non-blank industryIndex, which becomes the detail route's id; a
                        // missing industryName is passed as an empty string for market.
                        if (bean.industryIndex?.isBlank() == false) {
                            ARouter.getInstance()
                                    .build("/market/plate/detail")
                                    .withString("id", bean.industryIndex)
                                    .withString("type", "industry")
                                    .withString("market", bean.industryName ?: "")
                                    .navigation()
                        }
                    }
        }
    }

    override fun destroy() {

    }
}

/*
 * Shows the stocks whose heat rose or fell for the current paper date, and opens a detail page
 * when one of them is tapped. The card shares a PaperMainViewModel with its host. When a date
 * arrives through paperDateResource, the card stores it in mDate and asks the model to fetch heat
 * growth for that date. The heatGrowthResource result then fills the count, the lists or the empty
 * hint. onViewCreated must have bound mBinding for those updates to show.
 */
package com.calnetor.iia.paper.main.morning.v2.affection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.HotGrowth
import com.calnetor.iia.paper.databinding.PaperMarketHotChangeCardBinding
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel

class MarketHotChangeCard(context: Context, attrs: AttributeSet?)
    : BaseLazyStatusCardView(context, attrs) {

    private var mBinding: PaperMarketHotChangeCardBinding? = null
    private var viewModel: PaperMainViewModel? = null

    /**
     * Holds the latest paper date. It is used both for the fetch and as the "date" argument when
     * an entry is tapped, so a tap uses whatever date is current at that moment.
     */
    var mDate: String? = ""

    override fun getLayout(): Int {
        return R.layout.paper_market_hot_change_card
    }

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.ll_content)?.let {
            // The binding wraps the ll_content child; if that view is missing, mBinding stays null
            // and every later data update is skipped.
            mBinding = PaperMarketHotChangeCardBinding.bind(it)
            mBinding?.viewHeatGrowthRate?.onStockListener = { _, bean ->
                bean?.let {
                    // The bean is cast to HotGrowth, so the listener must only deliver HotGrowth
                    // items; its ticker is sent as secId.
                    ARouter.getInstance().build("/paper/morning/goodnewshot/detail")
                            .withString("secId", (bean as HotGrowth).ticker)
                            .withString("date", mDate).navigation()
                }
            }
        }
    }

    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            // The provider is built on the view's own context, so the card gets the same model
            // instance as other users of that owner.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PaperMainViewModel::class.java)
        }
        if (ctx is LifecycleOwner) {
            viewModel?.paperDateResource?.observe(context as LifecycleOwner, { morningPaperInfo ->
                morningPaperInfo?.let {
                    mDate = morningPaperInfo.date
                    // Every new date starts a fetch, whose result comes back through
                    // heatGrowthResource below.
                    viewModel?.fetchHeatGrowthInfo(mDate)
                }
            })
            viewModel?.heatGrowthResource?.observe(context as LifecycleOwner, { wrapper ->
                if (wrapper == null) this.visibility = GONE else {
                    mBinding?.apply {
                        tvCount.text = (wrapper.stockCount ?: 0).toString()
                        // The empty hint shows only when both lists are non-null and empty; if
                        // either list is null, the else branch runs and setEntries receives the
                        // null.
                        if (wrapper.decreaseList?.isEmpty() == true && wrapper.growthList?.isEmpty() == true) {
                            tvEmpty.visibility = VISIBLE
                            viewHeatGrowthRate.visibility = GONE
                        } else {
                            viewHeatGrowthRate.setEntries(wrapper.decreaseList, wrapper.growthList)
                            tvEmpty.visibility = GONE
                            viewHeatGrowthRate.visibility = VISIBLE
                        }
                        // The card becomes visible only inside apply, so it stays hidden while
                        // mBinding is null.
                        this@MarketHotChangeCard.visibility = VISIBLE
                    }
                }
            })
        }
    }

    override fun destroy() {

    }
}

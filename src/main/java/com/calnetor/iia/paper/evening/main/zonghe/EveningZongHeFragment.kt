/*
 * Fills a container with status cards for the evening paper's combined view, choosing which cards
 * to show from the activity-wide evening info. That info comes through LiveData observed in
 * onViewCreated and is also read in onVisible. Cards are therefore built either when data arrives
 * while the fragment is user-visible, or when it becomes visible with data already present. The
 * trade date is copied into the shared EveningZongHeViewModel before any card is made, and cards
 * go only into an empty container, so the first successful build fixes the card set for that view.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import com.calnetor.iia.paper.evening.main.EveningPaperMainViewModel
import com.calnetor.iia.paper.evening.main.zonghe.allstatus.AllStatusCard
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCard
import com.calnetor.iia.paper.evening.main.zonghe.everydayskill.EveryDaySkillCard
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.FundsReviewCard
import com.calnetor.iia.paper.evening.main.zonghe.nostock.EveningNoGoodCard
import com.calnetor.iia.paper.evening.main.zonghe.nostock.EveningNoStockCard
import com.calnetor.iia.paper.evening.main.zonghe.relativeread.RelativeReadCard
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.SignalStockCard
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCard
import com.calnetor.iia.paper.evening.main.zonghe.stockchange.StockChangeTop3Card
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.UpDownLimitSummaryCard
import com.calnetor.iia.paper.evening.main.zonghe.zongheappear.ZongHeAppearCard

class EveningZongHeFragment: BaseFragment() {

    private var container: LifeContainerWrapper? = null

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * these instances; activity!! throws if the fragment is detached at first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!).get(EveningPaperMainViewModel::class.java)
    }

    private val zongHeViewModel by lazy {
        ViewModelProvider(activity!!).get(EveningZongHeViewModel::class.java)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_evening_zonghe_fragment
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            container = LifeContainerWrapper(it)
            container!!.setAutoVisible(false)

            // Observing with the fragment as owner ties updates to the fragment lifecycle; observers
            // from an earlier view are removed first.
            viewModel.getEveningInfoData().removeObservers(this)
            viewModel.getEveningInfoData().observe(this) {
                if (!TextUtils.isEmpty(it.tradeDateStr)) {
                    // The date is stored even when the fragment is hidden, so it is already set
                    // when onVisible later builds the cards.
                    zongHeViewModel.date = it.tradeDateStr!!
                    if (isUserVisible) {
                        addAllCards(it)
                    }
                }
            }
        }
    }

    /**
     * Covers data that arrived while hidden; repeated calls are harmless because addAllCards
     * returns early once the container has children.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint && viewModel.getEveningInfoData().value != null
            && !TextUtils.isEmpty(viewModel.getEveningInfoData().value!!.tradeDateStr)) {
            addAllCards(viewModel.getEveningInfoData().value!!)
        }
    }

    private fun addAllCards(data: EveningStatusBean) {
        // Nothing can be added before onViewCreated has wrapped the root view or if the wrapper
        // has no inner container.
        if (container == null || container!!.container == null) {
            return
        }

        // cards are only added once
        if (container!!.container.childCount > 0) {
            return
        }

        // The order of checks decides the layout: a bean with both none and noneGood true gets
        // only the no-stock card, because none is tested first.
        if (data.none) {
            addCardView(EveningNoStockCard(activity!!))
        } else if (data.lessThree) {
            addCardView(AllStatusCard(activity!!))
            addCardView(EveningNoStockCard(activity!!))
        } else if (data.noneGood || data.allLimitDown || data.allSuspension) {
            addCardView(AllStatusCard(activity!!))
            addCardView(EveningNoGoodCard(activity!!))
        } else {
            addCardView(AllStatusCard(activity!!))
            addCardView(ZongHeAppearCard(activity!!))
            addCardView(FundsReviewCard(activity!!))
            addCardView(EnergyPerformanceCard(activity!!))
            addCardView(UpDownLimitSummaryCard(activity!!))
            addCardView(StockChangeTop3Card(activity!!))
            addCardView(SignalStockCard(activity!!))
            addCardView(SimilarKLineCard(activity!!))
        }

        // These two are appended in every branch, so the container always ends with them and holds
        // at least three cards.
        addCardView(RelativeReadCard(activity!!))
        addCardView(EveryDaySkillCard(activity!!))
    }

    private fun addCardView(view: BaseStatusCardView) {
        if (container == null) {
            return
        }
        // Full width with wrapped height lets the cards stack one under another in the container.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setDetachAndAttachEnable(false)
        container!!.container.addView(view)
    }

}

/*
 * Builds the evening paper's message tab as a vertical stack of status cards inside a wrapped
 * container. It observes the activity's shared evening info data, and each emission with a
 * non-empty trade date passes that date to the message and important-event view models. Cards are
 * added only while the fragment is visible; onVisible catches data that arrived while it was
 * hidden. Because addAllCards runs only on an empty container, repeated emissions or visibility
 * changes never stack a second set of cards.
 */
package com.calnetor.iia.paper.evening.main.msg

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import com.calnetor.iia.paper.evening.main.EveningPaperMainViewModel
import com.calnetor.iia.paper.evening.main.msg.favourablenewstop3.FavourableNewsTop3Card
import com.calnetor.iia.paper.evening.main.msg.hottop3.HotTop3Card
import com.calnetor.iia.paper.evening.main.msg.important.ImportantEventCard
import com.calnetor.iia.paper.evening.main.msg.important.ImportantEventViewModel
import com.calnetor.iia.paper.evening.main.msg.question.QuestionCard
import com.calnetor.iia.paper.evening.main.msg.report.ReportCard
import com.calnetor.iia.paper.evening.main.zonghe.everydayskill.EveryDaySkillCard
import com.calnetor.iia.paper.evening.main.zonghe.nostock.EveningNoStockCard
import com.calnetor.iia.paper.evening.main.zonghe.relativeread.RelativeReadCard

class EveningMsgFragment : BaseFragment() {
    /**
     * All three view models are scoped to the host activity, so they are shared with its other
     * fragments, and activity!! throws if used while the fragment is detached.
     */
    private val viewModel: EveningPaperMainViewModel by lazy {
        ViewModelProvider(activity!!).get(EveningPaperMainViewModel::class.java)
    }
    private val msgViewModel: EveningMsgViewModel by lazy {
        ViewModelProvider(activity!!).get(EveningMsgViewModel::class.java)
    }
    private val eventViewModel: ImportantEventViewModel by lazy {
        ViewModelProvider(activity!!).get(ImportantEventViewModel::class.java)
    }

    private var mContainer: LifeContainerWrapper? = null
    override fun getContentLayoutRes() = R.layout.paper_evening_msg_fragment

    override fun onViewCreated(rootView: View?) {
        rootView?.let { rootView ->
            mContainer = LifeContainerWrapper(rootView).also { wp ->
                wp.setAutoVisible(false)
            }

            // The observer is bound to the activity's lifecycle, not the fragment view's.
            viewModel.getEveningInfoData().observe(activity!!) { data ->
                if (!data.tradeDateStr.isNullOrEmpty()) {
                    msgViewModel.date = data.tradeDateStr!!
                    eventViewModel.date = data.tradeDateStr!!

                    if (isUserVisible) {
                        addAllCards(data)
                    }
                }
            }
        }
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        // Covers data delivered while the fragment was hidden.
        if (isVisibleToUser && viewModel.getEveningInfoData().value != null) {
            addAllCards(viewModel.getEveningInfoData().value!!)
        }
    }

    private fun addAllCards(data: EveningStatusBean) {
        // cards are only added once, into an empty container
        if(mContainer != null && mContainer!!.container != null && mContainer!!.container.childCount <= 0 ) {
            // Example: none=false and lessThree=false give five message cards plus two shared
            // ones, seven in all; otherwise one no-stock card plus two, three in all.
            if(!data.none && !data.lessThree) {
                addCardView(HotTop3Card(activity!!))
                addCardView(FavourableNewsTop3Card(activity!!))
                addCardView(ImportantEventCard(activity!!))
                addCardView(QuestionCard(activity!!))
                addCardView(ReportCard(activity!!))
            } else {
                addCardView(EveningNoStockCard(activity!!))
            }

            // Added in both branches, always last.
            addCardView(RelativeReadCard(activity!!))
            addCardView(EveryDaySkillCard(activity!!))
        }
    }

    private fun addCardView(card: BaseStatusCardView) {
        mContainer?.apply {
            card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Called before the card is put in the container.
            card.setDetachAndAttachEnable(false)
            container.addView(card)
        }
    }
}

/*
 * Adapts the paging view model's ListBean rows to card views. Content rows get a
 * WeeklyReviewContentView and all other types get a title view. Incoming lists are applied only
 * while the owner marks the wrapper visible. Once applied, they are posted to the RecyclerView's
 * queue. It can also preload one card of each type into the view holder pool.
 */
package com.calnetor.iia.report.main.v5.page.review

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.widget.review.WeeklyReviewContentView
import com.calnetor.iia.report.main.v5.widget.review.WeeklyReviewTitleView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class WeeklyReviewRvWrapper(
    context: Context,
    rootView: View,
    private val viewModel: BasePageViewModel<ListBean>,
    needPreLoad: Boolean,
) : BaseCardRvWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * Starts false, so nothing is shown until onVisible is called.
     */
    private var isVisible: Boolean = false

    init {
        if (needPreLoad) {
            preLoadCard()
        }
    }

    fun onInvisible() {
        isVisible = false
    }

    fun onVisible() {
        isVisible = true
    }

    override fun setList(list: List<ListBean>?) {
        // A dropped list is not stored, so it is not replayed when the wrapper becomes visible
        // again.
        if (!isVisible) {
            return
        }

        mAdapter?.let {
            // The update runs later from the view's message queue, not inside this call.
            mRecyclerView?.post { mAdapter.setList(list) }
        }

        if (!list.isNullOrEmpty()) {
            // Only ever made visible here. An empty list leaves the current visibility as it is.
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        return when (viewType) {
            ListBean.ITEM_TYPE_CONTENT -> WeeklyReviewContentView(context)
            else -> WeeklyReviewTitleView(context)
        }
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: ListBean?) {
        // Each card is bound only when both its view class and the row's obj type match; any other
        // pairing leaves the card unbound.
        if (bean != null && cardView is WeeklyReviewContentView && bean.obj is ReportIntroBean) {
            cardView.bindData(bean.position, bean.obj)
        } else if (bean != null && cardView is WeeklyReviewTitleView && bean.obj is String) {
            cardView.bindData(bean.obj)
        }
    }

    override fun getCardType(position: Int, bean: ListBean?): Int {
        // A null bean falls back to 0, the title type.
        return bean?.itemType ?: 0
    }

    private fun preLoadCard() {
        // The subscribe block runs on a computation thread and asks loadPoolViewHolder for one
        // content card and one title card.
        Observable.just(1)
            .observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(ListBean.ITEM_TYPE_CONTENT, 1)
                loadPoolViewHolder(ListBean.ITEM_TYPE_TITLE, 1)
            }
    }

}

/*
 * Wraps the award-winning Q&A card list and draws every item as an AwardWinningQaCard, separated
 * by a 10 dp divider. While marked hidden, it keeps only the latest list passed to setList and
 * applies it when onVisible is called. Updates made off-screen are therefore not lost, but only
 * the last one is drawn. The host fragment switches isVisible through onVisible and onInvisible.
 */
package com.calnetor.irr.balance.qa.reward

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.qa.bean.AwardWinningQaBean
import com.calnetor.irr.balance.qa.widget.AwardWinningQaCard
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AwardWinningQaRvWrapper(
        context: Context,
        rootView: View,
        viewModel: BasePageViewModel<AwardWinningQaBean>,
        needPreLoad: Boolean
) : BaseCardRvWrapper<AwardWinningQaBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    private var isVisible = false
    /** The latest list that arrived while hidden, shown on becoming visible. */
    private var pendingList: MutableList<AwardWinningQaBean>? = null
    /**
     * Kept apart from pendingList so that a null list received while hidden is still replayed.
     */
    private var hasPendingList = false
    private val viewModel: BasePageViewModel<AwardWinningQaBean> = viewModel

    init {
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#f3f3f3"))
                .size(ScreenUtils.dp2px(10f))
                .build()
        )

        // Card view holders are preloaded on an Rx computation thread.
        if (needPreLoad) preLoadCard()
    }

    override fun setList(list: MutableList<AwardWinningQaBean>?) {
        if (!isVisible) {
            pendingList = list
            hasPendingList = true
            return
        }

        if (mAdapter != null) {
            // The adapter update is posted to the RecyclerView's queue rather than applied inline.
            mRecyclerView.post { mAdapter.setList(list) }
        }

        // A null or empty list leaves the visibility as it was. Only a non-empty list makes the
        // list visible.
        if (mRecyclerView != null && list != null && !list.isEmpty()) {
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun preLoadCard() {
        Observable.just(1)?.observeOn(Schedulers.computation())
            ?.subscribe { loadPoolViewHolder(1, 5) }

    }

    override fun createCardView(context: Context?, parent: ViewGroup?, viewType: Int): BaseCardView {
        return AwardWinningQaCard(context!!)
    }

    /**
     * All items share a single view type.
     */
    override fun getCardType(position: Int, bean: AwardWinningQaBean): Int {
        return 1
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: AwardWinningQaBean?) {
        if (cardView is AwardWinningQaCard) {
            cardView.bindData(bean)
        }
    }

    fun addScrollViewListener(scrollViewListener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(scrollViewListener)
    }

    fun onInvisible() {
        isVisible = false
    }

    fun onVisible() {
        isVisible = true
        // The pending state is cleared before setList is called. Because isVisible is now true,
        // setList goes straight to the adapter.
        if (hasPendingList) {
            val list = pendingList
            pendingList = null
            hasPendingList = false
            setList(list)
        }
    }
}

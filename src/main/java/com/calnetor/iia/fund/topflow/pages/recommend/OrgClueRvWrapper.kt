/*
 * Drives a mixed RecyclerView of ListBean rows with card views. Each row's itemType picks the card
 * class, and its obj is type-checked before being handed to that card's bindData. A null bean or
 * an unknown type falls back to the clue card. When needPreLoad is true, construction also warms
 * the view holder pool on a computation thread.
 */
package com.calnetor.iia.fund.topflow.pages.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.common.beans.OrgClueBean
import com.calnetor.iia.fund.topflow.widget.OrgClueTitleView
import com.calnetor.iia.fund.topflow.widget.OrgClueView
import com.calnetor.iia.fund.topflow.widget.OrgRecommendView
import com.calnetor.iia.module_common.base.bean.BaseListResponse
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class OrgClueRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<ListBean>, needPreLoad: Boolean)
    : BaseCardRvWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        if (needPreLoad) {
            preLoadCard()
        }
    }

    override fun setList(list: MutableList<ListBean>?) {
        mAdapter?.apply {
            // The adapter update is posted to the view queue, so it runs later than the visibility
            // change below.
            mRecyclerView?.post {
                setList(list)
            }
        }
        // A null or empty list leaves the view's visibility unchanged.
        if (list?.isNotEmpty() == true) {
            mRecyclerView?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        return when (viewType) {
            ListBean.ITEM_TYPE_ORG -> OrgRecommendView(context)
            ListBean.ITEM_TYPE_CLUE_TITLE -> OrgClueTitleView(context)
            else -> OrgClueView(context)
        }
    }

    override fun getCardType(position: Int, bean: ListBean?): Int {
        return bean?.itemType ?: ListBean.ITEM_TYPE_CLUE
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: ListBean?) {
        // A card is bound only when its payload type matches; title cards get no content here.
        if (cardView is OrgClueView && bean != null && bean.obj is OrgClueBean) {
            cardView.bindData(bean.position, bean.obj, bean.isLastItem)
        }
        if (cardView is OrgRecommendView && bean != null && bean.obj is BaseListResponse<*>) {
            // Entries that are not OrgBean become null rather than being dropped.
            val list = bean.obj.list?.map {
                it as? OrgBean
            }
            cardView.bindData(list)
        }
    }

    // 预先创建卡片 ViewHolder 放入缓存池
    private fun preLoadCard() {
        // The emitted value only triggers the work; one holder each of the org and clue types is
        // loaded, none for titles.
        Observable.just(1)
            .observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(ListBean.ITEM_TYPE_ORG, 1)
                loadPoolViewHolder(ListBean.ITEM_TYPE_CLUE, 1)
            }
    }
}

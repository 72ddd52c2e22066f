/*
 * Adapts the shared card-list wrapper to the history list. It maps title rows and content rows to
 * their own card views and binds each payload to its card. The owning screen sets a visibility
 * flag through onVisible and onInvisible; while that flag is false, setList drops incoming lists,
 * so data that arrives while the screen is stopped is never shown. When preloading is requested,
 * one view holder of each row type is created up front on a computation thread.
 */
package com.calnetor.iia.fund.topflow.pages.history

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.topflow.widget.OrgContentView
import com.calnetor.iia.fund.topflow.widget.OrgTitleView
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class OrgHistoryRvWrapper(context: Context,
                          rootView: View,
                          private val viewModel: BasePageViewModel<ListBean>,
                          needPreLoad: Boolean) :
    BaseCardRvWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * Starts false, so any list delivered before onVisible is discarded.
     */
    private var isVisible = false

    init {
        recyclerView?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#f3f3f3"))
                .size(ScreenUtils.dp2px(10f))
                .build()
        )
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

    override fun setList(list: MutableList<ListBean>?) {
        if (!isVisible) {
            return
        }
        if (mAdapter != null) {
            // Posting defers the adapter update to the view's message queue instead of applying it
            // at once.
            mRecyclerView?.post {
                mAdapter.setList(list)
            }
        }
        // A null or empty list leaves the current visibility as it is rather than hiding the list.
        if (!list.isNullOrEmpty()) {
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        // Any view type other than content, including the title type, gets a title card.
        return if (viewType == ListBean.ITEM_TYPE_CONTENT) {
            OrgContentView(context)
        } else {
            OrgTitleView(context)
        }
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: ListBean?) {
        // A row is bound only when the card class matches the payload type; mismatched pairs are
        // left unbound.
        if (bean != null && cardView is OrgContentView && bean.obj is OrgBean) {
            cardView.bindData(bean.position, bean.obj)
        } else if (bean != null && cardView is OrgTitleView && bean.obj is String) {
            cardView.bindData(bean.obj)
        }
    }

    override fun getCardType(position: Int, bean: ListBean?): Int {
        // A null bean falls back to the title type.
        return bean?.itemType ?: ListBean.ITEM_TYPE_TITLE
    }

    private fun preLoadCard() {
        // just(1) emits once, and observeOn moves the preload work off the calling thread.
        Observable.just(1).observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(ListBean.ITEM_TYPE_CONTENT, 1)
                loadPoolViewHolder(ListBean.ITEM_TYPE_TITLE, 1)
            }
    }
}

/*
 * Adapts StockPoolViewModel pages to a card RecyclerView through BaseCardRvWrapper and draws each
 * row as a StockPoolItemView, with thin dividers between rows. The fragment calls refresh after a
 * sort change. When needPreLoad is set, construction starts loadPoolViewHolder on a background
 * thread.
 */
package com.calnetor.iia.report.main.v5.page.stock

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.report.main.v5.bean.StockPoolBean
import com.calnetor.iia.report.main.v5.widget.StockPoolItemView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class StockPoolRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<StockPoolBean>, needPreLoad: Boolean) :
        BaseCardRvWrapper<StockPoolBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        // The divider is 0.5dp converted to pixels and uses a fixed colour.
        recyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#e5e5e5"))
                .size(ScreenUtils.dp2px(0.5f))
                .build())

        if (needPreLoad) {
            preLoadCard()
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        // viewType is ignored, so every row uses the same view class.
        return StockPoolItemView(context)
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: StockPoolBean?) {
        // Cards of any other type are left unbound, and a null bean is passed on to bindData
        // unchanged.
        if (cardView is StockPoolItemView) {
            cardView.bindData(bean)
        }
    }

    private fun preLoadCard() {
        // Runs loadPoolViewHolder(0, 1) on the RxJava computation scheduler instead of the thread
        // that builds the wrapper.
        Observable.just(1).observeOn(Schedulers.computation())
                .subscribe { loadPoolViewHolder(0, 1) }
    }

    fun refresh() {
        pullToRefresh.autoRefresh(true, 0)
    }

}

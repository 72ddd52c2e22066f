/*
 * Binds ReportIntroBean items from a paged view model to ReportIntroView cards in a light-themed
 * recycler list. The base wrapper calls createCardView to build each row and setCardContent to
 * fill it. setList logs the received count before handing the list to the base class. When
 * needPreLoad is true, construction also schedules one card view holder to be built on a
 * computation thread.
 */
package com.calnetor.iia.report.main.v5.page.plate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.widget.ReportIntroView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PlateRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<ReportIntroBean>, needPreLoad: Boolean) :
        BaseCardRvWrapper<ReportIntroBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        if (needPreLoad) {
            preLoadCard()
        }
    }

    override fun setList(list: MutableList<ReportIntroBean>?) {
        // A null list is logged as -1, which keeps it apart from an empty list logged as 0.
        LogUtils.i("Result:: Plate ${list?.size ?: -1}")
        super.setList(list)
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        // Every view type gets the same card class with the same fixed title.
        return ReportIntroView(context, "板块脱水")
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: ReportIntroBean?) {
        if (cardView is ReportIntroView) {
            // A card of any other type is left unbound.
            cardView.bindData(bean)
        }
    }

    // Builds a card view holder ahead of time on a background thread
    private fun preLoadCard() {
        // just(1) emits a single item, so the preload runs once per wrapper instance.
        Observable.just(1)
                .observeOn(Schedulers.computation())
                .subscribe {
                    loadPoolViewHolder(0, 1)
                }
    }
}

/*
 * Turns report intro beans into ReportIntroView cards inside the shared card-list base. Just
 * before binding, it fills each bean's free-preview count from an activity-scoped ReportViewModel.
 * When asked, it also warms one view holder in the background at construction.
 */
package com.calnetor.iia.report.main.v5.page.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel
import com.calnetor.iia.report.main.v5.widget.ReportIntroView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RecommendRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<ReportIntroBean>, needPreLoad: Boolean)
    : BaseCardRvWrapper<ReportIntroBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    private var reportViewModel: ReportViewModel? = null

    init {
        if(needPreLoad) {
            preLoadCard()
        }

        // With any context other than a FragmentActivity this stays null, and every bean then gets
        // a null freePreviewCount.
        if(context is FragmentActivity) {
            reportViewModel = ViewModelProvider(context).get(ReportViewModel::class.java)
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        // Every view type gets the same card with a fixed label.
        return ReportIntroView(context, "推荐")
    }

    override fun setCardContent(context: Context, cardView: BaseCardView, bean: ReportIntroBean?) {
        if(cardView is ReportIntroView) {
            // The count is read at bind time, so a rebind picks up the latest freeTimes. A null
            // bean still goes to bindData as is.
            bean?.freePreviewCount = reportViewModel?.productAuthResource?.value?.freeTimes
            cardView.bindData(bean)
        }
    }

    // Creates a card view holder ahead of time off the main thread
    private fun preLoadCard() {
        // The single emitted item only serves to run loadPoolViewHolder on a computation thread.
        // The subscription isn't kept, so it can't be cancelled.
        Observable.just(1)
                .observeOn(Schedulers.computation())
                .subscribe {
                    loadPoolViewHolder(0, 1)
                }
    }
}

/*
 * Binds ReportIntroBean items from a paging view model into ReportIntroView cards on a
 * light-themed card list. Just before each bind, the bean's freePreviewCount is overwritten with
 * freeTimes from the activity-scoped ReportViewModel. The displayed count therefore follows the
 * latest auth data rather than the loaded list. When asked to, it preloads one card view holder on
 * a computation thread at construction.
 */
package com.calnetor.iia.report.main.v5.page.case_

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

class CaseShareRvWrapper(
    context: Context,
    rootView: View,
    private val viewModel: BasePageViewModel<ReportIntroBean>,
    needPreLoad: Boolean
) : BaseCardRvWrapper<ReportIntroBean>(
    context,
    rootView,
    EThemeColor.LIGHT,
    viewModel
) {
    /**
     * This is null when the context is not a FragmentActivity; every bind then sets
     * freePreviewCount to null.
     */
    private var reportViewModel: ReportViewModel? = null

    init {
        if (needPreLoad) preLoadCard()
        (context as? FragmentActivity)?.let { act ->
            reportViewModel = ViewModelProvider(act)[ReportViewModel::class.java]
        }
    }

    /**
     * Every view type gets the same card class, constructed with a fixed title string.
     */
    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        return ReportIntroView(context, "案例分享")
    }

    override fun setCardContent(
        context: Context,
        cardView: BaseCardView,
        bean: ReportIntroBean?
    ) {
        if (cardView is ReportIntroView) {
            bean?.apply {
                // This null-safe chain yields null if the view model, the resource value or
                // freeTimes is missing, and that null overwrites any earlier count.
                freePreviewCount = reportViewModel?.productAuthResource?.value?.freeTimes
            }
            cardView.bindData(bean)
        }
    }

    private fun preLoadCard() {
        // just(1) combined with observeOn(computation) runs loadPoolViewHolder(0, 1) once on a
        // computation thread, not on the caller's thread.
        Observable
            .just(1)
            .observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(0, 1)
            }
    }

    /**
     * This reads the count stored on the last loaded item by the latest bind, and is null when the
     * list is null or empty.
     */
    val freeCount
        get() = list?.lastOrNull()?.freePreviewCount

}

/*
 * Binds PointUseBean items into a card list for the light theme. Every row is a
 * PointDetailCardView that is filled through bindData. Paging and data come from the
 * BasePageViewModel given to the base class. When needPreLoad is set, card view holders are loaded
 * in advance on a background thread during construction.
 */
package com.calnetor.irr.balance.points.detail.use

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.balance.points.detail.PointDetailCardView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PointsUseRvWrapper(
        ctx: Context, rootView: View,
        private val viewModel: BasePageViewModel<PointUseBean>, needPreLoad: Boolean
) : BaseCardRvWrapper<PointUseBean>(ctx, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        if (needPreLoad) {
            preLoadCard()
        }
    }

    override fun createCardView(ctx: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        // The ctx and viewType arguments are ignored. The wrapper's own context is used, and every
        // row gets the same card type.
        return PointDetailCardView(context)
    }

    override fun setCardContent(ctx: Context, view: BaseCardView, bean: PointUseBean) {
        // Any other view type is left unbound.
        if (view is PointDetailCardView) {
            view.bindData(bean)
        }
    }


    private fun preLoadCard() {
        // Emits one item and handles it on the computation scheduler, so loadPoolViewHolder runs
        // off the calling thread. The subscription is not kept.
        Observable.just(1).observeOn(Schedulers.computation())
                .subscribe {
                    loadPoolViewHolder(0, 1)
                }
    }
}

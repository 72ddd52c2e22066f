/*
 * Binds PointGetBean items to PointDetailCardView cards in a light-themed list backed by the
 * paging view model. During construction it can pre-create a card holder off the main thread. It
 * also points the status view's button at the points home route. createCardView and setCardContent
 * are the overrides that make and fill each row.
 */
package com.calnetor.irr.balance.points.detail.get

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.balance.points.detail.PointDetailCardView

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PointsGetRvWrapper(ctx: Context, rootView: View, private val viewModel: BasePageViewModel<PointGetBean>, needPreLoad: Boolean) :
    BaseCardRvWrapper<PointGetBean>(
        ctx,
        rootView,
        EThemeColor.LIGHT,
        viewModel
    ) {

    init {
        if (needPreLoad) {
            preLoadCard()
        }
        // Tapping the status button navigates to the points home with showTaskDialog set to 1,
        // instead of retrying the list.
        statusView?.setRefreshStatusListener {
            ARouter.getInstance().build("/mall/points/home")
                .withInt("showTaskDialog", 1)
                .navigation()
        }
    }

    override fun createCardView(ctx: Context?, parent: ViewGroup?, viewType: Int): BaseCardView {
        // Uses the wrapper's context instead of the ctx argument and ignores viewType, so every
        // row is the same card type.
        return PointDetailCardView(context)
    }

    override fun setCardContent(ctx: Context?, cardView: BaseCardView?, bean: PointGetBean?) {
        // The type check skips cards of other types, but a null bean is still passed to bindData.
        if (cardView is PointDetailCardView) {
            cardView.bindData(bean)
        }
    }

    private fun preLoadCard() {
        Observable.just(1)
            .observeOn(Schedulers.computation())
            .subscribe {
                // Runs on a computation thread, so loadPoolViewHolder(0, 1) is called off the main
                // thread. The subscription is not kept and cannot be disposed.
                loadPoolViewHolder(0, 1)
            }
    }
}

package com.calnetor.iia.stockmarket.marketv2.moneyflow

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_view.inter.view.ILifeView
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper

/**
 * The money-flow page's cards: each card that comes into sight (or leaves it) is reported to the
 * page's view model, which loads the data of the cards in sight.
 */
class MarketMoneyFlowWrapper(private val activity: FragmentActivity, rootView: View) : LifeContainerWrapper(rootView) {

    override fun onCardStatusChanged(view: ILifeView?, isShow: Boolean) {
        view ?: return
        ViewModelProvider(activity).get(MarketMoneyFlowViewModel::class.java)
            .onCardVisibleChanged(view::class.java, isShow)
    }
}

/*
 * Connects the monitor list to a shared card-based RecyclerView wrapper. Each MonitorBean's
 * typeEnum ordinal becomes the view type, and createCardView uses that ordinal to pick the
 * EMonitorCard entry whose card class is built by reflection. Cards are filled by passing the bean
 * to BaseMonitorCard.onDataChanged. A view type outside the enum's range, or one whose card class
 * cannot be built, gets a hidden placeholder card instead.
 */
package com.calnetor.irr.selfstock.monitor.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard

class RvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<MonitorBean>?) :
    BaseCardRvWrapper<MonitorBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * The loop gives every card type a pool of 1, and then STOCK_WATCH_MSG is raised to 4. The
     * order matters: if the loop ran last, it would reset that larger pool back to 1.
     */
    init {
        for (eCard in EMonitorCard.values()) {
            setRecyclerPool(eCard.ordinal, 1)
        }
        setRecyclerPool(EMonitorCard.STOCK_WATCH_MSG.ordinal, 4)
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: MonitorBean?) {
        // The placeholder card is not a BaseMonitorCard, so it is never filled; null beans are
        // skipped too.
        if (cardView is BaseMonitorCard && bean != null) {
            cardView.onDataChanged(bean)
        }
    }

    override fun getCardType(position: Int, bean: MonitorBean?): Int {
        // A bean without a type maps to 9999, and createCardView returns the placeholder only when
        // that value is not below the enum's size.
        return bean?.typeEnum?.ordinal ?: 9999
    }

    override fun createCardView(context: Context, parent: ViewGroup?, viewType: Int): BaseCardView {
        val eCards = EMonitorCard.values()
        // A view type is valid only when it is below the array size. For example, with 5 entries,
        // types 0 to 4 build real cards and anything larger takes the else branch.
        return if (eCards.size > viewType) {
            try {
                // This needs a public constructor taking only a Context. Any exception, from
                // either the lookup or the construction, falls back to the placeholder.
                eCards[viewType].card.getConstructor(Context::class.java).newInstance(context)
            } catch (e: Exception) {
                getDefaultCard()
            }
        } else {
            getDefaultCard()
        }
    }

    // invisible placeholder card for unknown view types
    private fun getDefaultCard(): BaseCardView {
        return object: BaseStatusCardView(context) {
            override fun init(){
                visibility = View.GONE
            }

            override fun destroy() {

            }

            override fun getLayout(): Int {
                return -1
            }

            override fun onViewCreated(parent: View?) {
            }
        }
    }

}

/*
 * Turns tab clicks on this ranking header into sort-key events on the activity-scoped
 * MarketTechBoardViewModel, and opens the full ranking page from the title's more link. The view
 * model is resolved lazily and only when the context is a FragmentActivity. Without it, the more
 * link still navigates but carries no sortKey, and tab changes post nothing.
 */
package com.calnetor.iia.stockmarket.marketv2.kc.sort

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.marketv2.common.view.MarketSortHeaderView
import com.calnetor.iia.stockmarket.marketv2.kc.MarketTechBoardViewModel
import com.calnetor.iia.stockmarket.marketv2.kc.common.StockSortEnum

class TechBoardSortHeaderCard(context: Context, attrs: AttributeSet) : MarketSortHeaderView(context, attrs) {

    /**
     * Starts at -1. The first tab callback only sets it to 0, whatever position it reports, and
     * posts no event, so the next selection is compared against 0.
     */
    private var tabIndex: Int = -1

    // Shared with the hosting activity; unavailable when not hosted by a FragmentActivity
    private val viewModel: MarketTechBoardViewModel? by lazy {
        if (context is FragmentActivity) {
            ViewModelProvider(context).get(MarketTechBoardViewModel::class.java)
        } else {
            null
        }
    }

    init {
        titleMoreView.setTitleStr("科创板排行")
        titleMoreView.setMoreListener {
            val navigation = ARouter.getInstance().build("/stockmarket/market/hsranking").apply {
                withSerializable("type", MarketTabEnum.KC)
                // sortKey is added only when the view model exists and its type is non-null;
                // otherwise the ranking page receives only the KC type.
                viewModel?.type?.name?.let {
                    withString("sortKey", it)
                }
            }
            navigation.navigation()
        }

        setTabSelectedListener(object: DYTabLayout.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                if (tabIndex < 0) {
                    tabIndex = 0
                } else {
                    if (tabIndex != position) {
                        // The position indexes StockSortEnum's declaration order directly, so the
                        // tab order must match it and position must stay within its size.
                        viewModel?.sortKeyEvent?.value = StockSortEnum.values()[position]
                    }
                    tabIndex = position
                }
            }

            override fun onTabUnselected(position: Int) {}
        })
    }
}

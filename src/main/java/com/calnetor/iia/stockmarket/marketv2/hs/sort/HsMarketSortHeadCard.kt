/*
 * Puts the Shanghai–Shenzhen ranking header card on screen and keeps it in step with an
 * activity-scoped HsMarketSortViewModel. The "more" link opens the full ranking page, passing the
 * view model's current sort key and type, and then records a click-tracking event. When the user
 * picks a different tab, the position goes to the view model and the column headers are rebuilt
 * from that view model's header for the tab.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.sort

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.stockmarket.marketv2.common.view.MarketSortHeaderView

class HsMarketSortHeadCard(context: Context, attrs: AttributeSet?) :
    MarketSortHeaderView(context, attrs) {

    /**
     * Scoped to the host activity, so other components asking that activity for this class get the
     * same instance; the cast throws on first access unless the view sits in a FragmentActivity.
     */
    private val sortViewModel: HsMarketSortViewModel  by lazy {
        ViewModelProvider(context as FragmentActivity).get(HsMarketSortViewModel::class.java)
    }

    /**
     * Starts at 0, so a selection event for tab 0 before any other tab is picked is ignored as a
     * repeat.
     */
    private var lastSelectPos = 0

    init {
        titleMoreView.apply {
            setTitleStr("沪深排行")
            setMoreListener {
                // Reads curSortKey and curSortType at click time, so the ranking page opens with
                // whatever sort the card currently shows.
                ARouter.getInstance().build("/stockmarket/market/hsranking")
                        .withString("sortKey", sortViewModel.curSortKey)
                        .withString("sortType", sortViewModel.curSortType)
                        .navigation()
                Tracking.INSTANCE.helper.clickTrack(
                        ClickTrackInfo.Builder()
                                .setModuleId(2L)
                                .setPageId(2L)
                                .setName("排行更多")
                                .setClickId(10L)
                                .build())
            }
        }

        setTabSelectedListener(object : DYTabLayout.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // Re-selecting the current tab does nothing, so the view model isn't posted again
                // and the headers aren't rebuilt.
                if (lastSelectPos != position) {
                    lastSelectPos = position
                    sortViewModel.postTabValue(position)
                    // Runs after postTabValue, so the header is taken from the view model once it
                    // has been told about the new tab.
                    setSortHeaderView(sortViewModel.getRankHeader(position))
                }
            }

            override fun onTabUnselected(position: Int) {
            }
        })
    }

}

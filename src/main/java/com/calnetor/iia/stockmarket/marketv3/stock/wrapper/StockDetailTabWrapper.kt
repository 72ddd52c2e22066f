/*
 * Runs a stock detail screen's tab strip and pager. An inner FragmentStatePagerAdapter builds one
 * fragment per StockTabEnum tab for the current stock, and the SlidingTabLayout shows the
 * adapter's titles. Pages appear only after changeStock sets a stock and attaches the adapter. A
 * relation map id, observed through the viewModel setter, adds one more tab, and a change of stock
 * removes it. cleanView clears the stock, which empties the pager, and each page selection is
 * reported to StockMarketTrackUtils by tab title.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.announce.AnnounceFragment
import com.calnetor.iia.stockmarket.marketv3.stock.common.StockTabEnum
import com.calnetor.iia.stockmarket.marketv3.stock.common.StockTabEnum.RELATION_MAP
import com.calnetor.iia.stockmarket.marketv3.stock.compare.CompareFragment
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefFragment
import com.calnetor.iia.stockmarket.marketv3.stock.finance.FinanceMainFragment
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsFragment
import com.calnetor.iia.stockmarket.marketv3.stock.relationmap.RelationMapFragment
import com.calnetor.iia.stockmarket.marketv3.stock.report.ReportFragment
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.flyco.tablayout.SlidingTabLayout

/**
 * rootView must hold both the tab layout and the pager. context must be a FragmentActivity once
 * viewModel is set, because the observer is bound to it.
 */
class StockDetailTabWrapper(private val context: Context, private val fm: FragmentManager, rootView: View) {

    private val tabLayout by lazy { rootView.findViewById<SlidingTabLayout>(R.id.modulecommon_tab_layout) }
    private val viewPager by lazy { rootView.findViewById<DYViewPager>(R.id.modulecommon_tab_viewpage) }

    private var stockBean: StockBean? = null
    private var pagerAdapter: InnerPagerAdapter? = null

    /**
     * Each non-null assignment registers a further observer on the activity. Assigning null stores
     * null and registers nothing.
     */
    var viewModel: StockDetailViewModel? = null
    set(value) {
        field = value
        if (value == null) return
        // the relation map tab is appended once a valid id arrives
        value.relationMapResource?.observe(context as FragmentActivity, Observer {
            // Ids of zero or below are ignored. So are updates that arrive while no adapter
            // exists.
            if (it != null && it > 0) {
                pagerAdapter?.let { adapter ->
                    adapter.relationMapId = it
                    // A repeated id only updates it: the title and tab are appended once.
                    if (!adapter.pageTitleList.contains(RELATION_MAP)) {
                        adapter.pageTitleList.add(RELATION_MAP)
                        adapter.notifyDataSetChanged()
                        // The tab is added straight to the strip, so the tabs already built stay
                        // in place and are not rebuilt through setViewPager.
                        tabLayout?.addNewTab(RELATION_MAP.title)
                    }
                }
            }
        })
    }

    init {
        // If the pager view is not found, no adapter is created, and the later safe calls on it do
        // nothing.
        viewPager?.let {
            pagerAdapter = InnerPagerAdapter()
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(pos: Int, positionOffset: Float, posOffsetPx: Int) {}
                override fun onPageScrollStateChanged(p0: Int) {}

                override fun onPageSelected(pos: Int) {
                    // Positions are matched to StockTabEnum declaration order, not to
                    // pageTitleList. A position outside that range sends no event.
                    val tabNameList = StockTabEnum.values().map { item -> item.title }
                    if (pos in 0..tabNameList.size-1) {
                        StockMarketTrackUtils.clickStockDetailTabTrack(tabNameList[pos])
                    }
                }
            })
        }
    }

    fun changeStock(bean: StockBean?) {
        // Stocks are compared by code, so passing a stock with the same code does nothing, even as
        // a new object. Passing null twice also does nothing.
        if (stockBean?.code != bean?.code) {
            stockBean = bean
            // The relation map tab was the previous stock's; the new stock's id adds it again.
            pagerAdapter?.pageTitleList?.remove(RELATION_MAP)
            // The adapter is attached only on the first call, and later calls reuse it.
            viewPager?.adapter ?: run { viewPager?.adapter = pagerAdapter }
            pagerAdapter?.notifyDataSetChanged()
            // setViewPager rebuilds the strip from the adapter's current titles.
            tabLayout?.setViewPager(viewPager)
        }
    }

    fun cleanView() {
        try {
            tabLayout?.setCurrentTab(0, false)
            stockBean = null
            // With stockBean null, getCount returns 0 and getItemPosition returns POSITION_NONE,
            // so every page is removed. Any exception is printed and swallowed.
            pagerAdapter?.notifyDataSetChanged()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    /**
     * By default this holds every enum entry except RELATION_MAP, in declaration order. The
     * viewModel setter and changeStock add and remove that entry.
     */
    private inner class InnerPagerAdapter constructor(val pageTitleList: MutableList<StockTabEnum> =
                                                              StockTabEnum.values().toMutableList().apply { this.remove(RELATION_MAP) }
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        // This stays -1 until the view model sends a positive id, and -1 is also passed when the
        // value is null.
        var relationMapId: Long? = -1L

        // No stock means no pages, so nothing is built before changeStock.
        override fun getCount(): Int = if (stockBean == null) 0 else pageTitleList.size

        override fun getItem(pos: Int): Fragment {
            // Positions are fixed. Position 7 is the relation map page, which is appended last,
            // while 0 and any unlisted position go through the route below.
            return when(pos) {
                1 -> StockFundsFragment.newInstance(stockBean)
                2 -> AnnounceFragment.newInstance(stockBean)
                3 -> ReportFragment.newInstance(stockBean)
                4 -> FinanceMainFragment.newInstance(stockBean)
                5 -> F10BriefFragment.newInstance(stockBean)
                6 -> CompareFragment.newInstance(stockBean)
                7 -> RelationMapFragment.newInstance(relationMapId ?: -1)
                else -> ARouter.getInstance()
                        .build("/news/stock/clue/fragment")
                        .withString("ticker", stockBean?.code ?: "")
                        .withString("name", stockBean?.name ?:"")
                        .navigation().let {
                            // If the route returns no Fragment, the funds page is shown instead. A
                            // missing code or name is sent as an empty string.
                            if (it is Fragment) { it } else { StockFundsFragment.newInstance(stockBean) }
                        }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A position outside the list gives an empty title.
            return pageTitleList.getOrNull(position)?.title ?: ""
        }

        // POSITION_UNCHANGED keeps pages already built across notifyDataSetChanged. POSITION_NONE
        // drops them all.
        override fun getItemPosition(obj: Any): Int {
            return if (stockBean == null) {
                POSITION_NONE
            } else {
                POSITION_UNCHANGED
            }
        }
    }


}

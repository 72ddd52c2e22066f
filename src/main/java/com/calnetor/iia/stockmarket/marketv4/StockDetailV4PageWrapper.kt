/*
 * Drives a swipeable stock detail screen that holds at most three pages: the stock before the
 * current one, the current one and the one after it. init must run first. It loads the tickers
 * into the activity-scoped StockDetailV4ViewModel, then builds the title bar and the pager. A
 * swipe goes from the pager to setCurStockPos, which moves the view model's current stock by one.
 * Once scrolling settles, the adapter is rearranged so the current stock is back on the middle
 * page. Button navigation arrives through pageChange and becomes a smooth pager move.
 */
package com.calnetor.iia.stockmarket.marketv4

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.StockDetailTitleBarWrapper

class StockDetailV4PageWrapper(private val activity: BaseActivity) {
    private val viewPage = activity.findViewById<ViewPager>(R.id.modulecommon_tab_viewpage)
    /**
     * Scoped to the activity, so anything else in the same activity that asks for this view model
     * gets this instance.
     */
    var viewModel = ViewModelProvider(activity).get(StockDetailV4ViewModel::class.java)
    private var pageAdapter: StockDetailV4PageAdapter? = null


    fun init(curTicker: String, tickers: List<String>) {

        viewModel.setInitData(curTicker, tickers)

        initTitle()
        initViewPage()
    }

    private var titleBarWrapper: StockDetailTitleBarWrapper? = null
    private fun initTitle() {
        if (titleBarWrapper == null) {
            titleBarWrapper = StockDetailTitleBarWrapper(activity.rootView, viewModel)
            titleBarWrapper?.attach(viewModel.curStockData)
            viewModel.trendViewModelData
                    .observe(activity, Observer { t -> titleBarWrapper?.viewModel = t })
            viewModel.detailViewModelData
                    .observe(activity, Observer { t -> titleBarWrapper?.stockDetailViewModel = t })
        }
    }

    private fun initViewPage() {
        if (pageAdapter == null) {

            // At most three pages are built, so 2 stocks give 2 pages and an empty list gives 0.
            val limit = if ((viewModel.stockCount) < 3) viewModel.stockCount else 3
            viewPage?.offscreenPageLimit = 3
            pageAdapter = StockDetailV4PageAdapter(activity.supportFragmentManager, limit)
            viewPage?.adapter = pageAdapter

            // Set after the adapter. setInitData chose 0, 1 or 2 so the current stock's page is
            // the one shown.
            viewPage?.currentItem = viewModel.curStockPagePos

            viewPage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                    // Pages are rearranged only after the scroll has come to rest, based on the
                    // page it settled on.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        onViewPageSelected(viewPage.currentItem)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Moves the current stock by one only when position is next to the page the
                    // view model last recorded.
                    viewModel.setCurStockPos(position)
                }
            })

            // A change already held when this screen starts was handled before, so it is not replayed.
            var stalePageChange = viewModel.pageChange.value != null
            viewModel.pageChange.observe(activity, Observer {
                if (stalePageChange) {
                    stalePageChange = false
                    return@Observer
                }
                // it is +1 or -1 from nextPage or prePage; a null step leaves the page unchanged.
                val toItem = viewPage.currentItem + (it
                        ?: 0)
                // Recording the page first means the onPageSelected call triggered by
                // setCurrentItem sees no page difference, so the stock is not moved a second time.
                viewModel.setCurStockPos(toItem)
                viewPage.setCurrentItem(toItem, true)
            })

        }

    }

    /**
     * 当viewpage发生页面改变时,第一个页面的位置向后滑动
     * 最后的页面向前滑动,当前固定在第二页最适合滑动.
     */
    private fun onViewPageSelected(position: Int) {

        pageAdapter?.run {
            // With fewer than three pages every stock has its own page, so nothing is rearranged.
            // Example with 5 stocks: going from index 2 on page 1 to page 0 makes index 1 current.
            // Here the page resets to 1, and getStockBeanByPage then maps pages 0, 1 and 2 to
            // indices 0, 1 and 2.
            if (count >= 3) {
                when (position) {
                    0 -> {
                        // At the first stock the view stays on page 0, because there is no earlier
                        // stock to put on a page to its left.
                        if (!viewModel.preFirstPage()) {
                            viewModel.curStockPagePos = 1
                            changeLastToFirst()
                        }
                    }

                    2 -> {
                        if (!viewModel.nextLastPage()) {
                            viewModel.curStockPagePos = 1
                            changeFirstToLast()
                        }
                    }

                }
            }
        }
    }

}

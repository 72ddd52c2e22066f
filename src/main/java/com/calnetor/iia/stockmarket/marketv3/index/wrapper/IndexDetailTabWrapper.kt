/*
 * Supplies the titles and page fragments for an index detail tab pager. The titles start as two
 * defaults until a caller passes its own list through setTitleList. Each position maps to a fixed
 * fragment, and the stock and news pages are keyed by the index's secid.
 */
package com.calnetor.iia.stockmarket.marketv3.index.wrapper

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.stockmarket.marketv3.index.news.NewsFragment
import com.calnetor.iia.stockmarket.marketv3.index.stare.StareFragment
import com.calnetor.iia.stockmarket.marketv3.index.stock.StockFragment
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class IndexDetailTabWrapper(
    context: Context,
    fm: FragmentManager,
    rootView: View,
    private val indexBean: StockBean?
) :
    BaseTabWrapper(context, fm, rootView) {

    init {
        // Keeps one page on each side of the current tab alive. The safe call skips this when the
        // base wrapper has no pager.
        viewPager?.offscreenPageLimit = 1
    }

    /** The tabs the host chose (the Shanghai composite adds 盯盘); the two default ones until then. */
    private var titles: List<String>? = null

    override fun getTitleList(): List<String> {
        return titles ?: mutableListOf("成份股", "资讯")
    }

    /**
     * Positions are fixed in getFragment, so a supplied list must keep the order stocks, news,
     * stare. Any title past the third index opens another stock page.
     */
    fun setTitleList(titleList: List<String>) {
        titles = titleList
        notifyDataSetChanged()
    }

    /**
     * Any position other than 1 or 2 falls to the stock page. A null indexBean passes a null secid
     * to the stock and news pages.
     */
    override fun getFragment(position: Int): Fragment {
        return when (position) {
            1 -> NewsFragment.newInstance(indexBean?.secid)
            2 -> StareFragment.newInstance()
            else -> StockFragment.newInstance(indexBean?.secid)
        }
    }

}

/*
 * A card header that combines a title row, a tab strip with five fixed titles and three column
 * labels. The constructor inflates the layout and caches these views. Callers then attach a tab
 * listener and relabel the columns through the two public methods.
 */
package com.calnetor.iia.stockmarket.marketv2.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.stockmarket.R

open class MarketSortHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    protected val titleMoreView: TitleMoreView
    protected var tabLayout: DYTabLayout? = null
    /**
     * Column labels in layout order tv_name, tv_last_price, tv_up_down_latitude; setSortHeaderView
     * writes into them by index.
     */
    private val sortHeaderViews: MutableList<TextView> = ArrayList()

    init {
        inflate(context, R.layout.stockmarket_market_v2_sort_card_header,this)
        titleMoreView = findViewById(R.id.tmv_sort_title)

        if(sortHeaderViews.isEmpty()) {
            sortHeaderViews.add(findViewById(R.id.tv_name))
            sortHeaderViews.add(findViewById(R.id.tv_last_price))
            sortHeaderViews.add(findViewById(R.id.tv_up_down_latitude))
        }

        if(tabLayout == null){
            tabLayout = findViewById(R.id.sort_tablayout)
            tabLayout?.setTitles(mutableListOf("涨速榜","涨幅榜","跌幅榜","换手率榜","成交额榜"))
        }
    }

    fun setTabSelectedListener(listener: DYTabLayout.OnTabSelectedListener){
        tabLayout?.setOnTabSelectedListener(listener)
    }

    fun setSortHeaderView(strs: List<String>){
        // Relabels only when at least as many strings as labels are given. With three labels, two
        // strings change nothing, while four strings set the first three labels and drop the
        // fourth.
        if(sortHeaderViews.isNotEmpty() && sortHeaderViews.size <= strs.size){
            strs.forEachIndexed { index, s ->
                    if(sortHeaderViews.size > index) {
                        sortHeaderViews[index].text = s
                    }
            }
        }
    }

}

/*
 * Shows index market data as horizontally swiped cards, each page showing up to three index items
 * from a list of IndexMarketItemBean. init installs the adapter and then builds the page
 * indicator. Page holders are created lazily and cached per position in mCacheHolders, so
 * revisiting a page returns the same holder. initCreateTabs uses a flag so that tab creation runs
 * at most once per instance.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.BitmapUtils
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager
import com.calnetor.iia.stockmarket.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

class IndexMarketViewPager(context: Context, attrs: AttributeSet) : BaseTabCardViewPager<List<IndexMarketItemBean>>(context, attrs) {

    /**
     * Set after the first successful initCreateTabs call, so later calls skip createTabs.
     */
    private var tabCreated = false

    override fun init() {
        val adapter = Adapter()
        setAdapter(adapter)
        createIndicator()
    }

    fun initCreateTabs(){
        if(!tabCreated){
            createTabs(tabCount)
            tabCreated = true
        }
    }

    /**
     * Returns the cached holder for this position if there is one. Otherwise it creates and caches
     * a holder only when both context and view are non-null, and returns null if either is
     * missing.
     */
    override fun createItemHolder(context: Context?, view: View?, position: Int): BaseHolder<List<IndexMarketItemBean>>? {
        var holder = mCacheHolders.get(position)
        if (holder == null && context != null && view != null) {
            holder = Holder(context, view)
            mCacheHolders.put(position, holder)
        }
        return holder
    }

    override fun createItemView(context: Context, parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_viewpager_index_v2, parent, false)
    }

    override fun createIndicator() {
        // The focused bar is 16dp by 4dp and the normal bar is half as wide (8dp). Both use a
        // corner radius of height / 2 (2dp), which gives pill-shaped ends; at density 3 that is
        // 48x12 px and 24x12 px with radius 6 px.
        val focusWidth: Int = UIUtil.dip2px(context, 16.0)
        val height: Int = UIUtil.dip2px(context, 4.0)
        val focusIcon = BitmapUtils.createRoundedCornerBitmap(focusWidth, height, SkinColorUtils.getSkinColor(context, "tab_indicator_color"), height / 2)
        val normalIcon = BitmapUtils.createRoundedCornerBitmap(focusWidth / 2, height, ContextCompat.getColor(context, R.color.color_H2), height / 2)
        initIndicator()
        disableAutoScroll()
        setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // Bars sit centred at the bottom, 10dp above the edge and 6dp apart.
        getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusIcon(focusIcon).setNormalIcon(normalIcon)
            .setMargin(0, 0, 0, UIUtil.dip2px(context, 10.0))
            .setIndicatorPadding(UIUtil.dip2px(context, 6.0))
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .build()
    }

    /**
     * Binds the first three beans of a page's list to the item_1, item_2 and item_3 views.
     */
    class Holder(context: Context, view: View) : BaseHolder<List<IndexMarketItemBean>>(context, view) {
        private val item1 = view.findViewById<IndexMarketItemView>(R.id.item_1)
        private val item2 = view.findViewById<IndexMarketItemView>(R.id.item_2)
        private val item3 = view.findViewById<IndexMarketItemView>(R.id.item_3)

        override fun setContent(context: Context, data: List<IndexMarketItemBean>?) {
            // A null or empty list returns early without clearing the views, so they keep their
            // earlier beans. With fewer than three beans, the unused views also keep old data, and
            // beans past index 2 are ignored.
            if (data.isNullOrEmpty())
                return
            data?.forEachIndexed { index, stockBeanAbs ->
                when(index){
                    0->{
                        item1.setBean(stockBeanAbs)
                    }
                    1->{
                        item2.setBean(stockBeanAbs)
                    }
                    2->{
                        item3.setBean(stockBeanAbs)
                    }
                }
            }
        }

    }
}

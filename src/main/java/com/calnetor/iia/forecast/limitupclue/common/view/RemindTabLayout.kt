/*
 * Builds each tab's title view for a tab layout from a layout holding a title text and a remind
 * marker image. The marker for a tab comes from mRemindList at that index, and the title comes
 * from the ViewPager adapter, else from mTitles, else a fixed placeholder. Markers and titles are
 * set only when a title view is built, so mRemindList must be filled before the tabs are created.
 * Selection changes are forwarded to mOnTabSelectedListener, and entering or leaving a tab
 * switches the text between the selected and default colours.
 */
package com.calnetor.iia.forecast.limitupclue.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.forecast.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class RemindTabLayout(context: Context, attrs: AttributeSet) : DYTabLayout(context, attrs) {
    // Whether each tab shows the remind marker, by tab index
    val mRemindList: MutableList<Boolean> by lazy { mutableListOf<Boolean>() }

    override fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val customView = object : CommonPagerTitleView(context) {
            // Kotlin lazy stores the first lookup result for good, so reading this before
            // setContentView would keep null. The default text size is applied once, on that first
            // read.
            val textView: TextView? by lazy {
                findViewById<TextView>(R.id.tv_title)?.apply {
                    textSize = this@RemindTabLayout.mDefaultTabTextSize
                }
            }
            val imageView: ImageView? by lazy { findViewById<ImageView>(R.id.iv_remind) }
            // The drawable is loaded only for tabs that show the marker.
            val mRemindDraw: Drawable by lazy { resources.getDrawable(R.drawable.forecast_ic_remind) }
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                mOnTabSelectedListener?.onTabSelected(index)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                mOnTabSelectedListener?.onTabUnselected(index)
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                super.onEnter(index, totalCount, enterPercent, leftToRight)
                // The selected colour is set whole on any enter, whatever enterPercent is, so
                // there is no gradual colour fade.
                textView?.setTextColor(mDefaultSelectedTextColor)
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                super.onLeave(index, totalCount, leavePercent, leftToRight)
                textView?.setTextColor(mDefaultTextColor)
            }
        }
        customView.setContentView(R.layout.forecast_item_remind_view)
        // An index past the end of the list means no marker. For example, with mRemindList =
        // [true] and index 1, the image is cleared.
        customView.imageView?.setImageDrawable(if (index < mRemindList.size && mRemindList[index]) {
            customView.mRemindDraw
        } else {
            null
        })
        // Adapter page titles take precedence. The mTitles list is used only when there is no
        // pager or no adapter.
        if (mViewPager == null || mViewPager.adapter == null) {
            if (mTitles != null && mTitles!!.size > index) {
                customView.textView?.text = mTitles!![index]
            } else {
                // The placeholder is used when mTitles is null or has no entry for this index.
                customView.textView?.text = "error"
            }
        } else {
            customView.textView?.text = mViewPager.adapter!!.getPageTitle(index)
        }
        return customView
    }
}

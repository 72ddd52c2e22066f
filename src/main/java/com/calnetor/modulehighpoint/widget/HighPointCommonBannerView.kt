/*
 * Wraps the third-party Banner to show a list of banner items. setBannerData hides the view for a
 * null or empty list. For one item it makes the banner static, and for more it makes it swipeable
 * and auto-looping every five seconds. The overridden setDatas hands the first list to Banner
 * itself, then pushes later lists into the existing adapter, with isFirstSetBannerData tracking
 * which path applies.
 */
package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

class HighPointCommonBannerView : Banner<CommonBannerBean.BannerShowItem, BannerAdapter<CommonBannerBean.BannerShowItem, RecyclerView.ViewHolder>> {
    /**
     * Flips to false after the first setDatas call. It is public and mutable, so setting it back
     * to true routes the next list through super.setDatas again.
     */
    var isFirstSetBannerData = true

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {

    }

    /**
     * Normal and selected colours are identical, so the current page is marked only by width: 20dp
     * against 8dp.
     */
    private fun createIndicator() {
        setIndicator(RectangleIndicator(context), true)
                .setIndicatorNormalColor(Color.parseColor("#B3999999"))
                .setIndicatorSelectedColor(Color.parseColor("#B3999999"))
                .setIndicatorNormalWidth(ScreenUtils.dp2px(8f))
                .setIndicatorSelectedWidth(ScreenUtils.dp2px(20f))
                .setIndicatorHeight(ScreenUtils.dp2px(3f))
                .setIndicatorSpace(ScreenUtils.dp2px(6f))
    }


    fun setBannerData(beans: List<CommonBannerBean.BannerShowItem>?) {
        if (beans.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            if (beans.size == 1) {
                setUserInputEnabled(false)
                //设置轮循不可用
                isAutoLoop(false)
                // A single item gets a plain RectangleIndicator with none of the sizing or colours
                // from createIndicator.
                setIndicator(RectangleIndicator(context), true)
            } else {
                //设置可滚动
                setUserInputEnabled(true)
                //设置轮循可用
                isAutoLoop(true)
                //设置轮循间隔时间
                setLoopTime(5 * 1000L)
                createIndicator()
            }

            // Runs for both single and multiple items, after looping and the indicator are
            // configured.
            setDatas(beans)
        }
    }

    override fun setDatas(datas: List<CommonBannerBean.BannerShowItem>?): Banner<*, *> {
        if (isFirstSetBannerData) {
            super.setDatas(datas)
            isFirstSetBannerData = false
        } else {
            // With no adapter attached, any list after the first is not applied.
            if (adapter != null) {
                adapter.setDatas(datas)
                adapter.notifyDataSetChanged()
            }
        }
        return this
    }


}

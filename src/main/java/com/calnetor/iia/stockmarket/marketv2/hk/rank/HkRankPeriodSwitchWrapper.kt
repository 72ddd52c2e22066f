/*
 * Shows a popup list of every HkRankPeriodEnum value next to an anchor view and reports the chosen
 * period through itemClick. The init block builds the popup once, with a RecyclerView whose
 * adapter colours the entry equal to selectedTab, and show() only picks a side and an offset. A
 * click on a new entry updates selectedTab, rewrites the anchor's text if it is a TextView, calls
 * itemClick and rebinds the rows before the popup closes.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.rank

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R

class HkRankPeriodSwitchWrapper(private val context: Context,
                                private val anchorView: View?,
                                private val itemClick: (HkRankPeriodEnum) -> Unit) {

    private val tabList = HkRankPeriodEnum.values().toList()
    private val popupWindow: PopupWindow = PopupWindow(context)
    /**
     * Read by InnerRvAdapter.convert on each bind, so setting it from outside changes the
     * highlight only after the rows are bound again; the anchor text is not changed.
     */
    var selectedTab = HkRankPeriodEnum.DAY_1

    fun show() {
        // Without an anchor there is nothing to position against, so nothing is shown.
        anchorView ?: return
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // anchor in the lower third of the screen: pop up above it instead of below
        if (location[1] > ScreenUtils.getScreenHeight(context) * 2 / 3) {
            // Only one of iv_top and iv_bottom is visible, matching the side the popup opens on.
            popupWindow.contentView?.findViewById<View>(R.id.iv_top)?.visibility = View.GONE
            popupWindow.contentView?.findViewById<View>(R.id.iv_bottom)?.visibility = View.VISIBLE
            // The upward shift is an estimate of 40dp per entry plus 10dp, converted to px, plus
            // the anchor height. With four entries it is px(170dp) plus the anchor height, so the
            // popup's bottom lands near the anchor's top.
            popupWindow.showAsDropDown(anchorView, ScreenUtils.dp2px(5f),
                    -(ScreenUtils.dp2px(tabList.size * 40f + 10f) + anchorView.height))
        } else {
            popupWindow.contentView?.findViewById<View>(R.id.iv_top)?.visibility = View.VISIBLE
            popupWindow.contentView?.findViewById<View>(R.id.iv_bottom)?.visibility = View.GONE
            popupWindow.showAsDropDown(anchorView, ScreenUtils.dp2px(5f),
                    -ScreenUtils.dp2px(8f))
        }

    }

    init {
        popupWindow.contentView = LayoutInflater.from(context)
                .inflate(R.layout.stockmarket_popup_stockdetail_more_chart_type_layout, null)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        // A non-null background, together with the outside-touchable and focusable flags, lets a
        // tap outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isFocusable = true
        popupWindow.contentView?.run {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = InnerRvAdapter()
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (adapter.data[position] != selectedTab) {
                    selectedTab = adapter.data[position]
                    (anchorView as? TextView)?.text = selectedTab.intro
                    itemClick(selectedTab)
                    // Rebinding makes convert recolour both the old and the new selection.
                    adapter.notifyDataSetChanged()
                }
                popupWindow.dismiss()
            }
            adapter.setNewData(tabList)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.color_8W1))
                    .margin(ScreenUtils.dp2px(15f))
                    .size(2)
                    .build())
        }
    }

    /**
     * Declared inner so that convert can read the wrapper's selectedTab and context.
     */
    inner class InnerRvAdapter : BaseQuickAdapter<HkRankPeriodEnum, BaseViewHolder>(
            R.layout.stockmarket_item_more_chart_type_layout) {

        override fun convert(helper: BaseViewHolder, item: HkRankPeriodEnum) {
            helper.setText(R.id.tvChartType, item.intro)
            if (item == selectedTab) {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_B13))
            } else {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_W1))
            }
        }

    }

}

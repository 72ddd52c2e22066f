/*
 * Wraps a PopupWindow that lists every FundsHistoryPeriodEnum value and reports the one chosen.
 * The init block inflates the layout and wires a RecyclerView adapter. A row click updates
 * selectedTab, sets the anchor's text and calls itemClick, and the adapter reads selectedTab to
 * color its rows. show() places the popup below or above anchorView, depending on how far down the
 * anchor sits in its window.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history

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

class HistoryPeriodSwitchWrapper(private val context: Context, private val anchorView: View?, private val itemClick: (FundsHistoryPeriodEnum) -> Unit) {

    private var popupWindow: PopupWindow? = null
    private val tabList = FundsHistoryPeriodEnum.values().toList()
    /**
     * Starts at DAYS_20 and changes here only through a row click; the adapter highlights
     * whichever value it holds.
     */
    var selectedTab: FundsHistoryPeriodEnum = FundsHistoryPeriodEnum.DAYS_20

    init {
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = LayoutInflater.from(context).inflate(R.layout.stockmarket_popup_stockdetail_more_chart_type_layout, null)
        popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.isOutsideTouchable = true
        // A ColorDrawable with no color set is transparent, so the inflated layout's own
        // background shows through.
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        popupWindow?.isFocusable = true
        // If the layout has no recyclerView, the popup opens with no rows and no click handling.
        val recyclerView: RecyclerView? = popupWindow?.contentView?.findViewById(R.id.recyclerView)
        if (null != recyclerView) {
            val innerAdapter = InnerRvAdapter()
            // Picking the period already selected skips the text update, the callback and the
            // redraw; in every case the popup is dismissed.
            innerAdapter.setOnItemClickListener { _, _, position ->
                if (innerAdapter.data[position] != selectedTab) {
                    selectedTab = innerAdapter.data[position]
                    (anchorView as? TextView)?.text = selectedTab.intro
                    itemClick(selectedTab)
                    // A full refresh lets both the previously selected row and the new one recolor
                    // through convert.
                    innerAdapter.notifyDataSetChanged()
                }
                popupWindow?.dismiss()
            }
            innerAdapter.setNewData(tabList)
            recyclerView.adapter = innerAdapter
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.color_8W1))
                    .margin(ScreenUtils.dp2px(15f))
                    .size(2).build())
        }
    }

    fun show() {
        anchorView?.apply {
            // Holds the anchor's top-left position within its window; index 1 is the y value
            // compared against the screen height.
            val xy: IntArray = IntArray(2)
            this.getLocationInWindow(xy)
            // Anchor in the lower third of the screen: show the popup above it
            if (xy[1] > ScreenUtils.getScreenHeight(this@HistoryPeriodSwitchWrapper.context) * 2 / 3) {
                // Only the bottom indicator view is shown while the popup sits above the anchor.
                popupWindow?.contentView?.findViewById<View?>(R.id.iv_top)?.apply { visibility = View.GONE }
                popupWindow?.contentView?.findViewById<View?>(R.id.iv_bottom)?.apply { visibility = View.VISIBLE }
                // showAsDropDown measures from the anchor's bottom edge, so this negative y offset
                // lifts the popup by an estimated 40dp per row plus 10dp, plus the anchor's own
                // height. With five rows, that is dp2px(210) plus the height.
                popupWindow?.showAsDropDown(this, ScreenUtils.dp2px(5f),
                        -(ScreenUtils.dp2px(tabList.size * 40f + 10f) + this.height))
            } else {
                popupWindow?.contentView?.findViewById<View?>(R.id.iv_top)?.apply { visibility = View.VISIBLE }
                popupWindow?.contentView?.findViewById<View?>(R.id.iv_bottom)?.apply { visibility = View.GONE }
                // Placed below the anchor, pulled up 8dp so it overlaps slightly, and shifted 5dp
                // right as in the other branch.
                popupWindow?.showAsDropDown(this, ScreenUtils.dp2px(5f), -ScreenUtils.dp2px(8f))
            }
        }
    }

    /**
     * Declared inner so that convert can read selectedTab and the wrapper's context.
     */
    inner class InnerRvAdapter : BaseQuickAdapter<FundsHistoryPeriodEnum, BaseViewHolder>(R.layout.stockmarket_item_more_chart_type_layout) {
        override fun convert(helper: BaseViewHolder, item: FundsHistoryPeriodEnum) {
            helper.setText(R.id.tvChartType, item.intro)
            // The selected period gets color_B13 and every other row gets color_W1, so a stale
            // highlight stays until the data is refreshed.
            if (item == selectedTab) {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_B13))
            } else {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_W1))
            }
        }
    }
}

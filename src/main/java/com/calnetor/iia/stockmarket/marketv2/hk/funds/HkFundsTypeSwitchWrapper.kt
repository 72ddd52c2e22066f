/*
 * Shows a popup list of every HkFundsTypeEnum value under or above an anchor view and reports the
 * user's pick through itemClick. The popup and its adapter are built once, when the wrapper is
 * constructed; show() only decides where to place the popup. selectedTab is the shared state: the
 * adapter reads it to color the current row, and a click writes it, puts its intro on the anchor
 * when the anchor is a TextView, then calls itemClick.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds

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

class HkFundsTypeSwitchWrapper(private val context: Context, private val anchorView: View?,
                               private val itemClick: (tab: HkFundsTypeEnum) -> Unit) {

    /**
     * Starts at USED_AMT. Assigning it from outside changes only the row highlight at the next
     * bind, not the anchor's text, and does not call itemClick.
     */
    var selectedTab: HkFundsTypeEnum = HkFundsTypeEnum.USED_AMT

    /**
     * Rows follow enum declaration order, and the row count also feeds the height estimate in
     * show().
     */
    private val tabList = HkFundsTypeEnum.values().toList()

    private val popupWindow: PopupWindow = PopupWindow(context).apply {
        contentView = LayoutInflater.from(context).inflate(R.layout.stockmarket_popup_stockdetail_more_chart_type_layout,null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being outside-touchable and focusable, with a background drawable set, lets a tap
        // outside the popup dismiss it.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        contentView?.apply {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = InnerRvAdapter()
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (adapter.data[position] != selectedTab) {
                    selectedTab = adapter.data[position]
                    if (anchorView is TextView) {
                        anchorView.text = selectedTab.intro
                    }
                    itemClick(selectedTab)
                    // Rebinding every row recolors both the previously selected row and the newly
                    // selected one.
                    adapter.notifyDataSetChanged()
                }
                dismiss()
            }
            adapter.setNewData(tabList)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this.context).run {
                color(ContextCompat.getColor(this@apply.context, R.color.color_8W1))
                margin(ScreenUtils.dp2px(15f))
                size(2)
                build()
            })
        }
    }

    fun show() {
        anchorView?.let{
            val localloc = IntArray(2) { 0 }
            it.getLocationInWindow(localloc)
            // When the anchor's top lies in the lower third of the screen, the popup opens above
            // the anchor, and the bottom view is shown instead of the top one.
            if (localloc[1].toFloat() > ScreenUtils.getScreenHeight(context) * 2 / 3) {
                popupWindow.contentView?.findViewById<View>(R.id.iv_top)?.let {
                    it.visibility = View.GONE
                }
                popupWindow.contentView?.findViewById<View>(R.id.iv_bottom)?.let {
                    it.visibility = View.VISIBLE
                }
                val xOff= ScreenUtils.dp2px(5f)
                // Moves the popup up by an estimated popup height of 40dp per row plus 10dp, plus
                // the anchor's height. For example, three rows give dp2px(130) plus the anchor
                // height.
                val yOff = -(ScreenUtils.dp2px(10f+tabList.size*40f)+it.height)
                popupWindow.showAsDropDown(it,xOff,yOff)
            }  else {
                popupWindow.contentView?.findViewById<View>(R.id.iv_top)?.let {
                    it.visibility = View.VISIBLE
                }
                popupWindow.contentView?.findViewById<View>(R.id.iv_bottom)?.let {
                    it.visibility = View.GONE
                }
                val xOff= ScreenUtils.dp2px(5f)
                // Opens below the anchor, pulled up 8dp so that it overlaps the anchor's lower
                // edge.
                val yOff = -ScreenUtils.dp2px(8f)
                popupWindow.showAsDropDown(it,xOff,yOff)
            }
        }
    }

    /**
     * Declared inner so that convert can read selectedTab and the wrapper's context.
     */
    inner class InnerRvAdapter : BaseQuickAdapter<HkFundsTypeEnum, BaseViewHolder>(R.layout.stockmarket_item_more_chart_type_layout) {
        override fun convert(helper: BaseViewHolder, item: HkFundsTypeEnum) {
            helper.let{
                it.setText(R.id.tvChartType, item.intro)
                if (item == selectedTab) {
                    it.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_B13))
                } else {
                    it.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_W1))
                }
            }
        }
    }
}

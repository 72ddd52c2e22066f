/*
 * Shows a popup list of chart types anchored to a view and tracks which one is selected. The
 * constructor builds the PopupWindow once, inflating its layout and wiring a RecyclerView whose
 * adapter lists StockDetailChartEnum.dynamicList. show() then places that same window above or
 * below the anchor and toggles the top and bottom arrow views. Tapping a different row updates
 * selectedTab, relabels the anchor when it is a TextView, calls itemClick and repaints the list.
 * Any tap and any outside touch dismiss the window, and the dismiss listener hands the current
 * selectedTab to dismissBlock.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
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
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum

class MoreChartTabWrapper(
    private val context: Context,
    private val anchorView: View?,
    private val dismissBlock: (StockDetailChartEnum?) -> Unit,
    private val itemClick: (StockDetailChartEnum?) -> Unit
) {
    /**
     * Read by the adapter's convert to color rows, so setting it before show() highlights the
     * matching row; while it is null no row is highlighted.
     */
    var selectedTab: StockDetailChartEnum? = null
    /**
     * Read once at construction, so the popup lists whatever dynamicList held then; its size also
     * feeds the upward offset in show().
     */
    private val tabList = StockDetailChartEnum.dynamicList
    private val popupWindow: PopupWindow

    init {
        popupWindow = PopupWindow(context)
            .apply popup@{
                contentView = LayoutInflater.from(context)
                    .inflate(R.layout.stockmarket_popup_stockdetail_more_chart_type_layout, null)
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true

                //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
                setBackgroundDrawable(ColorDrawable())
                //设置可以获取焦点
                isFocusable = true
                // Runs on every dismissal, including the one an item tap triggers, so dismissBlock
                // receives the new selection after itemClick has already seen it.
                setOnDismissListener {
                    dismissBlock.invoke(selectedTab)
                }
                contentView.run {
                    // 初始化recyclerview
                    findViewById<RecyclerView>(R.id.recyclerView).apply {

                        val adapter = InnerRvAdapter().apply {
                            setOnItemClickListener { _, view, position ->
                                if (data.getOrNull(position) != selectedTab) {
                                    selectedTab = data.getOrNull(position)
                                    if (anchorView is TextView) {
                                        anchorView.text = selectedTab?.chartName
                                    }
                                    itemClick(selectedTab)
                                    // A full refresh rebinds both the previously selected row and
                                    // the new one, so both get their new colors.
                                    notifyDataSetChanged()
                                }
                                this@popup.dismiss()
                            }
                            setNewData(tabList)
                        }
                        this.adapter = adapter
                        this.addItemDecoration(
                            HorizontalDividerItemDecoration.Builder(this@run.context)
                                    .color(
                                            ContextCompat.getColor(
                                                    this@run.context,
                                                    R.color.color_8W1
                                            )
                                    )
                                    .margin(ScreenUtils.dp2px(15f))
                                    .size(2)
                                    .build()
                        )
                    }
                }
            }
    }

    fun show(isTop: Boolean = false) {
        if (isTop) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.run {
                    contentView.findViewById<View>(R.id.iv_top).visibility = View.GONE
                    contentView.findViewById<View>(R.id.iv_bottom).visibility = View.VISIBLE

                    //在控件正上方显示
                    val offsetX = (anchorView!!.width / 2 - ScreenUtils.dp2px(30f))
                    // Lifts the window past the anchor's height plus dp2px(tabList.size*40 + 5f);
                    // with three tabs that last term is dp2px(125f).
                    val offsetY = -(height + anchorView!!.height + ScreenUtils.dp2px(tabList.size*40 + 5f))
                    showAsDropDown(anchorView,offsetX,offsetY)
                }
            }


        } else {
            popupWindow.run {
                contentView.findViewById<View>(R.id.iv_top).visibility = View.VISIBLE
                contentView.findViewById<View>(R.id.iv_bottom).visibility = View.GONE

                // Puts the window's left edge dp2px(95f) to the left of the anchor's right edge;
                // for example, a 100 px anchor at 3x density gives 100 - 285 = -185.
                val offsetX = -ScreenUtils.dp2px(95f) + anchorView!!.width
                val offsetY = - ScreenUtils.dp2px(8f)
                showAsDropDown(anchorView,offsetX, offsetY)
            }
        }
    }

    inner class InnerRvAdapter : BaseQuickAdapter<StockDetailChartEnum, BaseViewHolder>(
        R.layout.stockmarket_item_more_chart_type_layout
    ) {

        /**
         * Being an inner class lets it read the wrapper's selectedTab and context directly; the
         * selected row gets color_B13 and every other row gets color_W1.
         */
        override fun convert(helper: BaseViewHolder, item: StockDetailChartEnum) {
            helper.setText(R.id.tvChartType, item.chartName)
            if (item.equals(selectedTab)) {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_B13))
            } else {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_W1))
            }
        }
    }
}

/*
 * Shows a popup list of sub-chart types next to an anchor view and reports the user's choice. The
 * popup and its adapter are built once, when the wrapper is constructed. Each show() first reloads
 * the list: K-line types come from the settings service, and minute types come from the fixed
 * minute list. It then places the popup above or below the anchor. Tapping a new item updates
 * selectedTab, rewrites the anchor's text if it is a TextView, and invokes the callback.
 * selectedTab is shared with the adapter, which highlights the matching row.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService

class SubChartSwitchDialogWrapper(private val context: Context, private val anchorView: View?, private val itemClickBlock: (type: KLineSubChartEnum) -> Unit, private val isKline: Boolean = true) {

    /**
     * Starts at VOLUME; setting it before show() changes which row is highlighted, because show()
     * rebinds every row.
     */
    var selectedTab = KLineSubChartEnum.VOLUME
    /**
     * Looked up through the router only on first use, and may be null; getKLineSubChartTypes falls
     * back when it is.
     */
    private val klineSettingsService by lazy { ARouter.getInstance().navigation(KLineSettingsService::class.java) }
    private val popupWindow =
            PopupWindow(context).apply {
                val contentView = LayoutInflater.from(context).inflate(R.layout.stockmarket_popup_stockdetail_chartdata_switch_layout, null)
                setContentView(contentView)
                width =  ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                // A background drawable, together with outside-touchable and focusable, lets
                // outside taps and back presses close the popup.
                setBackgroundDrawable(ColorDrawable())
                isFocusable = true

                contentView.findViewById<RecyclerView>(R.id.recyclerView).also { recyclerView ->
                    val adapter = InnerRvAdapter().apply {
                        setOnItemClickListener { _, _, position ->
                            data.getOrNull(position)?.also {
                                // Tapping the already selected item skips the text update and the
                                // callback, but the popup is still dismissed below.
                                if (it != selectedTab) {
                                    selectedTab = it
                                    (anchorView as? TextView)?.also { tvType ->
                                        tvType.text = selectedTab.typeName
                                    }
                                    itemClickBlock.invoke(selectedTab)
                                }
                            }
                            dismiss()
                        }
                    }
                    // Initial fill; refreshView replaces this data on every show().
                    adapter.replaceData(if (isKline) getKLineSubChartTypes() else KLineSubChartEnum.minuteSubChartArr)
                    recyclerView.adapter = adapter
                    recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(contentView.context).color(ContextCompat.getColor(contentView.context, R.color.color_10W1)).margin(ScreenUtils.dp2px(15f)).size(2).build())
                }
            }

    fun show() {
        refreshView()
        anchorView?.also {
            val locationArr = IntArray(2)
            it.getLocationInWindow(locationArr)
            // Anchor in the lower half of the screen: show the popup above it with the bottom arrow
            if (locationArr[1] > ScreenUtils.getScreenHeight(context) / 2) {
                val list = if (isKline) getKLineSubChartTypes() else KLineSubChartEnum.minuteSubChartArr
                popupWindow.contentView?.findViewById<View>(R.id.ivTopJiantou)?.visibility = View.GONE
                popupWindow.contentView?.findViewById<View>(R.id.ivBottomJiantou)?.visibility = View.VISIBLE
                // Shifts the popup up past the anchor's height plus 10dp plus 40dp per row. For
                // example, 5 rows gives a y offset of -(height + dp2px(210)), so the popup sits
                // just above the anchor.
                popupWindow.showAsDropDown(it, ScreenUtils.dp2px(5f), -it.height-ScreenUtils.dp2px(10f+list.size*40f))
            } else {
                popupWindow.contentView?.findViewById<View>(R.id.ivTopJiantou)?.visibility = View.VISIBLE
                popupWindow.contentView?.findViewById<View>(R.id.ivBottomJiantou)?.visibility = View.GONE
                // Below the anchor, 5dp right and pulled up 8dp so the top arrow meets the anchor.
                popupWindow.showAsDropDown(it, ScreenUtils.dp2px(5f), -ScreenUtils.dp2px(8f))
            }
        }
    }

    /**
     * Maps each saved setting through translateEnum. If the service or its settings are null,
     * every enum value is listed instead.
     */
    private fun getKLineSubChartTypes(): List<KLineSubChartEnum> {
        return klineSettingsService?.klineSubChartSettings?.map{
            KLineSubChartEnum.translateEnum(it)
        } ?: KLineSubChartEnum.values().toList()
    }

    /**
     * Reloading on each show picks up changed K-line settings and rebinds rows, so the highlight
     * follows the current selectedTab.
     */
    private fun refreshView() {
        popupWindow.contentView?.findViewById<RecyclerView>(R.id.recyclerView)?.also {
            (it.adapter as? InnerRvAdapter)?.also { adapter ->
                adapter.replaceData(if (isKline) getKLineSubChartTypes() else KLineSubChartEnum.minuteSubChartArr)
            }
        }
    }

    /**
     * Inner class so convert can read the wrapper's selectedTab and context.
     */
    private inner class InnerRvAdapter : BaseQuickAdapter<KLineSubChartEnum, BaseViewHolder>(R.layout.stockmarket_item_more_chart_type_layout) {
        override fun convert(helper: BaseViewHolder, item: KLineSubChartEnum) {
            helper.setText(R.id.tvChartType, item.typeName)
            if (item == selectedTab) {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_B13))
            } else {
                helper.setTextColor(R.id.tvChartType, ContextCompat.getColor(context, R.color.color_W1))
            }
        }
    }

}

/*
 * Renders a hot-stock card into a holder view. setContent clears the stock container, shows the
 * update time, then either adds a centered placeholder text when the list is null or empty, or
 * adds one inflated row per stock built by createItemView. Each row shows the name, the change
 * percent with its color and arrow, the report title and a free-read marker. Tapping the name
 * routes to stock detail by ticker; tapping the title routes to report detail by id and sends a
 * tracking event with the row's index.
 */
package com.calnetor.iia.report.main.recommend.holders

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.HotStockBean
import com.calnetor.iia.report.main.recommend.model.HotStockCardBean
import com.calnetor.iia.report.utils.ReportTrackUtils

class HotStockHolder(context: Context, view: View) : BaseHolder<MultiItemEntity>(context, view) {
    override fun setContent(context: Context, bean: MultiItemEntity) {
        val container = layoutView?.findViewById<LinearLayout>(R.id.ll_stock_container)
        // Clearing comes first because a holder is bound again and again; without it, rows from an
        // earlier bean would pile up. It runs even when the bean is not a HotStockCardBean, which
        // leaves the container empty.
        container?.removeAllViews()
        if (bean is HotStockCardBean) {
            val tvTime = layoutView?.findViewById<TextView>(R.id.tv_time)
            tvTime?.text = "更新于" + bean.updateTimeStr
            val stockList = bean.stockList
            // isNullOrEmpty smart-casts stockList to non-null, so the else branch can index it
            // directly.
            if (stockList.isNullOrEmpty()) {
                val textView = TextView(context)
                textView.text = "暂无数据"
                // A fixed 60dp height, converted to pixels, keeps the empty card from collapsing
                // whatever the screen density.
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(60f)
                )
                textView.textSize = 14f
                textView.setTextColor(
                    ContextCompat.getColor(
                        Utils.getContext(),
                        R.color.color_H5
                    )
                )
                textView.gravity = Gravity.CENTER
                container?.addView(textView)
            } else {
                for (index in stockList.indices) {
                    val item = stockList[index]
                    // createItemView only runs when container is non-null, because the argument of
                    // a safe call is evaluated only after the receiver check passes. The index is
                    // zero-based and is later passed to the click tracking.
                    container?.addView(createItemView(item, container, index))
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false so that only setContent adds the row. Each view lookup is
     * null-checked, so a layout that lacks one of these ids just skips that part.
     */
    private fun createItemView(stockBean: HotStockBean, containerView: LinearLayout,  position: Int): View {
        val view = LayoutInflater.from(containerView.context)
            .inflate(R.layout.report_item_hot_stock_cell_layout, containerView, false)
        val tvStock = view.findViewById<TextView>(R.id.tv_stock)
        if (tvStock != null){
            tvStock.text = stockBean.secShortName
            //打开股详
            tvStock.setOnClickListener {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker", stockBean.ticker)
                    .navigation()
            }
        }
        val tvPct = view.findViewById<TextView>(R.id.tv_chgPct)
        if (tvPct != null) {
            // The color is set only when it is non-null; otherwise the freshly inflated row keeps
            // the layout's own color.
            stockBean.chgPctColor?.let {
                tvPct.setTextColor(it)
            }
            tvPct.text = stockBean.chgPctStr

            val icArrow =
                ContextCompat.getDrawable(Utils.getContext(), stockBean.arrowIcon)
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first; otherwise it would have no area to draw in.
            icArrow?.setBounds(
                0,
                0,
                icArrow.minimumWidth,
                icArrow.minimumHeight
            )
            tvPct.setCompoundDrawables(icArrow, null, null, null)
        }
        val tvReport = view.findViewById<TextView>(R.id.tv_report)
        if (tvReport != null) {
            tvReport.text = stockBean.title
            //打开报告详情
            tvReport.setOnClickListener {
                ARouter.getInstance().build("/outreport/detail")
                    .withString("id", stockBean.reportId.toString())
                    .navigation()
                // Tracking runs after navigation starts and uses the row index, e.g. 0 for the
                // first stock.
                ReportTrackUtils.clickReportHotStockTrack(stockBean.reportId, position)
            }
        }

        val tvFree: View? = view.findViewById<View>(R.id.tv_free_read)
        // Comparing with true treats a null vip as false. INVISIBLE keeps the view's space, so
        // rows stay aligned whether or not the marker shows.
        tvFree?.visibility = if (stockBean.vip == true) View.VISIBLE else View.INVISIBLE
        return view
    }
}

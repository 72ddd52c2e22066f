/*
 * Displays an industry report card with a header showing title and time, a list of reports, and a
 * button that opens a report feed. The list gets its inner adapter once in onViewCreated, and each
 * later onDataChanged pushes the bean's report items into that adapter through setData. Tapping a
 * row opens the report detail, tapping the industry label opens the industry plate detail, and
 * tapping a stock chip opens that stock's detail, each through a router path.
 */
package com.calnetor.irr.selfstock.monitor.main.card.report

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard
import com.google.android.flexbox.FlexboxLayout

/**
 * @ClassName IndustryReportCard
 */
class IndustryReportCard(context: Context) : BaseMonitorCard(context){
    override fun getLayout(): Int {
        return R.layout.selfstock_card_industry_report_layout
    }

    override fun onViewCreated(view: View?) {
        findViewById<RecyclerView>(R.id.rv_report)?.let { rv ->
            if(rv.adapter == null){
                rv.layoutManager = LinearLayoutManager(context)
                val innerAdapter = InnerRvAdapter().apply {
                    // A row without a report id does nothing when tapped.
                    setOnItemClickListener { adapter, view, position ->
                        getItem(position)?.reportId?.let {
                            ARouter.getInstance().build("/outreport/detail").withLong("id", it).navigation()
                        }
                    }
                    // Only the industry label is registered as a child click target in convert, so
                    // this fires only for that label.
                    setOnItemChildClickListener { adapter, view, position ->
                        getItem(position)?.let { info ->
                            if(info.level != 1 && info.industryId.isNotEmpty()){
                                // Items at level 1 and items with an empty industry id get no
                                // navigation.
                                ARouter.getInstance()
                                    .build("/market/plate/detail")
                                    .withString("id", info.industryId)
                                    .withString("type", "industry")
                                    .withString("market", info.industry)
                                    .navigation()
                            }
                        }

                    }
                }
                rv.adapter = innerAdapter
            }

        }
    }

    override fun destroy() {
    }

    override fun onDataChanged(bean: MonitorBean) {
        // Beans meant for any other card type are ignored.
        if(bean.type != EMonitorCard.INDUSTRY_REPORT.key){
            return
        }
        // A bean without report info leaves the card unchanged; otherwise the bean's title and
        // date are written onto the info object itself before binding.
        bean.industryReportCardInfo?.let{ info ->
            info.title = bean.title
            info.timeStr = bean.date
            setData(info)
        }
    }

    /**
     * Relies on rootView and on the adapter set up in onViewCreated; if the list has no
     * InnerRvAdapter, the items are not shown. A null itemList is passed straight to setNewData.
     */
    fun setData(cardInfo: IndustryReportCardInfo){
        rootView?.let{ root ->
            root.findViewById<TextView>(R.id.tv_title)?.let {
                it.text = cardInfo.title
                // Bounds must be set here because setCompoundDrawables uses the drawable's
                // existing bounds.
                ContextCompat.getDrawable(it.context, R.drawable.selfstock_ic_industry_report)?.let { drawable ->
                    drawable.setBounds(0,0, drawable.minimumWidth, drawable.minimumHeight)
                    it.setCompoundDrawables(drawable, null, null, null)
                }
            }
            root.findViewById<TextView>(R.id.tv_time)?.text = cardInfo.timeStr
            root.findViewById<RecyclerView>(R.id.rv_report)?.let {
                ((it.adapter) as? InnerRvAdapter)?.setNewData(cardInfo.itemList)
            }
            // The click listener is replaced on every setData call, so only one is attached at a
            // time.
            root.findViewById<View>(R.id.btn_jump)?.setOnClickListener {
                ARouter.getInstance().build("/feed/column/list").withString("keyword", "行业深度报告").navigation()
            }
        }

    }

    //----------------inner RV adapter----------------
    private class InnerRvAdapter(layoutResId: Int = R.layout.selfstock_item_industry_report_layout)
        : BaseQuickAdapter<IndustryReportCardInfo.ReportInfo, BaseViewHolder>(layoutResId) {


        /**
         * The industry label is registered as a child click view, which sends its taps to the
         * card's child click listener instead of the row listener.
         */
        override fun convert(helper: BaseViewHolder, item: IndustryReportCardInfo.ReportInfo) {
            helper.setText(R.id.tv_industry, item.industry)
                .setText(R.id.tv_level, item.ratingStr)
                .setText(R.id.tv_report, item.report)
                .addOnClickListener(R.id.tv_industry)
            helper.getView<TextView>(R.id.tv_industry)?.let {
                val borderWidth = ScreenUtils.dp2px(2F)
                val drawableSize = ScreenUtils.dp2px(10F)
                // A new ring marker is built on every bind: a 10dp oval with a translucent fill
                // and a 2dp border.
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setSize(drawableSize, drawableSize)
                    setColor(Color.parseColor("#1AFFB200"))
                    setBounds(0, 0, drawableSize, drawableSize)
                }
                // Level 1 gets one color and every other level gets another; the same color is
                // used for the ring border and the label text.
                val color = if(item.level == 1){
                    Color.parseColor("#FF950A")
                }else{
                    Color.parseColor("#3D7DFF")
                }
                drawable.setStroke(borderWidth, color)
                it.setCompoundDrawables(drawable,null, null, null)
                it.setTextColor(color)
            }
            helper.getView<FlexboxLayout>(R.id.fl_stocks)?.let {fl ->
                if(item.stocks != null && item.stocks.isNotEmpty()){
                    // Chips are cleared first because a recycled holder may still carry chips from
                    // an earlier item.
                    fl.removeAllViews()
                    fl.visibility = View.VISIBLE
                    val margin = ScreenUtils.dp2px(5F)
                    // Each pair's first value becomes the chip text, and its second value is
                    // passed as the ticker when the chip is tapped.
                    item.stocks.forEach { data ->
                        val textView = AppCompatTextView(fl.context).apply {
                            text = data.first
                            textSize = 16F
                            setTextColor(ContextCompat.getColor(fl.context, R.color.color_B13))
                            layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                                setMargins(margin, margin, margin, margin)
                            }
                            setOnClickListener {
                                ARouter.getInstance().build("/stock/detail").withString("ticker", data.second).navigation()
                            }

                        }
                        fl.addView(textView)
                    }
                }else{
                    // A null or empty stock list hides the chip area entirely.
                    fl.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Shows a stock's top ten holders as a ranked list with a progress bar per row, with two tabs that
 * switch between the FLOW_SH and SH holder lists. onViewCreated binds the views and click
 * handlers, and attach supplies the stock, the F10BriefViewModel and the lifecycle owner, then
 * starts observing top10SHResource. A request goes out on the first visible() call and again on
 * each tab switch, always for the current selectedType. The observer is the only place that fills
 * the list, so requests and display are linked only through the view model's LiveData.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.SimpleSeekView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.growingio.android.sdk.autoburry.VdsAgent

import java.util.Locale

import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

/**
 * 十大股东及占比
 */
class Top10HoldersCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : BaseStatusCardView(context, attrs) {

    private var tvTab1: SkinCompatTextView? = null
    private var tvTab2: SkinCompatTextView? = null
    private var rvTop10: RecyclerView? = null
    private var tvDate: SkinCompatTextView? = null
    private var emptyView: SkinCompatTextView? = null
    private var rvAdapter: InnerAdapter? = null
    /**
     * Makes visible() send the first request only once; later fetches come only from tab switches.
     */
    private var alreadyRequest = false
    /**
     * The holder type sent with each request; tvTab1 stands for FLOW_SH and tvTab2 for SH, and
     * only the tab clicks change it.
     */
    private var selectedType: Top10HoldersEnum = Top10HoldersEnum.FLOW_SH
    private var stockBean: StockBean? = null

    /**
     * Both are null until attach is called, so requests and observing do nothing before then.
     */
    private var viewModel: F10BriefViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_f10_top10_holders_layout
    }

    override fun onViewCreated(contentView: View?) {
        // With no content view every view field stays null, and every later use goes through a
        // safe call, so the card stays blank rather than failing.
        if (contentView == null) return

        tvTab1 = contentView.findViewById(R.id.tvTab1)
        tvTab2 = contentView.findViewById(R.id.tvTab2)
        rvTop10 = contentView.findViewById(R.id.rvTop10)
        tvDate = contentView.findViewById(R.id.tvDate)
        emptyView = contentView.findViewById(R.id.emptyView)

        tvTab1?.setOnClickListener {
            // Acts only when the other tab is active, so tapping the tab that is already selected
            // neither restyles anything nor sends a request.
            if (selectedType == Top10HoldersEnum.SH) {
                selectedType = Top10HoldersEnum.FLOW_SH
                tvTab1?.apply {
                    textSize = 18f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextColor(resolveColor(context, "stockmarket_short_elves_text"))
                }

                tvTab2?.apply {
                    textSize = 14f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    setTextColor(resolveColor(context, "tc_50w1_a5a5a5"))
                }

                // The reply arrives through the top10SHResource observer, which replaces the list.
                requestNetData()
            }
        }
        tvTab2?.setOnClickListener {
            if (selectedType == Top10HoldersEnum.FLOW_SH) {
                selectedType = Top10HoldersEnum.SH
                tvTab1?.apply {
                    textSize = 14f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    setTextColor(resolveColor(context, "tc_50w1_a5a5a5"))
                }

                tvTab2?.apply {
                    textSize = 18f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextColor(resolveColor(context, "stockmarket_short_elves_text"))
                }

                requestNetData()
            }
        }

        rvTop10?.apply {
            layoutManager = LinearLayoutManager(context)
            // Reuses an existing adapter, so the list it holds is kept if the views are bound
            // again.
            if (rvAdapter == null) {
                rvAdapter = InnerAdapter()
            }
            adapter = rvAdapter
        }

        tvDate?.let { dateView ->
            RxJavaUtils.viewClick(dateView) {
                ARouter.getInstance()
                        .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stockf/holder?tab=ten&ticker=${stockBean?.code}"))
                        .navigation()
                StockMarketTrackUtils.clickF10CardHeaderTrack("十大(流通)股东")
            }
        }
    }

    /**
     * Must be called for requests to carry a stock code; it also registers the observer.
     */
    fun attach(stockBean: StockBean?, viewModel: F10BriefViewModel?, lifecycleOwner: LifecycleOwner?) {
        this.stockBean = stockBean
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        initSubscribe()
    }

    private fun initSubscribe() {
        // Without a lifecycle owner nothing is observed, so replies never reach the list.
        lifecycleOwner ?: return
        viewModel?.top10SHResource?.observe(lifecycleOwner!!) { top10Bean ->
            if (top10Bean == null || top10Bean.list.isNullOrEmpty()) {
                emptyView?.visibility = View.VISIBLE
                rvTop10?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                rvTop10?.visibility = View.VISIBLE

                tvDate?.text = IiaTimeManager.format(Locale.CHINA,
                        "yyyy-MM-dd", top10Bean.date)
                rvAdapter?.dataList?.apply {
                    this.clear()
                    addAll(top10Bean.list.map {
                        // Converts the percentage to a whole progress value via number2Round; if
                        // that throws, it falls back to truncating, so 12.6 becomes 12.
                        val intProgress = try {
                            NumberFormatUtils.number2Round(it.holdPctInFloat, true).toInt()
                        } catch (e: Exception) {
                            it.holdPctInFloat.toInt()
                        }
                        // The title joins the percentage and the holder name, for example "12.6%-"
                        // followed by the name.
                        Top10HoldersViewBean("${it.holdPctInFloat}%-${it.shName}", intProgress)
                    }.toMutableList())
                }
                // A full refresh, because the whole list was replaced.
                rvAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the first request once, and logs an exposure event every time the card is visible.
     */
    override fun visible() {
        super.visible()
        if (!alreadyRequest) {
            requestNetData()
            alreadyRequest = true
        }

        if (this.isVisible()) {
            StockMarketTrackUtils.exposureF10CardTrack("十大(流通)股东")
        }
    }

    override fun destroy() {
    }

    private fun requestNetData() {
        // Nothing is sent until attach has supplied a stock; otherwise it asks for the current
        // selectedType with the stock's code.
        stockBean?.let {
            viewModel?.requestTop10ShareHoldersInfo(selectedType, it.code)
        }
    }

    private fun resolveColor(context: Context, colorStr: String): Int {
        return SkinColorUtils.getSkinColor(context, colorStr)
    }

    /**
     * The outer class clears and refills dataList directly and then notifies the adapter.
     */
    private class InnerAdapter(val dataList: MutableList<Top10HoldersViewBean> = mutableListOf())
        : RecyclerView.Adapter<InnerAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.stockmarket_item_top10_holders_layout, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // A position outside the list leaves the holder as it is.
            val itemBean = dataList.getOrNull(position)
            itemBean ?: return

            holder.tvRankName?.text = itemBean.title
            holder.svSeekView?.setProgress(itemBean.progress)

            // The first three rows get rank icons. Every branch sets the visibility, because
            // recycled holders would otherwise keep an icon from an earlier row. INVISIBLE keeps
            // the icon's space, so the names stay aligned across rows.
            when (position) {
                0 -> {
                    holder.ivRank?.setImageResource(R.drawable.stockmarket_ic_rank1)
                    holder.ivRank?.visibility = View.VISIBLE
                }
                1 -> {
                    holder.ivRank?.setImageResource(R.drawable.stockmarket_ic_rank2)
                    holder.ivRank?.visibility = View.VISIBLE
                }
                2 -> {
                    holder.ivRank?.setImageResource(R.drawable.stockmarket_ic_rank3)
                    holder.ivRank?.visibility = View.VISIBLE
                }
                else -> {
                    holder.ivRank?.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The fields are nullable, so binding skips any view the item layout does not contain.
         */
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvRankName: SkinCompatTextView? = itemView.findViewById(R.id.tvRankName)
            val svSeekView: SimpleSeekView? = itemView.findViewById(R.id.svSeekView)
            val ivRank: SkinCompatImageView? = itemView.findViewById(R.id.ivRank)
        }

    }

    /**
     * A single row as shown: the display title and the whole-number progress for the bar.
     */
    data class Top10HoldersViewBean(
            val title: String,
            val progress: Int
    )

}

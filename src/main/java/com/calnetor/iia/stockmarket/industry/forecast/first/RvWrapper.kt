/*
 * Shows a list of CellBean rows in three layouts: a title header, content cards and a footer. The
 * layout and holder for each row come from the viewType the bean carries, with content as the
 * fallback. The base wrapper drives each row: getItemViewType picks the type, createItemView
 * inflates the matching layout, createItemHolder builds the holder, and the holder's setContent
 * fills in its views. Content holders keep the last bound bean, so click listeners set up once in
 * init route with the current row's fields through ARouter.
 */
package com.calnetor.iia.stockmarket.industry.forecast.first

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R

class RvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<CellBean>) :
        BaseRecyclerWrapper<CellBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        // The list background is color_H1, and the transparent 10dp dividers below let it show
        // through as gaps between rows.
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_H1))
        // ScreenUtils.dp2px turns the 10dp divider size into pixels, so the gap scales with screen
        // density.
        recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                        .color(ContextCompat.getColor(context, R.color.transparent))
                        .size(ScreenUtils.dp2px(10f))
                        .build()
        )
    }

    override fun getItemViewType(position: Int, data: CellBean?): Int {
        // A null bean, or a bean whose viewType is null, maps to CONTENT, so such rows are drawn
        // as content cards.
        return data?.viewType?.type ?: TypeEnum.CONTENT.type
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        // Any view type other than the three listed inflates the content layout.
        val layoutRes = when(viewType) {
            TypeEnum.TITLE.type -> R.layout.stockmarket_item_industry_forecast_header
            TypeEnum.CONTENT.type -> R.layout.stockmarket_item_industry_forecast
            TypeEnum.ANNOUNCE.type -> R.layout.stockmarket_item_industry_forecast_footer
            else -> R.layout.stockmarket_item_industry_forecast
        }
        // attachToRoot is false because the RecyclerView attaches item views itself. The parent is
        // still passed so that the layout params from the XML root apply.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false)
    }

    override fun createItemHolder(context: Context?, itemView: View?, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<CellBean>? {
        // Without a context or an item view, no holder is built and null is returned.
        if (context == null || itemView == null) {
            return null
        }

        return when (viewType) {
            TypeEnum.TITLE.type -> TitleHolder(context, itemView)
            TypeEnum.CONTENT.type -> ContentHolder(context, itemView)
            // The footer layout needs no data from the bean, so this holder's setContent does
            // nothing.
            TypeEnum.ANNOUNCE.type -> object : BaseHolder<CellBean>(context, itemView) {
                override fun setContent(context: Context?, data: CellBean?) {
                }
            }
            else -> null
        }
    }

    /**
     * Header row: it shows the bean's title, and its more button opens the industry history route,
     * which needs no row data.
     */
    class TitleHolder(context: Context, itemView: View) : BaseHolder<CellBean>(context, itemView) {
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
        private val tvMore by lazy { itemView.findViewById<TextView>(R.id.tvMore) }
        override fun setContent(context: Context?, data: CellBean?) {
            data?.let {
                tvTitle.text = it.title
            }
        }

        /**
         * The click handler is registered once per holder, not on each bind. Reading tvMore here
         * triggers its lazy lookup.
         */
        init {
            RxJavaUtils.viewClick(tvMore) {
                ARouter.getInstance()
                        .build("/rotation/industry/history")
                        .navigation()
            }
        }

    }

    /**
     * Content card for one industry: title, score, three sub-scores each colored from the bean,
     * and a description.
     */
    class ContentHolder(context: Context, itemView: View) : BaseHolder<CellBean>(context, itemView) {
        private val container by lazy { itemView.findViewById<View>(R.id.container) }
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
        private val tvScore by lazy { itemView.findViewById<TextView>(R.id.tvScore) }
        private val tvMore by lazy { itemView.findViewById<TextView>(R.id.tvMore) }
        private val tvBasic by lazy { itemView.findViewById<TextView>(R.id.tvBasic) }
        private val tvFund by lazy { itemView.findViewById<TextView>(R.id.tvFund) }
        private val tvTech by lazy { itemView.findViewById<TextView>(R.id.tvTech) }
        private val tvDesc by lazy { itemView.findViewById<TextView>(R.id.tvDesc) }

        /**
         * Holds the last bean passed to setContent. The click handlers in init read it when
         * clicked, so a recycled holder routes with its current row. It is null until the first
         * bind and again after a bind with null, and in both cases clicks do nothing.
         */
        private var dataBean :CellBean? = null

        override fun setContent(context: Context?, data: CellBean?) {
            dataBean = data
            data?.let {
                tvTitle.text = it.title
                tvScore.text = it.point
                tvBasic.text = it.basic
                tvFund.text = it.fund
                tvTech.text = it.tech
                // The bean's colors are color resource ids resolved here. With a null context the
                // texts still update, but the colors are left unchanged.
                if (context != null) {
                    tvBasic.setTextColor(ContextCompat.getColor(context, it.basicColor))
                    tvFund.setTextColor(ContextCompat.getColor(context, it.fundColor))
                    tvTech.setTextColor(ContextCompat.getColor(context, it.techColor))
                }
                tvDesc.text = it.detail
            }
        }

        init {
            // A title click opens the plate detail page, passing the ticker as id, type fixed to
            // industry and the title as market.
            RxJavaUtils.viewClick(tvTitle) {
                dataBean?.run {
                    ARouter.getInstance()
                            .build("/market/plate/detail")
                            .withString("id", this.ticker)
                            .withString("type", "industry")
                            .withString("market", this.title)
                            .navigation()
                }
            }
            // Clicks on more, on the score and on the container all open the same industry detail
            // route. Each passes industry, ticker, point as score, and the update date.
            RxJavaUtils.viewClick(tvMore) {
                dataBean?.let {
                    ARouter.getInstance()
                            .build("/rotation/industry/detail")
                            .withString("industry", it.industry)
                            .withString("ticker", it.ticker)
                            .withString("score", it.point)
                            .withString("updateDate", it.updateDate)
                            .navigation()
                }
            }
            RxJavaUtils.viewClick(tvScore) {
                dataBean?.let {
                    ARouter.getInstance()
                            .build("/rotation/industry/detail")
                            .withString("industry", it.industry)
                            .withString("ticker", it.ticker)
                            .withString("score", it.point)
                            .withString("updateDate", it.updateDate)
                            .navigation()
                }
            }
            RxJavaUtils.viewClick(container) {
                dataBean?.let {
                    ARouter.getInstance()
                            .build("/rotation/industry/detail")
                            .withString("industry", it.industry)
                            .withString("ticker", it.ticker)
                            .withString("score", it.point)
                            .withString("updateDate", it.updateDate)
                            .navigation()
                }
            }
        }
    }
}

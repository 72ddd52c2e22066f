/*
 * Drives the title bar of a market detail page: it shows the title, wires the back and search
 * buttons, and switches a trade-time line between a collapsed and an expanded form as the app bar
 * scrolls. attach must be called to install the click handlers and the scroll listener. Setting
 * viewModel subscribes to its trend LiveData, whose non-null values reach bindData. bindData
 * caches the latest data and re-renders it in the current collapse state. The scroll listener and
 * bindData share marketViewCollapse, so scroll changes and data updates both render through
 * setCollapseStatus with the same state.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.DetailPageEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.google.android.material.appbar.AppBarLayout
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView
import kotlin.math.abs

open class DetailTitleBarWrapper(
    protected val rootView: View,
    protected val detailEnum: DetailPageEnum,
    private val title: String? = ""
) {

    /**
     * Each view is looked up nullably and every use is null-safe, so a layout lacking any of these
     * ids simply skips that part.
     */
    private val ivNavBack: SkinCompatImageView? = rootView.findViewById(R.id.ivNavBack)
    private val ivNavSearch: SkinCompatImageView? = rootView.findViewById(R.id.ivNavSearch)
    private val tvTag1: SkinCompatTextView? = rootView.findViewById(R.id.tvTag1)
    private val tvTag2: SkinCompatTextView? = rootView.findViewById(R.id.tvTag2)
    private val tvTradeTime: SkinCompatTextView? = rootView.findViewById(R.id.tvTradeTime)
    private val tvNavTitle: SkinCompatTextView? = rootView.findViewById(R.id.tvNavTitle)

    var stockBean: StockBean? = null

    private var marketViewCollapse = false

    /**
     * Scroll threshold for collapsing: the measured market info view height, or 126dp when that
     * view is absent. Being lazy, it is first read inside the offset listener, after layout has
     * run.
     */
    private val marketViewHeight: Int by lazy {
        val view = rootView.findViewById<View>(R.id.marketInfoView)
        view?.height ?: ScreenUtils.dp2px(126f)
    }

    var viewModel: TransactionTrendViewModel? = null
        set(value) {
            // The root view's context is cast to FragmentActivity and used as the lifecycle owner,
            // so the view must sit in a FragmentActivity or this cast throws; null updates are
            // ignored.
            value?.transactionTrendLiveData?.observe(rootView.context as FragmentActivity,
                {
                    it?.let {
                        bindData(it)
                    }
                })
            field = value
        }

    private var marketInfo: TransactionTrendView.DataBean? = null

    open fun attach(bean: StockBean?): DetailTitleBarWrapper {
        this.stockBean = bean
        refreshTitleName(stockBean?.code, stockBean?.name)
        ivNavBack?.let {
            RxJavaUtils.viewClick(it) {
                (rootView.context as? Activity)?.finish()
            }
        }
        ivNavSearch?.let {
            RxJavaUtils.viewClick(it) {
                ARouter.getInstance()
                    .build("/selfstock/search")
                    .withString("themeColor", EThemeColor.DARK.name)
                    .withBoolean("hasAiScan", true)
                    .navigation()
                Tracking.INSTANCE.helper.clickTrack(
                    ClickTrackInfo.Builder().setModuleId(
                        when (detailEnum) {
                            DetailPageEnum.STOCK_DETAIL -> 8L
                            DetailPageEnum.INDEX_DETAIL -> 9L
                            DetailPageEnum.PLATE_DETAIL -> 10L
                        }
                    ).setPageId(1).setName("搜索").setClickId(1).build()
                )
            }
        }

        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (marketViewCollapse) {
                if (abs(verticalOffset) < marketViewHeight) {
                    marketViewCollapse = false
                    setCollapseStatus(false)
                }
            } else {
                if (abs(verticalOffset) >= marketViewHeight) {
                    marketViewCollapse = true
                    setCollapseStatus(true)
                }
            }
        }
        return this
    }

    open fun bindData(dataBean: TransactionTrendView.DataBean?) {
        marketInfo = dataBean
        // Re-renders with the current scroll state, so new data arriving while collapsed shows the
        // price form straight away.
        setCollapseStatus(marketViewCollapse)
    }

    private fun setCollapseStatus(isCollapse: Boolean) {
        // Both tags are hidden first, so in the collapsed form, or when the data has no tag list,
        // they stay hidden.
        tvTag1?.visibility = View.GONE
        tvTag2?.visibility = View.GONE
        val marketInfo = marketInfo?.originalData
        if (isCollapse) {
            // With no data yet, placeholder dashes are shown in the layout of the collapsed price
            // text.
            if (marketInfo == null) {
                tvTradeTime?.text = "--(-- --)"
            } else {
                tvTradeTime?.apply {
                    text = buildString {
                        append(NumberFormatUtils.number2Round(marketInfo.lastPrice))
                        append('（')
                        append(NumberFormatUtils.number2Round(marketInfo.change))
                            .append(' ')
                            .append(if (marketInfo.change > 0) "+" else "")
                            .append(NumberFormatUtils.number2StringWithPercent(marketInfo.changePct))
                        append('）')
                    }
                    setTextColor(
                        when {
                            marketInfo.change > 0 -> {
                                SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                            }
                            marketInfo.change < 0 -> {
                                SkinColorUtils.getSkinColor(context, "tc_market_die")
                            }
                            else -> {
                                SkinColorUtils.getSkinColor(context, "tc_market_default")
                            }
                        }
                    )
                }
            }
        } else {
            if (marketInfo == null) {
                tvTradeTime?.text = "-- -- --"
            } else {
                marketInfo.tagList?.let {
                    if (it.isNotEmpty()) {
                        // Any tag containing "通" is shortened to that single character. Only the
                        // first two tags are shown, in tvTag1 and tvTag2, and any further ones are
                        // ignored.
                        it.map { tag ->
                            if (tag.contains("通")) "通" else tag
                        }.forEachIndexed { index, tag ->
                            when (index) {
                                0 -> {
                                    tvTag1?.visibility = View.VISIBLE
                                    tvTag1?.text = tag
                                }
                                1 -> {
                                    tvTag2?.visibility = View.VISIBLE
                                    tvTag2?.text = tag
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        tvTag1?.visibility = View.GONE
                        tvTag2?.visibility = View.GONE
                    }
                }
                tvTradeTime?.apply {
                    setTextColor(SkinColorUtils.getSkinColor(context, "tc_50w1_a5a5a5"))
                    text = buildString {
                        append(marketInfo.status ?: "")
                        append(' ')
                        // A date exactly 10 characters long is cut to its last five characters,
                        // taken from index 5 through 9; any other length is shown unchanged.
                        append(
                            if (marketInfo.date.length == 10) marketInfo.date.subSequence(5, 10)
                            else marketInfo.date
                        )
                        append(' ')
                        append(marketInfo.time)
                    }
                }
            }
        }
    }

    /**
     * For stock and index pages the title is "name(code)", with "--" standing in for a missing
     * name or code. Plate pages ignore both arguments and use the constructor title, or "--" when
     * it is blank.
     */
    protected fun refreshTitleName(code: String?, name: String?) {
        tvNavTitle?.text = when (detailEnum) {
            DetailPageEnum.STOCK_DETAIL, DetailPageEnum.INDEX_DETAIL -> {
                buildString {
                    append(name ?: "--").append('(').append(code ?: "--").append(')')
                }
            }
            DetailPageEnum.PLATE_DETAIL -> {
                if (title.isNullOrBlank()) "--" else title
            }
        }
    }
}

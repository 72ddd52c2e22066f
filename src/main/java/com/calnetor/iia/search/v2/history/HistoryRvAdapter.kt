/*
 * Binds the search-history screen's mixed rows: a header with a clear button, a flow of past
 * keywords, keyword suggestions, related stocks and orgs, and section titles. Keyword chips sit in
 * an AutoFlowLayout. On the first pre-draw pass the adapter measures how many chips fit in three
 * and six lines, trims the list to that, and appends a "more" chip that toggles between collapsed
 * and expanded views. srcHistoryList and the two display counts are shared between the pre-draw
 * pass and the click handler; until a pass has run, both counts are Int.MAX_VALUE, which
 * getHistoryList treats as no limit.
 */
package com.calnetor.iia.search.v2.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.AutoFlowLayout
import com.calnetor.iia.module_common.view.FlowAdapter
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.history.model.HistoryCellEnum
import com.calnetor.iia.search.v2.history.model.HistoryContentModel
import com.calnetor.iia.search.v2.history.model.HistoryHeaderModel
import com.calnetor.iia.search.v2.history.model.HistoryItemModel
import com.calnetor.iia.search.v2.history.model.KeywordModel
import com.calnetor.iia.search.v2.history.model.RelativeOrgModel
import com.calnetor.iia.search.v2.history.model.RelativeSectionModel
import com.calnetor.iia.search.v2.history.model.RelativeStockModel

/**
 * The list starts with a single header item, so the clear button shows even before any content is
 * set.
 */
class HistoryRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        listOf(HistoryHeaderModel())) {

    var historyItemClickListener: ((item: HistoryItemModel, itemView: View?) -> Unit)? = null
    private var srcHistoryList: List<HistoryItemModel>? = null // 需要显示的历史搜索列表信息

    /**
     * Chip counts measured for three and six lines; they are read by the more-chip toggle.
     */
    private var displayCountMaxWith3 = Int.MAX_VALUE
    private var displayCountMaxWith6 = Int.MAX_VALUE
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * Each HistoryCellEnum ordinal maps to a layout. Stock and org rows share one layout, and org
     * rows hide the groups text and the add button.
     */
    init {
        addItemType(HistoryCellEnum.HISTORY_HEADER.ordinal, R.layout.search_item_history_header_layout)
        addItemType(HistoryCellEnum.HISTORY_CONTENT.ordinal, R.layout.search_item_history_content_layout)
        addItemType(HistoryCellEnum.KEYWORD.ordinal, R.layout.search_item_keyword)
        addItemType(HistoryCellEnum.HOT.ordinal, R.layout.search_item_hot_recommend_layout)

        addItemType(HistoryCellEnum.RELATIVE_STOCK.ordinal, R.layout.search_item_add_stock_layout)
        addItemType(HistoryCellEnum.RELATIVE_ORG.ordinal, R.layout.search_item_add_stock_layout)

        addItemType(HistoryCellEnum.RELATIVE_SECTION.ordinal, R.layout.search_item_relative_search_section)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item is HistoryHeaderModel) {
            helper.addOnClickListener(R.id.ivClearHistory)
        } else if (item is HistoryContentModel) {
            // Rebinding stops here when the first keyword of the incoming list equals the stored
            // one, so only a change at the head rebuilds the flow. A null stored list or null
            // keyword never matches.
            if (equals(srcHistoryList?.getOrNull(0), item.keyList?.getOrNull(0))) {
                return
            }
            srcHistoryList = item.keyList

            val llContainer = helper.getView<AutoFlowLayout<HistoryItemModel>>(R.id.search_afl)
            val labelMaxWidth = getLabelMaxWidth()

            // Lines are unlimited for the first layout so every chip is placed and can be counted
            // by the pre-draw pass.
            llContainer.maxLines = Int.MAX_VALUE
            llContainer.setOnItemClickListener( object : AutoFlowLayout.OnItemClickListener {
                override fun <T : Any?> onItemClick(bean: T, itemView: View) {
                    if (bean is HistoryItemModel) {
                        // isExpand on the more chip holds the current state. An expanded flow
                        // collapses to 3 lines with displayCountMaxWith3 chips; a collapsed one
                        // expands to 6 lines with displayCountMaxWith6. For example, with 20
                        // keywords, dc3=8 and dc6=17, it toggles between 8 chips and 17 chips,
                        // each followed by a more chip.
                        if (bean.isMore) {
                            val list: MutableList<HistoryItemModel>?
                            if (bean.isExpand) {
                                llContainer.maxLines = 3
                                list = getHistoryList(displayCountMaxWith3)?.apply {
                                    add(HistoryItemModel("", "", isMore = true))
                                    LogUtils.i("FlowLayoutDM::dc3=$displayCountMaxWith3, max3=${this.size}")
                                }
                            } else {
                                llContainer.maxLines = 6
                                list = getHistoryList(displayCountMaxWith6)?.apply {
                                    add(HistoryItemModel("", "", isMore = true, isExpand = true))
                                    LogUtils.i("FlowLayoutDM::dc6=$displayCountMaxWith6, max6=${this.size}")
                                }
                            }

                            // Each toggle replaces the whole adapter, so the chips are rebuilt
                            // from a fresh copy of the list.
                            llContainer.adapter = HistoryContentAdapter(Utils.getContext(), list, labelMaxWidth)
                        } else {
                            // Only ordinary keyword chips reach the external listener; the more
                            // chip is handled here.
                            historyItemClickListener?.invoke(bean, itemView)
                        }
                    }
                }
            })

            // The full list is shown first; the pre-draw callback then measures and trims it
            // before the frame is drawn.
            llContainer.adapter = HistoryContentAdapter(Utils.getContext(), getHistoryList(), labelMaxWidth)
            lateinit var listener: ViewTreeObserver.OnPreDrawListener
            listener = ViewTreeObserver.OnPreDrawListener {
                LogUtils.i("FlowLayoutDM::preDraw start")
                llContainer.viewTreeObserver.removeOnPreDrawListener(listener) // 必须移除，不然会一直进入

                llContainer.maxLines = 3
                val srcSize = srcHistoryList?.size ?: 0
                val spaceH = ScreenUtils.dp2px(28f)
                // rdc3 is counted without the spacing argument, while the stored counts pass
                // spaceH, a 28dp value. Only rdc3 decides whether the list overflows three lines.
                val rdc3 = llContainer.getFakeDisplayCountInLine(3)
                displayCountMaxWith3 = llContainer.getFakeDisplayCountInLine(3, spaceH)
                displayCountMaxWith6 = llContainer.getFakeDisplayCountInLine(6, spaceH)

                LogUtils.i("FlowLayoutDM::cc=${llContainer.childCount}, srcSize=$srcSize, rdc3=$rdc3, dc3=$displayCountMaxWith3, dc6=$displayCountMaxWith6")
                // On overflow the limit is the smaller of dc3 and rdc3, followed by a collapsed
                // more chip; otherwise the limit is null and every keyword shows with no chip. For
                // example, srcSize 12, rdc3 9 and dc3 8 give 8 keywords plus more, while srcSize 5
                // and rdc3 5 show all 5.
                val list = getHistoryList(if (rdc3 < srcSize) { if (displayCountMaxWith3 < rdc3) displayCountMaxWith3 else rdc3 } else null)?.apply {
                    if (rdc3 < srcSize) {
                        this.add(HistoryItemModel("", "", isMore = true))
                        LogUtils.i("FlowLayoutDM::add more")
                    }
                }
                llContainer.adapter = HistoryContentAdapter(Utils.getContext(), list, labelMaxWidth)
                LogUtils.i("FlowLayoutDM::preDraw end")
                true // 这里必须返回true，不然不刷新。否则没有recycle，就会大量addView，从而不能和并想要的结果
            }
            // The listener is added after the adapter is set, so it runs on the next pre-draw of
            // this layout.
            preDrawListener = listener
            llContainer.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        } else if (item is KeywordModel) {
            helper.setText(R.id.tvKeyword, item.alias)
                    .addOnClickListener(R.id.tvKeyword)
        } else if (item is RelativeStockModel) {
            helper.setText(R.id.tvStockName, item.stockName)
                    .setText(R.id.tvStockCode, item.stockCode)
                    .addOnClickListener(R.id.btnAdd)

            // setGone with true makes the view visible here, so the groups line shows only for a
            // non-blank groupNames.
            if (item.groupNames.isNullOrBlank()) {
                helper.setGone(R.id.tvGroups, false)
            } else {
                helper.setGone(R.id.tvGroups, true)
                        .setText(R.id.tvGroups, "已添加在${item.groupNames}中")
            }

            // The add button's checked state mirrors hasAdded, so a stock already added looks
            // checked.
            helper.setChecked(R.id.btnAdd, item.hasAdded)
        } else if (item is RelativeSectionModel) {
            helper.setText(R.id.tv_section, item.section)
        } else if (item is RelativeOrgModel) {
            helper.setText(R.id.tvStockName, item.orgName)
                    .setText(R.id.tvStockCode, item.orgType)
                    .setGone(R.id.tvGroups, false)
                    .setGone(R.id.btnAdd, false)
        }
    }

    /**
     * Each chip is capped at half of the screen width minus 42dp, so at least two chips fit per
     * line. For example, a 1080px screen at density 3 gives (1080 - 126) / 2 = 477px.
     */
    private fun getLabelMaxWidth(): Int {
        val screenWidth  = ScreenUtils.getScreenWidth(Utils.getContext())
        val hMargin = ScreenUtils.dp2px(42f) // lFilter + rFlowLayout + rFlowLLayout + lTv = 4 * 10 + 2 * 1
        return ((screenWidth - hMargin) / 2f).toInt() // 分成2列
    }

    /**
     * Returns a new mutable copy, so callers can append a more chip without changing
     * srcHistoryList. The limit applies only within 1..size. For example, with size 10, a limit of
     * 4 gives the first 4, while a limit of 0, 15 or null gives all 10; a null source gives null.
     */
    fun getHistoryList(limit: Int? = null): MutableList<HistoryItemModel>? {
        return srcHistoryList?.run {
            val list = if (limit != null && limit > 0 && limit <= size)  subList(0, limit) else this

            mutableListOf<HistoryItemModel>().apply {
                addAll(list)
            }
        }
    }

    private fun equals(e1: HistoryItemModel?, e2: HistoryItemModel?): Boolean {
        return e1 != null && e1.keyword != null && e1.keyword.equals(e2?.keyword)
    }

    /**
     * Builds one view per position: either the more chip or a keyword label.
     */
    class HistoryContentAdapter(val ctx: Context, list: List<HistoryItemModel>?, val labelMaxWidth: Int?) : FlowAdapter<HistoryItemModel>(list) {

        override fun getView(position: Int): View {
            val bean = getItem(position)

            return if(bean.isMore) {
                // The view is inflated without a parent, so wrap-content layout params are set by
                // hand for the flow layout to measure it.
                LayoutInflater.from(ctx).inflate(R.layout.search_item_history_more, null).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    renderMore(this, bean)
                }
            } else {
                LayoutInflater.from(ctx).inflate(R.layout.search_item_history_keyword, null).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    render(this, bean)
                }
            }
        }

        private fun renderMore(view: View, bean: HistoryItemModel) {
            // The icon shows "reduce" while the flow is expanded and "expand" while it is
            // collapsed.
            view.findViewById<AppCompatImageView>(R.id.search_iv_flow_more).setImageResource(if (bean.isExpand) R.drawable.common_ic_flow_reduce else R.drawable.common_ic_flow_expand)
        }

        private fun render(view: View, bean: HistoryItemModel) {
            view.findViewById<AppCompatTextView>(R.id.search_tv_history_keyword)?.run {
                text = bean.alias

                // A null labelMaxWidth leaves the text width uncapped.
                labelMaxWidth?.run { maxWidth = this }
            }

        }
    }
}

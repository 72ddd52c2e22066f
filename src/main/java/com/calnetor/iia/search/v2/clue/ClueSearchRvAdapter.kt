/*
 * Lays out the clue tab's mixed list, picking a layout for each item type from the cell enum's
 * ordinal. convert binds column rows and clue rows, while divider rows get no data. The stock and
 * keyword tags are drawn into fixed lists of three view ids. stockIndex and keywordIndex map a
 * clicked id back to the index in the model's list, which the fragment uses to find the tapped
 * entry.
 */
package com.calnetor.iia.search.v2.clue

import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.clue.model.ClueSearchCellEnum
import com.calnetor.iia.search.v2.clue.model.ClueSearchMultiModel
import com.calnetor.iia.search.v2.clue.model.ColumnResultModel

/**
 * The clue tab's list: the columns found (with their follow button), a divider, then the clues
 * (title, summary, picture, time, up to three stocks and three keywords). The follow button and
 * the stock and keyword tags are child clicks of their rows.
 */
class ClueSearchRvAdapter : BaseMultiItemQuickAdapter<ClueSearchMultiModel, BaseViewHolder>(null) {

    /**
     * Fixed order: the n-th stock of a clue goes to the n-th id, so only the first three stocks
     * are shown.
     */
    private val stockIds = intArrayOf(R.id.tvStock1, R.id.tvStock2, R.id.tvStock3)
    private val keywordIds = intArrayOf(R.id.tvKeyword1, R.id.tvKeyword2, R.id.tvKeyword3)

    init {
        // Each item's type has to match one of these ordinals, so reordering the enum changes
        // which layout an item gets.
        addItemType(ClueSearchCellEnum.COLUMN.ordinal, R.layout.search_item_column_layout)
        addItemType(ClueSearchCellEnum.CLUE.ordinal, R.layout.search_item_clue_layout)
        addItemType(ClueSearchCellEnum.DIVIDER.ordinal, R.layout.search_item_clue_divider_layout)
    }

    override fun convert(helper: BaseViewHolder, item: ClueSearchMultiModel) {
        // Divider rows match neither case and keep their layout unchanged.
        when (val model = item.t) {
            is ColumnResultModel -> convertColumn(helper, model)
            is ClueResultModel -> convertClue(helper, model)
        }
    }

    private fun convertColumn(helper: BaseViewHolder, model: ColumnResultModel) {
        helper.setText(R.id.tvColumnName, model.columnName)
            .setText(R.id.tvColumnIntro, model.columnSummary)
            .addOnClickListener(R.id.btnFollow)
        helper.getView<CheckedTextView>(R.id.btnFollow)?.apply {
            isChecked = model.isFollow
            // The check state and the text both follow the model's follow flag, and are set again
            // on every bind.
            text = if (model.isFollow) "已关注" else "+关注"
        }
        helper.getView<ImageView>(R.id.ivAvatar)?.let {
            Glide.with(it).asBitmap().load(model.columnLogo).dontAnimate()
                .error(R.drawable.search_ic_default_placeholder)
                .into(it)
        }
    }

    private fun convertClue(helper: BaseViewHolder, model: ClueResultModel) {
        helper.setText(R.id.tvClueTitle, model.clueTitle)
            .setText(R.id.tvClueDes, model.feedSummary)
            .setGone(R.id.tvClueDes, model.feedSummary.isNotEmpty())
            .setText(R.id.tvClueTime, model.timeStr)
            .setGone(R.id.cvClueImg, !model.clueImg.isNullOrBlank())
        // The image card is shown and loaded only for a non-blank image address, so a blank one
        // never reaches Glide.
        if (!model.clueImg.isNullOrBlank()) {
            helper.getView<ImageView>(R.id.ivClueImg)?.let {
                Glide.with(it).asBitmap().load(model.clueImg).dontAnimate()
                    .placeholder(R.drawable.search_ic_default_placeholder)
                    .error(R.drawable.search_ic_default_placeholder)
                    .into(it)
            }
        }
        // Each tag shows its target's name; the pair's first value is not displayed.
        bindTags(helper, stockIds, model.stockList?.map { it.second.targetName }, false)
        bindTags(helper, keywordIds, model.keywordList?.map { it.second.targetName }, true)
    }

    private fun bindTags(helper: BaseViewHolder, ids: IntArray, names: List<CharSequence>?, isKeyword: Boolean) {
        ids.forEachIndexed { index, id ->
            val name = names?.getOrNull(index)
            // Each slot is shown only when its index has a name, so slots left over from a reused
            // row are hidden. For example, with two keywords, slots 0 and 1 show "#name#" and slot
            // 2 is hidden.
            helper.setGone(id, name != null)
            if (name != null) {
                helper.getView<TextView>(id)?.text = if (isKeyword) "#$name#" else name
                // Registers the tag as a child click, so the fragment's child click listener
                // receives taps on it.
                helper.addOnClickListener(id)
            }
        }
    }

    /**
     * The index (0 to 2) of a stock tag among the row's stock tags, or -1.
     */
    fun stockIndex(viewId: Int) = stockIds.indexOf(viewId)

    /**
     * The index (0 to 2) of a keyword tag among the row's keyword tags, or -1.
     */
    fun keywordIndex(viewId: Int) = keywordIds.indexOf(viewId)
}

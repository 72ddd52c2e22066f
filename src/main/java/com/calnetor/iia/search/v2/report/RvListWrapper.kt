/*
 * Shows a paged list of clue results as RecyclerView rows, all built from one layout and bound by
 * ClueCellHolder. The holder fills in a title, summary, time, an optional image, and up to three
 * stock tags and three keyword tags. Keyword tags beyond the first are shown only if they fit
 * beside each other within the title's measured width. Each click handler reads the holder's
 * current bean when it fires, so it acts on whichever model was bound last. Row, stock and keyword
 * clicks all navigate through ARouter.
 */
package com.calnetor.iia.search.v2.report

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel

/**
 * The list is drawn in the LIGHT theme, and the viewModel supplies the pages of ClueResultModel
 * that the rows bind.
 */
class RvListWrapper(
    context: Context,
    rootView: View,
    viewModel : BasePageViewModel<ClueResultModel>
) : BaseMoreRecyclerWrapper<ClueResultModel>(context, rootView, EThemeColor.LIGHT, viewModel){

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params while
     * leaving it to the RecyclerView to add the view.
     */
    override fun createItemView(context: Context, parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.search_item_clue_layout, parent, false)
    }

    /**
     * viewType and viewHolder are ignored, so every row gets a ClueCellHolder.
     */
    override fun createItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder?
    ): BaseHolder<ClueResultModel> {
        return ClueCellHolder(context, view)
    }


    /**
     * Binds one clue row. The views are looked up once per holder and reused each time the holder
     * is rebound to another model.
     */
    class ClueCellHolder(
        context: Context,
        view: View,
    ) : BaseHolder<ClueResultModel>(context, view){

        private val tvClueTitle = view.findViewById<TextView>(R.id.tvClueTitle)
        private val tvClueDes = view.findViewById<TextView>(R.id.tvClueDes)
        private val tvClueTime = view.findViewById<TextView>(R.id.tvClueTime)
        private val cvClueImg = view.findViewById<View>(R.id.cvClueImg)
        private val ivClueImg = view.findViewById<ImageView>(R.id.ivClueImg)

        /**
         * There are three fixed tag slots per kind, so a list longer than three shows only its
         * first three entries.
         */
        private val tvStock1 = view.findViewById<TextView>(R.id.tvStock1)
        private val tvStock2 = view.findViewById<TextView>(R.id.tvStock2)
        private val tvStock3 = view.findViewById<TextView>(R.id.tvStock3)
        private val tvKeyword1 = view.findViewById<TextView>(R.id.tvKeyword1)
        private val tvKeyword2 = view.findViewById<TextView>(R.id.tvKeyword2)
        private val tvKeyword3 = view.findViewById<TextView>(R.id.tvKeyword3)

        init {
            // Sets the four-line default for the title before the first bind. setContent then
            // changes it to match whether the row has an image.
            tvClueTitle.maxLines = 4
            // Opens the web page for the clue's article, built as the web base URL plus
            // "/ai/papers/" plus articleId. If no bean is bound, the click does nothing.
            view.setOnClickListener {
                bean?.let { clue->
                    ARouter.getInstance().build(
                        Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/ai/papers/" + clue.articleId)
                    ).navigation()
                }
            }
            // Each tag passes its slot index. The jump methods use getOrNull, so an index past the
            // end of the list does nothing.
            tvStock1.setOnClickListener { jumpStockDetail(0, bean!!) }
            tvStock2.setOnClickListener { jumpStockDetail(1, bean!!) }
            tvStock3.setOnClickListener { jumpStockDetail(2, bean!!) }
            tvKeyword1.setOnClickListener { jumpKeyword(0, bean!!) }
            tvKeyword2.setOnClickListener { jumpKeyword(1, bean!!) }
            tvKeyword3.setOnClickListener { jumpKeyword(2, bean!!) }
        }

        /**
         * A null bean leaves every view as the previous bind left it.
         */
        override fun setContent(context: Context?, bean: ClueResultModel?) {
            bean?.let {clue ->
                tvClueTitle.text = clue.clueTitle
                tvClueDes.text = clue.feedSummary
                // An empty summary hides the summary view, so it takes no space in the row.
                tvClueDes.isVisible = clue.feedSummary.length > 0
                tvClueTime.text = clue.timeStr
                // A null or blank image URL hides the image card. The title is then limited to one
                // or two lines, and a row with an image restores the four-line limit.
                if (clue.clueImg.isNullOrBlank()){
                    cvClueImg.isVisible = false
                    tvClueTitle.maxLines = 2
                    tvClueTitle.minLines = 1
                } else {
                    cvClueImg.isVisible = true
                    tvClueTitle.maxLines = 4
                    // The same placeholder drawable is shown while the image loads and if loading
                    // fails. The image is loaded as a bitmap with no fade-in.
                    Glide.with(mContext).asBitmap().load(clue.clueImg).dontAnimate()
                        .error(R.drawable.search_ic_default_placeholder)
                        .placeholder(R.drawable.search_ic_default_placeholder)
                        .into(ivClueImg)
                }
                if (clue.stockList.isNullOrEmpty()){
                    tvStock1.isVisible = false
                    tvStock2.isVisible = false
                    tvStock3.isVisible = false
                } else {
                    // Only sizes 1, 2 and 3 or more reach this point, because the empty case is
                    // handled above. For example, a list of five stocks falls into the else branch
                    // and shows its first three names.
                    when(clue.stockList?.size ?: 0){
                        1 -> {
                            tvStock1.isVisible = true
                            tvStock2.isVisible = false
                            tvStock3.isVisible = false
                            tvStock1.text = clue.stockList[0].second.targetName
                        }
                        2 -> {
                            tvStock1.isVisible = true
                            tvStock2.isVisible = true
                            tvStock3.isVisible = false
                            tvStock1.text = clue.stockList[0].second.targetName
                            tvStock2.text = clue.stockList[1].second.targetName
                        }
                        else -> {
                            tvStock1.isVisible = true
                            tvStock2.isVisible = true
                            tvStock3.isVisible = true
                            tvStock1.text = clue.stockList[0].second.targetName
                            tvStock2.text = clue.stockList[1].second.targetName
                            tvStock3.text = clue.stockList[2].second.targetName
                        }
                    }
                }
                if (clue.keywordList.isNullOrEmpty()){
                    tvKeyword1.isVisible = false
                    tvKeyword2.isVisible = false
                    tvKeyword3.isVisible = false
                } else {
                    when(clue.keywordList?.size ?: 0){
                        1 -> {
                            tvKeyword1.isVisible = true
                            tvKeyword2.isVisible = false
                            tvKeyword3.isVisible = false
                            // Each keyword is shown wrapped in hash signs, so a keyword named X
                            // reads "#X#".
                            tvKeyword1.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[0].second.targetName).append("#")
                        }
                        2 -> {
                            tvKeyword1.isVisible = true
                            tvKeyword2.isVisible = true
                            tvKeyword3.isVisible = false
                            tvKeyword1.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[0].second.targetName).append("#")
                            tvKeyword2.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[1].second.targetName).append("#")
                        }
                        else -> {
                            tvKeyword1.isVisible = true
                            tvKeyword2.isVisible = true
                            tvKeyword3.isVisible = true
                            tvKeyword1.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[0].second.targetName).append("#")
                            tvKeyword2.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[1].second.targetName).append("#")
                            tvKeyword3.text = SpannableStringBuilder()
                                .append("#").append(clue.keywordList[2].second.targetName).append("#")
                        }
                    }
                    // The row is measured at the screen's width, so the title's width is the one
                    // it is laid out at (beside the image, if shown). Measuring the keywords with
                    // 0, 0 (UNSPECIFIED) gives each its natural, unwrapped width, so the widths
                    // below reflect the full "#name#" text rather than any width left over from
                    // the last bind.
                    layoutView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext), View.MeasureSpec.EXACTLY), 0)
                    tvKeyword1.measure(0, 0)
                    tvKeyword2.measure(0, 0)
                    tvKeyword3.measure(0, 0)

                    // Only show the 2nd/3rd keyword tags if they fit within the title's width
                    val keywordCount = clue.keywordList?.size ?: 0
                    // This is the title's width from the measure pass above, and it is the limit
                    // the keyword tags must fit within.
                    val clueMaxWidth = tvClueTitle.measuredWidth
                    val width = clueMaxWidth
                    // For example, at 3 px per dp the gap is 36 px. A first tag of 80 px plus the
                    // gap plus a second tag of 100 px gives 216 px, which is less than a 600 px
                    // title, so the second tag is shown if there are at least two keywords. With
                    // only one keyword, tvKeyword2 is measured with whatever text it last held,
                    // but keywordCount keeps it hidden either way.
                    if (tvKeyword1.measuredWidth + ScreenUtils.dp2px(12f) + tvKeyword2.measuredWidth < width){
                        tvKeyword2.isVisible = keywordCount > 1
                        // The third tag needs room for all three tags and two 12 dp gaps.
                        if (tvKeyword1.measuredWidth + ScreenUtils.dp2px(12f) + tvKeyword2.measuredWidth +
                            ScreenUtils.dp2px(12f) + tvKeyword3.measuredWidth < width){
                            tvKeyword3.isVisible = keywordCount > 2
                        } else {
                            tvKeyword3.isVisible = false
                        }
                    } else {
                        // If the first two tags don't fit, the third is hidden too, even if it
                        // alone would fit after the first.
                        tvKeyword2.isVisible = false
                        tvKeyword3.isVisible = false
                    }
                }
            }
        }

        /**
         * The stock and keyword slots go to the same handler, onKeywordClicked, with the second
         * element of the chosen pair, so the route depends only on that target's type.
         */
        private fun jumpStockDetail(index:Int, clueModel: ClueResultModel){
            clueModel.stockList?.getOrNull(index)?.let {
                onKeywordClicked(it.second)
            }
        }
        private fun jumpKeyword(index:Int, clueModel: ClueResultModel){
            clueModel.keywordList?.getOrNull(index)?.let {
                onKeywordClicked(it.second)
            }
        }

        /**
         * Picks a route by target type. Any type other than 1 to 5 does nothing.
         */
        private fun onKeywordClicked(target: ClueResultModel.TargetModel) {
            when(target.type){
                // Type 1 passes targetId as "ticker".
                1 -> ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", target.targetId).navigation()
                // Types 2 and 5 both open the column list, searched by targetName as a string.
                2, 5 -> ARouter.getInstance().build("/feed/column/list")
                    .withString("keyword", target.targetName.toString())
                    .navigation()
                // Type 3 passes targetId as "secId".
                3 -> ARouter.getInstance().build("/stock/index/detail")
                    .withString("secId", target.targetId).navigation()
                // Type 4 passes targetId as "id" and targetName as "market".
                4 -> ARouter.getInstance().build("/market/plate/detail")
                    .withString("id", target.targetId)
                    .withString("market", target.targetName.toString())
                    .navigation()
            }
        }

    }

}

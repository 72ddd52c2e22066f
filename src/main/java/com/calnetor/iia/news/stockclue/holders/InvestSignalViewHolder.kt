/*
 * Binds an InvestSignalInfo into a stock-clue card whose header (title, date, time, detail,
 * sentiment tag, indicator) comes from the first clue, while every clue is also inflated as a
 * child row into llItems. When there are several clues, btnExpend switches between the one-clue
 * summary (groupDetail) and the full list, swapping its label and the lazily loaded
 * expand/collapse drawables. Tapping a detail text opens the clue through
 * StockClueHelper.stockClueJump and then reports the click through onInvestSignalClickTrack. All
 * listeners and the binding are set in setContent, so it must run before any click.
 */
package com.calnetor.iia.news.stockclue.holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsItemStockClueLayoutBinding
import com.calnetor.iia.news.databinding.NewsItemStockInvestSignalLayoutBinding
import com.calnetor.iia.news.stockclue.child.StockClueViewModel
import com.calnetor.iia.news.stockclue.infos.InvestSignalInfo
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import com.calnetor.irr.rrp_api.track.ITrackService

class InvestSignalViewHolder(context: Context, view: View, var viewModel: StockClueViewModel) :
    BaseHolder<MultiItemEntity>(context, view) {

    private val trackService: ITrackService by lazy { provideTrackService() }


    /**
     * Re-created from layoutView on every setContent, so a recycled holder always writes to its
     * current views.
     */
    private var binding: NewsItemStockInvestSignalLayoutBinding? = null

    /**
     * Loaded once per holder and reused on every rebind; setCompoundDrawables draws a drawable at
     * its existing bounds, not at its intrinsic size.
     */
    private val expandDraw: Drawable by lazy { provideExpandDraw() }


    private val collapseDraw: Drawable by lazy { provideCollapseDraw() }

    override fun setContent(context: Context, bean: MultiItemEntity?) {
        binding = NewsItemStockInvestSignalLayoutBinding.bind(layoutView)
        // Any other bean type returns here, after binding but before any view changes, so the
        // previous item's content stays on screen.
        if (bean !is InvestSignalInfo) return

        // Only the first clue feeds the header; null or empty clues give null, so the date, time
        // and detail fields are set to null.
        val itemClue =
            bean.originBean.clues?.firstOrNull()

        // If hasMore is true, subName is shown, otherwise the first clue's tagName; a null result
        // from either branch becomes "--".
        binding?.tvTitle?.text =
            if (bean.originBean.hasMore == true) {
                bean.originBean.subName
            } else {
                itemClue?.tagName

            } ?: "--"

        binding?.tvDate?.text = itemClue?.formatMonth
        binding?.tvTime?.text = itemClue?.formatTime
        binding?.tvDetail?.text = itemClue?.title

        //今天是带色圆圈，其它是灰色圆圈
        val color = R.drawable.news_oval_stroke_r7_2dp.takeIf { itemClue?.isToday == true }
            ?: R.drawable.news_oval_stroke_h3_2dp_light
        binding?.ivIndic?.setImageResource(color)

        val sentimentContent = StockClueHelper.formatStockClueSentiment(itemClue?.sentiment)
        // The tag appears only when the formatter returns non-empty text; sentiment 2 gets the
        // negative background with G3 text, and any other value gets R7 text.
        if (!sentimentContent.isNullOrEmpty()) {

            binding?.tvTag?.setVisibility(View.VISIBLE)

            binding?.tvTag?.text = sentimentContent
            if (itemClue?.sentiment == 2) {//看空
                binding?.tvTag?.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg_negative)
                binding?.tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_G3))
            } else {
                binding?.tvTag?.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg)
                binding?.tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_R7))
            }
        } else {
            binding?.tvTag?.setVisibility(View.GONE)
        }


        // With 3 clues the button is shown, and a subName of "个股线索" starts the card expanded with
        // the collapse icon, while any other subName starts it collapsed with subName as the
        // label. With 0 or 1 clue the button is hidden and only the summary shows.
        if ((bean.originBean.clues?.size ?: 0) > 1) {
            //显示展开、合并按钮
            binding?.btnExpend?.setVisibility(View.VISIBLE)
            if (bean.originBean.subName == "个股线索") {
                binding?.groupDetail?.setVisibility(View.GONE)
                binding?.llItems?.setVisibility(View.VISIBLE)

                binding?.btnExpend?.text = "收起列表"
                binding?.btnExpend?.setCompoundDrawables(null, null, collapseDraw, null)
            } else {
                binding?.groupDetail?.setVisibility(View.VISIBLE)
                binding?.llItems?.setVisibility(View.GONE)

                binding?.btnExpend?.text = bean.originBean.subName
                binding?.btnExpend?.setCompoundDrawables(null, null, expandDraw, null)
            }
        } else {
            binding?.btnExpend?.setVisibility(View.GONE)
            binding?.groupDetail?.setVisibility(View.VISIBLE)
            binding?.llItems?.setVisibility(View.GONE)

            binding?.btnExpend?.text = bean.originBean.subName
            binding?.btnExpend?.setCompoundDrawables(null, null, expandDraw, null)
        }
        // The list is cleared before it is refilled, so a recycled holder does not keep extra
        // rows; it is built even while hidden, so toggling never has to rebuild it.
        binding?.llItems?.let { llItems ->
            llItems.removeAllViews()
            // With 3 clues only index 2 counts as last, so only that row hides its divider.
            bean.originBean.clues?.forEachIndexed { index, logicBean ->

                llItems.addView(
                    createChildSignalView(
                        llItems, logicBean,
                        index == bean.originBean.clues!!.size - 1,
                        bean.originBean?.subName
                    )
                )
            }
        }

        // The toggle reads the list's current visibility rather than a stored flag, so it works
        // from either starting state chosen above.
        binding?.btnExpend?.setOnClickListener {
            if (binding?.llItems?.visibility == View.VISIBLE) {
                //当前展开状态，点击收起
                binding?.groupDetail?.setVisibility(View.VISIBLE)
                binding?.llItems?.setVisibility(View.GONE)

                binding?.btnExpend?.text = bean.originBean.subName
                binding?.btnExpend?.setCompoundDrawables(null, null, expandDraw, null)
            } else {
                //当前合并状态，点击展开
                binding?.groupDetail?.setVisibility(View.GONE)
                binding?.llItems?.setVisibility(View.VISIBLE)

                binding?.btnExpend?.text = "收起列表"
                binding?.btnExpend?.setCompoundDrawables(null, null, collapseDraw, null)
            }
        }

        //线索最新详情
        val strId = StockClueHelper.formatDetailBtnText(itemClue?.landingType)
        // The click goes on tvDetail, not on btnDetail, and it fires only when the formatter
        // returns a non-empty label.
        if (strId.isNotEmpty()) {
            binding?.btnDetail?.setVisibility(View.VISIBLE)
            binding?.btnDetail?.text = strId
            binding?.tvDetail?.setOnClickListener {
                StockClueHelper.stockClueJump(
                    itemClue?.landingType,
                    itemClue?.params,
                    itemClue?.infoUrl,
                    itemClue?.copyrightLock
                )
                onInvestSignalClickTrack(itemClue, bean.originBean.subName)
            }
        } else {
            binding?.btnDetail?.setVisibility(View.GONE)
            // Clearing the listener stops a recycled holder from opening the previous item's clue.
            binding?.tvDetail?.setOnClickListener(null)
        }


    }

    /**
     * Sends nothing when landingType is null; ticker and id are read from the clue's params.
     */
    fun onInvestSignalClickTrack(
        itemClue: StockClueGroupBean.ClueBean?,
        subName: String?
    ) {
        itemClue?.landingType?.let {

            NewsTrackUtils.clickStockClueCellTrack(
                it,
                itemClue?.params?.ticker,
                itemClue?.params?.id,
                subName,
            )
        }
    }


    /**
     * Inflates with attachToParent false, so the caller adds the row; a freshly inflated row has
     * no old listener, so nothing needs clearing in the else branch.
     */
    private fun createChildSignalView(
        parent: ViewGroup,
        itemClue: StockClueGroupBean.ClueBean, isLast: Boolean = false, subName: String?
    ): View {
        val binding = NewsItemStockClueLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        binding?.tvTitle?.text = itemClue.tagName
        binding?.tvDetail?.text = itemClue.title
        // Child rows show formatDate, while the header shows formatMonth and formatTime.
        binding?.tvDate?.text = itemClue.formatDate

        //线索最新详情
        val strId = StockClueHelper.formatDetailBtnText(itemClue.landingType)
        if (strId.isNotEmpty()) {
            binding?.btnDetail?.setVisibility(View.VISIBLE)
            binding.btnDetail.text = strId
            binding?.tvDetail?.setOnClickListener {
                StockClueHelper.stockClueJump(
                    itemClue.landingType,
                    itemClue.params,
                    itemClue.infoUrl,
                    itemClue.copyrightLock
                )
                onInvestSignalClickTrack(itemClue, subName)
            }
        } else {
            binding?.btnDetail?.setVisibility(View.GONE)
        }


        binding?.dividerLine?.setVisibility(
            if (isLast) View.GONE else View.VISIBLE
        )
        return binding.root
    }
}

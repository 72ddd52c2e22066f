/*
 * Shows one weekly review entry as a clickable card with its date, its title and up to two stock
 * rows, each with a name and a colored change percentage. The two-argument constructor reads
 * wr_style into mStyle, and getLayout uses mStyle to choose the compact card layout or the full
 * layout. onViewCreated caches the child views and attaches click handlers that read mBean when
 * clicked, so they act on whatever bindData stored last. bindData fills the views and hides a
 * stock row when its target is absent.
 */
package com.calnetor.iia.report.main.v5.widget.review

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean

class WeeklyReviewContentView : BaseStatusCardView {
    companion object {
        /**
         * These are the values of the wr_style attribute, and any value other than STYLE_CARD
         * falls back to the full layout in getLayout.
         */
        private const val STYLE_NORMAL = 0
        private const val STYLE_CARD = 1
    }
    private var mStyle = STYLE_NORMAL
    /**
     * This holds the last bound entry, and the listeners read it at click time, so rebinding
     * changes where clicks lead without reattaching them.
     */
    private var mBean: ReportIntroBean? = null

    private var tvDate: AppCompatTextView? = null
    private var tvTitle: AppCompatTextView? = null
    private var llStock1: LinearLayoutCompat? = null
    private var tvStockName1: AppCompatTextView? = null
    private var tvStockChg1: AppCompatTextView? = null
    private var llStock2: LinearLayoutCompat? = null
    private var tvStockName2: AppCompatTextView? = null
    private var tvStockChg2: AppCompatTextView? = null

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        attrs?.let {
            // Only this constructor reads the style, so a view created with just a Context always
            // keeps STYLE_NORMAL.
            val ta = ctx.obtainStyledAttributes(attrs, R.styleable.WeeklyReviewContentView)
            ta?.let {
                mStyle = ta.getInt(R.styleable.WeeklyReviewContentView_wr_style, STYLE_NORMAL)
                ta.recycle()
            }
        }
    }
    override fun getLayout(): Int {
        return if (mStyle == STYLE_CARD) {
            R.layout.report_item_weekly_review
        } else {
            R.layout.report_item_weekly_review_full
        }
    }

    override fun onViewCreated(view: View?) {
        view?.let {
            tvDate = view.findViewById(R.id.tv_date)
            tvTitle = view.findViewById(R.id.tv_title)
            llStock1 = view.findViewById(R.id.ll_stock1)
            tvStockName1 = view.findViewById(R.id.tv_stock_name1)
            tvStockChg1 = view.findViewById(R.id.tv_stock_chg1)
            llStock2 = view.findViewById(R.id.ll_stock2)
            tvStockName2 = view.findViewById(R.id.tv_stock_name2)
            tvStockChg2 = view.findViewById(R.id.tv_stock_chg2)
            view.setOnClickListener {
                // Clicking anywhere on the card opens the entry by its id, and that id is null if
                // bindData has not run yet.
                ReportUtils.jumpDgAiPaper(mBean?.id)
            }
            llStock1?.setOnClickListener {
                val targetBean = mBean?.targets?.firstOrNull()
                // Navigation happens only for a non-null ticker without "***", because a null
                // ticker makes the comparison null rather than false, so the click does nothing.
                if (targetBean?.ticker?.contains("***") == false) {
                    ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", targetBean?.ticker)
                        .navigation()
                }
            }
            llStock2?.setOnClickListener {
                // The second row applies the same rule to the target at index 1.
                val targetBean = mBean?.targets?.getOrNull(1)
                if (targetBean?.ticker?.contains("***") == false) {
                    ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", targetBean?.ticker)
                        .navigation()
                }
            }
        }
    }

    override fun destroy() {
    }

    fun bindData(position: Int, bean: ReportIntroBean?) {
        mBean = bean
        tvDate?.text = bean?.date
        tvTitle?.text = bean?.title
        // The first target fills row 1, and with no bean, null targets or an empty list the row is
        // set GONE so a reused view shows no stale stock.
        bean?.targets?.firstOrNull()?.let {
            tvStockName1?.text = it.stockName
            tvStockChg1?.apply {
                text = it.highestChgPctStr
                // The color is chosen from the numeric highestChgPct, while the shown text is the
                // preformatted highestChgPctStr.
                setTextColor(ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(it.highestChgPct)))
            }
            llStock1?.visibility = View.VISIBLE
        } ?: run {
            llStock1?.visibility = View.GONE
        }
        // getOrNull(1) yields null for lists shorter than two, so an entry with one target shows
        // row 1 and hides row 2.
        bean?.targets?.getOrNull(1)?.let {
            tvStockName2?.text = it.stockName
            tvStockChg2?.apply {
                text = it.highestChgPctStr
                setTextColor(ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(it.highestChgPct)))
            }
            llStock2?.visibility = View.VISIBLE
        } ?: run {
            llStock2?.visibility = View.GONE
        }
    }
}

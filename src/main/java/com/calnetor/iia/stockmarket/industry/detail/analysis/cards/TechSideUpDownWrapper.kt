/*
 * Renders a card summarising how a group of constituent stocks moved: totals of rising, falling
 * and flat stocks, limit-up and limit-down counts, and a rank with a coloured change value for
 * four periods. The constructor inflates the layout once and caches the ten text views.
 * setUpDownData then fills every view from one UpDownInfo, passing the two HTML-styled summary
 * lines to private helpers.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.calnetor.iia.stockmarket.R

/**
 * The constructor requires a non-null AttributeSet.
 */
class TechSideUpDownWrapper(context: Context, attr: AttributeSet): FrameLayout(context, attr) {

    /**
     * The view fields are nullable because findViewById returns null when an id is missing from
     * the layout; every later write uses a safe call, so a missing view is skipped silently.
     */
    private var tvRankNum1: AppCompatTextView? = null
    private var tvRankNum2: AppCompatTextView? = null
    private var tvRankNum3: AppCompatTextView? = null
    private var tvRankNum4: AppCompatTextView? = null
    private var tvUpDownValue1: AppCompatTextView? = null
    private var tvUpDownValue2: AppCompatTextView? = null
    private var tvUpDownValue3: AppCompatTextView? = null
    private var tvUpDownValue4: AppCompatTextView? = null
    private var tvStockCompose: AppCompatTextView? = null
    private var tvUpDownLimit: AppCompatTextView? = null

    init {
        // Passing this as the root attaches the layout as a child and returns this, so the
        // findViewById calls inside apply search this view.
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_tech_up_down_layout, this).apply {
            tvRankNum1 = findViewById(R.id.tvRankNum1)
            tvRankNum2 = findViewById(R.id.tvRankNum2)
            tvRankNum3 = findViewById(R.id.tvRankNum3)
            tvRankNum4 = findViewById(R.id.tvRankNum4)
            tvUpDownValue1 = findViewById(R.id.tvUpDownValue1)
            tvUpDownValue2 = findViewById(R.id.tvUpDownValue2)
            tvUpDownValue3 = findViewById(R.id.tvUpDownValue3)
            tvUpDownValue4 = findViewById(R.id.tvUpDownValue4)
            tvStockCompose = findViewById(R.id.tvStockCompose)
            tvUpDownLimit = findViewById(R.id.tvUpDownLimit)
        }
    }

    fun setUpDownData(info: UpDownInfo?) {
        // A null info leaves whatever the views showed before unchanged.
        if (info == null) return
        setStockCompose(info.upCount, info.downCount, info.normalCount)
        setUpDownLimit(info.upLimit, info.downLimit)
        // Slots 1 to 4 map in a fixed order to latest, day5, month and untilNow.
        tvRankNum1?.text = info.latest.rank.toString()
        tvRankNum2?.text = info.day5.rank.toString()
        tvRankNum3?.text = info.month.rank.toString()
        tvRankNum4?.text = info.untilNow.rank.toString()
        tvUpDownValue1?.run {
            // The colour is a resolved ARGB value, not a resource id, and is applied as given.
            setTextColor(info.latest.color)
            text = info.latest.changePct
        }
        tvUpDownValue2?.run {
            setTextColor(info.day5.color)
            text = info.day5.changePct
        }
        tvUpDownValue3?.run {
            setTextColor(info.month.color)
            text = info.month.changePct
        }
        tvUpDownValue4?.run {
            setTextColor(info.untilNow.color)
            text = info.untilNow.changePct
        }
    }

    private fun setStockCompose(upCount: Int, downCount: Int, normalCount: Int) {
        // The total is derived rather than passed in. For example, 12 up, 5 down and 3 flat shows
        // 20. Rises are red, falls green, and the total and flat count near-black, with em spaces
        // between the groups.
        tvStockCompose?.text = HtmlCompat.fromHtml("成份股 <strong><font color=#151515>${upCount + downCount + normalCount}</font></strong>，" +
                "涨<strong><font color=#FF4439>${upCount}</font></strong>&emsp;跌<strong><font color=#17b449>${downCount}" +
                "</font></strong>&emsp;平<strong><font color=#151515>${normalCount}</font></strong>", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Uses the same red and green styling as the composition line, so limit counts match the rise
     * and fall colours.
     */
    private fun setUpDownLimit(upLimitCount: Int, downLimitCount: Int) {
        tvUpDownLimit?.text = HtmlCompat.fromHtml("涨停数<strong><font color=#FF4439>${upLimitCount}</font></strong>&emsp;" +
                "跌停数<strong><font color=#17b449>${downLimitCount}</font></strong>", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    data class UpDownInfo(
        val upCount: Int,
        val downCount: Int,
        val normalCount: Int,
        val upLimit: Int,
        val downLimit: Int,
        val latest: ItemChangeInfo,
        val day5: ItemChangeInfo,
        val month: ItemChangeInfo,
        val untilNow: ItemChangeInfo
    ) {
        /**
         * changePct is shown verbatim, so the caller must format the sign and percent.
         */
        data class ItemChangeInfo(val rank: Int, val changePct: String, @ColorInt val color: Int)
    }

}

/*
 * Binds one row of the limit-up clue list from a ClueStockBean, with the row's type choosing what
 * is shown. Type 1 is a header card with the date title, the comment text and a
 * tap-for-explanation bubble. Type 2 is a stock card with the stock's bid, seal and sentiment
 * figures, which opens the stock detail page when tapped. Both types show their content only when
 * the bean is purchased, and otherwise show the mask image instead. Every view is looked up with
 * findViewById on layoutView on each bind, and nothing is cached between binds.
 */
package com.calnetor.iia.forecast.limitupclue.stock.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitPredictionBean
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.growingio.android.sdk.autoburry.VdsAgent

import java.util.Locale
import java.util.Random

class ClueStockViewHolder(context: Context, itemView: View) : BaseHolder<ClueStockBean>(context, itemView) {
    /**
     * Three mask drawables (bull, neutral, bear); the locked type-2 branch picks one at random by
     * index 0 to 2, so the size must stay at three or the Random bound must change with it.
     */
    private val mask = listOf(R.drawable.forecast_robot_ic_mask_bull, R.drawable.forecast_robot_ic_mask_neutral, R.drawable.forecast_robot_ic_mask_bear)

    /**
     * A null bean, or a type other than 1 or 2, leaves the row exactly as its previous bind left
     * it.
     */
    protected override fun setContent(context: Context?, bean: ClueStockBean?) {
        if (bean != null) {
            when (bean.type) {
                1 -> {
                    // Unchecked cast: a type-1 bean must carry a CommentBean in data, or this
                    // throws ClassCastException.
                    val commentBean = bean.data as CommentBean
                    layoutView.findViewById<TextView>(R.id.title).text = IiaTimeManager.format(Locale.CHINA, "M月d日", commentBean.nextTradeDate) + "-打板线索TOP10"
                    layoutView.findViewById<TextView>(R.id.comment).text = commentBean.comment
                    // The safe call skips the date line in layouts that have no tv_clue_date.
                    layoutView.findViewById<TextView>(R.id.tv_clue_date)?.let {
                        val dateStr = IiaTimeManager.format(Locale.CHINA, "M月d日", commentBean.date)
                        it.text = "个股涨跌幅为${dateStr}收盘数据"
                    }
                    if (bean.isPurchase) {
                        layoutView.findViewById<LinearLayout>(R.id.contentContainer).visibility = View.VISIBLE
                        layoutView.findViewById<ImageView>(R.id.mask).visibility = View.GONE
                    } else {
                        layoutView.findViewById<LinearLayout>(R.id.contentContainer).visibility = View.GONE
                        layoutView.findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE
                    }
                    // Tapping the result area shows a bubble with the seal-factor explanation;
                    // context is force-unwrapped only when the tap happens, so a null context
                    // fails then and not at bind time.
                    layoutView.findViewById<View>(R.id.clueResultContainer).setOnClickListener {
                        SimpleTextBubbleView.Builder(context, it)
                                .setContent(context!!.getString(R.string.forecast_seal_factor_explain)).show()
                    }
                }
                2 -> {
                    // The data is checked with is before the cast, so a missing or wrong-typed
                    // payload falls to the locked branch rather than throwing.
                    if (bean.isPurchase && bean.data != null && bean.data is LimitPredictionBean.InnerPredictionBean) {
                        val data = bean.data as LimitPredictionBean.InnerPredictionBean
                        // Neutral icon by default; only a nonzero sentiment replaces it below.
                        var iconRes = R.drawable.forecast_robot_ic_clue_neutral
                        layoutView.findViewById<TextView>(R.id.tv_next_date)?.let {
                            it.text = "${IiaTimeManager.format(Locale.CHINA, "M月d日", bean.nextTradeDate)}涨停概率"
                        }
                        layoutView.findViewById<TextView>(R.id.stockName).text = data.stockName
                        layoutView.findViewById<TextView>(R.id.stockCode).text = data.stockId
                        layoutView.findViewById<TextView>(R.id.stockGrowup).text =
                            "${NumberFormatUtils.number2Round(data.chgPct * 100, 2)}%"
                        // The probability is a fraction scaled to percent with one decimal, while
                        // chgPct and sealRatio use two decimals.
                        layoutView.findViewById<TextView>(R.id.percent).text = "${
                            NumberFormatUtils.number2Round(
                                    data.nextLimitUpProbability * 100,
                                    1
                            )
                        }%"
                        // The volume is divided by 10000 and truncated by toInt, not rounded, so
                        // 125,900 shows as "12万手".
                        layoutView.findViewById<TextView>(R.id.bidVolume).text = "${(data.bidVolume / 10000).toInt()}万手"
                        layoutView.findViewById<TextView>(R.id.bidValue).text = NumberFormatUtils.number2Round(data.bidValue, 2)
                        layoutView.findViewById<TextView>(R.id.sealRatio).text =
                            "${NumberFormatUtils.number2Round(data.sealRatio * 100, 2)}%"
                        layoutView.findViewById<TextView>(R.id.openLimitTimes).text = "${data.openLimitTimes}次"
                        layoutView.findViewById<TextView>(R.id.firstLimitUp).text = data.firstLimitUp
                        layoutView.findViewById<TextView>(R.id.lastLimitUp).text = data.lastLimitUp
                        layoutView.findViewById<TextView>(R.id.limitNum).text = "${data.limitNum}连板"
                        layoutView.findViewById<TextView>(R.id.negMarketValue).text =
                            NumberFormatUtils.number2Round(data.negMarketValue, 2)
                        val sentiment: String
                        // Only the sign of sentiment matters: above zero is bullish, below zero is
                        // bearish, and exactly zero is neutral.
                        if (data.sentiment > 0) {
                            sentiment = "隔夜消息情感：利好"
                            iconRes = R.drawable.forecast_robot_ic_clue_bull
                        } else if (data.sentiment < 0) {
                            sentiment = "隔夜消息情感：利空"
                            iconRes = R.drawable.forecast_robot_ic_clue_bear
                        } else {
                            sentiment = "隔夜消息情感：中性"
                        }
                        layoutView.findViewById<TextView>(R.id.sentiment).text = sentiment
                        layoutView.findViewById<TextView>(R.id.sentiment).setBackgroundResource(iconRes)
                        layoutView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
                        layoutView.findViewById<ImageView>(R.id.mask).visibility = View.GONE
                        // Tapping the card routes to /stock/detail with the stock id as "ticker".
                        layoutView.findViewById<View>(R.id.clueStockCardView).setOnClickListener {
                            ARouter.getInstance().build("/stock/detail")
                                    .withString("ticker", data.stockId)
                                    .navigation()
                        }
                    } else {
                        layoutView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.GONE
                        layoutView.findViewById<ImageView>(R.id.mask).visibility = View.VISIBLE
                        // A new Random is made on every bind, so a recycled locked row can show a
                        // different mask each time it is rebound.
                        layoutView.findViewById<ImageView>(R.id.mask).setImageResource(mask[Random().nextInt(3)])
                    }
                }
            }
        }
    }
}

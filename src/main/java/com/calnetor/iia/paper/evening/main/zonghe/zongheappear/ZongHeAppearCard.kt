/*
 * Shows one stock's evening performance summary in a card that stays hidden until its data has
 * been drawn. When the view is created, the card gets the activity-scoped EveningZongHeViewModel,
 * observes its best-performance LiveData and then asks it to fetch. Each emitted bean goes through
 * refreshUi, which fills the text views, sets the colours and wires the click routes. The card
 * becomes visible only after all of that succeeds.
 */
package com.calnetor.iia.paper.evening.main.zonghe.zongheappear

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.bean.EveningBestPerformanceBean
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class ZongHeAppearCard(
    context: Context
) : BaseStatusCardView(context) {

    override fun getLayout(): Int {
        return R.layout.paper_evening_zonghe_appear_card
    }

    override fun onViewCreated(rootView: View) {
        // The card starts hidden, so a response that never arrives, or one that fails while being
        // drawn, leaves it gone.
        visibility = View.GONE
        // The cast requires the card to be built with a FragmentActivity context. The view model
        // is then scoped to that activity and shared with anything else in it that requests
        // EveningZongHeViewModel.
        val owner = (getContext() as FragmentActivity)
        val viewModel = ViewModelProvider(owner).get(EveningZongHeViewModel::class.java)
        viewModel.bestPerformanceData.observe(owner, Observer {
            refreshUi(it)
        })
        // The observer is registered before the fetch, so the fetched result is delivered to
        // refreshUi.
        viewModel.fetchBestPerformance()
    }

    private fun refreshUi(bean: EveningBestPerformanceBean) {
        try {
            findViewById<TextView>(R.id.tv_appear_stock).apply {
                text = bean.stockName
                setOnClickListener {
                    // A null or empty ticker makes the click do nothing.
                    if (!bean.ticker.isNullOrEmpty()) {
                        ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", bean.ticker)
                            .navigation()
                    }
                }
            }

            findViewById<View>(R.id.ll_btn_value_0).setOnClickListener {
                if (!bean.ticker.isNullOrEmpty()) {
                    ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                        .withString("ticker", bean.ticker)
                        .withString("stockName", bean.stockName)
                        .navigation()
                }
            }
            // roundToInt rounds halves upward, so a score of 72.5 shows as "73".
            findViewById<TextView>(R.id.tv_appear_score).text = bean.score.roundToInt().toString()

            // Null or empty labels leave the tag view's existing text untouched; two labels A and
            // B display as "A  B".
            bean.labels?.apply {
                if (this.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_appear_tag).text =
                        joinToString(separator = "  ") { it }
                }
            }

            findViewById<TextView>(R.id.tv_chg_pct).also {
                // Zero counts as a rise and gets color_R7; only negative values get color_G3. The
                // colour comes from the numeric field, while the text comes from the preformatted
                // string.
                if (bean.chgPct >= 0) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                } else {
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_G3))
                }
                it.text = bean.chgPctStr
            }

            findViewById<TextView>(R.id.tv_chg_pct_until_add).also {
                if (bean.chgPctUntilAdd >= 0) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                } else {
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_G3))
                }
                it.text = bean.chgPctUntilAddStr
            }

            // Any sentiment of 1 or more shows "高"; anything lower shows "低".
            findViewById<TextView>(R.id.tv_appear_sentiment).text =
                if (bean.sentiment >= 1) "高" else "低"

            findViewById<TextView>(R.id.tv_appear_hot).text =
                when (bean.forumHot) {
                    1 -> "上升"
                    0 -> "下降"
                    2 -> "不变"
                    else -> ""
                }

            findViewById<TextView>(R.id.tv_appear_news).text =
                when (bean.newsHot) {
                    1 -> "上升"
                    0 -> "下降"
                    2 -> "不变"
                    else -> ""
                }
            // This line runs only if every step above succeeded. An exception leaves the views
            // partly updated and the visibility unchanged.
            visibility = View.VISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun destroy() {
    }

}

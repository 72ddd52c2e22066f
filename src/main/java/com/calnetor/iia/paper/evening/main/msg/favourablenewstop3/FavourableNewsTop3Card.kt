/*
 * Shows a card listing up to three stocks ranked by favourable news sentiment, and is the base for
 * other top-3 cards that change only their titles and data source. onViewCreated hides the card,
 * sets the header and the "more" link, observes sentimentTop3Data on the activity-scoped
 * EveningMsgViewModel and only then starts the fetch. Each list that arrives goes to refreshList,
 * which shows the card and fills up to three ViewStub rows through refreshHolder.
 */
package com.calnetor.iia.paper.evening.main.msg.favourablenewstop3

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.msg.EveningMsgViewModel

open class FavourableNewsTop3Card(context: Context): BaseStatusCardView(context) {
    override fun getLayout(): Int {
        return R.layout.paper_evening_hot_top_3_card
    }

    override fun onViewCreated(view: View?) {
        // The card stays hidden until refreshList gets a non-empty list, so a null or empty result
        // never shows an empty card.
        visibility = GONE
        setTopTitle("自选舆情利好TOP3","利好程度")
        setMoreListener("舆情利好线索") {
            ARouter.getInstance().build("/feed/column/list" )
                .withString("keyword", "新闻情感")
                .navigation()
        }
        // The ViewModel is scoped to the hosting activity, so cards in the same activity share one
        // instance; the cast fails if the context is not a FragmentActivity.
        val viewModel = ViewModelProvider(context as FragmentActivity).get(EveningMsgViewModel::class.java)
        viewModel.sentimentTop3Data.observe(getContext() as FragmentActivity, Observer {
            refreshList(it)
        })
        // The fetch runs after the observer is registered.
        viewModel.fetchSentimentTop3()
    }

    /**
     * Stub i is bound to item i, and items past the third are ignored; for example, a 2-item list
     * fills stubs 0 and 1 and leaves stub 2 uninflated.
     */
    protected fun refreshList(list: List<FavourableNewsData>) {
        if (!list.isNullOrEmpty()) {
            visibility = VISIBLE
            refreshHolder(findViewById<ViewStub>(R.id.vs_stock_0),list[0])
            if (list.size >= 2) {
                refreshHolder(findViewById<ViewStub>(R.id.vs_stock_1),list[1])
            }
            if (list.size >= 3) {
                refreshHolder( findViewById<ViewStub>(R.id.vs_stock_2),list[2])
            }
        }
    }

    private fun refreshHolder(viewStab : ViewStub?, bean: FavourableNewsData) {
        try {
            if (viewStab != null) {
                // A stub that is already VISIBLE is skipped, and so is a null stub, so a row is
                // inflated and bound at most once here.
                if (viewStab.visibility == VISIBLE) {
                    return
                }
                // inflate() replaces the stub in its parent with the row layout and returns that
                // row's root, which the lookups below search.
                val v = viewStab.inflate()
                val stockNameView = v.findViewById<TextView>(R.id.tv_value_0)
                stockNameView?.run {
                    setTextColor(ContextCompat.getColor(context, R.color.color_B13))
                    text = bean.stockName
                    // Tapping the name opens the stock detail only when a ticker is present;
                    // otherwise the tap does nothing.
                    setOnClickListener{
                        if (!bean.ticker.isNullOrEmpty()) {
                            ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", bean.ticker)
                                .navigation()
                        }
                    }
                }
                v.findViewById<TextView>(R.id.tv_value_1)?.run {
                    text = bean.industry
                }
                v.findViewById<TextView>(R.id.tv_value_2)?.run {
                    text = bean.value
                }
                v.findViewById<TextView>(R.id.tv_value_3)?.run {
                    // rank is an Int, so it is turned into a string before it is shown.
                    text = bean.rank.toString()
                }
            }
        } catch (e: Exception) {
            // Any failure while inflating or binding is only logged, and that row stays as it was.
            e.printStackTrace()
        }
    }

    /**
     * Each lookup is null-safe, so a layout without these views is left unchanged.
     */
    protected fun setTopTitle(title : String?, valueStr : String?) {
        findViewById<TextView>(R.id.tv_top3_title)?.run {
            text = title
        }
        findViewById<TextView>(R.id.tv_top_value_title_2)?.run {
            text = valueStr
        }
    }

    /**
     * The same TextView both shows the link label and receives the click listener.
     */
    protected fun setMoreListener(des : String?, l : OnClickListener?) {
        findViewById<TextView>(R.id.tv_hot_top_more)?.run {
            text = des
            setOnClickListener(l)
        }
    }


    override fun destroy() {
    }

    /**
     * One row of a top-3 list; every field except rank may be null and is shown as it is.
     */
    data class FavourableNewsData(val stockName: String?,
                                  val ticker: String?,
                                  val industry: String?,
                                  val value: String?,
                                  val rank: Int)
}

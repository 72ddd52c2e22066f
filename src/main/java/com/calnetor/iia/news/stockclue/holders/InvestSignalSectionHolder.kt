/*
 * Binds the stock clue section header and wires its more button to open the clue page. The init
 * block observes the view model's hintResource, using the context as lifecycle owner. Whenever a
 * non-empty hint arrives, it recolours the button and shows the hint as its text. setContent then
 * sets the click handler, which reads the latest hint at click time rather than at bind time. So
 * the time argument follows whatever the observer last received.
 */
package com.calnetor.iia.news.stockclue.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.news.R
import com.calnetor.iia.news.stockclue.child.StockClueViewModel
import com.calnetor.iia.news.stockclue.child.infos.StockClueSectionInfo
import com.calnetor.iia.news.utils.NewsTrackUtils

class InvestSignalSectionHolder(context: Context, view: View, val viewModel: StockClueViewModel) : BaseHolder<MultiItemEntity>(context, view) {

    init {
        // Only a LifecycleOwner context can observe, so otherwise the button keeps its layout text
        // and colour.
        if (context is LifecycleOwner) {
            viewModel.hintResource.observe(context, Observer { hint ->
                if (!hint.isNullOrEmpty()) {
                    // If layoutView or the button is missing, this emission's hint is simply not
                    // shown.
                    layoutView?.let {
                        val moreButton = it.findViewById<TextView>(R.id.btn_more)
                        if (moreButton != null) {
                            moreButton.setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                            moreButton.text = hint
                        }
                    }
                }
            })
        }
    }

    override fun setContent(context: Context, bean: MultiItemEntity?) {
        // Other bean types leave the button without a click handler.
        if (bean is StockClueSectionInfo) {
            layoutView?.let {
                val moreButton = it.findViewById<TextView>(R.id.btn_more)
                if (moreButton != null) {
                    moreButton.setOnClickListener {
                        ARouter.getInstance().build("/news/stock/clue")
                                .withString("ticker", bean.ticker ?: "")
                                .withString("name", bean.name ?: "")
                                .apply {
                                    // the time range is only passed when a hint is shown
                                    val hint = viewModel.hintResource.value ?: ""
                                    if (hint.isNotEmpty()) {
                                        // Checked in order, so the first matching phrase wins. For
                                        // example, a hint containing the one-month phrase sends
                                        // time 3, and any other non-empty hint sends 1.
                                        when {
                                            hint.contains("近一周") -> {
                                                withInt("time", 2)
                                            }
                                            hint.contains("近一月") -> {
                                                withInt("time", 3)
                                            }
                                            hint.contains("近三月") -> {
                                                withInt("time", 4)
                                            }
                                            else -> {
                                                withInt("time", 1)
                                            }
                                        }
                                    }
                                }
                                .navigation()
                        // Tracking is recorded after navigation is started, once per click.
                        NewsTrackUtils.clickInvestSignalMoreTrack()
                    }
                }
            }
        }
    }
}

/*
 * Inflates an announcement-event summary card and fills three per-category company counts, plus a
 * subtitle with their sum, from a keyed map. Tapping the event label sets the view model's
 * changeTabResource to true. The find button routes to "/announce/event/main". Each setPreviewData
 * call rewrites all four texts, so the card can be refreshed by calling it again.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailViewModel

class FundamentalAnnounceEventWrapper constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * The view model is read only inside the label's click handler, so the lazy block first runs
     * on the first tap, using the card's own context.
     */
    private val viewModel by lazy { createViewModel<IndustryDetailViewModel>(context) }
    private var tvEventLabel: AppCompatTextView? = null
    private var btnEventFind: AppCompatTextView? = null
    private var tvCount1: AppCompatTextView? = null
    private var tvCount2: AppCompatTextView? = null
    private var tvCount3: AppCompatTextView? = null
    private var tvEventSubLabel: AppCompatTextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_fundamental_announce_event_layout, this)
        tvEventLabel = view?.findViewById(R.id.tvEventLabel)
        btnEventFind = view?.findViewById(R.id.btnEventFind)
        tvCount1 = view?.findViewById(R.id.tvCount1)
        tvCount2 = view?.findViewById(R.id.tvCount2)
        tvCount3 = view?.findViewById(R.id.tvCount3)
        tvEventSubLabel = view?.findViewById(R.id.tvEventSubLabel)
        // The safe calls skip wiring a click when an id is absent from the inflated layout,
        // instead of failing in the constructor.
        tvEventLabel?.let {
            RxJavaUtils.viewClick(it) {
                viewModel?.changeTabResource?.value = true
            }
        }
        btnEventFind?.let {
            RxJavaUtils.viewClick(it) {
                ARouter.getInstance().build("/announce/event/main").navigation()
            }
        }
    }

    fun setPreviewData(map: Map<String, Int?>?) {
        // A null map, a missing key or a null value all fall back to -1. That sentinel later shows
        // "--" and adds nothing to the total, so a real count of 0 still shows as "0家".
        val countGroup = map?.get("重要股东增持股") ?: -1
        val countDistribution = map?.get("分红送转") ?: -1
        val countEarning = map?.get("业绩预喜") ?: -1

        // Only non-negative counts are summed. For example, counts 3, null and 5 give "3家", "--",
        // "5家" and a subtitle total of 8.
        var totalCount = 0

        if (countGroup >= 0) {
            tvCount1?.text = "${countGroup}家"
            totalCount += countGroup
        } else {
            tvCount1?.text = "--"
        }

        if (countDistribution >= 0) {
            tvCount2?.text = "${countDistribution}家"
            totalCount += countDistribution
        } else {
            tvCount2?.text = "--"
        }

        if (countEarning >= 0) {
            tvCount3?.text = "${countEarning}家"
            totalCount += countEarning
        } else {
            tvCount3?.text = "--"
        }

        tvEventSubLabel?.text = "近5天产生利好公告事件个股总计${totalCount}家"
    }
}

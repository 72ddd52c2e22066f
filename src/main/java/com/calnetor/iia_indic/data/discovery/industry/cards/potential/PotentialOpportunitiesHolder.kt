/*
 * Fills one industry opportunity card: the name and a whole-number score go into fixed text views,
 * and each related indicator is inflated into its own numbered ViewStub and bound by setIndicView.
 * Tapping the ticker text opens the plate stock list route with the ticker and industry name, and
 * tapping an indicator row opens that indicator's web page.
 */
package com.calnetor.iia_indic.data.discovery.industry.cards.potential

import android.content.Context
import android.net.Uri
import android.text.Html
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.IndustryChanceBean
import com.calnetor.iia_indic.common.beans.RelatedData

class PotentialOpportunitiesHolder(context: Context?, view: View?) :
    BaseHolder<IndustryChanceBean?>(context, view) {
    private val tvIndustryName: TextView?
    private val tvScore: TextView?
    private val tvTicker: TextView?

    init {
        tvIndustryName = view?.findViewById(R.id.tv_industry_name)
        tvScore = view?.findViewById(R.id.tv_btn_value)
        tvTicker = view?.findViewById(R.id.tv_btn_relative_stock)
        // The listener reads the holder's bean when tapped rather than capturing one here, so it
        // follows later rebinds and does nothing before the first bind.
        tvTicker?.setOnClickListener {
            val bean = bean
            if (bean != null) {
                ARouter.getInstance().build("/market/plate/stock/list")
                    .withString("id", bean.ticker)
                    .withString("name", bean.industryName).navigation()
            }
        }
    }

    override fun setContent(context: Context, bean: IndustryChanceBean?) {
        if (bean != null) {
            tvIndustryName?.text = bean.industryName
            // toInt truncates toward zero, so a score of 87.9 shows as 87.
            tvScore?.text = bean.score.toInt().toString()
            val detailList = bean.relatedData
            detailList?.forEachIndexed { index, detailBean ->
                // stubs are named po_viewstub_detail_0, po_viewstub_detail_1, ...
                val idRes = context.resources.getIdentifier(
                    "po_viewstub_detail_$index",
                    "id",
                    context.packageName
                )
                // getIdentifier returns 0 for a name that does not exist, so details whose index
                // has no matching stub find nothing and are skipped; with five details and three
                // stubs, only the first three show.
                val stub = layoutView?.findViewById<ViewStub>(idRes)
                // An inflated stub is replaced in its parent, so a later bind for the same index
                // no longer finds it here and leaves the row from the first bind as it was.
                if (null != stub && stub.visibility != View.VISIBLE) {
                    val view = stub.inflate()
                    setIndicView(view, detailBean)
                }
            }
        }
    }

    private fun setIndicView(view: View, data: RelatedData?) {
        if (null == data) return
        view.setOnClickListener {
            ARouter.getInstance()
                .build(Uri.parse("" + CommonConfig.INSTANCE.reactWebBaseUrl + "/slotindic/" + data.indicId))
                .navigation()
        }
        val tvChangeType = view.findViewById<TextView>(R.id.tv_detail_value_type)
        tvChangeType?.text = data.chgType
        val tvDetailName = view.findViewById<TextView>(R.id.tv_detail_name)
        tvDetailName?.text = Html.fromHtml("<u>${data.indicName}</u>")
        val tvDetailValue = view.findViewById<TextView>(R.id.tv_detail_value)
        // Positive and negative changes wrap the preformatted string in two different font colors,
        // and zero keeps the plain string.
        tvDetailValue?.text = when {
            data.chgValue > 0 -> {
                HtmlCompat.fromHtml(
                    "<font color=#FF4439>${data.chgValueStr}</font>", HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            data.chgValue < 0 -> {
                HtmlCompat.fromHtml("<font color=#17B449>${data.chgValueStr}</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            else -> data.chgValueStr
        }
    }
}

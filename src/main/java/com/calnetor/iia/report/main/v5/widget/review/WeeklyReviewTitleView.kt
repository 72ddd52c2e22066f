/*
 * Shows a single date string in the view with id tv_title, and bindData has an effect only after
 * onViewCreated has found that view, since tvDate stays null until then.
 */
package com.calnetor.iia.report.main.v5.widget.review

import android.content.Context
import android.view.View

import com.calnetor.common_view.widget.textview.MediumBoldTextView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R

class WeeklyReviewTitleView(ctx: Context) : BaseStatusCardView(ctx) {

    private var tvDate: MediumBoldTextView? = null

    override fun getLayout(): Int {
        return R.layout.report_weekly_review_title_layout
    }

    override fun onViewCreated(view: View?) {
        tvDate = view?.findViewById(R.id.tv_title)
    }

    override fun destroy() {
    }

    fun bindData(date: String?) {
        tvDate?.text = date
    }
}

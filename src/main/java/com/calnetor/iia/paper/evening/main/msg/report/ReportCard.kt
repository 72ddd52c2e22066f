package com.calnetor.iia.paper.evening.main.msg.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.msg.EveningMsgViewModel

/**
 * The evening paper's research report card: today's reports on the user's stocks, one row each
 * (stock, rating, title); a row opens the report. Hidden until the shared view model delivers at
 * least one report.
 */
class ReportCard(context: Context) : BaseStatusCardView(context) {

    override fun getLayout() = R.layout.paper_evening_report_card

    override fun onViewCreated(root: View?) {
        visibility = View.GONE
        root ?: return
        val viewModel = ViewModelProvider(root.context as FragmentActivity).get(EveningMsgViewModel::class.java)
        viewModel.researchReportData.observe(root.context as FragmentActivity, Observer {
            refreshList(it)
        })
        viewModel.fetchPaperResearchReport()
    }

    private fun refreshList(list: List<ReportBean>?) {
        val container = findViewById<LinearLayout>(R.id.ll_report_list) ?: return
        container.removeAllViews()
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        list.forEach { bean ->
            val row = LayoutInflater.from(context).inflate(R.layout.paper_evening_report_item, container, false)
            row.findViewById<TextView>(R.id.tv_report_stock).text = bean.shortName ?: "--"
            row.findViewById<TextView>(R.id.tv_report_rate).text = bean.rate ?: "--"
            row.findViewById<TextView>(R.id.tv_report_title).text = bean.title ?: "--"
            row.setOnClickListener {
                ARouter.getInstance().build("/outreport/detail").withString("id", bean.id.toString()).navigation()
            }
            container.addView(row)
        }
    }

    override fun destroy() {
    }

    /** One report row: the report id, its title and rating, and the stock it covers. */
    data class ReportBean(val id: Long,
                          val title: String?,
                          val rate: String?,
                          val shortName: String?,
                          val ticker: String)
}

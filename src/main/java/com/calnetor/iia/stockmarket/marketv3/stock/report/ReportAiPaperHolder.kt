/*
 * Binds a list cell for an AI paper entry when its bean is a StockAiPaperBean. It shows the bean's
 * title, or a fixed promotional text when the id or title is null, and sets a click action. With
 * an id, a click requests report auth from the report service found through ARouter and opens the
 * paper by id once auth arrives. Without an id, a click posts an app-main routing event on the
 * bus.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report

import android.content.Context
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.StockAiPaperBean
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean

class ReportAiPaperHolder(context: Context, val itemView: View) : BaseHolder<CellBean>(context, itemView) {


    override fun setContent(context: Context?, bean: CellBean?) {
        // For any other CellBean type nothing is bound, so the cell keeps whatever text and
        // listener it already had.
        if (bean is StockAiPaperBean) {
            bean.id?.let {
                itemView?.findViewById<TextView>(R.id.tv_content)?.apply {
                    text = bean.title ?: "由专业团队梳理研报干货，为您挖掘研报中的投资线索，发现有投资价值的公司"
                }
            } ?: let {
                itemView?.findViewById<TextView>(R.id.tv_content)?.apply {
                    text = "由专业团队梳理研报干货，为您挖掘研报中的投资线索，发现有投资价值的公司"
                }
            }

            itemView?.setOnClickListener {
                val reportId = bean.id
                if (reportId != null) {
                    val service = ARouter.getInstance().navigation(IReportService::class.java)
                    // The jump happens only in onNext, so a null service or an auth call that
                    // emits no value leaves the click with no effect.
                    service?.fetchReportV5Auth()
                            ?.subscribe(object :NextObserver<AiReportAuthBean>(){
                                override fun onNext(t: AiReportAuthBean) {
                                    service.onJumpDgAiPaper(reportId.toString())
                                }

                            })
                } else {
                    BusManager.getBus().post(AppMainActivityRouterEvent("aiPaper"))
                }
            }
        }
    }


}

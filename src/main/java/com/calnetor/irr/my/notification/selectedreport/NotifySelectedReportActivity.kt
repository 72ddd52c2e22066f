/*
 * Shows selected-report notifications in a list on top of a shared notification list screen. It
 * supplies the row layout, a row holder, the view model that pages data in, and the cell type. The
 * view model turns server items into cell beans. Each holder fills three text views from a bean
 * and, on tap, routes to the URL carried by the wrapped server item.
 */
package com.calnetor.irr.my.notification.selectedreport

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.BaseNotifyListActivity
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifySelectedReportActivity : BaseNotifyListActivity<NotifySelectedReportCellBean>() {
    override fun getListItemLayout(): Int = R.layout.my_notify_selected_report_list_item

    override fun getContentLayoutRes(): Int = R.layout.my_nofify_common_list_activity

    override fun getListItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<NotifySelectedReportCellBean> {
        // Views are looked up once per holder and reused as the row is rebound to other beans.
        return object : BaseHolder<NotifySelectedReportCellBean>(context, view) {
            private val tvTitle: TextView = view.findViewById(R.id.tv_title)
            private val tvTime: TextView = view.findViewById(R.id.tv_time)
            private val tvContent: TextView = view.findViewById(R.id.tv_content)

            init {
                view.setOnClickListener {
                    // Inside run, bean resolves to the wrapped server item, so the URL comes from
                    // server data; a holder not yet bound has a null bean and the tap does
                    // nothing.
                    bean?.run {
                        try {
                            val url = bean.url
                            ARouter.getInstance()
                                .build(Uri.parse(url))
                                .navigation()
                        } catch (e: Exception) {
                            // A malformed URL or failed route is logged here instead of being
                            // thrown.
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun setContent(context: Context, bean: NotifySelectedReportCellBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    override fun getListViewModel(): BasePageViewModel<NotifySelectedReportCellBean> {
        return ViewModelProvider(this)[NotifySelectedReportViewModel::class.java]
    }

    /**
     * This is the same cell type whose style the view model sends when it requests the list.
     */
    override fun getTypeEnum(): MyNotifyCellEnum = MyNotifyCellEnum.SELECTED_REPORT_REPORT_CELL
}

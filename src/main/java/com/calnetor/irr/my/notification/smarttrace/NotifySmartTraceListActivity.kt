/*
 * Shows the smart-trace notification list by filling in the hooks of BaseNotifyListActivity: the
 * two layouts, a row holder, the paging view model and the list category. Data comes from
 * NotifySmartTraceViewModel. Each row shows the item's title, time and content. Tapping a row
 * parses the item's url and routes to it through ARouter.
 */
package com.calnetor.irr.my.notification.smarttrace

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
import com.calnetor.irr.my.notification.common.bean.NoticeCommonInfoBean
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifySmartTraceListActivity : BaseNotifyListActivity<NoticeCommonInfoBean>() {

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_activity_list_item
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    /**
     * Each call builds a new anonymous holder tied to the given view.
     */
    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NoticeCommonInfoBean> {
        return object : BaseHolder<NoticeCommonInfoBean>(context, view) {
            /**
             * The views are looked up once per holder, so setContent only has to assign text.
             */
            private val tvTitle: TextView = view.findViewById(R.id.tv_title)
            private val tvTime: TextView = view.findViewById(R.id.tv_time)
            private val tvContent : TextView = view.findViewById(R.id.tv_content)

            init {
                // The listener reads the holder's bean when the row is clicked rather than at
                // construction. A row with no bound item ignores taps.
                view.setOnClickListener {
                    if (bean != null) {
                        // Any exception from parsing or routing is printed, and the tap has no
                        // other effect.
                        try {
                            val uri = Uri.parse(bean.bean.url)
                            ARouter.getInstance().build(uri).navigation()
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun setContent(context: Context, bean: NoticeCommonInfoBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    /**
     * ViewModelProvider(this) returns the same instance for this activity across configuration
     * changes, so the paging state kept in it is not lost on rotation.
     */
    override fun getListViewModel(): BasePageViewModel<NoticeCommonInfoBean> {
        return ViewModelProvider(this).get(NotifySmartTraceViewModel::class.java)
    }

    /**
     * This must match the style that the view model sends in its request, so the screen and its
     * data share one category.
     */
    override fun getTypeEnum(): MyNotifyCellEnum = MyNotifyCellEnum.SMART_TRACE
}

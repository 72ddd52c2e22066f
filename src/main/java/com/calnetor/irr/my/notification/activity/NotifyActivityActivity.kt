/*
 * Shows the paged list of activity notices. The base list activity runs the list, and this
 * subclass gives it the layouts, a holder that fills three text fields, NotifyActivityViewModel as
 * the data source and the ACTIVITY_NOTICE_CELL type. The view model produces
 * NotifyActivityCellBean rows, the base class binds each row through setContent, and a tap routes
 * to the url of the web mail entry the row wraps.
 */
package com.calnetor.irr.my.notification.activity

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

class NotifyActivityActivity : BaseNotifyListActivity<NotifyActivityCellBean>() {

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_activity_list_item
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    /**
     * The returned holder looks up its title, time and content views once; setContent then copies
     * the strings that the view model has already formatted, with no further work when a row is
     * bound.
     */
    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NotifyActivityCellBean> {
        return object : BaseHolder<NotifyActivityCellBean>(context, view) {
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            override fun setContent(context: Context, bean: NotifyActivityCellBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }

            init {
                // The click handler is attached in init, before any row is bound, so it checks the
                // holder's bean at click time and does nothing while the bean is null.
                view.setOnClickListener {
                    if (bean == null) return@setOnClickListener
                    // bean.bean is the WebMailBean entry kept in NotifyActivityCellBean; its url
                    // is parsed and handed to ARouter, and any exception is printed instead of
                    // being passed on.
                    try {
                        ARouter.getInstance().build(Uri.parse(bean.bean.url)).navigation()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Scoping the provider to this activity gives back one NotifyActivityViewModel that outlives
     * rotation, keeping the pages already loaded.
     */
    override fun getListViewModel(): BasePageViewModel<NotifyActivityCellBean> {
        return ViewModelProvider(this).get(NotifyActivityViewModel::class.java)
    }

    override fun getTypeEnum(): MyNotifyCellEnum {
        // The view model requests its data with this enum's style.
        return MyNotifyCellEnum.ACTIVITY_NOTICE_CELL
    }

}

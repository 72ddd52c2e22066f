/*
 * Shows the flash-news notification list by filling in the hooks of BaseNotifyListActivity: the
 * row layout and holder, the activity-scoped NotifyFlashNewsViewModel that loads pages, the
 * content layout and the IMPORTANT_7X24_CELL category. Each row shows a cell's prepared text, and
 * a tap routes through ARouter to the url of the server item the cell wraps.
 */
package com.calnetor.irr.my.notification.flashnews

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

class NotifyFlashNewsActivity : BaseNotifyListActivity<NotifyFlashNewsCellBean>() {

    override fun getListItemLayout() = R.layout.my_notify_activity_list_item

    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder< NotifyFlashNewsCellBean> {
        return object: BaseHolder<NotifyFlashNewsCellBean>(context, view) {

            /**
             * The three views are looked up once per holder and reused each time setContent binds
             * a new cell.
             */
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            init {
                view.setOnClickListener {
                    // bean is nullable, so a tap on a row with no bound cell does nothing; any
                    // exception while parsing or navigating the url is caught and printed, so a
                    // bad link leaves the screen unchanged.
                    bean?.let {
                        try {
                            ARouter.getInstance().build(Uri.parse(it.bean.url)).navigation()
                        }catch (ex: Exception){
                            ex.printStackTrace()
                        }
                    }
                }
            }

            override fun setContent(context: Context, bean: NotifyFlashNewsCellBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    override fun getListViewModel(): BasePageViewModel<NotifyFlashNewsCellBean> = ViewModelProvider(this).get(NotifyFlashNewsViewModel::class.java)

    override fun getContentLayoutRes(): Int  = R.layout.my_nofify_common_list_activity

    override fun getTypeEnum() = MyNotifyCellEnum.IMPORTANT_7X24_CELL
}

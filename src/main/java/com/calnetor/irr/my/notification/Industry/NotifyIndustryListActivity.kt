/*
 * Shows the paged list of industry notifications. The base list activity owns the screen and its
 * RecyclerView, and this subclass supplies the two layouts, a row holder, the view model and the
 * cell type. NotifyIndustryViewModel loads NoticeCommonInfoBean rows, the base class binds each
 * one through the holder's setContent, and tapping a row opens the url of the message it wraps
 * through ARouter.
 */
package com.calnetor.irr.my.notification.Industry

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

class NotifyIndustryListActivity : BaseNotifyListActivity<NoticeCommonInfoBean>() {

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_activity_list_item
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    /**
     * Each call builds an anonymous holder whose three TextViews are found once, so binding a row
     * only assigns the title, elapsed time and body text that the view model has already prepared.
     */
    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NoticeCommonInfoBean> {
        return object : BaseHolder<NoticeCommonInfoBean>(context, view) {
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            override fun setContent(context: Context, bean: NoticeCommonInfoBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }

            init {
                // The listener is set once for each holder and reads the holder's bean when
                // tapped, so it follows whichever row was bound last; a holder with no bean
                // ignores the tap.
                view.setOnClickListener {
                    if (bean == null) return@setOnClickListener
                    // Any exception from parsing the url or from ARouter's build or navigation is
                    // caught and printed, so a bad link leaves this screen as it is.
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
     * ViewModelProvider scoped to this activity returns the same view model instance after a
     * configuration change, so pages that are already loaded are kept.
     */
    override fun getListViewModel(): BasePageViewModel<NoticeCommonInfoBean> {
        return ViewModelProvider(this).get(NotifyIndustryViewModel::class.java)
    }

    /**
     * This is the same enum whose style the view model sends with its request.
     */
    override fun getTypeEnum(): MyNotifyCellEnum {
        return MyNotifyCellEnum.INDU_ROTATE_CELL
    }

}

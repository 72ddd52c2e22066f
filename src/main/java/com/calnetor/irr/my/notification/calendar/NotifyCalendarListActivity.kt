/*
 * Shows the calendar-reminder notification list. The clear button in the title bar marks every
 * "CALENDAR_REMIND" mail as "DELETED" on the server, then empties the local list. The nested view
 * model loads pages of 20 such mails. It turns each mail into a `NotifyCalendarBean` holding
 * subject, elapsed time and content, and hands the page and total count to `onNewDataList`. The
 * holder binds those three fields and routes a tap to the mail's url.
 */
package com.calnetor.irr.my.notification.calendar

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_cloud.webmail.bean.WebMailBean
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseListActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils.getTimeElapse
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.DrawableStatusView

/**
 * 日历提醒 消息列表
 */
class NotifyCalendarListActivity : BaseListActivity<NotifyCalendarListActivity.NotifyCalendarBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("日历提醒")
        mTitleBar.apply {
            rightButton.setTextColor(ContextCompat.getColor(this@NotifyCalendarListActivity, R.color.color_H9))
            setRightBtnText("清空")
            setRightButtonClickListener {
                // The confirmation dialog opens only when a view model exists and its list is
                // non-empty. With an empty list the button does nothing.
                viewModel?.let { it ->
                    if (!CollectionUtils.isEmpty(it.list)) {
                        // `setCancelable(false)` means the dialog closes only through "确定" or
                        // "取消".
                        AlertDialog.Builder(this@NotifyCalendarListActivity, R.style.Irr_Theme_Dialog_Alert)
                                .setMessage("确定要清空所有消息？")
                                .setPositiveButton("确定") { dialog, _ ->
                                    WebMailManager.setAllWebMailReaded(
                                            "CALENDAR_REMIND", "DELETED", CommonConfig.INSTANCE.getDeviceId()
                                    )
                                            .compose(RxJavaUtils.observableIoToMain())
                                            .subscribe(object : NextObserver<BaseNetBean>() {
                                                override fun onNext(t: BaseNetBean) {
                                                    // The local list is cleared only once the server
                                                    // call emits a result. Until then the shown items
                                                    // stay.
                                                    viewModel?.clean()
                                                }
                                            })

                                }.setNegativeButton("取消", null).setCancelable(false).show()

                    }
                }
            }
        }
        // If `statusView` is null or not a `DrawableStatusView`, the cast throws. The exception is
        // caught, and the default no-data image is kept.
        try {
            (listWrapper?.statusView as DrawableStatusView)
                    .setNoDataDrawable(ContextCompat.getDrawable(this@NotifyCalendarListActivity, R.drawable.my_ic_notify_calendar_no_data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_calendar_list_activity
    }

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_calendar_list_item
    }

    override fun getListItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<NotifyCalendarBean>? {
        return object : BaseHolder<NotifyCalendarBean>(context, view) {
            /**
             * The views are looked up once per holder rather than on every bind.
             */
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)


            init {
                // Set once per holder, the listener reads the holder's bean at tap time. It
                // therefore follows whichever item is bound, and taps before the first bind are
                // ignored.
                view.setOnClickListener {
                    if (bean != null) {
                        try {
                            // `bean.bean.url` is the raw mail's url. Parse or routing errors are
                            // caught and printed.
                            ARouter.getInstance().build(Uri.parse(bean.bean.url)).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun setContent(context: Context, bean: NotifyCalendarBean) {
                // The title shows the mail subject, which `startRequest` stored in `type`.
                tvTitle.text = bean.type
                tvTime.text = bean.time
                tvContent.text = bean.content
            }

        }
    }

    override fun getListViewModel(): BasePageViewModel<NotifyCalendarBean>? {
        // The default factory works because `NotifyCalendarViewModel` has a no-argument
        // constructor.
        return ViewModelProvider(this).get(NotifyCalendarViewModel::class.java)
    }

    class NotifyCalendarViewModel : BasePageViewModel<NotifyCalendarBean>() {

        override fun startRequest(page: Int) {
            // Requests the given page with 20 items of type "CALENDAR_REMIND", an empty fourth
            // argument and this device's id.
            WebMailManager.getWebMailListByType(page, 20, "CALENDAR_REMIND", "", CommonConfig.INSTANCE.getDeviceId())
                    .map { t ->
                        maxSize = t.content.totalcount
                        t.content.newList.map {
                            NotifyCalendarBean(it).apply {
                                type = it.subject
                                // `getTimeElapse` turns the receive timestamp into elapsed-time
                                // text for the row.
                                time = getTimeElapse(it.receiveTimestamp)
                                content = it.content
                            }
                        }.toMutableList()
                    }
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<List<NotifyCalendarBean>>() {
                        override fun onNext(t: List<NotifyCalendarBean>) {
                            onNewDataList(t, maxSize)
                        }
                    })
        }
    }

    /**
     * Wraps one raw mail item and keeps it for the tap url. The three display fields start empty
     * and are filled in `startRequest`.
     */
    class NotifyCalendarBean(var bean: WebMailBean.ContentBean.NewListBean) {
        var type = ""
        var time = ""
        var content = ""

    }
}

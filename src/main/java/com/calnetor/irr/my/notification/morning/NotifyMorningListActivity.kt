/*
 * Shows a paged list of web mail of type "OPTIONAL_STOCK_NEWS" and lets the user clear it or open
 * an entry. The nested view model requests pages of 20, turns each returned entry into a
 * NotifyMorningBean and passes the page and server total to onNewDataList. The holder binds those
 * beans to rows and routes a tap to the entry's url. The title bar's clear button asks for
 * confirmation, marks all mail of that type as DELETED on the server, and empties the local list
 * only after the server replies.
 */
package com.calnetor.irr.my.notification.morning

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
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.my.R

/**
 * @biref : 自选早晚报
 */
class NotifyMorningListActivity : BaseListActivity<NotifyMorningListActivity.NotifyMorningBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("自选早晚报")
        mTitleBar.rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        mTitleBar.setRightButtonClickListener {
            viewModel?.run {
                // The dialog is only offered when there is something to clear, so tapping the
                // button on an empty list does nothing.
                if (!CollectionUtils.isEmpty(list)) {
                    AlertDialog.Builder(this@NotifyMorningListActivity, R.style.Irr_Theme_Dialog_Alert)
                            .setMessage("确定要清空所有消息？")
                            .setPositiveButton("确定") { dialog, which ->
                                WebMailManager.setAllWebMailReaded("OPTIONAL_STOCK_NEWS", "DELETED", CommonConfig.INSTANCE.deviceId)
                                        .compose(RxJavaUtils.observableIoToMain())
                                        .subscribe(object : NextObserver<BaseNetBean>() {
                                            // Clearing runs only when the server call emits, so if
                                            // the request fails no onNext arrives and the rows
                                            // stay on screen.
                                            override fun onNext(t: BaseNetBean) {
                                                viewModel?.clean()
                                            }
                                        })
                            }
                            .setNegativeButton("取消", null)
                            .setCancelable(false).show()
                }
            }
        }
        (listWrapper?.statusView as StatusView).run {
            // These set the empty-state text and image shown when the list has no items, including
            // right after a clear.
            noDataContent = "抱歉，暂无新消息"
            noDataDrawable = ContextCompat.getDrawable(this@NotifyMorningListActivity, R.drawable.my_ic_notify_no_data)
        }
    }

    override fun getListViewModel(): BasePageViewModel<NotifyMorningBean> {
        return ViewModelProvider(this).get(NotifyMorningViewModel::class.java)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_morning_list_item
    }

    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NotifyMorningBean> {
        return object : BaseHolder<NotifyMorningBean>(context, view) {

            private val tvType = view.findViewById<TextView>(R.id.tv_type)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            init {
                view.setOnClickListener {
                    // bean is null until the holder is first bound, so taps before binding are
                    // ignored.
                    bean?.apply {
                        try {
                            // The stored url is parsed into a route for ARouter. Any exception
                            // from parsing or navigation is caught and printed, so a tap on an
                            // entry with a bad url leaves the screen as it is.
                            ARouter.getInstance().build(Uri.parse(bean.url)).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            /**
             * Rows only show the derived strings; the raw entry stays in bean.bean for the tap
             * handler.
             */
            override fun setContent(context: Context, bean: NotifyMorningBean) {
                tvType.text = bean.type
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    class NotifyMorningViewModel : BasePageViewModel<NotifyMorningBean>() {
        override fun startRequest(page: Int) {
            // Requests page number page with 20 entries, filtered to the same mail type that the
            // clear action deletes.
            WebMailManager.getWebMailListByType(page, 20, "OPTIONAL_STOCK_NEWS", "", CommonConfig.INSTANCE.deviceId)
                    .map { webMailBean ->
                        maxSize = webMailBean.content.totalcount
                        // maxSize is set from the response's totalcount before mapping, and
                        // onNewDataList reads it after the thread switch.
                        val newList = webMailBean.content.newList
                        val collection = ArrayList<NotifyMorningBean>()
                        for (bean in newList) {
                            var viewBean = NotifyMorningBean(bean)
                            viewBean.type = bean.subject
                            // The receive timestamp is turned into elapsed-time text when the page
                            // loads, so it stays fixed until the next request.
                            viewBean.time = TimeUtils.getTimeElapse(bean.receiveTimestamp)
                            viewBean.content = bean.content
                            collection.add(viewBean)
                        }
                        return@map collection.toMutableList()
                    }
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<MutableList<NotifyMorningBean>>() {
                        override fun onNext(t: MutableList<NotifyMorningBean>) {
                            // For example, a page of 20 entries from a response with totalcount 45
                            // is passed as onNewDataList(those 20 beans, 45).
                            onNewDataList(t, maxSize)
                        }
                    })
        }
    }

    /**
     * Wraps one server entry, keeping the original for its url, plus three display strings that
     * start empty until startRequest fills them.
     */
    class NotifyMorningBean(var bean: WebMailBean.ContentBean.NewListBean) {
        var type: String = ""
        var time: String = ""
        var content: String = ""
    }

}

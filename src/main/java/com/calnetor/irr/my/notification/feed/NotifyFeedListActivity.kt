/*
 * Shows a paged feed of web-mail messages of type "INVESTMENT_CLUE" for this device, with a button
 * that clears them all and rows that open each message's url through ARouter. The activity gives
 * BaseListActivity its layouts, its row holder and its view model. NotifyFeedViewModel loads pages
 * of 20 from WebMailManager and turns each entry into a NotifyCellBean holding title, elapsed-time
 * text and content. It passes each page and the server's total count to onNewDataList. Clearing
 * marks every message DELETED on the server and empties the local list only after that request
 * emits a result.
 */
package com.calnetor.irr.my.notification.feed

import android.content.Context
import android.content.DialogInterface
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

class NotifyFeedListActivity : BaseListActivity<NotifyFeedListActivity.NotifyCellBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleStr("投资线索")

        mTitleBar.rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        // The click does nothing when there is no view model or the list is empty, so no dialog
        // appears for an empty feed.
        mTitleBar.rightButtonClickListener = View.OnClickListener {
            viewModel?.let {
                if (!CollectionUtils.isEmpty(it.list)) {
                    AlertDialog.Builder(this@NotifyFeedListActivity, R.style.Irr_Theme_Dialog_Alert)
                            .setMessage("确定要清空所有消息？")
                            .setPositiveButton("确定") { _: DialogInterface?, _: Int ->
                                WebMailManager.setAllWebMailReaded("INVESTMENT_CLUE", "DELETED", CommonConfig.INSTANCE.getDeviceId())
                                        .compose(RxJavaUtils.observableIoToMain())
                                        .subscribe(object : NextObserver<BaseNetBean>() {
                                            override fun onNext(t: BaseNetBean) {
                                                viewModel?.clean()
                                            }
                                        })
                            }
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show()
                }
            }
        }

        // The cast needs listWrapper and its statusView to be a non-null StatusView by this point;
        // otherwise it throws.
        val statusView = listWrapper?.statusView as StatusView
        statusView.setNoDataContent("抱歉，暂无新消息")
        statusView.setNoDataDrawable(ContextCompat.getDrawable(this@NotifyFeedListActivity, R.drawable.my_ic_notify_no_data))
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_feed_list_item
    }

    override fun getListViewModel(): BasePageViewModel<NotifyCellBean> {
        // ViewModelProvider keyed on this activity returns the same NotifyFeedViewModel across
        // configuration changes, so loaded pages survive a rotation.
        return ViewModelProvider(this)[NotifyFeedViewModel::class.java]
    }

    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NotifyCellBean> {
        return object : BaseHolder<NotifyCellBean>(context, view) {
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            init {
                // The listener is set once per holder and reads the bean bound at click time, so a
                // recycled holder opens the url of its current row.
                view.setOnClickListener {
                    bean?.let {
                        try {
                            // A malformed url or a routing failure is caught and only printed, so
                            // the tap then has no effect.
                            ARouter.getInstance().build(Uri.parse(it.bean.url)).navigation()
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    }
                }
            }

            /**
             * This only copies strings built when the page was mapped; no formatting happens
             * during binding.
             */
            override fun setContent(context: Context, bean: NotifyCellBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    class NotifyFeedViewModel : BasePageViewModel<NotifyCellBean>() {
        override fun startRequest(page: Int) {
            // Requests the given page with 20 items.
            WebMailManager.getWebMailListByType(page, 20, "INVESTMENT_CLUE", "", CommonConfig.INSTANCE.getDeviceId())
                    .map { result ->
                        maxSize = result.content.totalcount
                        result.content.newList.map {
                            NotifyCellBean(it).apply {
                                title = it.subject
                                // The elapsed-time text is computed once, when the page loads, so
                                // it does not refresh while the row stays on screen.
                                time = TimeUtils.getTimeElapse(it.receiveTimestamp)
                                content = it.content
                            }
                        }.toMutableList()
                    }
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<MutableList<NotifyCellBean>>() {
                        override fun onNext(t: MutableList<NotifyCellBean>) {
                            onNewDataList(t, maxSize)
                        }
                    })
        }

    }

    /**
     * Keeps the raw entry so the row click can read its url. The display fields start as empty
     * strings until the mapping fills them.
     */
    class NotifyCellBean constructor(var bean: WebMailBean.ContentBean.NewListBean) {
        var title: String = ""
        var time: String = ""
        var content: String = ""
    }
}

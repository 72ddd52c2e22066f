/*
 * Shows a paged list of "OPTIONAL_STOCK_WATCH" web-mail messages and lets the user clear them all.
 * BaseListActivity gets its layout, item holder and view model from this activity. The nested view
 * model asks WebMailManager for pages of 20 and records the server's total count in maxSize. It
 * turns each entry into a display bean and hands the list to onNewDataList. Tapping a row routes
 * through ARouter to the entry's url. After the user confirms, the clear button marks every
 * message of that type DELETED on the server and then empties the local list.
 */
package com.calnetor.irr.my.notification.robotmarket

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

class NotifyRobotMarketListActivity : BaseListActivity<NotifyRobotMarketListActivity.NotifyRobotMarketBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("自选盯盘")

        mTitleBar.rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        mTitleBar.setRightButtonClickListener {
            // Before the view model exists the clear button does nothing.
            val viewModel = viewModel ?: return@setRightButtonClickListener

            val items = viewModel.list
            // The dialog opens only when there is something to clear, so an empty list never
            // triggers the server call.
            if (!CollectionUtils.isEmpty(items)) {
                val builder = AlertDialog.Builder(this@NotifyRobotMarketListActivity, R.style.Irr_Theme_Dialog_Alert)
                builder.setMessage("确定要清空所有消息？").setPositiveButton("确定") { _, _ ->
                    WebMailManager.setAllWebMailReaded("OPTIONAL_STOCK_WATCH", "DELETED",CommonConfig.INSTANCE.getDeviceId())
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(object : NextObserver<BaseNetBean>() {
                            // The local list is emptied only after the server call emits a result.
                            // If the request fails, the shown messages stay as they are.
                            override fun onNext(netBean: BaseNetBean) {
                                this@NotifyRobotMarketListActivity.viewModel?.clean()
                            }
                        })
                }.setNegativeButton("取消", null).setCancelable(false).show()
            }
        }

        // Customises the empty-state view that the base list shows when no messages come back.
        val statusView = listWrapper?.statusView as StatusView
        statusView.setNoDataContent("抱歉，暂无新消息")
        statusView.setNoDataDrawable(ContextCompat.getDrawable(this,R.drawable.my_ic_notify_no_data))
    }

    override fun getListViewModel(): BasePageViewModel<NotifyRobotMarketBean> {
        return ViewModelProvider(this).get(NotifyRobotMarketViewModel::class.java)
    }

    override fun getListItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<NotifyRobotMarketBean> {
        return object : BaseHolder<NotifyRobotMarketBean>(context, view) {

            private val tvType: TextView = view.findViewById(R.id.tv_stock)

            private val tvTime: TextView = view.findViewById(R.id.tv_time)

            private val tvContent: TextView = view.findViewById(R.id.tv_content)

            init {
                view.setOnClickListener {
                    // The holder's current bean is read at click time, so a recycled holder
                    // navigates to the item it now shows.
                    val itemBean = bean
                    if (null != itemBean) {
                        // Malformed urls and routing failures are caught here and only logged, so
                        // a bad entry never crashes the list.
                        try {
                            val uri = Uri.parse(itemBean.bean.url)
                            ARouter.getInstance()
                                .build(uri)
                                .navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            /**
             * Only copies strings the view model has already formatted, so binding does no
             * parsing.
             */
            override fun setContent(context: Context, bean: NotifyRobotMarketBean) {
                tvType.text = bean.stockName
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    override fun getListItemLayout(): Int {
        return R.layout.my_notify_robotmarket_list_item
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }

    /**
     * Keeps the raw entry so the click handler can reach its url. The three display strings start
     * empty and are filled in by the view model.
     */
    class NotifyRobotMarketBean(var bean: WebMailBean.ContentBean.NewListBean) {
        var stockName: String = ""
        var time: String = ""
        var content: String = ""
    }

    class NotifyRobotMarketViewModel : BasePageViewModel<NotifyRobotMarketBean>() {

        override fun startRequest(page: Int) {
           WebMailManager.getWebMailListByType(page, 20, "OPTIONAL_STOCK_WATCH", "", CommonConfig.INSTANCE.getDeviceId())
                .map {
                    // The total count comes from the same response as the page and is later passed
                    // with every page to onNewDataList.
                    maxSize = it.content.totalcount
                    return@map it.content.newList
                }
                .map {
                    return@map it.map { bean ->
                        NotifyRobotMarketBean(bean).apply {
                            // Subjects that contain "最新价" get the "股价提醒 " prefix. For example, "A
                            // 最新价 10.5" is shown as "股价提醒 A 最新价 10.5", while any other subject is
                            // shown unchanged.
                            this.stockName = if (bean.subject.contains("最新价")) {
                                "股价提醒 ${bean.subject}"
                            } else {
                                bean.subject
                            }
                            // The receive timestamp becomes a relative elapsed-time string here,
                            // once per page load, and is not updated while the list is shown.
                            this.time = TimeUtils.getTimeElapse(bean.receiveTimestamp)
                            this.content = bean.content
                        }
                    }.toMutableList()
                }.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<MutableList<NotifyRobotMarketBean>>() {
                    override fun onNext(result: MutableList<NotifyRobotMarketBean>) {
                        // Each page is delivered together with the total from the response, so the
                        // base class gets both the new items and the overall size.
                        onNewDataList(result, maxSize)
                    }
                })
        }

    }
}

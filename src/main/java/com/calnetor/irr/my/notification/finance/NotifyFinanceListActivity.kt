/*
 * Shows a paged list of "FINANCIAL_REPORT" webmail messages and lets the user clear them all.
 * NotifyFinanceViewModel fetches pages of 20 through WebMailManager and turns each raw item into a
 * NotifyFinanceCellBean with display strings. It then hands that list and the server's total count
 * to onNewDataList. The activity's holder binds those strings and routes a tapped row to its
 * message url. The title bar's "clear" button first calls the server to mark every message of this
 * type as "DELETED" for this device, and only then empties the view model's list.
 */
package com.calnetor.irr.my.notification.finance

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
import com.growingio.android.sdk.autoburry.VdsAgent

class NotifyFinanceListActivity  : BaseListActivity<NotifyFinanceListActivity.NotifyFinanceCellBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        setTitleStr("一图看财报");
        mTitleBar.rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        mTitleBar.setRightButtonClickListener {
            viewModel?.let {
                // The clear dialog only appears when the view model exists and its list has items,
                // so tapping "clear" on an empty screen does nothing.
                if (!CollectionUtils.isEmpty(it.list)) {
                    AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                            .setMessage("确定要清空所有消息？")
                            .setPositiveButton("确定") { _, _ ->
                                WebMailManager.setAllWebMailReaded("FINANCIAL_REPORT", "DELETED", CommonConfig.INSTANCE.getDeviceId())
                                        .compose(RxJavaUtils.observableIoToMain())
                                        .subscribe(object : NextObserver<BaseNetBean>() {
                                            override fun onNext(result: BaseNetBean) {
                                                // The local list is cleared only here, after the
                                                // server call delivers a result, so the screen keeps
                                                // its items until the server has answered.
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

        (listWrapper?.statusView as StatusView).run {
            setNoDataContent("抱歉，暂无新消息")
            setNoDataDrawable(ContextCompat.getDrawable(this@NotifyFinanceListActivity, R.drawable.my_ic_notify_no_data))
        }

    }

    override fun getListItemLayout(): Int = R.layout.my_notify_finance_list_item

    override fun getContentLayoutRes(): Int = R.layout.my_nofify_common_list_activity

    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<NotifyFinanceCellBean> {
        return object : BaseHolder<NotifyFinanceCellBean>(context, view) {
            private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)
            /**
             * The listener is set once per holder, but it reads the holder's current bean at click
             * time, so a recycled row opens the url of whatever it shows now.
             */
            init {
                // item点击，跳转到链接
                view.setOnClickListener {
                    // Before the first bind the bean is null, so a click then is ignored.
                    bean?.let {
                        try {
                            // Any exception from parsing or routing the url is printed and
                            // swallowed, so a bad link does not crash the screen.
                            ARouter.getInstance().build(Uri.parse(it.bean.url)).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            override fun setContent(context: Context, bean: NotifyFinanceCellBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content

            }

        }
    }

    override fun getListViewModel(): BasePageViewModel<NotifyFinanceCellBean> {
        // Scoping the provider to this activity means the same view model instance, and its list,
        // is returned on every call for this activity.
        return ViewModelProvider(this).get(NotifyFinanceViewModel::class.java)
    }


    /**
     * Wraps the raw item so the click handler can reach its url. The three strings start empty and
     * are filled in by startRequest.
     */
    class NotifyFinanceCellBean(var bean: WebMailBean.ContentBean.NewListBean) {
        var title: String = ""
        var time: String = ""
        var content: String = ""
    }

    class NotifyFinanceViewModel : BasePageViewModel<NotifyFinanceCellBean>() {
        override fun startRequest(page: Int) {
            // Requests page number `page` with 20 items per page and an empty string as the fourth
            // argument.
            WebMailManager.getWebMailListByType(page, 20, "FINANCIAL_REPORT", "", CommonConfig.INSTANCE.getDeviceId())
                    .map {
                        // maxSize is set from the response's total count before the page is
                        // delivered, so onNewDataList receives the count from the same response.
                        maxSize = it.content.totalcount
                        it.content.newList.map {
                            NotifyFinanceCellBean(it).apply {
                                // Every occurrence of the marker text is removed, not just a
                                // leading one, and the raw item's subject is changed as well. For
                                // example, the marker followed by " Q3" becomes " Q3", keeping the
                                // space.
                                if (it.subject.contains("Datayes投研")){
                                    it.subject = it.subject.replace("Datayes投研", "")
                                }
                                title = it.subject
                                // The time shown is a relative string computed from
                                // receiveTimestamp when the page is mapped, so it does not update
                                // while the list stays on screen.
                                time =  TimeUtils.getTimeElapse(it.receiveTimestamp)
                                content = it.content  }
                        }.toMutableList()
                    }
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<MutableList<NotifyFinanceCellBean>>() {
                        override fun onNext(result: MutableList<NotifyFinanceCellBean>) {
                            onNewDataList(result, maxSize)
                        }
                    })
        }
    }

}

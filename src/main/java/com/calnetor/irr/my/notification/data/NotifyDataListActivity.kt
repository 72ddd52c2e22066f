/*
 * Shows a paged list of data-reminder mails and lets the user clear all of them. BaseListActivity
 * drives paging through NotifyDataViewModel, which fetches DATA_REMIND mail and maps it into
 * NotifyDataBean rows. Rows are bound by an inline holder that opens the mail's url through
 * ARouter when tapped. The title-bar button asks for confirmation, marks all DATA_REMIND mail as
 * DELETED on the server, and only after that succeeds empties the local list.
 */
package com.calnetor.irr.my.notification.data

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import android.net.Uri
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
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.DrawableStatusView

class NotifyDataListActivity : BaseListActivity<NotifyDataListActivity.NotifyDataBean>() {

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_data_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("数据提醒")
        mTitleBar.rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        mTitleBar.setRightButtonClickListener {
            // The dialog appears only when the view model exists and its list is not empty, so
            // pressing the button on an empty list does nothing.
            viewModel?.let { model ->
                if (!CollectionUtils.isEmpty(model.list)) {
                    // setCancelable(false) below means the dialog can only be closed with one of
                    // its two buttons.
                    AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                        .setMessage("确定要清空所有消息？")
                        .setPositiveButton("确定") { _, _ ->
                            WebMailManager.setAllWebMailReaded("DATA_REMIND", "DELETED", CommonConfig.INSTANCE.deviceId)
                                .compose(RxJavaUtils.observableIoToMain())
                                .subscribe(object : NextObserver<BaseNetBean>() {
                                    // The local list is cleared only after the server request
                                    // emits, so if the request fails the rows stay on screen.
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
        (listWrapper?.statusView as DrawableStatusView).setNoDataDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.my_ic_notify_data_no_data
            )
        )
    }

    override fun getListViewModel(): BasePageViewModel<NotifyDataBean> {
        // ViewModelProvider(this) scopes the model to this activity so it survives configuration
        // changes; the default factory creates it through its no-argument constructor.
        return ViewModelProvider(this).get(NotifyDataViewModel::class.java)
    }

    override fun getListItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<NotifyDataBean> {
        return object : BaseHolder<NotifyDataBean>(context, view) {
            private val tvTitle = view.findViewById<TextView>(R.id.tv_type)
            private val tvTime = view.findViewById<TextView>(R.id.tv_time)
            private val tvContent = view.findViewById<TextView>(R.id.tv_content)

            init {
                // Registered once per holder and reads bean when tapped, so a recycled holder
                // opens the item it is currently bound to; nothing happens before a bean is bound.
                view.setOnClickListener {
                    bean?.let {
                        try {
                            // Any exception thrown while parsing the url or navigating is printed
                            // and the tap is ignored, instead of crashing the list.
                            ARouter.getInstance().build(Uri.parse(it.bean.url)).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            /**
             * Only copies strings already prepared in the view model's map step, so binding does
             * no formatting.
             */
            override fun setContent(context: Context, bean: NotifyDataBean) {
                tvTitle.text = bean.title
                tvTime.text = bean.time
                tvContent.text = bean.content
            }
        }
    }

    override fun getListItemLayout(): Int {
        // The holder above looks up tv_type, tv_time and tv_content, so this layout has to contain
        // all three ids.
        return R.layout.my_notify_morning_list_item
    }

    /**
     * Follows the same paging pipeline as NoticeCommonViewModel, but the type is fixed to
     * DATA_REMIND and the subject is used as it arrives.
     */
    class NotifyDataViewModel : BasePageViewModel<NotifyDataBean>() {
        override fun startRequest(page: Int) {
            WebMailManager.getWebMailListByType(page, 20, "DATA_REMIND", "", CommonConfig.INSTANCE.deviceId)
                .map {
                    // Written before the mapped list is emitted, so onNext below hands
                    // onNewDataList the total from the same response.
                    maxSize = it.content.totalcount
                    it.content.newList.map { newListBean ->
                        NotifyDataBean(newListBean).apply {
                            title = newListBean.subject
                            time = TimeUtils.getTimeElapse(newListBean.receiveTimestamp)
                            content = newListBean.content
                        }
                    }.toMutableList()
                }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<MutableList<NotifyDataBean>>() {
                    override fun onNext(t: MutableList<NotifyDataBean>) {
                        onNewDataList(t, maxSize)
                    }
                })
        }
    }

    /**
     * Keeps the raw mail item so that the click handler can read its url; the display strings
     * start empty and are filled in during the map step.
     */
    class NotifyDataBean(var bean: WebMailBean.ContentBean.NewListBean) {
        var title: String = ""
        var time: String = ""
        var content: String = ""
    }
}

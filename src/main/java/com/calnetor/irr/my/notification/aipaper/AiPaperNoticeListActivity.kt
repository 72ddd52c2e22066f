/*
 * Shows the AI paper notification list on top of `BaseNotifyListActivity`, which supplies the
 * list; this class only fills in the item layout, the view model and the row holder. The view
 * model is built by a custom factory from the style of `getTypeEnum()`, not from the `style`
 * field. Each row shows title, time and content, and a tap routes to the wrapped bean's url
 * through ARouter.
 */
package com.calnetor.irr.my.notification.aipaper

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.BaseNotifyListActivity
import com.calnetor.irr.my.notification.common.bean.NoticeCommonInfoBean
import com.calnetor.irr.my.notification.common.vm.NoticeCommonViewModel
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class AiPaperNoticeListActivity : BaseNotifyListActivity<NoticeCommonInfoBean>() {

    /**
     * Filled from the "style" intent extra by the injector class. It stays empty when that extra
     * is absent.
     */
    @JvmField
    var style = ""

    override fun getListItemLayout(): Int = R.layout.my_notify_activity_list_item

    override fun getListViewModel(): BasePageViewModel<NoticeCommonInfoBean> {
        // `ViewModelProvider` reuses an existing instance for this activity, so the factory runs
        // only on the first request. A view model kept across a configuration change is not
        // rebuilt.
        val viewModel: NoticeCommonViewModel = ViewModelProvider(this,
                object: ViewModelProvider.Factory{
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast holds because this provider is only ever asked for
                // `NoticeCommonViewModel`.
                return NoticeCommonViewModel(getTypeEnum().style) as T
                }
                }
        ).get(NoticeCommonViewModel::class.java)
        return viewModel
    }

    override fun getListItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<NoticeCommonInfoBean>? {

        return object : BaseHolder<NoticeCommonInfoBean>(context, view) {
            override fun setContent(context: Context?, bean: NoticeCommonInfoBean?) {
                // Null-safe calls all the way down: a missing view or a null bean leaves the text
                // fields blank instead of failing.
                layoutView?.apply {
                    findViewById<TextView>(R.id.tv_title)?.apply {
                        text = bean?.title
                    }

                    findViewById<TextView>(R.id.tv_time)?.apply {
                        text = bean?.time
                    }

                    findViewById<TextView>(R.id.tv_content)?.apply {
                        text = bean?.content
                    }

                    // The listener is set again on every bind and replaces the previous one, so it
                    // always captures the bean now shown. Rows without a url ignore taps.
                    setOnClickListener {
                        bean?.bean?.url?.let { url ->
                            try {
                                // Any exception from parsing or routing is caught and printed, so
                                // a bad url cannot crash the list.
                                ARouter.getInstance().build(Uri.parse(url)).navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getTypeEnum(): MyNotifyCellEnum {
        return MyNotifyCellEnum.AI_PAPER
    }
}

/*
 * Full-screen dialog listing points tasks in a RecyclerView. A single adapter is created on demand
 * by initAdapter and reused. initAdapter is called both from onViewCreated and from setData, so
 * data may arrive before or after the view exists. Tapping a task either opens the notification
 * settings page or routes to the task's link.
 */
package com.calnetor.irr.balance.points.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.points.PointsTaskBean

class PointTaskDialog : BaseFullScreenDialogFragment() {

    /**
     * Created at most once; later initAdapter calls only reattach it and resize the list.
     */
    private var rvAdapter: PointTaskRvAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.balance_point_task_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the area outside the content dismisses, just like the close button.
        view.findViewById<View>(R.id.view_holder)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        initAdapter()
    }

    /**
     * If called before the view exists, the data goes into the adapter and is shown once
     * onViewCreated attaches it. The empty view, however, is attached only when the RecyclerView
     * can already be found.
     */
    fun setData(dataList: List<PointsTaskBean>?) {
        initAdapter()
        if (dataList.isNullOrEmpty()) {
            rvAdapter?.setNewData(emptyList())
            view?.findViewById<RecyclerView>(R.id.rv_task)?.also {
                rvAdapter?.setEmptyView(R.layout.balance_item_empty_layout, it)
            }
        } else {
            rvAdapter?.setNewData(dataList)
        }
    }

    /**
     * The null check keeps one adapter across calls; the height and adapter assignment below run
     * on every call.
     */
    private fun initAdapter() {
        if (rvAdapter == null) {
            rvAdapter = PointTaskRvAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.apply {
                        //1003：打开通知设置页
                        if (taskId != null && taskId == 1003L) {
                            // Task id 1003 is matched before linkUrl, so that task opens
                            // notification settings even if it also has a link.
                            this@PointTaskDialog.context?.also {
                                DYNotificationCompat.openNotificationPage(it)
                            }
                        } else if (!linkUrl.isNullOrBlank()) {
                            // Parsing or routing errors are printed and swallowed, so a bad link
                            // leaves the dialog open.
                            try {
                                ARouter.getInstance().build(Uri.parse(linkUrl)).navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // A fixed height of 75% of the screen height, for example 2400 px gives 1800 px, whatever
        // the number of items.
        val maxHeight = ScreenUtils.getScreenHeight(Utils.getContext()) * 0.75f
        view?.findViewById<RecyclerView>(R.id.rv_task)?.also {
            it.layoutParams?.height = maxHeight.toInt()
            it.adapter = rvAdapter
        }
    }
}

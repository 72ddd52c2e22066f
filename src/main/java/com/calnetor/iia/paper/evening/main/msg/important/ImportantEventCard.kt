/*
 * Shows a list of important announcement events inside a card. onViewCreated gets the
 * activity-scoped ImportantEventViewModel and passes it with the view to an RvWrapper. It hides
 * the status view once loading is reported finished, links to the announcement event screen, and
 * then requests page 1.
 */
package com.calnetor.iia.paper.evening.main.msg.important

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.event.common.event.RvWrapper
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.morning.main.common.PaperCardStatusView

class ImportantEventCard(context: Context) : BaseStatusCardView(context) {

    private var viewModel: ImportantEventViewModel? = null
    private var statusView: PaperCardStatusView? = null

    override fun getLayout(): Int {
        return R.layout.paper_evening_important_event_card
    }

    override fun onViewCreated(view: View?) {
        view?.let {
            // Because the ViewModel is scoped to the activity, it is shared with other users in
            // that activity.
            viewModel = ViewModelProvider(getContext() as FragmentActivity).get(ImportantEventViewModel::class.java)
            statusView = view.findViewById(R.id.common_status_view)
            RvWrapper(context, view, EThemeColor.DARK, viewModel, 13, 2)
            viewModel?.run {
                // Only a false value hides the status view; true never shows it again here.
                isShowLoading.observe(context as FragmentActivity, Observer<Boolean> { showLoading ->
                    if(!showLoading) {
                        statusView?.visibility = GONE
                    }
                })
            }
            RxJavaUtils.viewClick(view.findViewById<View>(R.id.tv_jump)) {
                ARouter.getInstance().build("/announce/event/main").navigation()
            }
        }
        // viewModel is assigned only inside the let, so when view is null no request is started.
        viewModel?.startRequest(1)
    }

    override fun destroy() {

    }
}

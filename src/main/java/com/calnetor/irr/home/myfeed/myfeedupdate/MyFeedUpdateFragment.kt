/*
 * Hosts the purchased-updates list. Once its view exists it wires a list wrapper to a Presenter
 * and sets up the empty-state view, and it starts loading from visibility changes.
 */
package com.calnetor.irr.home.myfeed.myfeedupdate

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.PayStatusView
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.MainRvWrapper

/**
 * @Description: 已购更新
 */
class MyFeedUpdateFragment : BaseFragment() {

    companion object {
        fun instance(): MyFeedUpdateFragment {
            return MyFeedUpdateFragment()
        }
    }

    var presenter: Presenter? = null
    override fun getContentLayoutRes(): Int = R.layout.home_my_feed_recyclerview_loadmore_status

    override fun onViewCreated(rootView: View) {
        // With no context attached nothing is set up and presenter stays null, which the ?. calls
        // below tolerate.
        context?.let {
            val mRvWrapper = MainRvWrapper(it, rootView)
            // bindToLifecycle supplies the transformer that the presenter applies to each feed
            // request.
            val orDefault = Presenter(it, mRvWrapper, bindToLifecycle<Any>())
            presenter = orDefault
            mRvWrapper.setPresenter(orDefault)
            val statusView = rootView.findViewById<View>(R.id.common_status_view)
            // The empty-state setup applies only when the layout's status view is a PayStatusView;
            // its jump button opens the mall home route.
            if (statusView is PayStatusView) {
                statusView.setNoDataContent("暂无更新")
                statusView.onEmptyData(55f, "", "逛逛萝卜商城")
                statusView.setOnJumpClickListener {
                    ARouter.getInstance()
                        .build("/mall/home")
                        .navigation()
                }
            }
        }

    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        if (isVisibleToUser) {

            // The first load runs only on the first visible pass, while every visible pass also
            // fetches the followed columns.
            if (isFirstVisible()) {
                presenter?.start()
            }

            presenter?.checkColumnData()
        }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }
}

/*
 * Hosts the news tab of global search. It creates a NewsSearchPresenter once with an RvWrapper as
 * its page view, forwards searches and subscribe clicks to the presenter, and opens the
 * more-information route for a section.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.news.v2

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.news.search.IHostActivity
import com.calnetor.iia.news.search.RvWrapper
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment

class NormalNewsFragmentPlus : BaseOldSearchFragment(), IHostActivity {

    private var presenter: NewsSearchPresenter? = null

    /**
     * Before initView has built the presenter, a search does nothing.
     */
    override fun doSearch(input: String) {
        presenter?.doSearch(input)
    }

    override fun onDeleteItemHistory(keyorws: CharSequence?) {

    }

    override fun onRelativeOrHistoryClicked(keyWord: CharSequence?) {

    }
    override fun getContentLayoutRes(): Int {
        return R.layout.common_merge_recycler_view_status_view
    }

    override fun initView(find: View) {
        // The presenter is built once and only when a context is attached, so a second initView
        // call keeps the first presenter.
        if (presenter == null && context != null) {
            val wrapper = RvWrapper(context!!, find, this)
            presenter = NewsSearchPresenter(context!!, wrapper, bindToLifecycle())
            // The wrapper gets its presenter after construction because the presenter needs the
            // wrapper as its view first.
            wrapper.setPresenter(presenter)
        }
    }

    override fun onSubscribeClicked(keyword: CharSequence, operateStatus: Boolean) {
        presenter?.doSubscribe(keyword, operateStatus)
    }

    /**
     * The route gets the fragment's current searchKey and the section type. A null moreType
     * becomes the text "null" through toString.
     */
    override fun onMoreClicked(moreType: CharSequence?) {
        ARouter.getInstance().build("/news/more/information").withString("input", searchKey)
                .withString("type", moreType.toString())
                .navigation()
    }

    override fun networkFinished(operationType: String?, business: BaseBusinessProcess?, code: Int, tag: String?) {

    }

    override fun onErrorResponse(operationType: String?, error: String?, tag: String?, throwable: Throwable?) {

    }

}

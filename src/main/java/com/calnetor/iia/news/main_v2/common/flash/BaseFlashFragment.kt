/*
 * Base class for flash-news list fragments. When the view is created it builds an RvWrapper on the
 * root view and gets a presenter from the subclass through createPresenter. It then links the two
 * both ways and routes the wrapper's click-tracking callbacks to the presenter. A sticky item
 * decoration asks the wrapper's list whether each position holds a sticky FlashCellBean. Refresh
 * goes to the wrapper, and the presenter starts whenever the fragment turns visible.
 */
package com.calnetor.iia.news.main_v2.common.flash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.news.R
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment
import com.calnetor.iia.news.main_v2.flash.FlashCellBean
import com.calnetor.iia.news.main_v2.flash.IContract
import com.calnetor.iia.news.main_v2.flash.RvWrapper
import com.calnetor.iia.news.main_v2.flash.view.sticky.StickyItemDecoration

abstract class BaseFlashFragment : BaseNewsFragment() {
    protected var mPresenter: IContract.IPresenter? = null
    var mRvWrapper: RvWrapper? = null
    override fun onViewCreated(rootView: View) {
        val wrapper = RvWrapper(context!!, rootView)
        mRvWrapper = wrapper
        // createPresenter must run before setPresenter so the wrapper gets the subclass's
        // presenter; a null result makes tracking and start no-ops.
        mPresenter = createPresenter(wrapper)
        wrapper.setPresenter(mPresenter)
        wrapper.setTrackCallback {
            if (wrapper.recyclerView != null) {
                mPresenter?.clickTrack(it, wrapper.recyclerView)
            }
        }
        wrapper.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        val mStickyItemDecoration = StickyItemDecoration()
        // Positions outside 0 until list.size count as not sticky; for example, with 5 items, pos
        // 5 or -1 gives false. In-range items are cast to FlashCellBean, so the list may hold only
        // that type.
        mStickyItemDecoration.setListener { pos ->
            if (wrapper.list.size > pos && pos > -1) {
                (wrapper.list[pos] as FlashCellBean).isSticky
            } else false
        }
        wrapper.recyclerView?.addItemDecoration(mStickyItemDecoration)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.news_normal_list_fargment
    }

    override fun onRefresh() {
        mRvWrapper?.refresh()
    }

    abstract fun createPresenter(rv: RvWrapper): IContract.IPresenter?
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            // start runs on every visible transition here, not only the first.
            mPresenter?.start()
        }
    }
}

/*
 * Shows the flash-news list for one column. newInstance stores the column id in the arguments, and
 * onViewCreated hands it to the Presenter that createPresenter builds. enableChildScroll turns
 * refreshing on the list wrapper on or off.
 */
package com.calnetor.iia.news.main_v2.technology.flash

import android.os.Bundle
import android.view.View
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.news.main_v2.common.flash.BaseFlashFragment
import com.calnetor.iia.news.main_v2.flash.FlashCellBean
import com.calnetor.iia.news.main_v2.flash.IContract
import com.calnetor.iia.news.main_v2.flash.RvWrapper

class FlashChildFragment : BaseFlashFragment(),
    ChildScrollController {
    companion object {
        const val ID = "mColumnId"

        /**
         * The id is read back under the ID key in onViewCreated. Without arguments, or if
         * mPresenter is not a Presenter, the column id stays 0.
         */
        fun newInstance(id: Long): FlashChildFragment {
            val bundle = Bundle()
            bundle.putLong(ID, id)
            val fragment = FlashChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        val bundle = arguments
        if (bundle != null && mPresenter is Presenter) {
            (mPresenter as Presenter).mColumnId = bundle.getLong(ID)
        }
    }

    /**
     * Passes the flag to the wrapper's setCanRefresh, and does nothing while the wrapper is null.
     */
    override fun enableChildScroll(enable: Boolean) {
        if (mRvWrapper != null) {
            mRvWrapper?.setCanRefresh(enable)
        }

    }

    override fun createPresenter(rv: RvWrapper): IContract.IPresenter {
        return Presenter(context, rv, bindToLifecycle<FlashCellBean>())
    }
}

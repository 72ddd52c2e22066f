/*
 * Shows a paged list of organisation cards for one tab. The tab id arrives in the arguments, is
 * kept across recreation through the saved state, and goes into the view model when that model is
 * first built. Once the view exists, a RenownedOrgRvWrapper ties the list to the view model and
 * page 1 is requested. Nested-scroll toggles from the parent only switch pull-to-refresh on the
 * wrapper.
 */
package com.calnetor.iia.fund.topflow.pages.renowned

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.topflow.pages.IRecyclerViewScroll
import com.calnetor.iia.module_common.base.BaseFragment

class RenownedOrgFragment : BaseFragment(), IRecyclerViewScroll {
    private var mTabId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are cleared after reading, so a recreated fragment reads an empty id here;
        // the saved-state value read next is what restores it.
        arguments?.also {
            mTabId = it.getString(KEY_TAB_ID, "")
            it.clear()
        }
        savedInstanceState?.getString(KEY_TAB_ID)?.let { mTabId = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TAB_ID, mTabId)
    }

    /**
     * This is lazy, so mTabId is already set at first access in onViewCreated. The factory ignores
     * modelClass, and ViewModelProvider reuses an existing instance, so the tab id is fixed when
     * the model is first created.
     */
    private val viewModel: RenownedOrgViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RenownedOrgViewModel(mTabId) as T
            }
        }
        ViewModelProvider(this, factory).get(RenownedOrgViewModel::class.java)
    }
    private var rvWrapper: RenownedOrgRvWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.dy_fund_renwoned_org_fragment
    }

    override fun onViewCreated(rootView: View?) {
        // Without a root view, no wrapper is built and no request is sent.
        val mContext = rootView?.context ?: return
        val mRvWrapper = RenownedOrgRvWrapper(mContext, rootView, viewModel, true)
        mRvWrapper.recyclerView?.tag = "dy_fund_renowned_org"
        rvWrapper = mRvWrapper

        // Page 1 also puts the view model into its loading state.
        viewModel.startRequest(1)
    }

    /**
     * Before onViewCreated, rvWrapper is null and the call is dropped.
     */
    override fun enableNestedScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {
        private const val KEY_TAB_ID = "key_tab_id"

        /**
         * Use this to create the fragment so that the tab id reaches onCreate through the
         * arguments.
         */
        fun getInstance(tabId: String): RenownedOrgFragment {
            val fragment = RenownedOrgFragment()
            val data = Bundle()
            data.putString(KEY_TAB_ID, tabId)
            fragment.arguments = data;
            return fragment
        }
    }
}

/*
 * Hosts the discovery page: once the view exists and an activity is attached, it builds the left
 * navigation wrapper over the root view and passes each becoming-visible event to it, while hiding
 * is ignored.
 */
package com.calnetor.irr.home.main.discovery

import android.view.View
import com.calnetor.common_view.base.BaseFragment
import com.calnetor.irr.home.R

class HomeDiscoveryFragment: BaseFragment() {
    private var leftNavBarWrapper: LeftNavBarWrapper? = null

    override fun onViewCreated(rootView: View?){
        rootView?.also {
            leftNavBarWrapper = activity?.let { activity -> LeftNavBarWrapper(activity, rootView) }
        }
    }

    override fun onVisible(visible: Boolean) {
        if (visible) {
            leftNavBarWrapper?.onVisible()
        }
    }

    override fun onInvisible() {

    }

    override fun getContentLayoutRes(): Int {
        return R.layout.home_discovery_fragment
    }
}

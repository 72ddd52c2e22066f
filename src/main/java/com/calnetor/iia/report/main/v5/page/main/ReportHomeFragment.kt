/*
 * Hosts a report content view in a fragment and passes visibility and scroll-enable signals to it.
 * onCreateView inflates the layout from getContentLayoutRes. onViewCreated then looks up the
 * content view and stores it. Later onVisible and enableChildScroll calls reach it only if that
 * lookup found a ReportV2ContentView. Before the lookup, or if it failed, those calls do nothing.
 */
package com.calnetor.iia.report.main.v5.page.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.widget.ReportV2ContentView

class ReportHomeFragment : BaseFragment(), ChildScrollController {
    private var contentView: ReportV2ContentView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, layout params on the layout's root element are not applied against
        // the container.
        return inflater.inflate(contentLayoutRes, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.report_home_fragment
    }

    override fun onViewCreated(rootView: View) {}

    private fun initView(rootView: View?) {
        rootView?.findViewById<View>(R.id.report_content_view)?.let {
            // If the id resolves to a view of another type, contentView stays null.
            if (it !is ReportV2ContentView) {
                return
            }
            contentView = it
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            // Refreshes only when the fragment becomes visible, passing the base class's
            // first-visible flag through unchanged.
            contentView?.refresh(isFirstVisible)
        }
    }

    override fun enableChildScroll(enable: Boolean) {
        contentView?.enableChildScroll(enable)
    }
}

/*
 * Activity opened through ARouter at its route path. onCreate sets the title and sends the title
 * bar's right button to the search route. It then hands the fragment manager and root view to a
 * BaseTabWrapper subclass, which supplies the two tab titles and their fragments.
 */
package com.calnetor.iia_indic.data

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.data.discovery.DiscoveryFragment
import com.calnetor.iia_indic.data.indicator.IndicatorLibFragment

/**
 * 数据：two tabs under a title bar whose right button opens the indicator search: the indicator
 * library (its category tree from the server) and 发现 (the macro and industry cards).
 */
@Route(path = "/data/slot/main")
class DataMainActivity : BaseTitleActivity() {

    private var wrapper: TabWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.indic_data_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr(getString(R.string.indic_data_main_title))
        mTitleBar?.setRightButtonClickListener {
            ARouter.getInstance()
                .build("/rrphome/data/indicator/search")
                .navigation()
        }
        // Kept in a field so the tab wrapper stays referenced for as long as the activity lives.
        wrapper = TabWrapper(this, supportFragmentManager, rootView)
    }

    private class TabWrapper(context: Context, fragmentManager: FragmentManager, rootView: View?) :
        BaseTabWrapper(context, fragmentManager, rootView) {

        override fun getTitleList(): List<String> = listOf("指标库", "发现")

        /**
         * Positions follow getTitleList: 0 is 指标库, any other index 发现; each call makes a new
         * fragment.
         */
        override fun getFragment(position: Int): Fragment =
            if (position == 0) IndicatorLibFragment() else DiscoveryFragment()
    }
}

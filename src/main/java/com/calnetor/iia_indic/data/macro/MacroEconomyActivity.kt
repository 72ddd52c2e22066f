/*
 * Shows macro indicators as tabs, one child fragment per indicator, with a title-bar button that
 * routes to the indicator search page. onCreate starts the view model's load and builds the tab
 * wrapper when the first data arrives, and the wrapper then reads its tab titles from that same
 * LiveData.
 */
package com.calnetor.iia_indic.data.macro

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia_indic.R

class MacroEconomyActivity : BaseTitleActivity() {

    /**
     * Stays null until the first data emission; later emissions leave the existing wrapper in
     * place.
     */
    private var wrapper : TabWrapper ?= null

    private val viewModel by lazy {
        ViewModelProvider(this).get(MacroEconomyViewModel::class.java)
    }

    override fun getContentLayoutRes(): Int = R.layout.indic_macro_economy_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBar?.setRightButtonClickListener {
            ARouter.getInstance()
                .build("/rrphome/data/indicator/search")
                .navigation()
        }
        viewModel.start()
        viewModel.data.observe(this, Observer {
            // Only the first emission builds the wrapper; its tab layout mode is then set to
            // TRUE_ADJUST after construction.
            if (wrapper == null) {
                wrapper = TabWrapper(this, supportFragmentManager, rootView)
                wrapper?.dyTabLayout?.setEModel(DYTabLayout.EModel.TRUE_ADJUST)
            }
        })
    }


    /**
     * Inner so it can reach the activity's view model for the titles.
     */
    inner class TabWrapper(
        context: Context,
        fragmentManager: FragmentManager,
        rootView: View?
    ) : BaseTabWrapper(context, fragmentManager, rootView) {
        override fun getTitleList(): List<String> {
            // One title per indicator name, or none when no data has been posted.
            return this@MacroEconomyActivity.viewModel.data.value?.map { it.name } ?: emptyList()
        }

        override fun getFragment(position: Int): Fragment {
            // The child fragment receives only the tab position.
            return MacroEconomyChildFragment.newInstance(position)
        }
        override fun tabLayoutModel(): DYTabLayout.EModel {
            return DYTabLayout.EModel.FALSE_ADJUST
        }

    }
}

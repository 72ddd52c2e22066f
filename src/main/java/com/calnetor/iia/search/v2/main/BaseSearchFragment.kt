package com.calnetor.iia.search.v2.main

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment

/**
 * A result tab of the search screen. It shares the screen's SearchMainViewModel (viewModel, null
 * until the view is made) and searches each keyword the screen searches (doSearch).
 */
abstract class BaseSearchFragment : BaseFragment() {

    var viewModel: SearchMainViewModel? = null

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        activity?.let { host ->
            viewModel = ViewModelProvider(host).get(SearchMainViewModel::class.java)
            viewModel?.searchActionData?.observe(viewLifecycleOwner, Observer { input ->
                if (!input.isNullOrBlank()) {
                    doSearch(input)
                }
            })
        }
    }

    /** The screen's view model (Java callers), null until the view is made. */
    fun getSearchViewModel(): SearchMainViewModel? = viewModel

    /** Searches the input and shows its results. */
    abstract fun doSearch(input: String)
}

/*
 * Starts the feedback and QA fetch once the fragment is first visible. It takes
 * FeedbackQaViewModel from its host activity, so observers of that activity-scoped instance
 * receive the data.
 */
package com.calnetor.iia.report.main.v5.page.feedback

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.report.R

class FeedbackQaFragment : BaseFragment() {
    private lateinit var viewModel: FeedbackQaViewModel

    companion object {
        fun newInstance(): FeedbackQaFragment {
            val arguments = Bundle()
            val fragment = FeedbackQaFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getContentLayoutRes()= R.layout.report_fragment_feedback_qa

    override fun onViewCreated(rootView: View) {
        context?.let {  context ->
            if (context is FragmentActivity) {
                viewModel = ViewModelProvider(context).get(FeedbackQaViewModel::class.java)
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The fetch runs only the first time the fragment becomes visible. Later visibility
        // changes do not reload.
        if (isFirstVisible) {
            viewModel.fetchFeedbackQaList()
        }
    }
}

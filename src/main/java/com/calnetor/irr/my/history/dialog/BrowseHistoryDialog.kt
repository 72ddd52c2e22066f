/*
 * Shows the browse-history list in a bottom sheet. The list data lives in a view model scoped to
 * the host activity, so it outlives this fragment's views. onCreateView inflates the layout.
 * onViewCreated wires the close button and builds the list wrapper on that view. onActivityCreated
 * then either starts the first request or re-renders whatever the view model already holds. The
 * show overrides only add the fragment when it is not already added.
 */
package com.calnetor.irr.my.history.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.R
import com.calnetor.irr.my.history.MyBrowseHistoryRvWrapper
import com.calnetor.irr.my.history.MyBrowseHistoryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.growingio.android.sdk.autoburry.VdsAgent

class BrowseHistoryDialog : BottomSheetDialogFragment() {

    /**
     * activityViewModels returns the activity's instance, so a dialog shown again from the same
     * activity sees the list loaded earlier.
     */
    private val viewModel by activityViewModels<MyBrowseHistoryViewModel>()
    private var rvWrapper: MyBrowseHistoryRvWrapper? = null
    /**
     * Stays true only until the first onActivityCreated. Later runs on the same instance reuse the
     * cached list instead of requesting again.
     */
    private var isFirstInit: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_browse_history_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeView = view.findViewById<View>(R.id.ivClose)
        closeView?.let {
            RxJavaUtils.viewClick(it) { clicked ->
                VdsAgent.lambdaOnClick(clicked)
                dismiss()
            }
        }
        // The wrapper is built here because it needs the inflated view, and onActivityCreated runs
        // after this and calls into it.
        rvWrapper = MyBrowseHistoryRvWrapper(view.context, view, viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isFirstInit) {
            // Asks for page 1. After that, the wrapper and view model handle the results.
            viewModel.startRequest(1)
            isFirstInit = false
        } else if (!viewModel.list.isNullOrEmpty()) {
            rvWrapper?.setList(viewModel.list)
        } else {
            rvWrapper?.onNoDataFail()
        }
    }

    fun show(fm: FragmentManager) {
        // Showing a fragment that is already added throws IllegalStateException, so repeated taps
        // are ignored here.
        if (!isAdded) {
            super.show(fm, "BrowseHistoryDialog")
            VdsAgent.showDialogFragment(this, fm, "BrowseHistoryDialog")
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
            VdsAgent.showDialogFragment(this, manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }
}

/*
 * Base for morning paper fragments. It reads the "date" argument in onCreate, calls render and
 * then initLiveData once the view exists, and runs loadData once per instance. That load happens
 * the first time the fragment is visible, on resume or on being unhidden, while a user is logged
 * in.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel

abstract class BaseMorningPaperFragment : BaseFragment() {

    protected var paperViewModel: PaperMainViewModel? = null
    protected var originalDate: String? = null

    /**
     * Becomes true at the first load; while it is false, a logged-out user blocks the load, so a
     * later resume or show retries it.
     */
    private var isPaperFirstVisible: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalDate = arguments?.getString("date")
    }

    override fun onViewCreated(rootView: View) {
        render(rootView)
        initLiveData()
    }

    open fun initLiveData() {
        // Skips a model already set by a subclass; the model is activity-scoped, so sibling
        // fragments share one instance.
        if (null == paperViewModel && activity is ViewModelStoreOwner) {
            paperViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(PaperMainViewModel::class.java)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers fragments shown through a hide/show transaction, which does not call onResume
        // again.
        if (isPaperFirstVisible != true && !isHidden && User.INSTANCE.isLogin()) {
            isPaperFirstVisible = true
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPaperFirstVisible != true && User.INSTANCE.isLogin()) {
            isPaperFirstVisible = true
            loadData()
        }
    }

    /**
     * No-op by default; subclasses put their first fetch here.
     */
    open fun loadData() {

    }

    abstract fun render(rootView: View)
}

/*
 * Shows a browsing-history list whose title-bar right text, after a confirmation dialog, clears
 * the whole history. The activity's view model feeds a recycler wrapper, and two observed values
 * drive the screen: the result of a clear and whether the data is empty. init wires the click,
 * wrapper and observers before starting the request.
 */
package com.calnetor.iia.report.history

import android.os.Bundle
import androidx.activity.viewModels
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.R
import com.calnetor.irr.my.history.MyBrowseHistoryRvWrapper
import com.calnetor.irr.my.history.MyBrowseHistoryViewModel
import com.calnetor.irr.my.history.prompt.BrowseHistoryClearPromptDialog

class MyBrowseHistoryActivity : BaseTitleActivity() {

    internal val viewModel: MyBrowseHistoryViewModel by viewModels()

    /**
     * Built on first click; its callback shows progress before asking the view model to clear, and
     * the clear observer hides it.
     */
    private val promptDialog: BrowseHistoryClearPromptDialog by lazy {
        BrowseHistoryClearPromptDialog {
            showProgress(false, "正在清空，请稍后...")
            viewModel.clearAllHistory()
        }
    }
    private lateinit var rvWrapper: MyBrowseHistoryRvWrapper

    override fun getContentLayoutRes(): Int = R.layout.my_browse_history_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        mTitleBar?.rightTextView?.let {
            RxJavaUtils.viewClick(it) { promptDialog.show(supportFragmentManager) }
        }

        rvWrapper = MyBrowseHistoryRvWrapper(this, rootView, viewModel)

        viewModel.clearHistoryResource.observe(this) {
            hideProgress()
            // Both false and null fall to the failure toast.
            if (it == true) {
                rvWrapper.setList(emptyList())
                rvWrapper.onNoDataFail()
            } else {
                ToastUtils.showShortToastSafe(this, "清空记录失败，稍后再试")
            }
        }
        viewModel.emptyDataResource.observe(this) {
            // An empty list hides the clear action; otherwise its text is set again.
            if (it == true) {
                mTitleBar?.setRightTextVisible(false)
            } else {
                mTitleBar?.setRightTextVisible(true)
                mTitleBar?.setRightText("清空")
            }
        }
        // Runs last, so the wrapper and observers exist before any result arrives.
        viewModel.startRequest(1)
    }

}

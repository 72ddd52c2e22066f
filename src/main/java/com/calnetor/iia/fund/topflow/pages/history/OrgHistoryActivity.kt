/*
 * Shows the organisation history screen. It inflates the layout, makes the title bar's left button
 * finish the screen, builds a list wrapper around the pull-to-refresh view tied to the ViewModel,
 * and requests the first page. onStart and onStop then set the wrapper's visibility flag, which
 * decides whether list updates reach the adapter.
 */
package com.calnetor.iia.fund.topflow.pages.history

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.databinding.ActivityOrgHistoryBinding
import com.calnetor.iia.module_common.base.BaseActivity

class OrgHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityOrgHistoryBinding
    private lateinit var viewModel: OrgHistoryViewModel
    private var rvWrapper: OrgHistoryRvWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrgHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initLiveData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_org_history
    }

    private fun initView() {
        binding.commonTitleBar.setLeftButtonClickListener {
            finish()
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this)[OrgHistoryViewModel::class.java]
        // If the binding has no pull-to-refresh view, rvWrapper stays null and the visibility
        // calls below do nothing.
        rvWrapper = binding.commonPullToRefresh?.let {
            OrgHistoryRvWrapper(this, it, viewModel, true)
                .apply {
                    recyclerView?.tag = "dy_fund_org_history"
                }
        }
        // Page 1 also clears the ViewModel's record of dates that already have a title.
        viewModel.startRequest(1)
    }

    override fun onStart() {
        super.onStart()
        rvWrapper?.onVisible()
    }

    override fun onStop() {
        super.onStop()
        // After this, lists passed to the wrapper are dropped until onStart runs again.
        rvWrapper?.onInvisible()
    }
}

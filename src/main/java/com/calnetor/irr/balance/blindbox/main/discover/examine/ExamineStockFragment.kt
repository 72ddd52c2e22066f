/*
 * Shows two stock cards whose titles count the items in their lists, fed by LiveData from a view
 * model. onViewCreated binds the layout, sets the card subtitles, then gets the view model and
 * observes both lists. The network request that fills them runs from onVisible.
 */
package com.calnetor.irr.balance.blindbox.main.discover.examine

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.ExamineStockFragmentBinding

class ExamineStockFragment : BaseFragment() {

    /**
     * Stays null if onViewCreated receives no root view, so every later use goes through safe
     * calls.
     */
    private var binding: ExamineStockFragmentBinding? = null

    private var viewModel: ExamineStockViewModel? = null

    companion object {
        fun newInstance(): ExamineStockFragment {
            return ExamineStockFragment()
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.examine_stock_fragment
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            binding = ExamineStockFragmentBinding.bind(rootView)
            binding?.positiveStockCard?.setSubTitle("妖股界涨幅第一")
            binding?.top10Card?.setSubTitle("妖股界振幅第一")
        }
        initLiveData()
    }

    private fun initLiveData() {
        (context as? ViewModelStoreOwner)?.let {
            // The view model is scoped to the host context, not to this fragment, so it outlives
            // the fragment. If the context is not a ViewModelStoreOwner, it stays null and
            // requestNet never runs.
            viewModel = ViewModelProvider(it).get(ExamineStockViewModel::class.java)
            if (it is LifecycleOwner) {
                // Observing with the view's lifecycle as owner ends these observers with this
                // fragment's view.
                viewModel?.positiveStockResource?.observe(viewLifecycleOwner, Observer { list ->
                    binding?.tvPositiveTitle?.let { textView ->
                        val number = if (list != null && list.isNotEmpty()) list.size else 0
                        // A null or empty list shows 0, and a list of 5 shows 5.
                        textView.text = "最新正向妖股 $number 只"
                    }
                    binding?.positiveStockCard?.bindData(list)
                })
                viewModel?.chgPctTop10StockResource?.observe(viewLifecycleOwner, Observer { list ->
                    binding?.tvHighChgTitle?.let { textView ->
                        // Without data the title falls back to TOP10
                        val number = if (list == null || list.isEmpty()) 10 else list.size
                        // A list of 4 gives TOP4.
                        textView.text = "当日高振幅个股TOP$number"
                    }
                    binding?.top10Card?.bindData(list)
                })
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Fetches only when now visible and isFirstVisible holds, not on every visibility change.
        if (userVisibleHint && isFirstVisible()) {
            viewModel?.requestNet()
        }
    }
}
